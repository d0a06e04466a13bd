package app.network;

import app.scheduler.MainScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.schedulers.Schedulers;

public class SchedulerHelper {

    /**
     * Wraps applySchedulers as a transformer, so any stream can get the same thread switch.
     */
    public static <T> ObservableTransformer<T, T> transformer() {

        return parent -> applySchedulers(parent);
    }

    // Work runs on the background scheduler, results are delivered on the main one.
    public static ObservableSource applySchedulers(Observable parent2) {
        return parent2.subscribeOn(Schedulers.io()).observeOn(MainScheduler.getScheduler());
    }
}
