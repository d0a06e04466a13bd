/*
 * Serves one url to a player over a socket. processRequest picks the cache path or the direct
 * path, then writes raw HTTP headers and the body. On the cache path, bytes already in the
 * FileStore are copied out. When the reader reaches the cache's end, fetchNext appends one more
 * source block under this object's lock, so requests through the same proxy share one source and
 * cache. shutdown sets the stop flag that ends every copy loop and closes the source and cache.
 */
package app.proxy;

import filecache.FileStore;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Answers a player's request for one url: bytes already in the cache file come from it, the rest
 * is fetched from the source, appended to the cache and passed on. A request that starts beyond
 * what is cached is served straight from the source.
 */
public class HttpProxy {

    private static final int BUFFER_SIZE = 8 * 1024;

    private final HttpProxySource source;
    private final FileStore cache;
    private CacheListener listener;
    /**
     * Set by shutdown on another thread and read by the copy loops without a lock.
     */
    private volatile boolean stopped;
    /**
     * Read and changed only under this object's lock, by openSource and fetchNext.
     */
    private boolean sourceOpen;

    public HttpProxy(HttpProxySource source, FileStore cache) {
        this.source = Checks.notNull(source);
        this.cache = Checks.notNull(cache);
    }

    public void setCacheListener(CacheListener cacheListener) {
        this.listener = cacheListener;
    }

    public void processRequest(ObjectUtils request, Socket socket) throws IOException, CacheException {
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        // For example, with 1000 bytes cached, a Range from 500 takes the cache path and a Range
        // from 5000 takes the direct one. A complete cache serves any offset.
        boolean useCache = cache.isCompleted() || request.rangeOffset <= cache.available();
        if (useCache) {
            responseWithCache(out, request);
        } else {
            responseWithoutCache(out, request);
        }
    }

    private void responseWithCache(OutputStream out, ObjectUtils request) throws IOException, CacheException {
        // Opening the source before the headers are written gives a still unknown length its value
        // for Content-Length.
        if (!cache.isCompleted() && source.length() < 0) {
            synchronized (this) {
                openSource();
            }
        }
        out.write(responseHeaders(request).getBytes("UTF-8"));
        byte[] buffer = new byte[BUFFER_SIZE];
        long offset = request.rangeOffset;
        while (!stopped) {
            if (offset < cache.available()) {
                int read = cache.read(buffer, offset, buffer.length);
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
                offset += read;
            } else if (cache.isCompleted() || !fetchNext(buffer)) {
                break;
            }
        }
        out.flush();
    }

    /** Appends the next block of the source to the cache; false once the source is exhausted. */
    private synchronized boolean fetchNext(byte[] buffer) throws CacheException {
        if (cache.isCompleted()) {
            return false;
        }
        if (!sourceOpen) {
            openSource();
        }
        int read = source.read(buffer);
        if (read == -1) {
            // The cache is completed when the source's length is unknown or has been reached. A
            // source that ends short is only closed, and the next fetchNext reopens it at
            // cache.available().
            if (source.length() < 0 || cache.available() >= source.length()) {
                cache.complete();
                notifyAvailable(100);
            }
            source.close();
            sourceOpen = false;
            return false;
        }
        cache.write(buffer, read);
        long length = source.length();
        // For example, 3000 of 12000 bytes reports 25, and an unknown or zero length reports 100.
        notifyAvailable(length <= 0 ? 100 : (int) (cache.available() * 100 / length));
        return true;
    }

    private void openSource() throws CacheException {
        if (!sourceOpen) {
            source.open(cache.available());
            sourceOpen = true;
        }
    }

    private void responseWithoutCache(OutputStream out, ObjectUtils request) throws IOException, CacheException {
        // A throwaway source with no length storage and no extra headers leaves the shared source
        // and cache untouched. The finally block closes it even when writing fails.
        HttpProxySource direct = new HttpProxySource(source.getUrl(), new NoStorage(), url -> null);
        try {
            direct.open(request.rangeOffset);
            out.write(responseHeaders(request, direct).getBytes("UTF-8"));
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while (!stopped && (read = direct.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            direct.close();
        }
    }

    private String responseHeaders(ObjectUtils request) {
        return responseHeaders(request, source);
    }

    private String responseHeaders(ObjectUtils request, HttpProxySource from) {
        String mime = from.getMime();
        // A complete cache's size is the length, and otherwise the source's length is used. A
        // length of -1, which is also what a failing cache size gives, sends no length headers.
        long length = cache.isCompleted() ? cacheLength() : from.length();
        boolean lengthKnown = length >= 0;
        // For example, a length of 1000 and a Range from 200 give Content-Length 800 and
        // Content-Range bytes 200-999/1000. The empty line appended last ends the headers.
        long contentLength = request.partial ? length - request.rangeOffset : length;
        StringBuilder headers = new StringBuilder()
                .append(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                .append("Accept-Ranges: bytes\n");
        if (lengthKnown) {
            headers.append("Content-Length: ").append(contentLength).append('\n');
        }
        if (lengthKnown && request.partial) {
            headers.append("Content-Range: bytes ").append(request.rangeOffset).append('-')
                    .append(length - 1).append('/').append(length).append('\n');
        }
        if (mime != null && !mime.isEmpty()) {
            headers.append("Content-Type: ").append(mime).append('\n');
        }
        return headers.append('\n').toString();
    }

    private long cacheLength() {
        try {
            return cache.available();
        } catch (CacheException e) {
            return -1;
        }
    }

    private void notifyAvailable(int percents) {
        if (listener != null) {
            listener.onCacheAvailable(cache.file, source.getUrl(), percents);
        }
    }

    public void shutdown() {
        stopped = true;
        source.close();
        try {
            cache.close();
        } catch (CacheException e) {
            // the cache file is left as it is
        }
    }

    /** Keeps nothing: the direct path neither reads nor records a length. */
    private static final class NoStorage implements storage.SourceStorage {
        @Override
        public Long getLength(String url) {
            return null;
        }

        @Override
        public void putLength(String url, long length) {
        }

        @Override
        public void release() {
        }
    }
}
