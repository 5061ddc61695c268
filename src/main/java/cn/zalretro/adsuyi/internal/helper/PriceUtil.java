/*
 * Converts prices between int cents and double yuan. A null list gives an empty list, and a null
 * entry gives 0.
 */
package cn.zalretro.adsuyi.internal.helper;

import java.util.ArrayList;

/**
 * Platforms price in cents, the SDK ranks in yuan.
 */
public class PriceUtil {

    public static double centToYuan(int cent) {
        return cent / 100d;
    }

    public static ArrayList<Integer> yuanToCent(ArrayList<Double> yuanList) {
        ArrayList<Integer> cents = new ArrayList<>();
        if (yuanList != null) {
            for (Double yuan : yuanList) {
                // Rounds before the cast because 0.29 * 100 is 28.999999999999996, which the cast
                // alone would cut to 28.
                cents.add(yuan == null ? 0 : (int) Math.round(yuan * 100));
            }
        }
        return cents;
    }
}
