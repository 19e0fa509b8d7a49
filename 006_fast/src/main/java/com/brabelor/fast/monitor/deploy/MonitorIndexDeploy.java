/*
 * Validates, installs, lists and removes monitor index bundles shipped as jar files within the
 * fast deploy framework. beforeInstall writes each upload to a temporary jar, checks the manifest
 * vendor, then reads monitor.xml from that same temporary file and validates the parsed config.
 * readMFFile must run before readMXFile for a file, because only readMFFile writes the temporary
 * jar and only readMXFile deletes it. Install, uninstall, listing and download work per item
 * through services obtained from YssServiceFactory. beforeUnInstall refuses removal while an index
 * is bound to a dashboard.
 */
package com.brabelor.fast.monitor.deploy;

import com.brabelor.deploy.AbstractFastDeploy;
import com.brabelor.deploy.enums.FastDeployProduct;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigValidateResult;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Index2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage.IMonitorLinkageService;
import com.brabelor.fast.doctor.server.support.monitor.service.executor.IMonitorIndexExecuteService;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.apache.commons.io.IOUtils;

public class MonitorIndexDeploy extends AbstractFastDeploy {

	/**
	 * Prefix shared by every rejection message thrown from beforeInstall.
	 */
	private final String errorMsgPre = "不能通过校验，原因为：";
	private final Logger logger = LogManager.getLogger(MonitorIndexDeploy.class);

	@Override
	public void afterInstall(List<FileTrans> files, List<String> bundleCodes) {
	}

	@Override
	public void afterUnInstall(List<String> codes) {
	}

	@Override
	public boolean beforeInstall(List<FileTrans> files) {

		// A null list skips all checks and beforeInstall returns true.
		if (null != files) {

			for (FileTrans file : files) {

				//检查名称结尾
				if (null == file.getC_FileName() || !file.getC_FileName().endsWith(".jar")) {
					// Rejected before any temporary file is written, so nothing needs cleanup
					// here.
					throw new RuntimeException(errorMsgPre + "文件后缀名不合法");
				} else {
					try {
						//读取指标文件MANIFEST.mf
						Attributes attrs = readMFFile(file);
						String value = attrs.getValue("Bundle-Vendor");
						// The comparison ignores case, and a missing Bundle-Vendor yields null,
						// which fails the check.
						if (!"YSS".equalsIgnoreCase(value)) {
							throw new RuntimeException(errorMsgPre + "bundle创建者不合法");
						}
					} catch (Exception e) {
						// readMXFile normally deletes the temporary jar but will not run now, so
						// it is removed here. The vendor exception thrown just above is also
						// caught here, so it surfaces under the manifest-read message.
						deleteTempFile(file);
						throw new RuntimeException(errorMsgPre + "读取MANIFEST.MF文件失败", e);
					}

					//校验指标文件
					byte[] mxData;
					try {
						// Reopens the temporary jar written by readMFFile; the file is deleted
						// inside readMXFile whether or not reading succeeds.
						mxData = readMXFile(file);
					} catch (Exception e) {
						throw new RuntimeException(errorMsgPre + "读取monitor.xml文件失败", e);
					}
					MonitorIndexConfigWrapper monitorConfigWrapper = MonitorIndexConfigUtil.getConfig(mxData, file.getC_FileName());
					// Parsing and validating happen after the temporary file is gone, so a failure
					// here leaves nothing on disk.
					MonitorIndexConfigValidateResult pass = monitorConfigWrapper.validate();
					if (!pass.isPass()) {
						throw new RuntimeException(errorMsgPre + pass.getCause());
					}
				}
			}
		}

		return true;
	}

