/*
 * Stores a Drive refresh token, encrypted with AES-GCM under a 256-bit Android Keystore key,
 * together with the account email and folder ids in the private preferences file google_drive. The
 * saved value is Base64 of the IV followed by the ciphertext and tag; encryptToken writes that
 * layout and decryptToken splits it back. getSecretKey creates the key on first use, and clearAll
 * deletes it after wiping the preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.text.Charsets;

public final class DriveTokenStore {
    public final SharedPreferences prefs;
    public final KeyStore keyStore;

    /**
     * load(null) must run before the Keystore can be queried, and any checked exception here is
     * rethrown unchecked through sneakyThrow.
     */
    public DriveTokenStore(Context context) {
        try {
            this.prefs = context.getSharedPreferences("google_drive", 0);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            this.keyStore = keyStore;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Preferences are wiped with commit first, then the key is deleted; a Keystore error is
     * swallowed, so the preferences are cleared even if the key survives.
     */
    public final synchronized void clearAll() {
        SharedPreferences prefs = this.prefs;
        prefs.getClass();
        SharedPreferences.Editor edit = prefs.edit();
        edit.getClass();
        edit.clear();
        edit.commit();
        try {
            if (this.keyStore.containsAlias("google_drive_refresh_token")) {
                this.keyStore.deleteEntry("google_drive_refresh_token");
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * The token is encrypted before anything is put, so a crypto failure throws and nothing is
     * committed; a successful save also drops the folder ids and last_backup_at.
     */
    public final synchronized void saveRefreshToken(String refreshToken, String email) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        refreshToken.getClass();
        SharedPreferences prefs = this.prefs;
        prefs.getClass();
        SharedPreferences.Editor edit = prefs.edit();
        edit.getClass();
        edit.putString("refresh_ciphertext", encryptToken(refreshToken));
        edit.putString("email", email);
        edit.remove("folder_id");
        edit.remove("chat_folder_id");
        edit.remove("backup_folder_id");
        edit.remove("last_backup_at");
        edit.commit();
    }

    public final String decryptToken(String token) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decoded = Base64.getDecoder().decode(token);
        // Twelve bytes or fewer leave no ciphertext after the IV, so the value is reported and
        // null is returned; malformed Base64 throws instead.
        if (decoded.length <= 12) {
            ErrorReporter.report("Invalid Drive token");
            return null;
        }
        // The first 12 bytes are the GCM IV, the rest is the ciphertext.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is decryption, the IV is read from decoded in place, and the 128-bit tag length
        // must match what encryption produced.
        cipher.init(2, getSecretKey(), new GCMParameterSpec(128, decoded, 0, 12));
        byte[] plain = cipher.doFinal(decoded, 12, decoded.length - 12);
        plain.getClass();
        return new String(plain, Charsets.UTF_8);
    }

    public final String encryptToken(String token) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is passed, so the cipher makes one, read back with getIV. A 3-byte token gives 19
        // bytes from doFinal (3 plus a 16-byte tag); with a 12-byte IV, as decryptToken expects,
        // that is 31 bytes and 44 Base64 characters.
        cipher.init(1, getSecretKey());
        Base64.Encoder encoder = Base64.getEncoder();
        byte[] iv = cipher.getIV();
        iv.getClass();
        String string = token;
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        bytes.getClass();
        byte[] doFinal = cipher.doFinal(bytes);
        doFinal.getClass();
        int length = iv.length;
        // copyOf widens iv to the full length, and arraycopy fills the tail with the ciphertext.
        byte[] combined = Arrays.copyOf(iv, length + doFinal.length);
        System.arraycopy(doFinal, 0, combined, length, doFinal.length);
        String encodedString = encoder.encodeToString(combined);
        encodedString.getClass();
        return encodedString;
    }

    public final synchronized String loadRefreshToken() {
        SharedPreferences prefs = this.prefs;
        String ciphertext = prefs.getString("refresh_ciphertext", null);
        if (ciphertext == null) {
            return null;
        }
        Object result;
        try {
            result = decryptToken(ciphertext);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        // Any exception from decryptToken, such as a tag mismatch after the key was recreated,
        // becomes null, as does a null from decryptToken.
        String str = (String) (result instanceof Failure ? null : result);
        return str;
    }

    /**
     * Creates the key when the alias is missing, for encryption and decryption (purposes 3 = 1 |
     * 2) with GCM and no padding; this method takes no lock itself.
     */
    public final SecretKey getSecretKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        KeyStore keyStore = this.keyStore;
        if (!keyStore.containsAlias("google_drive_refresh_token")) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder("google_drive_refresh_token", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
            keyGenerator.generateKey();
        }
        Key key = keyStore.getKey("google_drive_refresh_token", null);
        key.getClass();
        return (SecretKey) key;
    }

    /**
     * Written asynchronously with apply, unlike the commits above, and without the lock;
     * saveRefreshToken removes chat_folder_id, so an id saved before a new token is lost.
     */
    public final void saveChatFolderId(String folderId) {
        SharedPreferences prefs = this.prefs;
        prefs.getClass();
        SharedPreferences.Editor edit = prefs.edit();
        edit.getClass();
        edit.putString("chat_folder_id", folderId);
        edit.apply();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
