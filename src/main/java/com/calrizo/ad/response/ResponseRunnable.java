/*
 * A Runnable that holds a listener, a string and a map from construction; run passes itself to
 * Utils.rL with an int and a long.
 */
package com.calrizo.ad.response;

import com.calrizo.nis.sdkwrapper.Utils;

import java.util.Map;

public class ResponseRunnable implements Runnable {
    final Map headers;
    final ResponseListener owner;
    final String url;

    public ResponseRunnable(ResponseListener owner, String str, Map map) {
        this.owner = owner;
        this.url = str;
        this.headers = map;
    }

    @Override
    public void run() {
        Utils.rL(new Object[]{this, 61, 1791772780195L});
    }
}
