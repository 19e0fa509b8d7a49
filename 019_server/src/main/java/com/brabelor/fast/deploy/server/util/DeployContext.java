/*
 * Process-wide singleton that holds the deploy server's shared state. This covers the deploy way,
 * per-install devops flags and server lists, the bundle context, the operation state, error
 * messages per product line and the deploy configuration stored as JSON in config.db. getConfig
 * loads that file lazily, and updateConfig rereads it and migrates the older DeployConfig layout
 * into DeployServerConfig. saveConfig writes the file after taking a timestamped backup and then
 * reloads it. Scalar fields are guarded by the instance lock, while the maps are concurrent and
 * their accessors take no lock.
 */
package com.brabelor.fast.deploy.server.util;

import com.brabelor.fast.deploy.server.deploy.pojo.OperState;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerConfig;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.osgi.framework.BundleContext;

public class DeployContext {

	private final static Logger logger = LogManager.getLogger(DeployContext.class);

	private String deployWay = "manual";

	public synchronized String getDeployWay() {
		return this.deployWay;
	}

	/**
	 * 设置部署方式
	 * @param deployWay
	 * 			部署方式
	 */
	public synchronized void setDeployWay(String deployWay) {
		logger.info("开始设置部署方式：" + deployWay);
		this.deployWay = deployWay;
	}
	
	private ConcurrentHashMap<String, Boolean> isDevopsStarted = new ConcurrentHashMap<String, Boolean>();
	private ConcurrentHashMap<String, List<String>> devposStartServers = new ConcurrentHashMap<String, List<String>>();

	/**
	 * 检查devops部署是否部署完成
	 * 
	 * @param installId
	 * @return
	 */
	public boolean isDevopsComplete(String installId) {
		// The null check guards ConcurrentHashMap.get, which throws on a null key. An unknown id
		// and a stored false both give false.
		return installId != null && this.isDevopsStarted.get(installId) != null && this.isDevopsStarted.get(installId).equals(true);
	}

	/**
	 * 获取devops准备部署的主机列表
	 * 
	 * @param installId
	 * @return
	 */
	public List<String> getDevopsServers(String installId) {
		return this.devposStartServers.get(installId);
	}

	/**
	 * 设置devops部署状态
	 * 
	 * @param installId
	 * @param ok
	 */
	public void setDevopsStarted(String installId, Boolean ok) {
		// ConcurrentHashMap rejects null keys and values, so installId and ok must both be
		// non-null.
		this.isDevopsStarted.put(installId, ok);
	}

	/**
	 * 设置存在的devops服务
	 * 
	 * @param installId
	 * @param servers
	 */
	public void setDevopsServers(String installId, List<String> servers) {
		// The stored list is a synchronized view backed by the caller's list, so changes made
		// through the original reference bypass its lock.
		this.devposStartServers.put(installId, Collections.synchronizedList(servers));
	}

	private DeployContext() {

	}

	private static class InstanceHolder {
		private static final DeployContext INSTANCE = new DeployContext();
	}

	public static DeployContext getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private BundleContext deployServerBundleContext;

	public synchronized BundleContext getDeployServerBundleContext() {
		return this.deployServerBundleContext;
	}

	public synchronized void setDeployServerBundleContext(BundleContext deployServerBundleContext) {
		// Only the first non-null context is kept, and later calls are ignored.
		if (this.deployServerBundleContext == null) {
			this.deployServerBundleContext = deployServerBundleContext;
		}
	}

	private DeployServerConfig config = null;

	public synchronized DeployServerConfig getConfig() {
		// While config.db is absent, unreadable or unusable, config stays null and every call
		// retries the load.
		if (null == this.config) {
			this.updateConfig();
		}
		return this.config;
	}

