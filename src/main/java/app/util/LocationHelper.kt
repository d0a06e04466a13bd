/*
 * Obtains one latitude/longitude fix and reports it, or an error with code 1000, to the
 * LocationCallback set by setCallback. startLocationUpdates must run first: it creates
 * locationManager, prefers GPS over network among enabled providers, registers locationListener,
 * then tries that provider's last known location and falls back to requestLastLocation. Fixes
 * reach the callback only from last known locations. deliverLocation and the error path in
 * requestLastLocation both remove updates before calling back.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.ui.common.ViewUtils
import com.chat.base.R
import com.chat.base.basic.BasicApplication

/**
 * GPS/网络定位管理类
 */
class LocationHelper {
    
    private var lastLocation: Location? = null
    private var locationManager: LocationManager? = null
    private var callback: LocationCallback? = null
    
    interface LocationCallback {
        fun onLocationReceived(latitude: Double, longitude: Double)
        fun onError(code: String, message: String)
    }

    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        // Always reads the network provider, whatever provider startLocationUpdates chose;
        // locationManager!! throws if startLocationUpdates has not run yet.
        lastLocation = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        
        // With no fix and no callback, nothing is reported and updates stay registered.
        if (lastLocation == null && callback != null) {
            stopLocationUpdates()
            callback!!.onError("1000",
                ViewUtils.getStringById(R.string.permission_please_turn_on_location_services))
        } else if (lastLocation != null) {
            deliverLocation()
        }
    }
    
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        val context = BasicApplication.getInstance()
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        
        val providers = locationManager!!.getProviders(true)
        var provider: String
        
        // getProviders(true) lists only enabled providers, so a disabled GPS falls back to
        // network. When neither is enabled, the method reports an error and returns without
        // registering updates.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            Logger.logDebug(TAG, "-->GPS_PROVIDER")
            provider = LocationManager.GPS_PROVIDER
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            Logger.logDebug(TAG, "-->NETWORK_PROVIDER")
            provider = LocationManager.NETWORK_PROVIDER
        } else {
            Logger.logDebug(TAG, "-->NO_PROVIDER")
            if (callback != null) {
                callback!!.onError("1000", 
                    ViewUtils.getStringById(R.string.permission_please_turn_on_location_services))
            }
            return
        }
        
        // 注册位置更新监听
        locationManager!!.requestLocationUpdates(
            provider, 
            5000L, 
            10.0f, 
            locationListener
        )
        
        // 获取最后已知位置
        lastLocation = locationManager!!.getLastKnownLocation(provider)
        
        // A null fix here falls back to requestLastLocation, which either delivers the network
        // provider's fix or reports error 1000.
        if (lastLocation != null) {
            deliverLocation()
        } else {
            requestLastLocation()
        }
    }
    
    fun stopLocationUpdates() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(locationListener)
        }
    }
    
    fun setCallback(callback: LocationCallback?) {
        this.callback = callback
    }
    
    /**
     * Precondition: lastLocation is non-null, or the !! throws. Without a callback the fix is
     * dropped and updates keep running.
     */
    fun deliverLocation() {
        val lat = lastLocation!!.latitude
        val lng = lastLocation!!.longitude
        
        if (callback != null) {
            stopLocationUpdates()
            callback!!.onLocationReceived(lat, lng)
        }
    }

    
    /**
     * Fixes arriving here are only logged and never stored in lastLocation.
     */
    val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(loc: Location) {
            Logger.logDebug(TAG, "-->onLocationChanged")
        }
        
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }
        
        override fun onProviderEnabled(provider: String) {
        }
        
        override fun onProviderDisabled(provider: String) {
        }
    }
    
    companion object {
        private val TAG: String = LocationHelper::class.java.simpleName
    }
}
