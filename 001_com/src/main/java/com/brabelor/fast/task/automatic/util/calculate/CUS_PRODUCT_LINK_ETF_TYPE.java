/*
 * Publishes the ETF_TYPE list of the ETF linked to the product. caculate first asks the port-param
 * service for the PARAMTYPE_CLEAR entry with dsp code LJ_YS_001 on varParam.dDate and takes its
 * data as the linked port code. It then queries that port's ETF parameter and parses the JSON into
 * a map of string lists. The types are comma-joined, blank or missing results fall back to -1, and
 * the two-argument caculate splits them into params.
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
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CUS_PRODUCT_LINK_ETF_TYPE implements IProcessVarCaculate {

	private Logger logger = LogManager.getLogger(CUS_PRODUCT_LINK_ETF_TYPE.class);
	private static String ETF_TYPE = "ETF_TYPE";

	@Override
	public String caculate(VarParam varParam) {
		String result="-1";
		if (varParam.product!=null) {
			try {
				IAutomaticPortParamService automaticPortParamService = YssServiceFactory.getInstance()
						.createService(IAutomaticPortParamService.class);
				String dateToString = DateUtil.dateToString(varParam.dDate, "yyyy-MM-dd");
				PortQueryParam portQueryParam = new PortQueryParam();
				portQueryParam.setPortCode(varParam.product.getC_PORT_CODE());
				portQueryParam.setParamType("PARAMTYPE_CLEAR");
				portQueryParam.setDspCode("LJ_YS_001");
				portQueryParam.setBizDate(dateToString);
				// This first lookup is tied to the business date, while the second, ETF lookup
				// sets no business date.
				PortParam portParam = automaticPortParamService.query(portQueryParam);
				if(null == portParam || StringUtil.IsNullOrEmpty(portParam.getData())){
					// With no linked port, -1 is returned immediately, and the caller splits it
					// into [-1].
					return "-1";
				}
				portQueryParam = new PortQueryParam();
				portQueryParam.setPortCode(portParam.getData());
				portQueryParam.setParamType("ETF");
				portParam = automaticPortParamService.query(portQueryParam);
				if (portParam != null && !StringUtil.IsNullOrEmpty(portParam.getData())) {
					Map<String, List<String>> valueMap = JsonUtil.toBean(portParam.getData(),
							new TypeReference<Map<String, List<String>>>() {
							});
					if (valueMap.containsKey(ETF_TYPE)) {
						List<String> values = valueMap.get(ETF_TYPE);
						result = (StringUtil.join(values, ","));
						// An empty join is turned back into -1, so the split in the two-argument
						// caculate yields [-1].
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
		params.put("custom_product_linkEtfType", Arrays.asList(caculate(varParam).split(",")));

	}

}
