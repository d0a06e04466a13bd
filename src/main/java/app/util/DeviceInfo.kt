/*
 * Reports identifiers and facts about the device and its environment. These cover an app-generated
 * ID kept in KeyValueStore, the Android ID, country, time zone, locale, SIM state, connectivity
 * and location providers. It also fires intents that open system settings or a URL.
 * getStableDeviceId prefers the Android ID and falls back to the stored generated ID, which
 * getDeviceId creates on first use. The SIM and country properties read the TelephonyManager from
 * AppUtils, and countryCode falls back to the locale property when the SIM gives no country.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import com.chat.base.basic.BasicApplication
import storage.AppContext
import storage.KeyValueStore
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object DeviceInfo {

    /**
     * Reads the stored ID and generates a new one only when it is empty, then writes it back.
     * Later calls return the same value until the store is cleared.
     */
    fun getDeviceId(): String {
        var deviceId = KeyValueStore.read(AppContext.deviceIdKey())
        if (!StringHelper.isNotEmpty(deviceId)) {
            // A random UUID with its dashes removed gives 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "")
            KeyValueStore.write(AppContext.deviceIdKey().withValue(deviceId))
        }
        return deviceId
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, "android_id")
    }

    val countryCode: String
        get() {
            // Tries the SIM country ISO first and, without one, the system locale's country. The
            // result is upper-cased, so "us" becomes "US".
            var cc = AppUtils.getTelephonyManager().simCountryIso
            if (StringHelper.isEmpty(cc)) {
                cc = locale.country
            }
            return if (StringHelper.isEmpty(cc)) "" else cc.uppercase(Locale.ROOT)
        }
    val timeZoneId: String
        get() {
            val tz = TimeZone.getDefault()
            return tz?.id ?: ""
        }

    fun getStableDeviceId(context: Context): String {
        val aid = getAndroidId(context)
        // Uses the generated ID only when the Android ID is empty.
        return if (StringHelper.isEmpty(aid)) getDeviceId() else aid!!
    }

    val emptyValue: String
        get() = ""

    val locale: Locale
        get() = try {
            // Takes the first locale of the system configuration, not the app's, so an in-app
            // language override does not change it. Any failure falls back to Locale.getDefault().
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        } catch (e: Exception) {
            Locale.getDefault()
        }

    val language: String
        get() = Resources.getSystem().configuration.locale.language

    /**
     * Returns the SIM operator code only when the SIM state is READY, and an empty string
     * otherwise.
     */
    val simOperator2: String
        get() = if (!isSimReady) {
            ""
        } else {
            AppUtils.getTelephonyManager().simOperator
        }

    val isSimReady: Boolean
        get() = AppUtils.getTelephonyManager().simState == TelephonyManager.SIM_STATE_READY


    val isNetworkConnected: Boolean
        get() {
            try {
                val mConnectivityManager: ConnectivityManager = BasicApplication.getInstance().getSystemService(
                    Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mNetworkInfo = mConnectivityManager.activeNetworkInfo
                // Requires both isConnected and a CONNECTED state. No active network, or any
                // thrown error, yields false.
                if (mNetworkInfo != null) return mNetworkInfo.isConnected && mNetworkInfo.state == NetworkInfo.State.CONNECTED
            } catch (ignore: Throwable) {
            }
            return false
        }

    val deviceModel: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 判断设备是否打开了地理位置服务
     *
     * @param context 上下文
     * @return true：打开了，false：未打开
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Location counts as enabled when either the GPS or the network provider is on.
        return gpsProvider || networkProvider
    }
    //打开url
    fun openUrl(context: Context, url: String?) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, unlike in openAppSettings and
        // openLocationSettings.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

}
