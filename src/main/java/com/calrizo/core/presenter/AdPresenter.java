package com.calrizo.core.presenter;

/**
 * The interaction model an ad (BaseAdInfo.createAdModel) hands its user events to.
 */
public interface AdPresenter {
}
