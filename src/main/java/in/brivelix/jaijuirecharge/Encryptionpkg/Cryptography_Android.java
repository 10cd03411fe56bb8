/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, carrying ciphertext as
 * Base64 text. Both directions derive the same 16-byte key from the key field, so output of
 * encrypt round-trips through decrypt on this class.
 */
package in.brivelix.jaijuirecharge.Encryptionpkg;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptography_Android
{
	/**
	 * The UTF-8 bytes of this string become the AES key. Only the first 16 bytes count, and a
	 * shorter string is zero-filled up to 16, which always yields AES-128.
	 */
	String key="AES_KEY_PLACEHOLDER";
	
	String transformation = "AES/CBC/PKCS5Padding";
	
	public Cryptography_Android()
	{
		
	}
		
	public String decrypt(String cipherText) throws UnsupportedEncodingException,
                                                            InvalidAlgorithmParameterException, 
                                                            InvalidKeyException, 
                                                            NoSuchAlgorithmException, 
                                                            BadPaddingException,
                                                            IllegalBlockSizeException, 
                                                            NoSuchPaddingException
	{
		Cipher cipher = Cipher.getInstance(transformation);
		
		// create key; the same 16 bytes also serve as the IV
		byte[] initVector=new byte[16];
		byte[] keyBytes=key.getBytes("UTF-8");
		
		// Caps the copy at 16 bytes: a 20-byte key copies 16 and drops 4, while a 10-byte key
		// copies 10 and leaves the last 6 bytes zero.
		int bytesCopied = keyBytes.length > initVector.length ? initVector.length : keyBytes.length;
		System.arraycopy(keyBytes, 0, initVector, 0, bytesCopied);
	
		
	
		SecretKeySpec keySpec=new SecretKeySpec(initVector, "AES");
		
		IvParameterSpec ivSpec=new IvParameterSpec(initVector);
		
		cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);
		// Input must be Base64. If the decoded length is not a multiple of 16, doFinal raises
		// IllegalBlockSizeException, and a different key or altered data usually surfaces as
		// BadPaddingException.
		byte[] plainTextBytes = cipher.doFinal(Base64.decode(cipherText,Base64.DEFAULT));
		return new String(plainTextBytes,"UTF-8");
	}
	
	public String encrypt(String plainText) throws UnsupportedEncodingException,
                                                            InvalidAlgorithmParameterException, 
                                                            InvalidKeyException, 
                                                            NoSuchAlgorithmException, 
                                                            BadPaddingException,
                                                            IllegalBlockSizeException, 
                                                            NoSuchPaddingException 
	{
	    Cipher cipher = Cipher.getInstance(transformation);
	    
	// create key; the same 16 bytes also serve as the IV
	byte[] initVector=new byte[16];
	byte[] keyBytes=key.getBytes("UTF-8");
		
	int bytesCopied = keyBytes.length > initVector.length ? initVector.length : keyBytes.length;
	System.arraycopy(keyBytes, 0, initVector, 0, bytesCopied);

		SecretKeySpec keySpec=new SecretKeySpec(initVector, "AES");
		IvParameterSpec ivSpec=new IvParameterSpec(initVector);
		
		cipher.init(Cipher.ENCRYPT_MODE,keySpec,ivSpec);
		// PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of UTF-8 plaintext encrypt to 16
		// bytes, and exactly 16 bytes encrypt to 32.
		byte[] plainTextBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
		// Base64.DEFAULT breaks long output into lines and ends it with a newline. Decrypt's
		// DEFAULT decoding accepts that whitespace.
		return Base64.encodeToString(plainTextBytes, Base64.DEFAULT);
	}
		
}
