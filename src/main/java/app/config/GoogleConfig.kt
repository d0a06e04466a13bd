package app.config

/** The app's build settings, read by the network layer, the logger and the Google services. */
object GoogleConfig {
    /** The backend's base URL: a setting (system property app.base.url), pointed at this machine by each run. */
    @JvmField
    var baseUrl: String = System.getProperty("app.base.url", "http://localhost:8080/")

    /**
     * A flag separate from debug below; each is read on its own.
     */
    @JvmField
    var DEBUG: Boolean = false

    /** The app's id and product id, sent to the backend with every request (CommonParams). */
    @JvmField
    var appId: String = "1"

    /**
     * Sent alongside appId in every request.
     */
    @JvmField
    var productId: String = "1"

    /** Google services (FCM, Play Billing) switched off. */
    @JvmField
    var servicesDisabled: Boolean = false

    /** Plain JSON requests with the debugEnabled header instead of the encrypted body (HeaderInterceptor). */
    @JvmField
    var debug: Boolean = false

    /** Where the page/click tracking events go (EventReporter): a setting, on the backend by default. */
    @JvmField
    var REPORT_URL: String = System.getProperty("app.report.url", baseUrl + "api/v1/event/report")
}
