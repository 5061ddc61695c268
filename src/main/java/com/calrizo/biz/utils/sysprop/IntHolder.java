/*
 * Wraps one mutable int in a public field, set by the constructor.
 */
package com.calrizo.biz.utils.sysprop;

public class IntHolder {
    public int value;

    public IntHolder(int number, String str) {
        this.value = number;
    }
}
