/*
 * Runs once at service start to prepare database upgrading. It first reads dbupgrade.xml into the
 * shared DbUpContext and its configuration object. It then uses one connection from the default
 * pool to flag a fresh database, detect the character set, and create or align the upgrade
 * history, state and detail tables and their sequences. The same tables are prepared through the
 * "stdservice" pool when that pool points at another URL or user. Finally it registers the bundles
 * that need upgrading and signals DbUpgradeInitWaiter. The character-set check must come before
 * table creation, because the needExpandChar flag it sets decides every VARCHAR2 length used
 * afterwards.
 */
package com.brabelor.fast.db.upgrade.init;

import com.brabelor.fast.db.upgrade.support.conf.DbUpConfigulation;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpAppInfo;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ITableService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.TableService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.dbupgrade.DatabaseUpgradeUtil;
import com.brabelor.framework.api.dbupgrade.DbUpgradeInitWaiter;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;
import org.osgi.framework.Bundle;

/**
 * 服务启动时，初始化一些数据库升级相关的配置与表结构。
 *
 *
 */
public class DbUpInitializer {
    /**
     * 日志
     */
    private static Logger logger = LogManager.getLogger(DbUpInitializer.class);

    /**
     * 初始化信息：
     * 1、根据约定，判断该用户是否应该进行数据库升级
     * 2、创建约定的表、模块信息、字段等。
     * 3、读取升级配置等。
     */
    public void init() throws Exception {
        // Runs before any connection is taken from the pool here, so the configuration and any
        // cleared dbUpgrading flag are settled first. It only opens a connection of its own
        // through queryDBCpus, and only when a parallel element is present.
        initConfig();
        Connection conn = null;

        try {
            // One connection serves all three steps below and is released in the finally block,
            // whether or not a step throws.
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            judgeUp(conn);
            // judgeCharset must run before initOrUpdateStruct. The needExpandChar flag it sets
            // selects the widened CREATE TABLE variants and makes addColumn double the expected
            // character lengths. Swapping the two calls would create and compare tables with the
            // base lengths.
            judgeCharset(conn);
            initOrUpdateStruct(conn);
        } catch (Exception e) {
            // The exception is rethrown unchanged, so init stops here and neither the stdservice
            // pass nor notifyInited runs.
            throw e;
        } finally {
            DbFun.releaseConnection(conn);
        }

        DbPool stdPool = DbPoolFactory.getInstance().getPool("stdservice");
        // The standard-service schema is prepared only when that pool exists and isSameDB finds a
        // different JDBC URL or user. Otherwise the pass above has already created the tables in
        // that same schema, and repeating it would only redo the checks.
        if (stdPool != null && !isSameDB()) {
            try {
                conn = stdPool.getConnection();
                initOrUpdateStruct(conn);
            } catch (Exception e) {
                throw e;
            } finally {
                DbFun.releaseConnection(conn);
            }
        }
        // 登记需要升级的模块
        initUpdateApp();
        // Reached only when every step above completed without an exception, because any exception
        // propagates out of init before this line.
        DbUpgradeInitWaiter.notifyInited();
    }

    /**
     * Walks every bundle visible through the bundle context of this class's own bundle. Each
     * bundle that DatabaseUpgradeUtil.needUpgrade accepts is registered under its symbolic name
     * and app code, and trimOldApp runs once after the whole walk.
     */
    private void initUpdateApp() {
        // 系统模块检查开始
        Bundle tmp = ((DefaultClassLoader) getClass().getClassLoader()).getBundle();
        // The owning bundle comes from casting this class's loader to DefaultClassLoader, so the
        // cast throws ClassCastException when the class is loaded by any other kind of loader.
        Bundle[] bundles = tmp.getBundleContext().getBundles();
        for (Bundle bundle : bundles) {
            if (DatabaseUpgradeUtil.needUpgrade(bundle)) {
                // 读取模块的组件代码并登记
                String appCode = String.valueOf(bundle.getHeaders("Bundle-AppCode").get("Bundle-AppCode"));
                // The app code on the previous line comes from the Bundle-AppCode manifest header.
                // String.valueOf turns a missing header into the text "null" instead of failing.
                String symbolicName = bundle.getSymbolicName();
                DatabaseUpgradeUtil.addApp(symbolicName, appCode);
            }
        }
        // Runs after all current bundles are added, so trimOldApp works against the complete set
        // registered in this call.
        DatabaseUpgradeUtil.trimOldApp();
        // 系统模块检查结束
    }

    /**
     * Reads the database character set from nls_database_parameters. Any value other than ZHS16GBK
     * sets needExpandChar in the shared context. When no row comes back, or the query fails, the
     * flag is left unchanged and startup goes on with the base lengths; a failure is logged only
     * at debug level.
     */
    private void judgeCharset(Connection conn) {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = conn.prepareStatement("select VALUE from nls_database_parameters where parameter = 'NLS_CHARACTERSET'");
            rs = pst.executeQuery();
            if (rs.next()) {
                String value = rs.getString("VALUE");
                if (!"ZHS16GBK".equals(value)) {
                    logger.log("当前数据库字符集为{},升级自动增大char类型字段长度", new Object[]{value});
                    DbUpContext.getInstance().setNeedExpandChar(true);
                }
            }
        } catch (Exception e) {
            //获取字符集失败时仅记录日志
            logger.debug("获取数据库字符集出错。 " + e.getMessage(), e);
        } finally {
            // Only the result set and statement are closed; the connection belongs to init and is
            // released there.
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
    }

