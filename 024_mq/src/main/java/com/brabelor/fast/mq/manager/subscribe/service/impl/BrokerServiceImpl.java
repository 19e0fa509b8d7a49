/*
 * Broker-side service that works only when the message center is enabled in Variables. When it is
 * disabled, each method returns a fixed neutral value without touching the database. It gets
 * per-topic queue counts and the minimum persisted offset from helper services. It also registers
 * topics through FastMqBrokerStartUp.loadTopics, where each message type code yields two topics:
 * the code itself and the code followed by "_Received".
 */
package com.brabelor.fast.mq.manager.subscribe.service.impl;

import com.brabelor.fast.mq.manager.broker.service.IBrokerTopicQueueNumbersService;
import com.brabelor.fast.mq.manager.broker.service.impl.BrokerTopicQueueNumbersServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.IMinOffsetService;
import com.brabelor.fast.mq.manager.presist.service.impl.MinOffsetServiceImpl;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.startup.FastMqBrokerStartUp;
import com.brabelor.fast.mq.support.manager.bo.BaseBo;
import com.brabelor.fast.mq.support.manager.dao.MsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.MsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.MsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.BrokerTopicQueueNumbersPojo;
import com.brabelor.fast.mq.support.manager.pojo.MsgTypePojo;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrokerServiceImpl implements IBrokerService {
	
	protected Logger logger = LogManager.getLogger(BrokerServiceImpl.class);
	
	private MsgTypeDao msgTypeDao = null;
	
	private final String TRUE = "TRUE";
	
	private final String FALSE = "FALSE";
	
	/**
	 * 为空创建实例
	 */
	private void tryCreateDao(){
		if (msgTypeDao == null){
			msgTypeDao = new MsgTypeDao(DbPoolFactory.getInstance().getPool(), new MsgTypeSqlBuilder());
		}
	}

	@Override
	public BaseBo getBrokerTopicQueueCount(String topic){
		
		if( !Variables.getUseMsgCenter() ) {
			return null;
		}
		
		IBrokerTopicQueueNumbersService service = null;
		List<BrokerTopicQueueNumbersPojo> list = null;
		BaseBo result = new BaseBo();
		try {
			service = new BrokerTopicQueueNumbersServiceImpl();
			list = service.getBrokerTopicQueueCount( topic );
		}catch(Exception e) {
			logger.log("获取所有broker上的各主题的队列数异常",e);
			return result;
		}
		if( list != null ) {
			List<BasePojo> rstList = new ArrayList<BasePojo>( list );
			result.setPojoList( rstList );
			result.setOperateResult( true );
		}
		return result;
	}




	/**
	 * @see 获取指定Broker在各主题下已经持久化到数据库的采集的最小进度Commit Log值
	 * @param brokerName
	 * @return
	 */
	public Long getMinOffset(String brokerName) {
		if( !Variables.getUseMsgCenter() ) {
			return -1L;
		}
		
		IMinOffsetService minOffSetService = null;
		try {
			minOffSetService = new MinOffsetServiceImpl();
		}catch(Exception e) {
			logger.log("获取指定Broker的最小持CommitLog的最小久化进度值时创建MinOffsetServiceImpl异常.",e);
			return -1L;
		}
		
		return minOffSetService.getMinOffset(brokerName);
	}

	@Override
	public void loadSystemTopics() {
		if( !Variables.getUseMsgCenter() ) {
			return;
		}
		
		tryCreateDao();
		List<String> topicList = null;
		HashMap<String, Object> condition = new HashMap<>();
		List<BasePojo> list = msgTypeDao.queryByCondition( condition, MsgTypePojo.class );
		if (list != null && list.size() > 0){
			topicList = new ArrayList<String>();
			for(BasePojo item : list){				
				topicList.add(((MsgTypePojo)item).getC_CODE());
				topicList.add(((MsgTypePojo)item).getC_CODE() + "_Received");
			}
			
			FastMqBrokerStartUp.loadTopics(topicList);
		}
		
	}

	@Override
	public String loadSystemTopics(String msgTypeCode) {
		if( !Variables.getUseMsgCenter() ) {
			return TRUE;
		}
		
		if (StringUtil.IsNullOrEmptyT(msgTypeCode)){
			logger.log("加载主题失败，消息类型不能为空.");
			return FALSE;
		}
		
		tryCreateDao();
		msgTypeCode = msgTypeCode.trim();
		List<String> topicList = new ArrayList<String>();
		HashMap<String, Object> condition = new HashMap<>();
		condition.put(MsgTypeColumnName.c_CODE.toString(), msgTypeCode);
		int cnt = msgTypeDao.queryByConditionCount(condition);
		if (cnt < 1){
			logger.log("加载主题失败，数据库中暂无[" + msgTypeCode + "]消息类型");
			return FALSE;
		}
		
		topicList.add(msgTypeCode);
		topicList.add(msgTypeCode + "_Received");
		
		FastMqBrokerStartUp.loadTopics(topicList);
		
		return TRUE;
	}

	@Override
	public String loadSystemTopics(List<String> msgTypeCodes) {
		if( !Variables.getUseMsgCenter() ) {
			return TRUE;
		}
		
		List<String> topicList = null;
		if (msgTypeCodes != null && msgTypeCodes.size() >= 1){
			topicList = new ArrayList<String>();
			
			for(String item : msgTypeCodes){
				if (StringUtil.IsNullOrEmptyT(item) == true){
					logger.warn("加载主题失败，消息类型不能为空.");
					continue;
				}
				topicList.add(item);
				topicList.add(item + "_Received");
			}
			
			FastMqBrokerStartUp.loadTopics(topicList);
		} else {
			logger.log("加载主题失败，消息类型列表不能为空.");
			return FALSE;
		}
		
		
		
		return TRUE;
	}
	
}
