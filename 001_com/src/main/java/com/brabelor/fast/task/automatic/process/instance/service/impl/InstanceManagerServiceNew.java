/*
 * Serves the automatic-process instance management screen by gathering instance rows from
 * InstanceManagerDao and wrapping them in a QueryRes with list headers for menu autoProcessInsMgr.
 * Each query method opens its own connection and runs its extraction and query steps in one
 * transaction. It commits on success and releases the connection in finally. On failure it
 * attempts a rollback, logs, and returns the list it had, which is then the empty one it started
 * with. queryByConditionAll concatenates multi-portfolio, single-portfolio and process instances
 * in that order. The multi and single paths can then narrow their rows to the processes the
 * current user follows, returning clones of the kept rows.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.process.instance.dao.InstanceManagerDao;
import com.brabelor.fast.task.automatic.process.instance.dao.InstanceManagerSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerServiceNew;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实例管理
 */

public class InstanceManagerServiceNew extends ServiceBus<InstanceManagerServiceNew> implements IInstanceManagerServiceNew

{

    /**
     * Holds the same object as the inherited dao field set in the constructor, kept with its
     * concrete type so the DAO-specific query methods can be called.
     */
    private InstanceManagerDao instanceManagerDao = null;

    /**
     * 构造函数
     */
    public InstanceManagerServiceNew() {
        // Each service instance builds its own DAO over the shared pool, and assigning it to the
        // inherited dao field as well makes both references point at one DAO.
        instanceManagerDao = new InstanceManagerDao(DbPoolFactory.getInstance().getPool(), new InstanceManagerSqlBuilder());
        dao = instanceManagerDao;
    }

    /**
     * 查询相关(任务），实例相关实例该Service : 查询流程实例
     */
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        // Any exception, including one thrown by addListHead, leaves the result with OperRes Fault
        // and only the fields set before the failure.
        QueryRes queryRes = new QueryRes();
        try {
            String menuId = "autoProcessInsMgr";
            List<BasePojo> basePojos = new ArrayList<BasePojo>();

            // 查询：流程实例
            basePojos.addAll(queryProcessInstanceDataByParam(paraMap));

            queryRes.setDataList(basePojos);
            queryRes.setHeadKeyList(new ArrayList<HeadKey>(ServiceAssistance.getListHead(menuId, TaskActivator.class)));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
            // Runs after the header list has been copied into a new ArrayList, so the inserts at
            // positions 2 and 3 change this result's list and not the list object
            // ServiceAssistance returned.
            addListHead(queryRes);
        } catch (Exception ex) {
            logger.log(" queryByCondition错误", ex);
            queryRes.setOperRes("Fault");
        }

