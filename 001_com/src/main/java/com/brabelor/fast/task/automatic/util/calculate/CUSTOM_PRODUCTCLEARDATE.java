/*
 * Formats the product's clear date as a task variable and puts it, as a one-element list, into the
 * caller's params map under the clear-date key.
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
 * @describe 产品清盘日期
 *
 */
public class CUSTOM_PRODUCTCLEARDATE implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		// The result stays -1 when there is no product, no clear date, or formatting throws.
		String result="-1";
		if (varParam.product!=null&&varParam.product.getD_CLEAR()!=null) {
			try {
				result=YssFun.formatDate(varParam.product.getD_CLEAR());
			} catch (Exception e) {
				//NOTHING
			}
		}
		return result;	
		
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put(ParamConstants.custom_productClearDate.toString(), Arrays.asList(caculate(varParam)));	
		
	}

}
