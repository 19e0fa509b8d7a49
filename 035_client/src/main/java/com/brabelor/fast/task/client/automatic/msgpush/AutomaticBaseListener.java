/*
 * Fans parsed messages out to per-configuration thread pools as a base class for message
 * listeners. handleMessage turns each JSON string into BaseModel objects, and handleModels groups
 * them by class simple name. For each query-param configuration registered under this listener's
 * funCode, every group is then submitted to the pool keyed by that configuration's unique key,
 * where the subclass's handleMessageByParam does the work. Pools are created lazily in a shared
 * map, and a daemon timer per instance stops those whose key no longer matches a configuration.
 * funCode has to be set before messages arrive, since both dispatch and cleanup look it up.
 */
package com.brabelor.fast.task.client.automatic.msgpush;

import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.IAutomaticListener;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AutomaticBaseListener implements IAutomaticListener {
    /**
     * Maximum threads per pool, shared by every subclass; the static block below replaces it from
     * runtime properties.
     */
    private static int POOL_SIZE=2;
    
    private String funCode;
    public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	protected Logger logger = LogManager.getLogger(this.getClass());
    
    /**
     * Keys are QueryParam unique keys; getThreadPool adds entries and the timer removes and stops
     * them.
     */
    private ConcurrentHashMap<String, StandardThreadExecutor> threadPoolMap = new ConcurrentHashMap<String, StandardThreadExecutor>();
    
    Timer timer = null;
    static{
    	 try {
             PropertiesUtil propertiesUtil = new PropertiesUtil();
             Properties p = propertiesUtil.getRuntimeProperties();
             // Defaults to 2 when the property is absent. A value that is not an integer, or any
             // failure reading the properties, also leaves 2 through the catch.
             POOL_SIZE = Integer.valueOf(p.getProperty("com.brabelor.fast.task.automatic.msgpush.threadcount","2"));
         } catch (Exception e) {
             POOL_SIZE = 2;
         }
    }
    
    public AutomaticBaseListener(){
    	// Daemon timer named after the subclass, so it does not keep the JVM alive. The task
    	// scheduled next first runs 2 minutes after construction and then every 2 minutes (1000 *
    	// 60 * 2 = 120000 ms).
    	timer = new Timer(this.getClass().getSimpleName() + "Timer", true);
    	// 定期停止已不在供参配置中的线程池
    	timer.scheduleAtFixedRate(new TimerTask(){
			@Override
			public void run() {
				try{
					if (threadPoolMap.isEmpty()){
						return;
					}
					boolean isExist = false;
					Set<String> keySet = threadPoolMap.keySet();
					// Configurations are re-read for every key, so a key survives only while some
					// configuration for funCode still carries the same unique key. For example,
					// with keys A and B and only A configured, B's pool is stopped.
					for (String key : keySet) {
						Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode(funCode);
						for(QueryParam queryParam : queryParams){
							if (queryParam != null){
								if (queryParam.getUniqueKey().equals(key)){
									isExist = true;
									break;
								}	
							}
						}
						if (!isExist){
							// Removal comes before stop, so a later getThreadPool for the same key
							// builds a fresh pool instead of finding the stopped one.
							threadPoolMap.remove(key).stop();
							logger.log("成功停止线程池：{}", key);
						}
						// Reset for the next key; without it, one match would keep every later key
						// alive.
						isExist = false;
					}
				}catch(Exception e){
					logger.error("处理文件匹配线程池错误", e);
				}
			}
    	}, 1000 * 60 * 2, 1000 * 60 * 2);
    }
    
    
    /**
     * Threads grow up to POOL_SIZE with no spare threads kept, named after the subclass and key. A
     * failure to start is logged and yields null instead of an exception.
     */
    private StandardThreadExecutor createExecutor(final String uuid) {
        try {
            StandardThreadExecutor executor = new StandardThreadExecutor();
            executor.setMaxThreads(POOL_SIZE);
            executor.setMinSpareThreads(0);
            executor.setNamePrefix(this.getClass().getSimpleName() +uuid);
            executor.start();
            return executor;
        } catch (Exception e) {
            logger.info("连接池初始化失败", e);
            return null;
        }
    }
    
    protected StandardThreadExecutor getThreadPool(String uuid){
    	StandardThreadExecutor tmp=threadPoolMap.get(uuid);
		if (tmp == null) {
			// putIfAbsent, so concurrent callers share whichever executor was stored first; a
			// losing executor is stopped.
			StandardThreadExecutor created = createExecutor(uuid);
			// A failed creation returns null and stores nothing, so the next call tries again.
			if (created == null) {
				return null;
			}
			tmp = threadPoolMap.putIfAbsent(uuid, created);
			if (tmp == null) {
				tmp = created;
			} else {
				try {
					created.stop();
				} catch (Exception e) {
					logger.error("停止多余线程池失败", e);
				}
			}
		}
		return tmp;
    }

	/**
	 * Expects a JSON object whose modelType holds a class name and whose baseModels holds an
	 * array. The array is re-serialised and read back as a list of that class, which is loaded
	 * without initialising it and must extend BaseModel. For
	 * {"modelType":"a.Foo","baseModels":[{},{}]} the result is two Foo objects. Any failure,
	 * including a missing modelType, is logged and gives null.
	 */
	public List<BaseModel> strToModel(String msg) {
		List<BaseModel> models = null;
		Map<String,Object> result=null;
		try {
			result = JsonUtil.toMap(msg, String.class, Object.class);
			String instanceModel=result.get("modelType").toString();
			String baseModelsJson = JsonUtil.toString(result.get("baseModels"));
			Class<?> modelClass = Class.forName(instanceModel, false, AutomaticBaseListener.class.getClassLoader());
			if (!BaseModel.class.isAssignableFrom(modelClass)) {
				throw new IllegalArgumentException("modelType is not a BaseModel: " + instanceModel);
			}
			models=JsonUtil.toList(baseModelsJson, modelClass);
		} catch(Exception e){
			logger.error("字符串消息转换成模型失败。", e);
		}
		return models;
	}
	
	@Override
	public void handleMessage(List<String> models) {
		List<BaseModel> results=new ArrayList<BaseModel>();
		for(String stringmodels:models){
			List<BaseModel> parsed = strToModel(stringmodels);
			if (parsed != null) {
				results.addAll(parsed);
			}
		}
		handleModels(results);
	}

	protected void handleModels(List<BaseModel> models) {
		if (models == null || models.isEmpty()){
			return ;
		}
		Map<String, List<BaseModel>> modelMap = splitModel(models);
		// Configurations are read once per batch, so every group sees the same set.
		Set<QueryParam> queryParams =  QueryParamServiceHelper.getQueryPramByFuncode(funCode);
		// Each pair of group and configuration becomes one task: two groups and three
		// configurations give six submissions spread over three pools. Each group's list is shared
		// by the tasks of all configurations.
		for (Map.Entry<String, List<BaseModel>> entry : modelMap.entrySet()) {
			final List<BaseModel> values = entry.getValue();
			final Iterator iterator =  queryParams.iterator();
			while(iterator.hasNext()){
				final QueryParam objQueryParam =(QueryParam)iterator.next();
				StandardThreadExecutor executor = getThreadPool(objQueryParam.getUniqueKey()); 
				// The value returned by the task is not used here.
				executor.submit(new Callable<String>() {
					@Override
					public String call() throws Exception {
						return handleMessageByParam(objQueryParam, values);
					}
				});
			}
		}
	}

	/**
	 * Groups by simple class name and keeps arrival order inside each group, so models Foo, Bar,
	 * Foo give Foo with two entries and Bar with one. Classes with the same simple name in
	 * different packages fall into one group.
	 */
	protected Map<String, List<BaseModel>> splitModel(List<BaseModel> models) {
		Map<String, List<BaseModel>> results = new HashMap<String, List<BaseModel>>();
		for (BaseModel baseModel : models) {
			List<BaseModel> lst = results.get(baseModel.getClass().getSimpleName());
			if (lst == null || lst.isEmpty()) {
				lst = new ArrayList<BaseModel>();
				results.put(baseModel.getClass().getSimpleName(), lst);
			}
			lst.add(baseModel);
		}
		return results;
	}
	
	/**
	 * Runs on the pool of the given configuration, once per configuration and model group;
	 * handleModels discards the string it returns.
	 */
	protected abstract String handleMessageByParam(QueryParam queryParam, List<BaseModel> models);
}
