package cn.zalretro.adsuyi.ad.error;

/**
 * An error handed to the app's listeners: a code and a message. Errors of one platform position
 * also name the platform and its position id, so the final "no ad" error's descList can tell
 * which source failed how.
 */
public class ADSuyiError {
    public final int code;
    public final String error;
    /**
     * Null for errors that are not tied to one platform position, and toString then leaves both
     * out.
     */
    public String platform;
    public String platformPosId;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    /**
     * For errors of one platform position. The plain constructor leaves both names null.
     */
    public static ADSuyiError createErrorDesc(String platform, String platformPosId, int code, String error) {
        ADSuyiError adSuyiError = new ADSuyiError(code, error);
        adSuyiError.platform = platform;
        adSuyiError.platformPosId = platformPosId;
        return adSuyiError;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ADSuyiError{");
        if (platform != null) {
            // posId is printed whenever platform is set, even if posId itself is null.
            sb.append("platform=").append(platform).append(", posId=").append(platformPosId).append(", ");
        }
        return sb.append("code=").append(code).append(", error='").append(error).append("'}").toString();
    }
}
