/*
 * Checks that AesUtil.decrypt with the same API key restores text containing non-ASCII characters,
 * and that a key of another length is refused with a runtime exception.
 */
package com.bravalor.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class AesUtilTest {

    @Test
    public void decryptGivesBackWhatEncryptTook() {
        String apiKey = "ak-0123456789abcdef";
        assertEquals("短信模板 hello", AesUtil.decrypt(AesUtil.encrypt("短信模板 hello", apiKey), apiKey));
    }

    @Test
    public void apiKeyOfWrongLengthIsRefused() {
        assertThrows(RuntimeException.class, () -> AesUtil.encrypt("text", "ak-0123456789"));
    }
}
