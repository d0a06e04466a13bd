/*
 * Forwards to ListeningExecutorService.submit and returns its future typed as a plain Future. The
 * future from by completes with the given result once the Runnable finishes, while the one from az
 * completes with null.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** Static forwarders to {@link ListeningExecutorService}'s submit methods. */
public final class az_2 {

  public static Future az(ListeningExecutorService executor, Runnable task) {
    return executor.submit(task);
  }

  public static Future by(ListeningExecutorService executor, Runnable task, Object result) {
    return executor.submit(task, result);
  }

  public static Future cx(ListeningExecutorService executor, Callable task) {
    return executor.submit(task);
  }
}
