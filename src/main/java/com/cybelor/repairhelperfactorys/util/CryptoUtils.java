/*
 * Encrypts text with a key derived from a passphrase and returns Base64, so the result can travel
 * as text.
 */
package com.cybelor.repairhelperfactorys.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	/** AES with the first 16 bytes of the key's SHA-256, as Base64. */
	public static String encrypt(String plain, String key) throws Exception {
		// SHA-256 of the passphrase's UTF-8 bytes gives 32 bytes. Keeping the first 16 makes an
		// AES-128 key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		// ECB uses no IV, so equal input and key always give equal output. PKCS5 padding rounds
		// the data up to whole 16-byte blocks.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
