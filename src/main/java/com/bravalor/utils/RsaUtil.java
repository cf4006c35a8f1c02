package com.bravalor.utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaUtil {

    /**
     * privateKey is the Base64 PKCS#8 private key the platform issues to the caller.
     */
    public static PrivateKey getPrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
    }

    /**
     * Encrypts block by block with the private key and gives Base64; the gateway decrypts it with the public key.
     */
    public static String privateEncrypt(String content, PrivateKey privateKey) {
        return new RSA(privateKey, null).encryptBase64(content, KeyType.PrivateKey);
    }
}
