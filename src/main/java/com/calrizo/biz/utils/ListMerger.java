package com.calrizo.biz.utils;

import java.util.ArrayList;
import java.util.List;

public class ListMerger {

    /**
     * First list, then the second's entries not already in it; order kept, nulls treated as empty.
     */
    public static List<String> merge(List<String> first, List<String> second) {
        List<String> merged = new ArrayList<>();
        if (first != null) {
            merged.addAll(first);
        }
        if (second != null) {
            for (String id : second) {
                if (!merged.contains(id)) {
                    merged.add(id);
                }
            }
        }
        return merged;
    }
}
