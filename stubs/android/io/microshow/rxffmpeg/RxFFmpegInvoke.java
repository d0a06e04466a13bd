// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, served only by JitPack): no encoder; a command hands on the file it is given (its -i input) as its output file (the last argument).
package io.microshow.rxffmpeg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Emits the time the run took (ms) once the output is written, then completes. */
    public Flowable<Long> runCommandRxJava(String[] command) {
        return Flowable.<Long>create(emitter -> {
            long start = System.currentTimeMillis();
            int input = Arrays.asList(command).indexOf("-i") + 1;
            if (input == 0 || input >= command.length - 1) {
                emitter.onError(new IllegalArgumentException("no input or output in " + Arrays.toString(command)));
                return;
            }
            File out = new File(command[command.length - 1]);
            Files.copy(new File(command[input]).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            emitter.onNext(System.currentTimeMillis() - start);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