    //初始化升级配置操作。
    private void initConfig() {
        // The file is dbupgrade.xml in the "dbupgrade" file-store directory. When the file is
        // absent, none of the parsing below runs and only the start-date step at the end of the
        // method applies.
        FileStorePathUtil util = new FileStorePathUtil("dbupgrade");
        String path = util.getFilePath() + "/dbupgrade.xml";
        path = PreventInjectionUtility.pathManipulation(path);
        File file = new File(path);
        if (file.exists()) {
            SAXReader sax = null;
            try {
                sax = new SAXReader();
                // These three features turn off external general entities, external parameter
                // entities and loading of external DTDs, so the reader builds the document from
                // the file's own content.
                sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // Any exception from here to the end of the block is caught below and logged.
                // Settings already applied before the failure stay in the configuration, and the
                // rest are skipped.
                Document doc = sax.read(file);
                Element root = doc.getRootElement();
                DbUpContext context = DbUpContext.getInstance();
                DbUpConfigulation configulation = context.getConfiguration();
                //是否自动升级
                configulation.parseAutoUpdate(root.attributeValue("startInit"));
                logger.info("数据自动升级为" + configulation.isAutoUpdate());
                //是否分布式部署
                String distribute = root.attributeValue("isDistribute");
                // Only the text "true", in any case, sets distributed mode. Any other value, or a
                // missing attribute, leaves the flag as it already was rather than setting it to
                // false.
                if ("true".equalsIgnoreCase(distribute)) {
                    configulation.setDistribute(true);
                    logger.info("数据库升级为分布式部署");
                }
                String dropIdxFlag = root.attributeValue("dropIdxFlag");
                // Unlike isDistribute, this setting is always written: it becomes false for a
                // missing attribute and for any value other than "true".
                configulation.setDropUnExistIndex("true".equalsIgnoreCase(dropIdxFlag));

                //跳过的需求单ID
                List<Element> skipElemets = root.elements("skipReqIds");
                if (skipElemets != null && skipElemets.size() > 0) {
                    for (Element element : skipElemets) {
                        // Each skipReqIds element contributes its whole trimmed text as one
                        // string, so several elements add several strings; any splitting of the
                        // IDs is left to addReqSkips.
                        String ids = element.getText().trim();
                        configulation.addReqSkips(ids);
                    }
                }
                //跳过的BUG单ID
                skipElemets = root.elements("skipBugIds");
                if (skipElemets != null && skipElemets.size() > 0) {
                    for (Element element : skipElemets) {
                        // Handled the same way as skipReqIds, feeding addBugSkips.
                        String ids = element.getText().trim();
                        configulation.addBugSkips(ids);
                    }
                }

                //获得组件对应的表空间信息标示。
                List<Element> tablepaceList = root.elements("tablespace");
                if (tablepaceList != null && tablepaceList.size() > 0) {
                    for (Element tbspace : tablepaceList) {
                        // The component, table and index attributes are passed through as read. A
                        // missing attribute arrives as null.
                        String component = tbspace.attributeValue("component");
                        String tbTableSpace = tbspace.attributeValue("table");
                        String idxTableSpace = tbspace.attributeValue("index");
                        configulation.addTableSpaceInfo(component, tbTableSpace, idxTableSpace);
                    }
                }

                //各组件的更新xml文件信息。
                List<Element> updateInfoList = root.elements("updateXmlInfo");
                if (updateInfoList != null && updateInfoList.size() > 0) {
                    for (Element element : updateInfoList) {
                        // Each updateXmlInfo element registers a data XML path and a struct XML
                        // path for one component.
                        String component = element.attributeValue("component");
                        String dataXmlPath = element.attributeValue("data");
                        String structXmlPath = element.attributeValue("struct");
                        configulation.addUpdateXmlInfo(component, dataXmlPath, structXmlPath);
                    }
                }

                //获得并行度信息
                Element elemet = root.element("parallel");
                if (elemet != null) {
                    // Text that is not an integer becomes 0 through convetInt, and a negative
                    // count is raised to 0.
                    int count = convetInt(elemet.getText().trim());
                    if (count < 0) count = 0;
                    //获得数据库CPU核心数量
                    int maxParallel = ((int) (queryDBCpus() * 0.75)) / 2 * 2;
                    // Worked example with 16 CPUs: a configured count of 20 is capped to 12, while
                    // 7 stays below the cap and is lowered to the even value 6. Any request with a
                    // ceiling of 0 ends as 0.
                    if (count > maxParallel) {
                        count = maxParallel;
                    } else {
                        if (count % 2 != 0) count--;
                    }
                    configulation.setParallelSize(count);
                }

                //读取组件的执行顺序
                elemet = root.element("ExeOrder");
                if (elemet != null) {
                    // The codes are appended in their written order. Entries are added exactly as
                    // split, without trimming, and empty pieces from doubled commas are skipped.
                    String[] orderArray = elemet.getText().trim().split(",");
                    for (String appCode : orderArray) {
                        if (!StringUtil.IsNullOrEmpty(appCode)) {
                            configulation.getUpdateOrderList().add(appCode);
                        }
                    }
                }

                //读取公共组件
                elemet = root.element("publicApp");
                if (elemet != null) {
                    String[] appArray = elemet.getText().trim().split(",");
                    for (String appCode : appArray) {
                        if (!StringUtil.IsNullOrEmpty(appCode)) {
                            // Public app codes are map keys with empty values, so a repeated code
                            // is stored once.
                            configulation.getPublicAppMap().put(appCode, "");
                        }
                    }
                }
                //组件所用的信息。
                List<Element> appInfoList = root.elements("appInfo");
                if (appInfoList != null && appInfoList.size() > 0) {
                    for (Element element : appInfoList) {
                        String component = element.attributeValue("component");
                        String dbUser = element.attributeValue("dbUser");
                        String dbLink = element.attributeValue("dbLink");

                        DbUpAppInfo appInfo = new DbUpAppInfo(component, dbUser, dbLink);
                        // Entries are keyed by component, so a later appInfo element for the same
                        // component replaces an earlier one; a missing component attribute gives a
                        // null key.
                        configulation.getAppInfoMap().put(component, appInfo);
                    }
                }
                List<Element> dbInfoList = root.elements("dbInfo");
                if (dbInfoList != null && dbInfoList.size() > 0) {
                    for (Element element : dbInfoList) {
                        String component = element.attributeValue("component");
                        String dsId = element.attributeValue("dsId");
                        String logDsId = element.attributeValue("logDsId");

                        //未配置组件或dsId的节点跳过
                        if (StringUtil.IsNullOrEmpty(component) || StringUtil.IsNullOrEmptyT(dsId)) {
                            continue;
                        }

                        DbInfo appInfo = new DbInfo(component, dsId, logDsId);
                        context.getDbInfoMap().put(component, appInfo);
                    }
                }

                elemet = root.element("exeBeforeSQL");
                if (elemet != null) {
                    String filesStr = elemet.getText().trim();
                    // When the text contains ALL anywhere, ignoring case, no names are added and
                    // the map keeps whatever it held. For example, "a.sql,ALL" adds nothing.
                    // Otherwise each non-empty file name is stored as both key and value.
                    if (!StringUtil.IsNullOrEmpty(filesStr) && !filesStr.toUpperCase().contains("ALL")) {
                        String[] sqlFileNames = filesStr.split(",");
                        for (String sqlFileName : sqlFileNames) {
                            if (!StringUtil.IsNullOrEmpty(sqlFileName)) {
                                configulation.getExeBeforeSQLMap().put(sqlFileName, sqlFileName);
                            }
                        }
                    }
                }
                elemet = root.element("exeAfterSQL");
                if (elemet != null) {
                    String filesStr = elemet.getText().trim();
                    // Same rule as exeBeforeSQL, filling the map of SQL files run afterwards.
                    if (!StringUtil.IsNullOrEmpty(filesStr) && !filesStr.toUpperCase().contains("ALL")) {
                        String[] sqlFileNames = filesStr.split(",");
                        for (String sqlFileName : sqlFileNames) {
                            if (!StringUtil.IsNullOrEmpty(sqlFileName)) {
                                configulation.getExeAfterSQLMap().put(sqlFileName, sqlFileName);
                            }
                        }
                    }
                }

                elemet = root.element("upWithCreateTableDataCount");
                if (elemet != null) {
                    String value = elemet.getText().trim();
                    if (!StringUtil.IsNullOrEmpty(elemet.getText().trim())) {
                        // A value of 0 or unparsable text leaves the setting untouched. Any other
                        // value below 1,000,000, negatives included, is raised to 1,000,000. For
                        // example, 5000 becomes 1,000,000, while 2,500,000 is kept.
                        int intValue = convetInt(value);
                        if (intValue != 0) {
                            if (intValue < 1_000_000) {
                                intValue = 1_000_000;
                            }
                            configulation.setUpWithCreateTableDataCount(intValue);
                        }
                    }
                }
                elemet = root.element("upWithCreateTableName");
                if (elemet != null) {
                    String[] tableNameArray = elemet.getText().trim().split(",");
                    for (String tableName : tableNameArray) {
                        if (!StringUtil.IsNullOrEmpty(tableName)) {
                            // Table names are upper-cased before being added, so the configured
                            // names compare with upper-case names.
                            configulation.getUpWithCreateTableNames().add(tableName.toUpperCase());
                        }
                    }
                }

                List<Element> needList = root.elements("needExcuteApp");
                if (needList != null && needList.size() > 0) {
                    for (Element element : needList) {
                        // Codes from every needExcuteApp element are merged into one map, with
                        // duplicates collapsing.
                        String[] appArray = element.getText().trim().split(",");
                        for (String appCode : appArray) {
                            if (!StringUtil.IsNullOrEmpty(appCode)) {
                                configulation.getNeedExecuteAppMap().put(appCode, "");
                            }
                        }
                    }

                    // The execution order parsed earlier from ExeOrder is filtered down to the
                    // codes listed here, so ExeOrder must be read before this step. For example,
                    // ExeOrder "A,B,C" with needExcuteApp "C,A" leaves the order A,C.
                    Iterator<String> it = configulation.getUpdateOrderList().iterator();
                    while (it.hasNext()) {
                        String appCode = it.next();
                        if (!configulation.getNeedExecuteAppMap().containsKey(appCode)) {
                            it.remove();
                        }
                    }
                } else {
                    StringBuffer errBuf = new StringBuffer("\n\n\n\nYSS_APP/dbupgrade/dbupgrade.xml中未配置需要执行的组件节点[needExcuteApp],如要执行升级组件，请配置该节点\n");
                    errBuf.append("配置案例如下:\n").append("<!-- 配置要升级组件的组件代码，多个间用逗号分隔，具体组件代码请询问各自组件的负责人  -->\n")
                            .append("<needExcuteApp>FAST,BaseinfoDbUp</needExcuteApp>\n\n\n\n\n");

                    // With automatic upgrading on and no needExcuteApp element, the guidance is
                    // logged at error level twice, two seconds apart. dbUpgrading is then switched
                    // off on the context factory. In manual mode the guidance is only logged at
                    // info level.
                    if (configulation.isAutoUpdate()) {
                        logger.error(errBuf.toString());
                        Thread.sleep(2000);
                        logger.error(errBuf.toString());
                        YssContextFactory.getInstance().setDbUpgrading(false);
                    } else {
                        logger.info(errBuf.toString());
                    }
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        // The start time is recorded only while the platform still reports an upgrade in progress.
        // When the branch above has cleared dbUpgrading, no start date is set.
        if (YssContextFactory.getInstance().isDbUpgrading()) {
            DbUpContext.getInstance().setUpdateStartDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * 查询数据库CPU核心数量
     *
     * @return int
     */
    private int queryDBCpus() {
        // Starts at 1 so that a failed query, a missing row, or a zero or negative value all yield
        // one CPU. The method takes and releases its own connection from the default pool,
        // independent of the connection used in init.
        int cpuCount = 1;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "select VALUE from v$osstat where stat_name = 'NUM_CPUS'";
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (rs.next()) {
                cpuCount = rs.getInt("VALUE");
                if (cpuCount <= 0) cpuCount = 1;
            }
        } catch (Exception e) {
            logger.debug("查询CPU数量失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return cpuCount;
    }

    /**
     * Returns 0 for null, blank or non-numeric input, because parseInt throws and the exception is
     * swallowed. Callers therefore cannot tell a written "0" from a bad value, and both parallel
     * and upWithCreateTableDataCount treat 0 as "no value".
     */
    private int convetInt(String value) {
        int intValue = 0;
        try {
            intValue = Integer.parseInt(value);
        } catch (Exception e) {
            //解析失败时返回0
        }
        return intValue;
    }


    /**
     * Reads upgradedb.xml from the "global" file-store directory with the same external-entity
     * settings as initConfig. Only a startInit value of "true", in any case, sets platformDbAutoUp
     * in the context. Parse failures are only logged.
     */
    private void initPlatformDbConfig() {
        FileStorePathUtil util = new FileStorePathUtil("global");
        String path = util.getFilePath() + "/" + "upgradedb.xml";
        path = PreventInjectionUtility.pathManipulation(path);
        File file = new File(path);
        if (file.exists()) {
            SAXReader sax = null;
            try {
                sax = new SAXReader();
                sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document doc = sax.read(file);
                Element root = doc.getRootElement();
                String autoUp = root.attributeValue("startInit");
                if ("true".equalsIgnoreCase(autoUp)) {
                    DbUpContext.getInstance().setPlatformDbAutoUp(true);
                }
            } catch (Exception e) {
                logger.log(e.getMessage(), e);
            }
        }
    }

    /**
     * 初始化、更新数据库表结构
     *
     * @param conn 数据库连接
     */
    private void initOrUpdateStruct(Connection conn) throws Exception {
        // For each of the three tables, the method creates the table when no object of that name
        // exists, choosing the DDL variant by needExpandChar. When a TABLE of that name exists, it
        // instead adds or alters columns to match the expected list, and then creates the matching
        // sequence if it is absent. Existing columns are read through a TableService built with
        // "dbservice001", while all DDL runs on conn.
        ITableService tbService = new TableService("dbservice001");
        // 升级记录表
        if (!existTable("t_s_db_up_his", conn)) {
            // existTable matches an object of any type with this name, and needUpgrade then
            // requires the type TABLE. An object of another type with this name is therefore
            // neither created nor altered.
            if (DbUpContext.getInstance().isNeedExpandChar()) {
                executeSQL(getDbUpHisSql4Utf8(), conn);
            } else {
                executeSQL(getDbUpHisSql(), conn);
            }
        } else if (needUpgrade("t_s_db_up_his", "TABLE", conn)) {
            // The column map is keyed by column name, and updateDiffColumn looks keys up by the
            // upper-cased names that addColumn produces.
            Map<String, ColumnInfo> colMap = tbService.queryColumnMapByTable("T_S_DB_UP_HIS");
            updateDiffColumn("T_S_DB_UP_HIS", dbUpHisColList(), colMap, conn);
        }

        // Checked independently of the table, so a sequence that was dropped is recreated even
        // when the table already exists.
        if (!existSequ("sequ_s_db_up_his", conn)) {
            executeSQL(getBbUpHisSequSql(), conn);
        }

        if (!existTable("t_s_db_up_state", conn)) {
            if (DbUpContext.getInstance().isNeedExpandChar()) {
                executeSQL(getDbUpStateSql4utf8(), conn);
            } else {
                executeSQL(getDbUpStateSql(), conn);
            }
        } else if (needUpgrade("T_S_DB_UP_STATE", "TABLE", conn)) {
            // Same create-or-align rule as the history table, using the state table's expected
            // columns.
            Map<String, ColumnInfo> colMap = tbService.queryColumnMapByTable("T_S_DB_UP_STATE");
            updateDiffColumn("T_S_DB_UP_STATE", dbUpStateColList(), colMap, conn);
        }

        if (!existSequ("sequ_s_db_up_state", conn)) {
            executeSQL(getDbUpStateSequSql(), conn);
        }
        if (!existTable("t_s_db_up_his_detail", conn)) {
            if (DbUpContext.getInstance().isNeedExpandChar()) {
                executeSQL(getDbUpHisDetailSql4Utf8(), conn);
            } else {
                executeSQL(getDbUpHisDetailSql(), conn);
            }
        } else if (needUpgrade("t_s_db_up_his_detail", "TABLE", conn)) {
            Map<String, ColumnInfo> colMap = tbService.queryColumnMapByTable("T_S_DB_UP_HIS_DETAIL");
            // Same rule for the detail table.
            updateDiffColumn("T_S_DB_UP_HIS_DETAIL", dbUpHisDetailColList(), colMap, conn);
        }
        if (!existSequ("sequ_s_db_up_his_detail", conn)) {
            executeSQL(getBbUpHisDetailSequSql(), conn);
        }
        // The menu row is inserted only when both t_s_fun and sequ_s_fun exist, since the insert
        // draws its C_IDEN from sequ_s_fun.nextval, and only when no dbUpgrade row is there yet.
        if (existTable("t_s_fun", conn) && existSequ("sequ_s_fun", conn)) {
            if (!existDbUpFun(conn)) {
                // Auto-commit is turned off so the insert is committed explicitly and auto-commit
                // restored afterwards. An exception from the insert propagates before the commit
                // line runs.
                conn.setAutoCommit(false);
                executeSQL(dbUpFunSql(), conn);
                conn.commit();
                conn.setAutoCommit(true);
            }
        }
    }

    /**
     * Lists the expected detail-table columns in base lengths; addColumn doubles the character
     * lengths when needExpandChar is set.
     */
    private List<ColumnInfo> dbUpHisDetailColList() {
        List<ColumnInfo> list = new ArrayList<ColumnInfo>();
        list.add(addColumn("C_IDEN", "VARCHAR2", "30", "", "", "N", ""));
        list.add(addColumn("C_IDEN_RELA", "VARCHAR2", "30", "", "", "N", "' '"));
        list.add(addColumn("C_TABLE_NAME", "VARCHAR2", "100", "", "", "Y", ""));
        list.add(addColumn("C_CONTENT", "VARCHAR2", "4000", "", "", "Y", ""));
        return list;
    }

    /**
     * 判断是否为初始化库：T_S_USER不存在时标记为数据库初始化
     *
     * @param conn 数据库连接
     */
    public void judgeUp(Connection conn) {
        // Sets dbInit in the shared context when the current schema has no object named T_S_USER;
        // it never clears the flag. A query failure is wrapped in DataAccessException and, coming
        // from init, stops startup.
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "select 1 from user_objects where object_name = 'T_S_USER'";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (!rs.next()) {
                DbUpContext.getInstance().setDbInit(true);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 判断对象是否存在且类型一致
     */
    private boolean needUpgrade(String objectName, String objectType, Connection conn) {

        // Returns true only when an object with the upper-cased name exists and the OBJECT_TYPE of
        // the first returned row equals objectType, ignoring case. Errors are wrapped in
        // DataAccessException.
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "SELECT OBJECT_NAME,OBJECT_TYPE FROM USER_OBJECTS WHERE OBJECT_NAME = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, objectName.toUpperCase());
            rs = pst.executeQuery();
            if (rs.next()) {
                String type = rs.getString("OBJECT_TYPE");
                if (objectType.equalsIgnoreCase(type)) {
                    exist = true;
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return exist;
    }

    /**
     * 差异字段更新
     *
     * @param tableName  表名
     * @param stdColList 标准字段
     * @param dbColMap   数据库内字段
     * @param conn       Connection
     */
    private void updateDiffColumn(String tableName, List<ColumnInfo> stdColList, Map<String, ColumnInfo> dbColMap, Connection conn)
            throws Exception {
        // Walks the expected columns in list order. A column missing from dbColMap is added with
        // SQL from CommonSqlBuilder, and a present column that differs is altered. Database
        // columns that are not in the list are left as they are.
        String sql = "";
        CommonSqlBuilder commSqlBuilder = new CommonSqlBuilder();
        for (ColumnInfo stdInfo : stdColList) {
            if (!dbColMap.containsKey(stdInfo.getName())) {
                sql = commSqlBuilder.addColumnSql(tableName, stdInfo);
                executeSQL(sql, conn);
                // When D_EXE_TIME has just been added, it is filled from c_exe_time. The statement
                // names t_s_db_up_his directly, and only the history list contains this column.
                if (stdInfo.getName().equals("D_EXE_TIME")) {
                    sql = "update t_s_db_up_his set d_exe_time = c_exe_time";
                    executeSQL(sql, conn);
                }
            } else {
                if (!isSameColumn(stdInfo, dbColMap.get(stdInfo.getName()))) {
                    sql = commSqlBuilder.alterColumnSQL(tableName, stdInfo);
                    executeSQL(sql, conn);
                }
            }
        }
    }

    /**
     * 判断字段是否相同
     */
    private boolean isSameColumn(ColumnInfo stdInfo, ColumnInfo info) {
        // Compares length, type, scale, precision, nullability and default as exact strings, so
        // "30" against "60", or a default written differently, counts as a difference.
        boolean flag = true;
        if (!stdInfo.getDataLength().equals(info.getDataLength())
                || !stdInfo.getType().equals(info.getType())
                || !stdInfo.getDataScale().equals(info.getDataScale())
                || !stdInfo.getDataPrecision().equals(info.getDataPrecision())
                || !stdInfo.getNullale().equals(info.getNullale())
                || !stdInfo.getDefaultValue().equals(info.getDefaultValue()))
        {
            // On a difference, the database's current type and whether nullability already matches
            // are stored on stdInfo, which updateDiffColumn then passes to alterColumnSQL.
            stdInfo.setC_DATATYPE_OLD(info.getType());//记录原字段类型
            stdInfo.setSameNullable(stdInfo.getNullale().equalsIgnoreCase(info.getNullale()));
            flag = false;
        }
        return flag;
    }

    /**
     * 判断表是否存在
     */
    private boolean existTable(String tableName, Connection conn) {

        // Matches an object of any type with the upper-cased name, so a sequence or view with the
        // name also counts as existing.
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "SELECT 1 FROM USER_OBJECTS WHERE OBJECT_NAME = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName.toUpperCase());
            rs = pst.executeQuery();
            if (rs.next()) {
                exist = true;
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return exist;
    }

    /**
     * 判断序列是否存在
     */
    private boolean existSequ(String sequName, Connection conn) {
        // Runs the same query as existTable, so an object of any type with this name counts as the
        // sequence existing.
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "SELECT 1 FROM USER_OBJECTS WHERE OBJECT_NAME = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, sequName.toUpperCase());
            rs = pst.executeQuery();
            if (rs.next()) {
                exist = true;
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return exist;
    }

    /**
     * 执行SQL
     *
     * @param sql  执行内容
     * @param conn Connection
     */
    private void executeSQL(String sql, Connection conn) throws Exception {
        // Runs exactly one statement per call through executeUpdate and wraps any failure in
        // DataAccessException. Whether the change is committed at once follows the connection's
        // auto-commit mode.
        PreparedStatement pst = null;
        try {
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
        } catch (Exception e) {
            throw new DataAccessException(e);
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * 获取升级记录表SQL
     */
    private String getDbUpHisSql() {
        // Base-width DDL for the history table. getDbUpHisSql4Utf8 below uses wider VARCHAR2
        // columns, keeps C_SQL at 4000, and leaves the NUMBER and DATE columns unchanged.
        StringBuffer buf = new StringBuffer();
        buf.append("CREATE TABLE T_S_DB_UP_HIS ");
        buf.append("( ");
        buf.append("  C_IDEN        VARCHAR2(30) not null,");
        buf.append("  N_TYPE        NUMBER(1) not null, ");
        buf.append("  C_ID          VARCHAR2(30) not null, ");
        buf.append("  C_VERSION     VARCHAR2(30) default ' ' not null, ");
        buf.append("  N_UPDATETYPE  NUMBER(1) not null, ");
        buf.append("  C_SQL         VARCHAR2(4000), ");
        buf.append("  N_ORDER       NUMBER(5) not null, ");
        buf.append("  CRC32         VARCHAR2(30),  ");
        buf.append("  C_IDEN_RELA   VARCHAR2(30) default ' ' not null, ");
        buf.append("  N_EXE_STATUS  NUMBER(1),");
        buf.append("  C_DESC        VARCHAR2(500),");
        buf.append("  C_OBJECT_TYPE VARCHAR2(30),");
        buf.append("  D_BEGIN_TIME  DATE DEFAULT SYSDATE NOT NULL,");
        buf.append("  D_EXE_TIME    DATE DEFAULT SYSDATE NOT NULL,");
        buf.append("  C_EXE_MILLS VARCHAR2(20), ");
        buf.append("  C_SQL_CLASS_NAME VARCHAR2(500), ");
        buf.append("  C_SQL_METHOD VARCHAR2(100) ");
        buf.append(")   ");
        return buf.toString();
    }

    /**
     * 获取升级记录表SQL
     */
    private String getDbUpHisSql4Utf8() {
        // Widened variant, chosen by initOrUpdateStruct only when needExpandChar is set.
        StringBuffer buf = new StringBuffer();
        buf.append("CREATE TABLE T_S_DB_UP_HIS ");
        buf.append("( ");
        buf.append("  C_IDEN        VARCHAR2(60) not null,");
        buf.append("  N_TYPE        NUMBER(1) not null, ");
        buf.append("  C_ID          VARCHAR2(60) not null, ");
        buf.append("  C_VERSION     VARCHAR2(60) default ' ' not null, ");
        buf.append("  N_UPDATETYPE  NUMBER(1) not null, ");
        buf.append("  C_SQL         VARCHAR2(4000), ");
        buf.append("  N_ORDER       NUMBER(5) not null, ");
        buf.append("  CRC32         VARCHAR2(60),  ");
        buf.append("  C_IDEN_RELA   VARCHAR2(60) default ' ' not null, ");
        buf.append("  N_EXE_STATUS  NUMBER(1),");
        buf.append("  C_DESC        VARCHAR2(1000),");
        buf.append("  C_OBJECT_TYPE VARCHAR2(60),");
        buf.append("  D_BEGIN_TIME  DATE DEFAULT SYSDATE NOT NULL,");
        buf.append("  D_EXE_TIME    DATE DEFAULT SYSDATE NOT NULL,");
        buf.append("  C_EXE_MILLS VARCHAR2(60), ");
        buf.append("  C_SQL_CLASS_NAME VARCHAR2(1000), ");
        buf.append("  C_SQL_METHOD VARCHAR2(200) ");
        buf.append(")   ");
        return buf.toString();
    }

    /**
     * 获取升级记录明细表SQL
     */
    private String getDbUpHisDetailSql4Utf8() {
        // Widened detail-table DDL. C_IDEN and C_IDEN_RELA go from 30 to 60, while C_TABLE_NAME
        // and C_CONTENT keep the base widths.
        StringBuffer buf = new StringBuffer();
        buf.append("CREATE TABLE T_S_DB_UP_HIS_DETAIL ");
        buf.append("( ");
        buf.append("  C_IDEN        VARCHAR2(60) not null,");
        buf.append("  C_IDEN_RELA   VARCHAR2(60) default ' ' not null, ");
        buf.append("  C_TABLE_NAME  VARCHAR2(100), ");
        buf.append("  C_CONTENT         VARCHAR2(4000) ");
        buf.append(")   ");
        return buf.toString();
    }

    /**
     * 获取升级记录明细表SQL
     */
    private String getDbUpHisDetailSql() {
        StringBuffer buf = new StringBuffer();
        buf.append("CREATE TABLE T_S_DB_UP_HIS_DETAIL ");
        buf.append("( ");
        buf.append("  C_IDEN        VARCHAR2(30) not null,");
        buf.append("  C_IDEN_RELA   VARCHAR2(30) default ' ' not null, ");
        buf.append("  C_TABLE_NAME  VARCHAR2(100), ");
        buf.append("  C_CONTENT         VARCHAR2(4000) ");
        buf.append(")   ");
        return buf.toString();
    }

    /**
     * 获取升级记录表所用的字段。
     *
     * @return List
     */
    private List<ColumnInfo> dbUpHisColList() {
        // NUMBER columns are given a length of 22 plus precision and scale, and DATE columns a
        // length of 7. These strings must equal the values in the column map, or isSameColumn
        // reports a difference and an ALTER runs.
        List<ColumnInfo> list = new ArrayList<ColumnInfo>();
        list.add(addColumn("C_IDEN", "VARCHAR2", "30", "", "", "N", ""));
        list.add(addColumn("N_TYPE", "NUMBER", "22", "1", "0", "N", ""));
        list.add(addColumn("C_ID", "VARCHAR2", "30", "", "", "N", ""));
        list.add(addColumn("C_VERSION", "VARCHAR2", "30", "", "", "N", "' '"));
        list.add(addColumn("N_UPDATETYPE", "NUMBER", "22", "1", "0", "N", ""));
        list.add(addColumn("C_SQL", "VARCHAR2", "4000", "", "", "Y", ""));
        list.add(addColumn("N_ORDER", "NUMBER", "22", "5", "0", "N", "0"));
        list.add(addColumn("CRC32", "VARCHAR2", "30", "", "", "Y", ""));
        list.add(addColumn("C_IDEN_RELA", "VARCHAR2", "30", "", "", "N", "' '"));
        list.add(addColumn("N_EXE_STATUS", "NUMBER", "22", "1", "0", "Y", ""));
        list.add(addColumn("C_DESC", "VARCHAR2", "500", "", "", "Y", ""));
        list.add(addColumn("C_OBJECT_TYPE", "VARCHAR2", "30", "", "", "Y", ""));
        list.add(addColumn("C_EXE_MILLS", "VARCHAR2", "20", "", "", "Y", ""));
        list.add(addColumn("D_BEGIN_TIME", "DATE", "7", "", "", "N", "SYSDATE"));
        list.add(addColumn("D_EXE_TIME", "DATE", "7", "", "", "N", "SYSDATE"));
        list.add(addColumn("C_SQL_CLASS_NAME", "VARCHAR2", "500", "", "", "Y", ""));
        list.add(addColumn("C_SQL_METHOD", "VARCHAR2", "100", "", "", "Y", ""));
        return list;
    }

    /**
     * 添加字段
     */
    private ColumnInfo addColumn(String name, String type, String length, String pre, String scale, String nullable,
                                 String defaultValue) {
        // For VARCHAR2, VARCHAR and CHAR in expanded mode, the length is doubled and capped at
        // 4000 for the VARCHAR types and 2000 for CHAR. For example, VARCHAR2 "30" becomes "60"
        // and "4000" stays "4000", while CHAR "1500" becomes "2000". NUMBER and DATE lengths are
        // never changed.
        ColumnInfo info = new ColumnInfo();
        info.setName(name.toUpperCase());
        if (DbUpContext.getInstance().isNeedExpandChar() && ("VARCHAR2".equalsIgnoreCase(type) || "VARCHAR".equalsIgnoreCase(type) || "CHAR".equalsIgnoreCase(type))) {
            // The length must be a numeric string here, or parseInt throws; every caller passes
            // literals.
            int intlength = Integer.parseInt(length);
            if ("VARCHAR2".equalsIgnoreCase(type) || "VARCHAR".equalsIgnoreCase(type)) {
                length = String.valueOf(intlength * 2 > 4000 ? 4000 : intlength * 2);
            } else if ("CHAR".equalsIgnoreCase(type)) {
                length = String.valueOf(intlength * 2 > 2000 ? 2000 : intlength * 2);
            }
        }

        info.setDataLength(length);
        info.setType(type);
        info.setDataPrecision(pre);
        info.setDataScale(scale);
        info.setNullale(nullable);
        info.setDefaultValue(defaultValue);
        return info;
    }

    /**
     * 获取升级记录表序列SQL
     */
    private String getBbUpHisSequSql() {
        // History sequence: starts at 1, steps by 1 and caches 10 values.
        StringBuffer buf = new StringBuffer();
        buf.append(" create sequence SEQU_S_DB_UP_HIS  ");
        buf.append(" minvalue 1 ");
        buf.append(" maxvalue 999999999999999999999999999 ");
        buf.append(" start with 1 ");
        buf.append(" increment by 1 ");
        buf.append(" cache 10");
        return buf.toString();
    }

    /**
     * 获取升级记录明细表序列SQL
     */
    private String getBbUpHisDetailSequSql() {
        // Detail sequence with the same settings as the history sequence.
        StringBuffer buf = new StringBuffer();
        buf.append(" create sequence SEQU_S_DB_UP_HIS_DETAIL  ");
        buf.append(" minvalue 1 ");
        buf.append(" maxvalue 999999999999999999999999999 ");
        buf.append(" start with 1 ");
        buf.append(" increment by 1 ");
        buf.append(" cache 10");
        return buf.toString();
    }

    /**
     * 获取升级状态表SQL
     */
    private String getDbUpStateSql() {
        // Base-width state-table DDL. The state and record-state columns are VARCHAR2 with default
        // 0.
        StringBuffer buf = new StringBuffer();
        buf.append("create table T_S_DB_UP_STATE  ");
        buf.append("(  ");
        buf.append("  c_iden       VARCHAR2(30) not null, ");
        buf.append(" c_app_code   VARCHAR2(20) not null, ");
        buf.append(" c_begin_date VARCHAR2(20), ");
        buf.append(" c_end_date   VARCHAR2(20), ");
        buf.append(" n_state      VARCHAR2(20) default 0 not null, ");
        buf.append(" c_up_desc    VARCHAR2(500), ");
        buf.append(" n_record_state    VARCHAR2(40) default 0 not null ");
        buf.append(")");
        return buf.toString();
    }

    /**
     * 获取升级状态表SQL
     */
    private String getDbUpStateSql4utf8() {
        // Widened state-table variant, chosen only when needExpandChar is set.
        StringBuffer buf = new StringBuffer();
        buf.append("create table T_S_DB_UP_STATE  ");
        buf.append("(  ");
        buf.append("  c_iden       VARCHAR2(60) not null, ");
        buf.append(" c_app_code   VARCHAR2(40) not null, ");
        buf.append(" c_begin_date VARCHAR2(40), ");
        buf.append(" c_end_date   VARCHAR2(40), ");
        buf.append(" n_state      VARCHAR2(40) default 0 not null, ");
        buf.append(" c_up_desc    VARCHAR2(1000), ");
        buf.append(" n_record_state    VARCHAR2(40) default 0 not null ");
        buf.append(")");
        return buf.toString();
    }

    /**
     * 获取升级状态表所用的字段。
     *
     * @return List
     */
    private List<ColumnInfo> dbUpStateColList() {
        // The expected column list used to align an existing state table; the defaults "0" are
        // compared as text.
        List<ColumnInfo> list = new ArrayList<ColumnInfo>();
        list.add(addColumn("c_iden", "VARCHAR2", "30", "", "", "N", ""));
        list.add(addColumn("c_app_code", "VARCHAR2", "20", "", "", "N", ""));
        list.add(addColumn("c_begin_date", "VARCHAR2", "20", "", "", "Y", ""));
        list.add(addColumn("c_end_date", "VARCHAR2", "20", "", "", "Y", ""));
        list.add(addColumn("n_state", "VARCHAR2", "20", "", "", "N", "0"));
        list.add(addColumn("c_up_desc", "VARCHAR2", "500", "", "", "Y", ""));
        list.add(addColumn("n_record_state", "VARCHAR2", "40", "", "", "N", "0"));
        return list;
    }

    /**
     * 获取升级状态表序列SQL
     */
    private String getDbUpStateSequSql() {
        // Same form as the other sequences except for its starting value.
        StringBuffer buf = new StringBuffer();
        buf.append(" create sequence SEQU_S_DB_UP_STATE ");
        buf.append(" minvalue 1 ");
        buf.append(" maxvalue 999999999999999999999999999 ");
        buf.append(" start with 95 ");
        buf.append(" increment by 1 ");
        buf.append(" cache 10 ");
        return buf.toString();
    }

    /**
     * 数据库升级菜单SQL
     */
    private String dbUpFunSql() {
        // Inserts the dbUpgrade menu entry under parent code dbMgr, taking C_IDEN from
        // sequ_s_fun.nextval.
        StringBuffer buf = new StringBuffer();
        buf.append(" insert into t_s_fun (C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, ");
        buf.append(" C_DV_STATE, C_DV_FUN_LEVEL, C_DV_FUN_TYPE, C_DV_FUN_CLS,  ");
        buf.append(" C_SRC_MARK, N_CHECK, N_LOCK, N_RECYCLE, ");
        buf.append("  N_USER, C_IDEN, C_DV_MENU_CLS, C_DV_SHOW_TYPE) ");
        buf.append(" values ('dbUpgrade', '数据库升级', 'dbMgr', 4, 'ENAB', 'PUB', 'MEU_FUN', 'P_XT', ");
        buf.append(" 'S', 0, 0, 0, 0, sequ_s_fun.nextval, 'MENU_INNER', 'POPIN') ");
        return buf.toString();
    }

    /**
     * 判断数据库升级菜单是否存在
     *
     * @param conn Connection
     * @return boolean
     */
    private boolean existDbUpFun(Connection conn) throws Exception {
        // Returns true when any t_s_fun row already has code dbUpgrade, which keeps the insert
        // from running again on later starts.
        boolean flag = false;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = "select 1 from t_s_fun where c_fun_code = 'dbUpgrade'";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (rs.next()) {
                flag = true;
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return flag;
    }

    /**
     * Builds a name-to-value map of each pool's data-source properties and treats the two pools as
     * the same database when both JDBC_URL and USER match, ignoring case. init calls it only after
     * checking that the stdservice pool is not null.
     */
    private boolean isSameDB() {
        boolean isSameDB = false;
        DbPool busPool = DbPoolFactory.getInstance().getPool();
        DbPool stdPool = DbPoolFactory.getInstance().getPool("stdservice");
        Map<String, String> busMap = new HashMap<>();
        Map<String, String> logMap = new HashMap<>();
        for (Property pro : busPool.getDs().getProperty()) {
            busMap.put(pro.getName().name(), pro.getValue());
        }
        for (Property pro : stdPool.getDs().getProperty()) {
            logMap.put(pro.getName().name(), pro.getValue());
        }
        if (logMap.get("JDBC_URL").equalsIgnoreCase(busMap.get("JDBC_URL"))
                && logMap.get("USER").equalsIgnoreCase(busMap.get("USER"))) {
            isSameDB = true;
        }
        return isSameDB;
    }

}
