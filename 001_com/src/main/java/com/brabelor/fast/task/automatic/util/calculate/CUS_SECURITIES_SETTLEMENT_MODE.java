/*
 * Looks up the product's securities settlement mode, which is the clearing parameter CO_ZQJSMS of
 * type PARAMTYPE_CLEAR as of the task date, and returns its raw data string. A null product, a
 * missing or empty parameter, or any exception leaves the result at "-1". The two-argument form
 * publishes the value under custom_securities_settlement_mode.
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
 * 证券结算模式：取自产品清算参数 CO_ZQJSMS，未取到时为 -1
 */
public class CUS_SECURITIES_SETTLEMENT_MODE implements IProcessVarCaculate {
    private Logger logger = LogManager.getLogger(CUS_SECURITIES_SETTLEMENT_MODE.class);

    @Override
    public String caculate(VarParam varParam) {
        String result = "-1";
        // 产品实体为null时，不计算
        if(varParam.product == null) {
            return result;
        }
        try {
            IAutomaticPortParamService automaticPortParamService = YssServiceFactory.getInstance().createService(IAutomaticPortParamService.class);
            //构建查询参数
            PortQueryParam portQueryParam = new PortQueryParam();
            portQueryParam.setPortCode(varParam.product.getC_PORT_CODE());
            // The business date is sent as yyyy-MM-dd text built from varParam.dDate, so the query
            // asks for the value in effect on the task day.
            portQueryParam.setBizDate(YssFun.formatDate(varParam.dDate, "yyyy-MM-dd"));
            portQueryParam.setDspCode("CO_ZQJSMS");
            portQueryParam.setParamType("PARAMTYPE_CLEAR");
            //查询当前产品的证券结算模式参数
            PortParam portParam = automaticPortParamService.query(portQueryParam);
            // The data is taken as is, with no JSON parsing, unlike the product-attribute
            // variable.
            if (portParam != null && !StringUtil.IsNullOrEmpty(portParam.getData())) {
                result = portParam.getData();
            }
        } catch (Exception e) {
            // The error is written with logger.log, and result keeps its "-1" default.
            logger.log("加载产品证券结算模式失败:" + e.getMessage());
        }
        return result;
    }

    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        params.put("custom_securities_settlement_mode", Arrays.asList(caculate(varParam)));
    }
}
