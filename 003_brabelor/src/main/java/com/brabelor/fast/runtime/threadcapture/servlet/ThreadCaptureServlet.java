/*
 * Serves thread capture files for download and runs the background capture threads. init reads
 * capture limits from runtime.properties into the shared Variables fields, then starts a generator
 * thread and an expiry-deletion thread; destroy stops both. A GET or POST names a node by ip and
 * port plus a file name. After validation, the file is streamed from this JVM's per-port capture
 * folder, or relayed over HTTP from a registered remote node, or refused. Every failure ends in
 * ReponseErrorMsg, which sends a 404 with a short text.
 */
package com.brabelor.fast.runtime.threadcapture.servlet;

import com.brabelor.fast.runtime.threadcapture.thread.DeleteExpireCaptureThread;
import com.brabelor.fast.runtime.threadcapture.thread.GenerateCaptureThread;
import com.brabelor.fast.runtime.threadcapture.util.SystemInfo;
import com.brabelor.fast.runtime.threadcapture.util.Util;
import com.brabelor.fast.runtime.threadcapture.util.Variables;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ThreadCaptureServlet extends HttpServlet {
	private static final long serialVersionUID = 4454084246086373971L;
	private Logger logger = LogManager
			.getLogger(ThreadCaptureServlet.class);
	/**
	 * Static fields set in init and read in destroy; destroy assumes init has run.
	 */
	private static DeleteExpireCaptureThread deleteExpireCaptureThread;
	private static GenerateCaptureThread generateCaptureThread;

	@Override
	public void destroy() {
		generateCaptureThread.Stop();
		generateCaptureThread.interrupt();

		deleteExpireCaptureThread.Stop();
		deleteExpireCaptureThread.interrupt();

	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		deleteExpireCaptureThread = new DeleteExpireCaptureThread();
		generateCaptureThread = new GenerateCaptureThread();
		// Configuration is loaded after the threads are built but before either starts, so the
		// Variables values are already set when they begin running.
		loadThreadCaptureConfig();
		deleteExpireCaptureThread.start();
		generateCaptureThread.start();
	}

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		SystemInfo systemInfo = null;
		String ip = request.getParameter("ip");
		String port = request.getParameter("port");
		String fileName = request.getParameter("file");
		boolean caputreLocal = true;
		// Missing parameters become empty strings so the validation below rejects them instead of
		// failing on trim.
		if (ip == null) {
			ip = "";
		}
		if (port == null) {
			port = "";
		}
		if (fileName == null) {
			fileName = "";
		}
		ip = ip.trim();
		port = port.trim();
		fileName = fileName.trim();
		// Rejects an invalid IPv4 address, an invalid port, or a file name shorter than 33
		// characters.
		if (!Util.isValidIPv4(ip) || !Util.isValidPort(port)
				|| fileName.length() < 33) {
			ReponseErrorMsg(
					"dowload thread capture file fail,the parameter is invalid!",
					response);
			logger.error("dowload thread capture file fail,the parameter is invalid!");
			return;
		}

		systemInfo = new SystemInfo();
		try {
			caputreLocal = systemInfo.isLocalPlatFormJVM(ip,
					Integer.valueOf(port));
		} catch (YssRuntimeException ex) {
			logger.log("下载线程快照文件时异常.", ex);
			ReponseErrorMsg("dowload thread capture file fail.", response);
			return;
		}

		// Local files are read from disk; for other nodes, the download is relayed only when
		// isRegisteredNode accepts the node, and otherwise refused.
		if (caputreLocal) {
			// The port string is appended directly to the save path, giving one capture folder per
			// port.
			String captureDir = Variables.THREADCAPTURE_SAVE_PATH + port;
			String filePath = captureDir + File.separator + fileName;
			// Refuses a file name that resolves outside that folder, such as one containing "../".
			if (!isInsideFolder(captureDir, filePath)) {
				ReponseErrorMsg(
						"dowload thread capture file fail,the parameter is invalid!",
						response);
				logger.error("dowload thread capture file fail,the parameter is invalid!");
				return;
			}
			downloadLocalFile(fileName, filePath, response);
		} else if (systemInfo.isRegisteredNode(ip, Integer.valueOf(port))) {
			downloadRemoteFile(ip, port, fileName, response);
		} else {
			ReponseErrorMsg(
					"dowload thread capture file fail,the node is not registered!",
					response);
			logger.error("dowload thread capture file fail,the node is not registered!");
		}

	}

	/**
	 * 判断文件路径是否位于指定目录之下
	 * 
	 * @param folder
	 * @param path
	 * @return
	 * @throws IOException
	 */
	private boolean isInsideFolder(String folder, String path)
			throws IOException {
		String base = new File(folder).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The appended separator keeps a sibling folder from passing: with base "/cap/8080",
		// target "/cap/80801/x" starts with "/cap/8080" but not with "/cap/8080/". A target equal
		// to the base also fails.
		return target.startsWith(base + File.separator);
	}

	/**
	 * 下载远程服务器上的快照文件
	 * 
	 * @param ip
	 * @param port
	 * @param filename
	 * @param response
	 */
	private void downloadRemoteFile(String ip, String port, String filename,
			HttpServletResponse response) {
		// The remote request carries the same ip, port and file parameters; only the file name is
		// URL-encoded.
		String strUrl = "http://" + ip + ":" + port + "/"
				+ YssConstant.YSSUCOBRIDGE_MARK + "/threadcapture?ip=" + ip
				+ "&port=" + port + "&file="
				+ URLEncoder.encode(filename, StandardCharsets.UTF_8);
		InputStream inStream = null;

		try {
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Any status other than 200 is reported as a failure without reading the body.
			if (conn.getResponseCode() == 200) {
				inStream = (InputStream) conn.getContent();
				try {
					byte[] buffer = new byte[4096];
					int readLength = 0;
					// Headers, including the reset, are set only after the remote side answered
					// 200 and before the first byte is written.
					setResponseHeader(response, filename);
					while ((readLength = inStream.read(buffer)) != -1) {
						// Each chunk passes through isCrossSiteScript, and the first readLength
						// bytes of the returned array are written.
						buffer = PreventInjectionUtility
								.isCrossSiteScript(buffer);
						response.getOutputStream().write(buffer, 0, readLength);
					}

				} catch (Exception e) {
					// If bytes were already sent, the response may be committed; the reset in
					// ReponseErrorMsg then throws, and that is only logged.
					logger.log("下载远程服务器上的文件时异常[" + strUrl + "].", e);
					ReponseErrorMsg("download thread capture file fail.",
							response);
					return;
				}
			} else {
				logger.error("下载远程服务器上的文件时异常[" + strUrl + "].");
				ReponseErrorMsg("download thread capture file fail.", response);
			}
		} catch (Exception ex) {
			logger.log("下载远程服务器上的文件时异常[" + strUrl + "].", ex);
			ReponseErrorMsg("download thread capture file fail.", response);
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
			} catch (Exception ex) {
				logger.log("读取下载文件关闭异常.", ex);
			}
		}
	}

	/**
	 * 下载本机上指定的线程快照文件
	 * 
	 * @param filename
	 * @param filepath
	 * @param response
	 */
	private void downloadLocalFile(String filename, String filepath,
			HttpServletResponse response) {
		FileInputStream inStream = null;
		try {
			filepath = PreventInjectionUtility.pathManipulation(filepath);
			File threadCaptureFile = new File(filepath);
			inStream = new FileInputStream(threadCaptureFile);
			byte[] buffer = new byte[4096];
			int readLength = 0;
			// Headers come after the file was opened, so a missing file never produces download
			// headers, only the error text.
			setResponseHeader(response, filename);
			while ((readLength = inStream.read(buffer)) != -1) {
				response.getOutputStream().write(buffer, 0, readLength);
			}
		} catch (Exception ex) {
			logger.log("读取线程快照文件异常.", ex);
			ReponseErrorMsg("download thread capture file fail.", response);
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}

			} catch (Exception ex) {
				logger.log("读取线程快照文件文件关闭时异常.", ex);
			}
		}
	}

	/**
	 * 往响应信息中写入文件名称等响应头
	 * 
	 * @param response
	 * @param fileName
	 */
	private void setResponseHeader(HttpServletResponse response,
			String fileName) {
		try {
			// Discards any earlier status, headers and buffered output before the download headers
			// are set.
			response.reset();
			response.setContentType("application/octet-stream;charset=UTF-8");
			fileName = PreventInjectionUtility.headerManipulation1(fileName);
			response.setHeader("Content-Disposition", "attachment;filename="
					+ fileName);
			response.addHeader("Pragma", "no-cache");
			response.addHeader("Cache-Control", "no-cache");

		} catch (Exception ex) {
			logger.log("下载文件写入响应头异常.", ex);
		}
	}

	/**
	 * 输出错误信息
	 * 
	 * @param fileContent
	 * @param response
	 */
	private void ReponseErrorMsg(String fileContent,
			HttpServletResponse response) {
		try {
			// Resetting first replaces a partly prepared download response with the error text.
			response.reset();
			response.setHeader("Access-Control-Allow-Origin", "*");
			response.setHeader("Access-Control-Allow-Methods",
					"POST, GET, OPTIONS, DELETE");
			response.setHeader("Access-Control-Max-Age", "3600");
			response.setHeader("Access-Control-Allow-Headers",
					"x-requested-with");

			response.setHeader("Cache-Control", "no-cache");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader("expires", -1);
			response.setCharacterEncoding("UTF-8");
			// 404 is set only for a non-empty message; every caller in this class passes one.
			if (!StringUtil.IsNullOrEmpty(fileContent)) {
				response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			}
			response.getWriter().write(fileContent);
		} catch (Exception ex) {
			logger.log("写入下载文件失败信息异常.", ex);
		}

	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doGet(req, resp);

	}

	/**
	 * 加载线程快照参数配置
	 */
	private void loadThreadCaptureConfig() {
		// Reads runtime.properties from the "global" file store path. If the file is absent or
		// unreadable, every Variables value is left unchanged.
		final String RUNTIME_PROPERTIES_FILE_NAME = "runtime.properties";
		final String THREADCAPTURE_KEEP_HOURS = "threadcapture.keep.hours";
		final String THREADCAPTURE_GENERATE_MAX_CPU = "threadcapture.generate.max.cpu";
		final String THREADCAPTURE_GENERATE_MAX_ROM = "threadcapture.generate.max.rom";
		Properties properties = null;
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		String fileName = fileUtil.getFilePath() + RUNTIME_PROPERTIES_FILE_NAME;
		fileName = PreventInjectionUtility.pathManipulation(fileName);
		File file = new File(fileName);
		if (file.exists()) {
			try {
				properties = propertiesUtil.Properties(fileName);
			} catch (Exception e) {
				logger.log("读取{}/{}文件失败.", "global",
						RUNTIME_PROPERTIES_FILE_NAME, e);
				return;
			}
			// 设置最大保留快照时间
			try {
				// Each key is parsed in its own try block, so a bad value for one key does not
				// stop the others. A missing key falls back to "4", which passes the checks and is
				// assigned.
				String hours = properties.getProperty(
						THREADCAPTURE_KEEP_HOURS, "4");
				// A non-integer value or a value below 1 is logged, and the current Variables
				// value is kept.
				if (!StringUtil.isInteger(hours)) {
					logger.error(RUNTIME_PROPERTIES_FILE_NAME + "中"
							+ THREADCAPTURE_KEEP_HOURS + "参数值不是有效的数字，将使用系统默认值"
							+ Variables.THREADCAPTURE_KEEP_HOURS);
				} else {
					int iHours = Integer.valueOf(hours);
					if (iHours < 1) {
						logger.error(RUNTIME_PROPERTIES_FILE_NAME
								+ "中"
								+ THREADCAPTURE_KEEP_HOURS
								+ "参数值不能小于1，将使用系统默认值"
								+ Variables.THREADCAPTURE_KEEP_HOURS);

					} else {
						Variables.THREADCAPTURE_KEEP_HOURS = iHours;
					}
				}

			} catch (Exception e) {
				logger.log("读取{}/{}文件中{}参数失败.", "global",
						RUNTIME_PROPERTIES_FILE_NAME, THREADCAPTURE_KEEP_HOURS,
						e);
			}
			// 设置生成线程快照允许的最大CPU占用
			try {
				String cpu = properties.getProperty(
						THREADCAPTURE_GENERATE_MAX_CPU, "60");
				if (!StringUtil.isInteger(cpu)) {
					logger.error(RUNTIME_PROPERTIES_FILE_NAME + "中"
							+ THREADCAPTURE_GENERATE_MAX_CPU + "参数值不是有效的数字，将使用系统默认值"
							+ Variables.THREADCAPTURE_GENERATE_MAX_CPU);
				} else {
					int iCPU = Integer.valueOf(cpu);
					if (iCPU < 1) {
						logger.error(RUNTIME_PROPERTIES_FILE_NAME + "中"
								+ THREADCAPTURE_GENERATE_MAX_CPU
								+ "参数值不能小于1，将使用系统默认值"
								+ Variables.THREADCAPTURE_GENERATE_MAX_CPU);

					} else {
						// Accepted values are capped at Util.MaxOccupy; a setting above that limit
						// stores Util.MaxOccupy. A missing key defaults to "60" before the cap.
						Variables.THREADCAPTURE_GENERATE_MAX_CPU = Math.min(
								iCPU, Util.MaxOccupy);
					}
				}

			} catch (Exception e) {
				logger.log("读取{}/{}文件中{}参数失败.", "global",
						RUNTIME_PROPERTIES_FILE_NAME,
						THREADCAPTURE_GENERATE_MAX_CPU, e);
			}

			// 设置生成线程快照允许的最大内存占用
			try {
				String rom = properties.getProperty(
						THREADCAPTURE_GENERATE_MAX_ROM, "60");
				if (!StringUtil.isInteger(rom)) {
					logger.error(RUNTIME_PROPERTIES_FILE_NAME + "中"
							+ THREADCAPTURE_GENERATE_MAX_ROM + "参数值不是有效的数字，将使用系统默认值"
							+ Variables.THREADCAPTURE_GENERATE_MAX_ROM);
				} else {
					int iROM = Integer.valueOf(rom);
					if (iROM < 1) {
						logger.error(RUNTIME_PROPERTIES_FILE_NAME + "中"
								+ THREADCAPTURE_GENERATE_MAX_ROM
								+ "参数值不能小于1，将使用系统默认值"
								+ Variables.THREADCAPTURE_GENERATE_MAX_ROM);

					} else {
						// Same rule as the CPU limit: default "60", at least 1, capped at
						// Util.MaxOccupy.
						Variables.THREADCAPTURE_GENERATE_MAX_ROM = Math.min(
								iROM, Util.MaxOccupy);
					}
				}

			} catch (Exception e) {
				logger.log("读取{}/{}文件中{}参数失败.", "global",
						RUNTIME_PROPERTIES_FILE_NAME,
						THREADCAPTURE_GENERATE_MAX_ROM, e);
			}
		}

	}
}
