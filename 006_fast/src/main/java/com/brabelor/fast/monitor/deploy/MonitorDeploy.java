/*
 * Monitor deploy hook that hands each lifecycle step to one of the IMonitorDeployService instances
 * supplied by MonitorUtil. Each step scans its inputs and, for each file or code, takes the first
 * service whose isSuitable accepts it; the whole list then goes to the service matched by the last
 * accepted input. When no service accepts any input, steps fall back to false, an unsuccessful
 * InstallRs, an empty FileTrans, an empty list or no action. list merges every service's listing,
 * and business codes serve unchanged as bundle codes.
 */
package com.brabelor.fast.monitor.deploy;

import com.brabelor.deploy.AbstractFastDeploy;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.fast.monitor.core.MonitorUtil;
import com.brabelor.fast.monitor.deploy.service.IMonitorDeployService;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.ArrayList;
import java.util.List;

public class MonitorDeploy  extends AbstractFastDeploy {

	@Override
	public boolean beforeInstall(List<FileTrans> files) {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		// The break leaves only the inner loop, so a later file can replace the chosen service.
		for(FileTrans file:files) {
		
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(file)) {
					monitorDeployService = service;
					break;
				}
			}
		}
		if(monitorDeployService!=null) {
		return monitorDeployService.beforeInstall(files);
		}
		// No service recognised any file.
		return false;
	}

	@Override
	public void afterInstall(List<FileTrans> files, List<String> bundleCodes) {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		for(FileTrans file:files) {
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(file)) {
					monitorDeployService = service;
					break;
				}
			}
		}
		if(monitorDeployService!=null) {
			monitorDeployService.afterInstall(files, bundleCodes);
		}
	}

	@Override
	public InstallRs beforeUnInstall(List<String> codes) {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		for(String code:codes) {
		
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(code)) {
					monitorDeployService = service;
					break;
				}
			}
		}
		if(monitorDeployService!=null) {
		return monitorDeployService.beforeUnInstall(codes);
		}else{
			// Success false tells the caller no service recognised the codes.
			InstallRs rs = new InstallRs();
			rs.setSuccess(false);
			return  rs;
		}
	}

	@Override
	public void afterUnInstall(List<String> codes) {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		for(String code:codes) {
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(code)) {
					monitorDeployService = service;
					break;
				}
			}
		}
		if(monitorDeployService!=null) {
			monitorDeployService.afterUnInstall(codes);
		}
	}

	@Override
	public FileTrans queryFileByCode(String code) {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		
			// A single code, so the first accepting service wins outright.
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(code)) {
					monitorDeployService = service;
					break;
				}
			}
		
		if(monitorDeployService!=null) {
		return monitorDeployService.queryFileByCode(code);
		}
		// An empty FileTrans instead of null when no service claims the code.
		return new FileTrans();
	}

	@Override
	public List<FastDeployMetaInfo> list() {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		List<FastDeployMetaInfo> result = new ArrayList<FastDeployMetaInfo>();
		// All listings are concatenated in the order MonitorUtil returns the services, whether or
		// not a service claims any code.
		for(IMonitorDeployService service : deployServices) {
			result.addAll(service.list());
		}
		return result;
	}

	@Override
	public List<String> getBundleCodesByBizCodes(List<String> codes) {
		// The same list instance is returned.
		return codes;
	}

	@Override
	public List<String> install(List<FileTrans> fileList) throws Exception {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		
		for(FileTrans file:fileList) {
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(file)) {
					monitorDeployService = service;
					break;
				}
			}
		}
		if(monitorDeployService!=null) {
			// The base class's deploy configuration goes along with the files, and the service's
			// result is returned as is.
			return monitorDeployService.install(fileList,this.getConfig());
		}
		return new ArrayList<String>();
	}

	@Override
	public void unInstall(List<String> ids) {
		List<IMonitorDeployService> deployServices = MonitorUtil.getInstance().getDeployServices();
		IMonitorDeployService monitorDeployService = null;
		
		for(String code:ids) {
			for(IMonitorDeployService service:deployServices) {
				if(service.isSuitable(code)) {
					monitorDeployService = service;
					break;
				}
			}
		}
		
		// Without a matching service, nothing is uninstalled and no error is raised.
		if(monitorDeployService!=null) {
			monitorDeployService.unInstall(ids);
		}
	
	}

}
