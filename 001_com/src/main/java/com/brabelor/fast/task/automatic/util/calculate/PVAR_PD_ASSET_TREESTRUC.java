/*
 * Looks up the asset trees for the product's portfolio code through IFastPortService and returns
 * them joined with commas as custom_assetTree, falling back to "-1" when there is no product or
 * the lookup throws.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/***
 * 产品所属资产树
 *
 */
public class PVAR_PD_ASSET_TREESTRUC implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if (varParam.product != null) {
			try {
				String portCode = varParam.product.getC_PORT_CODE();
				// The service is requested from YssServiceFactory on each call rather than held in
				// a field.
				IFastPortService fastPortSevice = YssServiceFactory.getInstance().createService(IFastPortService.class);
				List<String> assetTrees = fastPortSevice.queryAssetTreeByPortCode(portCode);
				// Any exception from the factory, query or join lands in the catch below and keeps
				// "-1".
				result = StringUtil.join(assetTrees, ",");
			} catch (Exception e) {
				// 查询失败时返回默认值
				return result;
			}
		}
		return result;
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put("custom_assetTree", Arrays.asList(caculate(varParam)));
	}

}
