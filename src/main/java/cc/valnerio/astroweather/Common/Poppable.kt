/*
 * Declares canPop, returning a Boolean, alongside popLast, which returns nothing.
 */
package cc.valnerio.astroweather.Common

interface Poppable {
    fun canPop(): Boolean
    fun popLast()
}
