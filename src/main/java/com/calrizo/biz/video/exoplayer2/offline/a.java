/*
 * Declares a final class with an empty nested listener interface and methods overloaded on no
 * argument, a byte array and that listener.
 */
package com.calrizo.biz.video.exoplayer2.offline;

public final class a {
    public interface DownloadListener {
    }

    public int a() {
        throw null;
    }

    public int a(byte[] data) {
        throw null;
    }


    public void a(DownloadListener downloadListener) {
        throw null;
    }

    public void b() {
        throw null;
    }

    public void c() {
        throw null;
    }
}
