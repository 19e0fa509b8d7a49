/*
 * Builds instance-monitoring views for one automatic process on given business and execution
 * dates. queryByProcessCode loads the process and picks one of two statistics builders by its
 * start type. queryDetail and both builders each use one new connection in a single transaction.
 * They first extract the process's instance data for the dates, then run follow-up DAO counts,
 * several of which take no process code and so read the data extracted on that same connection;
 * the extraction must come first. Totals go into a StatisticsPojo named "全部", and each
 * monitor-point row gets its not-started count by subtraction. On an exception the transaction is
 * rolled back and logged, and the caller gets whatever had been filled in so far.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.automatic.panel.dao.AutomaticInstanceMonitorDao;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.StatisticsPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticInstanceMonitorService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *@Description 实例监控服务实现类
 */
public class AutomaticInstanceMonitorService extends ServiceBus<AutomaticInstanceMonitorService> implements IAutomaticInstanceMonitorService {

    private AutomaticInstanceMonitorDao instanceMonitorDao = null;
    /**
     * Obtained from the factory each time an instance is created, before the constructor body
     * runs.
     */
    private IAutomaticProcessDimensionService processDimensionService = YssServiceFactory.getInstance().createService(IAutomaticProcessDimensionService.class);
    public AutomaticInstanceMonitorService() {
        instanceMonitorDao = new AutomaticInstanceMonitorDao(DbPoolFactory.getInstance().getPool(),null);
        this.dao = instanceMonitorDao;
    }

    @Override
    public List<InstanceMonitorDetailPojo> queryDetail(final String processCode, final String bizDate, final String exeDate
            ,String instanceId,String taskId) {
        List<InstanceMonitorDetailPojo> lstResult= new ArrayList<InstanceMonitorDetailPojo>();
        Connection conn = instanceMonitorDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);

