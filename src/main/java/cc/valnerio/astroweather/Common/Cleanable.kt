/*
 * Declares a single cleanUp call, with no arguments and no result.
 */
package cc.valnerio.astroweather.Common

interface Cleanable {
    fun cleanUp()
}
