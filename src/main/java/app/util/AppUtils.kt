/*
 * Gathers app-level helpers that read package metadata, system services and bundled files through
 * the PackageManager and the BasicApplication instance. Most lookups catch failures and return a
 * default, such as null, an empty string, 0 or "1.0.0", rather than throwing. The process name is
 * looked up in the running app processes and cached in processNameCache, and isMainProcess
 * compares it with the package name. The asset and raw readers share one pattern: open a stream,
 * read it whole with IoUtils, close it in finally, and the text variants decode the bytes as
 * UTF-8.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RawRes
import androidx.core.app.NotificationManagerCompat
import component.AppComponent
import com.chat.base.basic.BasicApplication
import java.io.InputStream
import java.nio.charset.StandardCharsets

@SuppressLint("MissingPermission")
object AppUtils {
    const val TAG = "AppUtils"
    /**
     * Holds the process name after the first successful lookup. It stays null until then, so the
     * lookup repeats on each call while it is null or empty.
     */
    private var processNameCache: String? = null

    @JvmStatic
    fun getAppLabel(context: Context): String? {
        try {
            // Resolves the label's resource ID, not its text. A label written as a literal string
            // has labelRes 0, which makes getString throw; that is caught and yields null.
            val labelRes =
                context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.labelRes
            return context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getMetaData(context: Context, key: String?): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // The bundle value may be of any type, so toString turns an integer meta-data value 3
            // into "3". A missing key falls through to the empty string.
            val metaValue = appInfo.metaData[key]
            if (metaValue != null) return metaValue.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun getPackageNameSafe(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Falls back to context.packageName both when the lookup returns null and when it
            // throws.
            packageInfo?.packageName ?: context.packageName
        } catch (ignored: Throwable) {
            Logger.logWarning(TAG, "getPackageName error" + ignored.message)
            context.packageName
        }
    }

    @JvmStatic
    fun getAppComponent(context: Context?): AppComponent {
        return BasicApplication.getComponent(context)
    }

    @JvmStatic
    fun getTelephonyManager(): TelephonyManager {
        return BasicApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        try {
            val info = context.packageManager.getPackageInfo(context.applicationContext.packageName, 0)
            // Uses the int versionCode field; any failure is logged and yields 0.
            return info.versionCode
        } catch (ignored: Throwable) {
            Logger.logWarning(TAG, "getVersionCode error" + ignored.message)
        }
        return 0
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        val pm = context.packageManager
        return try {
            val info = pm.getPackageInfo(context.applicationContext.packageName, 0)
            // A null versionName throws here and, like any other lookup failure, ends in the
            // "1.0.0" fallback.
            info.versionName!!
        } catch (ignored: Throwable) {
            Logger.logWarning(TAG, "getVersionName error:" + ignored.message)
            "1.0.0"
        }
    }

    @JvmStatic
    fun isActivityAlive(context: Context): Boolean {
        // Returns true only when the Activity behind the context is neither destroyed nor
        // finishing. The finishing check runs only after the destroyed check passes.
        var isAvailable = findActivity(context)?.isDestroyed!!
        if (!isAvailable) {
            isAvailable = findActivity(context)?.isFinishing!!
            if (!isAvailable) {
                return true
            }
        }
        return false
    }
    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity. A chain
     * that ends in a context that is not a wrapper gives null.
     */
    fun findActivity(context: Context?): Activity? =
             when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }

    /**
     * 获取Activity管理器
     */
    val activityManager: ActivityManager
        get() = BasicApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * 获取当前进程的名字
     */
    val processName: String?
        get() {
            // TextUtils.isEmpty treats both null and "" as not cached, so the scan below repeats
            // until a name is found.
            if (!TextUtils.isEmpty(processNameCache)) return processNameCache
            try {
                val activityManager = activityManager
                if (activityManager != null) {
                    val pid = Process.myPid()
                    // Matches this process by PID. If no entry matches, the cache is left
                    // unchanged and its previous value, possibly null, is returned.
                    for (appProcess in activityManager.runningAppProcesses) {
                        if (appProcess.pid == pid) {
                            processNameCache = appProcess.processName
                            break
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            return processNameCache
        }

    /**
     * 获取震动器
     */
    val vibrator: Vibrator
        get() = BasicApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * 打开应用权限设置
     */
    fun openAppDetailsSettings(context: Context) {
        val intent = Intent()
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the Application,
        // open the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    fun isMainProcess(): Boolean {
        // The main process is the one whose name equals the package name, so a null processName
        // counts as not main.
        return BasicApplication.getInstance().packageName == processName
    }

    fun areNotificationsEnabled2(context: Context?): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context!!)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    fun readAssetBytes(path: String?): ByteArray? {
        var ins: InputStream? = null
        return try {
            // The finally block closes the stream even when reading fails. A missing asset or a
            // failed read both end in null.
            ins = BasicApplication.getInstance().assets.open(path!!)
            IoUtils.readAllBytes(ins)
        } catch (ignored: Throwable) {
            null
        } finally {
            IoUtils.closeQuietly(ins)
        }
    }

    fun readAssetText(path: String?): String? {
        val bytes = readAssetBytes(path)
        // Bytes are decoded as UTF-8, and a null read result passes through as null.
        return if (bytes == null) null else String(bytes, StandardCharsets.UTF_8)
    }

    fun readRawBytes(@RawRes resId: Int): ByteArray? {
        var ins: InputStream? = null
        return try {
            ins = BasicApplication.getInstance().resources.openRawResource(resId)
            IoUtils.readAllBytes(ins)
        } catch (ignored: Throwable) {
            null
        } finally {
            IoUtils.closeQuietly(ins)
        }
    }

    fun readRawText(@RawRes resId: Int): String? {
        val bytes = readRawBytes(resId)
        return if (bytes == null) null else String(bytes, StandardCharsets.UTF_8)
    }

}
