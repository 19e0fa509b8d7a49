/*
 * Detects a file's charset with jchardet: chunks are checked for ASCII until one is not, then fed
 * to the detector, whose callback or probable list gives the name.
 */
package com.brabelor.framework.util.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsPSMDetector;

/** The character set of a text file, as jchardet detects it; null where it finds none. */
public final class CharsetDetectorUtil {

	private CharsetDetectorUtil() {
	}

	public static String getCharsetName(File file) throws IOException {
		// A one-slot array, since the lambda may only capture an effectively final local.
		final String[] found = new String[1];
		nsDetector detector = new nsDetector(nsPSMDetector.ALL);
		detector.Init(charset -> found[0] = charset);
		boolean ascii = true;
		byte[] buf = new byte[4096];
		try (InputStream in = Files.newInputStream(file.toPath())) {
			int n;
			boolean done = false;
			while ((n = in.read(buf)) > 0 && !done) {
				if (ascii) {
					// Skipped once false, so a single non-ASCII chunk settles that the file is not
					// ASCII.
					ascii = detector.isAscii(buf, n);
				}
				if (!ascii) {
					done = detector.DoIt(buf, n, false);
				}
			}
		}
		detector.DataEnd();
		if (ascii) {
			return "ASCII";
		}
		if (found[0] == null) {
			String[] probable = detector.getProbableCharsets();
			return probable.length > 0 && !"nomatch".equals(probable[0]) ? probable[0] : null;
		}
		return found[0];
	}
}
