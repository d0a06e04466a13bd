package storage;

/**
 * Remembers the content length of each proxied url, so a source need not ask the server again.
 */
public interface SourceStorage {

    /** The stored length of the url, or null when unknown. */
    Long getLength(String url);

    void putLength(String url, long length);

    void release();
}
