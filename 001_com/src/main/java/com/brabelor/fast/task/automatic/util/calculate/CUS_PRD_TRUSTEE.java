/*
 * Looks up the organisation data linked to the product's port code and takes the first
 * custom_prdTrustee value as a task variable. The one-argument caculate does the service lookup
 * and returns -1 when nothing is found. The two-argument one stores that string as a one-element
 * list in params.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.fast.task.support.automatic.service.IAutomaticBaseOrganService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CUS_PRD_TRUSTEE implements IProcessVarCaculate {
	private static Logger logger =  LogManager.getLogger(CUS_PRD_TRUSTEE.class);
	@Override
	public String caculate(VarParam varParam) {
		String result="-1";
		if (varParam.product!=null) {	
			try {
				IAutomaticBaseOrganService baseOrganService = YssServiceFactory.getInstance().createService(IAutomaticBaseOrganService.class);
				HashMap<String, List<String>> temp = baseOrganService.queryBaseOrganInfoByPortCode(varParam.product.getC_PORT_CODE());
				// Only the first entry of the list is taken, and a missing key leaves -1.
				result=temp.containsKey("custom_prdTrustee")?temp.get("custom_prdTrustee").get(0):"-1";
			} catch (Exception e) {
				logger.log("加载产品关联主体名称失败:"+e.getMessage());
			}
		}
		return result;	
		
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put("custom_prdTrustee", Arrays.asList(caculate(varParam)));	
		
	}

}
