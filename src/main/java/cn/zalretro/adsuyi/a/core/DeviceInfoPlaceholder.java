package cn.zalretro.adsuyi.a.core;

/**
 * 这是一个占位类，忽略他~
 */

class DeviceInfoPlaceholder {
}
