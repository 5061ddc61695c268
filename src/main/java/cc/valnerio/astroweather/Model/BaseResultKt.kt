/*
 * Unwraps a BaseResult into a typed value: a nonzero status throws ResultException carrying the
 * reason, a null detail throws MissingBodyException, and otherwise detail is parsed as JSON with
 * Gson into the requested type.
 */
package cc.valnerio.astroweather.Model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

fun <T> BaseResult.commonHandler(t: Type, gson: Gson = GsonBuilder().create()): T {
    if (status != 0) {
        throw ResultException(status, info.reason)
    }

    if (info.detail == null) {
        throw MissingBodyException()
    }

    return gson.fromJson(info.detail, TypeToken.get(t)) as T
}

fun <T> BaseResult.commonHandler(cls: Class<T>, gson: Gson = GsonBuilder().create()): T {
    if (status != 0) {
        throw ResultException(status, info.reason)
    }

    if (info.detail == null) {
        throw MissingBodyException()
    }

    // A String target gets detail back as-is, without JSON parsing.
    if (cls == String::class.java) {
        return cls.cast(info.detail)
    } else {
        return gson.fromJson(info.detail, TypeToken.get(cls))
    }

}
