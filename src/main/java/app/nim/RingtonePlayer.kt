/*
 * Plays the default ringtone and, when asked, a repeating vibration, and stops both; startRinging
 * records whether vibration was started so stopRinging cancels it only then.
 */
package app.nim

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import app.util.AppUtils

class RingtonePlayer(private val mContext: Context) {

    private var ringtone: Ringtone? = null

    private var vibrateEnabled: Boolean = false

    fun startRinging(vibrate: Boolean) {
        vibrateEnabled = vibrate

        if (vibrateEnabled) {
            vibrate2()
        }

        playRingtone()
    }

    fun stopRinging() {
        if (vibrateEnabled) {
            cancelVibrate()
        }
        ringtone?.stop()
    }

    private fun cancelVibrate() {
        AppUtils.vibrator.cancel()
    }

    private fun playRingtone() {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = RingtoneManager.getRingtone(mContext, uri)

        ringtone?.let {
            // Looping is set only on Android P and later; on older versions the ringtone plays
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.isLooping = true
            }
            it.play()
        }
    }

    /**
     * The pattern alternates off and on times in milliseconds: wait 200, vibrate 400, wait 600,
     * vibrate 800.
     */
    private fun vibrate2() {
        // Repeats the pattern from index 0 until cancelled
        AppUtils.vibrator.vibrate(
            longArrayOf(
                200,
                400,
                600,
                800
            ), 0
        )
    }
}
