/*
 * An empty marker interface that declares no members.
 */
package cc.valnerio.astroweather.Common

interface ViewItem
