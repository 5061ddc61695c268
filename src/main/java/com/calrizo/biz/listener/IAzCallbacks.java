package com.calrizo.biz.listener;

/**
 * Handle the compliance plugin returns for an AZ show registration.
 */
public interface IAzCallbacks {
}