            //抽取所有的流程到临时表
            AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true
                    , true, new ArrayList<String>() {
                        {
                            // An anonymous list whose initializer holds only processCode, so only
                            // this process's dimension data is extracted, unlike
                            // statisticByStartType1, which passes null.
                            add(processCode);
                        }
                    }, true);

            // Must run on the same connection before queryDetail, which reads what this step
            // extracted; the returned count is not needed here.
            instanceMonitorDao.extractInstanceDataByProcessCodeAndDate(conn,processCode,bizDate,exeDate);

            // instanceId and taskId are passed through to the DAO to narrow the detail rows.
            lstResult = instanceMonitorDao.queryDetail(conn,processCode,instanceId,taskId);
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticInstanceMonitorService#queryDetail出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
        return lstResult;
    }

    @Override
    public InstanceMonitorPojo queryByProcessCode(String processCode, String bizDate, String exeDate) {
        InstanceMonitorPojo objInstanceMonitorPojo = new InstanceMonitorPojo();

        //查询流程数据
        IAutomaticProcessService processService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
        // The process service is fetched from the factory on every call, not cached; if no process
        // is found, an empty pojo with default fields is returned.
        AutoProcess objAutoProcess = processService.queryProcessByProcessCode(processCode);
        if (objAutoProcess == null)
        {
            return objInstanceMonitorPojo;
        }


        // Start type 1 uses the port-based statistics, and any other value, including 0, uses the
        // instance-based ones.
        if (1 == objAutoProcess.getStartType())
        {
            statisticByStartType1(processCode, bizDate, exeDate, objInstanceMonitorPojo);
        }
        else
        {
            statisticByStartType0(processCode, bizDate, exeDate,objInstanceMonitorPojo);
        }

        return objInstanceMonitorPojo;
    }

    /**
     * 手动流程调度统计
     *
     * @param objInstanceMonitorPojo 返回结果
     */
    private void statisticByStartType1(final String processCode, final String bizDate, final String exeDate
            , InstanceMonitorPojo objInstanceMonitorPojo) {
        Connection conn = instanceMonitorDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);

          // Returns how many instances exist for the process and dates; the count queries below
          // read the data this call extracted.
          int instanceCount  = instanceMonitorDao.extractInstanceDataByProcessCodeAndDate(conn,processCode,bizDate,exeDate);

            //抽取所有的流程到临时表
            AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true
                    , true, null, true);

          //端口总数
            int portcount = instanceMonitorDao.queryPortCount(conn,processCode);
            //进行中端口个数
            int executingInstanceCount = instanceMonitorDao.queryExecutingInstanceCount(conn);
            //已完成端口个数
            int completeInstanceCount = instanceCount  - executingInstanceCount;

            //未启动端口数
            int notStartInstanceCount = portcount - instanceCount;

            //存在失败端口数
            int existFailInstanceCount = instanceMonitorDao.queryExistFailInstanceCount(conn);
            //完成告警端口数
            int completeWarnInstanceCount = instanceMonitorDao.queryCompleteWarnInstanceCount(conn);
            //完成正常端口数
            int completeNormalInstanceCount = completeInstanceCount - completeWarnInstanceCount;


            //查询监控点个数
            int monitorPointCount = instanceMonitorDao.queryMonitorPointCount(conn,processCode);



            // Derivation example: with 10 ports, 6 instances, 2 executing (1 of them with a
            // failure) and 1 completed with a warning, completed = 6 − 2 = 4, not started = 10 − 6
            // = 4 and normal = 4 − 1 = 3. The total then shows executing 2 − 1 = 1, fail 1,
            // success 3, warn 1 and not started 4, which adds up to the 10 ports.
            objInstanceMonitorPojo.setMonitorPointCount(monitorPointCount);
            objInstanceMonitorPojo.setPortCount(portcount);
            StatisticsPojo totalStatist = new StatisticsPojo();
            totalStatist.setExecutingCount(executingInstanceCount - existFailInstanceCount);
            totalStatist.setFailCount(existFailInstanceCount);
            totalStatist.setMonitorPointName("全部");
            totalStatist.setSuccessCount(completeNormalInstanceCount);
            totalStatist.setWarnCount(completeWarnInstanceCount);
            totalStatist.setNotStartCount(notStartInstanceCount);
            objInstanceMonitorPojo.setTotalStatist(totalStatist);


            List<StatisticsPojo> statisticsPojos = instanceMonitorDao.queryStatic(conn,processCode,bizDate,exeDate);

            for (int i = 0; i < statisticsPojos.size(); i++)
            {
                StatisticsPojo objStatisticsPojo = statisticsPojos.get(i);
                // Per monitor point, not started = port count − success − fail − warn; for example
                // 10 − 5 − 1 − 1 = 3.
                objStatisticsPojo.setNotStartCount(portcount - objStatisticsPojo.getSuccessCount() -
                        objStatisticsPojo.getFailCount() - objStatisticsPojo.getWarnCount());
            }
            objInstanceMonitorPojo.setMonitorPointStatistList(statisticsPojos);
            // The commit comes only after the pojo is filled; on an exception the pojo keeps
            // whatever fields were set before the failure.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticInstanceMonitorService#statisticByStartType1出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 查询流程的监控点
     * @param processCode  流程编码
     * @return  监控点 key 任务项编码
     *                value 任务项名称
     */
    @Override
    public HashMap<String, String> queryMonitorPorint(String processCode) {
        return instanceMonitorDao.queryMonitorPorint(processCode);
    }

    /**
     * 自动调度
     * @param processCode 流程编码
     * @param bizDate 业务日期
     * @param exeDate 执行日期
     */
    private void statisticByStartType0(final String processCode, final String bizDate, final String exeDate
            , InstanceMonitorPojo objInstanceMonitorPojo)
    {
        Connection conn = instanceMonitorDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);

            int instanceCount  = instanceMonitorDao.extractInstanceDataByProcessCodeAndDate(conn,processCode,bizDate,exeDate);

            // Executing instances are counted here in Java by matching the status string
            // "EXECUTEING" exactly; any other status is treated as not executing.
            List<ProcessInstance> execProcessInstances = instanceMonitorDao.queryExecInstance(conn);

            //进行中端口个数
            int executingInstanceCount = 0;
            for (int i = 0; i < execProcessInstances.size(); i++)
            {
                if ("EXECUTEING".equals(execProcessInstances.get(i).getC_STATUS()))
                {
                    executingInstanceCount++;
                }
            }

            //已完成端口个数
            int completeInstanceCount = instanceCount  - executingInstanceCount;


            //存在失败端口数
            int existFailInstanceCount = instanceMonitorDao.queryExistFailInstanceCount(conn);
            //完成告警端口数
            int completeWarnInstanceCount = instanceMonitorDao.queryCompleteWarnInstanceCount(conn);
            //完成正常端口数
            int completeNormalInstanceCount = completeInstanceCount - completeWarnInstanceCount;


            //查询监控点个数
            int monitorPointCount = instanceMonitorDao.queryMonitorPointCount(conn,processCode);



            objInstanceMonitorPojo.setMonitorPointCount(monitorPointCount);
            // Here the port count is the extracted instance count, not a configured port total.
            objInstanceMonitorPojo.setPortCount(instanceCount);
            StatisticsPojo totalStatist = new StatisticsPojo();
            totalStatist.setExecutingCount(executingInstanceCount - existFailInstanceCount);
            totalStatist.setFailCount(existFailInstanceCount);
            totalStatist.setMonitorPointName("全部");
            totalStatist.setSuccessCount(completeNormalInstanceCount);
            totalStatist.setWarnCount(completeWarnInstanceCount);
            // Since normal = instanceCount − executing − warn, this is instanceCount − (executing
            // + instanceCount − executing − warn + warn), which is always 0.
            int notStartInstanceCount = instanceCount - (executingInstanceCount + completeNormalInstanceCount + completeWarnInstanceCount);
            totalStatist.setNotStartCount(notStartInstanceCount);
            objInstanceMonitorPojo.setTotalStatist(totalStatist);


            List<StatisticsPojo> statisticsPojos = instanceMonitorDao.queryStatic(conn,processCode,bizDate,exeDate);

            for (int i = 0; i < statisticsPojos.size(); i++)
            {
                StatisticsPojo objStatisticsPojo = statisticsPojos.get(i);
                // Same per-point subtraction as the manual case, but based on instanceCount; for
                // example 6 − 3 − 1 − 1 = 1.
                objStatisticsPojo.setNotStartCount(instanceCount - objStatisticsPojo.getSuccessCount() -
                        objStatisticsPojo.getFailCount() - objStatisticsPojo.getWarnCount());
            }
            objInstanceMonitorPojo.setMonitorPointStatistList(statisticsPojos);
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {
            }
            logger.error("AutomaticInstanceMonitorService#statisticByStartType0出错", e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 统计端口数
     * 为了统计准确，可以去端口维度中找到第一个维度的所有任务项，这样端口总数才是准确的
     */
    private int statisticPortCount(String processCode, Connection conn)
    {
        HashMap<String, List<String>> configPortMap = processDimensionService.queryProcessDimensionListByProcessCode(processCode);

        List<String> ports = new ArrayList<>();

        if (configPortMap != null && configPortMap.size() > 0)
        {
            ports = configPortMap.entrySet().iterator().next().getValue();
        }

        //端口总数 
        int protCount = ports.size();

        return protCount;
    }

    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCode(String processCode, String bizDate, String exeDate)
    {
        return instanceMonitorDao.queryProcessByDateAndProcessCode(processCode, bizDate, exeDate);
    }

    @Override
    public boolean judgeIfProcessTaskIsMonitor(String processCode, String taskId)
    {
        return instanceMonitorDao.judgeIfProcessTaskIsMonitor(processCode, taskId);
    }
}
