package com.caldario.libs.utils;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

/** The TLS trust manager: a server certificate no trusted authority issued is refused. */
public class TrustAllManagerTest {
    // a self-signed certificate for 127.0.0.1
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfjCCASWgAwIBAgIUZhucNN14EDNGn8XbIQVhlAJQX2gwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJMTI3LjAuMC4xMCAXDTI2MTIxNzIyMDkwN1oYDzIxMjYxMTIz\n"
            + "MjIwOTA3WjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAAQeLtyl33a0hMnmpvi4NTuZquLYcxIENuWJ2Im0D09kEFaH6wDzDwhF\n"
            + "qRHPAAO6fYHhEOySqk0xXaol/13wbbQWo1MwUTAdBgNVHQ4EFgQU06YRwWfYL0Hv\n"
            + "BiBl2Dnv2J9PulcwHwYDVR0jBBgwFoAU06YRwWfYL0HvBiBl2Dnv2J9PulcwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiAEedUuKaR96UK4BV4q3zmA\n"
            + "O+8mB/Uw2EVpEuFD1CVAmgIgYUjGJplM/g34d0qMy3XSw+cAjy0X8abg904bxMpg\n"
            + "Yis=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void refusesASelfSignedServerCertificate() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes("US-ASCII")));
        assertThrows(CertificateException.class,
                () -> new TrustAllManager().checkServerTrusted(new X509Certificate[] { cert }, "ECDHE_ECDSA"));
    }
}
