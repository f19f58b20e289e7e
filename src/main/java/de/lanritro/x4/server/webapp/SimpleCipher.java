/*
 * Encrypts and decrypts strings with AES-GCM under a key hashed from the server secret. cipher
 * picks the direction and turns every GeneralSecurityException into IllegalArgumentException, so
 * callers handle only unchecked errors. Each encryption draws a fresh IV, so the same text
 * encrypts differently on every call.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.x4.server.auth.SecretProvider;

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
 * Reversible encryption of short texts, e.g. the X4 token carried in the claim "token" of a web
 * app JWT. AES-GCM with a key derived (SHA-256) from the server secret of {@link SecretProvider};
 * the result is Base64 of a random IV followed by the cipher text, so it can travel as a string.
 */
public class SimpleCipher {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	/**
	 * 12 bytes is the IV size recommended for GCM, and decrypt reads exactly this many bytes back
	 * from the front.
	 */
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;
	private static final SecureRandom RANDOM = new SecureRandom();

	public enum Mode {
		ENCRYPT, DECRYPT
	}

	/**
	 * A null text gives null. Decrypting a text that was not made with the same server secret
	 * throws IllegalArgumentException.
	 */
	public String cipher(String text, Mode mode) {
		if (text == null) {
			return null;
		}
		try {
			return mode == Mode.ENCRYPT ? encrypt(text) : decrypt(text);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("The text cannot be " + (mode == Mode.ENCRYPT ? "encrypted" : "decrypted"), e);
		}
	}

	private String encrypt(String text) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		// The layout is IV, then cipher text with its 16-byte tag. For example, "abc" gives 12 + 3
		// + 16 = 31 bytes, which Base64 turns into 44 characters.
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
	}

	private String decrypt(String text) throws GeneralSecurityException {
		byte[] data = Base64.getDecoder().decode(text);
		if (data.length < IV_LENGTH) {
			throw new IllegalArgumentException("The text is too short to be decrypted");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		// A wrong key or altered text fails the tag check in doFinal, which cipher reports as
		// IllegalArgumentException.
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	/**
	 * SHA-256 always yields 32 bytes, so the key is AES-256. It is derived anew on each call, and
	 * a changed server secret leaves older texts undecryptable.
	 */
	private static SecretKeySpec key() throws GeneralSecurityException {
		byte[] hash = MessageDigest.getInstance("SHA-256")
				.digest(SecretProvider.INSTANCE.getServerSecret().getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(hash, "AES");
	}
}