        return queryRes;
    }

    /**
     * 添加列表头信息
     */
    private void addListHead(QueryRes res) {
        // Inserts CanUse at index 2 and then NotUseReson at index 3, directly after it. The list
        // must already hold at least two headers; with fewer, add throws IndexOutOfBoundsException
        // and the caller turns that into a Fault result. Example: headers [A,B,C] become
        // [A,B,CanUse,NotUseReson,C].
        HeadKey tmpKey = new HeadKey();
        tmpKey.setAlign("L");
        tmpKey.setKey("CanUse"); // 前端隐藏值
        tmpKey.setText("是否可用"); // 前端隐藏值
        tmpKey.setIsShow("false");
        res.getHeadKeyList().add(2, tmpKey);

        HeadKey tmpKey2 = new HeadKey();
        tmpKey2.setAlign("L");
        tmpKey2.setKey("NotUseReson"); // 前端隐藏值
        tmpKey2.setText("不可用原因"); // 前端隐藏值
        tmpKey2.setIsShow("false");
        res.getHeadKeyList().add(3, tmpKey2);
    }

    /**
     * 查询全部实例，包括多组合实例、单一组合实例与流程实例
     */
    @Override
    public QueryRes queryByConditionAll(HashMap<String, Object> paraMap) {
        // Unlike queryByCondition, this result gets no hidden CanUse/NotUseReson headers. The
        // three sub-queries catch their own database errors, so one failing sub-query usually
        // still yields Success with the other rows.
        QueryRes queryRes = new QueryRes();
        try {
            String menuId = "autoProcessInsMgr";
            List<BasePojo> basePojos = new ArrayList<BasePojo>();

            // 查询：多组合实例
            basePojos.addAll(queryMutiInstance(paraMap));

            // 查询：单一组合实例
            basePojos.addAll(querySingleInstance(paraMap));

            // 查询：流程实例
            basePojos.addAll(queryProcessInstanceDataByParam(paraMap));

            queryRes.setDataList(basePojos);
            queryRes.setHeadKeyList(new ArrayList<HeadKey>(ServiceAssistance.getListHead(menuId, TaskActivator.class)));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log(" queryByConditionAll错误", ex);
            queryRes.setOperRes("Fault");
        }

        return queryRes;
    }

    /*
     * 查询流程实例数据
     */
    @Override
    public List<InstanceManager> queryProcessInstanceDataByParam(HashMap<String, Object> paraMap) {
        // If the read throws, the rollback is attempted and any SQLException from it is ignored.
        // The empty list created below is then returned.
        Connection conn = instanceManagerDao.loadNewConnection();
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        try {
            conn.setAutoCommit(false);

            results = instanceManagerDao.queryProcessInstanceDataByParam(conn, paraMap);

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.log(" queryProcessInstanceDataByParam错误", e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        return results;
    }

    /*
     * 查询单一实例数据：先提取，再查询；指定了组合时不返回单一实例
     */

    @Override
    public List<InstanceManager> querySingleInstance(HashMap<String, Object> paraMap) {
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        if (paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
            return results;
        }
        // Reached only when PORT_CODES is absent or empty, so no connection is opened and no
        // extraction runs when portfolios are specified.
        Connection conn = instanceManagerDao.loadNewConnection();
        try {
            // Extraction and query share this connection and transaction, so the query sees what
            // the extraction prepared, and a failure rolls both back.
            conn.setAutoCommit(false);

            // 1、单一实例数据提取
            instanceManagerDao.extractSingleInstanceDataByParam(conn, paraMap);

            // 2、数据查询
            results = instanceManagerDao.querySingleInstanceByParam(conn, paraMap);

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.log(" querySingleInstance错误", e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        // 按当前用户关注的流程过滤结果
        if ((paraMap.containsKey("FOLLOW_INS") && "1".equalsIgnoreCase(paraMap.get("FOLLOW_INS").toString()))
                || (paraMap.containsKey("isFollowProcess") && !"false".equals(paraMap.get("isFollowProcess").toString()))) {
            // Filtering applies when FOLLOW_INS is 1 (any case), or when isFollowProcess is
            // present and not exactly false. A null from dealInstanceByFollowProcess means no
            // rows, no followed processes or an error, and the unfiltered list is kept.
            List<InstanceManager> finalResults = dealInstanceByFollowProcess(results);
            if (finalResults != null) {
                return finalResults;
            }
        }

        return results;
    }

    /**
     * 查询多组合实例：指定了 C_PROCESS_CODE 时，先提取该流程的维度数据再查询
     */
    @Override
    public List<InstanceManager> queryMutiInstance(HashMap<String, Object> paraMap) {
        Connection conn = instanceManagerDao.loadNewConnection();
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        try {
            conn.setAutoCommit(false);

            // 1、多组合数据提取
            instanceManagerDao.extractMutiInstanceDataByParam(conn, paraMap);

            // 2、数据查询
            if (paraMap.containsKey("C_PROCESS_CODE")) {
                final String processCode = paraMap.get("C_PROCESS_CODE").toString();
                // When C_PROCESS_CODE is given, dimension data for just that one process code is
                // extracted into the temporary table inside the same transaction before querying.
                // Both branches then run the same query.
                AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, false, true, new ArrayList<String>() {
                    {
                        add(processCode);
                    }
                }, true);
                results = instanceManagerDao.queryMutiInstanceByParam(conn, paraMap);
            } else {
                results = instanceManagerDao.queryMutiInstanceByParam(conn, paraMap);
            }

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.log(" queryMutiInstance错误", e);
        } finally {
            DbFun.releaseConnection(conn);
        }

        // 按当前用户关注的流程过滤结果
        if ((paraMap.containsKey("FOLLOW_INS") && "1".equalsIgnoreCase(paraMap.get("FOLLOW_INS").toString()))
                || (paraMap.containsKey("isFollowProcess") && !"false".equals(paraMap.get("isFollowProcess").toString()))) {
            // Uses the same follow condition as querySingleInstance. After follow filtering,
            // PROC_PORTS (a comma-separated String) keeps only rows whose C_BIND_DATA matches a
            // listed code, ignoring case, and orders them by the port list. With "P2,P1", rows
            // bound to P2 come before rows bound to P1. A code listed twice yields its rows twice,
            // and rows with null bind data are dropped.
            try {
                List<InstanceManager> finalResults = dealInstanceByFollowProcess(results);
                if (finalResults == null) {
                    return results;
                }
                // 执行流程中过滤选中的组合
                if (!paraMap.containsKey("PROC_PORTS")) {
                    return finalResults;
                }
                List<InstanceManager> finalResultsNew = new ArrayList<InstanceManager>();
                String ports = (String) paraMap.get("PROC_PORTS");
                List<String> portList = StringUtil.split(ports, ",");
                for (String portCode : portList) {
                    for (InstanceManager instMgr : finalResults) {
                        if (portCode.equalsIgnoreCase(instMgr.getC_BIND_DATA())) {
                            finalResultsNew.add(instMgr);
                        }
                    }
                }
                return finalResultsNew;
            } catch (Exception e) {
                // Any error here, including a PROC_PORTS value that is not a String, falls back to
                // the unfiltered results.
                logger.log("PROC_PORTS 过滤结果 错误", e);
                return results;
            }
        }

        return results;
    }

    /**
     * 按当前用户关注的流程过滤实例，返回各实例的 clone 值；
     * 无实例或无关注流程时返回 null
     */
    private List<InstanceManager> dealInstanceByFollowProcess(List<InstanceManager> tempList) {
        // On an exception, null is returned, so callers fall back to the unfiltered list.
        List<InstanceManager> tempPojos = new ArrayList<InstanceManager>();
        try {
            // The followed processes are fetched before the input list is checked, so the service
            // call runs even for an empty list. Rows whose data type is not INSTANCE are always
            // kept. INSTANCE rows with start type 0 are kept when their versionless process code
            // matches a followed process. Start type 1 rows also need C_BIND_DATA equal to that
            // follow's port code, so follow (PROC_A, P1) drops a PROC_A row bound to P2. Other
            // start types are dropped, and each row is added at most once.
            IAutomaticProcessFollowService processFollowService = YssServiceFactory.getInstance()
                    .createService(IAutomaticProcessFollowService.class);
            List<AutoProcessFollow> processFollows = processFollowService.queryFollowProcessByCurrentUser();
            if (tempList == null || tempList.size() == 0) {
                return null;
            } else if (processFollows == null || processFollows.size() == 0) {
                return null;
            } else {
                for (InstanceManager instance : tempList) {
                    // 将不是实例的 ， 都加入到返回结果中
                    if (!"INSTANCE".equalsIgnoreCase(instance.getDataType())) {
                        InstanceManager pojo = (InstanceManager) instance.clone();
                        tempPojos.add(pojo);
                        continue;
                    }
                    // 1、处理多组合结果集，维护结果集可以列表
                    if ("0".equalsIgnoreCase(instance.getStartType())) {
                        for (AutoProcessFollow processFollow : processFollows) {
                            if (instance.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processFollow.getProcessCode())) {
                                InstanceManager pojo = (InstanceManager) instance.clone();
                                tempPojos.add(pojo);
                                break;
                            }
                        }
                    } // 2、处理单实例结果集
                    else if ("1".equalsIgnoreCase(instance.getStartType())) {
                        for (AutoProcessFollow processFollow : processFollows) {
                            if (instance.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processFollow.getProcessCode())
                                    && instance.getC_BIND_DATA() != null
                                    && instance.getC_BIND_DATA().equalsIgnoreCase(processFollow.getPortCode())) {
                                InstanceManager pojo = (InstanceManager) instance.clone();
                                tempPojos.add(pojo);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.log(" dealInstanceByFollowProcess 错误", e);
            return null;
        }

        return tempPojos;
    }

    /**
     * Delegates straight to the DAO; unlike the list queries, no connection or transaction is
     * opened here.
     */
    @Override
    public InstanceManager queryLaterstRunningTaskByProcInstId(String procInstId) {
        return instanceManagerDao.queryLaterstRunningTaskByProcInstId(procInstId);
    }

    /**
     * Gives callers the server-side current time as formatted by DateUtil.getCurrent.
     */
    @Override
    public String getServerCurrentTime() {
        return DateUtil.getCurrent();
    }
}
