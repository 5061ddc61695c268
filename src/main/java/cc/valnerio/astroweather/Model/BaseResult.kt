/*
 * Holds an integer status plus an Info with an optional detail payload and reason text.
 */
package cc.valnerio.astroweather.Model

class BaseResult(
    val status: Int,
    val info: Info
) {
    class Info(
        val detail: String?,
        val reason: String?
    )
}
