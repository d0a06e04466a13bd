/*
 * Keeps the bytes of one url on disk for the caching proxy, appending them as they arrive and
 * serving reads at any offset. The constructor reads the state from disk: an existing file under
 * the final name opens read-only as complete; otherwise the ".download" file opens read-write,
 * keeping any bytes already there. complete() closes that file, renames it and reopens it
 * read-only, and both close() and complete() report the file to the CacheStrategy. Every method is
 * synchronized, so a seek and the read or write after it cannot interleave with another thread's.
 */
package filecache;

import app.proxy.CacheException;
import app.proxy.ProxySource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The cache file of one url. While it is filled it is named "*.download"; complete() renames it to
 * its final name, after which it is read only.
 */
public class FileStore implements ProxySource {

    private static final String TEMP_POSTFIX = ".download";

    private final CacheStrategy cacheStrategy;
    public File file;
    private RandomAccessFile dataFile;

    public FileStore(File file, CacheStrategy cacheStrategy) throws CacheException {
        if (cacheStrategy == null) {
            throw new NullPointerException();
        }
        this.cacheStrategy = cacheStrategy;
        try {
            File directory = file.getParentFile();
            // Missing parent directories are created; a failure is reported as a CacheException,
            // like the other I/O errors here.
            if (directory != null && !directory.exists() && !directory.mkdirs()) {
                throw new IOException("Directory " + directory + " can't be created");
            }
            boolean completed = file.exists();
            // For example, an existing "a.mp4" is used as it is; otherwise "a.mp4.download" is
            // opened.
            this.file = completed ? file : new File(file.getParentFile(), file.getName() + TEMP_POSTFIX);
            this.dataFile = new RandomAccessFile(this.file, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new CacheException("Error using file " + file + " as disc cache", e);
        }
    }

    @Override
    public synchronized long available() throws CacheException {
        try {
            // Writes only append, so the length is the number of bytes cached so far.
            return dataFile.length();
        } catch (IOException e) {
            throw new CacheException("Error reading length of file " + file, e);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws CacheException {
        try {
            dataFile.seek(offset);
            // Returns fewer than length bytes, or -1, when offset is near or past the end of what
            // is cached.
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new CacheException("Error reading " + length + " bytes at " + offset + " from " + file, e);
        }
    }

    @Override
    public synchronized void write(byte[] data, int length) throws CacheException {
        try {
            if (isCompleted()) {
                throw new CacheException("Error append cache: cache file " + file + " is completed!");
            }
            // Seeks to the current end before each write, so data is appended wherever an earlier
            // read left the pointer.
            dataFile.seek(available());
            dataFile.write(data, 0, length);
        } catch (IOException e) {
            throw new CacheException("Error writing " + length + " bytes to " + file, e);
        }
    }

    @Override
    public synchronized void close() throws CacheException {
        try {
            dataFile.close();
            cacheStrategy.touch(file);
        } catch (IOException e) {
            throw new CacheException("Error closing file " + file, e);
        }
    }

    @Override
    public synchronized boolean isCompleted() {
        return !file.getName().endsWith(TEMP_POSTFIX);
    }

    @Override
    public synchronized void complete() throws CacheException {
        if (isCompleted()) {
            return;
        }
        close();
        // Strips the ".download" suffix, so "a.mp4.download" becomes "a.mp4".
        String name = file.getName().substring(0, file.getName().length() - TEMP_POSTFIX.length());
        File completedFile = new File(file.getParentFile(), name);
        if (!file.renameTo(completedFile)) {
            throw new CacheException("Error renaming file " + file + " to " + completedFile);
        }
        file = completedFile;
        try {
            dataFile = new RandomAccessFile(file, "r");
            cacheStrategy.touch(file);
        } catch (IOException e) {
            throw new CacheException("Error opening " + file + " as disc cache", e);
        }
    }
}
