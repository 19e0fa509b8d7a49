/*
 * Deploys, removes, lists and serves monitor view packages, each a MonitorView*.zip holding index
 * XML files. install writes every upload into the store directory and unzips each into a folder
 * named after the file. It then parses each extracted file with MonitorConfig, replaces any index
 * with the same app name and code, refreshes the Groovy script cache, and finally inserts all new
 * index records in one batch. Index codes of the form "appName-code" tie the other operations
 * together: unInstall and queryFileByCode split them to find the index, and list emits them as
 * leaf codes under app and group nodes.
 */
package com.brabelor.fast.monitor.deploy.service;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.fast.monitor.core.datasource.pojo.DynamicScirptType;
import com.brabelor.fast.monitor.core.groovy.MonitorGroovyUtil;
import com.brabelor.fast.monitor.deploy.pojo.MonitorConfig;
import com.brabelor.fast.monitor.index.IindexService;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.Zip4jUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class MonitorViewDeployServiceImpl implements IMonitorDeployService {

	private Logger logger = LogManager.getLogger(MonitorViewDeployServiceImpl.class);

	/**
	 * Fetches a service from the factory on every call instead of holding one in a field.
	 */
	private IindexService getIndexService() {
		return YssServiceFactory.getInstance().createService(IindexService.class);
	}

	/**
	 * 监控视图包：MonitorView*.zip
	 */
	@Override
	public boolean isSuitable(FileTrans file) {
		return file.getC_FileName().startsWith("MonitorView") && file.getC_FileName().endsWith(".zip");
	}

	/**
	 * 编码为"应用标识-指标编码"且该指标已部署
	 */
	@Override
	public boolean isSuitable(String code) {
		// Exactly one dash is allowed, as in "app-cpu", and "app-cpu-1" is rejected without a
		// lookup. A non-null code on the returned index means it is deployed.
		String[] parts = code.split("-");
		return parts.length == 2 && getIndexService().getByAppNameAndCode(parts[0], parts[1]).getCode() != null;
	}

	@Override
	public boolean beforeInstall(List<FileTrans> files) {
		// Every file must be a MonitorView*.zip, and an empty list passes.
		for (FileTrans file : files) {
			if (!file.getC_FileName().endsWith(".zip")) {
				return false;
			}
			if (!file.getC_FileName().startsWith("MonitorView")) {
				return false;
			}
		}
		return true;
	}

	@Override
	public List<String> install(List<FileTrans> fileList, FastDeployConfig config) throws Exception {
		String filePath = config.getStoreRelativePath();
		FileStorePathUtil fpu = new FileStorePathUtil(filePath);
		String storePath = fpu.getDeployPath(true);
		List<File> fileListLocal = new ArrayList<>();
		List<String> bundleCodelist = new ArrayList<>();
		// Nothing is written for a null or empty list.
		if (fileList == null || fileList.size() == 0) {
			return bundleCodelist;
		}
		// All uploads are written to disk before any is unzipped, so a rejected file name stops
		// the install before anything is parsed.
		for (FileTrans ft : fileList) {
			File file = resolveStoreFile(storePath, ft.getC_FileName());
			if (file.exists()) {
				file.delete();
			}
			FileUtils.copyInputStreamToFile(new ByteArrayInputStream(ft.getB_FileBytes()), file);
			fileListLocal.add(file);
		}
		List<Index> indexs = new ArrayList<>();
		for (File localFile : fileListLocal) {
			// The target folder is the file name up to its first dot, so "MonitorView.v2.zip"
			// unzips into "MonitorView". The zip is deleted once it has been extracted.
			Zip4jUtil.unzip(localFile, localFile.getParentFile().getAbsolutePath() + File.separator
					+ localFile.getName().split("\\.")[0], "");
			localFile.delete();
			String filePathDir = (localFile.getParentFile().getAbsolutePath() + File.separator + localFile.getName()
					.split("\\.")[0]);
			File fileDir = new File(filePathDir);
			File[] indexFiles = fileDir.listFiles();
			// listFiles returns null when the folder does not exist, and such a package is
			// skipped.
			if (indexFiles == null) {
				continue;
			}
			for (File indexFile : indexFiles) {
				Index index = new Index();
				// Each direct child of the folder is parsed as an index config. A parse failure
				// throws IllegalStateException and aborts install before the batch insert.
				MonitorConfig mConfig = MonitorConfig.getConfig(indexFile);
				index.setAppName(mConfig.getDesc().getAppName());
				index.setCode(mConfig.getDesc().getCode());
				index.setName(mConfig.getDesc().getName());
				// Stored relative to the store path so that FileStorePathUtil can resolve it again
				// on uninstall, on query and in getConfigByIndex.
				index.setConfigPath(filePath + "/" + indexFile.getParentFile().getName() + "/" + indexFile.getName());
				index.setCreator(SessionUtil.getCurrentUserCode());
				index.setCreatTime(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
				index.setGroupName(mConfig.getDesc().getGroupName());
				index.setType(mConfig.getDesc().getViewType().toString());
				indexs.add(index);
				// Old records with the same app name and code are deleted here, one file at a
				// time, while the new records are inserted only after every package is processed.
				Index indexOld = getIndexService().getByAppNameAndCode(index.getAppName(),index.getCode());
				getIndexService().deleteById(indexOld);
				if(mConfig.getExecutor().getType()==DynamicScirptType.GROOVY){
					// The cache key is the XML file name. unInstall removes "appName_code.xml",
					// which matches only when the file is named that way.
					MonitorGroovyUtil.getInstance().createOrUpdateCache(indexFile.getName(),mConfig.getExecutor().getScript());
				}
			}
		}
		// All new records are inserted together, and bundleCodelist stays empty when it is
		// returned.
		this.getIndexService().insertList(indexs);
		return bundleCodelist;
	}

	private File resolveStoreFile(String storePath, String fileName) throws IOException {
		// The canonical store directory is the boundary, so a name such as "../x.zip", or one that
		// resolves to the directory itself, is rejected with IOException. The method returns the
		// file before canonicalisation.
		File base = new File(storePath + File.separator).getCanonicalFile();
		File file = new File(storePath + File.separator + fileName);
		File canonical = file.getCanonicalFile();
		if (!canonical.toPath().startsWith(base.toPath()) || canonical.equals(base)) {
			throw new IOException("文件名不合法：" + fileName);
		}
		return file;
	}

	@Override
	public InstallRs beforeUnInstall(List<String> codes) {
		InstallRs rs = new InstallRs();
		// Uninstall is never blocked.
		rs.setSuccess(true);
		return rs;
	}

	@Override
	public void unInstall(List<String> codes) {
		IindexService indexService = getIndexService();
		if (codes == null || codes.isEmpty()) {
			return;
		}
		for (String code : codes) {
			// Codes must contain a dash, as in "app-cpu", and any text after a second dash is
			// ignored.
			Index index = indexService.getByAppNameAndCode(code.split("-")[0], code.split("-")[1]);
			FileStorePathUtil fpu = new FileStorePathUtil(index.getConfigPath());
			// Only the single deployed config file is deleted, followed by the index record and
			// its Groovy cache entry.
			String storePath = fpu.getDeployPath(true);
			File fileIndex = new File(storePath);
			if (fileIndex.exists()) {
				fileIndex.delete();
			}
			indexService.deleteById(index);
			MonitorGroovyUtil.getInstance().removeCache(index.getAppName() + "_" + index.getCode() + ".xml");
		}
	}

	@Override
	public void afterUnInstall(List<String> codes) {
	}

	@Override
	public void afterInstall(List<FileTrans> files, List<String> bundleCodes) {
	}

	@Override
	public FileTrans queryFileByCode(String code) {
		IindexService indexService = getIndexService();
		Index index = indexService.getByAppNameAndCode(code.split("-")[0], code.split("-")[1]);
		FileStorePathUtil fpu = new FileStorePathUtil(index.getConfigPath());
		String storePath = fpu.getDeployPath(true);
		File fileIndex = new File(storePath);
		FileTrans fileTrans = new FileTrans();
		FileInputStream fis = null;
		try {
			// A missing file yields an empty FileTrans with no name or bytes. A read failure is
			// logged and the partly filled FileTrans is returned.
			if (fileIndex.exists()) {
				fis = new FileInputStream(fileIndex);
				fileTrans.setC_FileName(fileIndex.getName());
				fileTrans.setB_FileBytes(IOUtils.toByteArray(fis));
			}
		} catch (Exception ex) {
			logger.log("获取指标插件文件内容出错，code=" + code, ex);
		} finally {
			IOUtils.closeQuietly(fis);
		}
		return fileTrans;
	}

	@Override
	public List<FastDeployMetaInfo> list() {
		List<FastDeployMetaInfo> result = new ArrayList<>();
		HashMap<String, Object> paraMap = new HashMap<>();
		paraMap.put("dataClass", Index.class.getSimpleName());
		List<BasePojo> data = new ArrayList<>();
		try {
			// If the query fails, the error is logged and an empty tree is returned.
			data = this.getIndexService().queryListByCondition(paraMap);
		} catch (Exception ex) {
			logger.log("查询指标数据出错", ex);
		}

		LinkedHashMap<String, String> headers = new LinkedHashMap<>();
		headers.put("C_TYPE", "指标类型");
		headers.put("C_APPNAME", "应用标识");
		headers.put("C_GROUPNAME", "分组标识");

		// App and group nodes share this blank body so that every row has the same three columns.
		LinkedHashMap<String, String> bodysTemplate = new LinkedHashMap<>();
		bodysTemplate.put("C_TYPE", "");
		bodysTemplate.put("C_APPNAME", "");
		bodysTemplate.put("C_GROUPNAME", "");

		// Track which app and group nodes have been emitted so each appears once, in the order
		// first met.
		List<String> addedApp = new ArrayList<>();
		List<String> addedGroup = new ArrayList<>();
		for (BasePojo bp : data) {
			LinkedHashMap<String, String> bodys = new LinkedHashMap<>();
			Index index = (Index) bp;
			bodys.put("C_TYPE", index.getType().toString());
			bodys.put("C_APPNAME", index.getAppName());
			bodys.put("C_GROUPNAME", index.getGroupName());

			if (!StringUtil.IsNullOrEmpty(index.getAppName()) && !addedApp.contains(index.getAppName())) {
				FastDeployMetaInfo metaAppInfo = new FastDeployMetaInfo();
				metaAppInfo.setCode("code-" + index.getAppName());
				metaAppInfo.setName(index.getAppName());
				metaAppInfo.setCustomHeads(headers);
				metaAppInfo.setCustomBodys(bodysTemplate);
				metaAppInfo.setLeaf(false);
				metaAppInfo.setCodeP("");
				addedApp.add(index.getAppName());
				result.add(metaAppInfo);
			}

			// Group keys include the app name, so one group name under two apps gives two nodes.
			if (!StringUtil.IsNullOrEmpty(index.getGroupName()) && !addedGroup.contains(index.getAppName() + "-" + index.getGroupName())) {
				FastDeployMetaInfo metaGroupInfo = new FastDeployMetaInfo();
				metaGroupInfo.setCode("code-" + index.getAppName() + "-" + index.getGroupName());
				metaGroupInfo.setName(index.getGroupName());
				metaGroupInfo.setCustomHeads(headers);
				metaGroupInfo.setCustomBodys(bodysTemplate);
				metaGroupInfo.setLeaf(false);
				metaGroupInfo.setCodeP("code-" + index.getAppName());
				addedGroup.add(index.getAppName() + "-" + index.getGroupName());
				result.add(metaGroupInfo);
			}

			FastDeployMetaInfo metaInfo = new FastDeployMetaInfo();
			// Leaf code and id use the "appName-code" form that isSuitable(String), unInstall and
			// queryFileByCode split. For example, app "a", group "g" and code "cpu" give nodes
			// "code-a" and "code-a-g", with leaf "a-cpu" under "code-a-g".
			metaInfo.setCode(index.getAppName() + "-" + index.getCode());
			metaInfo.setCodeP("code-" + index.getAppName() + "-" + index.getGroupName());
			metaInfo.setCustomHeads(headers);
			metaInfo.setCustomBodys(bodys);
			metaInfo.setId(index.getAppName() + "-" + index.getCode());
			metaInfo.setName(index.getName());
			metaInfo.setLeaf(true);
			metaInfo.setStatus("1");
			result.add(metaInfo);
		}
		return result;
	}
}
