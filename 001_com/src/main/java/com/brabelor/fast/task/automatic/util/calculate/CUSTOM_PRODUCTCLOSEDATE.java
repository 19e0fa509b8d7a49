/*
 * Produces the product's close date as a task variable. The one-argument caculate formats it, and
 * the two-argument one stores the result as a one-element list in params.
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

/**
 * 
 * @describe 产品存续到期日
 *
 */
public class CUSTOM_PRODUCTCLOSEDATE implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result="-1";
		// The date is checked with an empty-string test, so both null and empty values skip
		// formatting and keep -1.
		if (varParam.product!=null&&!StringUtil.IsNullOrEmpty(varParam.product.getD_CLOSE())) {
			try {
				result=YssFun.formatDate(varParam.product.getD_CLOSE());
			} catch (Exception e) {
				//NOTHING
			}
		}
		return result;	
		
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put(ParamConstants.custom_productCloseDate.toString(), Arrays.asList(caculate(varParam)));	
		
	}

}
