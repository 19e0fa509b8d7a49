/*
 * Installs and starts a deployment client on a remote server over SSH, and reads state and startup
 * reports from servers that are already deployed. pushEmptyClientWarAndStart chains three steps:
 * pushEmptyClientWar uploads a license and a renamed copy of a locally stored empty war,
 * pushDeployConfig uploads a generated deploy.properties, and startTomcatBySsh writes and uploads
 * a start script and runs it. Each step opens and closes its own SSH session from the server's SSH
 * config. The read side uses getServerState, which checks the startup-state map in the shared
 * DeployContext before calling the server's /getState endpoint.
 */
package com.brabelor.fast.deploy.server.deploy.service.impl;

import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.service.IDeployService;
import com.brabelor.fast.deploy.server.deploy.utils.DeployURLUtil;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.server.service.ServerService;
import com.brabelor.fast.deploy.server.ssh.SshUtil;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.NetUtil;
import com.brabelor.fast.deploy.support.util.HttpUtil;
import com.brabelor.fast.deploy.support.web.annotation.Qualifier;
import com.brabelor.fast.deploy.support.web.annotation.Service;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Public push and start methods report success with the literal string "true" and failure with a
 * readable message instead of throwing, so callers must compare against "true".
 */
@Service
@SuppressWarnings("all")
public class DeployServiceImpl implements IDeployService {

	/**
	 * File name of the empty war, looked up inside the EMPTY_CLIENT_WAR_PATH store directory.
	 */
	private static final String EMPTY_CIELNT_WAR = "emptyClient.war";

	/**
	 * Store-relative directory holding the empty war and the license; it also gets one
	 * subdirectory per server code for generated start scripts, renamed wars and
	 * deploy.properties.
	 */
	private static final String EMPTY_CLIENT_WAR_PATH = "/deploy/client/";

	/**
	 * Path appended after a running server's context to reach the node listing queried by
	 * getNodeZkState.
	 */
	private static final String NODE_ZK_STATE_URL = "ws/com/brabelor/fast/servicecenter/restful/service/INodeInfoRestfulService/node/queryAllNode";

	private static final Logger LOGGER = LogManager.getLogger(DeployServiceImpl.class);

	@Qualifier("com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl")
	private ServerService serverService;

	/**
	 * Setter used to inject the server lookup; getStartReport and getStartReportMail fail on a
	 * null serverService otherwise.
	 */
	public void setServerService(ServerService serverService) {
		this.serverService = serverService;
	}

	/**
	 * 推送部署客户端空的war，并生成start.bat或者start.sh并启动tomcat
	 *
	 * @param serverInfo
	 * @return 推送结果
	 */
	@Override
	public String pushEmptyClientWarAndStart(ServerInfo serverInfo) {
		// pushEmptyClientWar also returns a non-"true" message when Tomcat is already reachable or
		// the war is already present, so in those cases neither config nor start runs.
		String pushResult = pushEmptyClientWar(serverInfo);
		if (!"true".equals(pushResult)) {
			return pushResult;
		}

		// Runs after the war push and before the start. Any status other than "true" is returned
		// as-is, so Tomcat is not started without its config.
		String configResult = pushDeployConfig(serverInfo);
		if (!"true".equals(configResult)) {
			return configResult;
		}

		return startTomcatBySsh(serverInfo);
	}

	/**
	 * Opens its own SSH session, separate from any session the caller holds.
	 */
	private String getRootPath4Openssh(ServerInfo serverInfo) {
		String result = "";
		SshUtil ssh = new SshUtil(serverInfo.getSshCfg());
		try {
			ssh.connect();
			result = ssh.execShell(new String[]{"chdir"});
			if (null == result) {
				return result;
			}
			// Output with only line breaks splits to an empty array, which the length check below
			// catches by returning the raw output.
			String[] resultArray = result.split("\n|\r\n|\r");
			if (resultArray.length < 1) {
				return result;
			}
			// Keeps the text before the first "home" in the last output line, for example
			// "D:\OpenSSH\home\admin" gives "D:\OpenSSH\", which callers prefix to the Tomcat
			// directory.
			return resultArray[resultArray.length - 1].split("home")[0];

		} catch (Exception ex) {
			// Errors are thrown, so callers never concatenate an error message into a path.
			throw new YssRuntimeException("ssh获取openssh的rootpath失败" + ex.getMessage(), ex);
		} finally {
			ssh.close();
		}
	}

