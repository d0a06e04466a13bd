/*
 * Holds two trim counts; each getter returns its matching property.
 */
package app.task

data class TrimMetrics(
    val itemsTrimmed: Int, val dataTrimmed: Int
) {
    fun getDataTrimmedCount(): Int = dataTrimmed
    fun getItemsTrimmedCount(): Int = itemsTrimmed
}
