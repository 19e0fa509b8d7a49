/*
 * Serves user-message operations against one of two stores: paged query, search, date lookup,
 * marking as read, unread lookups and insert. Each public method first calls createNoSqlDao, which
 * on its first successful run picks the persistence service and builds a NoSQL DAO only when the
 * NoSQL config is enabled and that service reports MongoDB. When that DAO exists, a method works
 * through it or through the DbOperatorService wrapped around it; otherwise it delegates to the
 * relational UserMessageDao built in the constructor. Stored rows are LogUserMessagePojo objects,
 * copied into UserMessageImpl results by setUserMessage.
 */
package com.brabelor.fast.systemmanager.mq.service;

import com.brabelor.fast.mq.support.manager.dao.LogUserMessageColumnName;
import com.brabelor.fast.mq.support.manager.dao.LogUserMessageTableName;
import com.brabelor.fast.mq.support.manager.pojo.LogUserMessagePojo;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.systemmanager.mq.dao.UserMessageDao;
import com.brabelor.fast.mq.support.usermsgcenter.mgr.dao.UserMessageSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.msgcenter.TopicProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;
import com.brabelor.nosql.NoSqlUpdate;
import com.brabelor.nosql.config.NoSqlConfig;
import com.brabelor.platform.support.messagecenter.service.IMessageOperService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.data.mongodb.core.query.Criteria;

public class MessageOperService extends ServiceBus<MessageOperService> implements IMessageOperService {
	/**
	 * Relational fallback; the constructor also assigns it to the inherited dao field, so
	 * dao.insert in insertUserMessage reaches this same object.
	 */
	private UserMessageDao messageDao = null;
	
	/**
	 * Stays null unless createNoSqlDao finds MongoDB enabled; every public method tests this field
	 * to choose its branch.
	 */
	private INosqlService nosqlDao = null;
	
	/**
	 * Also serves as the initialised flag: once non-null, createNoSqlDao skips all of its setup.
	 */
	private IPresistMsgService presistMsgService = null;
	
	/**
	 * Built even when nosqlDao is null, but only the NoSQL branches call it.
	 */
	private DbOperatorService dbOperatorService = null;

