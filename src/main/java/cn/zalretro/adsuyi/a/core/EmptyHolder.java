/*
 * Declares an empty package-private class with no members or behaviour.
 */
package cn.zalretro.adsuyi.a.core;

class EmptyHolder {
}
