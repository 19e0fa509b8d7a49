/*
 * Reads the valuation-cycle value N_T_DAYS for the current product from its PORTPD_ATTRIBUTE port
 * parameter and returns it as a string. It returns "-1" when the product is null, when the
 * parameter is absent or empty, when the key is missing, or when the lookup throws. The
 * two-argument caculate stores that single value under custom_product_T_N_Valuation in the shared
 * params map.
 */
package com.brabelor.fast.task.automatic.util.calculate;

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

/**
 * 产品分类属性中的估值周期（N_T_DAYS）
 */
public class CUS_PRODUCT_T_N_VALUATION implements IProcessVarCaculate {
    private Logger logger = LogManager.getLogger(CUS_PRODUCT_T_N_VALUATION.class);

    @Override
    public String caculate(VarParam varParam) {
        // "-1" is the sentinel that every path other than a successful read returns.
        String result = "-1";
        // 产品实体为null时，不计算
        if(varParam.product == null) {
            return result;
        }
        try {
            // The service is obtained on every call, so nothing is cached between products.
            IAutomaticPortParamService automaticPortParamService = YssServiceFactory.getInstance().createService(IAutomaticPortParamService.class);
            //构建查询参数
            PortQueryParam portQueryParam = new PortQueryParam();
            portQueryParam.setPortCode(varParam.product.getC_PORT_CODE());
            portQueryParam.setParamType("PORTPD_ATTRIBUTE");//固定为：PORTPD_ATTRIBUTE：产品分类属性
            //查询当前产品的产品分类属性设置参数
            PortParam portParam = automaticPortParamService.query(portQueryParam);
            if (portParam == null || StringUtil.IsNullOrEmpty(portParam.getData())) {
                return result;
            }
            // The parameter data is parsed as a JSON object of string values; a parse failure
            // lands in the catch block.
            Map<String, String> reMap = JsonUtil.toMap(portParam.getData(), String.class);
            //key 估值周期
            if(reMap.containsKey("N_T_DAYS") == false) {
                return result;
            }
            // If the key exists but maps to null, null is returned rather than "-1".
            return reMap.get("N_T_DAYS");
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            logger.error("加载【产品分类属性】失败:" + e.getMessage());
        }
        return result;
    }
    @Override
    public void caculate(VarParam varParam, Map<String, List<String>> params) {
        // Arrays.asList gives a fixed-size one-element list, so callers cannot append to this
        // entry.
        params.put("custom_product_T_N_Valuation", Arrays.asList(caculate(varParam)));
    }
}
