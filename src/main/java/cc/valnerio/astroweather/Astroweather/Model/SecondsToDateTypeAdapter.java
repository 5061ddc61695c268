/*
 * Gson adapter that reads JSON numbers holding seconds since the epoch into Date values and writes
 * them back the same way. A null date is written as JSON null. When the reader or writer is null,
 * the adapter does nothing.
 */
package cc.valnerio.astroweather.Astroweather.Model;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SecondsToDateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public Date read(JsonReader reader) throws IOException {
        if (reader == null) return null;

        // The float 1000 is widened to double, so 1.5 seconds becomes 1500 ms, and the long cast
        // drops any fraction of a millisecond.
        return new Date((long) (reader.nextDouble() * 1000.0f));
    }

    @Override
    public void write(JsonWriter writer, Date value) throws IOException {
        if (value == null) {
            if (writer != null) {
                writer.nullValue();
            }
            return;
        }
        if (writer != null) {
            // Double keeps about fifteen significant digits, so current epoch seconds keep their
            // millisecond part on output.
            writer.value(value.getTime() / 1000.0);
        }
    }
}
