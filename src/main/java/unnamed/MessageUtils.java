/*
 * Groups static helpers: queuing mx0 tasks on ThreadPool.instance, writing a byte record through
 * by0, argument checks, decoding protobuf-style wire data from d6 readers, coroutine-context
 * helpers, and the error for an unregistered polymorphic subclass. Every decoder loop splits each
 * tag into a field number (tag >>> 3) and a wire type (tag & 7) and stops at tag 0. readMapEntry
 * hands its submessages to readRecord and readIgnoredMessage. The three scheduling methods lock
 * the class monitor, so only one of them runs at a time.
 */
package unnamed;

import android.content.Context;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public abstract class MessageUtils {
    public static boolean initialized;
    public static int counter;
    public static FileContent currentContent;
    public static boolean enabled = true;
    public static boolean started;
    public static boolean active = true;
    public static int count;
    public static boolean loaded;
    public static int state;
    public static final FileContent DEFAULT_CONTENT = new FileContent(null, null, null, (byte) 9);

    public static wp createJob() {
        return new wp(null);
    }

    /**
     * Appends whatever qn0.n() returns to the caller's own list, so the list passed in is
     * modified. A null or empty result adds nothing, and any Throwable at this step is dropped so
     * the given items are still scheduled.
     */
    public static synchronized void submitWithPending(Context context, ArrayList list) {
        try {
            List pending = qn0.n();
            if (pending != null && pending.size() > 0) {
                list.addAll(pending);
            }
        } catch (Throwable ignored) {
        }
        scheduleListTask(context, list);
    }

    /**
     * Fills the config returned by by0.d(), then passes a freshly generated name, the bytes and
     * that config to by0.g.
     */
    public static void writeRecord(Context context, byte[] bArr) {
        cu0 config = by0.d();
        config.a = f01.a(context, "e");
        config.d = 1000;
        config.b = 307200L;
        config.c = "2";
        // The cipher is only created when the config has none, so one already present is kept.
        if (config.e == null) {
            config.e = new ByteModeCipher((byte) 0);
        }
        // The name is a random value from 0 to 99 followed directly by System.nanoTime(); for
        // example, 7 and 123456789 give "7123456789".
        String string = Integer.toString(new Random().nextInt(100));
        String string2 = Long.toString(System.nanoTime());
        try {
            // A failure in the write goes to ErrorReporter.a with two tag strings instead of
            // reaching the caller.
            by0.g(string + string2, bArr, config);
        } catch (Throwable th) {
            ErrorReporter.a(th, "stm", "wts");
        }
    }

    /**
     * Builds an mx0 with argument 1 and the item in its e field, then only queues it;
     * scheduleListTask uses 2 and a list in h. Unlike that method, nothing here is caught.
     */
    public static synchronized void scheduleTask(yw0 info, Context context) {
        ThreadPool pool = ThreadPool.instance;
        mx0 task = new mx0(context, 1);
        task.e = info;
        pool.addTask(task);
    }

    public static synchronized void scheduleListTask(Context context, ArrayList list) {
        try {
            // A null or empty list schedules nothing, and any Throwable while queuing is
            // swallowed, so callers never see a failure from this method.
            if (list == null || list.size() == 0) {
                return;
            }
            ThreadPool pool = ThreadPool.instance;
            mx0 task = new mx0(context, 2);
            task.h = list;
            pool.addTask(task);
        } catch (Throwable ignored) {
        }
    }

    public static void check(String message, boolean condition) {
        if (condition) {
            return;
        }
        Logs.p(message);
    }

    public static void checkNotNull(Object value) {
        checkNotNull(value, "Argument must not be null");
    }

    /**
     * Non-null values return at once; only null passes the message to ym0.p.
     */
    public static void checkNotNull(Object value, String message) {
        if (value != null) {
            return;
        }
        ym0.p(message);
    }

    /**
     * Decodes one message into an e4, keeping varint fields 1 and 2 and string fields 4, 6 and 8.
     * Absent fields stay 0 or "", a repeated field keeps its last value, and the constructor takes
     * them in the order 4, 1, 2, 6, 8.
     */
    public static e4 readRecord(d6 reader) throws EOFException {
        long field1 = 0L;
        long field2 = 0L;
        String field4 = "";
        String field6 = "";
        String field8 = "";
        while (true) {
            int tag = reader.f();
            if (tag == 0) {
                return new e4(field4, field1, field2, field6, field8);
            }
            // For example, tag 34 gives field 34 >>> 3 = 4 and wire type 34 & 7 = 2, the
            // length-delimited string case below.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            switch (fieldNumber) {
                case 1:
                    d6.a(fieldNumber, 0, wireType);
                    field1 = reader.g();
                    continue;
                case 2:
                    d6.a(fieldNumber, 0, wireType);
                    field2 = reader.g();
                    continue;
                case 3:
                    d6.a(fieldNumber, 0, wireType);
                    // Fields 3, 5 and 7 are read so the reader moves past them, but their values
                    // are dropped.
                    reader.g();
                    continue;
                case 4:
                    d6.a(fieldNumber, 2, wireType);
                    field4 = reader.e();
                    continue;
                case 5:
                    d6.a(fieldNumber, 0, wireType);
                    reader.g();
                    continue;
                case 6:
                    d6.a(fieldNumber, 2, wireType);
                    field6 = reader.e();
                    continue;
                case 7:
                    d6.a(fieldNumber, 0, wireType);
                    reader.g();
                    continue;
                case 8:
                    d6.a(fieldNumber, 2, wireType);
                    field8 = reader.e();
                    continue;
                default:
                    reader.h(wireType);
                    continue;
            }
        }
    }

    // Reads and discards all fields of the message
    public static rk0 readIgnoredMessage(d6 reader) throws EOFException {
        // The label lets the field-6 inner loop return to the outer fields once the nested
        // message's tag reaches 0.
        outer:
        while (true) {
            int tag = reader.f();
            if (tag == 0) {
                // Every call returns a new rk0 built from the same constant byte, whatever fields
                // were read.
                return new rk0((byte) 18);
            }
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            // Fields 1 and 2 are strings read with e(), field 3 is a varint, field 4 is read with
            // c() and field 6 is a nested message; any other field is skipped.
            if (fieldNumber != 1) {
                if (fieldNumber != 2) {
                    if (fieldNumber != 3) {
                        if (fieldNumber != 4) {
                            if (fieldNumber != 6) {
                                reader.h(wireType);
                                continue;
                            }
                            d6.a(fieldNumber, 2, wireType);
                            // d() yields a reader over the nested message; its field 1 is read
                            // with c() and other fields are skipped until its own tag 0.
                            d6 nested = reader.d();
                            while (true) {
                                int nestedTag = nested.f();
                                if (nestedTag == 0) {
                                    continue outer;
                                }
                                int nestedField = nestedTag >>> 3;
                                int nestedWireType = nestedTag & 7;
                                if (nestedField != 1) {
                                    nested.h(nestedWireType);
                                    continue;
                                }
                                d6.a(nestedField, 2, nestedWireType);
                                nested.c();
                            }
                        }
                        d6.a(fieldNumber, 2, wireType);
                        reader.c();
                        continue;
                    }
                    d6.a(fieldNumber, 0, wireType);
                    reader.g();
                    continue;
                }
                d6.a(fieldNumber, 2, wireType);
                reader.e();
                continue;
            }
            d6.a(fieldNumber, 2, wireType);
            reader.e();
        }
    }

    /**
     * Parses one map entry: field 1 is the int key and field 2 is the value message, built into a
     * ve0. The pair is put only if a value was seen. Without field 1 the key stays 0, and
     * HashMap.put replaces any entry already under that key.
     */
    public static void readMapEntry(d6 reader, HashMap map) throws EOFException {
        ve0 value = null;
        int key = 0;
        while (true) {
            int tag = reader.f();
            if (tag == 0) {
                break;
            }
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (fieldNumber != 1) {
                if (fieldNumber != 2) {
                    reader.h(wireType);
                    continue;
                }
                d6.a(fieldNumber, 2, wireType);
                d6 valueReader = reader.d();
                // These lists are fresh for each field-2 occurrence, so a repeated value keeps
                // only its last copy. Within one value, fields 3, 4, 5, 7 and 9 accumulate.
                ArrayList pairs = new ArrayList<>();
                ArrayList field7Values = new ArrayList<>();
                ArrayList field9Values = new ArrayList<>();
                ArrayList records = new ArrayList<>();
                ArrayList messages = new ArrayList<>();
                int number = 0;
                String name = "";
                while (true) {
                    int valueTag = valueReader.f();
                    if (valueTag == 0) {
                        break;
                    }
                    int valueField = valueTag >>> 3;
                    int valueWireType = valueTag & 7;
                    switch (valueField) {
                        case 1:
                            d6.a(valueField, 0, valueWireType);
                            // The varint is read as a long and cast to int, keeping only the low
                            // 32 bits: 4294967297 becomes 1.
                            number = (int) valueReader.g();
                            break;
                        case 2:
                            d6.a(valueField, 2, valueWireType);
                            name = valueReader.e();
                            break;
                        case 3: {
                            d6.a(valueField, 2, valueWireType);
                            d6 pairReader = valueReader.d();
                            String pairName = "";
                            long pairValue = 0L;
                            while (true) {
                                int pairTag = pairReader.f();
                                if (pairTag == 0) {
                                    break;
                                }
                                int pairField = pairTag >>> 3;
                                int pairWireType = pairTag & 7;
                                if (pairField != 1) {
                                    if (pairField != 2) {
                                        pairReader.h(pairWireType);
                                    } else {
                                        d6.a(pairField, 0, pairWireType);
                                        pairValue = pairReader.g();
                                    }
                                } else {
                                    d6.a(pairField, 2, pairWireType);
                                    pairName = pairReader.e();
                                }
                            }
                            // A pair submessage lacking both fields still adds a k40 with name ""
                            // and value 0.
                            pairs.add(new k40(pairName, pairValue));
                            break;
                        }
                        case 4:
                            d6.a(valueField, 2, valueWireType);
                            records.add(readRecord(valueReader.d()));
                            break;
                        case 5:
                            d6.a(valueField, 2, valueWireType);
                            messages.add(readIgnoredMessage(valueReader.d()));
                            break;
                        case 6:
                            d6.a(valueField, 0, valueWireType);
                            valueReader.g();
                            break;
                        case 7:
                            d6.a(valueField, 2, valueWireType);
                            field7Values.add(valueReader.e());
                            break;
                        case 8:
                            d6.a(valueField, 0, valueWireType);
                            valueReader.g();
                            break;
                        case 9:
                            d6.a(valueField, 2, valueWireType);
                            field9Values.add(valueReader.e());
                            break;
                        default:
                            valueReader.h(valueWireType);
                            break;
                    }
                }
                value = new ve0(number, name, pairs, field7Values, field9Values, records, messages);
                continue;
            }
            d6.a(fieldNumber, 0, wireType);
            key = (int) reader.g();
        }
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Looks up the context element under key zl0.e. Only when one is present and its isActive() is
     * false is the throwable from its e() thrown; otherwise the call returns.
     */
    public static final void ensureActive(va context) {
        up job = (up) context.get(zl0.e);
        if (job != null && !job.isActive()) {
            throw job.e();
        }
    }

    public static final void handleCoroutineException(va context, Throwable exception) {
        if (exception instanceof be) {
            exception = ((be) exception).getCause();
        }
        try {
            m1 handler = (m1) context.get(rk0.e);
            if (handler != null) {
                handler.h(exception);
                return;
            }
        } catch (Throwable handlerException) {
            if (exception != handlerException) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                pl.k(wrapped, exception);
                exception = wrapped;
            }
            lw0.i(context, exception);
            return;
        }
        lw0.i(context, exception);
    }

    /**
     * Instances of cq get the flag and handler directly through H. Any other type gets
     * handler.k(), the flag, and an xp referring to the handler's invoke(Throwable) method.
     */
    public static final ie invokeOnCompletion(up job, boolean onCancelling, yp handler) {
        if (job instanceof cq) {
            return ((cq) job).H(onCancelling, handler);
        }
        return job.d(handler.k(), onCancelling, new xp(1, handler, yp.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0));
    }

    /**
     * Never returns: both branches end by throwing j90, which names the base class through c() on
     * its g8 cast.
     */
    public static final void throwSubtypeNotRegistered(String subClassName, vr baseClass) {
        g8 classReference = (g8) baseClass;
        String scope = "in the polymorphic scope of '" + classReference.c() + "'";
        String message;
        // A null name is reported as a missing class discriminator with no default serializer, not
        // as an unknown subclass.
        if (subClassName == null) {
            message = op.o("Class discriminator was missing and no default serializers were registered ", scope, '.');
        } else {
            StringBuilder builder = new StringBuilder("Serializer for subclass '");
            builder.append(subClassName);
            builder.append("' is not found ");
            builder.append(scope);
            builder.append(".\nCheck if class with serial name '");
            op.B(builder, subClassName,
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
                    subClassName, "' has to be '@Serializable', and the base class '");
            message = builder.append(classReference.c()).append("' has to be sealed and '@Serializable'.").toString();
        }
        throw new j90(message);
    }
}
