package unnamed;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 固定化的主机名校验器
 */
public final class PinnedHostnameVerifier implements HostnameVerifier {

    /**
     * pinnedHost 要固定的主机名
     * fallbackHost 要退而使用其值的主机名
     */
    public String pinnedHost;

    public String fallbackHost;

    /**
     * 校验主机名
     * 有固定的主机名则与其比较；否则有备用主机名时用默认校验器校验备用主机名，再否则校验实际网络连接的主机名
     *
     * @param hostname 实际网络连接的主机名
     * @param sslSession 与连接相关联的SSL会话
     * @return 是否校验成功
     *
     * @see HttpsURLConnection#getDefaultHostnameVerifier()
     */
    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        // A pinned host must equal the connection's hostname exactly, case included, and the
        // session is also checked against it with the default verifier.
        if (!TextUtils.isEmpty(this.pinnedHost)) {
            return this.pinnedHost.equals(hostname) && hv.verify(this.pinnedHost, sslSession);
        } else if (!TextUtils.isEmpty(this.fallbackHost)) {
            // The session is verified against the fallback name instead of the connection's own
            // hostname.
            return hv.verify(this.fallbackHost, sslSession);
        } else {
            return hv.verify(hostname, sslSession);
        }
    }
}
