package app;

import android.provider.Settings;

import com.chat.base.basic.BasicApplication;
import com.chat.base.data.model.common.CommonParams;

/** The base application, started as after a language choice; Robolectric has no ANDROID_ID. */
public class BaseTestApp extends BasicApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate, so the base application finds an id when it reads the device
        // values.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        super.onCreate();
        CommonParams.appLanguage = "en";
    }
}
