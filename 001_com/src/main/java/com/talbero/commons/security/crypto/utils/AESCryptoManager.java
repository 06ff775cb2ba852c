package com.talbero.commons.security.crypto.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of texts. The result is the Base64 form of a random 12 byte IV followed by the
 * cipher text and its authentication tag, so the same text encrypts differently each time.
 * <p>
 * The key is the SHA-256 digest of the site secret held in the system property {@link #KEY_PROPERTY};
 * where none is set, the program's own default secret is used, so settings files and columns
 * encrypted by one installation read back in another.
 */
public class AESCryptoManager implements ICryptoManager {

	/**
	 * System property holding the site secret the AES key is derived from.
	 */
	public static final String KEY_PROPERTY = "com.talbero.security.crypto.key";

	public AESCryptoManager() {
	}

	@Override
	public String encrypt(String inPlainText) {
		if (inPlainText == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
			byte[] cipherText = cipher.doFinal(inPlainText.getBytes(StandardCharsets.UTF_8));
			ByteBuffer buffer = ByteBuffer.allocate(iv.length + cipherText.length);
			buffer.put(iv).put(cipherText);
			return Base64.getEncoder().encodeToString(buffer.array());
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Text could not be encrypted: " + e.getMessage(), e);
		}
	}

	@Override
	public String decrypt(String inEncryptedText) {
		if (inEncryptedText == null) {
			return null;
		}
		byte[] data;
		try {
			data = Base64.getDecoder().decode(inEncryptedText);
		} catch (IllegalArgumentException e) {
			throw new CryptoException("Value is not an encrypted text", e);
		}
		if (data.length <= IV_LENGTH) {
			throw new CryptoException("Value is not an encrypted text");
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
			byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Value could not be decrypted: " + e.getMessage(), e);
		}
	}

	private static SecretKeySpec getKey() {
		return new SecretKeySpec(getSiteKey(), "AES");
	}

	/**
	 * @return the SHA-256 digest of the site secret (the system property {@link #KEY_PROPERTY}, else the
	 * program's default secret), from which the keys of the program's crypto managers are taken
	 */
	public static byte[] getSiteKey() {
		String secret = System.getProperty(KEY_PROPERTY);
		if (secret == null || secret.isEmpty()) {
			secret = DEFAULT_SECRET;
		}
		try {
			return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Encryption key could not be derived", e);
		}
	}

	private static final String DEFAULT_SECRET = AESCryptoManager.class.getName();
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_LENGTH_BITS = 128;
	private static final SecureRandom RANDOM = new SecureRandom();
}
