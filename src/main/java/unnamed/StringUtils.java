package unnamed;

/**
 * Static string-building helpers.
 */
public abstract class StringUtils {

    public static String concat(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }
}
