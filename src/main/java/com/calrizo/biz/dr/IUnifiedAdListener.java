/*
 * Declares a callback interface with a single no-argument finish method.
 */
package com.calrizo.biz.dr;

public interface IUnifiedAdListener {
    void finish();
}
