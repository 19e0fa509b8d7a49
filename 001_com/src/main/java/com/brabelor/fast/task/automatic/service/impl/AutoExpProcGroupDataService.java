/*
 * Serves route data for "group" codes. It maps GROUP data-right codes to their names, and it finds
 * the groups a portfolio belongs to through IAutomaticPortGroupService. Every other interface
 * method returns a fixed value: an empty list, false, or null.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.task.support.automatic.service.IAutoExpRouteDataService;
import com.brabelor.fast.task.support.automatic.service.IAutoRouteBusiService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortGroupService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.IFastDataRightService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoExpProcGroupDataService extends ServiceBus<AutoExpProcGroupDataService>
		implements IAutoExpRouteDataService,IAutoRouteBusiService {

	private Logger logger = LogManager.getLogger(this.getClass());
	
	@Override
	public List<String> queryRelValueByCode(String code) {
		return new ArrayList<String>();
	}

	@Override
	public HashMap<String, String> queryCodeDataSource() {
		IFastDataRightService dataRightService = YssServiceFactory.getInstance().createService(IFastDataRightService.class);
		// Only data rights of kind "GROUP" are read. Each code is mapped to its display name.
		List<DataRight> dataList = dataRightService.query("GROUP");
		HashMap<String, String> map = new HashMap<String, String>();
		 // A null or empty result gives an empty map. If a code appears twice, the last name wins.
		 if(dataList!=null&&dataList.size()>0){
				for(int i=0;i<dataList.size();i++){
					DataRight data = dataList.get(i);
					map.put(data.getC_DATA_CODE(), data.getC_DATA_NAME());
				}
			}
		return map;
	}

	@Override
	public List<String> queryProductBusiCodeByProductCode(String portCode) {	
		List<String> result = null;
		try {
			IAutomaticPortGroupService groupService = YssServiceFactory.getInstance().createService(IAutomaticPortGroupService.class);
			
			// If the group service cannot be created, or the query fails or returns null, the
			// result falls through to an empty list. Callers therefore never receive null.
			if(groupService!=null)
			{
				result = groupService.queryPortGroupByPortCode(portCode);
			}		
		}catch(Exception e) {
		logger.error("queryProductBusiCodeByProductCode 失败",e);	
		}
		if (result==null) {
			result = new ArrayList<String>();
		}
		return result;
	}

	@Override
	public boolean queryCheckStatusByPortCodeAndBusiCode(String portCode, String busiCode) {		
		// The check status is false for every portfolio and business code.
		return false;
	}

	@Override
	public HashMap<String, String> getRouteInfoByVarCode(String varCode) {
		// Returns null rather than an empty map, so callers must check for null.
		return null;
	}

	

}
