/*
 * Stores a Java-serializable object in WorkManager Data as a byte array under a key, and reads it
 * back. putSerializable writes the object through an ObjectOutputStream into an in-memory buffer
 * and puts the bytes on the builder. getSerializable fetches those bytes and reads one object from
 * them. Both methods close their streams in nested try blocks. Any exception, checked or not,
 * leaves through rethrowUnchecked, so neither method declares throws.
 */
package unnamed;

import androidx.work.Data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import kotlin.io.CloseableKt;

public abstract class DataSerializer {
    public static final Serializable getSerializable(Data data, String str) {
        try {
            byte[] byteArray = data.getByteArray(str);
            // A key that is absent or holds no byte array gives null without opening any stream.
            if (byteArray != null) {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                Serializable serializable = null;
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                    try {
                        Object value = objectInputStream.readObject();
                        // A deserialized object that is not Serializable is dropped, and the
                        // method returns null.
                        if (value instanceof Serializable) {
                            serializable = (Serializable) value;
                        }
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } catch (Throwable rethrown) {
                            // On failure the stream is still closed; Kotlin's closeFinally adds
                            // any close error as suppressed to the original, and the original is
                            // rethrown.
                            CloseableKt.closeFinally(objectInputStream, error);
                            throw rethrown;
                        }
                    }
                    // This is reached only when reading succeeded, so the stream is closed here.
                    objectInputStream.close();
                } catch (Throwable outerError) {
                    try {
                        throw outerError;
                    } catch (Throwable outerRethrown) {
                        CloseableKt.closeFinally(byteArrayInputStream, outerError);
                        throw outerRethrown;
                    }
                }
                byteArrayInputStream.close();
                return serializable;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Data.Builder putSerializable(Data.Builder builder, String str, Serializable serializable) {
        try {
            // These calls act as null checks: a null builder or object throws NullPointerException
            // before anything is written.
            builder.getClass();
            serializable.getClass();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                try {
                    objectOutputStream.writeObject(serializable);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(objectOutputStream, error);
                        throw rethrown;
                    }
                }
                // Closing the ObjectOutputStream flushes its buffered data into
                // byteArrayOutputStream. Without it, toByteArray below could miss the written
                // object.
                objectOutputStream.close();
            } catch (Throwable outerError) {
                try {
                    throw outerError;
                } catch (Throwable outerRethrown) {
                    CloseableKt.closeFinally(byteArrayOutputStream, outerError);
                    throw outerRethrown;
                }
            }
            byteArrayOutputStream.close();
            // The ByteArrayOutputStream keeps its contents after close, so the bytes can still be
            // taken here.
            byte[] bytes = byteArrayOutputStream.toByteArray();
            return builder.putByteArray(str, bytes);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The return type lets callers write throw, so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
