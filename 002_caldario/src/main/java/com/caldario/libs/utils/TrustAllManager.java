package com.caldario.libs.utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// 不校验证书链，接受任何证书
class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
