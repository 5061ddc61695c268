/*
 * Case-aware string helpers: prefix and suffix tests, region matching, building a String from a
 * char range, null-tolerant case-insensitive equality and replacement of every occurrence. The
 * getClass calls serve only as null checks, throwing NullPointerException for a null argument.
 */
package unnamed;

public abstract class StringHelper extends ObjectBase {

    public static boolean endsWith(String thisCollection, String suffix, boolean ignoreCase) {
        thisCollection.getClass();
        suffix.getClass();
        if (!ignoreCase)
            return thisCollection.endsWith(suffix);

        // Compares the tail starting at length minus suffix length; "Photo.JPG" with "jpg" starts
        // at 6 and matches. A suffix longer than the string gives a negative offset, for which
        // regionMatches returns false.
        return thisCollection.regionMatches(true, thisCollection.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean startsWith(String thisCollection, String prefix, boolean ignoreCase) {
        thisCollection.getClass();
        prefix.getClass();
        if (!ignoreCase)
            return thisCollection.startsWith(prefix);

        return regionMatchesAt(thisCollection, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    public static boolean startsWith(String thisCollection, String prefix, boolean ignoreCase, int startIndex) {
        thisCollection.getClass();
        if (!ignoreCase)
            return thisCollection.startsWith(prefix, startIndex);

        return regionMatchesAt(thisCollection, startIndex, prefix, 0, prefix.length(), ignoreCase);
    }

    public static boolean regionMatchesAt(String $this$regionMatchesAt, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        $this$regionMatchesAt.getClass();
        other.getClass();

        if (!ignoreCase)
            return $this$regionMatchesAt.regionMatches(thisOffset, other, otherOffset, length);

        return $this$regionMatchesAt.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String charsToString(char[] $this$concatToString, int startIndex, int endIndex) {
        StringFactoryCompanion.Companion.getClass();

        int size = $this$concatToString.length;
        // A valid range returns the chars from startIndex up to but not including endIndex:
        // "abcdef" with 1 and 4 gives "bcd". An out-of-range or reversed range is reported
        // instead, and null is returned if the reporting call comes back.
        if (!(startIndex >= 0 && endIndex <= size)) {
            ExceptionThrower.throwIndexOutOfBounds(StringUtils.sizeMessage("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: "), size);
        } else if (startIndex <= endIndex) {
            return new String($this$concatToString, startIndex, endIndex - startIndex);
        } else {
            Logs.report(StringUtils.indexRangeMessage(startIndex, endIndex, "startIndex: ", " > endIndex: "));
        }
        return null;
    }

    public static boolean equalsIgnoreCaseNullable(String $this$equalsIgnoreCaseNullable, String another) {
        // Two nulls are equal; null never equals a non-null string.
        if ($this$equalsIgnoreCaseNullable == null)
            return another == null;

        return $this$equalsIgnoreCaseNullable.equalsIgnoreCase(another);
    }

    public static String replaceAllOccurrences(String thisCollection, String oldValue, String newValue) {
        int i;
        thisCollection.getClass();
        i = StringSearch.indexOf(thisCollection, oldValue, 0, false);
        if (i < 0) return thisCollection;
        int oldValueLength = oldValue.length();
        // an empty search value still has to advance by one character
        int searchStep = 1;
        if (oldValueLength >= 1) searchStep = oldValueLength;
        // Capacity assumes one replacement; a negative result means the int sum overflowed, which
        // is reported as OutOfMemoryError.
        int capacity = thisCollection.length() - oldValueLength + newValue.length();
        if (capacity < 0) throw new OutOfMemoryError();
        StringBuilder sb = new StringBuilder(capacity);
        int indexOfString, k;
        indexOfString = i;
        for (k = 0; ; ) {
            // Copies the text since the previous match, then the replacement; for "a-b-c" with "-"
            // and "+" this builds "a+", then "a+b+", and the tail gives "a+b+c".
            sb = sb.append(thisCollection, k, indexOfString).append(newValue);
            k = indexOfString + oldValueLength;
            // A match at the very end of the string can only come from an empty search value, so
            // the loop stops there.
            if (indexOfString >= thisCollection.length()) break;

            indexOfString = StringSearch.indexOf(thisCollection, oldValue, indexOfString + searchStep, false);

            // Later searches start at 1 or more, so any result of 0 or below means no further
            // match, and the rest of the text is appended.
            if (indexOfString <= 0) return sb.append(thisCollection, k, thisCollection.length()).toString();
        }
        return sb.append(thisCollection, k, thisCollection.length()).toString();
    }
}
