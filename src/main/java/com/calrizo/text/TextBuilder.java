/*
 * Joins, in order, key, then StringLookup.decode applied to contente and extra, then tk.
 */
package com.calrizo.text;

import com.calrizo.core.strings.StringLookup;
import unnamed.StringUtils;

public class TextBuilder {

    public static String concat(String key, String contente, String tk, String extra) {
        return StringUtils.builderOf(key).append(StringLookup.decode(contente, extra)).append(tk).toString();
    }
}
