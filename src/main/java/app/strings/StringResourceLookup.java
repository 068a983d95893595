/*
 * Reads Android string resources whose names are derived from a lookup key by hashing, and falls
 * back to a caller-supplied default whenever the name cannot be built, no such resource exists in
 * the stored package, or reading it fails. lookupString drives the flow: buildResourceKey combines
 * sha256 and hex into the resource name, then that name is resolved to an ID against the stored
 * package name and read through the context's Resources.
 */
package app.strings;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class StringResourceLookup implements StringLookup {
    
    private final Context context;
    private final String packageName;

    StringResourceLookup(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    // Resource name is the prefixed, encoded SHA-256 digest of the key
    private static String buildResourceKey(String key) {
        try {
            // A SHA-256 digest is 32 bytes, and hex turns it into 64 lowercase characters, so
            // every name is the prefix followed by 64 hex digits.
            return "agc_" + hex(sha256(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // An empty name signals failure, and lookupString checks for it and returns the
            // default.
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x pads each byte to two digits, and the formatter treats a negative byte as
            // unsigned, so (byte) -1 becomes ff rather than a sign-extended value.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static byte[] sha256(byte[] bytes) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    @Override
    public String lookupString(String key, String defaultValue) {
        String resourceKey = buildResourceKey(key);
        if (TextUtils.isEmpty(resourceKey)) {
            return defaultValue;
        }
        int identifier = this.context.getResources().getIdentifier(resourceKey, "string", this.packageName);
        // getIdentifier returns 0 when no resource with that name and type exists in the package.
        if (identifier == 0) {
            return defaultValue;
        }
        try {
            return this.context.getResources().getString(identifier);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
    
}
