/*
 * Turns a batch of InstanceTaskModel change notices into instance-manager pushes to the front end.
 * handle first reduces the batch to the newest notice per instance id, split by the start type
 * that the process cache holds for each notice's process. It then queries instance rows for each
 * group through IInstanceManagerMsgPushService, stamps each row with its notice's change time and
 * sends one message per non-empty group. One eager singleton serves all callers, and each call
 * keeps its working maps local.
 */
package com.brabelor.fast.task.automatic.msgpush.listener;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceTaskModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerMsgPushService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实例任务处理
 *
 */
public final class InstanceManageTaskHandler implements ModelHandler {

    /**
     * Created at class load; the private constructor leaves getInstance as the only way to obtain
     * the handler.
     */
    private static InstanceManageTaskHandler instance = new InstanceManageTaskHandler();

    private InstanceManageTaskHandler() {
    }

    @Override
    public void handle(QueryParam queryParam, List<BaseModel> models) {
        // Both maps are keyed by instance id; the first holds instances whose process start type
        // is 0, the second those with any other start type.
        HashMap<String, InstanceTaskModel> singleInstanceLatestModels = new HashMap<>();
        HashMap<String, InstanceTaskModel> mutilInstanceLatestModels = new HashMap<>();

        // Must run before the queries, because the map keys become the instance ids passed to the
        // service.
        filterLaterInstance(models, singleInstanceLatestModels, mutilInstanceLatestModels);

        HashMap<String, String> objParamMap = new HashMap<>();
        objParamMap.putAll(queryParam.getParamMap());
        objParamMap.put("AUTO_STATUS", "EXECUTING");

        List<InstanceManager> lstInstance = null;

        // 查询非周期实例,startType = 0
        if (null != singleInstanceLatestModels) {
            lstInstance = queryInstanceDataByStartType(queryParam, 0, singleInstanceLatestModels);
            if (lstInstance != null && !lstInstance.isEmpty()) {
                sendMessage(queryParam, lstInstance);
            }
        }

        //查询周期实例
        if (null != mutilInstanceLatestModels) {
            lstInstance = queryInstanceDataByStartType(queryParam, 1, mutilInstanceLatestModels);
            if (lstInstance != null && !lstInstance.isEmpty()) {
                sendMessage(queryParam, lstInstance);
            }
        }

    }

    /**
     * Wraps the rows as BasePojo, sets the fixed message type and function code, and copies the
     * user code, unique key and client uuid from the query before handing the message to the push
     * producer.
     */
    private void sendMessage(QueryParam queryParam, List<InstanceManager> lstInstance) {
        AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
        List<BasePojo> basepojos = new ArrayList<>();
        basepojos.addAll(lstInstance);
        messages.setBaseModels(basepojos);
        // 业务模块标志
        messages.setMsgType("InstanceManager");
        // 前端控制点
        messages.setFunCode("autoProcessInsMgr");
        messages.setUserCode(queryParam.getUserCode());
        messages.setUniqueKey(queryParam.getUniqueKey());
        messages.setClientUuid(queryParam.getClientUuid());

        FrontMsgPushProductor.getInstance().sendMessage(messages);
    }

    /**
     * The map argument is whichever group the caller passes, periodic or not: its keys become the
     * id list and its values supply change times. A null or empty service result is returned
     * unchanged.
     */
    private List<InstanceManager> queryInstanceDataByStartType(QueryParam queryParam, int startType, HashMap<String, InstanceTaskModel> singleInstanceLatestModels) {
        IInstanceManagerMsgPushService service =
                YssServiceFactory.getInstance().createService(IInstanceManagerMsgPushService.class);
        // Works on a copy, so adding AUTO_QUERY_USER_CODE leaves the query's own parameter map
        // unchanged.
        HashMap<String, String> objParamMap = new HashMap<>();
        objParamMap.putAll(queryParam.getParamMap());
        objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
        List<InstanceManager> lstInstance = service.queryInstanceInfo(new ArrayList<>(singleInstanceLatestModels.keySet()), startType, objParamMap);
        if (lstInstance != null && !lstInstance.isEmpty()) {
            for (InstanceManager instanceManager : lstInstance) {
                // Rows whose C_INSTANCE_ID has no matching notice keep the change time the service
                // gave them. Example: notices for instance A at times 5 and 9 leave 9 in the map,
                // so A's row is stamped 9.
                if (singleInstanceLatestModels.containsKey(instanceManager.getC_INSTANCE_ID())) {
                    instanceManager.setChangeTime(singleInstanceLatestModels.get(instanceManager.getC_INSTANCE_ID()).getChangeTime());   //变更时间
                }
            }
            return lstInstance;
        }
        return lstInstance;
    }

    /**
     * 根据实例数据筛选出最新变动的实例数，并分别将 周期实例 与 非周期实例 放入两个Map
     *
     * @param models
     * @param singleInstanceLatestModels
     * @param mutilInstanceLatestModels
     */
    private void filterLaterInstance(List<BaseModel> models, HashMap<String, InstanceTaskModel> singleInstanceLatestModels, HashMap<String,
            InstanceTaskModel> mutilInstanceLatestModels) {
        // Every model must be an InstanceTaskModel, otherwise the cast fails; a model whose
        // process code yields no AutoProcess from the process cache is skipped.
        for (BaseModel baseModel : models) {
            InstanceTaskModel instanceModel = (InstanceTaskModel) baseModel;

            AutoProcess objAutoProcess;
            // If the process cache group is absent, every model is skipped and both maps stay
            // empty.
            if (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS) == null) {
                continue;
            }
            objAutoProcess = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(instanceModel.getProcessCode()));
            if (objAutoProcess == null) {
                continue;
            }
            // 非周期实例
            if (objAutoProcess.getStartType() == 0) {
                InstanceTaskModel existInstanceModel = singleInstanceLatestModels.get(instanceModel.getInstanceId());

                // 还没放入
                if (existInstanceModel == null) {
                    singleInstanceLatestModels.put(instanceModel.getInstanceId(), instanceModel);
                } else {// 已经有了 , 判断时间，更新
                    // A strict greater-than keeps the earlier notice on equal times: times 7 then
                    // 7 keep the first, while 7 then 8 keep the second.
                    if (instanceModel.getChangeTime() > existInstanceModel.getChangeTime()) {
                        singleInstanceLatestModels.put(instanceModel.getInstanceId(), instanceModel);
                    }
                }
            } else {//周期实例
                InstanceTaskModel existInstanceModel = mutilInstanceLatestModels.get(instanceModel.getInstanceId());
                if (existInstanceModel == null) {
                    mutilInstanceLatestModels.put(instanceModel.getInstanceId(), instanceModel);
                } else {// 已经有了 , 判断时间，更新
                    if (instanceModel.getChangeTime() > existInstanceModel.getChangeTime()) {
                        mutilInstanceLatestModels.put(instanceModel.getInstanceId(), instanceModel);
                    }
                }
            }
        }
    }

    public static InstanceManageTaskHandler getInstance() {
        return instance;
    }
}
