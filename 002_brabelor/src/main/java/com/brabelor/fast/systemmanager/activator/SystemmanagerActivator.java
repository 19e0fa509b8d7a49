/*
 * Brings up the system management bundle: start loads platform applications, runs the base start,
 * then schedules a daemon timer that runs OnlineUserMonitor, and doStop cancels that timer.
 * afterStart then syncs XML configuration into the default database pool: function.xml entries
 * update functions that already exist, while dblink.xml and webService.xml entries replace rows
 * with the same key inside a transaction guarded by a distributed lock. It also copies export
 * plans from an optional old database pool. It starts worker threads for the webservice sync, for
 * the custom parameter consumer and for a zip import that waits until every bundle has started.
 * Most failures in these steps are logged so that later steps still run.
 */
package com.brabelor.fast.systemmanager.activator;

import com.brabelor.busoper.util.BusiMsgPool;
import com.brabelor.fast.runtime.support.database.constant.ConnectTestConstant;
import com.brabelor.fast.systemmanager.application.PlatformAppLoader;
import com.brabelor.fast.systemmanager.customconfig.mq.CustomParamConfigSyncConsumer;
import com.brabelor.fast.systemmanager.resource.dblink.dao.DbLinkDao;
import com.brabelor.fast.systemmanager.resource.dblink.dao.DbLinkSqlBuilder;
import com.brabelor.fast.systemmanager.resource.mgr.util.GridFSUploadSingleton;
import com.brabelor.fast.systemmanager.resource.onlineuser.timer.OnlineUserMonitor;
import com.brabelor.fast.systemmanager.resource.source.service.impl.FastSourceService;
import com.brabelor.fast.systemmanager.sysfun.dao.SysFunDao;
import com.brabelor.fast.systemmanager.sysfun.dao.SysFunSqlBuilder;
import com.brabelor.fast.systemmanager.webservicemgr.dao.WebserviceMgrDao;
import com.brabelor.fast.systemmanager.webservicemgr.dao.WebserviceMgrSqlBuilder;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.api.webservice.pojo.WebService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.msg.cluster.ClusterTopicSubscriber;
import com.brabelor.framework.msg.mq.TopicNames;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Timer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.osgi.framework.BundleContext;

/**
 * <p>
 * Description: 系统管理模块插件入口
 * </p>
 */
public class SystemmanagerActivator extends BaseInternalApplicationActivator {
    private Logger logger = LogManager.getLogger(getClass());
    /**
     * Set by startOnlineUserMonitor and cancelled in doStop; it stays null if the monitor could
     * not be scheduled, which is why doStop checks for null.
     */
    private Timer onlineTimer;

    @Override
    public void start(BundleContext context) throws Exception { // 应用初始化操作，不要注册service，在afterstart里面操作

        // Platform applications are loaded before the base start runs, so anything the base start
        // triggers can already see them.
        PlatformAppLoader loader = new PlatformAppLoader();
        loader.load();
        super.start(context);
        // 启动在线用户检测定时器
        try {
            // A bad interval constant makes parseInt throw; the exception is caught here, so the
            // bundle still starts, only without the online user monitor.
            startOnlineUserMonitor();
        } catch (Exception ex) {
            logger.error("定时检测在线用户timer异常！", ex);
            logger.error(ex.getMessage());
        }
    }

