package cc.valnerio.astroweather.Model

import c8.a_2

import com.google.gson.j_2
import com.google.gson.k_2

import java.lang.reflect.Type

fun <T> BaseResult.commonHandler(t: Type, gson: j_2 = k_2().a()): T {
    if (status != 0) {
        // Any nonzero status fails before detail is read, even if a payload is present.
        throw ResultException(status, info.reason)
    }

    if (info.detail == null) {
        throw MissingBodyException()
    }

    // A null detail throws above, so parsing never receives null.
    return gson.b(info.detail, a_2(t))
}

fun <T> BaseResult.commonHandler(cls: Class<T>, gson: j_2 = k_2().a()): T {
    if (status != 0) {
        throw ResultException(status, info.reason)
    }

    if (info.detail == null) {
        throw MissingBodyException()
    }

    // A String target returns detail unparsed, so plain text need not be valid JSON.
    if (cls == String::class.java) {
        return cls.cast(info.detail)
    } else {
        return gson.b(info.detail, a_2(cls))
    }

}
