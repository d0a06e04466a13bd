package app.network;

import app.scheduler.MainScheduler;

import reactive.ObservableTask;
import reactive.StreamSource;
import reactive.StreamTransformer;

import schedulers.BackgroundScheduler;

public class SchedulerHelper {

    /**
     * Wraps applySchedulers as a transformer, so any stream can get the same thread switch.
     */
    public static <T> StreamTransformer<T, T> transformer() {

        return parent -> applySchedulers(parent);
    }

    // Work runs on the background scheduler, results are delivered on the main one.
    public static StreamSource applySchedulers(ObservableTask parent2) {
        return parent2.subscribeOn(BackgroundScheduler.getScheduler()).observeOn(MainScheduler.getScheduler());
    }
}
