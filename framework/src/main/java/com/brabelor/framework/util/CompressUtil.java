package com.brabelor.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzip of a text: its UTF-8 bytes compressed, and back from those bytes held one char a byte (ISO-8859-1). */
public class CompressUtil {

	public static byte[] compress(String text) throws IOException {
		// A null text gives an empty array, not the gzip of an empty text.
		if (text == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(text.getBytes("UTF-8"));
		// Closing the gzip stream writes its trailer, so the bytes must be read from out only
		// after this.
		gzip.close();
		return out.toByteArray();
	}

	public static String uncompress(String text) throws IOException {
		if (text == null || text.length() == 0) {
			return text;
		}
		// ISO-8859-1 maps each char from 0 to 255 to the same byte value, which turns a
		// one-char-per-byte string back into the gzip bytes that compress produced.
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(text.getBytes("ISO-8859-1")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			for (int n; (n = in.read(buf)) >= 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), "UTF-8");
	}
}
