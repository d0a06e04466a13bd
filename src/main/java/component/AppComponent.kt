package component

import android.app.Application

/**
 * App-scoped holder, built once per application (BasicApplication.getComponent).
 */
class AppComponent(val application: Application)
