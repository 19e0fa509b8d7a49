/*
 * Extracts a zip into a folder and builds a zip from a folder or a single file, using only
 * java.util.zip. unzip resolves each entry's canonical path and refuses any entry that would land
 * outside the target folder, before it creates directories or copies bytes. compress walks the
 * source tree and writes each accepted regular file as an entry. The entry is named by the file's
 * path relative to the base, with forward slashes.
 */
package com.brabelor.framework.api.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unzipping, keeping the entries' paths inside the target folder. */
public final class ZipUtil {

	private ZipUtil() {
	}

	public static void unzip(File zip, File destDir) throws Exception {
		// The trailing separator makes the prefix test match only real children: with root
		// "/data/out/", an entry resolving to "/data/outside/x" fails, though a bare "/data/out"
		// prefix would have let it through.
		String root = destDir.getCanonicalPath() + File.separator;
		try (ZipFile zf = new ZipFile(zip)) {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry e = entries.nextElement();
				File to = new File(destDir, e.getName());
				// A directory entry naming the folder itself, such as "./", canonicalizes to
				// "/data/out"; the added separator turns it into "/data/out/", so it passes.
				if (!(to.getCanonicalPath() + (e.isDirectory() ? File.separator : "")).startsWith(root)) {
					throw new IOException("zip entry outside the folder: " + e.getName());
				}
				if (e.isDirectory()) {
					to.mkdirs();
				} else {
					// A zip may list a file without its directory entries, so parents are created
					// for each file; the parent is never null because to is built under destDir.
					to.getParentFile().mkdirs();
					try (InputStream in = zf.getInputStream(e)) {
						// REPLACE_EXISTING overwrites a file already in the folder instead of
						// failing.
						Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}

	/** Zips a folder's content (or one file) into the zip, keeping the paths below the folder; filter picks the files (null: all). */
	public static void compress(File source, File zip, java.io.FileFilter filter) throws IOException {
		// For a single file the base is its parent, so the entry is just the file name; for a
		// folder the entries leave out the folder's own name.
		final java.nio.file.Path base = source.isDirectory() ? source.toPath() : source.getParentFile().toPath();
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip));
				java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(source.toPath())) {
			for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) paths::iterator) {
				File f = p.toFile();
				if (f.isFile() && (filter == null || filter.accept(f))) {
					// Example: base /src and file /src/a/b.txt give the entry "a/b.txt"; on
					// Windows, a\b.txt becomes a/b.txt.
					out.putNextEntry(new ZipEntry(base.relativize(p).toString().replace(File.separatorChar, '/')));
					Files.copy(p, out);
					out.closeEntry();
				}
			}
		}
	}
}
