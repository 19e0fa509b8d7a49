/*
 * Serves the workspace reminder panel. Reminder types and reminders come from the RemindAdmin
 * singleton. Stored policies, kept per application and workspace, go through a RemindPanelDao that
 * the constructor builds and also assigns to the inherited dao field. selectPolicysByApp first
 * deletes stored policies whose classification is no longer one of the application's reminder
 * types, then lays the remaining stored rows over default policies built one per type. save and
 * refreashRemindCache both start a thread that asks an IRemindPanelListener service to reload its
 * reminder cache, so they return before the reload finishes.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.systemmanager.workspace.admin.RemindAdmin;
import com.brabelor.fast.systemmanager.workspace.dao.RemindPanelDao;
import com.brabelor.fast.systemmanager.workspace.dao.RemindPolicySqlBuilder;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import com.brabelor.platform.support.workspace.panel.IRemindPanelListener;
import com.brabelor.platform.support.workspace.panel.service.IRemindPanelService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提醒服务实现
 * <p>Title: RemindPanelService</p>
 */
public class RemindPanelService extends ServiceBus<RemindPanelService> implements IRemindPanelService
{
    /**
     * Used by every DAO-backed method here; the same object is also held in the inherited dao, so
     * both references point to one instance and must change together.
     */
    private RemindPanelDao remindPanelDao = null;

    public RemindPanelService()
    {
        remindPanelDao =
                new RemindPanelDao(DbPoolFactory.getInstance().getPool(), new RemindPolicySqlBuilder());
        this.dao = remindPanelDao;
    }

    @Override
    public List<IApplication> getAllApplication() throws Exception
    {
        return RemindAdmin.getInstance().getAllApplication();
    }

    /**
     * Not an interface override; it supplies selectPolicysByAppAndType with a
     * classification-to-message-name map for one reminder type.
     */
    public Map<String, String> getRemindByType(Application app, String type) throws YssException
    {
        return RemindAdmin.getInstance().getRemindByType(app, type);
    }

    @Override
    public Map<String, String> getRemindType(Application app) throws YssException
    {
        return RemindAdmin.getInstance().getRemindType(app);
    }

    @Override
    public List<RemindPolicy> selectPolicysByApp(Application app, String wkCode) throws Exception
    {
        // 获取所有的配置信息
        Map<String, String> remindTypeMap = getRemindType(app);
        // Worked out before the merge so that stale rows are already deleted when the DAO is read
        // again below.
        String nonPolicyIds = getNonPolicyIds(app, remindTypeMap, wkCode);

        // 需要删除的无效的提醒配置
        if (nonPolicyIds != null && !"".equalsIgnoreCase(nonPolicyIds) && nonPolicyIds.length() > 0)
        {
            remindPanelDao.deletePolicyInfo(nonPolicyIds);
        }

        // 创建消息配置
        List<RemindPolicy> conrepoList = new ArrayList<RemindPolicy>();
        // Keyed by classification and seeded with a default policy per reminder type, so every
        // type appears in the result even when nothing is stored for it.
        Map<String, RemindPolicy> conrepoMap = new HashMap<String, RemindPolicy>();

        // With no reminder types the result is an empty list.
        if (remindTypeMap != null && remindTypeMap.size() > 0)
        {
            for (String key : remindTypeMap.keySet())
            {
                RemindPolicy repolicy = new RemindPolicy();
                repolicy.setClassification(key);
                repolicy.setMessname(remindTypeMap.get(key));
                conrepoMap.put(key, repolicy);
            }
            List<RemindPolicy> remindPolicyList = remindPanelDao.selectPolicysByApp(app, wkCode);
            if (remindPolicyList != null && remindPolicyList.size() > 0)
            {
                for (RemindPolicy repoli : remindPolicyList)
                {
                    // A stored row replaces the default entry for its classification; rows for
                    // types that are not current are left out. Example: types {A, B} and stored
                    // rows for A and C give [stored A, default B].
                    if (conrepoMap.containsKey(repoli.getClassification()))
                    {
                        conrepoMap.put(repoli.getClassification(), repoli);
                    }
                }
            }

            // The list order follows HashMap iteration, not the order of the type map.
            for (RemindPolicy repomap : conrepoMap.values())
            {
                conrepoList.add(repomap);
            }
        }

        return conrepoList;
    }
    
