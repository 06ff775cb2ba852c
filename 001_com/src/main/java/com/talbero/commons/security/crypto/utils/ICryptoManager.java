package com.talbero.commons.security.crypto.utils;

/**
 * Symmetric encryption of short texts such as stored passwords and tokens.
 */
public interface ICryptoManager {

	/**
	 * @return the encrypted form of the text, safe to store as a string
	 * @throws CryptoException if the text cannot be encrypted
	 */
	String encrypt(String inPlainText);

	/**
	 * @return the plain text of a value produced by {@link #encrypt(String)}
	 * @throws CryptoException if the value is not an encrypted text of this manager
	 */
	String decrypt(String inEncryptedText);
}
