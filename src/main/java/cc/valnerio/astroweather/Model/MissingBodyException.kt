package cc.valnerio.astroweather.Model

/**
 * A successful BaseResult that carries no detail to decode.
 */
class MissingBodyException : Exception()
