/*
 * Serves and edits the product, topic and message-type configuration that appTopicMsgTypeDao reads
 * from one table, for grid and tree views. getBzoneTreeGridData reads a product's rows once and
 * indexes the topics. For each message type it then asks the subclass hooks whether the type may
 * be published or subscribed, whether it is persisted and at which importance level. The four
 * config lists behind those answers are fetched once per product and cached in a local map.
 * addCode, delete and saveShowGrid each take a new connection from a DAO and release it in
 * finally, while delete and saveShowGrid also run their statements in one transaction that
 * rollback undoes on failure.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.brabelor.fast.mq.manager.bo.ConfigTreeGridBo;
import com.brabelor.fast.mq.manager.service.IBaseConfigService;
import com.brabelor.fast.mq.manager.util.Constants;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.CloseModelDao;
import com.brabelor.fast.mq.support.manager.dao.CloseModelSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.FontFamilyDao;
import com.brabelor.fast.mq.support.manager.dao.FontFamilySqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.FontTypeDao;
import com.brabelor.fast.mq.support.manager.dao.FontTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelDao;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowPublisherColumnName;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowPublisherDao;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowPublisherSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowSubscriberColumnName;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowSubscriberDao;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowSubscriberSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.NoticePositionDao;
import com.brabelor.fast.mq.support.manager.dao.NoticePositionSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.NoticeStyleDao;
import com.brabelor.fast.mq.support.manager.dao.NoticeStyleSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.RoleDao;
import com.brabelor.fast.mq.support.manager.dao.RoleSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribePresistDao;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribePresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishImportantLevelDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishImportantLevelSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserPublishPresistDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgImportantLevelDao;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgImportantLevelSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgPresistDao;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserUserImportantLevelDao;
import com.brabelor.fast.mq.support.manager.dao.UserUserImportantLevelSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserUserPresistDao;
import com.brabelor.fast.mq.support.manager.dao.UserUserPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.fast.mq.support.manager.pojo.AppTopicMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.CloseModelPojo;
import com.brabelor.fast.mq.support.manager.pojo.FontFamilyPojo;
import com.brabelor.fast.mq.support.manager.pojo.FontTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.ImportantLevelPojo;
import com.brabelor.fast.mq.support.manager.pojo.ImportantLevelShowPublisherPojo;
import com.brabelor.fast.mq.support.manager.pojo.ImportantLevelShowSubscriberPojo;
import com.brabelor.fast.mq.support.manager.pojo.NoticePositionPojo;
import com.brabelor.fast.mq.support.manager.pojo.NoticeStylePojo;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.modle.TreeEntity;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared logic of the publish and subscribe configuration services: the product → topic → message
 * type tree of T_S_MG_APP, its rows marked from the subclass hooks (may publish / subscribe,
 * persisted, importance level), topic and message type maintenance, the UI dictionaries and the
 * notice display settings (T_S_MG_IL_SH_PUB / T_S_MG_IL_SH_SUB).
 */
public abstract class BaseConfigServiceImpl extends BaseService implements IBaseConfigService {

	/**
	 * The eighteen DAO fields are protected, so subclass hook implementations can read the
	 * configuration tables through them, and each one is replaced in the constructor.
	 */
	protected AppTopicMsgTypeDao appTopicMsgTypeDao = null;
	protected SystemPublishMsgTypeDao systemPublishMsgTypeDao = null;
	protected SystemPublishPresistDao systemPublishPresistDao = null;
	protected SystemSubscribeMsgTypeDao systemSubscribeMsgTypeDao = null;
	protected SystemSubscribePresistDao systemSubscribePresistDao = null;
	protected UserPublishMsgTypeDao userPublishMsgTypeDao = null;
	protected UserPublishPresistDao userPublishPresistDao = null;
	protected UserPublishImportantLevelDao userPublishImportantLevelDao = null;
	protected UserRoleMsgTypeDao userRoleMsgTypeDao = null;
	protected UserRoleMsgPresistDao userRoleMsgPresistDao = null;
	protected UserRoleMsgImportantLevelDao userRoleMsgImportantLevelDao = null;
	protected UserUserMsgTypeDao userUserMsgTypeDao = null;
	protected UserUserPresistDao userUserPresistDao = null;
	protected UserUserImportantLevelDao userUserImportantLevelDao = null;
	protected UserDao userDao = null;
	protected RoleDao roleDao = null;
	protected ImportantLevelShowPublisherDao importantLevelShowPublisherDao = null;
	protected ImportantLevelShowSubscriberDao importantLevelShowSubscriberDao = null;

