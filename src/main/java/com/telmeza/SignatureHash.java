package com.telmeza;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class SignatureHash {
	private SignatureHash() {
	}

	/** Lower-case hex of the MD5 digest of the signature bytes. */
	static String hash(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
