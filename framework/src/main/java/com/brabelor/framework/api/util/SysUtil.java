package com.brabelor.framework.api.util;

import java.math.BigDecimal;

/** Type checks of the DAOs. */
public final class SysUtil {

	private SysUtil() {
	}

	/** Whether a property of that type is stored in a column: primitives and their wrappers, text, numbers, dates. */
	public static boolean isBaseType(Class<?> type) {
		return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| type == Character.class || type == BigDecimal.class || java.util.Date.class.isAssignableFrom(type);
	}

	/** The request body as text (UTF-8), uncompressed where the client sent it compressed (StringUtil.compress). */
	public static String getBytesStringFromClient(javax.servlet.http.HttpServletRequest request) throws java.io.IOException {
		java.io.InputStream in = request.getInputStream();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) >= 0;) {
			out.write(buf, 0, n);
		}
		return StringUtil.uncompress(new String(out.toByteArray(), "UTF-8"));
	}

	/** The request body's bytes. */
	public static byte[] getBytesFromClient(javax.servlet.http.HttpServletRequest request) throws java.io.IOException {
		return org.apache.commons.io.IOUtils.toByteArray(request.getInputStream());
	}
}