	/**
	 * Every DAO gets the shared pool from DbPoolFactory and its own SQL builder, so building this
	 * service needs the pool factory to be ready. Any exception raised while doing so escapes the
	 * constructor.
	 */
	public BaseConfigServiceImpl() {
		appTopicMsgTypeDao = new AppTopicMsgTypeDao(DbPoolFactory.getInstance().getPool(), new AppTopicMsgTypeSqlBuilder());
		systemPublishMsgTypeDao = new SystemPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), new SystemPublishMsgTypeSqlBuilder());
		systemPublishPresistDao = new SystemPublishPresistDao(DbPoolFactory.getInstance().getPool(), new SystemPublishPresistSqlBuilder());
		systemSubscribeMsgTypeDao = new SystemSubscribeMsgTypeDao(DbPoolFactory.getInstance().getPool(), new SystemSubscribeMsgTypeSqlBuilder());
		systemSubscribePresistDao = new SystemSubscribePresistDao(DbPoolFactory.getInstance().getPool(), new SystemSubscribePresistSqlBuilder());
		userPublishMsgTypeDao = new UserPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), new UserPublishMsgTypeSqlBuilder());
		userPublishPresistDao = new UserPublishPresistDao(DbPoolFactory.getInstance().getPool(), new UserPublishPresistSqlBuilder());
		userPublishImportantLevelDao = new UserPublishImportantLevelDao(DbPoolFactory.getInstance().getPool(), new UserPublishImportantLevelSqlBuilder());
		userRoleMsgTypeDao = new UserRoleMsgTypeDao(DbPoolFactory.getInstance().getPool(), new UserRoleMsgTypeSqlBuilder());
		userRoleMsgPresistDao = new UserRoleMsgPresistDao(DbPoolFactory.getInstance().getPool(), new UserRoleMsgPresistSqlBuilder());
		userRoleMsgImportantLevelDao = new UserRoleMsgImportantLevelDao(DbPoolFactory.getInstance().getPool(), new UserRoleMsgImportantLevelSqlBuilder());
		userUserMsgTypeDao = new UserUserMsgTypeDao(DbPoolFactory.getInstance().getPool(), new UserUserMsgTypeSqlBuilder());
		userUserPresistDao = new UserUserPresistDao(DbPoolFactory.getInstance().getPool(), new UserUserPresistSqlBuilder());
		userUserImportantLevelDao = new UserUserImportantLevelDao(DbPoolFactory.getInstance().getPool(), new UserUserImportantLevelSqlBuilder());
		userDao = new UserDao(DbPoolFactory.getInstance().getPool(), new UserSqlBuilder());
		roleDao = new RoleDao(DbPoolFactory.getInstance().getPool(), new RoleSqlBuilder());
		importantLevelShowPublisherDao = new ImportantLevelShowPublisherDao(DbPoolFactory.getInstance().getPool(), new ImportantLevelShowPublisherSqlBuilder());
		importantLevelShowSubscriberDao = new ImportantLevelShowSubscriberDao(DbPoolFactory.getInstance().getPool(), new ImportantLevelShowSubscriberSqlBuilder());
	}

	/**
	 * Answers whether publisherId may publish msgType of appCode. The list it searches is the one
	 * getPublishConfig returned for the same appCode, which getBzoneTreeGridData passes in.
	 */
	protected abstract boolean isPublish(List<BasePojo> list4Publish, String appCode, String publisherId, String msgType);

	/**
	 * Same question for subscription, answered from the list that getSubscribeConfig(roleType,
	 * appCode) returned.
	 */
	protected abstract boolean isSubscribe(RoleType roleType, List<BasePojo> list4Subscribe, String appCode, String subscriberId, String msgType);

	/**
	 * Persistence flag, answered from the list of getPresistConfig. Both ids are passed, and which
	 * of them is used is left to the subclass.
	 */
	protected abstract boolean isPresist(RoleType roleType, List<BasePojo> list4Presist, String appCode, String publisherId, String subscriberId, String msgType);

	/**
	 * The returned string is stored unchanged as the row's importance level, and it is only asked
	 * for rows that pass the grid filters.
	 */
	protected abstract String getImportantLevel(RoleType roleType, List<BasePojo> list4ImportantLevel, String appCode, String publisherId, String subscriberId, String msgType);

	/**
	 * Loads all config rows of one product. getBzoneTreeGridData calls each loader at most once
	 * per distinct product and reuses the list for all of that product's message types.
	 */
	protected abstract List<BasePojo> getPublishConfig(String appCode);

	protected abstract List<BasePojo> getSubscribeConfig(RoleType roleType, String appCode);

	protected abstract List<BasePojo> getPresistConfig(RoleType roleType, String appCode);

	protected abstract List<BasePojo> getImportantLevelConfig(RoleType roleType, String appCode);

	/**
	 * No service bus is supplied, so callers of initService receive null.
	 */
	@Override
	public IServiceBus initService() {
		return null;
	}

	/**
	 * Reports AppTopicMsgTypePojo as the row class of this service.
	 */
	@Override
	public Class<?> getPojoClass() {
		return AppTopicMsgTypePojo.class;
	}

	/**
	 * Message type rows of the product appCode (all products under rootAppCode when appCode is
	 * empty), each marked for the publisher/subscriber id. "1"/"true" in presist or publish keeps
	 * only the persisted / publishable (subscribable) rows. Without leaf the topics come first as
	 * parent rows.
	 */
	@Override
	public ResultDto getBzoneTreeGridData(RoleType role, boolean leaf, String appCode, String publisherId, String subscriberId,
			String rootAppCode, String topicCode, String msgTypeCode, final String presist, String publish) {
		ResultDto result = new ResultDto();
		try {
			// appCode takes precedence over rootAppCode. When both are null or empty, no APPCODE
			// condition is added and rows of every product are read.
			String product = StringUtil.IsNullOrEmptyT(appCode) ? rootAppCode : appCode;
			HashMap<String, Object> condition = new HashMap<>();
			if (!StringUtil.IsNullOrEmptyT(product)) {
				condition.put(AppTopicMsgTypeColumnName.c_APPCODE.toString(), product);
			}
			// Ordering by code makes message types come out in code order, and with them the topic
			// parent rows, since each parent is added just before its first child.
			appTopicMsgTypeDao.setOrderBy("C_CODE ASC");
			List<BasePojo> rows = appTopicMsgTypeDao.queryByCondition(condition, AppTopicMsgTypePojo.class);
			// The first pass indexes topic rows by code so each message type can show its topic's
			// current name. A type whose topic is absent from the result falls back to the
			// C_PARENT_NAME stored on its own row.
			Map<String, AppTopicMsgTypePojo> topics = new HashMap<>();
			for (BasePojo item : rows) {
				if (MsgCodeType.Topic.toString().equals(((AppTopicMsgTypePojo) item).getC_TYPE())) {
					topics.put(((AppTopicMsgTypePojo) item).getC_CODE(), (AppTopicMsgTypePojo) item);
				}
			}
			// configs maps a product to its four hook lists: index 0 publish, 1 subscribe, 2
			// presist, 3 importance level. parents records the topic codes that already have a
			// parent row, so each topic is added once.
			Map<String, List<List<BasePojo>>> configs = new HashMap<>();
			List<ConfigTreeGridBo> list = new ArrayList<>();
			List<String> parents = new ArrayList<>();
			String id = role == RoleType.Publisher ? publisherId : subscriberId;
			for (BasePojo item : rows) {
				AppTopicMsgTypePojo msgType = (AppTopicMsgTypePojo) item;
				// Only MsgType rows pass. topicCode and msgTypeCode, when given, narrow the result
				// to one topic or one message type, compared case-insensitively. Example:
				// topicCode "T1" keeps a row whose parent is "t1" and drops one under "T2".
				if (!MsgCodeType.MsgType.toString().equals(msgType.getC_TYPE())
						|| (!StringUtil.IsNullOrEmptyT(topicCode) && !topicCode.equalsIgnoreCase(msgType.getC_PARENT_CODE()))
						|| (!StringUtil.IsNullOrEmptyT(msgTypeCode) && !msgTypeCode.equalsIgnoreCase(msgType.getC_CODE()))) {
					continue;
				}
				String app = msgType.getC_APPCODE();
				List<List<BasePojo>> cfg = configs.get(app);
				// The lists are loaded lazily on the first surviving message type of a product, so
				// a product with no matching message type costs no hook calls.
				if (cfg == null) {
					cfg = new ArrayList<>();
					cfg.add(getPublishConfig(app));
					cfg.add(getSubscribeConfig(role, app));
					cfg.add(getPresistConfig(role, app));
					cfg.add(getImportantLevelConfig(role, app));
					configs.put(app, cfg);
				}
				ConfigTreeGridBo bo = new ConfigTreeGridBo();
				bo.setPublish(isPublish(cfg.get(0), app, publisherId, msgType.getC_CODE()));
				bo.setSubscribe(isSubscribe(role, cfg.get(1), app, subscriberId, msgType.getC_CODE()));
				bo.setPresist(isPresist(role, cfg.get(2), app, publisherId, subscriberId, msgType.getC_CODE()));
				// With presist checked, only persisted rows stay; with publish checked, a row
				// stays when it is publishable or subscribable. Example: presist "1", publish null
				// and isPresist false drops the row before its importance level is requested.
				if ((isChecked(presist) && !bo.isPresist()) || (isChecked(publish) && !(bo.isPublish() || bo.isSubscribe()))) {
					continue;
				}
				bo.setImportantLevel(getImportantLevel(role, cfg.get(3), app, publisherId, subscriberId, msgType.getC_CODE()));
				// The topic's name comes from the index built above, keyed by the row's parent
				// code.
				AppTopicMsgTypePojo topic = topics.get(msgType.getC_PARENT_CODE());
				bo.setAppCode(app);
				bo.setTopicCode(msgType.getC_PARENT_CODE());
				bo.setTopicName(topic == null ? msgType.getC_PARENT_NAME() : topic.getC_NAME());
				bo.setMsgTypeCode(msgType.getC_CODE());
				bo.setMsgTypeName(msgType.getC_NAME());
				bo.setPublisherId(publisherId);
				bo.setSubscriberId(subscriberId);
				bo.setRoleType(role.toString());
				// Id and code are the message type code, while parent rows use the topic code as
				// their id.
				bo.setId(msgType.getC_CODE());
				bo.setCode(msgType.getC_CODE());
				bo.setName(msgType.getC_NAME());
				// Each message row is a loaded, expanded leaf, at level 0 in flat mode (leaf true)
				// and at level 1 under its topic otherwise.
				bo.setLeaf(true);
				bo.setLoaded(true);
				bo.setExpanded(true);
				bo.setLevel(leaf ? 0 : 1);
				// In tree mode a topic's parent row is added just before the first of its message
				// types that survives the filters, so a topic with no surviving types gets no
				// parent row. parents is a List, so the contains check is linear in the number of
				// topics seen.
				if (!leaf) {
					bo.setParentId(msgType.getC_PARENT_CODE());
					if (!parents.contains(msgType.getC_PARENT_CODE())) {
						parents.add(msgType.getC_PARENT_CODE());
						ConfigTreeGridBo parent = new ConfigTreeGridBo();
						parent.setId(bo.getTopicCode());
						parent.setCode(bo.getTopicCode());
						parent.setName(bo.getTopicName());
						parent.setAppCode(app);
						parent.setTopicCode(bo.getTopicCode());
						parent.setTopicName(bo.getTopicName());
						parent.setLevel(0);
						parent.setLeaf(false);
						parent.setLoaded(true);
						parent.setExpanded(true);
						list.add(parent);
					}
				}
				list.add(bo);
			}
			result.setDatas(list);
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("获取配置数据失败.");
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * True only for "1" or for "true" in any case; null, empty and every other text count as
	 * unchecked. Example: "TRUE" gives true, "yes" gives false.
	 */
	private static boolean isChecked(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}

	/**
	 * Undoes the open transaction and turns auto-commit back on before the caller releases the
	 * connection. A null connection, meaning the failure came before one was obtained, is ignored.
	 * Errors from the rollback itself are swallowed so that the caller's own failure result is
	 * what gets reported.
	 */
	protected static void rollback(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			conn.rollback();
			conn.setAutoCommit(true);
		} catch (Exception ignored) {
		}
	}

	/**
	 * The notice display settings of a publisher (T_S_MG_IL_SH_PUB) or of a role/user
	 * (T_S_MG_IL_SH_SUB) for one message type.
	 */
	@Override
	public ResultDto getBzoneFootGridData(RoleType roleType, String id, String msgTypeCode) {
		// There is no try/catch here, so a query failure propagates to the caller instead of
		// coming back as an unsuccessful result.
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<>();
		if (roleType == RoleType.Publisher) {
			condition.put(ImportantLevelShowPublisherColumnName.c_PUBLISHER_CODE.toString(), id);
			condition.put(ImportantLevelShowPublisherColumnName.c_MSG_TYPE_CODE.toString(), msgTypeCode);
			result.setDatas(importantLevelShowPublisherDao.queryByCondition(condition, ImportantLevelShowPublisherPojo.class));
		} else {
			// The subscriber table stores the kind of subscriber as a number: 0 for RoleType.Role
			// and 1 for any other role that is not Publisher. saveShowGrid writes the same codes,
			// so the two methods must stay in step.
			condition.put(ImportantLevelShowSubscriberColumnName.c_SUBSCRIBE_TYPE.toString(), roleType == RoleType.Role ? 0 : 1);
			condition.put(ImportantLevelShowSubscriberColumnName.c_SUBSCRIBER_CODE.toString(), id);
			condition.put(ImportantLevelShowSubscriberColumnName.c_MSG_TYPE_CODE.toString(), msgTypeCode);
			result.setDatas(importantLevelShowSubscriberDao.queryByCondition(condition, ImportantLevelShowSubscriberPojo.class));
		}
		return result;
	}

	/** Topics of the product as parent nodes, their message types as leaves. */
	@Override
	public ResultDto getMsgTypeTreeList(String appCode, String topicCode) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<>();
		// appCode is added to the condition even when null or empty, unlike in
		// getBzoneTreeGridData.
		condition.put(AppTopicMsgTypeColumnName.c_APPCODE.toString(), appCode);
		appTopicMsgTypeDao.setOrderBy("C_CODE ASC");
		List<TreeEntity> nodes = new ArrayList<>();
		for (BasePojo item : appTopicMsgTypeDao.queryByCondition(condition, AppTopicMsgTypePojo.class)) {
			AppTopicMsgTypePojo pojo = (AppTopicMsgTypePojo) item;
			boolean topic = MsgCodeType.Topic.toString().equals(pojo.getC_TYPE());
			// A topic row belongs to itself and a message type row belongs to its parent, so
			// filtering by topicCode keeps the topic node together with its children.
			String topicOfRow = topic ? pojo.getC_CODE() : pojo.getC_PARENT_CODE();
			// AppSystem rows are always skipped, so the tree holds only topics and message types.
			if (MsgCodeType.AppSystem.toString().equals(pojo.getC_TYPE())
					|| (!StringUtil.IsNullOrEmptyT(topicCode) && !topicCode.equalsIgnoreCase(topicOfRow))) {
				continue;
			}
			TreeEntity node = new TreeEntity();
			node.setId(pojo.getC_CODE());
			node.setCode(pojo.getC_CODE());
			// Example: code "T1" and name "Orders" give the label "[T1]Orders".
			node.setName(String.format("[%s]%s", pojo.getC_CODE(), pojo.getC_NAME()));
			node.setLeaf(!topic);
			node.setLevel(topic ? 0 : 1);
			node.setLoaded(true);
			node.setExpanded(true);
			if (!topic) {
				node.setParentId(pojo.getC_PARENT_CODE());
			}
			nodes.add(node);
		}
		result.setDatas(nodes);
		return result;
	}

	/** The products, topics (of appCode when given) or message types of T_S_MG_APP. */
	@Override
	public ResultDto getTopicOrMsgTypeList(MsgCodeType type, String appCode) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<>();
		// type is required, because a null type throws NullPointerException when toString is
		// called on it.
		condition.put(AppTopicMsgTypeColumnName.c_TYPE.toString(), type.toString());
		if (!StringUtil.IsNullOrEmptyT(appCode)) {
			condition.put(AppTopicMsgTypeColumnName.c_APPCODE.toString(), appCode);
		}
		appTopicMsgTypeDao.setOrderBy("C_CODE ASC");
		result.setDatas(appTopicMsgTypeDao.queryByCondition(condition, AppTopicMsgTypePojo.class));
		return result;
	}

	@Override
	public ResultDto addTopic(String appCode, String topicName, String topicCode) {
		// A topic's parent is its product, so appCode is passed both as the product and as the
		// parent code.
		return addCode(MsgCodeType.Topic, appCode, appCode, topicName, topicCode);
	}

	/** Adds the message type and creates its topics (code and code_Received) on the brokers. */
	@Override
	public ResultDto addMsgType(String appCode, String topicCode, String msgName, String msgCode) {
		ResultDto result = addCode(MsgCodeType.MsgType, appCode, topicCode, msgName, msgCode);
		// The broker call runs only after a successful insert and only when a broker service could
		// be created, and the returned result is the insert's result either way.
		IBrokerService brokerService = ServiceCreator.createBrokerService();
		if (result.isSuccess() && brokerService != null) {
			brokerService.loadSystemTopics(msgCode);
		}
		return result;
	}

	private ResultDto addCode(MsgCodeType type, String appCode, String parentCode, String name, String code) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<>();
		// The existence check uses C_CODE alone, so a code must be unique across the whole table,
		// not per product or per type. An empty or already existing code fails before anything is
		// inserted.
		condition.put(AppTopicMsgTypeColumnName.c_CODE.toString(), code);
		if (StringUtil.IsNullOrEmptyT(code) || appTopicMsgTypeDao.queryByConditionCount(condition) > 0) {
			result.setSuccess(false);
			result.setMessage("添加失败，代码为空或已经存在.");
			return result;
		}
		// The same map is reused with C_CODE switched to the parent code in order to read the
		// parent's name. A missing parent still lets the row be inserted, with an empty parent
		// name.
		condition.put(AppTopicMsgTypeColumnName.c_CODE.toString(), parentCode);
		List<BasePojo> parent = appTopicMsgTypeDao.queryByCondition(condition, AppTopicMsgTypePojo.class);
		AppTopicMsgTypePojo pojo = new AppTopicMsgTypePojo();
		pojo.setC_CODE(code);
		pojo.setC_NAME(name);
		pojo.setC_TYPE(type.toString());
		pojo.setC_APPCODE(appCode);
		pojo.setC_PARENT_CODE(parentCode);
		pojo.setC_PARENT_NAME(parent.isEmpty() ? "" : ((AppTopicMsgTypePojo) parent.get(0)).getC_NAME());
		Connection conn = null;
		try {
			conn = appTopicMsgTypeDao.loadNewConnection();
			// The id returned by insert becomes the id of the result.
			result.setId(appTopicMsgTypeDao.insert(pojo, conn));
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("添加失败.");
			result.setDetailMesssage(e);
		} finally {
			appTopicMsgTypeDao.releaseConnection(conn);
		}
		return result;
	}

	/** Deletes the message type, or the topic with its message types. */
	@Override
	public ResultDto delete(String appCode, String topicCode, String msgTypeCode) {
		ResultDto result = new ResultDto();
		Connection conn = null;
		try {
			conn = appTopicMsgTypeDao.loadNewConnection();
			// Auto-commit is turned off so that several deletes form one transaction, and rollback
			// in the catch undoes them together.
			conn.setAutoCommit(false);
			HashMap<String, Object> condition = new HashMap<>();
			condition.put(AppTopicMsgTypeColumnName.c_APPCODE.toString(), appCode);
			// When msgTypeCode is given, only that row of the product is removed and topicCode is
			// ignored.
			if (!StringUtil.IsNullOrEmptyT(msgTypeCode)) {
				condition.put(AppTopicMsgTypeColumnName.c_CODE.toString(), msgTypeCode);
				appTopicMsgTypeDao.delete(condition, conn);
			} else {
				// Children go first (rows whose parent is the topic), then the topic row itself.
				// Removing the C_PARENT_CODE key makes the second delete match the topic code
				// within the product.
				condition.put(AppTopicMsgTypeColumnName.c_PARENT_CODE.toString(), topicCode);
				appTopicMsgTypeDao.delete(condition, conn);
				condition.remove(AppTopicMsgTypeColumnName.c_PARENT_CODE.toString());
				condition.put(AppTopicMsgTypeColumnName.c_CODE.toString(), topicCode);
				appTopicMsgTypeDao.delete(condition, conn);
			}
			// Auto-commit is switched back on before the connection goes back to the pool.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			rollback(conn);
			result.setSuccess(false);
			result.setMessage("删除失败.");
			result.setDetailMesssage(e);
		} finally {
			appTopicMsgTypeDao.releaseConnection(conn);
		}
		return result;
	}

	@Override
	public void loadImportantLevel(ResultDto result) {
		// Builds a new DAO on each call and puts all rows of the dictionary table into the result
		// under a Constants key. The six loaders differ only in their table, row class and key.
		result.put(Constants.IMPORTANTLEVELS, new ImportantLevelDao(DbPoolFactory.getInstance().getPool(), new ImportantLevelSqlBuilder())
				.queryByCondition(new HashMap<String, Object>(), ImportantLevelPojo.class));
	}

	@Override
	public void loadCloseMode(ResultDto result) {
		result.put(Constants.CLOSEMODES, new CloseModelDao(DbPoolFactory.getInstance().getPool(), new CloseModelSqlBuilder())
				.queryByCondition(new HashMap<String, Object>(), CloseModelPojo.class));
	}

	@Override
	public void loadFontFamily(ResultDto result) {
		result.put(Constants.FONTFAMILIES, new FontFamilyDao(DbPoolFactory.getInstance().getPool(), new FontFamilySqlBuilder())
				.queryByCondition(new HashMap<String, Object>(), FontFamilyPojo.class));
	}

	@Override
	public void loadFontType(ResultDto result) {
		result.put(Constants.FONTTYPES, new FontTypeDao(DbPoolFactory.getInstance().getPool(), new FontTypeSqlBuilder())
				.queryByCondition(new HashMap<String, Object>(), FontTypePojo.class));
	}

	@Override
	public void loadNoticePos(ResultDto result) {
		result.put(Constants.NOTICEPOSITIONS, new NoticePositionDao(DbPoolFactory.getInstance().getPool(), new NoticePositionSqlBuilder())
				.queryByCondition(new HashMap<String, Object>(), NoticePositionPojo.class));
	}

	@Override
	public void loadNoticeStyle(ResultDto result) {
		result.put(Constants.NOTICESTYLES, new NoticeStyleDao(DbPoolFactory.getInstance().getPool(), new NoticeStyleSqlBuilder())
				.queryByCondition(new HashMap<String, Object>(), NoticeStylePojo.class));
	}

	/**
	 * Replaces the notice display rows of a publisher (type Publisher) or of a role/user for one
	 * message type by the given items.
	 */
	@Override
	public ResultDto saveShowGrid(RoleType type, JsonNode roleTypeCode, JsonNode msgTypeCode, JsonNode items) {
		ResultDto result = new ResultDto();
		boolean publisher = type == RoleType.Publisher;
		// Both DAOs are used through MQBaseDao, so the one delete-and-insert path below serves
		// both tables.
		MQBaseDao dao = publisher ? importantLevelShowPublisherDao : importantLevelShowSubscriberDao;
		// Items are bound loosely: JSON property names match pojo properties ignoring case, and
		// unknown properties are skipped instead of causing a failure.
		ObjectMapper mapper = new ObjectMapper().configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		Connection conn = null;
		try {
			// A null roleTypeCode or msgTypeCode throws here, before any connection is taken, and
			// the failure is reported through the catch.
			String code = roleTypeCode.asText();
			String msgType = msgTypeCode.asText();
			HashMap<String, Object> condition = new HashMap<>();
			// The publisher column constant names the message type column for both tables, so both
			// tables must use the same column name.
			condition.put(ImportantLevelShowPublisherColumnName.c_MSG_TYPE_CODE.toString(), msgType);
			if (publisher) {
				condition.put(ImportantLevelShowPublisherColumnName.c_PUBLISHER_CODE.toString(), code);
			} else {
				condition.put(ImportantLevelShowSubscriberColumnName.c_SUBSCRIBE_TYPE.toString(), type == RoleType.Role ? 0 : 1);
				condition.put(ImportantLevelShowSubscriberColumnName.c_SUBSCRIBER_CODE.toString(), code);
			}
			conn = dao.loadNewConnection();
			// The delete and the inserts share one transaction, so the old rows disappear only if
			// every new item is written.
			conn.setAutoCommit(false);
			dao.delete(condition, conn);
			// A null or empty items leaves the owner with no display rows for this message type.
			// Owner code, message type and subscriber kind are overwritten from the arguments, so
			// any values for them inside the JSON items are ignored.
			for (int i = 0; items != null && i < items.size(); i++) {
				if (publisher) {
					ImportantLevelShowPublisherPojo pojo = mapper.treeToValue(items.get(i), ImportantLevelShowPublisherPojo.class);
					pojo.setC_PUBLISHER_CODE(code);
					pojo.setC_MSG_TYPE_CODE(msgType);
					dao.insert(pojo, conn);
				} else {
					ImportantLevelShowSubscriberPojo pojo = mapper.treeToValue(items.get(i), ImportantLevelShowSubscriberPojo.class);
					pojo.setC_SUBSCRIBE_TYPE(type == RoleType.Role ? 0 : 1);
					pojo.setC_SUBSCRIBER_CODE(code);
					pojo.setC_MSG_TYPE_CODE(msgType);
					dao.insert(pojo, conn);
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			rollback(conn);
			result.setSuccess(false);
			result.setMessage("保存消息类型展示方式失败.");
			result.setDetailMesssage(e);
		} finally {
			dao.releaseConnection(conn);
		}
		return result;
	}
}
