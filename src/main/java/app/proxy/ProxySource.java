/*
 * Contract for a readable, appendable byte store that tracks its available length and completion.
 */
package app.proxy;

public interface ProxySource {


    long available() throws CacheException;


    int read(byte[] buff, long offset, int length) throws CacheException;


    void write(byte[] data, int length) throws CacheException;


    void close() throws CacheException;


    boolean isCompleted();


    void complete() throws CacheException;
}
