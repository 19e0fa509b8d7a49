/*
 * Supplies the product's build date as a formatted string under the custom_productCreateDate key.
 * It uses "-1" when there is no product, the build date is empty, or formatting throws.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class custom_productCreateDate implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if(varParam.product != null && !StringUtil.IsNullOrEmpty(varParam.product.getD_BUILD())){
			// Any exception from formatDate is dropped, so the result stays "-1".
			try{
				result = YssFun.formatDate(varParam.product.getD_BUILD());
			}catch (Exception ex){}
		}
		
		
		return result;
	}

	@Override
	public void caculate(VarParam parameter, Map<String, List<String>> paramMap) {
		paramMap.put(ParamConstants.custom_productCreateDate.toString(), Arrays.asList(this.caculate(parameter)));
	}

}
