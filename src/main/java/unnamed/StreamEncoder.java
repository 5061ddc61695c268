/*
 * Keeps one object in etc that has one of two roles, chosen by the constructor: a main-looper
 * Handler for recycling resources, or a JsonWriter whose char buffer receives JSON text. The write
 * methods cast etc to JsonWriter and append quoted strings, raw chars and decimal integers, so
 * they work only on an instance built with a JsonWriter. recycleOrPost casts etc to Handler and
 * needs the no-argument constructor or a Handler passed in. In the Handler role, writing marks a
 * recycle in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class StreamEncoder {
    public boolean writing;
    public final Object etc;

    /**
     * Messages sent by recycleOrPost land on the main thread and are handled by RecycleCallback.
     */
    public StreamEncoder() {
        this.etc = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    /**
     * Appends str as a quoted JSON string. The fast path writes a quote, copies the raw chars
     * after it and scans them; if none needs escaping, the closing quote follows them. At the
     * first char that does need escaping, output is rewritten from that buffer index. For example,
     * with size 0 and a"b the buffer first holds quote, a, quote, b; the scan stops at index 2
     * (string index 1) and rewrites from there.
     */
    public void writeString(String str) {
        JsonWriter jw = (JsonWriter) this.etc;
        // Reserves room for the string plus both quotes. Escapes make the output longer, which is
        // why the slow path reserves space again for each char.
        jw.ensureTotalCapacity(jw.size, str.length() + 2);
        char[] ch = (char[]) jw.array;
        int bl = jw.size;
        ch[bl] = 34;

        int sl = str.length();
        str.getChars(0, sl, ch, bl + 1);
        // sl is now the buffer index just past the copied chars, where the closing quote goes.
        sl += bl + 1;

        for (int i = bl + 1; i < sl; i++) {
            char cibs = ch[i];
            // Chars beyond the table's length never need escaping, and a zero marker means the
            // char is copied as is.
            if (cibs < JsonEscapes.ESCAPE_MARKERS.length && JsonEscapes.ESCAPE_MARKERS[cibs] != 0) {
                // from the first char that needs escaping, rewrite the rest of the string escaped
                sl = str.length();
                int cs = bl + 1;
                // k = i - cs turns the buffer index back into the string index of the first char
                // that needs escaping.
                for (int k = i - cs; k < sl; k++) {
                    // Two slots cover a plain char or a backslash pair; longer replacement strings
                    // reserve their own length below.
                    jw.ensureTotalCapacity(i, 2);
                    char cstr = str.charAt(k);
                    if (cstr < JsonEscapes.ESCAPE_MARKERS.length) {
                        byte len = JsonEscapes.ESCAPE_MARKERS[cstr];
                        if (len != 0) {
                            // Marker 1 selects a whole replacement string from ESCAPE_STRINGS; any
                            // other non-zero marker is itself written as the char after a
                            // backslash.
                            if (len == 1) {
                                String cpl = JsonEscapes.ESCAPE_STRINGS[cstr];
                                jw.ensureTotalCapacity(i, cpl.length());
                                // jw.array is read again after each capacity call instead of
                                // reusing ch, so any array the call installs is the one written.
                                char[] cd = (char[]) jw.array;
                                cpl.getChars(0, cpl.length(), cd, i);
                                i += cpl.length();
                                jw.size = i;
                            } else {
                                char[] cr = (char[]) jw.array;
                                cr[i++] = 92;
                                cr[i++] = (char) len;
                                jw.size = i;
                            }
                        } else {
                            ((char[]) jw.array)[i++] = (char) cstr;
                        }
                    } else {
                        ((char[]) jw.array)[i++] = (char) cstr;
                    }
                }
                // i is the end of the escaped output; the closing quote goes there and size moves
                // one past it.
                jw.ensureTotalCapacity(i, 1);
                ((char[]) jw.array)[i] = 34;
                jw.size = i + 1;
                return;
            }
        }
        // Fast path: the closing quote goes straight after the copied chars.
        ch[sl] = 34;
        jw.size = sl + 1;
    }

    public void reset() {
    }

    public void close() {
    }

    /**
     * etc may be a Handler or a JsonWriter, and writing sets the flag's starting value.
     */
    public StreamEncoder(Object etc, boolean writing) {
        this.etc = etc;
        this.writing = writing;
    }

    public StreamEncoder(JsonWriter jsonWriter) {
        this.etc = jsonWriter;
        this.writing = true;
    }

    /**
     * Recycles resource at once on the calling thread, unless a recycle is already running or
     * postToMain is set; then it sends the resource to the Handler as message 1. The monitor is
     * reentrant, so setting writing around recycle makes a recycleOrPost reached from inside
     * resource.recycle() post instead of recursing.
     */
    public synchronized void recycleOrPost(Resource resource, boolean postToMain) {
        if (this.writing || postToMain) {
            ((Handler)etc).obtainMessage(1, resource).sendToTarget();
        } else {
            this.writing = true;
            resource.recycle();
            this.writing = false;
        }
    }

    /**
     * Clears the flag so the next recycleOrPost may recycle inline again.
     */
    public void clearWriting() {
        this.writing = false;
    }

    /**
     * Writes the decimal digits through the writer's write method; widening to long gives the same
     * digits, for example -42 becomes "-42".
     */
    public void writeInt(int v) {
        JsonWriter jw = (JsonWriter) this.etc;
        long l = v;
        String str = String.valueOf(l);
        jw.write(str);
    }

    /**
     * The byte is sign-extended, so (byte) 0xFF is written as "-1".
     */
    public void writeByte(byte v) {
        int i = v;
        JsonWriter jw = (JsonWriter) this.etc;
        long l = i;
        String str = String.valueOf(l);
        jw.write(str);
    }

    public void writeShort(short v) {
        int i = v;
        JsonWriter jw = (JsonWriter) this.etc;
        long l = i;
        String str = String.valueOf(l);
        jw.write(str);
    }

    /**
     * Writes the raw char with no quotes and no escaping, after reserving one slot.
     */
    public void writeChar(char s) {
        char ss = s;
        JsonWriter jw = (JsonWriter) this.etc;
        jw.ensureTotalCapacity(jw.size, 1);
        ((char[]) jw.array)[jw.size++] = ss;
    }

    public void writeLong(long v) {
        long l = v;
        JsonWriter jw = (JsonWriter) this.etc;
        String str = String.valueOf(l);
        jw.write(str);
    }
}
