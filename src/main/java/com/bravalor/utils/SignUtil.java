/*
 * Builds the Authorization header value: a new signature object holding method, encrypted API key,
 * timestamp and nonce is turned into JSON and encrypted with the RSA private key.
 */
package com.bravalor.utils;

import cn.hutool.core.util.IdUtil;

import com.bravalor.common.dto.EncryptSignDto;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class SignUtil {


    public static EncryptSignDto sign(String  apiKey) {
        EncryptSignDto encryptSignDto = new EncryptSignDto();
        encryptSignDto.setMethod("POST");
        // The API key is both the plaintext and the AES key source, so this field depends only on
        // the key.
        encryptSignDto.setSign(AesUtil.encrypt(apiKey, apiKey));
        // The timestamp and the random nonce differ on each call, so two headers are never the
        // same.
        encryptSignDto.setTimestamp(System.currentTimeMillis());
        encryptSignDto.setNonce(IdUtil.fastSimpleUUID());
        return encryptSignDto;
    }

    public static String renderAuthorization(String apiKey, String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return RsaUtil.privateEncrypt(JsonUtil.toJson(sign(apiKey)), RsaUtil.getPrivateKey(privateKey));
    }
}
