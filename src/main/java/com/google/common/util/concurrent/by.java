/*
 * Forwards to ListeningScheduledExecutorService scheduling and returns each future typed as a
 * plain ScheduledFuture. az and by run the task once after the delay. cx and dw repeat it until
 * the future is cancelled or a run throws.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Static forwarders to {@link ListeningScheduledExecutorService}'s scheduling methods. */
public final class by {

  public static ScheduledFuture az(
      ListeningScheduledExecutorService scheduler, Runnable task, long delay, TimeUnit unit) {
    return scheduler.schedule(task, delay, unit);
  }

  public static ScheduledFuture by(
      ListeningScheduledExecutorService scheduler, Callable task, long delay, TimeUnit unit) {
    return scheduler.schedule(task, delay, unit);
  }

  /**
   * Fixed rate: the period is measured from the start of one run to the start of the next, so a
   * slow run delays later starts rather than overlapping them.
   */
  public static ScheduledFuture cx(ListeningScheduledExecutorService scheduler, Runnable command,
      long initialDelay, long period, TimeUnit unit) {
    return scheduler.scheduleAtFixedRate(command, initialDelay, period, unit);
  }

  /**
   * Fixed delay: the delay is measured from the end of one run to the start of the next.
   */
  public static ScheduledFuture dw(ListeningScheduledExecutorService scheduler, Runnable command,
      long initialDelay, long delay, TimeUnit unit) {
    return scheduler.scheduleWithFixedDelay(command, initialDelay, delay, unit);
  }
}
