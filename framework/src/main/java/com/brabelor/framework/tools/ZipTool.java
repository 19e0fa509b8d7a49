package com.brabelor.framework.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.brabelor.framework.api.util.ZipUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** Zip files in transit. */
public class ZipTool {

	/** Writes the bytes of a transferred zip to that path. */
	public static void parseFileTrans2Zip(FileTrans fileTrans, String filePath) throws IOException {
		File file = new File(filePath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(fileTrans.getB_FileBytes());
		}
	}

	/** Unpacks the zip into the folder. */
	public static void UnZip(String zipFile, String folder) throws Exception {
		ZipUtil.unzip(new File(zipFile), new File(folder));
	}

	/** Packs the files into one zip, each under its own name. */
	public static boolean Zip(java.util.List<String> files, String zipFile) throws IOException {
		return Zip(files, zipFile, false);
	}

	/**
	 * Packs the files into one zip (each under its own name); true when the zip was written. The
	 * flag is taken for the callers' sake and changes nothing here.
	 */
	public static boolean Zip(java.util.List<String> files, String zipFile, boolean flag) throws IOException {
		File zip = new File(zipFile);
		if (zip.getParentFile() != null) {
			zip.getParentFile().mkdirs();
		}
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : files) {
				File file = new File(name);
				out.putNextEntry(new java.util.zip.ZipEntry(file.getName()));
				java.nio.file.Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		}
		return true;
	}

	/** A zip file as a FileTrans (its name and bytes). */
	public static FileTrans parseZip2FileTrans(String zipFile) throws IOException {
		java.io.File file = new java.io.File(zipFile);
		FileTrans trans = new FileTrans();
		trans.setC_FileName(file.getName());
		trans.setB_FileBytes(java.nio.file.Files.readAllBytes(file.toPath()));
		return trans;
	}
}