    @Override
    protected void afterStart(BundleContext bundleContext) {

        // 注册执行日志消息订阅监听服务
        try {
            // Execute-log messages on this cluster topic are handed to a BusiMsgPool registered
            // under the key "EXECUTE_LOG"; if registration fails, it is only logged and startup
            // continues without that listener.
            ClusterTopicSubscriber subscriber = ClusterTopicSubscriber
                    .getInstance(TopicNames.EXECUTE_LOG);
            subscriber.addListener("EXECUTE_LOG", new BusiMsgPool());
        } catch (Exception e) {
            logger.error("注册" + TopicNames.EXECUTE_LOG + "消息监听失败", e);
        }
        // Runs on the calling thread and catches only parse errors itself; an unchecked exception
        // from it would leave afterStart here and skip every step below.
        moveFunctionXmltoDB();

        // The webservice sync can sleep up to about 25 seconds waiting for the lock service, so it
        // runs on its own thread; its exceptions are logged there and never reach afterStart.
        new Thread(new Runnable() {
            public void run() {
                try {
                    moveWebserviceXml2DB();
                } catch (Exception e) {
                    logger.error("moveWebserviceXml2DB fail : " + e.getMessage(), e);
                }
            }
        }) {{
            // Double-brace block: the anonymous Thread subclass sets its name in an instance
            // initializer, so the name is in place before start is called.
            setName("webservice.xml配置文件入库线程");
        }}.start();

        // 如果存在dblink.xml文件，则将其信息插入到数据库，并删除dblink.xml文件
        try {
            // Unlike the webservice sync, this runs on the calling thread, so its wait for the
            // lock service (up to five 5-second sleeps) delays everything after it, including
            // super.afterStart.
            moveDbLinkXml2DB();
        } catch (Exception e) {
            logger.error("moveDbLinkXml2DB fail : " + e.getMessage(), e);
        }
        // Reached only after the function and dblink syncs have returned; the webservice sync may
        // still be running on its own thread at this point.
        super.afterStart(bundleContext);
        try {
            // The migration rethrows its errors; they are caught and logged here so that the
            // GridFS timer and the worker threads below still start.
            migrateExportPlanFromOldDb();
        } catch (Exception e) {
            logger.error("导出方案迁移失败 : " + e.getMessage(), e);
        }

        GridFSUploadSingleton.getInstance().startTimeClear();

        new Thread(new Runnable() {
            //启动MQ - CustomParamConfigSyncConsumer
            @Override
            public void run() {
                // getInstance is called only for the side effect of creating the consumer; the
                // returned instance is discarded.
                CustomParamConfigSyncConsumer.getInstance();
            }
        }).start();

        //所有插件启动后，自动导入算法公式/财务报表的zip
        new Thread(new Runnable() {
            // Polls every 5 seconds with no upper limit until BaseActivator reports all bundles
            // started. An interrupt is swallowed and the loop simply polls again, so the thread
            // cannot be stopped this way.
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                    }
                    boolean isImport = BaseActivator.allBundleStarted();
                    if (isImport) {
                        break;
                    }
                }
                // Algorithm zips are imported before finance zips, and each import has its own
                // try, so a failure in one does not skip the other.
                try {
                    importVisaval();
                } catch (Exception e) {
                    logger.log("算法公式自动导入错误：" + e.getMessage(), e);
                }
                try {
                    importFinance();
                } catch (Exception e) {
                    logger.log("财务报表自动导入错误：" + e.getMessage(), e);
                }
            }
        }).start();

    }

    /**
     * 从旧库迁移导出方案
     */
    private void migrateExportPlanFromOldDb() throws Exception {
        // Stays empty when runtime.properties is missing or cannot be loaded; when the file loads
        // but lacks old_dbsetting_id, the id defaults to "ExportPlan". The pool check below
        // decides whether anything is migrated.
        String oldDbId = "";
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String fileName = fileUtil.getFilePath() + "runtime.properties";
        fileName = PreventInjectionUtility.pathManipulation(fileName);
        File file = new File(fileName);
        if (file.exists()) {
            try {
                Properties properties = propertiesUtil.Properties(fileName);
                oldDbId = properties.getProperty("old_dbsetting_id", "ExportPlan");
            } catch (Exception e) {
                logger.error("加载配置文件 runtime.properties 出错" + e.getMessage(), e);
            }
        }

        Connection connOld = null;
        Connection connNew = null;
        PreparedStatement pstOld = null;
        PreparedStatement pstNew = null;
        ResultSet rs = null;

        try {
            //不存在旧库时不迁移
            if (DbPoolFactory.getInstance().getPool(oldDbId) == null){
                return;
            }
            connOld = DbPoolFactory.getInstance().getPool(oldDbId).getConnection();
            connNew = DbPoolFactory.getInstance().getPool().getConnection();
            // Reads only export-type plans (C_PLAN_TYPE 'BUSSINESS_PLAN_EXP') from the old
            // T_E_BUSINESS_PLAN table.
            StringBuffer sqlSelect = new StringBuffer("select C_PLAN_CODE, C_PLAN_NAME, C_ITEM_CODE, C_PLAN_TYPE, C_DESC, ");
            sqlSelect.append("N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME ");
            sqlSelect.append("from T_E_BUSINESS_PLAN WHERE C_PLAN_TYPE = 'BUSSINESS_PLAN_EXP'");
            // The insert selects from dual and draws C_IDEN from the sequence's NEXTVAL (Oracle
            // syntax). Its NOT EXISTS clause skips a row whose plan code, item code and plan type
            // are already present, so running this on every start does not duplicate plans. For
            // example, a plan copied on an earlier start matches and inserts zero rows.
            StringBuffer sqlInsert = new StringBuffer("insert into T_S_BUSINESS_PLAN (C_IDEN, C_PLAN_CODE, C_PLAN_NAME, C_ITEM_CODE, C_PLAN_TYPE, C_DESC, ");
            sqlInsert.append("N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME) ");
            sqlInsert.append("select SEQU_S_BUSINESS_PLAN.NEXTVAL,?,?,?,?,?,?,?,?,?,? from dual ");
            sqlInsert.append("where not exists (select 1 from T_S_BUSINESS_PLAN where C_PLAN_CODE = ? and C_ITEM_CODE = ? and C_PLAN_TYPE = ?)");
            pstOld = connOld.prepareStatement(sqlSelect.toString());
            rs = pstOld.executeQuery();
            // Auto-commit is turned off so that the whole batch is committed once, after every old
            // row has been added.
            connNew.setAutoCommit(false);
            pstNew = connNew.prepareStatement(sqlInsert.toString());
            while (rs.next()) {
                pstNew.setString(1, rs.getString("C_PLAN_CODE"));
                pstNew.setString(2, rs.getString("C_PLAN_NAME"));
                pstNew.setString(3, rs.getString("C_ITEM_CODE"));
                pstNew.setString(4, rs.getString("C_PLAN_TYPE"));
                pstNew.setString(5, rs.getString("C_DESC"));
                pstNew.setInt(6, rs.getInt("N_CHECK_STATE"));
                pstNew.setString(7, rs.getString("C_UPDATE_BY"));
                pstNew.setString(8, rs.getString("C_UPDATE_TIME"));
                pstNew.setString(9, rs.getString("C_CHECK_BY"));
                pstNew.setString(10, rs.getString("C_CHECK_TIME"));
                // Parameters 11 to 13 repeat the plan code, item code and plan type for the NOT
                // EXISTS check, so they must stay in step with parameters 1, 3 and 4.
                pstNew.setString(11, rs.getString("C_PLAN_CODE"));
                pstNew.setString(12, rs.getString("C_ITEM_CODE"));
                pstNew.setString(13, rs.getString("C_PLAN_TYPE"));
                pstNew.addBatch();
            }
            pstNew.executeBatch();
            connNew.commit();
            // Auto-commit is switched back on before the pooled connection is released in finally.
            connNew.setAutoCommit(true);
        } catch (Exception e) {
            logger.error("导出方案迁移失败：" + e.getMessage(), e);
            throw e;
        } finally {
            //释放连接和PreparedStatement
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pstOld, pstNew);
            DbFun.releaseConnection(connOld, connNew);
        }

    }

    /**
     * 启动在线用户检测定时器
     */
    private void startOnlineUserMonitor() {
        // Both constants are strings and must parse as integers. The period is 1000 × circle ×
        // times milliseconds; for example, circle 30 and times 3 give 90000 ms, i.e. 90 seconds.
        // The 1000L literal makes the product a long, so it cannot overflow int.
        int circle = Integer.parseInt(ConnectTestConstant.INTERVAL_TIME);
        int times = Integer.parseInt(ConnectTestConstant.TRY_TIMES);

        // A daemon timer does not keep the JVM alive; the first run is scheduled with zero delay.
        onlineTimer = new Timer(true);
        OnlineUserMonitor monitor = new OnlineUserMonitor();
        onlineTimer.schedule(monitor, 0L, 1000L * circle * times);
    }

    protected void doStop(BundleContext context) {
        // 停止在线用户检测定时器
        if (onlineTimer != null) {
            // Timer.cancel stops future runs; a monitor run already in progress is allowed to
            // finish.
            onlineTimer.cancel();
        }


    }

    /**
     * Left empty, so this bundle registers no management interface through this hook.
     */
    protected void registerManageInterface(BundleContext context) {
    }

    /**
     * Left empty, so no bundle operation interface is registered through this hook.
     */
    protected void registerBundleOperInterface(BundleContext context) {

    }

    /**
     * 每次系统启动的时候，如果发现dblink.xml文件，则将其信息插入到数据库，并删除dblink.xml文件
     **/
    private void moveDbLinkXml2DB() throws Exception {
        DbLinkDao dbLinkDao = new DbLinkDao(DbPoolFactory.getInstance().getPool(), new DbLinkSqlBuilder());

        Document doc = null;
        File xmlFile = null;

        SAXReaderUtil saxUtil = new SAXReaderUtil();

        List<String> dbLinkCodeList = new ArrayList<>();
        List<DbLink> dbLinkList = new ArrayList<>();
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        String fileName = fileUtil.getFilePath() + "dblink.xml";
        xmlFile = saxUtil.getFile(fileName);
        DbLink data = null;
        // When dblink.xml is absent the lists stay empty, yet the code below still waits for the
        // lock service and runs the delete-and-insert transaction with those empty lists.
        if (xmlFile.exists()) {
            try {
                doc = saxUtil.readDocument(xmlFile);
                Element root = doc.getRootElement();
                for (Iterator<Element> elIterator = root.elementIterator("Dblink"); elIterator.hasNext(); ) {
                    Element el = elIterator.next();
                    data = new DbLink();
                    data.setId(el.attributeValue("C_IDEN"));
                    data.setC_CONN_NAME(el.attributeValue("C_CONN_NAME"));
                    data.setC_CONN_CODE(el.attributeValue("C_CONN_CODE"));
                    data.setC_DB_NAME(el.attributeValue("C_DB_NAME"));
                    data.setC_DB_TYPE(el.attributeValue("C_DB_TYPE"));
                    data.setC_IP(el.attributeValue("C_IP"));
                    data.setC_PORT(el.attributeValue("C_PORT"));
                    data.setC_USER(el.attributeValue("C_USER"));
                    data.setC_PWD(el.attributeValue("C_PWD"));
                    // A missing or non-numeric N_CHECK_STATE makes parseInt throw
                    // NumberFormatException. The DocumentException handler does not catch it, so
                    // it escapes to afterStart, which logs it.
                    data.setAuditState(Integer.parseInt(el.attributeValue("N_CHECK_STATE")));
                    data.setModifier(el.attributeValue("C_UPDATE_BY"));
                    data.setModifyDate(el.attributeValue("C_UPDATE_TIME"));
                    data.setOperator(el.attributeValue("C_CHECK_BY"));
                    data.setAuditDate(el.attributeValue("C_CHECK_TIME"));
                    data.setC_DB_MARK(el.attributeValue("C_DB_MARK"));
                    data.setC_DV_LINK_TYPE(el.attributeValue("C_DV_LINK_TYPE"));
                    data.setC_BELONGED_DB(el.attributeValue("C_BELONGED_DB"));
                    data.setC_QEURY_TIME_OUT(el.attributeValue("C_QEURY_TIME_OUT"));
                    // Connection codes are collected alongside the objects; they are the delete
                    // keys, so an existing link with the same code is replaced by the XML version.
                    dbLinkCodeList.add(data.getC_CONN_CODE());
                    dbLinkList.add(data);
                }
            } catch (DocumentException e) {
                logger.error("dblink.xml配置文件入库失败：" + e.getMessage(), e);
                throw e;
            }
        }
        boolean ServiceExist = YssServiceFactory.getInstance().isServiceExists(DistributedLockService.class);
        int timeout = 0;
        // timeout runs 0 to 4 before the check fails, so there are at most five 5-second sleeps
        // (25 seconds). If the service is still missing, the method returns silently and the file
        // is kept.
        while (!ServiceExist && timeout++ < 5) {      //等待分布式锁服务可用
            Thread.sleep(5 * 1000);
            ServiceExist = YssServiceFactory.getInstance().isServiceExists(DistributedLockService.class);
        }
        if (!ServiceExist) {
            return;
        }
        DistributedLockService lock = YssServiceFactory.getInstance().createService(DistributedLockService.class);
        Connection conn = null;
        try {
            // The same lock name string is passed to release in finally, so the two literals must
            // stay equal.
            lock.lockAndNoBlock(AppLock.FAST, "DbLinkXmlInsertDBFromXml/FAST216");      //先加锁
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            conn.setAutoCommit(false);
            // Delete and insert share one transaction, and the XML file is deleted only after the
            // commit; if the insert fails, nothing is committed and the file survives for a later
            // retry.
            dbLinkDao.batchDeleteByConnCode(conn, dbLinkCodeList);
            dbLinkDao.batchInsert(conn, dbLinkList);
            conn.commit();  //先删再插
            conn.setAutoCommit(true);
            boolean result = xmlFile.delete();   //再删XML文件
            int tryCount = 0;
            // The first delete may fail while something still holds the file open. Up to 10 more
            // attempts follow, each after System.gc() so that unreferenced streams can be
            // released. The file is deleted only after the transaction committed.
            while (!result && tryCount++ < 10) {
                System.gc();
                result = xmlFile.delete();
            }
        } catch (Exception e) {
            logger.error("删除&插入事务执行失败：" + e.getMessage(), e);
            throw e;
        } finally {
            // The connection is released before the lock. An exception thrown from this finally
            // block replaces any exception already propagating from the try block.
            DbFun.releaseConnection(conn);
            try {
                lock.release(AppLock.FAST, "DbLinkXmlInsertDBFromXml/FAST216");    //删完释放锁
            } catch (Exception e) {
                logger.error("锁释放失败：" + e.getMessage(), e);
                throw e;
            }
        }
    }


    /**
     * 每次系统启动的时候，如果发现webService.xml文件，则将其信息插入到数据库
     */
    private void moveWebserviceXml2DB() throws Exception {
        WebserviceMgrDao webserviceMgrDao = new WebserviceMgrDao(DbPoolFactory.getInstance().getPool(), new WebserviceMgrSqlBuilder());

        Document doc = null;
        File xmlFile = null;
        SAXReaderUtil saxUtil = new SAXReaderUtil();
        List<String> webserviceIdList = new ArrayList<>();
        List<WebService> webserviceList = new ArrayList<>();
        // This file lives under the "platform" store path, while dblink.xml is read from "global".
        FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
        String fileName = fileUtil.getFilePath() + "webService.xml";
        xmlFile = saxUtil.getFile(fileName);
        WebService data = null;
        if (xmlFile.exists()) {
            try {
                doc = saxUtil.readDocument(xmlFile);
                Element root = doc.getRootElement();
                for (Iterator<Element> elIterator = root.elementIterator("server"); elIterator.hasNext(); ) {
                    Element el = elIterator.next();
                    data = new WebService();
                    data.setC_ID(el.attributeValue("id"));
                    data.setC_IP(el.attributeValue("ip"));
                    data.setC_PORT(el.attributeValue("port"));
                    // Missing or empty optional attributes get defaults: type, targetNamespace and
                    // timeout become "" and http becomes "http". For example, <server id="a"> with
                    // no http attribute is stored with C_HTTP "http".
                    data.setC_PROTOCOL(StringUtil.IsNullOrEmpty(el.attributeValue("type")) ? "" : el.attributeValue("type"));
                    data.setC_HTTP(StringUtil.IsNullOrEmpty(el.attributeValue("http")) ? "http" : el.attributeValue("http"));
                    data.setC_TARGETNAMESPACE(StringUtil.IsNullOrEmpty(el.attributeValue("targetNamespace")) ? "" : el.attributeValue("targetNamespace"));
                    data.setC_SERVER(el.attributeValue("server"));
                    data.setC_TIMEOUT(StringUtil.IsNullOrEmpty(el.attributeValue("timeout")) ? "" : el.attributeValue("timeout"));
                    webserviceIdList.add(data.getC_ID());
                    webserviceList.add(data);
                }
            } catch (DocumentException e) {
                logger.error("webservice.xml配置文件入库失败：" + e.getMessage(), e);
            }
        }
        boolean ServiceExist = YssServiceFactory.getInstance().isServiceExists(DistributedLockService.class);
        int timeout = 0;
        while (!ServiceExist && timeout++ < 5) {      //等待分布式锁服务可用
            Thread.sleep(5 * 1000);
            ServiceExist = YssServiceFactory.getInstance().isServiceExists(DistributedLockService.class);
        }
        if (!ServiceExist) {
            return;
        }
        DistributedLockService lock = YssServiceFactory.getInstance().createService(DistributedLockService.class);
        Connection conn = null;
        try {
            lock.lockAndNoBlock(AppLock.FAST, "WebserviceInsertDBFromXml/FAST216");      //先加锁
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            conn.setAutoCommit(false);
            // Rows with the XML ids are deleted and then re-inserted in one transaction. The XML
            // file is never deleted, so the same rows are rewritten on every start.
            webserviceMgrDao.batchDeleteById(conn, webserviceIdList);
            webserviceMgrDao.batchInsert(conn, webserviceList);
            conn.commit();  //先删再插
            conn.setAutoCommit(true);
        } catch (Exception e) {
            logger.error("删除&插入事务执行失败：" + e.getMessage(), e);
            throw e;
        } finally {
            DbFun.releaseConnection(conn);
            try {
                lock.release(AppLock.FAST, "WebserviceInsertDBFromXml/FAST216");    //释放锁
            } catch (Exception e) {
                logger.error("锁释放失败：" + e.getMessage(), e);
                throw e;
            }
        }


    }

    /**
     * 每次系统启动的时候，如果发现function.xml文件，则将其中已存在于系统功能表的功能信息更新到数据库。
     */
    private void moveFunctionXmltoDB() {
        SysFunDao sysFunDao = new SysFunDao(DbPoolFactory.getInstance().getPool(), new SysFunSqlBuilder());
        Connection conn = null;
        Document doc = null;
        File xmlFile = null;
        SAXReaderUtil saxUtil = new SAXReaderUtil();
        SysFun data = null;
        List<SysFun> functionList = new ArrayList<SysFun>();
        FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
        String fileName = fileUtil.getFilePath() + "function.xml";
        xmlFile = saxUtil.getFile(fileName);
        try {
            // A single connection serves both the code-to-id lookups and the writes below, and it
            // is released in finally whatever happens.
            conn = sysFunDao.loadNewConnection();
            if (xmlFile.exists()) {
                doc = saxUtil.readDocument(xmlFile);
                Element root = doc.getRootElement();
                for (Iterator<Element> functionsList = root.elementIterator("function"); functionsList.hasNext(); ) {
                    Element functions = functionsList.next();
                    data = new SysFun();
                    // Only elements whose code already maps to an id are collected; an entry with
                    // an unknown code is skipped, so this sync only updates existing functions.
                    String relaId = sysFunDao.getRelaIdByCode(functions.attributeValue("code"), conn);          //通过function.xml的code查找对应的id，找到才执行升级逻辑，以xml为准
                    if (StringUtil.IsNullOrEmpty(relaId)) {
                        continue;
                    }
                    data.setId(relaId);
                    if (!StringUtil.IsNullOrEmpty(functions.attributeValue("code"))) {
                        data.setC_FUN_CODE(functions.attributeValue("code"));
                    }
                    if (!StringUtil.IsNullOrEmpty(functions.attributeValue("url"))) {
                        data.setC_URLPATH(functions.attributeValue("url"));
                    }
                    if (!StringUtil.IsNullOrEmpty(functions.attributeValue("name"))) {
                        data.setC_FUN_NAME(functions.attributeValue("name"));
                    } else {
                        // A missing or empty name is stored as a single space rather than left
                        // unset.
                        data.setC_FUN_NAME(" ");
                    }
                    functionList.add(data);
                }
            }
            // Runs even when function.xml is absent, in which case the list is empty. Each entry
            // that passes filterFunctionData is written through the shared connection.
            List<SysFun> filterData = sysFunDao.filterFunctionData(functionList);
            for (SysFun sysFun : filterData) {
                sysFunDao.addFunctionXmlToDataBase(sysFun, conn);
            }
        } catch (DocumentException e) {
            logger.log(e.getMessage(), e);
        } finally {
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 自动导入财务报表zip包
     */
    private void importFinance() {
        FileStorePathUtil pathUtil = new FileStorePathUtil("plugins/YSSFINANCE");
        String dirPath = pathUtil.getDeployPath(false);
        File dir = new File(dirPath);
        List<File> zipFile = new ArrayList<File>();
        // Only the top level of the deploy directory is scanned, and the extension check ignores
        // case, so "Report.Zip" is picked up as well.
        if (dir.exists() && dir.listFiles().length > 0) {
            File[] fileArray = dir.listFiles();
            for (File file : fileArray) {
                if (file.exists()) {
                    if (file.getName().toUpperCase().endsWith(".ZIP")) {
                        zipFile.add(file);
                    }
                }
            }
        }
        // The import service is created only when at least one zip was found.
        if (zipFile.size() > 0) {
            FastSourceService service = new FastSourceService();
            service.autoImportFinance(zipFile);
        }
    }

    /**
     * Same scan as importFinance, applied to the plugins/arithmetic deploy directory; the zips
     * found there go to autoImportVisaval.
     */
    private void importVisaval() {
        FileStorePathUtil pathUtil = new FileStorePathUtil("plugins/arithmetic");
        String dirPath = pathUtil.getDeployPath(false);
        File dir = new File(dirPath);
        List<File> zipFile = new ArrayList<File>();
        if (dir.exists() && dir.listFiles().length > 0) {
            File[] fileArray = dir.listFiles();
            for (File file : fileArray) {
                if (file.exists()) {
                    if (file.getName().toUpperCase().endsWith(".ZIP")) {
                        zipFile.add(file);
                    }
                }
            }
        }
        if (zipFile.size() > 0) {
            FastSourceService service = new FastSourceService();
            service.autoImportVisaval(zipFile);
        }
    }
}
