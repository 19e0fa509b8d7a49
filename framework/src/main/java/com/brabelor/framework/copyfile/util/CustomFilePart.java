/*
 * Extends the commons-httpclient FilePart so that the part name and file name in the
 * Content-Disposition header are written as UTF-8 bytes. Non-ASCII names, such as Chinese file
 * names, then reach the server unchanged.
 */
package com.brabelor.framework.copyfile.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.httpclient.methods.multipart.FilePart;

/** A multipart file part whose Content-Disposition file name is written in UTF-8. */
public class CustomFilePart extends FilePart {

	public CustomFilePart(String fileName, File file) throws FileNotFoundException {
		super(fileName, file);
	}

	@Override
	protected void sendDispositionHeader(OutputStream out) throws IOException {
		// The header has the same order as the base class writes it: the disposition prefix, the
		// quoted part name, then the quoted file name if there is one.
		out.write(CONTENT_DISPOSITION_BYTES);
		out.write(QUOTE_BYTES);
		out.write(getName().getBytes(StandardCharsets.UTF_8));
		out.write(QUOTE_BYTES);
		String fileName = getSource().getFileName();
		// With no source file name, the filename parameter is left out of the header.
		if (fileName != null) {
			out.write("; filename=".getBytes(StandardCharsets.US_ASCII));
			out.write(QUOTE_BYTES);
			out.write(fileName.getBytes(StandardCharsets.UTF_8));
			out.write(QUOTE_BYTES);
		}
	}
}