	public MessageOperService() {
		this.messageDao = new UserMessageDao(DbPoolFactory.getInstance().getPool(), new UserMessageSqlBuilder());
		this.dao = this.messageDao;
	}

	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap,PageInation page) {
		QueryRes queryRes = new QueryRes();
		String classString = "";
		int recCount = 0;
		List<BasePojo> dataList = null;

		try {
			createNoSqlDao();
			classString = String.valueOf(paraMap.get("dataClass"));
			Class<?> clazz = PojoLoader.getPojoClassById(classString,this.bundleContext);

			if (page == null) {
				// A null page is replaced so that paging always has bounds.
				page = getDefaultPageInation();
			}

			if (nosqlDao != null) {
				dataList = (List<BasePojo>) dbOperatorService.queryPageByCondition(paraMap, page, clazz);
				// The count ignores the page, so it is the total number of matches, which
				// fillResultObject combines with the current page of rows.
				recCount = (int) dbOperatorService.queryCountByCondition(paraMap);
			} else {
				dataList = this.query(paraMap, page, clazz);
				recCount = this.queryCount(paraMap);
			}
			this.fillResultObject(queryRes, dataList, recCount, page, "MessageBox");
			queryRes.setMenuId("MessageBox");
		}catch (Exception ex) {
			if(ex instanceof YssRuntimeException){
				throw (ServiceException) ex;
			}
			// Any other failure is logged by its message only and wrapped in a ServiceException.
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}

		return queryRes;
	}
	
	@Override
	public List<UserMessageImpl> getUserMessage(String sender, String receiver, String startDate, String endDate,
			String keyword) {
		createNoSqlDao();
		if (nosqlDao != null) {
			List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
			// The helper takes receiver before sender, so the arguments are reordered here;
			// msgType is null, so no send-type filter is applied.
			return this.queryUserMessageFromMogoDB(list, receiver, sender, null, startDate, endDate, keyword);
		} else {
			return this.messageDao.getUserMessage(sender, receiver, startDate, endDate, keyword);
		}
	}

	/**
	 * 消息已读
	 */
	@Override
	public String readMessage(String[] ids) {
		createNoSqlDao();
		if (nosqlDao != null) {
			String res = "failed";
			try {
				// Thrown inside the try, so the caller receives it wrapped in a
				// DataAccessException.
				if (ids == null) {
					throw new InvalidParametersException("baseBean数据实例不能为空");
				}

				List<String> listMsgTypes = Arrays.asList(ids);
				// Each given id is matched against the document _id, and every match gets a read
				// flag of 1.
				NoSqlQuery query = new NoSqlQuery(NoSqlCriteria.where("_id").in(listMsgTypes));
				NoSqlUpdate update = new NoSqlUpdate();
				update.set(LogUserMessageColumnName.n_READ_FLAG.toString(), 1);
				nosqlDao.updateMany(query, update);
				
				res = "success";
			} catch (Exception e) {
				throw new DataAccessException("更新失败：" + e.getMessage(), e);
			}
			
			return res;
		} else {
			return this.messageDao.readMessage(ids);
		}
	}

	@Override
	public List<UserMessageImpl> getMessageByDate(String dateType, String sdate) {
		createNoSqlDao();
		if (nosqlDao != null) {
			List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
			Criteria c1 = null;
			List<?> innerList = null;
			List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();

			// A dateType of "3" selects messages dated strictly before sdate. Any other value,
			// including null, selects messages whose d_DATE equals sdate exactly.
			if ("3".equalsIgnoreCase(dateType)) {
				c1 = Criteria.where(LogUserMessageColumnName.d_DATE.toString()).lt(Util.convertToDateTime(sdate));
			} else {
				c1 = Criteria.where(LogUserMessageColumnName.d_DATE.toString()).is(Util.convertToDateTime(sdate));
			}

			noSqlExtendConditionList.add(c1);
			// No equality map and no sort are passed, so rows come back in whatever order the
			// store returns them.
			innerList = dbOperatorService.queryByCondition(null, LogUserMessagePojo.class, null,
					noSqlExtendConditionList, null);
			if (innerList != null && innerList.size() > 0) {
				for (Object item : innerList) {
					LogUserMessagePojo pojo = (LogUserMessagePojo) item;
					UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
					setUserMessage(um, pojo);
					list.add(um);
				}
			}
			return list;
		} else {
			return this.messageDao.getMessageByDate(dateType, sdate);
		}

	}

	@Override
	public List<UserMessageImpl> getSearchMessage(String receiver, String sender, String msgType, String startDate,
			String endDate, String keyword) {
		createNoSqlDao();
		if (nosqlDao != null) {
			List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
			return this.queryUserMessageFromMogoDB(list, receiver, sender, msgType, startDate, endDate, keyword);
		} else {
			return this.messageDao.getSearchMessage(receiver, sender, msgType, startDate, endDate, keyword);
		}
	}

	@Override
	public List<UserMessageImpl> queryUnReadMsgByUserCode(String userCode) {
		createNoSqlDao();
		if (nosqlDao != null) {
			List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
			HashMap<String , Object> condition = new HashMap<String, Object>();
			List<?> innerList = null;
			
			// An unread message is one addressed to userCode whose read flag is 0.
			condition.put(LogUserMessageColumnName.c_RECEIVE_CODE.toString(), userCode);
			condition.put(LogUserMessageColumnName.n_READ_FLAG.toString(), 0);

			try {
				innerList = dbOperatorService.queryByCondition(condition, LogUserMessagePojo.class);
				if (innerList != null && innerList.size() > 0) {
					for (Object item : innerList) {
						LogUserMessagePojo pojo = (LogUserMessagePojo) item;
						UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
						setUserMessage(um, pojo);
						list.add(um);
					}
				}
			} catch (Exception ex) {
				throw new DataAccessException(ex);
			}
			
			return list;
		} else {
			return this.messageDao.queryUnReadMsgByUserCode(userCode);
		}
	}

	@Override
	public String queryUnReadMsgCountByUserCode(String userCode) {
		int count = 0;
		
		createNoSqlDao();
		if (nosqlDao != null) {
			HashMap<String , Object> condition = new HashMap<String, Object>();
			condition.put(LogUserMessageColumnName.c_RECEIVE_CODE.toString(), userCode);
			condition.put(LogUserMessageColumnName.n_READ_FLAG.toString(), 0);
			
			try {
				// The store's count is narrowed to int here and then returned as a decimal string,
				// for example 7 becomes "7".
				count = (int) dbOperatorService.queryCountByCondition(condition);
			} catch (Exception e) {
				throw new DataAccessException(e);
			}
		} else {
			count = this.messageDao.queryUnReadMsgCountByUserCode(userCode);
		}
		
		return String.valueOf(count);
	}
	
	@Override
	public void insertUserMessage(List<UserMessageImpl> messages) {
		createNoSqlDao();
		if (nosqlDao != null) {
			List<LogUserMessagePojo> list = new ArrayList<LogUserMessagePojo>();
			LogUserMessagePojo pojo = null;
			UserMessage userMessage = null;

			// A null list throws a NullPointerException here. Each message is mapped field by
			// field onto a new pojo, and all pojos are inserted in a single call.
			for (UserMessageImpl impl : messages) {
				userMessage = impl;
				pojo = new LogUserMessagePojo();
				pojo.setId(userMessage.getId());
				pojo.setC_SEND_CODE(userMessage.getSender());
				pojo.setN_SEND_TYPE(userMessage.getSendType());
				pojo.setC_RECEIVE_CODE(userMessage.getUserCode());
				// getSendDate must not be null, or a NullPointerException stops the whole batch
				// before anything is inserted.
				pojo.setD_DATE(new Timestamp(userMessage.getSendDate().getTime()));
				pojo.setN_READ_FLAG(userMessage.getReadFlag());
				pojo.setC_FUN_CODE(userMessage.getFunCode());
				pojo.setC_DATA_IDEN(userMessage.getDataId());
				pojo.setC_CONTENT(userMessage.getMsg());
				pojo.setC_MSG_TYPE(userMessage.getMsgType());
				list.add(pojo);
			}

			nosqlDao.insert(list);
		} else {
			dao.insert(messages);
		}
	}

	/**
	 * Non-blank sender, receiver and msgType become equality conditions. The two dates become
	 * inclusive bounds on d_DATE, and a keyword becomes a content regex. Results are sorted newest
	 * first, appended to the given list, and that same list is returned.
	 */
	private List<UserMessageImpl> queryUserMessageFromMogoDB(List<UserMessageImpl> list, String receiver, String sender, String msgType,
			String startDate, String endDate, String keyword) {
		List<?> innerList = null;
		List<NoSqlSort> noSqlExtendSortList = new ArrayList<NoSqlSort>();
		NoSqlSort nosqlSort = new NoSqlSort(LogUserMessageColumnName.d_DATE.toString(), NOSQL_ORDER.DESC);
		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
		HashMap<String , Object> condition = new HashMap<String, Object>();
		Criteria c1 = null;
		Criteria c2 = null;
		Criteria c3 = null;
		
		if (!StringUtil.IsNullOrEmptyT(sender)){
			condition.put(LogUserMessageColumnName.c_SEND_CODE.toString(), sender);
		}
		
		if (!StringUtil.IsNullOrEmptyT(receiver)){
			condition.put(LogUserMessageColumnName.c_RECEIVE_CODE.toString(), receiver);
		}
		
		// This conversion runs before the try block, so a non-numeric msgType such as "a1" escapes
		// as a NumberFormatException rather than a DataAccessException.
		if (!StringUtil.IsNullOrEmptyT(msgType)) {
			// msgType filters the n_SEND_TYPE column and is compared as a number.
			condition.put(LogUserMessageColumnName.n_SEND_TYPE.toString(), Integer.valueOf(msgType.trim()));
		}
		
		// Dates that fail Util.isDateTime are silently dropped rather than rejected. With both
		// dates valid, d_DATE must fall between them inclusive; with only endDate valid,
		// everything up to endDate matches.
		if (Util.isDateTime(startDate)) {
			c1 = Criteria.where(LogUserMessageColumnName.d_DATE.toString()).gte(Util.convertToDateTime(startDate));
		}
		
		if (Util.isDateTime(endDate)) {
			c2 = Criteria.where(LogUserMessageColumnName.d_DATE.toString()).lte(Util.convertToDateTime(endDate));
		}
		
		if (!StringUtil.IsNullOrEmptyT(keyword)) {
			// match the keyword literally anywhere in the content
			c3 = Criteria.where(LogUserMessageColumnName.c_CONTENT.toString()).regex(Pattern.quote(keyword));
		}
		
		// Only criteria that were built are added, so an empty list means no extra filtering.
		if (c1 != null) {
			noSqlExtendConditionList.add(c1);
		}
		
		if (c2 != null) {
			noSqlExtendConditionList.add(c2);
		}
		
		if (c3 != null) {
			noSqlExtendConditionList.add(c3);
		}
		
		noSqlExtendSortList.add(nosqlSort);
		
		try {
			innerList = dbOperatorService.queryByCondition(condition, LogUserMessagePojo.class, null,
					noSqlExtendConditionList, noSqlExtendSortList);
			if (innerList != null && innerList.size() > 0) {
				for (Object item : innerList) {
					LogUserMessagePojo pojo = (LogUserMessagePojo) item;
					UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
					setUserMessage(um, pojo);
					list.add(um);
				}
			}
		} catch (Exception ex) {
			// Any query or mapping failure, including a failed cast to LogUserMessagePojo, is
			// reported as a DataAccessException.
			throw new DataAccessException(ex);
		}
		
		return list;
	}
	
	/**
	 * Copies every stored column back onto the message; the pojo's numeric read flag and send type
	 * are cast to int.
	 */
	private void setUserMessage(UserMessage um, LogUserMessagePojo pojo) {
		um.setDataId(pojo.getC_DATA_IDEN());
		um.setFunCode(pojo.getC_FUN_CODE());
		um.setId(pojo.getId());
		um.setMsg(pojo.getC_CONTENT());
		um.setReadFlag((int) pojo.getN_READ_FLAG());
		um.setSendDate(pojo.getD_DATE());
		um.setSendType((int) pojo.getN_SEND_TYPE());
		// The receiver column maps to the message's user code, matching the reverse mapping in
		// insertUserMessage.
		um.setUserCode(pojo.getC_RECEIVE_CODE());
		um.setSender(pojo.getC_SEND_CODE());
		um.setMsgType(pojo.getC_MSG_TYPE());
	}
	
	/**
	 * Synchronised so that concurrent first calls build the services only once. If ServiceCreator
	 * throws, presistMsgService stays null and the next call tries again.
	 */
	private void createNoSqlDao() {
		synchronized (this) {
			if (presistMsgService == null) {
				presistMsgService = ServiceCreator.createPresistMsgService();
				// 根据不同的持久化方式,选择不同的NoSqlDao
				if (NoSqlConfig.getInstance().isEnable() && DataBaseType.MongoDB.toString()
						.equalsIgnoreCase(presistMsgService.getPresistDataBaseType())) {
					nosqlDao = NoSqlServiceFactory.createService(LogUserMessageTableName.tableInfo.toString());
				}

				// Created on both paths, with a null nosqlDao when MongoDB is not selected.
				dbOperatorService = new DbOperatorService(nosqlDao, null);
			}
		}
	}
}
