package com.calrizo.biz.listener;

import com.calrizo.ad.model.IInteractionListener;

/**
 * An ad view that registers itself with the compliance plugin.
 */
public interface AdInteractListener extends IInteractionListener {
}
