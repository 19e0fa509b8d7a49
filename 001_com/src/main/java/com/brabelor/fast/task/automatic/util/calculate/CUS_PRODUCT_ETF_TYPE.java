/*
 * Fetches the product's ETF port parameter by port code, parses its JSON data into a map of string
 * lists and joins the ETF_TYPE list with commas as a task variable. A missing product, parameter,
 * data or key, an empty joined string, or a caught exception all leave -1. The two-argument
 * caculate splits the string on commas, so params holds one entry per type.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.fast.task.support.automatic.pojo.PortParam;
import com.brabelor.fast.task.support.automatic.pojo.PortQueryParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortParamService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CUS_PRODUCT_ETF_TYPE implements IProcessVarCaculate {

	private Logger logger = LogManager.getLogger(CUS_PRODUCT_ETF_TYPE.class);
	private static String ETF_TYPE = "ETF_TYPE";

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if (varParam.product != null) {
			try {
				IAutomaticPortParamService automaticPortParamService = YssServiceFactory.getInstance()
						.createService(IAutomaticPortParamService.class);
				PortQueryParam portQueryParam = new PortQueryParam();
				portQueryParam.setPortCode(varParam.product.getC_PORT_CODE());
				portQueryParam.setParamType("ETF");
				PortParam portParam = automaticPortParamService.query(portQueryParam);
				if (portParam != null && !StringUtil.IsNullOrEmpty(portParam.getData())) {
					Map<String, List<String>> valueMap = JsonUtil.toBean(portParam.getData(),
							new TypeReference<Map<String, List<String>>>() {
							});
					if (valueMap.containsKey(ETF_TYPE)) {
						List<String> values = valueMap.get(ETF_TYPE);
						result = (StringUtil.join(values, ","));
						// Unlike the master-market variable, an empty join is mapped back to -1,
						// so params gets [-1] rather than a list holding one empty string.
						if(StringUtil.IsNullOrEmpty(result)){
							result="-1";
						}
					}
				}
			} catch (Exception e) {
				logger.log("加载ETF类型失败:" + e.getMessage());
			}
		}
		return result;

	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		// Example: ETF_TYPE [X, Y] gives X,Y, which becomes the list [X, Y].
		params.put("custom_product_etfType", Arrays.asList(caculate(varParam).split(",")));

	}

}
