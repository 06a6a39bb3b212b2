/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes, two hex digits for each digest byte.
 */
package com.ixvevio.dzqj.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as the request signatures use it.
 */
public class MD5 {

    // 小写十六进制MD5（UTF-8字节）
    public static String lowMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so %02x gives two digits: byte -1
                // gives ff, 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
