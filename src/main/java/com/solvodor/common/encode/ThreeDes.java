/*
 * Encrypts and decrypts text with Triple DES in ECB mode under one fixed key; encryptMode turns
 * UTF-8 text into Base64 ciphertext and decryptMode reverses it.
 */
package com.solvodor.common.encode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加解密，与服务端通讯的报文编码：UTF-8文本经DESede加密后以Base64文本传输
 */
public class ThreeDes {
	private static final String ALGORITHM = "DESede";
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
	/** 24字节密钥 */
	private static final byte[] KEY = "solvodor-magazine-key-24".getBytes(StandardCharsets.UTF_8);

	/**
	 * 加密
	 * 
	 * @param src 明文
	 * @return Base64密文，失败返回null
	 */
	public static String encryptMode(String src) {
		try {
			SecretKey deskey = new SecretKeySpec(KEY, ALGORITHM);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			// PKCS5 padding rounds up to 8-byte blocks, so 5 UTF-8 bytes give 8 cipher bytes and
			// 12 Base64 characters, while 8 bytes give 16 and 24.
			return Base64.getEncoder().encodeToString(cipher.doFinal(src.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, a null src included, is printed and becomes null, so callers must check the
		// result.
		return null;
	}

	/**
	 * 解密
	 * 
	 * @param src Base64密文
	 * @return 明文，失败返回null
	 */
	public static String decryptMode(String src) {
		try {
			SecretKey deskey = new SecretKeySpec(KEY, ALGORITHM);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(src)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
