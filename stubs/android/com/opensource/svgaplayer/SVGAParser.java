// Stand-in for SVGAPlayer's SVGAParser (not served by Maven Central): checks that the asset/URL is there and answers with an empty animation; no SVGA decoding.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** An asset that cannot be opened is reported through onError. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream in = context.getAssets().open(name)) {
            complete(new SVGAVideoEntity(name, 0, 0), callback);
        } catch (Exception e) {
            mainHandler.post(callback::onError);
        }
    }

    /** A URL that does not answer 200 is reported through onError; it is fetched off the main thread. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                int status = connection.getResponseCode();
                connection.disconnect();
                if (status == 200) {
                    complete(new SVGAVideoEntity(url.toString(), 0, 0), callback);
                    return;
                }
            } catch (Exception e) {
                // not there: reported below
            }
            mainHandler.post(callback::onError);
        }).start();
    }

    private void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        mainHandler.post(() -> callback.onComplete(entity));
    }
}
