/*
 * Turns a batch of changed task-instance models into front-end pushes for each subscription
 * registered under this listener's function code. handleModels first reduces the batch to the
 * newest model per single-instance process, keyed by unversioned process code, and per
 * multi-instance datas value. It then groups subscriptions whose queries would be identical, so
 * each distinct query runs once. Each group is submitted to a thread pool chosen by the hash of
 * its group key. The worker queries the single or multi service and sends the results to every
 * subscription in the group, and the two latest-model maps are only read by the workers once
 * filtering is done.
 */
package com.brabelor.fast.task.automatic.kjdp.msgpush.listener;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.client.automatic.msgpush.AutomaticBaseListener;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPMutiService;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPSingleService;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * @功能描述 Kjdp的自动化监听器
 * @类名称 KjdpAutomaticListener.java
 */
public class KjdpAutomaticListener extends AutomaticBaseListener{

	
	/**
	 * 这个方法重写父类，不做任何处理
	 */
	@Override
	protected String handleMessageByParam(QueryParam queryParam, List<BaseModel> models) {
		return "";
	}

	/**
	 * Builds the DPParamCache key from user code, the separator "@@##" and a function code. The
	 * ITTechnologyWorkSpace and automaticKJDP branches test this listener's function code, while
	 * the automaticKJDP2 branch tests the subscription's own function code, so that suffix is
	 * chosen even when the listener's code is something else (unless it is ITTechnologyWorkSpace).
	 * Example: user U1 on listener automaticKJDP gives "U1@@##automaticKJDP".
	 */
	private String getCacheKey(QueryParam queryParam)
	{
		if ("ITTechnologyWorkSpace".equalsIgnoreCase(getFunCode()))
		{
			return queryParam.getUserCode() + "@@##" + "ITTechnologyWorkSpace";
		}
		else if ("automaticKJDP2".equalsIgnoreCase(queryParam.getFunCode()))
		{
			return queryParam.getUserCode() + "@@##" + "automaticKJDP2";
		} 
		else if ("automaticKJDP".equalsIgnoreCase(getFunCode()))
		{
			return queryParam.getUserCode() + "@@##" + "automaticKJDP";
		} 
		else
		{
			return queryParam.getUserCode() + "@@##" + getFunCode();
		}
	}
	
