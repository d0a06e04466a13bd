package app.proxy;

/**
 * A failure of the caching proxy: reading the source, or reading or writing the cache file.
 */
public class CacheException extends Exception {

    /**
     * Reports a failure of the proxy without a cause.
     */
    public CacheException(String message) {
        super(message);
    }

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
