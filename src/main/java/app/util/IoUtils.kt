package app.util

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/**
 * IO stream utility functions
 */
object IoUtils {
    
    /**
     * Close a closeable resource quietly, ignoring any errors
     * @param closeable The resource to close
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Every Throwable from close is swallowed, Errors included. Use this only where a failed
        // close must not interrupt the caller.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: Throwable) {
            }
        }
    }
    
    /**
     * Read all available bytes from an input stream
     * @param inputStream The input stream to read from
     * @return The byte array containing all available bytes
     * @throws IOException if the input stream is null
     */
    @Throws(IOException::class)
    fun readAllBytes(inputStream: InputStream?): ByteArray {
        if (inputStream == null) {
            throw IOException("InputStream is null")
        }
        // Reads until end of stream, not just the currently available bytes. The stream is left
        // open for the caller to close.
        val buffer = inputStream.readBytes()
        return buffer
    }
}
