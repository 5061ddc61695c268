/*
 * Holds an outgoing request as a header, a set of parameters and an optional raw body. Header and
 * Params each keep typed fields and, beside them, a string map. Their setters keep that map in
 * step: each one stores its value, then adds, rewrites or removes the matching map entry, and
 * returns the same object so calls can be chained. The toString methods print fields and maps
 * together.
 */
package com.autonavi.aps.protocol.aps.request.model.message;

import com.autonavi.aps.protocol.aps.common.message.ProtocolResponse;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.request.model.fields.ResponseCtrl;
import com.autonavi.aps.protocol.aps.request.model.fields.RgeoLanguage;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FormatType;

import java.util.HashMap;
import java.util.Map;

public class RequestMessage extends ProtocolResponse {
    /**
     * Both parts start as fresh default objects, so getHeader and getParams return non-null until
     * a caller passes null to a setter.
     */
    private Header header = new Header();
    private Params params = new Params();
    /**
     * Stays null until setBody is called; the array is stored as given, not copied.
     */
    private byte[] body;

    public Header getHeader() {
		return this.header;
	}
	
	public Params getParams() {
		return this.params;
	}
	
	public void setHeader(Header header) {
		this.header = header;
	}
	
	public void setParams(Params params) {
		this.params = params;
	}
	
    public byte[] getBody() {
        return this.body;
    }

	public void setBody(byte[] bytes) {
        this.body = bytes;
    }

    public static class Header {
        static {
            // Client IP header priority table; it is built but not kept.
            new HashMap<String, Integer>() {
                {
                    put("appip", 0);
                    put("x-forwarded-for", 1);
                    put("proxy-client-ip", 2);
                    put("wl-proxy-client-ip", 3);
                }
            };
        }
        private ResponseCtrl responseCtrl;
        private boolean requestGzipped;
        private boolean responseGzipped;
        private Map<String, String> paramsMap;
        private boolean requestXxteaEncrypted;
        private boolean responseXxteaEncrypted;

        public boolean isRequestGzipped() {
            return requestGzipped;
        }

        private int currAppipPriority;

        /**
         * Defaults are every flag off, a new ResponseCtrl, and an empty map with no "et",
         * "gzipped" or "accept-encoding" entry.
         */
        public Header() {
            this.responseCtrl = new ResponseCtrl();
            this.responseXxteaEncrypted = false;
            this.requestXxteaEncrypted = false;
            this.requestGzipped = false;
            this.responseGzipped = false;
            this.paramsMap = new HashMap<String, String>();
            this.currAppipPriority = 99;
        }

        // "et" holds three flag digits: any encryption, request encryption, response encryption.
        public Header setResponseXxteaEncrypted(boolean encrypted) {
            this.responseXxteaEncrypted = encrypted;
            if (!this.paramsMap.containsKey("et")) {
                this.paramsMap.put("et", "100");
            }
            if (encrypted) {
                char[] charArray = this.paramsMap.get("et").toCharArray();
                charArray[2] = '1';
                charArray[0] = '1';
                this.paramsMap.put("et", new String(charArray));
            } else {
                char[] charArray = this.paramsMap.get("et").toCharArray();
                charArray[2] = '0';
                this.paramsMap.put("et", new String(charArray));
            }
            return this;
        }

        /**
         * Same scheme as setResponseXxteaEncrypted but on the second digit: from no entry, true
         * gives "110" and false gives "100".
         */
        public Header setRequestXxteaEncrypted(boolean encrypted) {
            this.requestXxteaEncrypted = encrypted;
            if (!this.paramsMap.containsKey("et")) {
                this.paramsMap.put("et", "100");
            }
            if (encrypted) {
                char[] charArray = this.paramsMap.get("et").toCharArray();
                charArray[1] = '1';
                charArray[0] = '1';
                this.paramsMap.put("et", new String(charArray));
            } else {
                char[] charArray = this.paramsMap.get("et").toCharArray();
                charArray[1] = '0';
                this.paramsMap.put("et", new String(charArray));
            }
            return this;
        }

        /**
         * Turning gzip off removes the "gzipped" entry instead of writing "0", so that key only
         * ever holds "1".
         */
        public Header setRequestGzipped(boolean gzipped) {
            this.requestGzipped = gzipped;
            if (gzipped) {
                this.paramsMap.put("gzipped", "1");
            } else {
                this.paramsMap.remove("gzipped");
            }
            return this;
        }

        /**
         * Response compression is signalled through an "accept-encoding" entry of "gzip"; false
         * removes the entry.
         */
        public Header setResponseGzipped(boolean gzipped) {
            this.responseGzipped = gzipped;
            if (gzipped) {
                this.paramsMap.put("accept-encoding", "gzip");
            } else {
                this.paramsMap.remove("accept-encoding");
            }
            return this;
        }

        /**
         * Entries such as responseEncrypted, appIP, osInfo and host are fixed text, not read from
         * any field.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Header{");
            sb.append("responseCtrl=");
            sb.append(this.responseCtrl);
            sb.append(", responseEncrypted=false");
            sb.append(", responseXxteaEncrypted=");
            sb.append(this.responseXxteaEncrypted);
            sb.append(", requestXxteaEncrypted=");
            sb.append(this.requestXxteaEncrypted);
            sb.append(", requestGzipped=");
            sb.append(this.requestGzipped);
            sb.append(", responseGzipped=");
            sb.append(this.responseGzipped);
            sb.append(", appIP='null'");
            sb.append(", isSupporToMac=false");
            sb.append(", osInfo='null'");
            sb.append(", host='null'");
            sb.append(", paramsMap=");
            sb.append(this.paramsMap);
            sb.append(", currAppipPriority=");
            sb.append(this.currAppipPriority);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class Params {
        private RgeoLanguage rgeoLanguage;
        private FormatType responseType;
        private Version version;
        private Map<String, String> paramsMap;
        public Params() {
            // Defaults are the UNKNOWN version, XML response type, CHINESE language and an empty
            // map, so no "ver" or "rt" entry exists until the setters run.
            this.version = Version.UNKNOWN;
            this.responseType = FormatType.XML;
            this.rgeoLanguage = RgeoLanguage.CHINESE;
            this.paramsMap = new HashMap<String, String>();
        }

        /**
         * The field always takes the argument, null included, but "ver" is written only for
         * versions whose toFloat() is above that of V30; null, V30 itself and lower versions
         * remove it.
         */
        public Params setVersion(Version version) {
            this.version = version;
            if (version == null) {
                this.paramsMap.remove("ver");
            } else if (version.toFloat() <= Version.V30.toFloat()) {
                this.paramsMap.remove("ver");
            } else {
                this.paramsMap.put("ver", this.version.toString());
            }
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Params{");
            sb.append("version=");
            sb.append(this.version);
            sb.append(", responseType=");
            sb.append(this.responseType);
            sb.append(", rgeoLanguage=");
            sb.append(this.rgeoLanguage);
            sb.append(", samsungSkyhookQ=false");
            sb.append(", paramsMap=");
            sb.append(this.paramsMap);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Reads only the string map, so it sees "ver" and "rt" as the setters last wrote them, and
         * gives null for keys never set.
         */
        public String getParam(String str) {
            return this.paramsMap.get(str);
        }

        /**
         * Writes formatType.toString() under "rt"; null removes the entry.
         */
        public Params setResponseType(FormatType formatType) {
            this.responseType = formatType;
            if (formatType == null) {
                this.paramsMap.remove("rt");
            } else {
                this.paramsMap.put("rt", formatType.toString());
            }
            return this;
        }

        public Version getVersion() {
            return version;
        }
    }
}
