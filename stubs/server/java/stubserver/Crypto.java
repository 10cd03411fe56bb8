package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN, not part of the app: the cipher of Encryptionpkg/Cryptography_Android, AES/CBC/PKCS5
 * with key = IV = the first 16 UTF-8 bytes of its key string (zero-padded if shorter). That string
 * is an instance field of package access there, so it is repeated here: keep KEY equal to it.
 */
final class Crypto {

    /** The same literal as Cryptography_Android.key. */
    static final String KEY = "AES_KEY_PLACEHOLDER";

    private Crypto() {
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] bytes = KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, key, 0, Math.min(bytes.length, key.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    /** Base64 (one line, no wrapping) of the encrypted UTF-8 text. */
    static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts the app's Base64, which is wrapped with newlines; a space is taken for a '+' that
     * lost its percent-encoding.
     */
    static String decrypt(String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }
}
