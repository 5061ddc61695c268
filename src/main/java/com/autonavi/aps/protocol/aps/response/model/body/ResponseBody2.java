/*
 * Carries a response body as raw bytes plus a ResultInfo that records result type, description
 * code and retype both as fields and as string entries in a map. Setting a description that is not
 * OK also sets the result type, so setResultDesc can overwrite an earlier setResultType.
 */
package com.autonavi.aps.protocol.aps.response.model.body;

import com.autonavi.aps.protocol.aps.common.message.ProtocolRequest;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Redesc;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Retype;

import java.util.HashMap;
import java.util.Map;

public class ResponseBody2 extends ProtocolRequest {
    private byte[] bytes;
    private ResultInfo info;

	/**
	 * The class has no setter for info, so callers change the one ResultInfo created here in
	 * place.
	 */
	public ResponseBody2() {
        bytes = null;
        this.info = new ResultInfo();
    }

    @Override
    public Version getVersion() {
        return version;
    }

    public ResultInfo getInfo() {
        return this.info;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static class ResultInfo {
        private String resultType;
        private Short resultDesc;
        private Byte retype;

        private Map<String, String> paramsMap;

        public ResultInfo() {
			this.retype = null;
            this.paramsMap = new HashMap<String, String>();
        }

        // A non-OK description also sets the result type: CITY for limit errors, FAILUR otherwise.
        public void setResultDesc(Short s) {
            if (s == null) {
                this.resultDesc = null;
                this.paramsMap.put("rdesc", "");
                return;
            }
            if (!Redesc.OK.getCode().equals(s)) {
                if (isLimitError(s)) {
                   setResultType(Retype.CITY.getCode());
                } else {
                   setResultType(Retype.FAILUR.getCode());
                }
            }
            this.resultDesc = s;
            this.paramsMap.put("rdesc", Short.toString(s));
        }

        public boolean isRetryable() {
            return false;
        }

        public Short getResultDesc() {
            return resultDesc;
        }

        public Byte getRetype() {
            return retype;
        }

        public boolean isDegraded() {
            return false;
        }

        public boolean isFallback() {
            return false;
        }

        /**
         * A null removes "rt" from the map, unlike a null description, which leaves "rdesc" as an
         * empty string.
         */
        public void setResultType(String str) {
            this.resultType = str;
            if (str != null) {
                this.paramsMap.put("rt", str);
            } else {
                this.paramsMap.remove("rt");
            }
        }

        public String getResultType() {
            return resultType;
        }


        /**
         * A null clears only the field; any "retype" entry already in the map stays as it was.
         */
        public void setRetype(Byte b) {
            if (b == null) {
                this.retype = null;
                return;
            }
            this.retype = b;
            this.paramsMap.put("retype", Byte.toString(b));
        }

        /**
         * Only the LICENSE_LIMIT and KEY_LIMIT codes count as limit errors.
         */
        public boolean isLimitError(short s) {
            if (s == Redesc.LICENSE_LIMIT.getCode() || s == Redesc.KEY_LIMIT.getCode()) {
                return true;
            }
            return false;
        }
    }
}
