package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes animation frames into a GIF stream. The caller (AnimationGifSaver) writes the "GIF89a"
 * header and the trailer itself and sets the fields directly; each addFrame writes one frame, the
 * first also the screen size, its palette as the global one and the loop count.
 */
public final class GifEncoder {
    /** Loop count for the NETSCAPE extension: 0 loops forever, -1 writes no extension. */
    public int repeat;
    /** Frame delay in hundredths of a second. */
    public int delay;
    /**
     * The caller sets this after writing the header; addFrame refuses frames until then.
     */
    public boolean started;
    public boolean[] usedEntry;
    /** The colour table holds 2^(paletteSize + 1) entries. */
    public int paletteSize;
    public boolean firstFrame;
    public OutputStream out;
    public int transparentIndex;
    // The frame in hand and its buffers; the caller clears them after the last frame.
    public Bitmap image;
    public byte[] pixels;
    public byte[] indexedPixels;
    /** RGB bytes, three per entry. */
    public byte[] colorTable;

    /**
     * Returns false when the frame could not be written (nothing started, no frame, or a write
     * failed).
     */
    public boolean addFrame(Bitmap frame) {
        // A null frame, or one given before the header, writes nothing and returns false.
        if (frame == null || !started) {
            return false;
        }
        try {
            image = frame;
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] argb = new int[width * height];
            frame.getPixels(argb, 0, width, 0, 0, width, height);
            analyzePixels(argb);
            // The spec puts the global table right after the screen descriptor, and the loop
            // extension before the first frame's control block.
            if (firstFrame) {
                writeLogicalScreen(width, height);
                out.write(colorTable);
                if (repeat >= 0) {
                    writeNetscapeExtension();
                }
            }
            writeGraphicControl();
            writeImageDescriptor(width, height);
            // A local table must come right after the image descriptor that flags it.
            if (!firstFrame) {
                out.write(colorTable);
            }
            writePixels();
            // firstFrame is cleared only after the frame is written in full.
            firstFrame = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the palette from the frame's most frequent colours (5 bits a channel), each entry the
     * mean of the colours it stands for, and maps each pixel to its nearest entry.
     */
    private void analyzePixels(int[] argb) {
        int size = 1 << (paletteSize + 1);
        int[] counts = new int[1 << 15];
        // These are long sums, as 255 per pixel over a large frame can pass Integer.MAX_VALUE.
        long[] sums = new long[3 << 15];
        for (int color : argb) {
            int bucket = reduce(color);
            counts[bucket]++;
            sums[bucket * 3] += (color >> 16) & 0xff;
            sums[bucket * 3 + 1] += (color >> 8) & 0xff;
            sums[bucket * 3 + 2] += color & 0xff;
        }
        // The buckets are boxed so that a comparator can order them. Arrays.sort on objects is
        // stable, so equal counts keep the lower bucket first.
        Integer[] buckets = new Integer[counts.length];
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = i;
        }
        java.util.Arrays.sort(buckets, (a, b) -> counts[b] - counts[a]);
        colorTable = new byte[size * 3];
        usedEntry = new boolean[size];
        int used = 0;
        // Filling stops at the table size or at the first empty bucket. Entries past used stay
        // zero and no pixel maps to them.
        while (used < size && counts[buckets[used]] > 0) {
            int bucket = buckets[used];
            for (int channel = 0; channel < 3; channel++) {
                // The mean channel value, at most 255, is stored as a signed byte and read back
                // with & 0xff.
                colorTable[used * 3 + channel] = (byte) (sums[bucket * 3 + channel] / counts[bucket]);
            }
            used++;
        }
        // Each bucket's nearest entry is looked up once.
        int[] nearest = new int[counts.length];
        java.util.Arrays.fill(nearest, -1);
        indexedPixels = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int bucket = reduce(argb[i]);
            // Every pixel of a bucket gets the entry nearest to the first pixel seen in that
            // bucket.
            if (nearest[bucket] < 0) {
                nearest[bucket] = nearestEntry(argb[i], used);
            }
            indexedPixels[i] = (byte) nearest[bucket];
            usedEntry[nearest[bucket]] = true;
        }
    }

    /**
     * Keeps the top 5 bits of each channel, giving a 15-bit index. For example, 0xFF8040 gives red
     * 31, green 16 and blue 8, so the index is 31<<10 | 16<<5 | 8 = 32264.
     */
    private static int reduce(int color) {
        return ((color >> 19) & 31) << 10 | ((color >> 11) & 31) << 5 | ((color >> 3) & 31);
    }

    /**
     * This is squared RGB distance, at most 3 * 255^2 = 195075, so it never overflows. Ties go to
     * the lower index, and with used 0 the result is 0.
     */
    private int nearestEntry(int color, int used) {
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < used; i++) {
            int dr = ((color >> 16) & 0xff) - (colorTable[i * 3] & 0xff);
            int dg = ((color >> 8) & 0xff) - (colorTable[i * 3 + 1] & 0xff);
            int db = (color & 0xff) - (colorTable[i * 3 + 2] & 0xff);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private void writeLogicalScreen(int width, int height) throws IOException {
        writeShort(width);
        writeShort(height);
        // Global colour table present, 8 bits of colour resolution, its size.
        out.write(0x80 | 0x70 | paletteSize);
        // The background colour index is 0, and the pixel aspect ratio is 0 (no ratio given).
        out.write(0);
        out.write(0);
    }

    private void writeNetscapeExtension() throws IOException {
        // This is an application extension: introducer, label, then an 11-byte identifier block.
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        // A 3-byte sub-block: id 1, then the loop count, then the block terminator.
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // No transparency; the frame stays in place until the next one is drawn over it.
        out.write(0);
        writeShort(delay);
        out.write(transparentIndex);
        out.write(0);
    }

    private void writeImageDescriptor(int width, int height) throws IOException {
        // The image separator comes first, then the frame is placed at 0,0, and the size follows.
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        // Later frames bring their own palette as a local colour table.
        out.write(firstFrame ? 0 : 0x80 | paletteSize);
    }

    /**
     * LZW-compresses the indexed pixels into data sub-blocks. The code size grows as the decoder's
     * does, one step after the table reaches the next power of two, and the table starts over with a
     * clear code when it is full.
     */
    private void writePixels() throws IOException {
        // GIF LZW allows no minimum code size below 2, so a 2-colour palette still uses 2. With
        // paletteSize 7, clear is 256, the end code is 257, the first free code is 258, and codes
        // start at 9 bits.
        int minCodeSize = Math.max(2, paletteSize + 1);
        int clear = 1 << minCodeSize;
        out.write(minCodeSize);
        BitWriter bits = new BitWriter(out);
        HashMap<Integer, Integer> table = new HashMap<>();
        int next = clear + 2;
        int codeSize = minCodeSize + 1;
        bits.write(clear, codeSize);
        // An empty frame has no indexedPixels[0].
        int prefix = indexedPixels[0] & 0xff;
        for (int i = 1; i < indexedPixels.length; i++) {
            int k = indexedPixels[i] & 0xff;
            // The key is prefix << 8 | k, which is unique since k < 256 and prefix < 4096.
            Integer code = table.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            // Codes are at most 12 bits, so 4095 is the last one. Once the table is full, a clear
            // code restarts it instead of adding an entry.
            if (next < 4096) {
                table.put(prefix << 8 | k, next++);
                if (next > 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
            } else {
                bits.write(clear, codeSize);
                table.clear();
                next = clear + 2;
                codeSize = minCodeSize + 1;
            }
            prefix = k;
        }
        // The last pending string is flushed, then the end code follows, and the 0 byte after it
        // ends the data sub-blocks.
        bits.write(prefix, codeSize);
        bits.write(clear + 1, codeSize);
        bits.finish();
        out.write(0);
    }

    /**
     * GIF stores 16-bit values little-endian.
     */
    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    /** Packs codes least significant bit first into sub-blocks of at most 255 bytes. */
    private static final class BitWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockLength;
        private int buffer;
        private int bufferBits;

        BitWriter(OutputStream out) {
            this.out = out;
        }

        void write(int code, int size) throws IOException {
            // bufferBits is below 8 before each write and codes are at most 12 bits, so the buffer
            // never holds more than 19 bits.
            buffer |= code << bufferBits;
            bufferBits += size;
            while (bufferBits >= 8) {
                put(buffer & 0xff);
                buffer >>>= 8;
                bufferBits -= 8;
            }
        }

        void finish() throws IOException {
            // The last partial byte is padded with zero bits.
            if (bufferBits > 0) {
                put(buffer & 0xff);
            }
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
            }
        }

        private void put(int value) throws IOException {
            block[blockLength++] = (byte) value;
            // Each full sub-block goes out as the length byte 255 followed by its 255 bytes.
            if (blockLength == 255) {
                out.write(255);
                out.write(block);
                blockLength = 0;
            }
        }
    }
}
