/*
 * Encrypts strings to hex with AES and decrypts them back. The key is the API key's bytes after
 * its first three characters, and AES needs 16, 24 or 32 key bytes.
 */
package com.bravalor.utils;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

public class AesUtil {
    public static String encrypt(String content, String apiKey) {
        AES aes = SecureUtil.aes(apiKey.substring(3).getBytes());
        return aes.encryptHex(content);
    }

    public static String decrypt(String content, String apiKey) {
        AES aes = SecureUtil.aes(apiKey.substring(3).getBytes());
        return aes.decryptStr(content, CharsetUtil.CHARSET_UTF_8);
    }
}
