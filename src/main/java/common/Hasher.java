/*
 * Turns a string into the lowercase hex of its UTF-8 SHA-256 digest; a null text throws at
 * getBytes.
 */
package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes an id before it is reported (written from its caller ad/processor/DeviceInfoSource): SHA-256 as hex.
 */
public final class Hasher {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a leading zero, so each of the 32 digest bytes gives exactly two
                // digits and the result is 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without a SHA-256 provider the input comes back unchanged.
            return text;
        }
    }
}
