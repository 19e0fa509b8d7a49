/*
 * Publisher side of the config services: the subscribe hooks of BaseConfigServiceImpl are made
 * final and return false and null. Publishers live in two tables, one row per publisher code and
 * one link row per app and publisher code. getAzoneTreeData builds a two-level tree of AppSystem
 * apps and the publishers linked to each. addPublisherId and deletePublisherId change rows in one
 * transaction on a publisherDao connection and then call UpdateCache. The order-by and the extra
 * SQL condition are set on the shared DAO objects before the queries that use them.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.brabelor.fast.mq.manager.cache.UpdateCache;
import com.brabelor.fast.mq.manager.service.IBasePublishService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.ImportantLevelShowPublisherColumnName;
import com.brabelor.fast.mq.support.manager.dao.PublisherAppColumnName;
import com.brabelor.fast.mq.support.manager.dao.PublisherAppDao;
import com.brabelor.fast.mq.support.manager.dao.PublisherAppSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.PublisherColumnName;
import com.brabelor.fast.mq.support.manager.dao.PublisherDao;
import com.brabelor.fast.mq.support.manager.dao.PublisherSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.pojo.AppTopicMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherAppPojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherPojo;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.modle.TreeEntity;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.i18n.Msg;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePublishServiceImpl extends BaseConfigServiceImpl implements IBasePublishService {

    /**
     * Publisher rows, one per code; this DAO also supplies the connection for every transaction in
     * this class.
     */
    protected PublisherDao publisherDao = null;
    /**
     * Link rows pairing an app code with a publisher code; one publisher code can be linked to
     * several apps.
     */
    protected PublisherAppDao publisherAppDao = null;

    /**
     * 构造函数.
     */
    public BasePublishServiceImpl() {
        // Both DAOs are built on the pool returned by DbPoolFactory.
        publisherDao = new PublisherDao(DbPoolFactory.getInstance().getPool(), new PublisherSqlBuilder());
        publisherAppDao = new PublisherAppDao(DbPoolFactory.getInstance().getPool(), new PublisherAppSqlBuilder());
    }

    /**
     * Publish services never count as subscribing; final stops subclasses from overriding that.
     */
    @Override
    protected final boolean isSubscribe(RoleType roleType, List<BasePojo> list4Subscribe, String strAppCode, String strSubscriberId, String strMsgCode) {
        // 消息发布的不处理订阅逻辑.
        return false;
    }

    /**
     * Callers get null here, not an empty list.
     */
    @Override
    protected final List<BasePojo> getSubscribeConfig(RoleType roleType, String strAppCode) {
        // 消息发布的不处理订阅逻辑.
        return null;
    }

    /**
     * 获取发布者树数据.
     *
     * @return 树节点列表
     */
    @Override
    public final ResultDto getAzoneTreeData() {
        final String strOrderBy4App = "C_CODE ASC";
        ResultDto result = new ResultDto();
        List<TreeEntity> ptList = new ArrayList<>();
        HashMap<String, Object> condition = new HashMap<>();
        List<BasePojo> list4Publisher = null;
        List<BasePojo> list4App = null;
        // Only rows whose type is AppSystem become app nodes, ordered by code.
        condition.put(AppTopicMsgTypeColumnName.c_TYPE.toString(), MsgCodeType.AppSystem.toString());
        appTopicMsgTypeDao.setOrderBy(strOrderBy4App);
        list4App = appTopicMsgTypeDao.queryByCondition(condition, AppTopicMsgTypePojo.class);
        // No apps at all gives a failed result with a formatted select-failure message. An app
        // without publishers still gets a node.
        if (list4App == null || list4App.size() < 1) {
            result.setSuccess(false);
            String msg = Msg.format(Msg.F_SELECT_OPERATION, new Object[] { getObjectName(), Msg.M_FAILING });
            result.setMessage(msg);
            return result;
        }

        for (BasePojo item : list4App) {
            AppTopicMsgTypePojo appPojo = (AppTopicMsgTypePojo) item;
            final String strOrderBy4Publisher = "C_CODE ASC";
            // EXISTS keeps only the publishers that have a link row for this app. The app code is
            // pasted into the SQL text, so it goes through Util.sqlInjectFilter first.
            final String strExtendCondition4Publisher = "EXISTS(SELECT 1 FROM T_S_MG_PUBAPP B WHERE A.C_CODE = B.C_CODE AND B.C_APPCODE = '"
                    + Util.sqlInjectFilter(appPojo.getC_CODE()) + "')";

            // 组装发布者树数据.
            TreeEntity parentNode = new TreeEntity();
            parentNode.setId(appPojo.getC_CODE());
            parentNode.setCode(appPojo.getC_CODE());
            // For example, app code OA with name Office gives a node with id OA named [OA]Office.
            parentNode.setName(String.format("[%s]%s", appPojo.getC_CODE(), appPojo.getC_NAME()));
            parentNode.setLeaf(false);
            parentNode.setLevel(0);
            parentNode.setLoaded(true);
            parentNode.setExpanded(true);
            ptList.add(parentNode);
            // condition is reused, so it is cleared; the AppSystem type filter must not apply to
            // publishers, and the EXISTS clause does the filtering instead.
            condition.clear();
            publisherDao.setOrderBy(strOrderBy4Publisher);
            publisherDao.setExtendQueryCondition(strExtendCondition4Publisher);
            list4Publisher = publisherDao.queryByCondition(condition, PublisherPojo.class);

            if (list4Publisher == null || list4Publisher.size() < 1) {
                continue;
            }

            for (BasePojo childItem : list4Publisher) {
                PublisherPojo publisherPojo = (PublisherPojo) childItem;
                TreeEntity childNode = new TreeEntity();
                // The child id joins the app code and the publisher row id, for example OA_12, so
                // a publisher linked to two apps gets two distinct nodes.
                childNode.setId(appPojo.getC_CODE() + "_" + publisherPojo.getId());
                childNode.setCode(publisherPojo.getC_CODE());
                childNode.setName(publisherPojo.getC_CODE());
                childNode.setLeaf(true);
                childNode.setLevel(1);
                childNode.setLoaded(true);
                childNode.setExpanded(true);
                childNode.setParentId(parentNode.getId());
                ptList.add(childNode);
            }
        }

        if (ptList != null && ptList.size() > 0) {
            result.setDatas(ptList);
        }
        return result;
    }

    /**
     * 添加发布者标识ID.
     *
     * @param appCode
     *            应用代码
     * @param publisherId
     *            发布者标识ID
     * @return 操作结果
     */
    @Override
    public final ResultDto addPublisherId(String appCode, String publisherId) {
        ResultDto result = new ResultDto();
        HashMap<String, Object> condition = new HashMap<>();
        String strId = null;
        Connection conn = null;
        List<BasePojo> updateCacheList = new ArrayList<>();

        try {
            // 验证发布者在系统中唯一性.
            condition.put(PublisherColumnName.c_CODE.toString(), publisherId);
            // Two counts are taken: whether the code already exists as a publisher row, and
            // whether it is already linked to this app.
            int iIdCount = publisherDao.queryByConditionCount(condition);
            condition.clear();
            condition.put(PublisherAppColumnName.c_APPCODE.toString(), appCode);
            condition.put(PublisherAppColumnName.c_CODE.toString(), publisherId);
            int iRelationCount = publisherAppDao.queryByConditionCount(condition);

            // Only when both rows exist is the request a duplicate. For example, a code already
            // used by app A and now added to app B inserts just the link row.
            if (iIdCount > 0 && iRelationCount > 0) {
                result.setSuccess(false);
                result.setMessage("添加失败，发布者标识号已经存在.");
                return result;
            }

            // Autocommit is off, so the publisher row and the link row are committed together.
            conn = publisherDao.loadNewConnection();
            conn.setAutoCommit(false);

            if (iIdCount < 1) {
                // 添加id.
                PublisherPojo pojo = new PublisherPojo();
                pojo.setC_CODE(publisherId);
                // strId holds the new publisher row id. It stays null when only a link is added,
                // and becomes the result id.
                strId = publisherDao.insert(pojo, conn);
                // Only a newly inserted publisher row goes to the cache; a link-only add sends an
                // empty list.
                updateCacheList.add(pojo);
            }

            if (iRelationCount < 1) {
                // 添加id和应用代码关联关系.
                PublisherAppPojo publisherAppPojo = new PublisherAppPojo();
                publisherAppPojo.setC_APPCODE(appCode);
                publisherAppPojo.setC_CODE(publisherId);
                publisherAppDao.insert(publisherAppPojo, conn);
            }

            conn.commit();
            conn.setAutoCommit(true);
            // The cache is refreshed after the commit; UpdateCache logs its own failures, so they
            // do not fail this call.
            UpdateCache.update(updateCacheList);
        } catch (Exception e) {
            // Any exception, including one from an insert, gives a failed result with the
            // exception attached as detail.
            result.setSuccess(false);
            result.setMessage("添加失败.");
            result.setDetailMesssage(e);
            return result;
        } finally {
            // Also reached by the early duplicate return, while conn is still null.
            publisherDao.releaseConnection(conn);
        }
        result.setId(strId);
        return result;
    }

    /**
     * 删除消息发布者.
     *
     * @param appCode
     *            应用代码
     * @param publisherId
     *            发布者标识ID
     * @return 操作结果
     */
    @Override
    public final ResultDto deletePublisherId(String appCode, String publisherId) {
        ResultDto result = new ResultDto();
        HashMap<String, Object> condition = new HashMap<>();
        Connection conn = null;

        try {
            // All the deletes below share this connection and commit once at the end.
            conn = publisherDao.loadNewConnection();
            conn.setAutoCommit(false);

            // 删除系统发布消息.
            condition.put(SystemPublishMsgTypeColumnName.c_APPCODE.toString(), appCode);
            // One map built with the system publish column names serves all five deletes for this
            // app and publisher.
            condition.put(SystemPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), publisherId);
            systemPublishMsgTypeDao.delete(condition, conn);
            systemPublishPresistDao.delete(condition, conn);

            // 删除用户发布消息.
            userPublishMsgTypeDao.delete(condition, conn);
            userPublishPresistDao.delete(condition, conn);
            userPublishImportantLevelDao.delete(condition, conn);

            // 删除发布者标识ID记录.
            condition.clear();
            // The publisher row is deleted only when no other app links to it. The app link below is
            // deleted for this app only.
            condition.put(PublisherAppColumnName.c_CODE.toString(), publisherId);
            // Counts the links for this code across all apps, then subtracts this app's links. For
            // example, linked to A and B and deleted from A gives 2 - 1 = 1, so the row stays;
            // linked only to A gives 1 - 1 = 0, so it is deleted.
            int iOtherAppCount = publisherAppDao.queryByConditionCount(condition);
            condition.put(PublisherAppColumnName.c_APPCODE.toString(), appCode);
            iOtherAppCount -= publisherAppDao.queryByConditionCount(condition);
            condition.clear();
            if (iOtherAppCount < 1) {
                condition.put(PublisherColumnName.c_CODE.toString(), publisherId);
                publisherDao.delete(condition, conn);
            }

            // 删除发布者和应用关联记录.
            condition.clear();
            condition.put(PublisherAppColumnName.c_CODE.toString(), publisherId);
            condition.put(PublisherAppColumnName.c_APPCODE.toString(), appCode);
            // The link for this app is removed whatever the count above was.
            publisherAppDao.delete(condition, conn);

            // 删除树表格重要等级与消息通知关联数据.
            condition.clear();
            // Important level links are deleted by publisher code, with the publisher row.
            if (iOtherAppCount < 1) {
                // This delete is keyed by publisher code alone, not by app, so it waits until no
                // other app uses the publisher.
                condition.put(ImportantLevelShowPublisherColumnName.c_PUBLISHER_CODE.toString(), publisherId);
                importantLevelShowPublisherDao.delete(condition, conn);
            }

            conn.commit();
            conn.setAutoCommit(true);
            // No rows are named for removal; the call passes null to removeCache.
            UpdateCache.remove(null);
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("删除消息类型数据失败.");
            result.setDetailMesssage(e);
            return result;
        } finally {
            publisherDao.releaseConnection(conn);
        }
        return result;
    }

    /**
     * 获取所有的发布者标识ID列表.
     *
     * @return 发布者标识ID列表
     */
    @Override
    public final ResultDto getPublisherIdList() {
        final String strOrderBy = "C_CODE ASC";
        HashMap<String, Object> condition = new HashMap<>();
        ResultDto result = new ResultDto();
        List<BasePojo> list = null;

        // An empty condition returns every publisher row ordered by code; datas is set only when
        // rows come back.
        publisherDao.setOrderBy(strOrderBy);
        list = publisherDao.queryByCondition(condition, PublisherPojo.class);

        if (list != null && list.size() > 0) {
            result.setDatas(list);
        }
        return result;
    }

    /**
     * 将条件构建成NoSqlQuery对象.
     *
     * @param condition
     *            查询条件
     * @return NoSqlQuery条件对象
     */
    protected NoSqlQuery buildNoSqlQuery(HashMap<String, Object> condition) {
        // Returns null for a null or empty map. Otherwise the first entry opens the criteria with
        // where and each further entry is joined with and, in HashMap iteration order. For
        // example, {a=1, b=2} gives a is 1 and b is 2.
        NoSqlQuery noSqlCondition = null;
        NoSqlCriteria noSqlCriteria = null;
        if (condition != null && condition.size() > 0) {
            for (Map.Entry<String, Object> item : condition.entrySet()) {
                if (noSqlCriteria == null) {
                    noSqlCriteria = NoSqlCriteria.where(item.getKey()).is(item.getValue());
                    continue;
                }

                noSqlCriteria.and(item.getKey()).is(item.getValue());
            }
            noSqlCondition = new NoSqlQuery(noSqlCriteria);
        }
        return noSqlCondition;
    }
}
