package com.calrizo.ad.response;

import com.calrizo.http.listener.SimpleHttpListener;

/**
 * Receives the answer of the config-map request (ConfigRequest).
 */
public abstract class ConfigListener extends SimpleHttpListener {
}
