package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps the local server's password in the "server_secret" preferences, encrypted with an AES-256
 * GCM key held in the Android keystore under the alias "server_password".
 */
public final class PasswordStore {
    public final SharedPreferences prefs;

    public PasswordStore(Context context) {
        this.prefs = context.getSharedPreferences("server_secret", 0);
    }

    /** A new random password, stored encrypted before it is returned. */
    public final synchronized String generate() throws GeneralSecurityException, java.io.IOException {
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        String password = Base64.getUrlEncoder().withoutPadding().encodeToString(random);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey());
        byte[] iv = cipher.getIV();
        byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
        // The IV goes first, which is the layout decrypt reads back.
        byte[] combined = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, combined, iv.length, sealed.length);
        prefs.edit().putString("password_ciphertext", Base64.getEncoder().encodeToString(combined)).commit();
        return password;
    }

    /** Base64 of a 12-byte IV followed by the ciphertext and its tag; a wrong key or altered data throws. */
    public final String decrypt(String ciphertext) throws GeneralSecurityException, java.io.IOException {
        byte[] decoded = Base64.getDecoder().decode(ciphertext);
        if (decoded.length <= 12) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, decoded, 0, 12));
        return new String(cipher.doFinal(decoded, 12, decoded.length - 12), StandardCharsets.UTF_8);
    }

    /** Forgets the password, so the next start generates a new one. */
    public final synchronized void clear() {
        prefs.edit().remove("password_ciphertext").commit();
    }

    private SecretKey secretKey() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias("server_password")) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder("server_password", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
            keyGenerator.generateKey();
        }
        Key key = keyStore.getKey("server_password", null);
        return (SecretKey) key;
    }
}
