/*
 * Orders Double values from high to low, e.g. 5.0 before 3.0.
 */
package cn.zalretro.adsuyi.a.k.bidding;

import java.util.Comparator;

class EcpmDescComparator implements Comparator<Double> {
    @Override
    public int compare(Double o1, Double o2) {
        return o2.compareTo(o1);
    }
}
