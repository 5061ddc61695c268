/*
 * Wraps a compiled java.util.regex Pattern with helpers to match, strip and replace.
 * replaceMatches walks successive MatcherHolder matches, copying the text between them and
 * inserting whatever the transform returns for each match. Serialization writes a
 * SerializedPattern proxy that holds the pattern string and flags, and direct deserialization of
 * this class is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class SerializableRegex implements Serializable {

    private final Pattern nativePattern;

    private Set<Object> _options;
    @Override
    public final String toString() {
        String localString = this.nativePattern.toString();
        localString.getClass();
        return localString;
    }


    /**
     * index must lie from 0 to input.length(), or region throws IndexOutOfBoundsException.
     */
    public final MatcherHolder matchAt(int index, String input) {
        Matcher nativeMatcher = this.nativePattern.matcher(input);
        // Transparent, non-anchoring bounds let lookbehind see text before index and stop ^ from
        // matching there, and lookingAt requires the match to start exactly at index; pattern "b"
        // on "ab" matches at 1 but not at 0.
        Matcher matcher = nativeMatcher.useAnchoringBounds(false).useTransparentBounds(true).region(index, input.length());
        return matcher.lookingAt() ? new MatcherHolder(matcher, input) : null;
    }

    public final boolean matches2(String input) {
        input.getClass();
        // Unlike matchAt, the whole input must match.
        return this.nativePattern.matcher(input).matches();
    }
    public final String stripMatches(CharSequence input) {
        input.getClass();
        // Every match is replaced with nothing; "\\d" on "a1b2" gives "ab".
        String s = this.nativePattern.matcher(input).replaceAll("");
        s.getClass();
        return s;
    }
    public final String replaceMatches(String input, Function1 transform) {
        input.getClass();
        transform.getClass();
        Matcher matcher = this.nativePattern.matcher(input);
        matcher.getClass();
        boolean found = matcher.find(0);
        MatcherHolder matcherHolder = !found ? null : new MatcherHolder(matcher, input);
        // With no match, the input text comes back unchanged.
        if(matcherHolder == null) {
            return input.toString();
        }
        else {
            int i = input.length();
            StringBuilder sb = new StringBuilder(i);
            int lastStart = 0;
            int nextStart;
            do {
                // Copies the unmatched text from lastStart up to the match before appending the
                // transform's result.
                nextStart = matcherHolder.range().first;
                sb.append(input, lastStart, nextStart);
                sb.append((CharSequence)transform.invoke(matcherHolder));
                nextStart = matcherHolder.range().last + 1;
                CharSequence nextInput = matcherHolder.input;
                Matcher nextMatch = matcherHolder.matcher;
                int startIndex = nextMatch.end();
                // An empty match must advance by one to avoid matching at the same spot again
                if(nextMatch.end() == nextMatch.start()) {
                    startIndex++;
                }
                // A start past the end leaves nothing to search, which ends the loop.
                if(startIndex > nextInput.length()) {
                    matcherHolder = null;
                } else {
                    // A fresh Matcher searches from startIndex, and find(int) resets any earlier
                    // state; for "a" on "xay" with transform "B", the loop yields "xB" and the
                    // tail then adds "y".
                    Matcher newMatcher = nextMatch.pattern().matcher(nextInput);
                    newMatcher.getClass();
                    matcherHolder = !newMatcher.find(startIndex) ? null : new MatcherHolder(newMatcher, nextInput);
                }
                lastStart = nextStart;
            } while(nextStart < i && matcherHolder != null);

            // Appends the text after the last match.
            if(lastStart < i) {
                sb.append(input, lastStart, i);
            }

            String s = sb.toString();
            return s;
        }
    }


    /**
     * Any stream holding this class directly is rejected, so only the writeReplace proxy can carry
     * it.
     */
    private final void readObject(java.io.ObjectInputStream inStream)
            throws InvalidObjectException
    {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        // The pattern string and flags are enough to recompile an equivalent Pattern.
        return new SerializedPattern(Objects.requireNonNull(this.nativePattern.pattern()), this.nativePattern.flags());
    }
    public SerializableRegex(String input) {
        // An invalid expression throws PatternSyntaxException here.
        Pattern nativePattern = Pattern.compile(input);
        nativePattern.getClass();
        this.nativePattern = nativePattern;
    }

    public SerializableRegex(Pattern nativePattern) {
        super();
        this.nativePattern = nativePattern;
    }
}