	/**
	 * Writes start.sh when os is "linux" and start.bat for any other value, into filePath, and
	 * returns that local file for upload.
	 */
	private File createTomcatCommandFile(String filePath, ServerInfo serverInfo, String os) {
		File file = null;
		String path = serverInfo.getC_TOMCATDIR();

		StringBuilder sb = new StringBuilder();
		if ("linux".equalsIgnoreCase(os)) {
			String path1 = filePath + "/" + "start.sh";
			path1 = PreventInjectionUtility.pathManipulation(path1);
			file = new File(path1);
			sb.append("#!/bin/sh\n");
			sb.append("\n");
			// The Linux script uses the Tomcat directory as configured and appends startup output
			// to test.log in the working directory, which is bin after the cd in startTomcatBySsh.
			sb.append("exec " + path + "/bin/startup.sh >> test.log\n");
		} else {
			// On Windows the configured Tomcat directory is treated as relative to the OpenSSH
			// root, so that root is fetched over a second SSH connection.
			path = getRootPath4Openssh(serverInfo);
			path = path + serverInfo.getC_TOMCATDIR();
			LOGGER.info("windows下tomocat路径为：" + path);
			String path1 = filePath + "/" + "start.bat";
			path1 = PreventInjectionUtility.pathManipulation(path1);
			file = new File(path1);
			sb.append("cd \"" + path + "\\bin\"");
			sb.append("\r\n");
			sb.append("set _EXECJAVA=\r\nset _RUNJAVA=\r\nset _RUNJDB=\r\nset JSSE_OPTS=\r\nset LOGGING_CONFIG=\r\n");
			// start opens a new window titled with the Tomcat path and runs catalina.bat in the
			// foreground there, while exit ends the launching shell.
			sb.append("start \"" + path + "\" cmd /k call catalina.bat run");
			sb.append("\r\nexit");
		}

		if (file != null) {
			//把数据保存到文件中
			OutputStream fos = null;
			ByteArrayInputStream bis = null;
			try {
				// getBytes() uses the platform default charset of the deploy server.
				bis = new ByteArrayInputStream(sb.toString().getBytes());
				fos = new FileOutputStream(file);
				IOUtils.copy(bis, fos);
			} catch (Exception ex) {
				throw new YssRuntimeException("生成ssh命令文件失败,serverInfo:" + serverInfo, ex);
			} finally {
				IOUtils.closeQuietly(bis);
				IOUtils.closeQuietly(fos);
			}
		}

		return file;
	}

	/**
	 * 通过ssh启动tomcat
	 *
	 * @param serverInfo
	 * @return
	 */
	@Override
	public String startTomcatBySsh(ServerInfo serverInfo) {
		String result = "true";
		SshUtil ssh = new SshUtil(serverInfo.getSshCfg());
		try {
			boolean isSshOk = ssh.connect();
			if (!isSshOk) {
				return "服务器" + serverInfo.getC_CODE() + "无法联通ssh：" + serverInfo.getSshCfg().toString();
			}

			// Starting requires the war at <tomcat>/webapps/<context>.war, which
			// pushEmptyClientWar puts there.
			boolean isSuc = ssh.isFileExists(serverInfo.getC_TOMCATDIR() + "/webapps/" + serverInfo.getC_CONTEXT() + ".war");
			if (!isSuc) {
				return "服务器" + serverInfo.getC_CODE() + "，还未部署桩程序，请先到【服务器管理】部署桩程序";
			}

			String osCmd = "uname";
			// Any uname output without "linux" takes the Windows branch, and a null result fails
			// with a NullPointerException that the catch turns into a message.
			String osName = ssh.exec(osCmd);

			String[] cmd = null;
			File shFile = null;
			String cmdFilePath = new FileStorePathUtil(EMPTY_CLIENT_WAR_PATH).getFilePath() + "/";

			if (osName.toLowerCase().contains("linux")) {
				// The script goes into a per-server-code subdirectory, so servers do not overwrite
				// each other's scripts.
				shFile = createTomcatCommandFile(cmdFilePath + "/" + serverInfo.getC_CODE() + "/", serverInfo, "linux");
				cmd = new String[]{"cd " + serverInfo.getC_TOMCATDIR() + "/bin/", "sh ./start.sh"};
			} else {
				shFile = createTomcatCommandFile(cmdFilePath + "/" + serverInfo.getC_CODE() + "/", serverInfo, "windows");
				String openSshRootPath = getRootPath4Openssh(serverInfo);
				String cmdCd = "cd " + openSshRootPath + "/" + serverInfo.getC_TOMCATDIR();
				// The start command expects the uploaded script under bin/ with the same name as
				// the local file, start.bat here.
				String cmdStart = "cmd /c start \"\" \"" + openSshRootPath + "/" + serverInfo.getC_TOMCATDIR() + "/bin/" + shFile.getName() + "\"";
				cmd = new String[]{
						cmdCd,
						cmdStart
				};
			}

			if (shFile != null) {
				// Uploaded into bin so the cd in the command list makes ./start.sh resolve.
				ssh.upload(shFile.getAbsolutePath(), serverInfo.getC_TOMCATDIR() + "/bin/");
			}

			if (cmd != null) {
				LOGGER.info("ssh执行启动的命令为：" + StringUtils.join(cmd, ";"));
				ssh.execShell(cmd);
			}

		} catch (Exception ex) {
			result = "ssh启动tomcat失败" + ex.getMessage();
			return result;
		} finally {
			ssh.close();
		}

		return result;
	}

