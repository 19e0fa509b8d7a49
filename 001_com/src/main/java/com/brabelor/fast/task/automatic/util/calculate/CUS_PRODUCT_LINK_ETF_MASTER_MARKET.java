/*
 * Finds the ETF linked to the product and publishes that ETF's ETF_MKT list as a task variable.
 * The first port-param query, of type PARAMTYPE_CLEAR with dsp code LJ_YS_001 on the business
 * date, returns the linked port code as its data. The second query reads the ETF parameter of that
 * port and parses its JSON into a map of string lists. The joined markets, or -1, are split on
 * commas into params.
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

public class CUS_PRODUCT_LINK_ETF_MASTER_MARKET implements IProcessVarCaculate {
	private Logger logger = LogManager.getLogger(CUS_PRODUCT_LINK_ETF_MASTER_MARKET.class);
	private static String ETF_MKT = "ETF_MKT";

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if (varParam.product != null) {
			try {
				IAutomaticPortParamService automaticPortParamService = YssServiceFactory.getInstance()
						.createService(IAutomaticPortParamService.class);
				// The link is looked up for varParam.dDate, formatted as yyyy-MM-dd for the query.
				String dateToString = DateUtil.dateToString(varParam.dDate, "yyyy-MM-dd");
				PortQueryParam portQueryParam = new PortQueryParam();
				portQueryParam.setPortCode(varParam.product.getC_PORT_CODE());
				portQueryParam.setParamType("PARAMTYPE_CLEAR");
				portQueryParam.setDspCode("LJ_YS_001");
				portQueryParam.setBizDate(dateToString);
				PortParam portParam = automaticPortParamService.query(portQueryParam);
				// Without a linked port the method returns -1 at once and skips the second query.
				if(null == portParam || StringUtil.IsNullOrEmpty(portParam.getData())){
					return "-1";
				}
				portQueryParam = new PortQueryParam();
				// The data of the first result is used as the port code of the second query. For
				// example, data P2 leads to an ETF lookup for port P2.
				portQueryParam.setPortCode(portParam.getData());
				portQueryParam.setParamType("ETF");
				portParam = automaticPortParamService.query(portQueryParam);
				if (portParam != null && !StringUtil.IsNullOrEmpty(portParam.getData())) {
					Map<String, List<String>> valueMap = JsonUtil.toBean(portParam.getData(),
							new TypeReference<Map<String, List<String>>>() {
							});
					if (valueMap.containsKey(ETF_MKT)) {
						List<String> values = valueMap.get(ETF_MKT);
						result = (StringUtil.join(values, ","));
						if (StringUtil.IsNullOrEmpty(result)) {
							result = "-1";
						}
					}
				}
			} catch (Exception e) {
				logger.log("加载etf主市场失败:" + e.getMessage());
			}
		}
		return result;

	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put("custom_product_linkEtfMasterMarket", Arrays.asList(caculate(varParam).split(",")));

	}

}
