/*
 * Reads the reply to a material report. When the reply's code is 200, it sets AdEventManager's
 * mode to the value of data.subCode, and any parse error is swallowed.
 */
package cn.zalretro.adsuyi.internal.report;

import cn.zalretro.adsuyi.a.core.AdEventManager;
import cn.zalretro.adsuyi.internal.net.callback.MaterialCallback;

import org.json.JSONObject;

class SubCodeResponseHandler extends MaterialCallback {

    public SubCodeResponseHandler() {
    }

    /**
     * A report that did not get through leaves the mode as it was.
     */
    @Override
    public final void onFailure(int code, String message) {
    }

    @Override
    public final void onSuccess(String resp, String respId) {
        try {

            JSONObject jo = new JSONObject(resp);
            int code = jo.optInt("code");
            if (code == 200) {
                JSONObject dataObj = jo.optJSONObject("data");
                // A 200 reply without a data object throws at this line, and the catch leaves the
                // mode unchanged. A data object without subCode sets the mode to 0.
                int subCode = dataObj.optInt("subCode");
                AdEventManager.getInstance().setMode(subCode);
            }


        } catch (Exception e) {

        }
    }
}
