/*
 * Receives progress of a URL's cached file as a percentage available.
 */
package app.proxy;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
