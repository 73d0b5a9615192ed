package tls.platform;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * The encodings of the portal requests: request tokens are Base64 digests (Base64.DEFAULT ends
 * them with a line break, which the callers strip), the payload is the request JSON in Base64.
 */
public final class HashUtil {

    /** SHA-256 of the text, in Base64. */
    public static String hash(String text) {
        return Base64.encodeToString(digestBytes("SHA-256", text), Base64.DEFAULT);
    }

    /** MD5 of the text, in Base64. */
    public static String digest(String text) {
        return Base64.encodeToString(digestBytes("MD5", text), Base64.DEFAULT);
    }

    /** The request JSON as one line of Base64, the "data" of a DataRequestBody. */
    public static String encodeJson(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static byte[] digestBytes(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
