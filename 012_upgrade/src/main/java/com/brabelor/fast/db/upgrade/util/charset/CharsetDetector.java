/*
 * Works out the character set of a file or stream. A leading byte-order mark is checked first;
 * when none matches, up to a given number of following bytes go to the chardet nsDetector, and its
 * candidates are ranked by a fixed preference list. The result pairs the charset name with the BOM
 * length so a caller can skip those bytes. The found and encoding fields are per-instance state
 * that the detector callback writes during detectCharsets.
 */
package com.brabelor.fast.db.upgrade.util.charset;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.CloseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;

public class CharsetDetector {

	private static final Logger logger = LogManager.getLogger(CharsetDetector.class);

	private boolean found = false;
	private String encoding;

	/**
	 * Opens the file, hands it to the stream overload and closes it afterwards; any failure is
	 * logged and null is returned instead of a result.
	 */
	public ChasetBom detectEncoding(File file, int length) {

		ChasetBom chasetBom = null;

		InputStream is = null;

		try {
			is = new FileInputStream(file);
			chasetBom = detectEncoding(is, length);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		} finally {
			CloseUtil.close(is);
		}

		return chasetBom;
	}

	public ChasetBom detectEncoding(InputStream stream, int length) throws Exception {
		String ret = "";
		// Up to four bytes are consumed here whether or not they form a BOM; bomSize stays 0 when
		// none of the patterns below matches.
		byte[] bom = new byte[4];
		stream.read(bom);
		int bomSize = 0;

		if ((bom[0] == (byte) 0x00) && (bom[1] == (byte) 0x00) && (bom[2] == (byte) 0xFE) && (bom[3] == (byte) 0xFF)) {
			ret = "UTF-32BE";
			bomSize = 4;
		} else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE) && (bom[2] == (byte) 0x00) && (bom[3] == (byte) 0x00)) {
			ret = "UTF-32LE";
			bomSize = 4;
		} else if ((bom[0] == (byte) 0xEF) && (bom[1] == (byte) 0xBB) && (bom[2] == (byte) 0xBF)) {
			ret = "UTF-8";
			bomSize = 3;
		} else if ((bom[0] == (byte) 0xFE) && (bom[1] == (byte) 0xFF)) {
			ret = "UTF-16BE";
			bomSize = 2;
		} else if ((bom[0] == (byte) 0xFF) && (bom[1] == (byte) 0xFE)) {
			ret = "UTF-16LE";
			bomSize = 2;
		}

		if (StringUtil.IsNullOrEmpty(ret)) {
			ret = getCharsetName(stream, length);
		}

		return new ChasetBom(ret, bomSize);
	}

	/**
	 * Picks one name from the detector's candidates in a fixed order: UTF-8 first, then GB18030,
	 * GBK, ASCII and so on. If none of those is present, the first candidate is used unless the
	 * list holds "nomatch", in which case the platform default charset name is returned.
	 */
	private String getCharsetName(InputStream inputStream, int length) throws IOException {
		List<String> detectCharsets = detectCharsets(inputStream, length);

		if (detectCharsets.contains("UTF-8")) {
			return "UTF-8";
		}

		if (detectCharsets.contains("GB18030")) {
			return "GB18030";
		}

		if (detectCharsets.contains("GBK")) {
			return "GBK";
		}

		if (detectCharsets.contains("ASCII")) {
			return "ASCII";
		}

		if (detectCharsets.contains("ISO88591")) {
			return "ISO88591";
		}

		if (detectCharsets.contains("UTF-16BE")) {
			return "UTF-16BE";
		}

		if (detectCharsets.contains("UTF-16LE")) {
			return "UTF-16LE";
		}

		if (detectCharsets.contains("UTF-32BE")) {
			return "UTF-32BE";
		}

		if (detectCharsets.contains("UTF-32LE")) {
			return "UTF-32LE";
		}

		if (!detectCharsets.contains("nomatch")) {
			return detectCharsets.get(0);
		}

		return Charset.defaultCharset().name();
	}

	private List<String> detectCharsets(InputStream inputStream, int length) throws IOException {
		nsDetector det = new nsDetector();

		// Reset before each run because the observer below sets them only when the detector
		// reports a definite match.
		found = false;
		encoding = null;
		det.Init(new nsICharsetDetectionObserver() {
			public void Notify(String charset) {
				CharsetDetector.this.found = true;
				CharsetDetector.this.encoding = charset;
			}
		});

		PushbackInputStream pis = new PushbackInputStream(inputStream);

		byte[] buffer = new byte[1024];
		int len = 0;
		int read = 0;
		boolean done = false;
		do {
			// Reads at most length bytes in chunks of up to 1024. With length 3000 and full reads,
			// the requests are 1024, 1024, 952 and then 0, which ends the loop.
			len = inputStream.read(buffer, 0, Math.min(buffer.length, length - read));
			if (len > 0) {
				read += len;
			}
			if (!done) {
				done = det.DoIt(buffer, len, false);
			}
		} while (len > 0 && !done);
		pis.unread(read);

		det.DataEnd();

		String[] charsetName = null;
		if (found) {
			charsetName = new String[] { encoding };
		} else {
			charsetName = det.getProbableCharsets();
		}

		return Arrays.asList(charsetName);
	}
}
