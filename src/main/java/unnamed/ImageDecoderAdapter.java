/*
 * Checks whether a source is an animated image for ImageDecoder and decodes it, for a ByteBuffer
 * source (kind 0) or an InputStream source (any other kind). Both paths ask the header parsers in
 * decoderConfig for the image type. Decoding builds an ImageDecoder.Source from the data and
 * passes it, with the target width, height and options, to ImageDecoderSource.decodeSource.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
    public final byte kind;
    public final ImageDecoderSource decoderConfig;

    public ImageDecoderAdapter(ImageDecoderSource imageDecoderSource, byte b) {
        this.kind = b;
        this.decoderConfig = imageDecoderSource;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean isSupported(Object source, LoadOptions options) throws IOException {
        ImageDecoderSource decoderConfig = this.decoderConfig;
        switch (this.kind) {
            case 0:
                ImageHeaderParser$ImageType imageType = JsonReaderFactory.getImageType(decoderConfig.parsers, (ByteBuffer) source);
                // Animated WebP is always accepted, animated AVIF only on API 31 or later, and
                // every other type is rejected. For example, ANIMATED_AVIF on API 30 gives false.
                if (imageType != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    return Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser$ImageType.ANIMATED_AVIF;
                }
                return true;
            default:
                InputStream inputStream = (InputStream) source;
                // The stream path also passes arrayPool, which the ByteBuffer path does not use.
                ImageHeaderParser$ImageType imageType2 = JsonReaderFactory.getImageType(decoderConfig.parsers, inputStream, decoderConfig.arrayPool);
                if (imageType2 != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    return Build.VERSION.SDK_INT >= 31 && imageType2 == ImageHeaderParser$ImageType.ANIMATED_AVIF;
                }
                return true;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final Resource decode(Object source, int width, int height, LoadOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                return ImageDecoderSource.decodeSource(ImageDecoder.createSource(byteBuffer), width, height, options);
            default:
                // The whole stream is read into memory first, and the decoder works from that byte
                // array.
                byte[] readStream = IoUtil.readStream((InputStream) source, false);
                return ImageDecoderSource.decodeSource(ImageDecoder.createSource(readStream), width, height, options);
        }
    }
}
