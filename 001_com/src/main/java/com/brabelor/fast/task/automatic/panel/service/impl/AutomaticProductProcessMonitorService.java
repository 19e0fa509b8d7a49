/*
 * Builds per-portfolio monitoring rows for automated processes from two query paths, one for
 * multi-instance processes (queryOthers) and one for single-instance processes (querySingleInst).
 * Each path opens its own connection and loads base rows. It extracts date-filtered data inside a
 * transaction and overlays running, completed and status figures onto the base rows through merge
 * helpers. query joins both lists, keeps only rows whose portfolio passes the stored product-state
 * filter, and folds rows that share a portfolio code into one. The service handles are created on
 * first use, and portDataService is static, so it is shared by every instance.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.automatic.panel.dao.AutomaticProductProcessMonitorDao;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductProcessPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskProcessStatistics;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticProductProcessMonitorService;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 自动化运行状况服务类
 */
public class AutomaticProductProcessMonitorService extends ServiceBus<AutomaticProductProcessMonitorService> implements IAutomaticProductProcessMonitorService {

    /**
     * 自动化运行状况服务类
     */
    private AutomaticProductProcessMonitorDao automaticProductProcessMonitorDao = null;

    /**
     * 调用投资组合的状态
     */
    private IAutoGloabParamValService portStateService = null;

    /**
     * 调用投资组合的服务类
     */
    private static IFastPortService portDataService = null;

    /**
     * The DAO is built on the pool from DbPoolFactory and is also stored in the inherited dao
     * field, so both fields refer to the same object.
     */
    public AutomaticProductProcessMonitorService() {
        automaticProductProcessMonitorDao = new AutomaticProductProcessMonitorDao(DbPoolFactory.getInstance().getPool(), null);
        dao = automaticProductProcessMonitorDao;
    }