	/**
	 * 更新部署中心配置到上下文
	 * 
	 */
	public synchronized void updateConfig() {
		FileStorePathUtil util = new FileStorePathUtil("deploy/db");
		String path = util.getFilePath() + "config.db";
		path = PreventInjectionUtility.pathManipulation(path);
		File file = new File(path);
		try {
			// A missing or empty file leaves any config loaded earlier in place.
			if (file.exists() && file.isFile()) {
				String json = FileUtils.readFileToString(file, "utf-8");
				if (!StringUtil.IsNullOrEmpty(json)) {
					try {
						this.config = JsonUtil.toBean(json, DeployServerConfig.class);
						// A parse with no deploy type or no servers is treated as the older
						// layout. If that layout has a deploy type, it is converted, written back
						// in the new layout and used; otherwise config is cleared.
						if (this.config.getDeployType() == null || this.config.getDeployServerInfoList() == null
								|| this.config.getDeployServerInfoList().isEmpty()) {
							DeployConfig deployConfig = JsonUtil.toBean(json, DeployConfig.class);
							if (deployConfig.getDeployType() != null) {
								DeployServerConfig serverConfig = new DeployServerConfig();
								serverConfig.setDeployType(deployConfig.getDeployType());
								serverConfig.setDeployServerInfoList(DeployConfigUtil.config2DeployServerInfoList(deployConfig));
								json = JsonUtil.toString(serverConfig);
								FileUtils.writeStringToFile(file, json, "utf-8");
								this.config = serverConfig;
							}else{
								this.config = null;
							}
						}
					} catch (Exception e) {
						// 兼容老版本的配置
						DeployConfig deployConfig = JsonUtil.toBean(json, DeployConfig.class);
						// Here config holds either the value from before this call or the one just
						// parsed, depending on which step threw. A failure inside this block
						// reaches the outer catch and is only logged.
						if (deployConfig.getDeployType() == null && this.config != null && this.config.getDeployServerInfoList() != null
								&& !this.config.getDeployServerInfoList().isEmpty()) {
							this.config = null;
						}else{
							// Otherwise the old layout is converted, the file is rewritten in the
							// new layout and the result becomes config.
							DeployServerConfig serverConfig = new DeployServerConfig();
							serverConfig.setDeployType(deployConfig.getDeployType());
							serverConfig.setDeployServerInfoList(DeployConfigUtil.config2DeployServerInfoList(deployConfig));
							json = JsonUtil.toString(serverConfig);
							FileUtils.writeStringToFile(file, json, "utf-8");
							this.config = serverConfig;
						}
					}
				}
			}
			if (this.config != null) {
				// tmpDeployType is resynced from each loaded config, which overwrites any value
				// set through setTmpDeployType.
				this.tmpDeployType = this.config.getDeployType();
			}
		} catch (Exception ex) {
			logger.error("更新部署中心配置到上下文出错，上下文", ex);
		}
	}

	private Map<String, String> deloyStartState = new ConcurrentHashMap<String, String>();

	/**
	 * 部署中心启动状态
	 * 
	 * @return
	 */
	public Map<String, String> getDeloyStartState() {
		return this.deloyStartState;
	}

	private DeployType tmpDeployType;

	public synchronized DeployType getTmpDeployType() {
		return this.tmpDeployType;
	}

	public synchronized void setTmpDeployType(DeployType tmpDeployType) {
		this.tmpDeployType = tmpDeployType;
	}

	// 产品线与错误日志的匹配信息
	private Map<String, String> productLineErrorMsgMap = new ConcurrentHashMap<String, String>();

	public Map<String, String> getProductLineErrorMsgMap() {
		return this.productLineErrorMsgMap;
	}
	
	private OperState operState = null;

	public synchronized OperState getOperState() {
		return operState;
	}

	public synchronized void setOperState(OperState operState) {
		this.operState = operState;
	}
	
	private boolean loadEclipsePluginFromServer = false;

	public synchronized boolean isLoadEclipsePluginFromServer() {
		return loadEclipsePluginFromServer;
	}

	public synchronized void setLoadEclipsePluginFromServer(boolean loadEclipsePluginFromServer) {
		this.loadEclipsePluginFromServer = loadEclipsePluginFromServer;
	}

	public synchronized void saveConfig(DeployServerConfig serverConfig) throws DeployException {
		FileStorePathUtil util = new FileStorePathUtil("deploy/db");
		String path = util.getFilePath() + "config.db";
		path = PreventInjectionUtility.pathManipulation(path);
		File file = new File(path);
		// Each save gets its own backup file named with the current milliseconds, and this method
		// does not remove backups.
		String path1 = util.getFilePath() + "config.db.bak." + System.currentTimeMillis();
		path1 = PreventInjectionUtility.pathManipulation(path1);
		File filebak = new File(path1);
		if (file.exists()) {
			try {
				// If the backup cannot be made, the save stops before the original is deleted.
				FileUtil.copyFile(file, filebak, true);
			} catch (Throwable e) {
				throw new DeployException("备份配置失败：" + e.getMessage(), e);
			}
			FileUtils.deleteQuietly(file);
		}
		try {
			FileUtils.write(file, JsonUtil.toString(serverConfig), "utf-8");
			// updateConfig logs its own errors instead of throwing, so the catch below mainly sees
			// write failures.
			DeployContext.getInstance().updateConfig();
		} catch (Throwable e) {
			// On failure, the backup is copied back over config.db and the error is rethrown as
			// DeployException. If the restore also fails, the log names the backup file to rename
			// by hand.
			if (filebak.exists()) {
				try {
					FileUtil.copyFile(filebak, file, true);
				} catch (IOException e1) {
					logger.error("恢复配置失败："+ e.getMessage() +"需要手动恢复文件，请将" + filebak.getAbsolutePath() + "的文件名修改为：config.db !!!!!!", e1);
				}
			}
			throw new DeployException("保存配置失败：" + e.getMessage(), e);
		}
	}
}
