package cn.zalretro.adsuyi.ad.listener;

/**
 * Hears an in-app notice (ADSuyiInnerNoticeThirdPartyAdDialog2) its user closed.
 */
public interface ADSuyiNoticeListener2 {

    /**
     * The user closed the notice. No ad info is passed.
     */
    void onClose();
}