    /**
     * 查询自动化运行状况数据
     *
     * @param process     流程type
     * @param errorCode   错误的编码
     * @param bizDate     业务日期
     * @param exeDate     执行日期
     * @return
     */
    @Override
    public List<ProductProcessPojo> query(String process, String errorCode, String bizDate, String exeDate) {
        // Both services are created lazily on the first call; after that, every later call, and
        // for the static portDataService every instance, reuses them.
        if (portStateService == null) {
            portStateService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
        }
        if (portDataService == null) {
            portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
        }
        //获得当前存储里的投资组合状态
        List<String> prodStateList = portStateService.queryAutoProductStateParams();
        // Without stored product states no portfolio could pass the filter below, so an empty list
        // is returned before any data query runs.
        if (prodStateList == null || prodStateList.size() == 0) {
            return new ArrayList<ProductProcessPojo>();
        }
        List<ProductProcessPojo> results = queryOthers(process, errorCode, bizDate, exeDate);
        List<ProductProcessPojo> results2 = querySingleInst(process, errorCode, bizDate, exeDate);
        Map<String, ProductProcessPojo> resultMap = new HashMap<String, ProductProcessPojo>();
        ProductProcessPojo currentProductProcessPojo = null;
        // Single-instance rows are appended after the multi-instance rows. For a portfolio code
        // present in both, the multi-instance row becomes the map entry that later rows are added
        // into.
        results.addAll(results2);
        List<String> portList = new ArrayList<String>();
        for (ProductProcessPojo info : results) {
            // Collects each non-empty portfolio code once; this distinct list is what queryPort
            // filters.
            if (!StringUtil.IsNullOrEmpty(info.getPortCode()) && !portList.contains(info.getPortCode())) {
                portList.add(info.getPortCode());
            }
        }
        // When no row has a portfolio code the result is empty. Rows without a code are therefore
        // kept below only if at least one other row has a code.
        if (portList.size() == 0) {
            return new ArrayList<ProductProcessPojo>();
        }
        List<Port> portResultList = portDataService.queryPort(portList, prodStateList);
        if (portResultList == null || portResultList.size() == 0) {
            return new ArrayList<ProductProcessPojo>();
        }
        //获得组合代码
        HashSet<String> targetPortSet = new HashSet<String>();
        for (Port pInfo : portResultList) {
            targetPortSet.add(pInfo.getC_PORT_CODE());
        }
        //根据不同项的组合代码重新组合成list
        for (ProductProcessPojo productProcessPojo : results) {
            // A row is kept when its code is null or empty, or when queryPort returned that code.
            // A null code and an empty code become separate map keys.
            if (StringUtil.IsNullOrEmpty(productProcessPojo.getPortCode()) || targetPortSet.contains(productProcessPojo.getPortCode())) {
                // A repeated code is folded into the first row stored for it, and that row object
                // is changed in place. For example, totals 5 and 3 with running counts 1 and 2
                // become total 8 and running 3.
                if (resultMap.containsKey(productProcessPojo.getPortCode())) {
                    currentProductProcessPojo = resultMap.get(productProcessPojo.getPortCode());
                    currentProductProcessPojo.setCurrentTasks(currentProductProcessPojo.getCurrentTasks() + productProcessPojo.getCurrentTasks());
                    currentProductProcessPojo.setTotalTaskCount(currentProductProcessPojo.getTotalTaskCount() + productProcessPojo.getTotalTaskCount());
                    currentProductProcessPojo.setRunningTaskCount(currentProductProcessPojo.getRunningTaskCount() + productProcessPojo.getRunningTaskCount());
                    currentProductProcessPojo.setCompleteTaskCount(currentProductProcessPojo.getCompleteTaskCount() + productProcessPojo.getCompleteTaskCount());
                    Map<Integer, TaskProcessStatistics> taskProcessStatisticsMap = new HashMap<Integer, TaskProcessStatistics>();
                    // The incoming statistics are appended to the stored row's list and then
                    // regrouped by id. Each id keeps its first object, with the fail, success and
                    // warn counts of later duplicates added in.
                    currentProductProcessPojo.getTaskProcessStatistics().addAll(productProcessPojo.getTaskProcessStatistics());
                    for (TaskProcessStatistics taskProcessStatistics : currentProductProcessPojo.getTaskProcessStatistics()) {
                        if (taskProcessStatisticsMap.containsKey(taskProcessStatistics.getId())) {
                            TaskProcessStatistics currentTaskProcessStatistics = taskProcessStatisticsMap.get(taskProcessStatistics.getId());
                            currentTaskProcessStatistics.setFailCount(currentTaskProcessStatistics.getFailCount() + taskProcessStatistics.getFailCount());
                            currentTaskProcessStatistics.setSuccessCount(currentTaskProcessStatistics.getSuccessCount() + taskProcessStatistics.getSuccessCount());
                            currentTaskProcessStatistics.setWarnCount(currentTaskProcessStatistics.getWarnCount() + taskProcessStatistics.getWarnCount());
                            // Status is chosen by priority: any fail gives "100000", else any warn
                            // gives "200000", else any success gives "000000", else "-1". For
                            // example, fail 0, warn 1, success 5 gives "200000".
                            if (currentTaskProcessStatistics.getFailCount() > 0) {
                                currentTaskProcessStatistics.setStatus("100000");
                            } else if (currentTaskProcessStatistics.getWarnCount() > 0) {
                                currentTaskProcessStatistics.setStatus("200000");
                            } else if (currentTaskProcessStatistics.getSuccessCount() > 0) {
                                currentTaskProcessStatistics.setStatus("000000");
                            } else {
                                currentTaskProcessStatistics.setStatus("-1");
                            }
                        } else {
                            // The first statistic seen for an id is stored and its status set from
                            // its own counts. Later duplicates then update this same object.
                            taskProcessStatisticsMap.put(taskProcessStatistics.getId(), taskProcessStatistics);
                            if (taskProcessStatistics.getFailCount() > 0) {
                                taskProcessStatistics.setStatus("100000");
                            } else if (taskProcessStatistics.getWarnCount() > 0) {
                                taskProcessStatistics.setStatus("200000");
                            } else if (taskProcessStatistics.getSuccessCount() > 0) {
                                taskProcessStatistics.setStatus("000000");
                            } else {
                                taskProcessStatistics.setStatus("-1");
                            }
                        }
                    }
                    // The regrouped list replaces the appended one, so each id appears once, in
                    // HashMap order rather than in the order the statistics arrived.
                    currentProductProcessPojo.setTaskProcessStatistics(new ArrayList<TaskProcessStatistics>(taskProcessStatisticsMap.values()));
                } else {
                    // A code seen for the first time is stored as it is. If no other row shares
                    // that code, its statistics keep the status the DAO gave them.
                    currentProductProcessPojo = productProcessPojo;
                    resultMap.put(productProcessPojo.getPortCode(), currentProductProcessPojo);
                }
            }
        }
        // One row per distinct kept code, in HashMap order.
        return new ArrayList<ProductProcessPojo>(resultMap.values());
    }