	@Override
	public InstallRs beforeUnInstall(List<String> codes) {

		// Collects one message line per blocked code; it is attached to the result only when some
		// code is blocked.
		StringBuilder errorMsgBuilder = new StringBuilder();
		IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		IMonitorLinkageService linkageService = YssServiceFactory.getInstance().createService(IMonitorLinkageService.class);
		InstallRs rs = new InstallRs();
		// Starts as success, and any code with a dashboard binding switches it to failure.
		rs.setSuccess(true);
		// Every code is checked rather than stopping at the first bound one, so the message lists
		// all blocked codes, one line each.
		// FastDeployAdmin hands on the bundle codes of getBundleCodesByBizCodes: the bindings are counted by index code
		for (String bundleCode : codes) {
			// The index row is looked up by bundle code to get the index code that bindings are
			// counted by.
			String bizCode = indexService.queryIndexDbObjByBundleCode(bundleCode).getC_INDEX_CODE();
			// 校验指标，是否被大盘绑定
			int bindDashboardCount = indexService.getBindedDashboardCount(bizCode);
			if (bindDashboardCount > 0) {
				List<IndexBoardLinkageVo> dashboards = linkageService.getBindedDashboard(bizCode);
				rs.setSuccess(false);
				errorMsgBuilder.append("指标代码：" + bizCode + "不能卸载，因为已经关联了以下大盘:");
				for (IndexBoardLinkageVo dashboardVo : dashboards) {
					errorMsgBuilder.append(dashboardVo.getDashboardName() + "(" + dashboardVo.getDashboardCode() + ") ");
				}
				errorMsgBuilder.append(System.getProperty("line.separator"));
			}
		}
		if (!rs.isSuccess()) {
			rs.setErrorMsg(errorMsgBuilder.toString());
		}

		return rs;
	}

	@Override
	public List<String> getBundleCodesByBizCodes(List<String> codes) {
		// Keeps the input order, one entry per business code; the bundle code is the index row's
		// stored file name.
		List<String> bundleCodes = new ArrayList<String>();
		IMonitorIndexService indexSrv = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		for (String bizCode : codes) {
			Index2Db indexDb = indexSrv.queryIndexDbObjByCode(bizCode);
			bundleCodes.add(indexDb.getC_FILE_NAME());
		}

		return bundleCodes;
	}

	@Override
	public Map<String, String> getBizCodesByBundleCodes(List<String> bundleCodes) {
		IMonitorIndexExecuteService executor = YssServiceFactory.getInstance().createService(IMonitorIndexExecuteService.class);
		return executor.getBizCodesByBundleCodes(bundleCodes);
	}

	@Override
	public List<String> install(List<FileTrans> fileList) throws Exception {
		List<String> result = new ArrayList<String>();
		FastDeployConfig deploCfg = this.getConfig();

		if (null != fileList) {
			for (FileTrans f : fileList) {
				// Each returned value is added in file order, so result positions match fileList
				// positions.
				IMonitorIndexExecuteService executor = YssServiceFactory.getInstance().createService(IMonitorIndexExecuteService.class);
				result.add(executor.install(f, deploCfg));
			}
		}
		return result;
	}

	@Override
	public List<FastDeployMetaInfo> list() {

		List<FastDeployMetaInfo> result = new ArrayList<FastDeployMetaInfo>();
		IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		HashMap<String, Object> params = new HashMap<String, Object>();
		try {
			// Passes an empty condition map to the query.
			List<Index2Db> res = indexService.queryByConditionCustom(params);
			for (Index2Db indexdb : res) {
				FastDeployMetaInfo metaInfo = new FastDeployMetaInfo();
				metaInfo.setCode(indexdb.getC_INDEX_CODE());
				metaInfo.setCodeP("");
				metaInfo.setLeaf(true);
				metaInfo.setName(indexdb.getC_INDEX_NAME());
				// Enum.valueOf throws on a null or unknown name; the catch below only logs, so the
				// method returns the entries built before the failing row.
				metaInfo.setProduct(FastDeployProduct.valueOf(indexdb.getC_APP_NAME()));
				metaInfo.setStatus("1");

				// LinkedHashMap keeps insertion order, so the header columns line up with the body
				// keys filled in the same order below.
				metaInfo.setCustomHeads(new LinkedHashMap<String, String>() {
					private static final long serialVersionUID = -6622740090370863519L;

					{
						put("C_FILE_NAME", "文件名");
						put("C_VIEW_TYPE", "展示类型");
					}
				});

				metaInfo.setCustomBodys(new LinkedHashMap<String, String>() {
					private static final long serialVersionUID = 1457938259710386256L;

					{
						put("C_FILE_NAME", indexdb.getC_FILE_NAME());
						// An unknown or null view type throws here as well, ending the listing at
						// this row.
						put("C_VIEW_TYPE", IndexViewType.valueOf(indexdb.getC_VIEW_TYPE()).getName());
					}
				});
				result.add(metaInfo);

			}
		} catch (Exception e) {
			logger.log("返回监控指标在数据库中的已存在信息出错。。。", e);
		}

		return result;
	}

