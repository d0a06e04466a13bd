package filecache;

import java.io.File;
import java.io.IOException;

/**
 * Told each time a cache file is used, so it can keep the cache within its limits.
 */
public interface CacheStrategy {

    /**
     * FileStore calls this on close and again after completion, with the file under its name at
     * that time.
     */
    void touch(File file) throws IOException;
}
