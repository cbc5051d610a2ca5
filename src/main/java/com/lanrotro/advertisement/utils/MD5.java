/*
 * Hashes the UTF-8 bytes of a string with the platform MessageDigest and writes the 16-byte digest
 * as hex.
 */
package com.lanrotro.advertisement.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex digits; null hashes as "".
 */
public class MD5 {

    public static String getMd5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so -1 prints as "ff"
                // and each byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A digest failure gives "", the same as what callers get for unhashable input.
            return "";
        }
    }
}
