package com.calrizo.ad.model;

/**
 * Passed to the compliance plugin with an AZ show registration; the plugin defines what it calls.
 */
public interface IAzListener {
}
