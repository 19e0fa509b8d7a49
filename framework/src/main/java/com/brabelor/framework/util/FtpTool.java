package com.brabelor.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import com.brabelor.framework.api.common.co.FtpHostCfg;

/** An FTP session with one host (binary, passive mode). */
public class FtpTool {

	private final FtpHostCfg cfg;
	private final FTPClient client = new FTPClient();

	public FtpTool(FtpHostCfg cfg) {
		this.cfg = cfg;
	}

	/** Connects and logs in (anonymous where no user is set); false where the host refuses the login. */
	public boolean login() throws IOException {
		client.connect(cfg.getHostIp(), cfg.getPort());
		String user = cfg.getUserName() == null ? "anonymous" : cfg.getUserName();
		if (!client.login(user, cfg.getPassword() == null ? "" : cfg.getPassword())) {
			client.disconnect();
			return false;
		}
		client.enterLocalPassiveMode();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		client.setControlEncoding("UTF-8");
		return true;
	}

	public void logout() {
		try {
			if (client.isConnected()) {
				try {
					client.logout();
				} finally {
					client.disconnect();
				}
			}
		} catch (IOException e) {
			// the session ends anyway
		}
	}

	/** Creates each folder of path under base. */
	public void mkdirs(String base, String path) throws IOException {
		String dir = base.endsWith("/") ? base : base + "/";
		for (String part : path.split("/")) {
			if (part.isEmpty()) {
				continue;
			}
			dir += part + "/";
			client.makeDirectory(dir);
		}
	}

	/** Uploads a local file as remotePath/remoteName. */
	public void upload(String localFile, String remotePath, String remoteName) throws IOException {
		try (InputStream in = new FileInputStream(localFile)) {
			if (!client.storeFile(join(remotePath, remoteName), in)) {
				throw new IOException("FTP upload failed: " + client.getReplyString());
			}
		}
	}

	/** Downloads remotePath/fileName into the local folder. */
	public void downFile(String remotePath, String fileName, String localPath) throws IOException {
		new File(localPath).mkdirs();
		try (OutputStream out = new FileOutputStream(new File(localPath, fileName))) {
			if (!client.retrieveFile(join(remotePath, fileName), out)) {
				throw new IOException("FTP download failed: " + client.getReplyString());
			}
		}
	}

	/** The size in bytes of a remote file, as text ("0" where it is missing). */
	public String getFileSize(String path) throws IOException {
		FTPFile file = client.mlistFile(path);
		return String.valueOf(file == null ? 0 : file.getSize());
	}

	public void deleteFile(String remotePath, String fileName) throws IOException {
		client.deleteFile(join(remotePath, fileName));
	}

	private static String join(String path, String name) {
		return path.endsWith("/") ? path + name : path + "/" + name;
	}
}
