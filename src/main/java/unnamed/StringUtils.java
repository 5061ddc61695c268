package unnamed;

/**
 * Static string-building helpers.
 */
public abstract class StringUtils {

    public static String concat(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        // This appends to the caller's builder, so anything already in it is part of the result.
        return stringBuilder.toString();
    }

    /**
     * A message with two numbers after their labels: first, a, second, b.
     */
    public static String concat(int a, int b, String first, String second) {
        // concat(3, 5, "a=", ", b=") gives "a=3, b=5".
        return first + a + second + b;
    }
}
