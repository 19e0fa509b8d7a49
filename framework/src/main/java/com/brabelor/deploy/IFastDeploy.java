package com.brabelor.deploy;

import java.util.List;
import java.util.Map;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** A deployment type's plug-in: the deploy admin installs, lists and uninstalls the type's packages through it. */
public interface IFastDeploy {

	boolean beforeInstall(List<FileTrans> files);

	/** Installs the files; the codes of what was installed, one per file. */
	List<String> install(List<FileTrans> files) throws Exception;

	void afterInstall(List<FileTrans> files, List<String> bundleCodes);

	InstallRs beforeUnInstall(List<String> codes);

	void unInstall(List<String> codes);

	void afterUnInstall(List<String> codes);

	FileTrans queryFileByCode(String code);

	List<FastDeployMetaInfo> list();

	List<String> getBundleCodesByBizCodes(List<String> codes);

	Map<String, String> getBizCodesByBundleCodes(List<String> bundleCodes);

	FastDeployConfig getConfig();

	void setConfig(FastDeployConfig config);
}