	 /**
	  * 按订阅参数对变化的任务分组，并在线程池中查询和推送单实例与多实例任务的变化
	  */
	  @Override
	  protected void handleModels(final List<BaseModel> models)
	  {
		  // A null or empty batch means nothing changed, so no subscription is queried.
		  if (models == null || models.isEmpty())
		  {
			  return;
		  }
        // 根据functioncode 找到对应的订阅的参数集合
		  final Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode(getFunCode());
		  // Without subscribers for this function code there is nothing to push, so filtering and
		  // querying are skipped.
		  if (queryParams == null || queryParams.isEmpty())
		  {
			  return;
		  }
		  // 用来记载各种启动类型的最新启动任务
		  final HashMap<String,InstanceModel> singleInstanceLatestModels=new HashMap<String,InstanceModel>();
		  final HashMap<String,InstanceModel> mutilInstanceLatestModels=new HashMap<String,InstanceModel>();
	      // 对任务进行过滤，单实例任务按照不带版本的流程代码过滤，多实例任务按照datas过滤，各自保留changeTime最新的model
		  filterLaterInstance(models,singleInstanceLatestModels,mutilInstanceLatestModels);
          // Map<String,List<QueryParam>> 用来记载同一个缓存和相同查询参数的QueryParam,参数分别为查询参数和缓存的主键
		  final Map<String,List<QueryParam>> queryCacheMuti = new HashMap<String,List<QueryParam>>();
          final Map<String,List<QueryParam>> queryCacheSingle = new HashMap<String,List<QueryParam>>();
          // 每个遍历里面的到的QueryParam是唯一key
          for (Iterator<QueryParam> iterator = queryParams.iterator(); iterator.hasNext();)
		  {
        	// 需要保证使用相同前端缓存的key可以查询的时候只查询一次，将相同的主端缓存key的在一起
			  QueryParam objQueryParam = iterator.next();
          // 根据function code 不同缓存key不一样
            String cacheKey = getCacheKey(objQueryParam);
		    // Column settings for this user and screen; when null or without port progress
		    // columns, the subscription gets no multi-instance push.
		    AutoKjdpParam  autoKjdpParam = (AutoKjdpParam) CacheManager.getInstance().getCache(CacheGroup.DPParamCache).getCacheByKey(cacheKey);
		     
            // Subscriptions share a multi-instance group only if user, posts, column-settings
            // string and parameter map string all match, since any of them can change the query or
            // the shape of its result.
            if (!mutilInstanceLatestModels.isEmpty()&&autoKjdpParam!=null&&autoKjdpParam.getPortProgressColSetList()!=null&&!autoKjdpParam.getPortProgressColSetList().isEmpty())
		    {//如果存在多实例任务变化
			   // 使用用户代码、岗位代码、列设置字符串和查询参数作为map的key
                  String key=objQueryParam.getUserCode()+"@@##"+objQueryParam.getPostCodes()+"@@##"+autoKjdpParam.toPortProgressColSetString()+objQueryParam.getParamMap().toString();
                  // The first subscription with a key creates the group; later ones with the same
                  // key are appended and reuse that group's single query.
                  if (!queryCacheMuti.containsKey(key))
        		  {
        			  queryCacheMuti.put(key, new ArrayList<QueryParam>());
        		  }
                  queryCacheMuti.get(key).add(objQueryParam);
		    }
		  
			// Single-instance grouping ignores posts and column settings: equal user code plus
			// equal parameter map string share one query. Example: user U1 with map {EXE_DATE=D}
			// gives key "U1{EXE_DATE=D}".
			if (!singleInstanceLatestModels.isEmpty())
			{
				String key=objQueryParam.getUserCode()+objQueryParam.getParamMap().toString();
				if (!queryCacheSingle.containsKey(key))
      		  	{
      			  queryCacheSingle.put(key, new ArrayList<QueryParam>());
      		  	}
				queryCacheSingle.get(key).add(objQueryParam);
			}
        	
		  }
          // 多线程处理每种参数的情况
          if (!mutilInstanceLatestModels.isEmpty())
          {
        	  // One task per group. Each group list holds at least one subscription, because a
        	  // list is only created just before an add.
        	  for (Iterator<Map.Entry<String, List<QueryParam>>> iterator = queryCacheMuti.entrySet().iterator(); iterator.hasNext();)
        	  {
  			    Map.Entry<String, List<QueryParam>>  queryParamcollEntry = iterator.next();
  			    final List<QueryParam> queryParamList = queryParamcollEntry.getValue();
  			// 相同key的哈希值一样，会在同一个线程池执行
  			    getThreadPool(String.valueOf(queryParamcollEntry.getKey().hashCode())).submit(new Callable<String>(){

  				@Override
  				public String call() throws Exception {
  				// The latest-model maps are captured by the anonymous Callable, which is why they
  				// are declared final.
  				return	handleMutiMessageByParam( queryParamList, mutilInstanceLatestModels);
  				}
  				});

  			}
          }
          if (!singleInstanceLatestModels.isEmpty())
        	{
        	  for (Iterator<Map.Entry<String, List<QueryParam>>> iterator = queryCacheSingle.entrySet().iterator(); iterator.hasNext();)
        		{
    			    Map.Entry<String, List<QueryParam>>  queryParamcollEntry = iterator.next();
    			    final List<QueryParam> queryParamList = queryParamcollEntry.getValue();
    			// 相同key的哈希值一样，会在同一个线程池执行
    			    getThreadPool(String.valueOf(queryParamcollEntry.getKey().hashCode())).submit(new Callable<String>(){

    				@Override
    				public String call() throws Exception {
    				return	handleSingleMessageByParam( queryParamList, singleInstanceLatestModels);
    				}
    				});
    			}
        	}
          
	 }
          /**
           * 查询单实例任务的变化数据，并推送给使用相同参数的订阅者
           * @param queryParamList
           * @param singleInstanceLatestModels
           * @return
           */
        protected String handleSingleMessageByParam(List<QueryParam> queryParamList,HashMap<String,InstanceModel> singleInstanceLatestModels)
        {
    		    // All members of a group have the same query inputs, so the first one drives the
    		    // query. The results are then sent once per member, so each message carries that
    		    // member's own unique key and client uuid.
    		    QueryParam queryParam=queryParamList.get(0);
                List<AutomaticKJDPSinglePojo> lstData = querySingleDataByStartType(queryParam,singleInstanceLatestModels);
                if (lstData!=null&&!lstData.isEmpty())
                {  
                	for (int i = 0; i < queryParamList.size(); i++) {
                		sendMessage(queryParamList.get(i), lstData);
					}
                }
                
        	return ""; 
        }
        
