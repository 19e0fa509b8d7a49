/*
 * Builds a cache snapshot of message-type persistence records. The constructor binds a DAO to the
 * database pool. updateByTimestamp reads the rows, serializes them to JSON, and stamps the result
 * with the current time when any row came back.
 */
package com.brabelor.fast.mq.manager.cache.service.impl;

import com.brabelor.fast.mq.manager.cache.service.IMsgTypePresistService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.dao.MsgTypePresistDao;
import com.brabelor.fast.mq.support.manager.dao.MsgTypePresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.MsgTypePresistPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MsgTypePresistServiceImpl implements IMsgTypePresistService {
	private MsgTypePresistDao dao = null;
	
	/**
	 * 构造函数
	 * @throws Exception
	 */
	public MsgTypePresistServiceImpl() throws Exception {
		super();
		
		// The pool lookup runs here, so any failure surfaces as the constructor's exception and no
		// instance is created.
		dao = new MsgTypePresistDao(DbPoolFactory.getInstance().getPool(), new MsgTypePresistSqlBuilder());
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		List<BasePojo> list = null;
		
		// When the message-center switch is off, the method returns null instead of a CacheData,
		// so callers must check for null.
		if(!Variables.getUseMsgCenter()){
			return null;
		}
		
		Date nowTime = new Date(System.currentTimeMillis());
		// A new SimpleDateFormat per call means no formatter state is shared between concurrent
		// calls. The text follows the JVM default time zone.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeF = sf.format(nowTime);
		
		CacheData cacheData = new CacheData();
		
		// The condition map stays empty, so no filter from this method reaches the query. The
		// incoming timestamp is never passed to the DAO.
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		
		list = dao.queryByCondition(paramMap, MsgTypePresistPojo.class);
		// Serialization runs before the size check, so the data list is set even when the query
		// yields no rows.
		cacheData.setDataList(JsonUtil.toString(list));
		
		if(list != null && list.size() > 0){
			cacheData.setTimestamp(timeF);
		} else {
			cacheData.setTimestamp(timestamp);
		}
		
		return cacheData;
		
	}
}
