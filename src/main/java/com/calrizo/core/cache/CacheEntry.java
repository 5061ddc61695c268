package com.calrizo.core.cache;

/**
 * The state a list handler keeps for each ad it delivered.
 */
public class CacheEntry {
}
