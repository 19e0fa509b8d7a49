/*
 * Supplies monitor data-right entries in two ways. query lists every deployed item from the deploy
 * service and turns each into a flat monitorRight entry that carries its own parent code.
 * query(codes) loads indexes by code and builds a three-level app, group and index tree of entries
 * from them.
 */
package com.brabelor.fast.monitor.right;

import com.brabelor.deploy.IFastDeploy;
import com.brabelor.deploy.pojo.FastDeployMetaInfo;
import com.brabelor.fast.monitor.index.IindexService;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonitorDataRightService extends ServiceBus<MonitorDataRightService> implements IMonitorDataRight {

	@Override
	public List<DataRight> query() {
		// The deploy service is looked up by the name of its implementation class, so the list
		// comes from that implementation.
		IFastDeploy deployService = (IFastDeploy)YssServiceFactory.getInstance().createServiceByImplClass(IFastDeploy.class,"com.brabelor.fast.monitor.deploy.MonitorDeploy");
		List<FastDeployMetaInfo> meinfos =deployService.list();
		List<DataRight> result = new ArrayList<DataRight>();
		for(FastDeployMetaInfo info :meinfos){
			DataRight dataRight = new DataRight();
			dataRight.setC_DATA_CODE(info.getCode());
			dataRight.setC_DATA_CODE_P(info.getCodeP());
			dataRight.setC_DATA_NAME(info.getName());;
			dataRight.setC_DATA_TYPE("monitorRight");
			result.add(dataRight);
		}
		return result;
	}
	

	@Override
	public List<DataRight> queryByDimension(String dimensionType) {
		return null;
	}


	@Override
	public List<DataDimension> queryDataDimensions() {
		return null;
	}


	@Override
	public List<DataRight> query(String[] codes) {
		HashMap<String, Object> paraMap = new HashMap<String,Object>();
		List<DataRight> result  = new ArrayList<DataRight>();
		// Joins the codes with commas and no spaces: {"A","B","C"} gives "A,B,C", a single code
		// stays unchanged, and an empty array gives an empty string.
		String codeStr = "";
		for(int i = 0 ; i<codes.length;i++){
			if(i != codes.length-1){
				codeStr +=codes[i]+",";
			}else{
				codeStr +=codes[i];
			}
		}
		// dataClass names the result type by its simple class name, and ARRAY_CODES carries the
		// joined code list.
		paraMap.put("dataClass", Index.class.getSimpleName());
		paraMap.put("ARRAY_CODES", codeStr);
		List<BasePojo> data = new ArrayList<BasePojo>();
		try{
			data =((IindexService)YssServiceFactory.getInstance().createService(IindexService.class)).queryListByCondition(paraMap);
		}catch(Exception ex){
			logger.log("查询指标数据出错", ex);
		} 
		List<String> addedApp = new ArrayList<String>();
		List<String> addedGroup = new ArrayList<String>();
		// Builds a three-level tree. An app node ("code-"+app, parent "") sits at the top, a group
		// node ("code-"+app+"-"+group, parent "code-"+app) below it, and each index below its group.
		for(BasePojo bp : data){
			// Every returned item is cast to Index, so the lookup must return only Index objects.
			Index index = (Index)bp;
			DataRight right = new DataRight();
			right.setC_DATA_CODE(index.getCode());
			// Example: app "A" and group "G" give the parent "code-A-G", which matches the code of
			// the group node built below.
			right.setC_DATA_CODE_P("code-"+index.getAppName()+"-"+index.getGroupName());
			right.setC_DATA_NAME(index.getName());
			right.setC_DATA_TYPE("monitorRight");
			result.add(right);
			// App and group nodes are added once per distinct name, tracked by these lists. A group
			// name that appears under two apps gets one node under each app.
			if(!StringUtil.IsNullOrEmpty(index.getAppName())&&!addedApp.contains(index.getAppName())){
				// Nodes are appended in the order they are first seen, so an app or group node can
				// come after the index that points to it.
				DataRight rightApp = new DataRight();
				rightApp.setC_DATA_CODE("code-"+index.getAppName());
				rightApp.setC_DATA_NAME(index.getAppName());
				rightApp.setC_DATA_CODE_P("");
				addedApp.add(index.getAppName());
				result.add(rightApp);
			}
			//增加分组维度
			if(!StringUtil.IsNullOrEmpty(index.getGroupName())&&!addedGroup.contains(index.getAppName()+"-"+index.getGroupName())){
				DataRight rightGroup = new DataRight();
				rightGroup.setC_DATA_CODE("code-"+index.getAppName()+"-"+index.getGroupName());
				rightGroup.setC_DATA_NAME(index.getGroupName()); 
				rightGroup.setC_DATA_CODE_P("code-"+index.getAppName());
				addedGroup.add(index.getAppName()+"-"+index.getGroupName());
				result.add(rightGroup);	
			} 
		}
		return result;
	}


	@Override
	public List<DataRight> queryByDimension(String dimensionType,
			String[] codes) {
		return null;
	} 
}
