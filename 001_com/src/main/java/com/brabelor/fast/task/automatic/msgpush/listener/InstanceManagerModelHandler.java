/*
 * Turns a batch of InstanceModel change notices into instance-manager pushes for the front end.
 * filterLaterInstance keeps the newest notice per instance id and splits the notices by the start
 * type that the process cache records for each notice's process code. handle then queries each
 * group through IInstanceManagerMsgPushService, copies the notices' change times onto the returned
 * rows and sends each non-empty result as its own message. A single eagerly built instance is
 * shared, and all working data lives in per-call locals.
 */
package com.brabelor.fast.task.automatic.msgpush.listener;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceModel;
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

public final class InstanceManagerModelHandler implements ModelHandler {

	/**
	 * Built at class load and handed out by getInstance; the private constructor blocks other
	 * instances.
	 */
	private static InstanceManagerModelHandler instance = new InstanceManagerModelHandler();

	private InstanceManagerModelHandler() {
	}

	@Override
	public void handle(QueryParam queryParam, List<BaseModel> models) {
		// Each map goes from instance id to its newest notice: the first for start type 0, the
		// second for all other start types.
		HashMap<String, InstanceModel> singleInstanceLatestModels = new HashMap<>();
		HashMap<String, InstanceModel> mutilInstanceLatestModels = new HashMap<>();

		filterLaterInstance(models, singleInstanceLatestModels, mutilInstanceLatestModels);

		List<InstanceManager> lstInstance = null;

		// 查询非周期实例,startType = 0
		if(null != singleInstanceLatestModels ){
			lstInstance = queryInstanceDataByStartType(queryParam, 0, singleInstanceLatestModels);
			if (lstInstance != null && !lstInstance.isEmpty()) {
				sendMessage(queryParam, lstInstance);
			}
		}
		
		//查询周期实例
		if(null != mutilInstanceLatestModels){
			lstInstance = queryInstanceDataByStartType(queryParam, 1, mutilInstanceLatestModels);
			if (lstInstance != null && !lstInstance.isEmpty()) {
				sendMessage(queryParam, lstInstance);
			}
		}

	}

	/**
	 * Repackages the rows as a BasePojo list and fills the message fields from the fixed strings
	 * and from the query's user code, unique key and client uuid, then hands it to the push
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
	 * Asks the service for rows of the given start type whose ids are the map's keys, using a
	 * parameter copy with AUTO_QUERY_USER_CODE added; a null or empty result goes back to the
	 * caller as is.
	 */
	private List<InstanceManager> queryInstanceDataByStartType(QueryParam queryParam, int startType,
			HashMap<String, InstanceModel> singleInstanceLatestModels) {
		IInstanceManagerMsgPushService service = YssServiceFactory.getInstance()
				.createService(IInstanceManagerMsgPushService.class);
		HashMap<String, String> objParamMap = new HashMap<>();
		objParamMap.putAll(queryParam.getParamMap());
		objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
		List<InstanceManager> lstInstance = service.queryInstanceInfo(new ArrayList<>(singleInstanceLatestModels.keySet()),
				startType, objParamMap);
		if (lstInstance != null && !lstInstance.isEmpty()) {
			for (InstanceManager instanceManager : lstInstance) {
				// Overwrites each matching row's change time with the newest notice's. Example:
				// notices for B at 2 and 4 stamp B's row with 4, while rows whose ids are not in
				// the map are left alone.
				if (singleInstanceLatestModels.containsKey(instanceManager.getC_INSTANCE_ID())) {
					instanceManager
							.setChangeTime(singleInstanceLatestModels.get(instanceManager.getC_INSTANCE_ID()).getChangeTime());   //变更时间
				}
			}
			return lstInstance;
		}else {
			return lstInstance;
		}
	}

	/**
	 * 根据实例数据筛选出最新变动的实例数，并分别将 周期实例 与 非周期实例 放入两个Map
	 * @param models
	 * @param singleInstanceLatestModels
	 * @param mutilInstanceLatestModels
	 */
	private void filterLaterInstance(List<BaseModel> models, HashMap<String, InstanceModel> singleInstanceLatestModels,
			HashMap<String, InstanceModel> mutilInstanceLatestModels) {
		// A model of another type throws ClassCastException; a model whose process code yields no
		// AutoProcess from the process cache is skipped.
		for (BaseModel baseModel : models) {
			InstanceModel instanceModel = (InstanceModel) baseModel;

			// The cache group is looked up again for each model; when it is missing, the model is
			// dropped from both groups.
			if (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS) == null) {
				continue;
			}
			AutoProcess objAutoProcess = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(instanceModel.getProcessCode()));
			if (objAutoProcess == null) {
				continue;
			}
			// 非周期实例
			if (objAutoProcess.getStartType() == 0) {
				InstanceModel existInstanceModel = singleInstanceLatestModels.get(instanceModel.getInstanceId());

				// 还没放入
				if (existInstanceModel == null) {
					singleInstanceLatestModels.put(instanceModel.getInstanceId(), instanceModel);
				} else {// 已经有了 , 判断时间，更新
					// Replaces only on a strictly later change time, so a tie keeps the notice
					// that came first in the list.
					if (instanceModel.getChangeTime() > existInstanceModel.getChangeTime()) {
						singleInstanceLatestModels.put(instanceModel.getInstanceId(), instanceModel);
					}
				}
			} else {//周期实例
				InstanceModel existInstanceModel = mutilInstanceLatestModels.get(instanceModel.getInstanceId());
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

	public static InstanceManagerModelHandler getInstance() {
		return instance;
	}
}
