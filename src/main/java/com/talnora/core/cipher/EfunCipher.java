package com.talnora.core.cipher;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts data before it is stored: AES-128/CBC with a random IV, given back as Base64 of the
 * IV followed by the cipher text.
 */
public class EfunCipher {

	private static final String KEY_SEED = "com.talnora.core.cipher.EfunCipher";

	/** The encrypted text; "" for no data or when encryption fails. */
	public static String encryptEfunData(String data) {
		if (data == null) {
			return "";
		}
		try {
			byte[] key = new byte[16];
			System.arraycopy(MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes("UTF-8")), 0, key, 0, 16);
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(data.getBytes("UTF-8"));
			byte[] out = new byte[iv.length + body.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(body, 0, out, iv.length, body.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
