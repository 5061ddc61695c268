/*
 * Something holding resources that its owner frees by calling release once done with it.
 */
package cn.zalretro.adsuyi.ad.data;

public interface IBaseRelease {
    void release();
}
