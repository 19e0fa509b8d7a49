package com.brabelor.framework.api.util;

import java.io.File;

/**
 * Paths under the platform's file-store root (the YSS_FILE root: the system property
 * {@code YSS_FILE}, else the environment variable of that name, else {@code ./yssfile}).
 */
public class FileStorePathUtil {

	private final String relative;

	public FileStorePathUtil() {
		this("");
	}

	public FileStorePathUtil(String relative) {
		this.relative = relative == null ? "" : relative;
	}

	public static String getYssFile() {
		String root = System.getProperty("YSS_FILE");
		if (StringUtil.IsNullOrEmptyT(root)) {
			root = System.getenv("YSS_FILE");
		}
		if (StringUtil.IsNullOrEmptyT(root)) {
			root = "yssfile";
		}
		return new File(root).getAbsolutePath();
	}

	/** The folder of this server's own OSGi bundles (the launcher's bundle folder). */
	public static String getOSGIBridgeSourcePath() {
		return System.getProperty("OSGI_BRIDGE_SOURCE_PATH");
	}

	/**
	 * The absolute folder, ending with a separator, and the folder is created; where the relative
	 * path names a file (its last part has an extension), the file's path, and its folder is created.
	 */
	public String getFilePath() {
		String path = getFilePathNoMk();
		File f = new File(path);
		(isFile() ? f.getParentFile() : f).mkdirs();
		return path;
	}

	public String getFilePathNoMk() {
		String path = new File(getYssFile(), relative).getAbsolutePath();
		return path.endsWith(File.separator) || isFile() ? path : path + File.separator;
	}

	/** The resource store folder ("resource" under the root), created. */
	public String getResourceMgrStorePath() {
		return new FileStorePathUtil("resource").getFilePath();
	}

	/** The mail-attachment folder ("EmailAttach" under the root), created, ending with a separator. */
	public String getEmailAttachPath() {
		return new FileStorePathUtil("EmailAttach").getFilePath();
	}

	/** The folder (ending with a separator), created when mkdir is true. */
	public String getDeployPath(boolean mkdir) {
		return mkdir ? getFilePath() : getFilePathNoMk();
	}

	private boolean isFile() {
		String last = new File(relative).getName();
		return last.lastIndexOf('.') > 0;
	}

	/** The platform's temporary folder (temp/ under the file root), made where missing, with a trailing separator. */
	public String getFastTempDir() {
		File dir = new File(getYssFile(), "temp");
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/** The container's folder of this relative path (made where missing, with a trailing separator). */
	public String getOSGIContrainerFilePath() {
		return getFilePath();
	}
}