    /**
     * 查询多实例的各个类型的流程汇总数据
     *
     * @param process     流程type
     * @param errorCode   错误的编码
     * @param bizDate     业务日期
     * @param exeDate     执行日期
     * @return
     */
    private List<ProductProcessPojo> queryOthers(String process, String errorCode, String bizDate, String exeDate) {
        // Runs on its own connection. The base rows come from queryTotalTaskOthers, which takes no
        // connection, and each later merge only fills fields on these rows.
        Connection conn = automaticProductProcessMonitorDao.loadNewConnection();
        List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
        try {
            results = automaticProductProcessMonitorDao.queryTotalTaskOthers();
            // With auto-commit off, the temp-table extraction and the queries that read it run in
            // one transaction on this connection. They must stay in this order, because each query
            // reads data the earlier steps extracted.
            conn.setAutoCommit(false);
            AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true, true, null, true);
            automaticProductProcessMonitorDao.extractInstanceDataByDate(conn, bizDate, exeDate);
            List<ProductProcessPojo> result2s = automaticProductProcessMonitorDao.queryRunningTask(conn);
            // Each merge overwrites only rows whose code matches a returned row; unmatched base
            // rows keep the values they already had.
            mergeResultRunningTask(results, result2s);

            List<ProductProcessPojo> result4s = automaticProductProcessMonitorDao.queryCompleteTaskCount(conn);
            mergeResultCompleteTaskCount(results, result4s);

            List<ProductProcessPojo> result3s = automaticProductProcessMonitorDao.queryTaskStatus(conn);
            mergeResult2(results, result3s);
            // Commit the open transaction, then switch auto-commit back on.
            conn.commit();
            conn.setAutoCommit(true);
            //再次填充投资组合的名称
            if (portDataService == null) {
                portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
            }
            // A name is set only for codes found in the key map; other rows keep the name they
            // already had.
            HashMap<String, String> portMap = portDataService.getKeyConvertMap();
            if (results != null && results.size() > 0) {
                for (ProductProcessPojo info : results) {
                    if (portMap != null && portMap.containsKey(info.getPortCode())) {
                        info.setPortName(portMap.get(info.getPortCode()));
                    }
                }
            }
        } catch (Exception e) {
            // On any failure a rollback is attempted, and its own error is ignored. The error is
            // logged and the rows are returned as far as they were filled. For example, a failure
            // after the running-task merge returns rows with totals and running counts but no
            // completed counts.
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticProductProcessMonitorService#queryOthers出错", e);
            return results;
        } finally {
            //释放分离的数据库连接
            DbFun.releaseConnection(conn);
        }
        return results;
    }

    /**
     * 完成任务数
     * @param results
     * @param result4s
     */
    private void mergeResultCompleteTaskCount(List<ProductProcessPojo> results, List<ProductProcessPojo> result4s) {

        // For each base row, the first result row with the same code, compared ignoring case,
        // supplies the completed count. A base row with a null code throws a NullPointerException
        // here, which the caller's catch handles.
        for (ProductProcessPojo productProcessPojo : results) {
            for (ProductProcessPojo tempPojo : result4s) {
                if (productProcessPojo.getPortCode().equalsIgnoreCase(tempPojo.getPortCode())) {
                    productProcessPojo.setCompleteTaskCount(tempPojo.getCompleteTaskCount());
                    break;
                }
            }
        }

    }

    /**
     * 汇总后面的数据到主体数据里
     *
     * @param results
     * @param result3s
     */
    private void mergeResult2(List<ProductProcessPojo> results, List<ProductProcessPojo> result3s) {
        // Copies the statistics list from the first result row whose code matches, compared
        // ignoring case; rows without a match keep their own list.
        for (ProductProcessPojo productProcessPojo : results) {
            for (ProductProcessPojo tempPojo : result3s) {
                if (productProcessPojo.getPortCode().equalsIgnoreCase(tempPojo.getPortCode())) {
                    productProcessPojo.setTaskProcessStatistics(tempPojo.getTaskProcessStatistics());
                    break;
                }
            }
        }
    }

    /**
     * 填充运行中的任务
     *
     * @param results
     * @param result2s
     */
    private void mergeResultRunningTask(List<ProductProcessPojo> results, List<ProductProcessPojo> result2s) {
        // The running count and the current tasks both come from the same matching row, so they
        // always stay paired.
        for (ProductProcessPojo productProcessPojo : results) {
            for (ProductProcessPojo tempPojo : result2s) {
                if (productProcessPojo.getPortCode().equalsIgnoreCase(tempPojo.getPortCode())) {
                    productProcessPojo.setRunningTaskCount(tempPojo.getRunningTaskCount());
                    productProcessPojo.setCurrentTasks(tempPojo.getCurrentTasks());
                    break;
                }
            }
        }
    }

    /**
     * @param process      流程type
     * @param errorCode    错误的编码
     * @param bizDate      业务日期
     * @param exeDate      执行日期
     * @return
     */
    private List<ProductProcessPojo> querySingleInst(String process, String errorCode, String bizDate, String exeDate) {
        // Base rows are the configured portfolios from queryConfigPort, and their totals are
        // merged by code. The running, completed and status queries each return one aggregate
        // object, which the single-object overloads apply to every portfolio row.
        Connection conn = automaticProductProcessMonitorDao.loadNewConnection();
        List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
        try {
            results = automaticProductProcessMonitorDao.queryConfigPort();
            List<ProductProcessPojo> result2 = automaticProductProcessMonitorDao.queryTotalTaskSingleInst();
            mergeResult1(results, result2);

            // As in queryOthers, the date extraction and the queries reading it share this
            // connection in one transaction, committed only after the status query.
            conn.setAutoCommit(false);
            automaticProductProcessMonitorDao.extractSingleInstanceDataByDate(conn, bizDate, exeDate);

            ProductProcessPojo objProductProcessPojo = automaticProductProcessMonitorDao.querySingleInstRunningTask(conn);
            // This overload is chosen because a single object is passed, not a list, so no
            // matching by code happens here.
            mergeResultRunningTask(results, objProductProcessPojo);
            ProductProcessPojo objProductProcessPojo3 = automaticProductProcessMonitorDao.querySingleInstCompleteTaskCount(conn);
            mergeResultCompleteCount(results, objProductProcessPojo3);

            ProductProcessPojo objProductProcessPojo2 = automaticProductProcessMonitorDao.querySingleInstTaskStatus(conn);
            mergeResult2(results, objProductProcessPojo2);
            conn.commit();
            conn.setAutoCommit(true);
            //再次填充投资组合的名称
            if (portDataService == null) {
                portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
            }
            HashMap<String, String> portMap = portDataService.getKeyConvertMap();
            if (results != null && results.size() > 0) {
                for (ProductProcessPojo info : results) {
                    if (portMap != null && portMap.containsKey(info.getPortCode())) {
                        info.setPortName(portMap.get(info.getPortCode()));
                    }
                }
            }
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticProductProcessMonitorService#querySingleInst出错", e);
            return results;
        } finally {
            //释放分离的数据库连接
            DbFun.releaseConnection(conn);
        }
        return results;
    }

    /**
     * @param results
     * @param objProductProcessPojo3
     */
    private void mergeResultCompleteCount(List<ProductProcessPojo> results, ProductProcessPojo objProductProcessPojo3) {
        // Every row receives the same completed count. A null aggregate throws a
        // NullPointerException, which querySingleInst's catch handles.
        for (ProductProcessPojo productProcessPojo : results) {
            productProcessPojo.setCompleteTaskCount(objProductProcessPojo3.getCompleteTaskCount());
        }
    }

    /**
     * @param results
     * @param objProductProcessPojo2
     */
    private void mergeResult2(List<ProductProcessPojo> results, ProductProcessPojo objProductProcessPojo2) {
        // Every row is given the statistics list taken from the one aggregate object.
        for (ProductProcessPojo productProcessPojo : results) {
            productProcessPojo.setTaskProcessStatistics(objProductProcessPojo2.getTaskProcessStatistics());
        }
    }

    /**
     * @param results
     * @param objProductProcessPojo
     */
    private void mergeResultRunningTask(List<ProductProcessPojo> results, ProductProcessPojo objProductProcessPojo) {
        // Every row receives the same current tasks and running count from the one aggregate
        // object.
        for (ProductProcessPojo productProcessPojo : results) {
            productProcessPojo.setCurrentTasks(objProductProcessPojo.getCurrentTasks());
            productProcessPojo.setRunningTaskCount(objProductProcessPojo.getRunningTaskCount());
        }
    }

    /**
     * 合并查询的结果集
     *
     * @param results
     * @param result2
     */
    private void mergeResult1(List<ProductProcessPojo> results, List<ProductProcessPojo> result2) {
        // For each row, the first result row with the same code, compared ignoring case, supplies
        // the total; rows without a match keep their total.
        for (ProductProcessPojo productProcessPojo : results) {
            for (ProductProcessPojo tempPojo : result2) {
                if (productProcessPojo.getPortCode().equalsIgnoreCase(tempPojo.getPortCode())) {
                    productProcessPojo.setTotalTaskCount(tempPojo.getTotalTaskCount());
                    break;
                }
            }
        }
    }

    @Override
    public HashMap<String, String> queryProgressInfo() {
        // Passes straight through to the DAO with no extra processing.
        return automaticProductProcessMonitorDao.queryProgressInfo();
    }
}
