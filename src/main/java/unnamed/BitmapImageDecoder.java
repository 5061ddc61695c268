/*
 * Decodes an ImageDecoder.Source or a ByteBuffer into a bitmap through the platform ImageDecoder,
 * with the input kind chosen by the type byte. A type-1 decoder wraps its buffer in a source and
 * hands it to an inner type-0 decoder. That inner decoder's decodeSource wraps the bitmap together
 * with its own ProxyInvocationHandler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder implements SourceDecoder {
    public final Object delegate;
    public final byte type;

    public BitmapImageDecoder(byte type) {
        this.type = type;
        // Type 1 builds an inner type-0 decoder for buffer input; every other type builds a
        // ProxyInvocationHandler that decodeSource passes into its result.
        delegate = switch (type) {
            case 1 -> new BitmapImageDecoder((byte) 0);
            default -> new ProxyInvocationHandler((byte) 6);
        };
    }

    @Override
    public boolean handles(Object object, DecodeOptions options) {
        // Accepts any input with no check beyond the cast, which throws ClassCastException when
        // the input is not the class this type expects.
        switch (type) {
            case 0 -> {
                ImageDecoder.Source source = (ImageDecoder.Source) object;
                return true;
            }
            default -> {
                ByteBuffer buffer = (ByteBuffer) object;
                return true;
            }
        }
    }

    @Override
    public DecodedResource decode(
            Object type, int width, int height, DecodeOptions options)
            throws IOException {
        // The parameter named type is the input object; this.type picks the branch.
        switch (this.type) {
            case 0 -> {
                ImageDecoder.Source source = (ImageDecoder.Source) type;
                return decodeSource(source, width, height, options);
            }
            default -> {
                ByteBuffer data = (ByteBuffer) type;
                ImageDecoder.Source source = ImageDecoder.createSource(data);
                return ((BitmapImageDecoder) delegate).decodeSource(source, width, height, options);
            }
        }
    }

    public DecodedBitmap decodeSource(
            ImageDecoder.Source source,
            int width,
            int height,
            DecodeOptions options)
            throws IOException {
        Bitmap result =
                ImageDecoder.decodeBitmap(source, new SizeDecoderListener(width, height, options));
        // Logs the decoded size next to the requested size, only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v(
                    "BitmapImageDecoder",
                    "Decoded ["
                            + result.getWidth()
                            + "x"
                            + result.getHeight()
                            + "] for ["
                            + width
                            + "x"
                            + height
                            + "]");
        }
        return new DecodedBitmap((ProxyInvocationHandler) delegate, result);
    }
}
