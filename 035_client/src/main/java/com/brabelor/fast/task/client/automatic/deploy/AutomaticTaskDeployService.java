/*
 * Keeps the plugin folder and the running OSGi framework in step. A bundle's symbolic name serves
 * both as its code and as the base name of its jar in the folder. Install copies each uploaded jar
 * to that name and then installs or updates the bundle. Listing walks the folder and looks up each
 * code among the framework's bundles, uninstall removes both the bundle and the jar, and the query
 * reads the jar back. The framework is reached through YssContextFactory on each call.
 */
package com.brabelor.fast.task.client.automatic.deploy;

import com.brabelor.fast.task.support.automatic.deploy.pojo.AutomaticBundleInfo;
import com.brabelor.fast.task.support.automatic.deploy.service.IAutomaticTaskDeployService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PluginJARUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * 自动化插件部署服务：本执行节点安装、卸载、列出自动化插件bundle，插件jar存于plugins/TASKSCHEDULER_CLIENT
 */
public class AutomaticTaskDeployService implements IAutomaticTaskDeployService {

	private static final String PLUGIN_PATH = "plugins/TASKSCHEDULER_CLIENT";

	@Override
	public List<AutomaticBundleInfo> listBundleInfo() {
		List<AutomaticBundleInfo> list = new ArrayList<AutomaticBundleInfo>();
		// listFiles gives null when the folder does not exist, and the loop treats that as empty.
		// Each entry's code is its file name without the extension.
		File[] jars = new File(new FileStorePathUtil(PLUGIN_PATH).getFilePath()).listFiles();
		for (int i = 0; jars != null && i < jars.length; i++) {
			String code = FilenameUtils.getBaseName(jars[i].getName());
			Bundle bundle = getBundle(code);
			AutomaticBundleInfo info = new AutomaticBundleInfo();
			info.setCode(code);
			// A bundle without a Bundle-Name header is shown under its code.
			String name = bundle == null ? null : (String) bundle.getHeaders().get("Bundle-Name");
			info.setName(name == null ? code : name);
			info.setState(bundle == null ? STATE_UNINSTALLED : stateOf(bundle.getState()));
			list.add(info);
		}
		return list;
	}

	@Override
	public HashMap<String, String> install(List<FileTrans> list) throws Exception {
		HashMap<String, String> bundleCodes = new HashMap<String, String>();
		PluginJARUtil pluginJARUtil = new PluginJARUtil();
		for (FileTrans trans : list) {
			String fileName = FilenameUtils.getName(trans.getC_FileName());
			// The check is case-sensitive, and files it skips are left out of the returned map.
			if (!fileName.endsWith(".jar")) {
				continue;
			}
			// its own copy: the deploy admin reads the file it saved under this name in the temp folder after the install
			File tempFile = File.createTempFile("automatic", ".jar");
			try {
			FileUtils.writeByteArrayToFile(tempFile, trans.getB_FileBytes());
			String code = pluginJARUtil.readMFFile(tempFile.getPath(), "Bundle-SymbolicName");
			// A jar without Bundle-SymbolicName is skipped, and the finally below still deletes
			// the temporary file on continue.
			if (code == null) {
				continue;
			}
			// 拷贝到plugins/TASKSCHEDULER_CLIENT，已安装的同名bundle以新文件更新
			File bundleFile = new File(new FileStorePathUtil(PLUGIN_PATH).getFilePath(), FilenameUtils.getName(code) + ".jar");
			FileUtils.copyFile(tempFile, bundleFile);
			Bundle bundle = getBundle(code);
			if (bundle == null) {
				bundle = getContext().installBundle(bundleFile.toURI().toString());
			} else {
				bundle.update(FileUtils.openInputStream(bundleFile));
			}
			// New and updated bundles are both started, and the result maps the uploaded file name
			// to its code. An exception ends the loop and leaves the jars handled before it
			// installed.
			bundle.start();
			bundleCodes.put(trans.getC_FileName(), code);
			} finally {
				FileUtils.deleteQuietly(tempFile);
			}
		}
		return bundleCodes;
	}

	@Override
	public void unInstall(List<String> bundleCodes) {
		for (String code : bundleCodes) {
			Bundle bundle = getBundle(code);
			try {
				// A code with no installed bundle is not an error, and its jar is still deleted.
				if (bundle != null) {
					bundle.uninstall();
				}
			} catch (Exception e) {
				// A failed uninstall stops the loop before this code's jar is deleted and before
				// any later code is handled.
				throw new RuntimeException("卸载" + code + "失败:" + e.getMessage(), e);
			}
			FileUtils.deleteQuietly(new File(new FileStorePathUtil(PLUGIN_PATH).getFilePath(), FilenameUtils.getName(code) + ".jar"));
		}
	}

	@Override
	public FileTrans queryFileByCode(String code) throws Exception {
		File jar = new File(new FileStorePathUtil(PLUGIN_PATH).getFilePath(), FilenameUtils.getName(code) + ".jar");
		if (!jar.exists()) {
			return null;
		}
		FileTrans trans = new FileTrans();
		trans.setC_FileName(jar.getName());
		trans.setB_FileBytes(FileUtils.readFileToByteArray(jar));
		return trans;
	}

	/**
	 * Maps OSGi bundle states to the interface's state constants; any other value,
	 * Bundle.UNINSTALLED included, reads as uninstalled.
	 */
	private static String stateOf(int state) {
		switch (state) {
		case Bundle.ACTIVE:
			return STATE_ACTIVE;
		case Bundle.STARTING:
			return STATE_STARTING;
		case Bundle.STOPPING:
			return STATE_STOPPING;
		case Bundle.RESOLVED:
			return STATE_RESOLVED;
		case Bundle.INSTALLED:
			return STATE_INSTALLED;
		default:
			return STATE_UNINSTALLED;
		}
	}

	private static BundleContext getContext() {
		return YssContextFactory.getInstance().getOsgiContext();
	}

	/**
	 * Scans the bundles and returns the first one whose symbolic name equals the given name, or
	 * null if there is none. The argument must not be null.
	 */
	private static Bundle getBundle(String symbolicName) {
		for (Bundle bundle : getContext().getBundles()) {
			if (symbolicName.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		return null;
	}
}
