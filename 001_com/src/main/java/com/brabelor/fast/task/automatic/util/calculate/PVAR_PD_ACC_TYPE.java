/*
 * Returns the product's C_DAT_CODE value as custom_pdAccType, or "-1" when varParam has no
 * product.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/***
 * 产品会计类型
 *
 */
public class PVAR_PD_ACC_TYPE implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		
		if (varParam.product != null) {
			// The getter's value passes straight through; "-1" appears only when product is null.
			result = varParam.product.getC_DAT_CODE();
			
		}
		
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put("custom_pdAccType",Arrays.asList(caculate(varParam)));
	}

}
