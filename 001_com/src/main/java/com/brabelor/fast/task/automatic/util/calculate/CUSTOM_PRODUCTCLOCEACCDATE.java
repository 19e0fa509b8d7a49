/*
 * Formats the product's account-closing date as a task variable. The two-argument caculate wraps
 * the string from the one-argument form in a one-element list under its key.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 
 * @describe 产品封账日期
 *
 */
public class CUSTOM_PRODUCTCLOCEACCDATE implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		// The result stays -1 if the product or the date is null, or if formatting throws.
		String result="-1";
		if (varParam.product!=null&&varParam.product.getD_COLSE_ACC()!=null) {
			try {
				result=YssFun.formatDate(varParam.product.getD_COLSE_ACC());
			} catch (Exception e) {
				//NOTHING
			}
		}
		return result;	
		
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put(ParamConstants.custom_productCloceAccDate.toString(), Arrays.asList(caculate(varParam)));	
		
	}

}