	/**
	 * 推送部署客户端空的war
	 *
	 * @param serverInfo
	 * @return 推送结果
	 */
	@Override
	public String pushEmptyClientWar(ServerInfo serverInfo) {
		String result = "true";

		// A reachable ip and port counts as an already running client, and nothing is pushed.
		boolean tomcatRunning = NetUtil.test(serverInfo.getC_IP(), serverInfo.getN_PORT());
		if (tomcatRunning) {
			return "serverCode:" + serverInfo.getC_CODE() + ",已经启动并可用，无需再次部署桩程序";
		}

		String emptyClientWarPath = new FileStorePathUtil(EMPTY_CLIENT_WAR_PATH).getFilePath() + "/" + EMPTY_CIELNT_WAR;
		String licensePath = new FileStorePathUtil(EMPTY_CLIENT_WAR_PATH).getFilePath() + "/" + "license.lic";
		emptyClientWarPath = PreventInjectionUtility.pathManipulation(emptyClientWarPath);
		File emptyClientWarFile = new File(emptyClientWarPath);
		licensePath = PreventInjectionUtility.pathManipulation(licensePath);
		File licenseFile = new File(licensePath);
		// Both local source files are checked before any SSH work, so a missing file fails fast
		// with the path it expected.
		if (!emptyClientWarFile.exists() || !emptyClientWarFile.isFile()) {
			return "未在部署服务器找到部署客户端的空war，无法使用ssh推送,正确路径应该为：" + emptyClientWarPath;
		}
		if (!licenseFile.exists() || !licenseFile.isFile()) {
			return "未在部署服务器找到部署客户端的通用license文件，无法使用ssh推送,正确路径应该为：" + licensePath;
		}

		SshUtil ssh = new SshUtil(serverInfo.getSshCfg());
		try {
			boolean isSshOk = ssh.connect();
			if (!isSshOk) {
				result = "服务器" + serverInfo.getC_CODE() + "无法联通ssh：" + serverInfo.getSshCfg().toString();
				return result;
			}

			boolean isSuc = ssh.isDirExists(serverInfo.getC_TOMCATDIR());
			if (!isSuc) {
				return "部署客户端的tomcat安装目录" + serverInfo.getC_TOMCATDIR() + "不存在，需要部署客户端已经拥有tomcat环境，请核对";
			}

			boolean isFileExisted = ssh.isFileExists(serverInfo.getC_TOMCATDIR() + "/webapps/" + serverInfo.getC_CONTEXT() + ".war");
			if (!isFileExisted) {
				// The license is uploaded before the war, and only when the war is absent, so an
				// existing deployment is left untouched.
				ssh.upload(licensePath, serverInfo.getC_TOMCATDIR() + "/webapps/YSS_APP/global/");
				// Copies the generic war to <code>/<context>.war so the uploaded file carries the
				// context name that startTomcatBySsh checks for.
				String path = emptyClientWarFile.getParent() + "/" + serverInfo.getC_CODE() + "/" + serverInfo.getC_CONTEXT() + ".war";
				path = PreventInjectionUtility.pathManipulation(path);
				File tempFile = new File(path);
				FileUtil.copyFile(emptyClientWarFile, tempFile, true);
				ssh.upload(tempFile.getAbsolutePath(), serverInfo.getC_TOMCATDIR() + "/webapps/");  //把本地文件上传到远程机器制定目录，这个在上面连接SSH的时候就已经连接好了。
			} else {
				return "serverCode:" + serverInfo.getC_CODE() + ",已经拥有桩程序，无需再次部署桩程序";
			}
		} catch (Exception ex) {
			result = "推送部署客户端空war失败" + ex.getMessage();
			return result;
		} finally {
			ssh.close();
		}

		return result;
	}