	@Override
	public FileTrans queryFileByCode(String code) {

		// Returned unchanged when no index matches the code or a lookup fails, so callers get an
		// empty object rather than null.
		FileTrans file2download = new FileTrans();

		IMonitorIndexService indexSvr = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		try {
			Index2Db indexdb = indexSvr.queryIndexDbObjByCode(code);
			if (null != indexdb) {

				IMonitorIndexExecuteService executor = YssServiceFactory.getInstance().createService(IMonitorIndexExecuteService.class);
				file2download = executor.queryFileByCode(indexdb.getC_FILE_NAME(), getConfig());
			}
		} catch (Exception e) {
			logger.log("根据指标代码查询指标出错，指标代码为：" + code, e);
		}

		return file2download;
	}

	@Override
	public void unInstall(List<String> bundleCodes) {
		if (null != bundleCodes) {

			for (String code : bundleCodes) {
				IMonitorIndexExecuteService executor = YssServiceFactory.getInstance().createService(IMonitorIndexExecuteService.class);
				// Each bundle code gets its own executor call with the current deploy config.
				executor.unInstall(code, getConfig());
			}
		}
	}

	private Attributes readMFFile(FileTrans fileTrans) throws Exception {

		Attributes attrs = null;
		JarFile jarfile = null;

		//创建临时目录
		File tempDir = new File(System.getProperty("java.io.tmpdir"));
		if (!tempDir.exists()) {
			// mkdirs is only attempted when the system temp directory is missing.
			tempDir.mkdirs();
		}
		//创建临时文件
		File tempFile = resolveTempFile(tempDir, fileTrans.getC_FileName());

		FileOutputStream fos = null;
		InputStream fis = null;

		try {

			fos = new FileOutputStream(tempFile);
			// The bytes must be on disk before JarFile can open them.
			IOUtils.write(fileTrans.getB_FileBytes(), fos);

			jarfile = new JarFile(tempFile);
			ZipEntry entry = jarfile.getEntry("META-INF/MANIFEST.MF");
			fis = jarfile.getInputStream(entry);
			Manifest manifest = new Manifest(fis);
			attrs = manifest.getMainAttributes();
		} finally {
			// The temporary jar stays on disk for readMXFile to reopen.
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(fis);
			IOUtils.closeQuietly(jarfile);
		}

		return attrs;
	}

	private byte[] readMXFile(FileTrans fileTrans) throws Exception {

		byte[] retBytes = null;
		JarFile jarfile = null;

		//创建临时目录
		File tempDir = new File(System.getProperty("java.io.tmpdir"));
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		//定位readMFFile写出的临时文件
		File tempFile = resolveTempFile(tempDir, fileTrans.getC_FileName());

		InputStream fis = null;

		try {

			jarfile = new JarFile(tempFile);
			// The config is expected at this fixed path inside the jar.
			ZipEntry entry = jarfile.getEntry("META-INF/monitor/monitor.xml");
			fis = jarfile.getInputStream(entry);
			retBytes = IOUtils.toByteArray(fis);
		} finally {
			IOUtils.closeQuietly(fis);
			IOUtils.closeQuietly(jarfile);
			// Runs in finally, so the temporary jar is removed even when the entry cannot be read.
			tempFile.delete();
		}

		return retBytes;
	}

	private void deleteTempFile(FileTrans fileTrans) {
		try {
			// Uses the same name resolution as the write, so it targets the file readMFFile
			// created.
			resolveTempFile(new File(System.getProperty("java.io.tmpdir")), fileTrans.getC_FileName()).delete();
		} catch (IOException e) {
			// 文件名不合法时未写出临时文件
		}
	}

	private File resolveTempFile(File tempDir, String fileName) throws IOException {
		// Both sides are canonicalised so that "..", "." and symbolic links are resolved before
		// comparing.
		File base = tempDir.getCanonicalFile();
		File target = new File(base, fileName).getCanonicalFile();
		// With base /tmp, "../x.jar" resolves to /x.jar, which lies outside /tmp, and "." resolves
		// to /tmp itself; both are rejected. Path.startsWith compares whole name elements, so
		// /tmpx does not count as inside /tmp.
		if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
			throw new IOException("文件名不合法：" + fileName);
		}
		return target;
	}
}
