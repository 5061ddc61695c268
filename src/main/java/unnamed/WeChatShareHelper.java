package unnamed;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sharing through WeChat with api; supported tells whether the installed WeChat takes the share,
 * so the user is offered the choice between WeChat and the system share sheet.
 */
public final class WeChatShareHelper extends TypeUtil {
    public final IWXAPI api;
    /**
     * This is fixed at construction, so a WeChat installed or updated later is not seen by this
     * instance.
     */
    public final boolean supported;

    public WeChatShareHelper(IWXAPI api, boolean supported) {
        this.api = api;
        this.supported = supported;
    }
}
