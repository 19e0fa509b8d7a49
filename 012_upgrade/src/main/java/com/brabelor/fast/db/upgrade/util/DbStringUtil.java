package com.brabelor.fast.db.upgrade.util;

/**
 * 按数据库字节长度处理字符串：ASCII 字符算 1 个字节，其余字符算 2 个字节（ZHS16GBK 的存储长度）。
 */
public class DbStringUtil {

	private static int byteLen(char c) {
		return c < 0x80 ? 1 : 2;
	}

	/**
	 * 字符串的字节长度，null 为 0
	 */
	public static int length(String str) {
		if (str == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < str.length(); i++) {
			len += byteLen(str.charAt(i));
		}
		return len;
	}

	/**
	 * 按字节位置截取 [begin, end)，跨越边界的字符不取
	 */
	public static String substring(String str, int begin, int end) {
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		for (int i = 0; i < str.length() && pos < end; i++) {
			char c = str.charAt(i);
			int next = pos + byteLen(c);
			if (pos >= begin && next <= end) {
				sb.append(c);
			}
			pos = next;
		}
		return sb.toString();
	}
}
