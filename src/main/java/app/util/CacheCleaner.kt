/*
 * Measures and deletes the app's internal and external cache directories. clearAppCache and
 * getCacheSizeText both touch the external cache only when external storage is mounted.
 * getFolderSize sums file lengths by recursing into subfolders, and formatSize turns the byte
 * total into a two-decimal MB, GB or TB string.
 */
package app.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

object CacheCleaner {
    /**
     * 清除app缓存
     *
     */
    fun clearAppCache(context: Context) {
        //清除内部缓存
        deleteRecursively(context.cacheDir)
        //清除外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursively(context.externalCacheDir)
            // Deletes these two named databases from the app's database storage, and only on the
            // mounted-storage path.
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        }
    }

    /**
     * Deletes children depth-first, before the directory itself. It stops at the first child that
     * cannot be deleted, returning false and leaving the remaining entries in place. A null file
     * gives false.
     */
    fun deleteRecursively(file: File?): Boolean {
        if (file != null && file.isDirectory) {
            val children = file.list()
            val size = children.size
            for (i in 0 until size) {
                val success = deleteRecursively(File(file, children[i]))
                if (!success) {
                    return false
                }
            }
            return file.delete()
        }
        return file != null && file.delete()
    }

    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        if (file == null) return size
        // listFiles returns null for a plain file or an unreadable directory, so such input sizes
        // to 0. A plain file passed in does not report its own length.
        val fileList = file.listFiles()
        if (fileList != null && fileList.size > 0) {
            for (i in fileList.indices) {
                // 如果下面还有文件
                size = if (fileList[i].isDirectory) {
                    size + getFolderSize(fileList[i])
                } else {
                    size + fileList[i].length()
                }
            }
        }
        return size
    }

    /**
     * Starts from megabytes, so any total under 1 GB, even a few bytes, prints in MB. For example,
     * 1572864 bytes is 1.5 MB and prints "1.50MB", while 3221225472 bytes is 3 GB and prints
     * "3.00GB".
     */
    fun formatSize(s: Double): String {
        val megaByte = s / 1024 / 1024
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            // Builds the BigDecimal from the Double's string form so rounding works on the printed
            // decimal value; ROUND_HALF_UP turns 0.125 into 0.13.
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        return BigDecimal.valueOf(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    fun getCacheSizeText(context: Context): String {
        val cacheSize = getFolderSize(context.cacheDir)
        val externalCacheSize = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            getFolderSize(context.externalCacheDir)
        } else {
            0L
        }
        return formatSize((cacheSize + externalCacheSize).toDouble())
    }
}
