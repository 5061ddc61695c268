/*
 * Record of one reported error. The constructor fixes the platform, error code, message, log type
 * and platform type, and stamps the creation time. The ad position, the two ad source ids and the
 * reported flag stay mutable and are filled in later through setters. toString renders every field
 * except reported.
 */
package cn.zalretro.adsuyi.internal.model;

public class ReportErrorLog {
    public String adPosId;
    public long adSourceId;
    public String thirdPartyAdSourceId;
    public final int errorCode;
    public final String errorMessage;
    public final String logType;
    public final String platformType;
    public final int platformId;
    public final long timestamp;
    /**
     * Starts false, and nothing in this class sets it, so callers flip it through setReported.
     */
    public boolean reported;

    public ReportErrorLog(int platformId,int errorCode, String errorMessage, String logType, String platformType) {
        this.platformId = platformId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.logType = logType;
        this.platformType = platformType;
        // Milliseconds since the epoch, taken once here, so the value records when the log was
        // built rather than when it is sent.
        this.timestamp = System.currentTimeMillis();
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getThirdPartyAdSourceId() {
        return thirdPartyAdSourceId;
    }

    public void setThirdPartyAdSourceId(String thirdPartyAdSourceId) {
        this.thirdPartyAdSourceId = thirdPartyAdSourceId;
    }

    public long getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(long adSourceId) {
        this.adSourceId = adSourceId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLogType() {
        return logType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public int getPlatformId() {
        return platformId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public String toString() {
        // errorCode is wrapped in quotes like the string fields even though it is an int, and the
        // reported flag is left out.
        return "ReportErrorLog{" +
                "adPosId='" + adPosId + '\'' +
                ", adSourceId=" + adSourceId +
                ", thirdPartyAdSourceId='" + thirdPartyAdSourceId + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", logType='" + logType + '\'' +
                ", platformType='" + platformType + '\'' +
                ", platformId=" + platformId +
                ", timestamp=" + timestamp +
                '}';
    }
}
