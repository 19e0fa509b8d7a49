/*
 * Reads the product's ETF port parameter, a JSON object mapping names to string lists, and
 * publishes its ETF_MKT list as a task variable. The one-argument caculate queries the port-param
 * service by port code with type ETF. It then parses the JSON and joins the ETF_MKT values with
 * commas, returning -1 if anything is absent or fails. The two-argument caculate splits that
 * string on commas again, so params receives one list element per market.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CUS_PRODUCT_ETF_MASTER_MARKET implements IProcessVarCaculate {
	private Logger logger = LogManager.getLogger(CUS_PRODUCT_ETF_MASTER_MARKET.class);
	private static String ETF_MKT="ETF_MKT";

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
				// A null parameter or empty data leaves -1 without any parsing.
				PortParam portParam = automaticPortParamService.query(portQueryParam);
				if(portParam!=null&&!StringUtil.IsNullOrEmpty(portParam.getData())) {
					Map<String, List<String>> valueMap = JsonUtil.toBean(portParam.getData(), new TypeReference<Map<String, List<String>>>() {});
					if(valueMap.containsKey(ETF_MKT)) {
						List<String> values = valueMap.get(ETF_MKT);
						// For a list [A, B] the result is A,B, which is later split back into two
						// params entries. A value that itself contains a comma would be split
						// apart.
						result = (StringUtil.join(values, ","));
					}
				}
			} catch (Exception e) {
				logger.log("加载etf主市场失败:"+e.getMessage());
			}
		}
		return result;

	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		// A -1 result becomes the single-element list [-1].
		params.put("custom_product_etfMasterMarket", Arrays.asList(caculate(varParam).split(",")));

	}
	
	/**
	 * Builds a two-key map of string lists, serialises it with JsonUtil and reads it back through
	 * the same TypeReference that caculate uses for ETF data.
	 */
	public static void main(String[] args) {
		Map<String, List<String>> value=new HashMap<String, List<String>>();
		List<String> values=new ArrayList<String>();
		values.add("abc1");
		values.add("test1");
		value.put("key1", values);

		values=new ArrayList<String>();
		values.add("abc");
		values.add("test");
		
		value.put("key2", values);
		
		String json = JsonUtil.toString(value);
		
		Map<String, List<String>> value2=JsonUtil.toBean(json, new TypeReference<Map<String, List<String>>>() {});
		value.put("key2", values);
	}

}
