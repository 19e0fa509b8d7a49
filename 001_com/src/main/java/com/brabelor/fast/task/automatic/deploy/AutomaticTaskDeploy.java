/*
 * Deploys, removes, looks up and lists automatic-task bundles by delegating to the services
 * registered for IAutomaticTaskDeployService, which it finds through ServiceMapUtil and creates
 * with the service factory. Remote entries, those that carry an app, are identified by service
 * class name plus host:port, so one remote endpoint is not called twice. install fails unless some
 * service reports every uploaded file as installed. list merges the bundles reported by all
 * services, preferring an ACTIVE state, and turns them into a tree of group nodes with bundle
 * leaves under them.
 */
package com.brabelor.fast.task.automatic.deploy;

import com.brabelor.deploy.AbstractFastDeploy;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.fast.task.support.automatic.deploy.pojo.AutomaticBundleInfo;
import com.brabelor.fast.task.support.automatic.deploy.service.IAutomaticTaskDeployService;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.ServiceMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 自动化任务部署
 */
public class AutomaticTaskDeploy extends AbstractFastDeploy {


	/**
	 * Returns true as soon as any file name ends with ".jar". For example, [a.xml, b.jar] gives
	 * true. An empty list gives false, and the check is case-sensitive, so "B.JAR" does not count.
	 */
	public boolean beforeInstall(List<FileTrans> files) {
		boolean flag = false;
		for (FileTrans ft : files) {
			if (ft.getC_FileName().endsWith(".jar")) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public void afterInstall(List<FileTrans> files, List<String> bundleCodes) {

	}

	public List<String> install(List<FileTrans> fileList) throws Exception {
		List<String> bundleCodelist = new ArrayList<String>();
		Set<ServiceMap> serviceMaps = ServiceMapUtil.getServiceMaps(IAutomaticTaskDeployService.class);
		Map<String, String> installedMap = new HashMap<String, String>();
		// Only remote entries are recorded here, so entries without an app are called every time.
		Map<String, String> calledMap = new HashMap<String, String>();
		if (serviceMaps != null && serviceMaps.size() > 0) {

			for (Iterator<ServiceMap> it = serviceMaps.iterator(); it.hasNext(); ) {
				ServiceMap serviceMap = it.next();
				// 如果远程，则判断是否已经调用过
				if (serviceMap.getApp() != null) {
					String ip_port = serviceMap.getApp().getIp() + ":"
							+ serviceMap.getApp().getPort();
					// The class name and host:port are concatenated without a separator, so two
					// entries with the same class at the same endpoint produce the same key.
					String key = serviceMap.getServiceInfo().getClassName() + ip_port;
					if (calledMap.containsKey(key))
						continue;
					calledMap.put(key, "");
				}

				IAutomaticTaskDeployService svc = (IAutomaticTaskDeployService) YssServiceFactory.getInstance()
						.createService(serviceMap);

				// Exceptions from a service are not caught, so one failing service aborts the
				// whole install. The returned map's keys are later matched against file names, and
				// its values are collected as bundle codes.
				Map<String, String> bundleCodeMap = svc.install(fileList);
				if (bundleCodeMap != null) {
					installedMap.putAll(bundleCodeMap);
					for (String bundleCode : bundleCodeMap.values()) {
						bundleCodelist.add(bundleCode);
					}
				}
			}

		} else {
			logger.debug("未找到任何实现IAutomaticTaskDeployService的服务来部署接口");
		}
		// Runs even when no service was found. In that case any non-empty file list throws on its
		// first file, while an empty list returns an empty code list.
		for (FileTrans trans : fileList) {
			if (!installedMap.containsKey(trans.getC_FileName())) {
				logger.log("{}未安装", new Object[]{trans.getC_FileName()});
				throw new YssException(trans.getC_FileName() + "安装失败:" + "请确认是否部署相应父组件，并配置部署服务");
			}
		}
		return bundleCodelist;
	}

	public InstallRs beforeUnInstall(List<String> codes) {
		InstallRs rs = new InstallRs();
		rs.setSuccess(true);
		return rs;
	}

	public void unInstall(List<String> ids) {
		List<String> idsList = new ArrayList<String>();
		idsList.addAll(ids);
		Set<ServiceMap> serviceMaps = ServiceMapUtil.getServiceMaps(IAutomaticTaskDeployService.class);
		if (serviceMaps != null && serviceMaps.size() > 0) {
			// 避免重复卸载远程组件,远程的组件一般会有两个符合，以远程调用为主
			Map<String, ServiceMap> needCallMap = new HashMap<String, ServiceMap>();
			for (Iterator<ServiceMap> it = serviceMaps.iterator(); it.hasNext(); ) {
				ServiceMap serviceMap = it.next();
				if (serviceMap.getApp() != null) {
					String ip_port = serviceMap.getApp().getIp() + ":"
							+ serviceMap.getApp().getPort();
					String key = serviceMap.getServiceInfo().getClassName() + ip_port;
					// For a repeated key, a non-LOCAL entry is skipped while a LOCAL entry
					// replaces what is stored. When a LOCAL entry shares a key, it is therefore
					// the one called, whatever the iteration order.
					if (needCallMap.containsKey(key) && serviceMap.getLocation() != ServiceLocation.LOCAL)
						continue;
					needCallMap.put(key, serviceMap);
				}
			}
			for (ServiceMap keymap : needCallMap.values()) {
				IAutomaticTaskDeployService svc = (IAutomaticTaskDeployService) YssServiceFactory.getInstance()
						.createService(keymap);
				// An exception from one service propagates and stops the calls to the remaining
				// services.
				svc.unInstall(ids);
			}
		} else {
			logger.debug("未找到任何实现IAutomaticTaskDeployService的服务来卸载接口");
		}


	}

	public void afterUnInstall(List<String> codes) {

	}

	/**
	 * Tries services in set order and returns the first non-null file. A failing service is logged
	 * at debug level and skipped. ControlException is thrown only when no service returns a file.
	 */
	public FileTrans queryFileByCode(String code) {
		Set<ServiceMap> serviceMaps = ServiceMapUtil.getServiceMaps(IAutomaticTaskDeployService.class);
		if (serviceMaps != null && serviceMaps.size() > 0) {
			for (Iterator<ServiceMap> it = serviceMaps.iterator(); it.hasNext(); ) {
                ServiceMap serviceMap = it.next();
                try {
                    IAutomaticTaskDeployService svc = (IAutomaticTaskDeployService) YssServiceFactory.getInstance()
                            .createService(serviceMap);
                    FileTrans fileTrans = svc.queryFileByCode(code);
                    if (fileTrans == null)
                        continue;
                    return fileTrans;
                } catch (Exception e) {
                    logger.debug("查询自动化插件包失败:"+e.getMessage(),e);
                }
            }
		}
		throw new ControlException("未找到"+code+"对应的文件");
	}

	public List<FastDeployMetaInfo> list() {
		Set<ServiceMap> serviceMaps = ServiceMapUtil.getServiceMaps(IAutomaticTaskDeployService.class);
		List<FastDeployMetaInfo> metaInfoList = new ArrayList<FastDeployMetaInfo>();
		Map<String, AutomaticBundleInfo> bundleMap = new HashMap<String, AutomaticBundleInfo>();
		Map<String, String> calledMap = new HashMap<String, String>();
		if (serviceMaps != null && serviceMaps.size() > 0) {
			for (Iterator<ServiceMap> it = serviceMaps.iterator(); it.hasNext(); ) {
				ServiceMap serviceMap = it.next();

				// 如果远程，则判断是否已经调用过
				if (serviceMap.getApp() != null) {
					String ip_port = serviceMap.getApp().getIp() + ":"
							+ serviceMap.getApp().getPort();
					String key = serviceMap.getServiceInfo().getClassName() + ip_port;
					if (calledMap.containsKey(key))
						continue;
					calledMap.put(key, "");
				}
                try {
                    IAutomaticTaskDeployService svc = (IAutomaticTaskDeployService) YssServiceFactory.getInstance()
                            .createService(serviceMap);
                    List<AutomaticBundleInfo> bundleList = svc.listBundleInfo();
                    if (bundleList != null && bundleList.size() > 0) {
                        for (AutomaticBundleInfo info : bundleList) {
                            // The first report of a code is kept unless a later report has state
                            // "ACTIVE". For example, INSTALLED from one service followed by ACTIVE
                            // from another keeps the ACTIVE one; if two reports are ACTIVE, the
                            // last one wins.
                            if (!bundleMap.containsKey(info.getCode())) {
                                bundleMap.put(info.getCode(), info);
                            } else {
                                if ("ACTIVE".equals(info.getState()))
                                    bundleMap.put(info.getCode(), info);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.debug("查询自动化插件包失败:"+e.getMessage(),e);
                }
			}
		}
		LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
		headers.put("C_DV_FILE_TYPE", "文件类型");
		headers.put("C_DV_CHR_TYPE", "字符集");
		headers.put("C_FN_PREFIX", "文件名前缀");
		LinkedHashMap<String, String> bodysGrop = new LinkedHashMap<String, String>();
		bodysGrop.put("C_DV_FILE_TYPE", "");
		bodysGrop.put("C_DV_CHR_TYPE", "");
		bodysGrop.put("C_FN_PREFIX", "");

		// Records the group codes already emitted, so each group node is added only once.
		Map<String, String> groupMap = new HashMap<String, String>();
		for (Iterator<Map.Entry<String, AutomaticBundleInfo>> it = bundleMap.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<String, AutomaticBundleInfo> entry = it.next();
			AutomaticBundleInfo bundleInfo = entry.getValue();
			String groupCode = bundleInfo.getGroupCode();
			FastDeployMetaInfo info = new FastDeployMetaInfo();
			info.setCode(bundleInfo.getCode());
			info.setName(bundleInfo.getName());
			info.setLeaf(true);
			// Status "1" marks an ACTIVE bundle; any other state, including null, gives "0".
			if ("ACTIVE".equals(bundleInfo.getState()))
				info.setStatus("1");
			else
				info.setStatus("0");
			// A bundle without a group code is attached directly under the "[root]" node.
			if (!StringUtil.IsNullOrEmpty(groupCode))
				info.setCodeP(bundleInfo.getGroupCode());
			else
				info.setCodeP("[root]");
			metaInfoList.add(info);
			// A group node is added right after the first bundle of its group. Because bundleMap
			// is a HashMap, the order of nodes in the result is not fixed.
			if (!StringUtil.IsNullOrEmpty(groupCode) && !groupMap.containsKey(bundleInfo.getGroupCode())) {
				FastDeployMetaInfo groupInfo = new FastDeployMetaInfo();
				groupInfo.setCode(bundleInfo.getGroupCode());
				groupInfo.setName(bundleInfo.getGroupName());
				groupInfo.setLeaf(false);
				groupInfo.setCodeP("[root]");
				metaInfoList.add(groupInfo);

				groupMap.put(groupCode, "");
			}
		}
		return metaInfoList;
	}

	/**
	 * Business codes are returned unchanged as bundle codes.
	 */
	public List<String> getBundleCodesByBizCodes(List<String> codes) {
		return codes;
	}

}
