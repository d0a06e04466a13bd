package app.nim

/**
 * Limits for a video a page uploads, from the server's init config: the largest file (bytes,
 * apmVideoMaxUploadSize) and the compressor's crf and frame rate.
 */
object VideoConfig {
    /**
     * Read afresh on each access, so a newly saved init model applies at once.
     */
    private val config get() = InitDataStore.getInstance().initModel?.initConfig

    /**
     * 0 while no init config is known.
     */
    val maxSize: Int get() = config?.apmVideoMaxUploadSize ?: 0

    /**
     * Defaults: crf 28 and 24 frames per second.
     */
    val crf: Int get() = config?.apmVideoCompressCrf ?: 28

    val frameRate: Int get() = config?.apmVideoCompressFrame ?: 24
}