	/**
	 * 推送部署的配置deploy.properties文件
	 *
	 * @param serverInfo
	 * @return 推送结果
	 */
	@Override
	public String pushDeployConfig(ServerInfo serverInfo) {
		String result = "true";
		SshUtil ssh = new SshUtil(serverInfo.getSshCfg());
		try {
			boolean isSshOk = ssh.connect();
			if (!isSshOk) {
				return "服务器" + serverInfo.getC_CODE() + "无法联通ssh：" + serverInfo.getSshCfg().toString();
			}
			// An existing remote deploy.properties is kept, and the method reports success without
			// uploading.
			boolean isFileExisted = ssh.isFileExists(serverInfo.getC_TOMCATDIR() + "/webapps/YSS_APP/deploy/deploy.properties");
			if (isFileExisted) {
				return result;
			}
			String deployFilePath = new FileStorePathUtil(EMPTY_CLIENT_WAR_PATH).getFilePath() + "/";
			String path = deployFilePath + "/" + serverInfo.getC_CODE() + "/" + "deploy.properties";
			path = PreventInjectionUtility.pathManipulation(path);
			File deployPropsFile = new File(path);
			// A local file already generated for this server code is reused as-is and is not
			// rewritten.
			if (!deployPropsFile.exists()) {
				FileOutputStream fos = null;
				try {
					Properties properties = new Properties();

					//本地服务启动ip及端口
					properties.setProperty("server", BaseController.localIpShare + ":" + BaseController.localPortShare);

					//服务所在的local ip及端口
					properties.setProperty("local", serverInfo.getC_IP() + ":" + serverInfo.getN_PORT());

					properties.setProperty("waitServer", "true");

					properties.setProperty("isDeployServer", "false");

					fos = new FileOutputStream(deployPropsFile);
					// properties.store writes with its own escaping and a timestamp line after the
					// empty comment.
					properties.store(fos, "");
				} catch (Exception ex) {
					return "推送deploy.properties失败:" + ex.getMessage();
				} finally {
					IOUtils.closeQuietly(fos);
				}
			}
			ssh.upload(deployPropsFile.getAbsolutePath(), serverInfo.getC_TOMCATDIR() + "/webapps/YSS_APP/deploy/");  //把本地文件上传到远程机器制定目录，这个在上面连接SSH的时候就已经连接好了。
		} catch (Exception ex) {
			result = "推送deploy.properties失败" + ex.getMessage();
			return result;
		} finally {
			ssh.close();
		}

		return result;
	}

	/**
	 * Returns the default unreachable text when the ip and port fail NetUtil.test, a cached
	 * start-phase state if the shared map has one for "ip:port", otherwise the /getState response
	 * or a failure message.
	 */
	private String getServerState(DeployServerInfo deployServerInfo) {
		String state = "无法连接，服务器未启动";
		String key = deployServerInfo.getC_IP() + ":" + deployServerInfo.getN_PORT();
		if (NetUtil.test(deployServerInfo.getC_IP(), deployServerInfo.getN_PORT())) {
			//取server启动过程的状态
			synchronized (DeployContext.getInstance()) {
				if (DeployContext.getInstance().getDeloyStartState().containsKey(key)) {
					state = DeployContext.getInstance().getDeloyStartState().get(key);
					return state;
				}
			}
			String url = DeployURLUtil.getBaseUrl(deployServerInfo) + "/getState";
			try {
				state = NetUtil.sendGet(url, 1000);
			} catch (Exception e) {
				state = "获取失败：" + e.getMessage();
			}
		}
		return state;
	}

