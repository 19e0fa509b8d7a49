/*
 * Builds per-asset-type counts of finished and unfinished products for a given execution date and
 * task code. queryITTechnologyWorkSpacePortPojo gets each product's completion state from
 * IProductExeInfoWorkSpaceService. findAssetNameByPortCodes then looks each product up in the
 * dimension cache and maps its data code to an asset-type name through IAccTypeDataService.
 * Finally it groups the products by that name and counts them. The constructor wires a DAO over
 * the shared database pool into the inherited dao field.
 */
package com.brabelor.fast.task.automatic.ittech.service;

import com.brabelor.fast.task.automatic.ittech.dao.ITTechnologyWorkSpacePortDao;
import com.brabelor.fast.task.automatic.ittech.dao.ITTechnologyWorkSpacePortSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpacePortService;
import com.brabelor.fast.task.support.automatic.panel.service.IProductExeInfoWorkSpaceService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.port.service.IAccTypeDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ITTechnologyWorkSpacePortService extends ServiceBus<ITTechnologyWorkSpacePortService> implements IITTechnologyWorkSpacePortService {

    private ITTechnologyWorkSpacePortDao technologyPortDao = null;

    public ITTechnologyWorkSpacePortService() {
        this.technologyPortDao = new ITTechnologyWorkSpacePortDao(DbPoolFactory.getInstance().getPool(), new ITTechnologyWorkSpacePortSqlBuilder());
        this.dao = this.technologyPortDao;
    }

    @Override
    public HashMap<String, HashMap<String, Integer>> queryITTechnologyWorkSpacePortPojo(HashMap<String, String> paramMap) {
        IProductExeInfoWorkSpaceService service = YssServiceFactory.getInstance().createService(IProductExeInfoWorkSpaceService.class);
        String exeDate=paramMap.get("EXE_DATE");
        String taskCode=paramMap.get("taskCode");
        try {
            // Any exception from the status query or the grouping is logged and turns into an
            // empty map. An empty or null status map instead comes back as null from
            // findAssetNameByPortCodes.
            return this.findAssetNameByPortCodes(service.queryProdCompleteStatus(exeDate,taskCode));
        } catch (Exception e) {
            logger.log("queryITTechnologyWorkSpacePortPojo error", e);
        }
        return new HashMap<String, HashMap<String, Integer>>();
    }

    /**
    * 根据产品编码按资产类型统计计算完成和未完成的产品数量
    * @param portCodes k 为产品编码 v 为 完成状态
    * @return key为资产类型名称, value为 {"1":完成的数量, "0":未完成的数量}; 入参为空时返回null
    * @throws Exception
    **/
    public HashMap<String, HashMap<String, Integer>> findAssetNameByPortCodes(
            HashMap<String, String> portCodes) throws Exception {
        if (null == portCodes || portCodes.size() <= 0) {
            return null;
        }

        IAccTypeDataService accTypeDataService = YssServiceFactory.getInstance()
                .createService(IAccTypeDataService.class);

        // 资产类型代码 -> 资产类型名称
        HashMap<String, String> asstypeMap = accTypeDataService.getKeyConvertMap();

        // list and map are reused across loop iterations. Each new group or asset type gets a
        // fresh instance, so no two keys share a collection.
        List<FinishValuation> list = null;

        HashMap<String, Integer> map = null;
        // 临时参数
        HashMap<String, List<FinishValuation>> result = new HashMap<String, List<FinishValuation>>();

        HashMap<String, HashMap<String, Integer>> finalResult = new HashMap<String, HashMap<String, Integer>>();

        for (HashMap.Entry<String, String> entry : portCodes.entrySet()) {

            String state = entry.getValue();
            String portCode = entry.getKey();
            Port port = AutomaticDimensionCacheHelper.getPortByPortCode(portCode); // 缓存中获取产品

            if (port == null) {
                // 缓存中不存在的产品忽略掉
                continue;
            }

            FinishValuation pojo = new FinishValuation();
            pojo.setC_FINISH_STATE(state);
            pojo.setC_PORT_CODE(portCode);
            // Ports whose data code maps to no asset-type name, or to an empty one, are dropped
            // and counted nowhere.
            String assTypeName = asstypeMap.get(port.getC_DAT_CODE());

            if (!StringUtil.IsNullOrEmpty(assTypeName)) {
                if (result.containsKey(assTypeName)) {
                    result.get(assTypeName).add(pojo);
                } else {
                    list = new ArrayList<FinishValuation>();
                    list.add(pojo);
                    result.put(assTypeName, list);
                }
            }

        }

        // Example: {P1:"1", P2:"0", P3:null}, with all three ports in asset type X, gives X ->
        // {"1":1, "0":2}, because any state other than "1", null included, counts as unfinished.
        for (HashMap.Entry<String, List<FinishValuation>> entry : result.entrySet()) {
            String assTypeName = entry.getKey();
            int finishSize = 0;
            int unfinishSize = 0;
            map = new HashMap<String, Integer>();
            List<FinishValuation> tList = entry.getValue();
            for (FinishValuation pojo : tList) {
                if ("1".equals(pojo.getC_FINISH_STATE())) {
                    finishSize++;
                } else {
                    unfinishSize++;
                }
            }

            // Both keys are always written, so a type with no finished products still reports "1"
            // -> 0.
            map.put("1", finishSize);
            map.put("0", unfinishSize);
            finalResult.put(assTypeName, map);
        }

        return finalResult;
    }
}