        /**
         * 查询多实例任务的变化数据，并推送给使用相同参数的订阅者
         * @param queryParamList
         * @param mutilInstanceLatestModels
         * @return
         */
        protected String handleMutiMessageByParam(List<QueryParam> queryParamList,HashMap<String,InstanceModel> mutilInstanceLatestModels)
        {   
        	    // The whole group list is also passed in because queryMutiDataByPort pushes its
        	    // batches of five to every member itself. Only the tail it returns is sent here.
        	    QueryParam queryParam=queryParamList.get(0);
        	    List<AutomaticKJDPMutiPojo> lstAutomaticKJDPMutiPojo = queryMutiDataByPort(queryParam,queryParamList,mutilInstanceLatestModels);
        	    // 推送查询中尚未分批推送的剩余数据
                if (lstAutomaticKJDPMutiPojo!=null&&!lstAutomaticKJDPMutiPojo.isEmpty())
                {
                	for (int i = 0; i < queryParamList.size(); i++) {
                		sendMessage2(queryParamList.get(i), lstAutomaticKJDPMutiPojo);
					}
					
                }
                
        	return "";
        }
        /**
         * 对模型进行过滤，单实例任务和多实例任务分别只保留最新的实例
         * 对于相应重复上报的内容进行更换
         * @param models
         * @param singleInstanceLatestModels
         * @param mutilInstanceLatestModels
         */
     private void filterLaterInstance(List<BaseModel> models,HashMap<String,InstanceModel> singleInstanceLatestModels,HashMap<String,InstanceModel> mutilInstanceLatestModels)
    {
    	for (BaseModel baseModel : models) {
    		// The cast assumes every model in the batch is an InstanceModel.
    		InstanceModel instanceModel=(InstanceModel)baseModel;
    		// Without the process cache no model can be classified, so each one is skipped rather
    		// than guessed.
    		if (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS) == null) {
    			continue;
    		}
    		// 得到对应的方案
    		AutoProcess  objAutoProcess=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(instanceModel.getProcessCode());
    		// Models whose process code is not in the cache are dropped.
    		if (objAutoProcess == null) {
    			continue;
    		}
    		// Start type 0 with empty datas counts as single-instance. Anything else, including
    		// start type 0 with datas, goes to the multi-instance map keyed by datas.
    		if (objAutoProcess.getStartType()==0&&StringUtil.IsNullOrEmpty(instanceModel.getDatas()))
    		{
    			// 获得此方案在最新状态下的最新对象
    			InstanceModel existInstanceTaskModel = singleInstanceLatestModels.get(objAutoProcess.getC_PROCESS_CODE_NOVERSION());
    		
    			if (existInstanceTaskModel==null)
    			{   
    				singleInstanceLatestModels.put(objAutoProcess.getC_PROCESS_CODE_NOVERSION(),instanceModel);
    			}
    			else
    			{
    				// Only a strictly newer change time replaces the stored model, so on equal
    				// times the model seen first stays. Example: times 100 then 100 keep the
    				// first; 100 then 120 keep the second.
    				if (instanceModel.getChangeTime()>existInstanceTaskModel.getChangeTime())
    				{   
    					singleInstanceLatestModels.put(objAutoProcess.getC_PROCESS_CODE_NOVERSION(),instanceModel);
    				}
    			
    			}
    		}
    		else
    		{
    			// A model with a non-zero start type and null datas is stored under the HashMap
    			// null key.
    			InstanceModel  existInstanceTaskModel=mutilInstanceLatestModels.get(instanceModel.getDatas());
    			if (existInstanceTaskModel==null)
    			{
    				mutilInstanceLatestModels.put(instanceModel.getDatas(), instanceModel);
    			}
    			else
    			{
    				if (instanceModel.getChangeTime()>existInstanceTaskModel.getChangeTime())
    				{   
    					mutilInstanceLatestModels.put(instanceModel.getDatas(),instanceModel);
    				}
    			
    			}
    		}
    	}
    	
    }

     /**
      * Queries the multi service one port at a time, where the ports are the keys of the
      * multi-instance map, narrowed by the subscription's PORT_CODES if present. Every fifth
      * non-null result pushes the collected list to every subscription in the group and starts a
      * new list, and the unsent tail is returned. Example: 12 ports with results push after the
      * 5th and 10th and return 2. It returns null when no port is selected, and on an exception it
      * logs and returns the current list.
      */
     private List<AutomaticKJDPMutiPojo> queryMutiDataByPort(QueryParam queryParam,List<QueryParam> queryParamList,HashMap<String,InstanceModel> mutilInstanceLatestModels)
     {
    	 List<AutomaticKJDPMutiPojo> lstAutomaticKJDPMutiPojo=null;
    	 try {
    		 	IAutomaticKJDPMutiService service = YssServiceFactory.getInstance().createService(IAutomaticKJDPMutiService.class);
 				// The parameters are copied so that the added AUTO_QUERY_* and PARAM_SOURCE
 				// entries do not change the subscription's own parameter map.
 				HashMap<String,String> objParamMap = new HashMap<String,String>();
 				objParamMap.putAll(queryParam.getParamMap());
 				objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
				objParamMap.put("AUTO_QUERY_POST_CODES",queryParam.getPostCodes());
				objParamMap.put("PARAM_SOURCE", queryParam.getFunCode());
		    	// 所有的有变化实例的端口
                 List<String> allPorts= new ArrayList<String>(mutilInstanceLatestModels.keySet());
                 // 需要查询变化的实例的端口
                 List<String> queryPorts= new ArrayList<String>();
                 if (objParamMap.containsKey("PORT_CODES"))
                 {
                 	String portInQueryParam=objParamMap.get("PORT_CODES");
                 	if (!StringUtil.IsNullOrEmptyT(portInQueryParam))
                 	{
                 		for (String port : allPorts) {
                 			// A port matches only as a whole pipe-delimited token: with "|P1|P2|",
                 			// port P1 matches but P10 does not. A PORT_CODES value that fails the
                 			// emptiness check selects no port, which leads to a null return.
                 			if (portInQueryParam.contains("|"+port+"|"))
                 			{
                 				queryPorts.add(port);
                 			}
						}
                 	}
                 }
                 else
                 {
                 	// With no port filter, every changed port is queried. The list is shared with
                 	// allPorts, which is not changed afterwards.
                 	queryPorts=allPorts;
              
                 }
			    	
             	 if (queryPorts==null||queryPorts.isEmpty())
             	 {
             		return null;
             	 }
             	 lstAutomaticKJDPMutiPojo = new ArrayList<AutomaticKJDPMutiPojo>();
             	 // 按端口逐个查询变化的实例，每查到5个推送一次
   		    	  int i=0;
   		    	 for (String prot : queryPorts) {
   		    		 // Null results are skipped and do not count toward the batch of five.
   		    		 AutomaticKJDPMutiPojo objAutomaticKJDPMutiPojo = service.queryMutiDataByPort(prot, objParamMap);
   		    		 if (objAutomaticKJDPMutiPojo!=null)
   		    		 {
   		    			i++;
   		    			// 设置查询参数中的执行日期
   					    	objAutomaticKJDPMutiPojo.setExecTime(String.valueOf(queryParam.getParamMap().get("EXE_DATE")));
   	   		    		lstAutomaticKJDPMutiPojo.add(objAutomaticKJDPMutiPojo);
   	   		    	    if (i%5==0)
   	   			    	{     
   	   							 for (int j = 0; j < queryParamList.size(); j++) {
   	   								sendMessage2(queryParamList.get(j), lstAutomaticKJDPMutiPojo);
   	   	              		     }
   	   						    // A fresh list is needed because the previous one has already been
   	   						    // handed to sendMessage2 for each subscription.
   	   						    lstAutomaticKJDPMutiPojo=new ArrayList<AutomaticKJDPMutiPojo>();
  		    		    }
   		    		 } 	 
				 }
			} catch (Exception e) {
	             logger.error("查询失败", e);
			}
    	return lstAutomaticKJDPMutiPojo;
	   }
    	   /**
    	    * Wraps the single-instance pojos into a message of type AutomaticKJDPSinglePojo,
    	    * stamped with this subscription's function code, user code, unique key and client
    	    * uuid, and hands it to the front push producer. A null or empty list sends nothing.
    	    */
    	   private void sendMessage(QueryParam queryParam,List<AutomaticKJDPSinglePojo> models)
	   {
    		if (models == null || models.size() == 0)
			{
				return;
			}
			AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
			messages.setMsgType("AutomaticKJDPSinglePojo");
			List<BasePojo> basepojos = new ArrayList<BasePojo>();
			messages.setBaseModels(basepojos);
			for (int i = 0; i < models.size(); i++)
			{
				basepojos.add(models.get(i));
				if (i + 1 == 0)
				{
					
					messages.setFunCode(queryParam.getFunCode());
					messages.setUserCode(queryParam.getUserCode());
					messages.setUniqueKey(queryParam.getUniqueKey());
					messages.setClientUuid(queryParam.getClientUuid());
					FrontMsgPushProductor.getInstance().sendMessage(messages);

					messages = new AutoFrontMsgPushMessage();
					messages.setMsgType("AutomaticKJDPSinglePojo");
					basepojos = new ArrayList<BasePojo>();
					messages.setBaseModels(basepojos);
				} 
			}
			if (models.size() != 0)
			{  
				messages.setFunCode(queryParam.getFunCode());
				messages.setUserCode(queryParam.getUserCode());
				messages.setUniqueKey(queryParam.getUniqueKey());
				messages.setClientUuid(queryParam.getClientUuid());
				FrontMsgPushProductor.getInstance().sendMessage(messages);
			}
		 
	   }
     /**
      * 查询执行任务
      * @param queryParam
      * @return
      */
	  private List<AutomaticKJDPSinglePojo> querySingleDataByStartType(QueryParam queryParam,HashMap<String,InstanceModel> singleInstanceLatestModels)
	  {
		  // Passes the unversioned process codes of the changed single-instance processes, plus
		  // the subscription parameters with user code and source added. Each returned row gets
		  // the current time as its change time and the subscription's EXE_DATE. A null or empty
		  // service result is returned as is, and null is returned when no single-instance change
		  // exists.
		  if (singleInstanceLatestModels!=null&&!singleInstanceLatestModels.isEmpty())
		  {
			  IAutomaticKJDPSingleService service = YssServiceFactory.getInstance().createService(IAutomaticKJDPSingleService.class);
			  HashMap<String,Object> objParamMap=new HashMap<String,Object>();
			  objParamMap.putAll(queryParam.getParamMap());
			  objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
			  objParamMap.put("PARAM_SOURCE", queryParam.getFunCode());
			  List<AutomaticKJDPSinglePojo> lstAutomaticKJDPSinglePojo = service.querySingleDataByStartType( new ArrayList<String>(singleInstanceLatestModels.keySet()), objParamMap);
			  if (lstAutomaticKJDPSinglePojo!=null&&!lstAutomaticKJDPSinglePojo.isEmpty())
			  {  
				  for (AutomaticKJDPSinglePojo automaticKJDPSinglePojo : lstAutomaticKJDPSinglePojo) {
					  // The clock is read per row, so rows in one result can carry slightly
					  // different change times.
					  automaticKJDPSinglePojo.setChangeTime(System.currentTimeMillis());
					// 设置查询参数中的执行日期
					  automaticKJDPSinglePojo.setExecTime(String.valueOf(queryParam.getParamMap().get("EXE_DATE")));
				  }
				  return lstAutomaticKJDPSinglePojo;
			  }
			  else
			  {
				  return lstAutomaticKJDPSinglePojo;
			  } 
		  }
		  
		return null;
	  
	  }
	  

	   /**
	    * Same packaging as sendMessage but for multi-instance pojos, with message type
	    * "AutomaticKJDPMUtiPojo" spelled exactly as shown.
	    */
	   private void sendMessage2(QueryParam queryParam,List<AutomaticKJDPMutiPojo> models)
	   {
    		if (models == null || models.size() == 0)
			{
				return;
			}
			AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
			messages.setMsgType("AutomaticKJDPMUtiPojo");
			List<BasePojo> basepojos = new ArrayList<BasePojo>();
			messages.setBaseModels(basepojos);
			for (int i = 0; i < models.size(); i++)
			{
				basepojos.add(models.get(i));
				if (i + 1 == 0)
				{   
					 
					messages.setFunCode(queryParam.getFunCode());
					messages.setUserCode(queryParam.getUserCode());
					messages.setUniqueKey(queryParam.getUniqueKey());
					messages.setClientUuid(queryParam.getClientUuid());
					FrontMsgPushProductor.getInstance().sendMessage(messages);

					messages = new AutoFrontMsgPushMessage();
					messages.setMsgType("AutomaticKJDPMUtiPojo");
					basepojos = new ArrayList<BasePojo>();
					messages.setBaseModels(basepojos);
				} 
			}
			if (models.size() != 0)
			{  
		
				messages.setFunCode(queryParam.getFunCode());
				messages.setUserCode(queryParam.getUserCode());
				messages.setUniqueKey(queryParam.getUniqueKey());
				messages.setClientUuid(queryParam.getClientUuid());
				
				FrontMsgPushProductor.getInstance().sendMessage(messages);
			}
		 
	   }
}
