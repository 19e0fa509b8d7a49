package com.brabelor.platform.support.resource.template;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * The template files in transit: an uploaded template is staged in the file store's temp folder
 * (temp/template/) under its code and suffix until its row takes the content, and a downloaded one
 * is written there.
 */
public class TemplateManager {

	private static final TemplateManager INSTANCE = new TemplateManager();

	public static TemplateManager newInstance() {
		return INSTANCE;
	}

	/** Writes the template's content as its staged file; answers the file's path. */
	public String saveFile(String code, String suffix, byte[] bytes) throws IOException {
		File file = stagedFile(code, suffix);
		Files.write(file.toPath(), bytes);
		return file.getPath();
	}

	/** The content of the template's staged file. */
	public byte[] readFile(String code, String suffix) throws IOException {
		return Files.readAllBytes(stagedFile(code, suffix).toPath());
	}

	/** Deletes the template's staged file; false where there was none. */
	public boolean deleteTempFile(String code, String suffix) {
		return stagedFile(code, suffix).delete();
	}

	/** Stages an uploaded file (named code + suffix by the client). */
	public boolean upload(FileTrans file) throws IOException {
		return write(new File(folder(), new File(file.getC_FileName()).getName()), file);
	}

	/** Puts an uploaded file into that folder of the file store. */
	public boolean upload(String folder, FileTrans file) throws IOException {
		File dir = new File(new FileStorePathUtil(folder).getFilePath());
		return write(new File(dir, new File(file.getC_FileName()).getName()), file);
	}

	private static boolean write(File target, FileTrans file) throws IOException {
		if (file.getB_FileBytes() == null) {
			return false;
		}
		Files.write(target.toPath(), file.getB_FileBytes());
		return true;
	}

	private static File folder() {
		File dir = new File(new FileStorePathUtil().getFastTempDir(), "template");
		dir.mkdirs();
		return dir;
	}

	private static File stagedFile(String code, String suffix) {
		String ext = suffix == null || suffix.isEmpty() || suffix.startsWith(".") ? suffix : "." + suffix;
		return new File(folder(), code + (ext == null ? "" : ext));
	}
}
