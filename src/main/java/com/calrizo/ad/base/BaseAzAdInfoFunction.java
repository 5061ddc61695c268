package com.calrizo.ad.base;

/**
 * The AZ operations of an ad whose strategy supports AZ (see AdCacheGroup.checkAzSupport). They run
 * in the compliance plugin that UnifiedAdManager loads.
 */
public interface BaseAzAdInfoFunction extends BaseAdInfoFunction {

    void pOpt();

    void iDOpt();

    void dOpt();

    int getDOptP();
}
