/*
 * Checks that SignUtil.sign fills in the method, an AES sign of the API key, the current time and
 * a fresh nonce. It also checks that renderAuthorization's output decrypts with the public key of
 * a freshly generated pair, and that a malformed private key is refused.
 */
package com.bravalor.utils;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import com.bravalor.common.dto.EncryptSignDto;
import com.fasterxml.jackson.core.type.TypeReference;
import org.junit.Test;

import java.security.GeneralSecurityException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class SignUtilTest {

    private static final String API_KEY = "ak-0123456789abcdef";

    @Test
    public void signCarriesMethodSignTimestampAndANewNonce() {
        // The timestamp is in milliseconds and must fall between this reading and one taken after
        // the call.
        long before = System.currentTimeMillis();
        EncryptSignDto first = SignUtil.sign(API_KEY);
        assertEquals("POST", first.getMethod());
        assertEquals(API_KEY, AesUtil.decrypt(first.getSign(), API_KEY));
        assertTrue(first.getTimestamp() >= before && first.getTimestamp() <= System.currentTimeMillis());
        // A second call must produce a different nonce.
        assertNotEquals(first.getNonce(), SignUtil.sign(API_KEY).getNonce());
    }

    @Test
    public void authorizationDecryptsWithThePublicKeyToTheSign() throws Exception {
        // A no-argument RSA generates a new key pair for each run.
        RSA keyPair = new RSA();
        String authorization = SignUtil.renderAuthorization(API_KEY, keyPair.getPrivateKeyBase64());
        // The header was encrypted with the private key, so only the matching public key decrypts
        // it.
        String json = new RSA(null, keyPair.getPublicKey()).decryptStr(authorization, KeyType.PublicKey);
        EncryptSignDto sign = JsonUtil.toBean(json, new TypeReference<EncryptSignDto>() {
        });
        assertEquals("POST", sign.getMethod());
        assertEquals(API_KEY, AesUtil.decrypt(sign.getSign(), API_KEY));
    }

    @Test
    public void privateKeyThatIsNotBase64Pkcs8IsRefused() {
        // The failure must surface as a GeneralSecurityException, such as the
        // InvalidKeySpecException that RsaUtil.getPrivateKey declares.
        assertThrows(GeneralSecurityException.class, () -> SignUtil.renderAuthorization(API_KEY, "not a key"));
    }
}
