package cn.zalretro.adsuyi.adapter.ksad.support;

/**
 * KS position ids are numbers.
 */
public class AdPosIdParser {

    /**
     * 0 when the id is not a number.
     */
    public static long parsePosId(String posId) {
        try {
            // A null id also gives 0, because its NullPointerException is a RuntimeException. " 12
            // " parses to 12 because of the trim.
            return Long.parseLong(posId.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