	/*
	从服务注册获取zk节点信息
	 */
	@Override
	public List<Map<String, String>> getNodeZkState() {
		List<Map<String, String>> zkNodeInfo = new ArrayList<>();
		String restfulUrl = "";
		List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig().getDeployServerInfoList();
		if (null != deployServerInfoList) {
			// Only the first FAST server whose state is "启动完成" is used; later servers are not
			// queried.
			for (DeployServerInfo dsi : deployServerInfoList) {
				if (!dsi.getProductLineList().contains(ProductLine.FAST)) {
					continue;
				}
				if (getServerState(dsi).equals("启动完成")) {
					restfulUrl += "http://" + dsi.getC_IP() + ":" + dsi.getN_PORT() + "/" + dsi.getServerInfo().getC_CONTEXT() + "/" + NODE_ZK_STATE_URL;
					break;
				}
			}
		}
		if (!StringUtils.isEmpty(restfulUrl)) {
			//发送请求，获取zk节点数据
			try {
				String result = HttpUtil.rest(restfulUrl);
				Map<String, Object> mapResult = JsonUtil.toMap(result, String.class, Object.class);
				if (!MapUtils.isEmpty(mapResult) && mapResult.containsKey("data")) {
					// The "data" value is cast unchecked, so its element types depend on what
					// JsonUtil produced.
					zkNodeInfo = (List<Map<String, String>>) mapResult.get("data");
				}
			} catch (Exception e) {
				// Failures are only logged, and the caller gets the empty list as if no nodes
				// existed.
				LOGGER.error("获取zk节点信息失败", e);
			}
		}
		return zkNodeInfo;
	}

	/**
	 * 启动上报对外输出接口
	 */
	@Override
	public String getStartReport(String serverCode) {
		String ri = null;
		// An empty server code returns null without any lookup.
		if (StringUtils.isNotEmpty(serverCode)) {
			ServerInfo si = this.serverService.queryByCode(serverCode);
			if (null == si) {
				return null;
			}
			String reportDataUrl = "http://" + si.getC_IP() + ":" + si.getN_PORT() + "/" + si.getC_CONTEXT() + "/start/data";
			try {
				// An unknown code gives a null dsi, which fails inside getServerState, gets logged
				// below, and yields null.
				DeployServerInfo dsi = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode);
				if ("启动完成".contentEquals(getServerState(dsi))) {
					ri = HttpUtil.get(reportDataUrl);
					// An HTML response is treated as a missing report and turned into an empty
					// string, unlike the null returned for unknown or not-started servers.
					if (ri.startsWith("<html")) {//静态资源不存在
						ri = "";
					}
				} else {
					LOGGER.info("服务器：{}不是启动完成状态，不收集启动报告", dsi.getC_SERVER_CODE());
					return null;
				}
			} catch (Exception e) {
				LOGGER.error("读取启动报告出错,服务器为：" + serverCode, e);
			}
		}
		return ri;
	}

	@Override
	public String getStartReportMail(String serverCode) {
		String ri = null;
		if (StringUtils.isNotEmpty(serverCode)) {
			ServerInfo si = this.serverService.queryByCode(serverCode);
			if (null == si) {
				return null;
			}
			String reportDataUrl = "http://" + si.getC_IP() + ":" + si.getN_PORT() + "/" + si.getC_CONTEXT() + "/start/data/mail";
			try {
				DeployServerInfo dsi = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode);
				if ("启动完成".contentEquals(getServerState(dsi))) {
					ri = HttpUtil.get(reportDataUrl, "gbk");
					if (ri.startsWith("<html")) {//静态资源不存在
						ri = "";
					}
				} else {
					LOGGER.info("服务器：{}不是启动完成状态，不收集启动报告", dsi.getC_SERVER_CODE());
					return null;
				}
			} catch (Exception e) {
				LOGGER.error("读取启动报告出错,服务器为：" + serverCode, e);
			}
		}
		return ri;
	}
}
