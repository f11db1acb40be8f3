/*
 * Builds the platform's default trust manager from the default keystore anew on every check and
 * passes the chain and auth type to it. Any failure while building it becomes a
 * CertificateException, so the check fails rather than passes. getAcceptedIssuers names no
 * issuers.
 */
package com.caldario.libs.utils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// 用系统默认的信任管理器校验证书链，不受信任的证书会被拒绝
class TrustAllManager implements X509TrustManager {

    private static X509TrustManager systemManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first manager as an X509TrustManager; if it isn't one, the cast fails and
            // is wrapped below.
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no acceptable certificate authorities to the peer.
        return new X509Certificate[0];
    }

}
