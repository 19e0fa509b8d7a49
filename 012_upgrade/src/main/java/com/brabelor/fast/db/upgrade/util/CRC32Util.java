/*
 * Computes a CRC-32 checksum of a string and returns its unsigned value as a decimal string.
 */
package com.brabelor.fast.db.upgrade.util;

import java.util.zip.CRC32;

public class CRC32Util {

	// 用 threadlocal 保证线程安全，因为CRC32 update 后的 reset 操作是不安全的;
	private static ThreadLocal<CRC32> local = new ThreadLocal<CRC32>() {
		@Override
		protected CRC32 initialValue() {
			return new CRC32();
		}
	};
	static CRC32 util = new CRC32();
	
	public static String getCrc32Value(String text){
		local.get().reset();
		// getBytes uses the platform default charset, so non-ASCII text can give different
		// checksums on JVMs with different encodings.
		local.get().update(text.getBytes());
		return String.valueOf(local.get().getValue());
	}
	
	static String getCrc32Value1(String text){
		util.reset();
		util.update(text.getBytes());
		return String.valueOf(util.getValue());
	}
}
