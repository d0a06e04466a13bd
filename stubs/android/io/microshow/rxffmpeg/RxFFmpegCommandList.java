// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, served only by JitPack): an ffmpeg command line.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String arg) {
        add(arg);
        return this;
    }

    public String[] build(boolean isLog) {
        return toArray(new String[0]);
    }
}
