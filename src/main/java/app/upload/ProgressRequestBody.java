package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file as a request body that tells its callback (when it has one) how much of the file is sent,
 * in percent.
 */
public class ProgressRequestBody extends RequestBody {
    private final MediaType contentType;
    private final File file;
    private final UploadCallback<?> callback;

    public ProgressRequestBody(MediaType contentType, File file, UploadCallback<?> callback) {
        this.contentType = contentType;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long sent = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                sent += read;
                int progress = total > 0 ? (int) (sent * 100 / total) : 100;
                if (callback != null && progress != reported) {
                    reported = progress;
                    callback.onProgress(progress);
                }
            }
        }
    }
}
