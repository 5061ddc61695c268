/*
 * Declares a callback interface exposing one no-argument finish method.
 */
package com.calrizo.biz.dr;

public interface IUnifiedClassListener {
    void finish();
}
