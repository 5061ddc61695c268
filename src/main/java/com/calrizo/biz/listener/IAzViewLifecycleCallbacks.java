package com.calrizo.biz.listener;

/**
 * Handle the compliance plugin returns for an AZ click registration.
 */
public interface IAzViewLifecycleCallbacks {
}
