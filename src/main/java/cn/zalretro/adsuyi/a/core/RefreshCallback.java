/*
 * When RequestLimiter releases, continues the owner's pending work by calling proceed on
 * owner.target.
 */
package cn.zalretro.adsuyi.a.core;

class RefreshCallback implements RequestLimiter.Callback2 {

    public final AdRefresher owner;

    @Override
    public void onRelease() {
        owner.target.proceed();
    }

    public RefreshCallback(AdRefresher owner) {
        this.owner = owner;
    }
}
