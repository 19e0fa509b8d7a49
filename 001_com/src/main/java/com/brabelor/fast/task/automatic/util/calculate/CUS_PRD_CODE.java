/*
 * Exposes the product's port code as the custom_productCode variable, or -1 when no product is
 * set.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CUS_PRD_CODE implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result="-1";
		if (varParam.product!=null) {	
			// The getter's value is assigned as is, so a null port code is passed on unchanged.
			result=varParam.product.getC_PORT_CODE();
		}
		return result;	
		
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put("custom_productCode", Arrays.asList(caculate(varParam)));	
		
	}

}
