package com.calrizo.core.ad.checkapk.listener;

/**
 * Hears a notice ad container's events; the container only keeps it for its owner.
 */
public interface NotificationListener {
}
