package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

/**
 * The API's dates (SatelliteModel.last, SatelliteInfo.time) are whole seconds since the epoch, as
 * its other time fields are.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("unnamed.DateSerializer", PrimitiveKind.LONG)

    /**
     * Milliseconds are dropped: a Date of 1500 ms encodes as 1 and decodes back as 1000 ms.
     */
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time / 1000)

    /**
     * Decoding multiplies back, so a decoded Date always falls on a whole second.
     */
    override fun deserialize(decoder: Decoder) = Date(decoder.decodeLong() * 1000)
}
