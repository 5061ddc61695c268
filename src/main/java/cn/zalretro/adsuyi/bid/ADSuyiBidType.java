package cn.zalretro.adsuyi.bid;

/**
 * Says how an ad source takes part in the auction, through getBidType.
 */
public interface ADSuyiBidType {

    /**
     * 0 no bidding, 1 client bidding, 2 server bidding.
     */
    int getBidType();
}
