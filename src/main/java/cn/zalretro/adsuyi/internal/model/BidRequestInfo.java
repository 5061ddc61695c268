package cn.zalretro.adsuyi.internal.model;

/**
 * How a platform position fared in the current load: resultStatus -1 not answered yet, 0 failed
 * or lost, 1 got an ad.
 */
public class BidRequestInfo {
    public boolean parallel;
    /**
     * 1 waterfall, 2 parallel.
     */
    public int requestType = 1;
    /**
     * Starts at -1, so a platform that has not answered yet is told apart from one that failed.
     */
    public int resultStatus = -1;

    public boolean isParallel() {
        return parallel;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }
}
