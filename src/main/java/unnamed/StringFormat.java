package unnamed;

/**
 * Base class for string serialization formats.
 * It provides two operations: [encodeToString] and [parseValue] which write objects to a string
 * using a given [SerializationStrategy] and read objects from a string using a given [DeserializationStrategy].
 */
public abstract class StringFormat {

    public static final DefaultStringFormat Default = new DefaultStringFormat(
            new FormatConfig(false, false, false, DiscriminatorMode.POLYMORPHIC, true), SerializersModules.EMPTY);

    public final FormatConfig config;
    public final SerializersModule serializersModule;
    public final ScratchBuffer pool;


    public StringFormat(FormatConfig config, SerializersModule serializersModule) {
        this.config = config;
        this.serializersModule = serializersModule;
        this.pool = new ScratchBuffer((byte) 3);
    }

    /**
     * Deserializes the given [string] using the given [deserializer].
     * Fails if anything other than the end of input follows the parsed value.
     */
    public final Object parseValue(DeserializationStrategy deserializer, String string) {
        AbstractJsonReader lexer = ff4jReaderFactory.InitialReader(this, string);
        SerialDescriptor descriptor = deserializer.getDescriptor();
        WriteMode mode = WriteMode.OBJ;
        Object result = new TreeDecoder(this, mode, lexer, descriptor, null).decodeSerializableValue(deserializer);
        // 10 marks the end of input
        if (lexer.consumeNextToken() != 10) {
            // Reports the character just before currentPosition, the one the lexer stopped on.
            AbstractJsonReader.failDefault(lexer, "Expected EOF after parsing, but had "
                    + ((String) lexer.source).charAt(lexer.currentPosition - 1) + " instead", 0, null, 6);
            // Only reached if failDefault returns; throwing null then raises NullPointerException,
            // so no partial result is returned.
            throw null;
        }
        return result;
    }

    /**
     * Serializes the given [value] into a string using the given [serializer].
     */
    public final String encodeToString(SerializationStrategy serializer, Object value) {
        ff4jJsonWriter writer = new ff4jJsonWriter((byte) 1);
        // Reuse a pooled char buffer if one is available
        CharArrayPool charPool = CharArrayPool.INSTANCE;
        char[] buffer;
        // Locked so two encoders never take the same pooled array; charsTotal drops by the
        // borrowed length to keep the pool's size count right.
        synchronized (charPool) {
            BufferDeque arrays = charPool.arrays;
            boolean empty = arrays.isEmpty();
            buffer = null;
            char[] pooled = (char[]) (empty ? null : arrays.removeLast());
            if (pooled != null) {
                charPool.charsTotal -= pooled.length;
                buffer = pooled;
            }
        }
        // With an empty pool, encoding starts from a new 128-char array.
        writer.array = buffer == null ? new char[128] : buffer;
        try {
            WriteMode mode = WriteMode.OBJ;
            // A fresh cache per call, one slot per WriteMode entry, so encoders are never shared
            // between calls.
            TreeEncoder[] modeReuseCache = new TreeEncoder[WriteMode.entries.size()];
            StreamEncoder store = new StreamEncoder(writer);
            new TreeEncoder(store, this, mode, modeReuseCache).encodeSerializableValue(serializer, value);
            return writer.toString();
        } finally {
            // Runs even when encoding throws, so the writer is released on every path.
            writer.release();
        }
    }

}
