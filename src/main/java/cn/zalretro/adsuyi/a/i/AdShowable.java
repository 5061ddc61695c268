/*
 * Something that can be shown on demand through one no-argument call.
 */
package cn.zalretro.adsuyi.a.i;

public interface AdShowable {
    void show();
}
