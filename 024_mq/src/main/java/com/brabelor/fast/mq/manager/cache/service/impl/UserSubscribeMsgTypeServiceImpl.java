/*
 * Supplies the cache with every user subscribe permission row, read through the UserUserMsgType
 * DAO, as one string plus a timestamp for that refresh.
 */
package com.brabelor.fast.mq.manager.cache.service.impl;

import com.brabelor.fast.mq.manager.cache.service.IUserSubscribeMsgTypeService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.UserUserMsgTypePojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserSubscribeMsgTypeServiceImpl implements IUserSubscribeMsgTypeService {

	private UserUserMsgTypeDao dao = null;
	
	/**
	 * The DAO is built once from the shared pool; any exception while building it propagates out
	 * of the constructor.
	 */
	public UserSubscribeMsgTypeServiceImpl() throws Exception{
		dao = new UserUserMsgTypeDao(DbPoolFactory.getInstance().getPool(), new UserUserMsgTypeSqlBuilder());
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public CacheData updateByTimestamp(String timestamp) {
		// Returns null rather than empty data when the message center is switched off.
		if(!Variables.getUseMsgCenter()){
			return null;
		}
		Date now = new Date(System.currentTimeMillis());
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String strNow = dateFormat.format(now);
	    
	    CacheData data = new CacheData();
		
		// An empty condition map places no filter on the query, so every row is read whatever
		// timestamp is passed in.
		HashMap<String, Object> conditions = new HashMap<String, Object>();
		//暂不用时间戳来控制
		List<BasePojo> list = dao.queryByCondition(conditions, UserUserMsgTypePojo.class);
		data.setDataList(JsonUtil.toString(list));
		// A non-empty result is stamped with the current time; a null or empty result echoes the
		// caller's timestamp back unchanged.
		if(list!=null&&list.size()>0){
			data.setTimestamp(strNow);
		}else{
			data.setTimestamp(timestamp);
		}
		return data;
	}

}
