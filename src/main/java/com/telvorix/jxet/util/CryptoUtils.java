/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns Base64 text, and
 * decryptDes reverses it. Both methods build the same eight-byte IV and take the key from the
 * first eight bytes of the key string, so text from encryptDes decrypts only with decryptDes and
 * the same key.
 */
package com.telvorix.jxet.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类
 */
public final class CryptoUtils {


	/**
	 * DES加密
	 * 
	 * @param src
	 *            : 需要加密的字符串
	 * @param key
	 *            : 加密的KEY
	 * @return 加密后的字符串 Base64加密
	 */
	public static String encryptDes ( String src , String key)
			throws InvalidAlgorithmParameterException , InvalidKeyException ,
			NoSuchAlgorithmException , BadPaddingException ,
			IllegalBlockSizeException , NoSuchPaddingException {
		// 向量
		byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		// Must equal the IV in decryptDes, because CBC decryption with a different IV garbles the
		// first block.
		IvParameterSpec iv_spec = new IvParameterSpec(iv);
		// 生成密钥key，DES只用前8个字节
		SecretKeySpec key_spec = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
		// 设置密钥的加密模式 + iv偏移量的方式
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// 初始化为加密模式
		cipher.init(Cipher.ENCRYPT_MODE, key_spec, iv_spec);

		// Padding rounds the ciphertext up to a multiple of eight bytes, so a 5-byte input becomes
		// one 8-byte block before Base64.
		return Base64Utils.encodeBase64(cipher.doFinal(src.getBytes()));
	}

	/**
	 * DES解密
	 * 
	 * @param src
	 *            : 需要解密的字符串
	 * @param key
	 *            : 解密的KEY
	 * @return 解密后的字符串
	 */
	public static String decryptDes ( String src , String key)
			throws InvalidAlgorithmParameterException , InvalidKeyException ,
			NoSuchAlgorithmException , BadPaddingException ,
			IllegalBlockSizeException , NoSuchPaddingException {
		// Base64解密
		Base64Utils base64 = new Base64Utils();
		byte[] decodeSrc = base64.decodeBase64(src);
		// 向量
		byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		IvParameterSpec iv_spec = new IvParameterSpec(iv);
		// 生成密钥key，DES只用前8个字节
		SecretKeySpec key_spec = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
		// 设置密钥的加密模式 + iv偏移量的方式
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// 初始化为解密模式
		cipher.init(Cipher.DECRYPT_MODE, key_spec, iv_spec);
		byte[] bs = cipher.doFinal(decodeSrc);

		// Decodes with the platform default charset, matching src.getBytes() in encryptDes.
		return new String(bs);
	}
}
