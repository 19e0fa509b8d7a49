/*
 * Reads the product's securities settlement mode from the port-param service and exposes it as a
 * task variable. The query combines the product's port code, varParam.dDate as yyyy-MM-dd, dsp
 * code CO_ZQJSMS and type PARAMTYPE_CATALOG. The parameter's data string is used as is, without
 * JSON parsing.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.fast.task.support.automatic.pojo.PortParam;
import com.brabelor.fast.task.support.automatic.pojo.PortQueryParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortParamService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 证券结算模式
 */
public class CUS_PRODUCT_SECURITIES_SETTLEMENT_MODE implements IProcessVarCaculate {

	private Logger logger = LogManager.getLogger(CUS_PRODUCT_SECURITIES_SETTLEMENT_MODE.class);

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if (varParam.product != null) {
			try {
				IAutomaticPortParamService automaticPortParamService = YssServiceFactory.getInstance()
						.createService(IAutomaticPortParamService.class);
				PortQueryParam portQueryParam = new PortQueryParam();
				portQueryParam.setPortCode(varParam.product.getC_PORT_CODE());
				portQueryParam.setBizDate(YssFun.formatDate(varParam.dDate, "yyyy-MM-dd"));
				portQueryParam.setDspCode("CO_ZQJSMS");
				portQueryParam.setParamType("PARAMTYPE_CATALOG");
				PortParam portParam = automaticPortParamService.query(portQueryParam);
				// The data is taken as the mode string itself, and null or empty data keeps -1.
				if (portParam != null && !StringUtil.IsNullOrEmpty(portParam.getData())) {
					result = portParam.getData();
				}
			} catch (Exception e) {
				logger.log("加载【产品分类属性】证券结算模式失败:" + e.getMessage());
			}
		}
		return result;

	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		// Unlike the ETF variables, the value is not split on commas, so params holds exactly one
		// element under this key.
		params.put("custom_product_securities_settlement_mode", Arrays.asList(caculate(varParam)));

	}

}
