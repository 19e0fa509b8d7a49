/*
 * Builds a two-level tree of application systems and their subscribers, and gives subscription
 * services their subscriber DAOs. The constructor creates the subscriber and subscriber-app DAOs
 * on the shared database pool. getAzoneTreeData reads the application records, then for each one
 * runs a subscriber query limited to codes linked to that application, and appends the child nodes
 * right after the parent node. The publish hooks from the base class are sealed here to return
 * false and null, so no subclass can turn publish checks back on.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.brabelor.fast.mq.manager.service.IBaseSubscribeService;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.SubscriberAppDao;
import com.brabelor.fast.mq.support.manager.dao.SubscriberAppSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SubscriberDao;
import com.brabelor.fast.mq.support.manager.dao.SubscriberSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.AppTopicMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberPojo;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.modle.TreeEntity;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.i18n.Msg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统基本订阅配置service基类
 *
 */
public abstract class BaseSubscribeServiceImpl
	extends BaseConfigServiceImpl implements IBaseSubscribeService
{
	/**
	 * Shared with subclasses; getAzoneTreeData sets its order-by and extra condition right before
	 * every query it runs.
	 */
	protected SubscriberDao subscriberDao = null;

	protected SubscriberAppDao subscriberAppDao = null;

	public BaseSubscribeServiceImpl()
	{
		this.subscriberDao = new SubscriberDao(DbPoolFactory.getInstance().getPool(), new SubscriberSqlBuilder());
		this.subscriberAppDao = new SubscriberAppDao(DbPoolFactory.getInstance().getPool(), new SubscriberAppSqlBuilder());
	}

	/**
	 * Final so subclasses cannot report a publish rule; a subscribe service never publishes.
	 */
	@Override
	protected final boolean isPublish(List<BasePojo> list4Publish, String appCode, 
			String publisherId, String msgType)
	{
		return false;
	}

	@Override
	protected final List<BasePojo> getPublishConfig(String appCode)
	{
		return null;
	}

	@Override
	public ResultDto getAzoneTreeData()
	{
		String strOrderBy4App = "C_CODE ASC";
		ResultDto result = new ResultDto();
		List<TreeEntity> ptList = new ArrayList<TreeEntity>();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		// 返回结果
		List<BasePojo> list4Subscriber = null;
		List<BasePojo> list4App = null;
		
		// Only rows whose type column equals the AppSystem code are read, ordered by code, so
		// parent nodes appear in code order.
		condition.put(AppTopicMsgTypeColumnName.c_TYPE.toString(), MsgCodeType.AppSystem.toString());
		
		this.appTopicMsgTypeDao.setOrderBy(strOrderBy4App);
		list4App = this.appTopicMsgTypeDao.queryByCondition(condition, AppTopicMsgTypePojo.class);
		// A null or empty application list ends the call with a failure message built from the
		// object name, and no tree is returned.
		if (list4App == null || list4App.size() < 1)
		{
			result.setSuccess(false);
			String msg = Msg.format(Msg.F_SELECT_OPERATION, new Object[]{getObjectName(), Msg.M_FAILING});
			result.setMessage(msg);
			return result;
		}

		for (BasePojo item : list4App)
		{
			AppTopicMsgTypePojo appPojo = (AppTopicMsgTypePojo)item;
			// 订阅者数据
			String strOrderBy4Subscriber = "C_CODE ASC";
			// The subquery keeps only subscribers whose code has a row in T_S_MG_SUBAPP for this
			// application. The code goes through Util.sqlInjectFilter because it is pasted into a
			// quoted literal.
			String strExtendCondition4Subscriber = "EXISTS(SELECT 1 FROM T_S_MG_SUBAPP B WHERE A.C_CODE = B.C_CODE AND B.C_APPCODE = '" + Util.sqlInjectFilter(appPojo.getC_CODE()) + "')";

			// 系统树数据
			TreeEntity parentNode = new TreeEntity();
			parentNode.setId(appPojo.getC_CODE());
			parentNode.setCode(appPojo.getC_CODE());
			// The label is [code]name, e.g. code A01 and name Billing give [A01]Billing.
			parentNode.setName(String.format("[%s]%s", appPojo .getC_CODE(), appPojo.getC_NAME()));
			parentNode.setLeaf(false);
			parentNode.setLevel(0);
			parentNode.setLoaded(true);
			parentNode.setExpanded(true);
			ptList.add(parentNode);

			// 查询订阅者数据
			condition.clear();
			// The map still holds the application type filter from above, so it is cleared first;
			// the subscriber query is then narrowed only by the EXISTS clause. Order and condition
			// are set again for each application because the DAO is shared.
			this.subscriberDao.setOrderBy(strOrderBy4Subscriber);
			this.subscriberDao.setExtendQueryCondition(strExtendCondition4Subscriber);
			list4Subscriber = this.subscriberDao.queryByCondition(condition, SubscriberPojo.class);
			// An application with no subscribers keeps its parent node and shows no children.
			if (list4Subscriber == null || list4Subscriber.size() < 1)
			{
				continue;
			}
			else
			{
				for (BasePojo childItem : list4Subscriber)
				{
					SubscriberPojo SubscriberPojo1 = (SubscriberPojo) childItem;
					TreeEntity childNode = new TreeEntity();
					// The child id joins the app code and the subscriber id, e.g. A01 and 7 give
					// A01_7, so a subscriber linked to two applications gets two distinct node
					// ids.
					childNode.setId(appPojo.getC_CODE() + "_" + SubscriberPojo1.getId());
					childNode.setCode(SubscriberPojo1.getC_CODE());
					childNode.setName(SubscriberPojo1.getC_CODE());
					childNode.setLeaf(true);
					childNode.setLevel(1);
					childNode.setLoaded(true);
					childNode.setExpanded(true);
					childNode.setParentId(parentNode.getId());
					ptList.add(childNode);
				}
			}
		}

		// 设置查询结果
		if (ptList != null && ptList.size() > 0)
		{
			// At this point at least one application was found, and each one added a parent node.
			result.setDatas(ptList);
		}

		return result;
	}
}