    /**
     * Runs the same merge as selectPolicysByApp but over the types of one reminder type, and it
     * never deletes stale stored policies.
     */
    @Override
    public List<RemindPolicy> selectPolicysByAppAndType(Application app, String wkCode, String type)
            throws Exception
    {
        // 获取所有的配置信息
        Map<String, String> remindTypeMap = getRemindByType(app, type);
        // 创建消息配置
        List<RemindPolicy> conrepoList = new ArrayList<RemindPolicy>();
        Map<String, RemindPolicy> conrepoMap = new HashMap<String, RemindPolicy>();
        if (remindTypeMap != null && remindTypeMap.size() > 0)
        {
            for (String key : remindTypeMap.keySet())
            {
                RemindPolicy repolicy = new RemindPolicy();
                repolicy.setClassification(key);
                repolicy.setMessname(remindTypeMap.get(key));
                conrepoMap.put(key, repolicy);
            }
            // Reads all stored policies for the application and workspace; the containsKey check
            // below keeps only those whose classification is in the filtered type map.
            List<RemindPolicy> remindPolicyList = remindPanelDao.selectPolicysByApp(app, wkCode);
            if (remindPolicyList != null && remindPolicyList.size() > 0)
            {
                for (RemindPolicy repoli : remindPolicyList)
                {
                    if (conrepoMap.containsKey(repoli.getClassification()))
                    {
                        conrepoMap.put(repoli.getClassification(), repoli);
                    }
                }
            }
            for (RemindPolicy repomap : conrepoMap.values())
            {
                conrepoList.add(repomap);
            }
        }

        return conrepoList;
    }

    /**
     * Returns the ids of stored policies whose classification is missing from remindTypeMap,
     * joined by commas. Example: stored id 7 (type A) and id 9 (type X) with types {A} give "9".
     */
    public String getNonPolicyIds(Application app, Map<String, String> remindTypeMap, String wkCode)
    {
        // 匹配所存的提醒配置
        List<RemindPolicy> policyList = remindPanelDao.selectPolicysByApp(app, wkCode);
        StringBuffer strBuff = new StringBuffer();

        for (RemindPolicy remindPolicy : policyList)
        {
            if (!remindTypeMap.containsKey(remindPolicy.getClassification()))
            {
                strBuff.append(remindPolicy.getId());
                strBuff.append(",");
            }
        }
        int length = strBuff.toString().length();
        if (length > 0)
        {
            // Drops the trailing comma the loop leaves, so "9,11," becomes "9,11"; the length
            // check stops substring from running on an empty buffer.
            strBuff = new StringBuffer(strBuff.toString().substring(0, length - 1));
        }

        return strBuff.toString();
    }

    @Override
    public String save(List<RemindPolicy> list, String appcode, String wkCode)
    {
        String success = "true";
        try
        {// 添加线程，启动缓存刷新
            remindPanelDao.save(list, appcode, wkCode);
            // The cache reload starts only after the DAO save returns without throwing, so a
            // failed save does not trigger a reload.
            Runnable runnable = new Runnable()
            {
                public void run()
                {
                    IRemindPanelListener listener = YssServiceFactory.getInstance()
                            .createService(IRemindPanelListener.class);
                    listener.reloadRemindCache();
                }
            };
            Thread thread = new Thread(runnable);
            // The thread is not joined: "true" is returned while the reload may still be running,
            // and a failure inside run never reaches the caller.
            thread.start();

        }
        catch (Exception ex)
        {
            success = "false";
            if (ex instanceof YssRuntimeException)
            {
                throw (ServiceException) ex;
            }
            // Other exceptions are logged and wrapped in ServiceException. Both catch branches
            // throw, so the method only ever returns "true".
            this.logger.log(ex.getMessage());
            throw new ServiceException(ex);
        }
        return success;
    }

    @OperLog(Ignore = true)
    @Override
    public List<Remind> getReminds(String wkCode) throws Exception
    {
        return RemindAdmin.getInstance().getReminds(wkCode, "");
    }
    
    @OperLog(Ignore = true)
    @Override
    public List<Remind> geRemindsByType(String wkCode, String type) throws Exception
    {
        return RemindAdmin.getInstance().getReminds(wkCode, type);
    }

    @Override
    public Map<String, String> getEnablePolicys(Application app, String wkCode)
    {
        // Maps each classification to the JSON of its whole policy. If two stored rows share a
        // classification, the later row in DAO order overwrites the earlier one.
        HashMap<String, String> policyMap = new HashMap<String, String>();
        List<RemindPolicy> policys = remindPanelDao.selectPolicysByApp(app, wkCode);

        for (RemindPolicy remindPolicy : policys)
        {
            // Only policies whose n_wk_setup value equals 1 are included.
            if (remindPolicy.getN_wk_setup() == 1)
            {
                policyMap.put(remindPolicy.getClassification(), JsonUtil.toString(remindPolicy));
            }
        }

        return policyMap;
    }

    @Override
    public String refreashRemindCache()
    {// 添加线程，启动缓存刷新
        // Starts the same reload thread as save; "success" only means the thread was started.
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                IRemindPanelListener listener = YssServiceFactory.getInstance()
                        .createService(IRemindPanelListener.class);
                listener.reloadRemindCache();
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();

        return "success";
    }

    /**
     * 保存提醒数据
     */
    @Override
    public String saveQrData(HashMap<String, String> paraMap)
    {
        try
        {
            // An SQLException is logged and rethrown wrapped in ServiceException; on success the
            // fixed string "1" is returned.
            remindPanelDao.saveQrData(paraMap);
        }
        catch (SQLException e)
        {
            logger.error(e.getMessage());
            throw new ServiceException(e);
        }
        return "1";
    }

    @Override
    public List<Remind> queryQrData(String type)
    {
        return remindPanelDao.queryQrData(type);
    }

}
