package cc.valnerio.astroweather.Model

/**
 * A BaseResult whose status is not 0: the server's status code and its reason, if it gave one.
 */
class ResultException(val status: Int, val reason: String?) : Exception(reason)
