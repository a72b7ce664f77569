/*
 * Encodes byte arrays to standard Base64 text and decodes that text back to bytes. Encoding packs
 * each 3 input bytes into a 24-bit value and splits it into four 6-bit indexes into alphabet. A
 * trailing 1 or 2 bytes is padded with '='. Decoding reverses this through decodeSextet and
 * collects the bytes in a ByteArrayOutputStream.
 */
package com.telvorix.jxet.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64编解码工具类
 */
public final class Base64Utils {

	/**
	 * There are 64 valid Base64 codes.
	 */
	private final static char[] alphabet = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
			'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
			'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '+', '/' };

	/**
	 * Maps one Base64 character to its 6-bit value: 'a' gives 26 and '0' gives 52. '=' counts as 0
	 * so that padded groups can still be combined.
	 */
	private static int decodeSextet(char code) {
		if (code >= 'A' && code <= 'Z')
			return code - 'A';
		if (code >= 'a' && code <= 'z')
			return code - ('a' - 26);
		if (code >= '0' && code <= '9')
			return code - ('0' - 26 - 26);
		switch (code) {
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			return 0;
		default:
			throw new RuntimeException("unexpected code: " + code);
		}
	}

	/**
	 * 将字节数组编码为 BASE64 字符串，
	 */
	public static String encodeBase64(byte[] in) {
		int mark = in.length;
		StringBuffer result = new StringBuffer(mark * 3 / 2);
		int s0, s1, s2, s3;
		int i = 0;
		int lineEnd = 0;
		int displacement = 0;
		// end is the last index where a full 3-byte group can still start. With 7 bytes, end is 4,
		// so groups start at 0 and 3 and one byte is left for the padding branch.
		int end = mark + displacement - 3;
		while (i <= end) {
			int i0 = in[i++] & 0xFF;
			int i1 = in[i++] & 0xFF;
			int i2 = in[i++] & 0xFF;
			int buffer = i0 << 16 | i1 << 8 | i2;
			s0 = buffer >> 18 & 0x3F;
			s1 = buffer >> 12 & 0x3F;
			s2 = buffer >> 6 & 0x3F;
			s3 = buffer & 0x3F;
			result.append(alphabet[s0]);
			result.append(alphabet[s1]);
			result.append(alphabet[s2]);
			result.append(alphabet[s3]);
			// Adds a space after every 15 groups, that is every 60 output characters;
			// decodeToStream skips such whitespace.
			if (lineEnd++ >= 14) {
			    result.append( " " );
				lineEnd = 0;
			}
		}
		if (i == mark + displacement - 2) {
			int i0 = in[i++] & 0xFF;
			int i1 = in[i++] & 0xFF;
			int buffer = i0 << 16 | i1 << 8;
			s0 = buffer >> 18 & 0x3F;
			s1 = buffer >> 12 & 0x3F;
			s2 = buffer >> 6 & 0x3F;
			result.append(alphabet[s0]);
			result.append(alphabet[s1]);
			result.append(alphabet[s2]);
			result.append("=");
		} else if (i == mark + displacement - 1) {
			int i0 = in[i++] & 0xFF;
			int buffer = i0 << 16;
			s0 = buffer >> 18 & 0x3F;
			s1 = buffer >> 12 & 0x3F;
			result.append(alphabet[s0]);
			result.append(alphabet[s1]);
			result.append("==");
		}
		return result.toString();
	}

	/**
	 * Skips characters at or below space, then reads four characters per group. The input must
	 * come in complete groups of four, and decoding stops at the first group that carries '='.
	 */
	private static void decodeToStream(String in, OutputStream str) throws IOException {
		int mark = in.length();
		int ptr = 0;
		end: while (true) { // loop thru 4-byte sequences
			// skip whitespace
			while (ptr < mark && in.charAt(ptr) <= ' ')
				ptr++;
			if (ptr == mark)
				break; // reached end of string
			int s0, s1, s2, s3;
			s0 = decodeSextet(in.charAt(ptr));
			ptr++;
			s1 = decodeSextet(in.charAt(ptr));
			ptr++;
			s2 = decodeSextet(in.charAt(ptr));
			ptr++;
			s3 = decodeSextet(in.charAt(ptr));
			ptr++;
			int buffer = (s0 << 18) + (s1 << 12) + (s2 << 6) + s3;
			str.write(buffer >> 16 & 0xFF);
			// A third character '=' means the group encoded only one byte; a fourth '=' means two.
			if (in.charAt(ptr - 2) == '=')
				break end;
			str.write(buffer >> 8 & 0xFF);
			if (in.charAt(ptr - 1) == '=')
				break end;
			str.write(buffer & 0xFF);
		}
	}

	/**
	 * 将BASE64字符串转化成为字节数组
	 */
	public static byte[] decodeBase64(String value) {
		ByteArrayOutputStream decoded = new ByteArrayOutputStream();
		try {
			decodeToStream(value, decoded);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte[] result = decoded.toByteArray();
		try {
			decoded.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
		return result;
	}
}
