/*
 * Opens a url with HttpURLConnection, optionally from a byte offset, and hands out its body block
 * by block. The total length comes from the SourceStorage at construction. Once a response reports
 * a size, the length is stored there again, so later sources for the same url know it before
 * connecting. close drops the connection, and read then fails until open is called again.
 */
package app.proxy;

import headers.HeaderSupplier;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import storage.SourceStorage;

/**
 * Reads a url over HTTP from a byte offset (a Range request), learning its length once.
 */
public class HttpProxySource {

    private final String url;
    private final SourceStorage sourceStorage;
    private final HeaderSupplier headerSupplier;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private long length = -1;
    private String mime;

    public HttpProxySource(String url, SourceStorage sourceStorage, HeaderSupplier headerSupplier) {
        this.url = Checks.notNull(url);
        this.sourceStorage = Checks.notNull(sourceStorage);
        this.headerSupplier = Checks.notNull(headerSupplier);
        // A stored length lets length() answer before any connection is made.
        Long stored = sourceStorage.getLength(url);
        if (stored != null) {
            length = stored;
        }
    }

    public void open(long offset) throws CacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            Map<String, String> extraHeaders = headerSupplier.addHeaders(url);
            if (extraHeaders != null) {
                for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // An offset of 0 sends no Range header and asks for the whole body.
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            mime = connection.getContentType();
            long contentLength = connection.getContentLengthLong();
            if (contentLength >= 0) {
                // A 200 reply carries the whole body, so its size is the length. A 206 reply
                // carries the part from offset on, so 700 bytes from offset 300 give 1000. Any
                // other code keeps the old length, which is still written to storage.
                length = code == HttpURLConnection.HTTP_OK ? contentLength
                        : code == HttpURLConnection.HTTP_PARTIAL ? contentLength + offset : length;
                sourceStorage.putLength(url, length);
            }
            inputStream = new BufferedInputStream(connection.getInputStream(), 8 * 1024);
        } catch (IOException e) {
            throw new CacheException("Error opening connection for " + url + " with offset " + offset, e);
        }
    }

    /** The content length, or -1 while unknown. */
    public synchronized long length() {
        return length;
    }

    public int read(byte[] buffer) throws CacheException {
        // A read before open, or after close, fails with this message.
        if (inputStream == null) {
            throw new CacheException("Error reading data from " + url + ": connection is absent!");
        }
        try {
            return inputStream.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new CacheException("Error reading data from " + url, e);
        }
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
            inputStream = null;
        }
    }

    public String getMime() {
        return mime;
    }

    public String getUrl() {
        return url;
    }
}
