/*
 * Reads and writes the export interface definitions in T_R_TREP_DEF_BASIC and their related rows,
 * for deploying, undeploying and querying export templates. The two deploy methods open one
 * connection with auto-commit off and remove the old related rows. They then delete and reinsert
 * the definition rows, add conditions, documentation or server settings, and commit once, passing
 * an open-transaction flag to endTransFinal in finally. The query methods each load and release
 * their own connection and bind code lists as one array parameter that the SQL unnests through
 * table(?). Many of them judge availability through judgeDeployFileExists, which looks up product
 * lines when RPC is started and otherwise looks for deploy.xml or readme.xml in the template
 * folder. For DB2DB exports, createOrUpgradeTable creates or patches the target table, its delete
 * index and an R-prefixed staging table, using SQL from the shared BasicDefineSqlBuilder.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.deploy.dao.deploy.ConditionDefineDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.deploy.ConditionDefineSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.DocPropertyDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.DocPropertySqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.ElemServerDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.ElemServerSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.SqlConfigDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.SqlConfigSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.platform.support.dataservice.service.IDbLinkDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.biz.BasicDefineManager;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Column;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ConditionDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Deploy;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ExportSheet;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Info;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Root;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.TargetTable;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.DocProperty;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.ListProperty;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Template;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导出接口基础定义的数据访问.
 */
public class BasicDefineDao extends GeneralDao {
    private static final String DEFAULT_REPORT_STATE = "TEMP_USABLE";
    /**
     * Refers to the same builder object as the inherited sqlbuilder, kept under its concrete type.
     * The table-maintenance helpers at the end of the class use it to get create, alter and
     * data-dictionary statements without casting each time.
     */
    private BasicDefineSqlBuilder defineSqlBuilder = null;
    
    /**
     * 类的初始化.
     *
     * @param pool
     *            数据库连接池
     * @param sqlBuilder
     *            sql构造器
     */
    public BasicDefineDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // Both fields receive the passed builder. The casts throw ClassCastException during
        // construction when the builder is not a BasicDefineSqlBuilder, and several query methods
        // rely on that by casting sqlbuilder again without checking.
        this.sqlbuilder = (BasicDefineSqlBuilder)sqlBuilder;
        this.defineSqlBuilder = (BasicDefineSqlBuilder)sqlBuilder;
    }
    
    /**
     * 提供给trep部署使用，将TemplateDefine数据插入到数据库中.
     *
     * @param dirFile
     *            String
     * @param readme
     *            Readme
     * @throws Exception
     */
    public void deploy(String dirFile, Readme readme) throws Exception {
        Connection conn = null;
        // bTrans means a transaction is open and not yet committed. It is passed to endTransFinal
        // in finally, so it has to be true on every path that leaves before commit and false only
        // after commit has succeeded.
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            // bTrans is still false here, so this call turns auto-commit off before any delete or
            // insert. Every write below, including the DAOs built later in this method, gets this
            // same connection and so joins one transaction.
            conn.setAutoCommit(bTrans);
            bTrans = true;

            // A null readme writes nothing. bTrans is still true when endTransFinal runs in that
            // case, because the commit block is skipped.
            if (null != readme) {
                // Documentation properties, element server and SQL config rows from the previous
                // deployment are removed first on this connection, so a redeploy replaces those
                // rows instead of adding a second copy.
                this.removeDocData(conn, readme);
                Template template = null;
                if (null != readme.getStandard()) {
                    template = readme.getStandard();
                    template.setC_INS_NAME(readme.getStandard().getC_INS_NAME());
                }
                // Deploying needs the standard template. Without it the exception goes through the
                // catch, which keeps bTrans true, so endTransFinal sees an uncommitted transaction
                // and the removals above are not committed by this method.
                if (template == null) {
                    throw new Exception("未找到部署的模板");
                }
                // Builds one root-level definition row for the template: parent code [root], mode
                // TEMP_USABLE, begin and end date both set to now, file type OF and persistence 0.
                // The modifier falls back to autoDeploy when the context has no user code.
                BasicDefine basicDefine = new BasicDefine();
                basicDefine.setDataDimension(template.getDataDimension());
                basicDefine.setReportCode(template.getC_TEMP_CODE());
                basicDefine.setReportCode_P("[root]");
                basicDefine.setReportName(template.getC_TEMP_NAME());
                basicDefine.setReportMode("TEMP_USABLE");
                basicDefine.setTemplatePath(dirFile);
                basicDefine.setTempType(template.getC_DV_TEMP_TYPE());
                basicDefine.setBeginDate(new Date());
                basicDefine.setEndDate(new Date());
                basicDefine.setDesc(template.getC_DESC());
                basicDefine.setFileName(template.getC_INS_NAME());
                basicDefine.setVersion(template.getC_TEMP_VERSION());
                basicDefine.setFileType("OF");
                basicDefine.setPersistence("0");
                basicDefine.setModifier(StringUtil.IsNullOrEmpty(YssContextFactory
                        .getInstance().getUserCode()) ? "autoDeploy" : YssContextFactory
                        .getInstance().getUserCode());
                // Timestamps here use the yyyy-MM-dd HH:mm:ss pattern, while the Deploy overload
                // writes yyyyMMdd HH:mm:ss, so rows from the two paths store different text
                // layouts.
                basicDefine.setModifyDate(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));
                basicDefine.setDeployTime(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));

                // Delete before insert. deleteByCode removes the row with this code and every row
                // whose parent code is this code, so redeploying the same template code leaves
                // neither the old row nor its direct children behind.
                this.deleteByCode(basicDefine, conn);

                this.insert(basicDefine, conn);

                // Each documentation property gets the new report code and, when the server mode
                // has an element server, that server's code before it is inserted. getServerMode()
                // is called for every property, so a readme that lists properties needs a server
                // mode object.
                if (readme.getListProperty() != null
                        && readme.getListProperty().get_DocProperty() != null) {
                    DocPropertyDao docProDao = new DocPropertyDao(pool,
                    		new DocPropertySqlBuilder());

                    for (DocProperty docPro : readme.getListProperty()
                            .get_DocProperty()) {
                        docPro.setC_TEMP_CODE(basicDefine.getReportCode());
                        if (readme.getServerMode().getElemServer() != null) {
                            docPro.setC_SERVER_CODE(readme.getServerMode()
                                    .getElemServer().getC_SERVER_CODE());
                        }
                        docProDao.insert(docPro, conn);
                    }
                }
                // Mode matching ignores case: Server inserts the element server and sql inserts
                // the SQL config. Any other mode inserts neither. Both checks call
                // getServerMode(), so it must be non-null when execution gets here.
                if ("Server".equalsIgnoreCase(readme.getServerMode()
                        .getC_Mode())) {
                    ElemServerDao elemDao = new ElemServerDao(pool,
                    		new ElemServerSqlBuilder());
                    elemDao.insert(readme.getServerMode().getElemServer(), conn);
                }
                if ("sql".equalsIgnoreCase(readme.getServerMode()
                        .getC_Mode())) {
                    SqlConfigDao sqlDao = new SqlConfigDao(pool,
                    		new SqlConfigSqlBuilder());
                    sqlDao.insert(readme.getServerMode().getSqlConfig(), conn);
                }
                // bTrans is true at this point, so setAutoCommit(bTrans) turns auto-commit back on
                // after the commit. bTrans then drops to false so that endTransFinal is told the
                // transaction has ended.
                conn.commit();
                conn.setAutoCommit(bTrans);
                bTrans = false;
            }
        } catch (Exception ex) {
            // Every failure, including one raised before bTrans was first set, reports an open
            // transaction to endTransFinal. The exception is rethrown unchanged, and the
            // connection is released in finally.
            bTrans = true;
            throw ex;
        } finally {
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }
    }

    /**
     * 提供给trep部署使用，将InterfaceDefine数据插入到数据库中.
     *
     * @param dirFile
     *            String
     * @param deploy
     *            Deploy
     * @throws Exception
     */
    public void deploy(String dirFile, Deploy deploy) throws Exception {
        Connection conn = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            // Uses the same transaction protocol as the Readme overload: auto-commit off, bTrans
            // true until commit, then endTransFinal and releaseConnection in finally. A null
            // deploy writes nothing.
            conn.setAutoCommit(bTrans);
            bTrans = true;

            if (null != deploy) {
                // Condition rows, and on the sheet shape also schema rows, of the previous
                // deployment are removed on this connection before any insert. The deploy's
                // current export file decides which report codes are cleared.
                removeDocData(conn, deploy);

                // info stays null when the deploy has no Info. Every branch that writes a
                // definition reads info's code, name, type or version and also calls
                // deploy.getInfo() directly, so a deploy that produces rows needs an Info section.
                Info info = null;
                if (null != deploy.getInfo()) {
                    info = deploy.getInfo();
                }

                // 获取是否需要进行校验
                String existCheckEle = "0";
                // The flag becomes 1 when the export file declares an export check and stays 0
                // otherwise. It is copied into checkForm on each report row of the sheet and
                // single-report shapes; the root shape does not set it.
                if (deploy.getBasicTemplate().getExportFile().getExportCheck() != null) {
                    existCheckEle = "1";
                }

                // 当该导出报表为数据库导出时，进行创建或修改导出配置指定的表。
                if("DB2DB".equalsIgnoreCase(deploy.getBasicTemplate().getExportFile().getFileType())){
                    // createOrUpgradeTable opens its own connection, from this DAO's pool or from
                    // the configured db link, and releases it again. The DDL it runs therefore
                    // happens outside this method's transaction and before any definition row is
                    // written.
                    this.createOrUpgradeTable(deploy.getBasicTemplate().getExportFile().getTargetTable());
                }
                
                // Collects catalog tree rows for ExportReportDao.deployInsert at the end. The
                // parent catalog goes under [root], the catalog goes under its parent, and then
                // each deployed report adds one detail row under the catalog, all in the default
                // group.
                List<ClsExportReport> exportReportList = new ArrayList<ClsExportReport>();
                
                // 添加根节点
                ClsExportReport clsExportReport = new ClsExportReport();
                // The export file's catalog and its parent catalog are read with no null check, so
                // every deploy of this kind must declare both levels.
                clsExportReport.setCatalogCode(deploy.getBasicTemplate().getExportFile().getCatalog().getParentCatalog().getCatalogCode());
                clsExportReport.setCatalogName(deploy.getBasicTemplate().getExportFile().getCatalog().getParentCatalog().getCatalogName());
                clsExportReport.setCatalogCode_P("[root]");
                clsExportReport.setIsDetail("0");
                clsExportReport.setPageName("默认分组");
                exportReportList.add(clsExportReport);

                clsExportReport = new ClsExportReport();
                clsExportReport.setCatalogCode(deploy.getBasicTemplate().getExportFile().getCatalog().getCatalogCode());
                clsExportReport.setCatalogName(deploy.getBasicTemplate().getExportFile().getCatalog().getCatalogName());
                clsExportReport.setCatalogCode_P(deploy.getBasicTemplate().getExportFile().getCatalog().getParentCatalog().getCatalogCode());
                clsExportReport.setIsDetail("0");
                clsExportReport.setPageName("默认分组");
                exportReportList.add(clsExportReport);

                
                // Three export shapes are tried in order and only the first present one is used: a
                // non-empty sheet list, then a single export report, then a root element. If none
                // is present, only the two catalog rows are passed on at the end.
                if (deploy.getBasicTemplate().getExportFile().getExportSheets() != null
                        && deploy.getBasicTemplate().getExportFile().getExportSheets().size() > 0) {
                    // This row describes the whole interface under info's code. It is always used
                    // to clear old rows with deleteByCode, but it is inserted only when mutiReport
                    // becomes true below.
                    BasicDefine basicDefine = new BasicDefine();
                    basicDefine.setReportCode(info.getCode());
                    basicDefine.setReportCode_P("[root]");
                    basicDefine.setReportName(info.getName());
                    basicDefine.setReportMode("TEMP_USABLE");
                    basicDefine.setTemplatePath(dirFile);
                    basicDefine.setTempType(deploy.getInfo().getType());
                    basicDefine.setBeginDate(new Date());
                    basicDefine.setEndDate(new Date());
                    basicDefine.setDesc(info.getDesc());
                    // getPersistence() is called on the value itself, so persistence must be
                    // present. Exactly false, in any case, stores 0; any other text stores 1.
                    basicDefine.setPersistence(
                            deploy.getBasicTemplate().getPersistence().equalsIgnoreCase("false") ? "0"
                                    : "1");
                    basicDefine.setFileName(
                            deploy.getBasicTemplate().getExportFile().getFileName());
                    basicDefine.setFileType(
                            deploy.getBasicTemplate().getExportFile().getFileType());
                    basicDefine.setFileTypeList(
                            deploy.getBasicTemplate().getExportFile().getFileTypeList());
                    basicDefine.setEncoding(
                            deploy.getBasicTemplate().getExportFile().getEncoding());
                    basicDefine.setVersion(info.getVersion());
                    basicDefine.setModifier(StringUtil.IsNullOrEmpty(YssContextFactory
                            .getInstance().getUserCode()) ? "autoDeploy" : YssContextFactory
                            .getInstance().getUserCode());
                    basicDefine
                            .setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    basicDefine
                            .setDeployTime(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    basicDefine.setN_Serial_Number(deploy.getInfo().getN_Serial_Number());
                    basicDefine.setExportSerial(deploy.getInfo().getExportSerial());

                    // Clears the interface row and its direct children by info's code. This
                    // removes the child report rows of an earlier multi-report deployment before
                    // the new children are inserted.
                    this.deleteByCode(basicDefine, conn);

                    // mutiReport becomes true when there are two or more sheets or the first sheet
                    // has two or more reports. For example, one sheet with R1 and R2 inserts the
                    // parent row under info's code and both reports point to it, while one sheet
                    // with only R1 skips the parent and puts R1 under [root]. With a single sheet,
                    // that sheet's report list must be non-null.
                    boolean mutiReport = false;
                    // 导出多个sheet或多张报表时，先记录父级接口信息
                    if (deploy.getBasicTemplate().getExportFile().getExportSheets()
                            .size() > 1
                            || deploy.getBasicTemplate().getExportFile().getExportSheets()
                                    .get(0).getExportReports().size() > 1) {
                        this.insert(basicDefine, conn);
                        mutiReport = true;
                    }
                    for (ExportSheet exportSheet : deploy.getBasicTemplate()
                            .getExportFile().getExportSheets()) {
                        if (exportSheet.getExportReports() == null
                                || exportSheet.getExportReports().size() <= 0) {
                            // Sheets with a null or empty report list are skipped without error
                            // and add no catalog detail row.
                            continue;
                        }
                        for (ExportReport exportReport : exportSheet.getExportReports()) {
                            // Each report gets a fresh row. Its parent is info's code when
                            // mutiReport is true and [root] otherwise. Export mode is set to
                            // BB_DCMS_ZH only when the report has no parameter form. Temp type is
                            // null and the description is empty for these rows.
                            basicDefine = new BasicDefine();
                            basicDefine.setReportCode(exportReport.getReportCode());
                            if (mutiReport) {
                                basicDefine.setReportCode_P(info.getCode());
                            } else {
                                basicDefine.setReportCode_P("[root]");
                            }
                            basicDefine.setReportName(exportReport.getReportName());
                            basicDefine.setFrequency(exportReport.getFrequency());
                            basicDefine.setExpMode(exportReport.getExpMode());
                            basicDefine.setListHead(deploy.getBasicTemplate().getListHead());
                            basicDefine.setDataDimension(exportReport.getDataDimension());
                            basicDefine.setServiceClass(exportReport.getServiceClass());
                            basicDefine.setParaForm(exportReport.getParaForm());
                            basicDefine.setParaFormType(exportReport.getParaFormType());
                            basicDefine.setHbConfigValueConfirmed(exportReport.getHbConfigValueConfirmed());
                            if (StringUtil.IsNullOrEmpty(exportReport.getParaForm())) {
                                basicDefine.setExportMode("BB_DCMS_ZH");
                            }
                            // Combinable is read through the value itself, so each report needs
                            // it: true in any case stores 1 and anything else 0. The ok, flag, end
                            // and upload flags below compare with the constant first, so a missing
                            // value stores 0.
                            basicDefine.setCombinable(exportReport.getCombinable()
                                    .equalsIgnoreCase("true") ? "1"
                                            : "0");
                            basicDefine.setCheckForm(existCheckEle);
                            basicDefine.setReportMode("TEMP_USABLE");
                            basicDefine.setTemplatePath(dirFile);
                            basicDefine.setTempType(null);
                            basicDefine.setBeginDate(new Date());
                            basicDefine.setEndDate(new Date());
                            basicDefine.setDesc("");
                            basicDefine.setPersistence(deploy.getBasicTemplate()
                                    .getPersistence().equalsIgnoreCase("false")
                                            ? "0" : "1");
                            basicDefine.setFileName(
                                    deploy.getBasicTemplate().getExportFile().getFileName());
                            basicDefine.setFileType(
                                    deploy.getBasicTemplate().getExportFile().getFileType());
                            basicDefine.setFileTypeList(
                                    deploy.getBasicTemplate().getExportFile().getFileTypeList());
                            basicDefine.setEncoding(
                                    deploy.getBasicTemplate().getExportFile().getEncoding());
                            basicDefine.setIsOkFile(
                                    "true".equalsIgnoreCase(deploy.getBasicTemplate()
                                    .getExportFile().getIsOkFile())
                                            ? "1"
                                            : "0");
                            basicDefine.setIsFlagFile(
                                    "true".equalsIgnoreCase(deploy.getBasicTemplate()
                                    .getExportFile().getIsFlagFile())
                                            ? "1"
                                            : "0");
                            basicDefine.setIsEndFile("true".equalsIgnoreCase(deploy
                                    .getBasicTemplate().getExportFile().getIsEndFile())
                                            ? "1"
                                            : "0");
                            basicDefine.setC_UPLOAD_TDMS(
                                    "true".equalsIgnoreCase(deploy.getBasicTemplate()
                                    .getExportFile().getUploadTDMS())
                                            ? "1"
                                            : "0");
                            basicDefine.setEmptyFlagFileSuffix(
                                    deploy.getBasicTemplate().getExportFile()
                                                    .getEmptyFlagFileSuffix());
                            basicDefine.setVersion(info.getVersion());
                            basicDefine.setModifier(StringUtil.IsNullOrEmpty(YssContextFactory
                                    .getInstance().getUserCode()) ? "autoDeploy"
                                            : YssContextFactory.getInstance().getUserCode());
                            basicDefine.setModifyDate(
                                    DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                            basicDefine.setDeployTime(
                                    DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                            basicDefine.setN_Serial_Number(
                                    deploy.getInfo().getN_Serial_Number());
                            basicDefine.setExportSerial(
                                    deploy.getInfo().getExportSerial());

                            // Only this report's own row is deleted, unlike deleteByCode, so rows
                            // that use this report code as their parent stay in the table.
                            this.deleteByRepCode(basicDefine, conn);

                            this.insert(basicDefine, conn);

                            // The detail catalog node uses the report code as its own catalog code
                            // and hangs under the export file's catalog, with isDetail 1 marking
                            // it as a leaf.
                            clsExportReport = new ClsExportReport();
                            clsExportReport.setReportCode(basicDefine.getReportCode());
                            clsExportReport.setReportName(basicDefine.getReportName());
                            clsExportReport.setCatalogCode(basicDefine.getReportCode());
                            clsExportReport.setCatalogCode_P(deploy.getBasicTemplate().getExportFile().getCatalog().getCatalogCode());
                            clsExportReport.setIsDetail("1");
                            clsExportReport.setPageName("默认分组");
                            exportReportList.add(clsExportReport);
                            
                            // Each condition is tagged with its report's code before insert, which
                            // is the key removeDocData later uses for this report. A new
                            // ConditionDefineDao is built for each condition, and all of them are
                            // given the shared connection.
                            if (exportReport.getConditionDefines() != null
                                    && exportReport.getConditionDefines().size() > 0) {
                                List<ConditionDefine> conditionDefineList = exportReport
                                        .getConditionDefines();
                                for (ConditionDefine conditionDefine : conditionDefineList) {
                                    conditionDefine
                                            .setReportCode(exportReport.getReportCode());
                                    ConditionDefineDao conditionDefineDao = new ConditionDefineDao(
                                            pool, new ConditionDefineSqlBuilder());

                                    conditionDefineDao.insert(conditionDefine, conn);
                                }
                            }
                        }
                    }
                } else if (deploy.getBasicTemplate().getExportFile().getExportReport() != null) {
                    // Single-report shape: one root-level row keyed by the report code. Its
                    // conditions come from the export file's own condition list, not from the
                    // report object.
                    ExportReport exportReport = deploy.getBasicTemplate().getExportFile()
                            .getExportReport();
                    BasicDefine basicDefine = new BasicDefine();
                    basicDefine.setReportCode(exportReport.getReportCode());
                    basicDefine.setReportCode_P("[root]");
                    basicDefine.setReportName(exportReport.getReportName());
                    basicDefine.setFrequency(exportReport.getFrequency());
                    basicDefine.setExpMode(exportReport.getExpMode());
                    basicDefine.setListHead(deploy.getBasicTemplate().getListHead());
                    basicDefine.setDataDimension(exportReport.getDataDimension());
                    basicDefine.setServiceClass(exportReport.getServiceClass());
                    basicDefine.setParaForm(exportReport.getParaForm());
                    basicDefine.setParaFormType(exportReport.getParaFormType());
                    basicDefine.setHbConfigValueConfirmed(exportReport.getHbConfigValueConfirmed());
                    if (StringUtil.IsNullOrEmpty(exportReport.getParaForm())) {
                        basicDefine.setExportMode("BB_DCMS_ZH");
                    }
                    basicDefine.setCheckForm(existCheckEle);
                    basicDefine.setReportMode("TEMP_USABLE");
                    basicDefine.setTemplatePath(dirFile);
                    // The temp type is kept only when info's type equals TEMP_WTR exactly
                    // (case-sensitive). Any other value, null or empty, stores null.
                    if(StringUtil.IsNullOrEmpty(info.getType())||!info.getType().equals("TEMP_WTR")){
                        basicDefine.setTempType(null);
                    }else{
                        basicDefine.setTempType(info.getType());
                    }
                    basicDefine.setBeginDate(new Date());
                    basicDefine.setEndDate(new Date());
                    basicDefine.setDesc("");
                    basicDefine.setPersistence(
                            deploy.getBasicTemplate().getPersistence().equalsIgnoreCase("false") ? "0"
                                    : "1");
                    basicDefine.setFileName(
                            deploy.getBasicTemplate().getExportFile().getFileName());
                    basicDefine.setFileType(
                            deploy.getBasicTemplate().getExportFile().getFileType());
                    basicDefine.setFileTypeList(
                            deploy.getBasicTemplate().getExportFile().getFileTypeList());
                    basicDefine.setEncoding(
                            deploy.getBasicTemplate().getExportFile().getEncoding());
                    basicDefine.setIsOkFile("true".equalsIgnoreCase(
                            deploy.getBasicTemplate().getExportFile().getIsOkFile())
                            ? "1"
                            : "0");
                    basicDefine.setIsFlagFile("true".equalsIgnoreCase(
                            deploy.getBasicTemplate().getExportFile().getIsFlagFile())
                            ? "1"
                            : "0");
                    basicDefine.setIsEndFile("true".equalsIgnoreCase(deploy.getBasicTemplate()
                            .getExportFile().getIsEndFile())
                            ? "1"
                            : "0");
                    basicDefine.setC_UPLOAD_TDMS("true".equalsIgnoreCase(deploy
                            .getBasicTemplate().getExportFile()
                            .getUploadTDMS())? "1"
                            : "0");
                    basicDefine.setEmptyFlagFileSuffix(deploy
                            .getBasicTemplate().getExportFile()
                            .getEmptyFlagFileSuffix());
                    // fileMerge is copied only in this single-report shape; the sheet and root
                    // rows leave it unset.
                    basicDefine.setFileMerge(deploy.getBasicTemplate().getExportFile()
                    		.getFileMerge());
                    basicDefine.setVersion(info.getVersion());
                    basicDefine.setModifier(StringUtil.IsNullOrEmpty(YssContextFactory
                            .getInstance().getUserCode()) ? "autoDeploy" : YssContextFactory
                            .getInstance().getUserCode());
                    basicDefine
                            .setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    basicDefine
                            .setDeployTime(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    basicDefine.setN_Serial_Number(
                            deploy.getInfo().getN_Serial_Number());
                    basicDefine.setExportSerial(deploy.getInfo().getExportSerial());

                    // deleteByCode also removes rows whose parent is this report code, for example
                    // children left by an earlier multi-report deployment that used the same code
                    // as its interface code.
                    this.deleteByCode(basicDefine, conn);

                    this.insert(basicDefine, conn);

                    if (deploy.getBasicTemplate().getExportFile().getConditionDefines() != null
                            && deploy.getBasicTemplate().getExportFile().getConditionDefines()
                                    .size() > 0) {
                        List<ConditionDefine> conditionDefineList = deploy.getBasicTemplate()
                                .getExportFile().getConditionDefines();
                        // All conditions from the export file are tagged with this single report's
                        // code, so a report code repeated in the list still maps to this one
                        // definition.
                        for (ConditionDefine conditionDefine : conditionDefineList) {
                            conditionDefine.setReportCode(exportReport.getReportCode());
                            ConditionDefineDao conditionDefineDao = new ConditionDefineDao(
                                    pool, new ConditionDefineSqlBuilder());

                            conditionDefineDao.insert(conditionDefine, conn);
                        }
                    }
                    
                    clsExportReport = new ClsExportReport();
                    clsExportReport.setReportCode(basicDefine.getReportCode());
                    clsExportReport.setReportName(basicDefine.getReportName());
                    clsExportReport.setCatalogCode(basicDefine.getReportCode());
                    clsExportReport.setCatalogCode_P(deploy.getBasicTemplate().getExportFile().getCatalog().getCatalogCode());
                    clsExportReport.setIsDetail("1");
                    clsExportReport.setPageName("默认分组");
                    // Only this shape copies the data dimension from the definition into the
                    // catalog detail row.
                    clsExportReport.setDataDimension(basicDefine.getDataDimension());
                    exportReportList.add(clsExportReport);
                    
                } else if (deploy.getBasicTemplate().getExportFile().getRoot() != null) {
                    // Root shape: the row takes code and name from the root element and temp type
                    // from info. Frequency, service class and flag-file settings are not set. The
                    // modifier is the context user code with no autoDeploy fallback.
                    Root xml = deploy.getBasicTemplate().getExportFile().getRoot();
                    BasicDefine basicDefine = new BasicDefine();
                    basicDefine.setReportCode(xml.getCode());
                    basicDefine.setReportCode_P("[root]");
                    basicDefine.setTempType(deploy.getInfo().getType());
                    basicDefine.setReportName(xml.getName());
                    basicDefine.setReportMode("TEMP_USABLE");
                    basicDefine.setTemplatePath(dirFile);
                    basicDefine.setBeginDate(new Date());
                    basicDefine.setEndDate(new Date());
                    basicDefine.setDesc("");
                    basicDefine.setPersistence(
                            deploy.getBasicTemplate().getPersistence().equalsIgnoreCase("false") ? "0"
                                    : "1");
                    basicDefine.setFileName(
                            deploy.getBasicTemplate().getExportFile().getFileName());
                    basicDefine.setFileType(
                            deploy.getBasicTemplate().getExportFile().getFileType());
                    basicDefine.setEncoding(
                            deploy.getBasicTemplate().getExportFile().getEncoding());
                    basicDefine.setVersion(info.getVersion());
                    basicDefine.setModifier(YssContextFactory.getInstance().getUserCode());
                    basicDefine
                            .setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    basicDefine
                            .setDeployTime(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    basicDefine.setN_Serial_Number(
                            deploy.getInfo().getN_Serial_Number());
                    basicDefine.setExportSerial(deploy.getInfo().getExportSerial());

                    this.deleteByCode(basicDefine, conn);

                    this.insert(basicDefine, conn);

                    if (deploy.getBasicTemplate().getExportFile().getConditionDefines() != null
                            && deploy.getBasicTemplate().getExportFile().getConditionDefines()
                                    .size() > 0) {
                        List<ConditionDefine> conditionDefineList = deploy.getBasicTemplate()
                                .getExportFile().getConditionDefines();
                        for (ConditionDefine conditionDefine : conditionDefineList) {
                            // Conditions are tagged with the root's code, which is the same code
                            // removeDocData wraps in a placeholder report when it clears this
                            // shape.
                            conditionDefine.setReportCode(xml.getCode());
                            ConditionDefineDao conditionDefineDao = new ConditionDefineDao(
                                    pool, new ConditionDefineSqlBuilder());

                            conditionDefineDao.insert(conditionDefine, conn);
                        }
                    }
                    
                    clsExportReport = new ClsExportReport();
                    clsExportReport.setReportCode(basicDefine.getReportCode());
                    clsExportReport.setReportName(basicDefine.getReportName());
                    clsExportReport.setCatalogCode(basicDefine.getReportCode());
                    clsExportReport.setCatalogCode_P(deploy.getBasicTemplate().getExportFile().getCatalog().getCatalogCode());
                    clsExportReport.setIsDetail("1");
                    clsExportReport.setPageName("默认分组");
                    if(deploy.getBasicTemplate().getExportFile().getExportReport()!=null) {
                        clsExportReport.setDataDimension(deploy.getBasicTemplate().getExportFile().getExportReport().getDataDimension());
                    }
                    exportReportList.add(clsExportReport);
                    
                }
                
                // The DAO is built on the pool of DIFastActivator but is handed this method's
                // connection. The single commit below comes after it, together with the definition
                // and condition inserts.
                ExportReportDao exportReportDao = new ExportReportDao(
                        YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class)
                        , new ExportReportSqlBuilder());
                exportReportDao.deployInsert(exportReportList, conn);
                
                conn.commit();
                conn.setAutoCommit(bTrans);
                bTrans = false;
            }
        } catch (Exception ex) {
            bTrans = true;
            throw ex;
        } finally {
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }
    }

    /**
     * 提供给trep部署使用，将Readme数据删除在数据库中.
     *
     * @param readme
     *            Readme
     * @throws Exception
     */
    public void unDeploy(Readme readme, String reportCode, 
            String delFlag) throws Exception {
        Connection conn = null;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            // Definition rows are deleted only when a non-empty report code is given and delFlag
            // equals true in any case. The related documentation rows are removed on every call;
            // with a null readme removeDocData does nothing.
            if (null != reportCode && !"".equalsIgnoreCase(reportCode)) {
                BasicDefine basicDefine = new BasicDefine();
                basicDefine.setReportCode(reportCode);

                if ("true".equalsIgnoreCase(delFlag)) {
                    this.deleteByCode(basicDefine, conn);
                }
            }
            this.removeDocData(conn, readme);
            // Commits both deletes together and then turns auto-commit back on. On failure the
            // exception is rethrown and the finally block only releases the connection; this
            // method makes no rollback call.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.releaseConnection(conn);
        }
    }

    /**
     * 提供给再部署使用，将Readme相关联的信息删除.
     *
     * @param readme
     *            Readme
     * @throws Exception
     */
    public void removeDocData(Connection conn, Readme readme) throws Exception {
        if (null != readme) {
            // Properties are tagged with the template code before the delete. A readme without a
            // standard template therefore skips property removal completely, even when it lists
            // properties.
            Template template = readme.getStandard();

            ListProperty lstProp = readme.getListProperty();
            if (lstProp != null && lstProp.get_DocProperty() != null
                    && template != null) {
                List<DocProperty> lstDocPty = lstProp.get_DocProperty();
                for (DocProperty docProp : lstDocPty) {
                    docProp.setC_TEMP_CODE(template.getC_TEMP_CODE());
                }
                DocPropertyDao docProDao = new DocPropertyDao(pool,
                		new DocPropertySqlBuilder());
                docProDao.deleteByCode(lstDocPty, conn);
            }
            // readme.getServerMode() is called whenever readme is non-null, so callers need a
            // server mode. The element server and SQL config rows are each deleted only when the
            // matching object is present.
            if (null != readme.getServerMode().getElemServer()) {
                ElemServerDao elemDao = new ElemServerDao(pool,
                		new ElemServerSqlBuilder());
                elemDao.deleteByCode(readme.getServerMode().getElemServer(), conn);
            }
            if (null != readme.getServerMode().getSqlConfig()) {
                SqlConfigDao sqlDao = new SqlConfigDao(pool,
                		new SqlConfigSqlBuilder());
                sqlDao.deleteByCode(readme.getServerMode().getSqlConfig(), conn);
            }
        }
    }
    
    /**
     * 提供给trep部署使用，将Deploy数据删除在数据库中.
     *
     * @param deploy
     *            Deploy
     * @throws Exception
     */
    public void unDeploy(Deploy deploy, String reportCode, 
            String delFlag) throws Exception {
        Connection conn = null;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            if (null != reportCode && !"".equalsIgnoreCase(reportCode)) {
                BasicDefine basicDefine = new BasicDefine();
                basicDefine.setReportCode(reportCode);

                if ("true".equalsIgnoreCase(delFlag)) {
                    this.deleteByCode(basicDefine, conn);
                }
            }
            this.removeDocData(conn, deploy);
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.releaseConnection(conn);
        }
    }
    
    /**
     * 提供给再部署使用，将Deploy相关联的信息删除.
     *
     * @param deploy
     *            Deploy
     * @throws Exception
     */
    public void removeDocData(Connection conn, Deploy deploy) throws Exception {
        if (null != deploy) {
            // The sheet, single-report and root shapes are handled. Schema definitions are removed
            // only on the sheet path, and a root-only deploy removes only its conditions here.
            if (deploy.getBasicTemplate().getExportFile().getExportSheets() != null
                    && deploy.getBasicTemplate().getExportFile().getExportSheets().size() > 0) {
                // Conditions are removed sheet by sheet for each non-empty report list, keyed by
                // the codes in those reports. Schema definitions then receive the whole sheet list
                // in one call.
                for(ExportSheet exportSheet: deploy.getBasicTemplate().getExportFile().getExportSheets()) {
                    if (exportSheet.getExportReports() != null
                            && exportSheet.getExportReports().size() > 0) {
                        ConditionDefineDao conditionDefineDao = new ConditionDefineDao(pool,
                                new ConditionDefineSqlBuilder());
                        conditionDefineDao.deleteByCode(exportSheet.getExportReports(), conn);
                    }
                }

                SchemaDefineDao schemaDefineDao = new SchemaDefineDao(pool,
                        new SchemaDefineSqlBuilder());

                schemaDefineDao.deleteByCode(deploy.getBasicTemplate().getExportFile().getExportSheets(), conn);
            } else if (deploy.getBasicTemplate().getExportFile().getExportReport() != null) {
                List<ExportReport> exportReportList = new ArrayList<ExportReport>();
                exportReportList.add(deploy.getBasicTemplate().getExportFile().getExportReport());

                ConditionDefineDao conditionDefineDao = new ConditionDefineDao(pool,
                        new ConditionDefineSqlBuilder());
                conditionDefineDao.deleteByCode(exportReportList, conn);
            } else if (deploy.getBasicTemplate().getExportFile().getRoot() != null) {
                // The root shape has no ExportReport, so a placeholder holding only the root code
                // is built. That lets ConditionDefineDao delete the conditions that deploy tagged
                // with the root code.
                ExportReport rootReport = new ExportReport();
                rootReport.setReportCode(deploy.getBasicTemplate().getExportFile().getRoot().getCode());
                List<ExportReport> exportReportList = new ArrayList<ExportReport>();
                exportReportList.add(rootReport);

                ConditionDefineDao conditionDefineDao = new ConditionDefineDao(pool,
                        new ConditionDefineSqlBuilder());
                conditionDefineDao.deleteByCode(exportReportList, conn);
            }
        }
    }

    /**
     * 删除报表代码对应的基础定义及其子报表定义.
     *
     * @param basicDefine
     *            BasicDefine
     * @param conn
     *            Connection
     * @throws Exception
     */
    private void deleteByCode(BasicDefine basicDefine, Connection conn) throws Exception {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // Removes one level only. With A, child B (parent A) and grandchild C (parent B),
            // deleting A removes A and B and leaves C. It runs on the caller's connection and does
            // not commit.
            sql = "DELETE FROM T_R_TREP_DEF_BASIC WHERE C_REP_CODE=? or C_REP_CODE_P=?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, basicDefine.getReportCode());
            pst.setString(2, basicDefine.getReportCode());
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
        }
    }

    /**
     * 仅删除报表代码对应的基础定义.
     *
     * @param basicDefine
     *            BasicDefine
     * @param conn
     *            Connection
     * @throws Exception
     */
    private void deleteByRepCode(BasicDefine basicDefine, Connection conn)
            throws Exception {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // Matches C_REP_CODE only, so child rows stay. It runs on the caller's connection and
            // does not commit.
            sql = "DELETE FROM T_R_TREP_DEF_BASIC WHERE C_REP_CODE=? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, basicDefine.getReportCode());
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
        }
    }

    /**
     * 根据报表代码查询报表模板路径.
     *
     * @param codes
     *            String[]
     * @return List
     */
    public List<BasicDefine> getReportFilePathByCodes(String[] codes) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<BasicDefine> list = new ArrayList<BasicDefine>();
        try {
            conn = this.loadNewConnection();

            String sql = ((BasicDefineSqlBuilder) this.sqlbuilder)
                    .getReportFilePathByCode();

            pstmt = conn.prepareStatement(sql);

            // The whole code array is bound to the single placeholder of the builder's SQL. Each
            // result row becomes a bean with only code, name and template path filled.
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(codes, conn));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                BasicDefine basciDefine = new BasicDefine();
                basciDefine.setReportCode(rs.getString("c_rep_code"));
                basciDefine.setReportName(rs.getString("c_rep_name"));
                basciDefine.setTemplatePath(rs.getString("c_path_tmpl"));

                list.add(basciDefine);
            }

        } catch (Exception ex) {
            // Every failure, including preparing the SQL or building the array, is wrapped in
            // DataAccessException. Result set, statement and connection are closed in finally
            // either way.
            throw new DataAccessException("查询报表路径失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }

        return list;
    }

    /**
     * T_R_TREP_DEF_BASIC 中删除自定义配置.
     *
     * @param reportCodeLists
     *            List
     */
    public void delCustomCfgByReportCodes(List<String> reportCodeLists) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<BasicDefine> list = new ArrayList<BasicDefine>();
        try {
            conn = this.loadNewConnection();

            // Deletes every row whose code is in the list; child rows of those codes are not
            // included. The method neither commits nor changes auto-commit, so whether the delete
            // persists depends on the pooled connection's setting.
            String sql = "DELETE FROM T_R_TREP_DEF_BASIC WHERE C_REP_CODE in (select * from table(?)) ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
                    reportCodeLists.toArray(new String[0]), conn));

            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * 查询全部基础定义，配置文件不存在的标记为不可用.
     * @return List<BasicDefine>
     */
    public List<BasicDefine> queryAll() {
        List<BasicDefine> basicDefineList = new ArrayList<BasicDefine>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
            conn = this.loadNewConnection();
            // Newest update first, then parent code, then code. Every row is returned; only the
            // mode on the returned bean may change.
            sql = "select A.* from T_R_TREP_DEF_BASIC A "
                + "ORDER BY a.C_UPDATE_TIME DESC ,a.c_rep_code_p,a.c_rep_code";
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                BasicDefine basicDefine = (BasicDefine) rsTools.ResultToBean(rs, BasicDefine.class);
                // Availability is judged again only for usable or deployed rows. A missing file or
                // product line sets the mode to TEMP_UNUSABLE with an explanation on the returned
                // bean only; the table itself is not updated. getReportMode() must be non-null for
                // every row.
                if (basicDefine.getReportMode().equalsIgnoreCase("TEMP_USABLE")
                     || basicDefine.getReportMode().equalsIgnoreCase("TEMP_DEPLOYED")) {
                    if (!this.judgeDeployFileExists(basicDefine)) {
                        basicDefine.setReportMode("TEMP_UNUSABLE");
                        basicDefine.setC_MODE_DESC("(接口配置文件不存在");
                    }
                }
                basicDefineList.add(basicDefine);
            }
        } catch (Exception ex) {
            this.logger.log("查询失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefineList;
    }

    /**
     * 根据报表代码查询基础定义.
     *
     * @param codes List<String>
     * @return List<BasicDefine>
     */
    public List<BasicDefine> queryAllByCodes(List<String> codes) {
        List<BasicDefine> basicDefineList = new ArrayList<BasicDefine>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
            conn = this.loadNewConnection();

            sql = "select A.* from T_R_TREP_DEF_BASIC A where C_REP_CODE in (select * from table(?)) "
                + "ORDER BY a.C_UPDATE_TIME DESC ,a.c_rep_code_p,a.c_rep_code";
            pstmt = conn.prepareStatement(sql);
            // Unlike queryAll, no availability check is made, so modes come back exactly as
            // stored. A null list fails on toArray inside the try and surfaces as
            // DataAccessException.
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(codes.toArray(new String[codes.size()]), conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                BasicDefine basicDefine = (BasicDefine) rsTools.ResultToBean(rs, BasicDefine.class);
                basicDefineList.add(basicDefine);
            }
        } catch (Exception ex) {
            this.logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefineList;
    }

    /**
     * 重写父类方法，分页查询并标记不可用的接口.
     *
     * @param paraMap
     *            HashMap<String,Object>
     * @param page 分页
     * @param clazz 类
     * @return List<BasePojo>
     */
    @Override
    public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap,
            PageInation page, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = ""; // 查询的sql
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
            // Parameter names come from paraMap and fix both the condition order in the generated
            // SQL and the bind order in the loop below.
            List<String> paraNameList = this.getParaName(paraMap);
            conn = this.loadNewConnection();

            // The SQL goes through three stages: the builder's condition query, the inherited
            // paging wrapper, then the BasicDefineSqlBuilder overload that takes the paged SQL as
            // input. The last stage has to keep the placeholders in the same order for the binding
            // below to line up.
            sql = this.sqlbuilder.getQueryConditionSql(paraNameList);

            sql = this.buildPagingSql(sql, page); // 重新构造sql

            sql = ((BasicDefineSqlBuilder)this.sqlbuilder)
            		.getQueryConditionSql(sql);

            pstmt = conn.prepareStatement(sql);

            // When SqlUtil reports a search-type entry, the last parameter name is dropped, so it
            // binds no value.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }

            if (sql.indexOf("?") > -1) {
                int index = 1;
                for (String valueFieldName : paraNameList) {
                	// N_CHECK_STATE names are skipped without advancing index, so the next name
                	// takes the placeholder position this one would have used.
                	if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
                		continue;
                	}
                	// 数组参数以集合方式绑定
                    if (valueFieldName.startsWith("ARRAY_")) {
                        // Names starting with ARRAY_ take the map value as text and bind it as one
                        // array parameter for table(?). Other values bind directly, and a
                        // java.util.Date is first turned into a java.sql.Date built from its
                        // milliseconds.
                        pstmt.setArray(index, OraDbTool.newInstance().
	                		sqlOverLongCondition(String.
	                		valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        Object  paraValue = paraMap.get(valueFieldName);
                        // 当属于日期类型的值的时候，应该转换为java.sql.Date再存储
                        if (paraValue instanceof Date) {
                            // 先转为java.sql.Date再存储
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue)
                                    .getTime());
                            pstmt.setDate(index, dateValue);
                        } else {
                            pstmt.setObject(index, paraValue);
                        }
                    }
                    index++;
                }
            }
            
            rs = pstmt.executeQuery();
            // Descriptors are computed once from a fresh instance of clazz and reused for every
            // row. clazz needs an accessible no-argument constructor, and each row is cast to
            // BasicDefine, so clazz must produce BasicDefine objects.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors((BasePojo) clazz.newInstance());
            //处理一下多条数据返回
            while (rs.next()) {
                BasePojo t = setResultSet(rsTools, rs, clazz, props);
                BasicDefine pojo = (BasicDefine) t;
                // Product lines registered for the code under expDeploy are joined with commas.
                // For lines A and B the buffer holds A,B, and the last character is cut to give
                // A,B; no lines give an empty string.
                List<ProductLine> productLineList = PluginsUtil.findProductLineByCode(pojo.getReportCode(), "expDeploy");
                StringBuffer productLineBuf = new StringBuffer();
                for (ProductLine product : productLineList) {
                    productLineBuf.append(product.toString() + ",");
                }
                if (productLineBuf.length() > 0) {
                    pojo.setProductLine(productLineBuf.substring(0, productLineBuf.length() - 1));
                } else {
                    pojo.setProductLine("");
                }
                // With RPC started, an empty product line alone marks the row unusable. Otherwise
                // the template folder check decides. Either way the change exists only in the
                // returned bean.
                if (RpcConstants.RPC_CONFIG.isStartRpc()) {
                    if (StringUtil.IsNullOrEmpty(pojo.getProductLine()) && t instanceof BasicDefine) {
                        pojo.setReportMode("TEMP_UNUSABLE");
                        pojo.setC_MODE_DESC("(接口配置文件不存在");
                    }
                } else {
                    if (!this.judgeDeployFileExists(pojo)) {
                        pojo.setReportMode("TEMP_UNUSABLE");
                        pojo.setC_MODE_DESC("(接口配置文件不存在");
                    }
                }
                // getConvertKey runs on each pojo before it is added, using descriptors read again
                // from that object rather than the cached props.
                this.getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            this.logger.log("查询失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }

        return pojoList;
    }
    
    /**
     * 判断接口的配置文件（或产品线）是否存在.
     *
     * @param pojo BasePojo
     * @return boolean
     * @throws Exception 异常
     */
    private boolean judgeDeployFileExists(BasePojo pojo) throws Exception {
        if (pojo instanceof BasicDefine) {
            BasicDefine basicDefine = (BasicDefine) pojo;
            // The RPC branch also writes the joined product line onto the bean, so callers see it
            // afterwards. The bean counts as deployed when at least one product line is registered
            // for its code.
            if (RpcConstants.RPC_CONFIG.isStartRpc()) {
                List<ProductLine> productLineList = PluginsUtil
                        .findProductLineByCode(basicDefine.getReportCode(), "expDeploy");
                StringBuffer productLineBuf = new StringBuffer();
                for (ProductLine product : productLineList) {
                    productLineBuf.append(product.toString() + ",");
                }
                if (productLineBuf.length() > 0) {
                    basicDefine.setProductLine(productLineBuf.substring(0, productLineBuf.length() - 1));
                } else {
                    basicDefine.setProductLine("");
                }
                if (!StringUtil.IsNullOrEmpty(basicDefine.getProductLine())
                        && basicDefine instanceof BasicDefine) {
                    return true;
                }
            } else {
                //转换模拟路径
                String filePath = basicDefine.getTemplatePath().replace(
                        "/yssdataintegration/export/template/", "/yssdataintegration/export/template/");
                // The stored template path goes through convertYSSAPPPath and is then checked for
                // deploy.xml, or else readme.xml, as a regular file. Each path first passes
                // through PreventInjectionUtility. The template path must be non-null because
                // replace is called on it.
                filePath = BasicDefineManager.NewInstance().convertYSSAPPPath(filePath);
                String deployPath = filePath + "/deploy.xml";
                String readmePath = filePath + "/readme.xml";
                deployPath = PreventInjectionUtility.pathManipulation(deployPath);
                readmePath = PreventInjectionUtility.pathManipulation(readmePath);
                File deployFile = new File(deployPath);
                File readmeFile = new File(readmePath);
                if (deployFile.exists() && deployFile.isFile()) {
                    return true;
                } else if (readmeFile.exists() && readmeFile.isFile()) {
                    return true;
                }
            }
        }
        // Also reached when the pojo is not a BasicDefine, so any other type counts as not
        // deployed.
        return false;
    }
    
    /**
     * Same availability rule as the bean overload, but from a bare code and path, and nothing is
     * written back. It serves callers that select only those two columns.
     */
    private boolean judgeDeployFileExists(String reportCode, String templatePath) throws Exception {
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            List<ProductLine> productLineList = PluginsUtil
                    .findProductLineByCode(reportCode, "expDeploy");
            if (productLineList.size() > 0) {
                return true;
            }
        } else {
            //转换模拟路径
            String filePath = templatePath.replace(
                    "/yssdataintegration/export/template/", "/yssdataintegration/export/template/");
            filePath = BasicDefineManager.NewInstance().convertYSSAPPPath(filePath);
            String deployPath = filePath + "/deploy.xml";
            String readmePath = filePath + "/readme.xml";
            deployPath = PreventInjectionUtility.pathManipulation(deployPath);
            readmePath = PreventInjectionUtility.pathManipulation(readmePath);
            File deployFile = new File(deployPath);
            File readmeFile = new File(readmePath);
            if (deployFile.exists() && deployFile.isFile()) {
                return true;
            } else if (readmeFile.exists() && readmeFile.isFile()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 当接口文件不存在时，重置该接口的状态.
     * @param basicDefine BasicDefine
     * @throws Exception 异常
     */
    private void setReportModeUnUsable(BasicDefine basicDefine) throws Exception {
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        try {
            // Rows already unusable return before a connection is opened. Otherwise the row is
            // updated by its C_IDEN id on a connection of its own, and the bean's mode is changed
            // only after the update succeeds.
            if (basicDefine.getReportMode().equalsIgnoreCase("TEMP_UNUSABLE")) {
                return;
            }
            conn = this.loadNewConnection();
            sql = "update T_R_TREP_DEF_BASIC set C_REP_STATUS = ? where C_IDEN = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, "TEMP_UNUSABLE");
            pst.setString(2, basicDefine.getId());
            pst.executeUpdate();
            basicDefine.setReportMode("TEMP_UNUSABLE");
        } catch (Exception ye) {
            throw ye;
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }

    /**
     * 更新list中的接口状态，返回缺少资源包需要重新部署的接口.
     *
     * @param pojoList list对象
     * @return String
     * @throws Exception 异常
     */
    public <T extends BasePojo> String updateStatus(List<T> pojoList) throws Exception {
        StringBuffer bufMessage = new StringBuffer();
        boolean havaDataInvalid = false;
        // The header line is always written, but the buffer is returned only when at least one
        // code was added after it; otherwise the result is an empty string.
        bufMessage.append("下列导出接口无对应资源包，需要重新部署：\r\n");
        for (int i = 0; i < pojoList.size(); i++) {
            BasePojo pojo = pojoList.get(i);
            if (pojo instanceof BasicDefine) {
                try {
                    // A TEMP_USABLE definition whose files are missing is listed and not updated.
                    // Every other BasicDefine, including unusable ones with missing files, is
                    // saved through updateById one at a time. For X (usable, missing) and Y (files
                    // present) the result is the header plus X, and only Y is updated. In RPC mode
                    // the check first writes the product line onto the bean. Entries that are not
                    // BasicDefine are ignored.
                    if (!judgeDeployFileExists(pojo)
                            && ((BasicDefine)pojo).getReportMode().equalsIgnoreCase("TEMP_USABLE")) {
                        bufMessage.append(((BasicDefine) pojo).getReportCode()).append("\r\n");
                        havaDataInvalid = true;
                    } else {
                        List<BasePojo> list = new ArrayList<BasePojo>();
                        list.add(pojo);
                        super.updateById(list);
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        }
        if (havaDataInvalid) {
            return bufMessage.toString();
        } else {
            return "";
        }
    }

    /**
     * 根据报表编号查询是否存在该报表.
     *
     * @param reportCodes 报表编号
     * @return Map<String, List<BasicDefine>>
     */
    public Map<String, List<BasicDefine>> findBasicDefineByReportCode(List<String> reportCodes) {
        Map<String, List<BasicDefine>> basicDefineMap = new HashMap<String, List<BasicDefine>>();
        List<BasicDefine> basicDefineList = new ArrayList<BasicDefine>();
        // Null or empty input returns an empty map without opening a connection.
        if (null != reportCodes && reportCodes.size() > 0) {
            Connection conn = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                String[] codes = new String[reportCodes.size()];
                reportCodes.toArray(codes);
                conn = this.loadNewConnection();
                String sql = ((BasicDefineSqlBuilder) this.sqlbuilder).getBasicDefineByReportCodeSQL();
                pstmt = conn.prepareStatement(sql);
                pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(codes, conn));
                rs = pstmt.executeQuery();
                ResultSetTools resultSetTools = new ResultSetTools(
                		this.dbNameResolver, new BasicDefineSqlBuilder());
                PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new BasicDefine());
                while (rs.next()) {
                    BasicDefine basicDefine = resultSetTools.ResultToBeanGeneric(rs,
                            BasicDefine.class, props);
                    // Definitions without a deploy file or product line are logged and left out of
                    // the map.
                    if (!this.judgeDeployFileExists(basicDefine)) {
                        this.logger.log(basicDefine.getReportCode() + "接口配置文件不存在");
                        continue;
                    }
                    String parentCode = basicDefine.getReportCode_P();
                    // A root row starts a new list under its own code with itself first, and a
                    // child row joins the list under its parent code, created on first use.
                    // Reading P (root), then C1 and C2 (parent P) gives {P=[P, C1, C2]}.
                    if ("[root]".equalsIgnoreCase(parentCode)) {
                        basicDefineList = new ArrayList<BasicDefine>();
                        basicDefineList.add(basicDefine);
                        basicDefineMap.put(basicDefine.getReportCode(), basicDefineList);
                    } else {
                        if (basicDefineMap.get(parentCode) == null) {
                            basicDefineList = new ArrayList<BasicDefine>();
                            basicDefineList.add(basicDefine);
                            basicDefineMap.put(parentCode, basicDefineList);
                        } else {
                            basicDefineMap.get(parentCode).add(basicDefine);
                        }
                    }
                }
            } catch (Exception ex) {
                throw new DataAccessException("查询数据失败", ex);
            } finally {
                this.closeResultSetFinal(rs);
                this.closeStatementFinal(pstmt);
                this.releaseConnection(conn);
            }
        }
        return basicDefineMap;
    }
    
    /**
     * 根据报表编号查询是否存在该报表.
     *
     * @param reportCodes 报表编号
     * @return Map<String, BasicDefine>
     */
    public Map<String, BasicDefine> selectBasicDefineByReportCode(List<String> reportCodes) {
        Map<String, BasicDefine> basicDefineMap = new HashMap<String, BasicDefine>();
        if (null != reportCodes && reportCodes.size() > 0) {
            Connection conn = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                String[] codes = new String[reportCodes.size()];
                reportCodes.toArray(codes);
                conn = this.loadNewConnection();
                String sql = ((BasicDefineSqlBuilder) this.sqlbuilder).getBasicDefineByReportCodeSQL();
                pstmt = conn.prepareStatement(sql);
                pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(codes, conn));
                rs = pstmt.executeQuery();
                ResultSetTools resultSetTools = new ResultSetTools(
                    		this.dbNameResolver, new BasicDefineSqlBuilder());
                PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new BasicDefine());
                while (rs.next()) {
                    BasicDefine basicDefine = resultSetTools.
                            ResultToBeanGeneric(rs,BasicDefine.class, props);
                    if (!this.judgeDeployFileExists(basicDefine)) {
                        this.logger.log(basicDefine.getReportCode() + "接口配置文件不存在");
                        continue;
                    }
                    // Keyed by report code; if the query returns the same code twice, the later
                    // row replaces the earlier one.
                    String reportCode = basicDefine.getReportCode();
                    basicDefineMap.put(reportCode, basicDefine);
                }
            } catch (Exception ex) {
                throw new DataAccessException("查询数据失败", ex);
            } finally {
                this.closeResultSetFinal(rs);
                this.closeStatementFinal(pstmt);
                this.releaseConnection(conn);
            }
        }
        return basicDefineMap;
    }

    /**
     * 查询已部署且配置文件存在的根接口代码.
     * @return List<String>
     */
    public List<String> getDeployReport() {
        List<String> basicDefineList = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            
            // Reads only root-level rows with status TEMP_USABLE, two columns each. Codes without
            // a deploy file or product line are logged and skipped.
            String sql = "select c_rep_code,C_PATH_TMPL from t_r_trep_def_basic "
                    + "where c_rep_code_p='[root]' and c_rep_status = 'TEMP_USABLE'";

            pstmt = conn.prepareStatement(sql);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                String templatePath = rs.getString("C_PATH_TMPL");
                String reportCode = rs.getString("c_rep_code");
                if (!this.judgeDeployFileExists(reportCode, templatePath)) {
                    this.logger.log(reportCode + "接口配置文件不存在");
                    continue;
                }
                basicDefineList.add(reportCode);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefineList;
    }
    
    /**
     * 查询部署的细节信息.
     *
     * @return List<BasicDefine>
     */
    public List<BasicDefine> queryDetailBasicDefine() {
        List<BasicDefine> basicDefineList = new ArrayList<BasicDefine>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            StringBuffer sql = new StringBuffer();
            // Leaf rows only: a usable row is kept when its code does not appear as any row's
            // parent code.
            sql.append("select A.* from t_r_trep_def_basic A "
                    + "where c_rep_status = 'TEMP_USABLE' and c_rep_code not in ");
            sql.append("(select distinct c_rep_code_P from t_r_trep_def_basic) ");

            // Permission filter: a role relation must exist whose role is a D_IF role with check
            // state 1, whose role is linked to one of the logged-in user's given posts, and whose
            // function code is this report code.
            sql.append(" AND EXISTS ");
            sql.append(" (SELECT *  FROM T_S_ROLE_RELA B ");
            sql.append("         WHERE B.C_ROLE_CODE IN (SELECT C_ROLE_CODE ");
            sql.append("                                   FROM T_S_ROLE ");
            sql.append("                                  WHERE C_ROLE_SYSCLS = 'D_IF' ");
            sql.append("                                    AND N_CHECK_STATE = 1) ");
            sql.append("           AND EXISTS (SELECT C1.*, C2.C_ROLE_CODE ");
            sql.append("                  FROM T_S_USER_RELA C1, T_S_POST_RELA C2 ");
            sql.append("                 WHERE C1.C_USER_CODE = ? ");
            sql.append("                   AND C1.C_POST_CODE in (select * from table(?)) ");
            sql.append("                   AND C1.C_POST_CODE = C2.C_POST_CODE ");
            sql.append("                   AND B.C_ROLE_CODE = C2.C_ROLE_CODE) ");
            sql.append("           AND B.C_FUN_CODE = A.C_REP_CODE)");
            sql.append(" order by A.c_rep_code");

            pstmt = conn.prepareStatement(sql.toString());
            // Bind order: the logged-in user code first, then the post code text turned into one
            // array parameter for table(?).
            pstmt.setString(1, YssContextFactory.getInstance().getLogInfo().getLoggingUserCode());
            String postCode = YssContextFactory.getInstance().getLogInfo().getLoggingPostCode();
            // An empty post code is only logged as an error; the query still runs with it.
            if (postCode == null || postCode.equalsIgnoreCase("")) {
                this.logger.error("岗代码为空。");
            }
            pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCode, conn));
            rs = pstmt.executeQuery();
            ResultSetTools resultSetTools = new ResultSetTools(this.dbNameResolver,
                    new BasicDefineSqlBuilder());
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new BasicDefine());
            while (rs.next()) {
                BasicDefine basicDefine = resultSetTools.ResultToBeanGeneric(rs,
                        BasicDefine.class, props);
                if (!this.judgeDeployFileExists(basicDefine)) {
                    this.logger.log(basicDefine.getReportCode() + "接口配置文件不存在");
                    continue;
                }
                basicDefineList.add(basicDefine);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefineList;
    }
    
    /**
     * 查询部署的细节信息.
     * @param expCodes 接口code
     * @return List<BasicDefine>
     */
    public List<BasicDefine> queryDetailBasicDefine(List<String> expCodes) {
        List<BasicDefine> basicDefineList = null;
        // Returns null, not an empty list, for null or empty input, so callers need a null check.
        if (expCodes == null || expCodes.isEmpty()) {
            return null;
        }
        StringBuffer sql = new StringBuffer();
        sql.append("select A.* from t_r_trep_def_basic A ");
        // Unlike the no-argument overload there is no leaf or permission filter, only status and
        // the code list. Rows whose files or product lines are missing are dropped.
        sql.append(" where c_rep_status = 'TEMP_USABLE' ");
        sql.append(" AND C_REP_CODE in (select * from table(?))");
        sql.append(" order by A.c_rep_code");
        basicDefineList = new ArrayList<BasicDefine>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql.toString());
            String[] array = expCodes.toArray(new String[0]);
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
            rs = pstmt.executeQuery();
            ResultSetTools resultSetTools = new ResultSetTools(this.dbNameResolver,
                    new BasicDefineSqlBuilder());
            while (rs.next()) {
                BasicDefine basicDefine = (BasicDefine) resultSetTools.ResultToBean(rs,
                        BasicDefine.class);
                if (!this.judgeDeployFileExists(basicDefine)) {
                    this.logger.log(basicDefine.getReportCode() + "接口配置文件不存在");
                    continue;
                }
                basicDefineList.add(basicDefine);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefineList;
    }
    
    /**
     * 查询部署的细节信息.
     * @param expCodes 接口代码
     * @return List<BasicDefine>
     */
    public List<BasicDefine> queryDetailBasicDefineIgnoreStatus(List<String> expCodes) {
        List<BasicDefine> basicDefineList = null;
        if (expCodes == null || expCodes.isEmpty()) {
            return null;
        }
        StringBuffer sql = new StringBuffer();
        sql.append("select A.* from t_r_trep_def_basic A ");
        // Walks upward: starting at the given codes, each step goes from a row to the row whose
        // code equals its parent code, so ancestors are returned too. For C under P under [root],
        // asking for C yields C and P. nocycle stops a loop between codes, and status is not
        // filtered.
        sql.append(" start with ");
        sql.append(" a.C_REP_CODE in (select * from table(?))");
        sql.append(" connect by nocycle prior  a.c_rep_code_P = a.c_rep_code");
        sql.append(" order by A.c_rep_code");
        basicDefineList = new ArrayList<BasicDefine>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql.toString());
            String[] array = expCodes.toArray(new String[0]);
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
            rs = pstmt.executeQuery();
            ResultSetTools resultSetTools = new ResultSetTools(
                this.dbNameResolver, new BasicDefineSqlBuilder());
            while (rs.next()) {
                BasicDefine basicDefine = (BasicDefine) resultSetTools.
                                ResultToBean(rs, BasicDefine.class);
                // Usable or deployed rows with missing files are returned as TEMP_UNUSABLE in the
                // bean instead of being dropped; the table is not updated.
                if ((basicDefine.getReportMode().equalsIgnoreCase("TEMP_USABLE")
                     || basicDefine.getReportMode().equalsIgnoreCase("TEMP_DEPLOYED"))
                     && !this.judgeDeployFileExists(basicDefine)) {
                    basicDefine.setReportMode("TEMP_UNUSABLE");
                    basicDefine.setC_MODE_DESC("(接口配置文件不存在");
                }
                basicDefineList.add(basicDefine);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefineList;
    }

    /**
     * 查询报表代码与报表名称的对应关系.
     * @return HashMap<String,String>
     */
    public HashMap<String, String> getKeyConvertMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            List<String> paraNameList = new ArrayList<String>();
            // The empty name list asks the builder for its condition query with no parameters, and
            // nothing is bound. Each code maps to its name, and a repeated code keeps the last
            // name read.
            String sql = this.sqlbuilder.getQueryConditionSql(paraNameList);
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                map.put(rs.getString("C_REP_CODE"), rs.getString("C_REP_NAME"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return map;
    }

    /**
     * 根据报表代码查询基础定义.
     * @param codeStr String
     * @return BasePojo
     */
    public BasePojo getDataByCode(String codeStr) {
        BasicDefine basicDefine = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "select * from t_r_trep_def_basic where c_rep_code = ?";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, codeStr);
            rs = pstmt.executeQuery();
            ResultSetTools resultSetTools = new ResultSetTools(this.dbNameResolver,
                    new BasicDefineSqlBuilder());
            // Only the first matching row is mapped. null is returned when no row exists, and no
            // availability check is made.
            if (rs.next()) {
                basicDefine = (BasicDefine) resultSetTools.ResultToBean(rs, BasicDefine.class);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefine;
    }
    
    /**
     * 根据报表代码查询报表代码与报表名称的对应关系.
     *
     * @param listKey List<String>
     * @return HashMap<String,String>
     */
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
        HashMap<String, String> map = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Uses the same code-list query as findBasicDefineByReportCode but keeps only code and
            // name, with no availability check. A null list fails inside the try and surfaces as
            // DataAccessException.
            String[] keys = new String[listKey.size()];
            keys = listKey.toArray(keys);
            conn = this.loadNewConnection();
            String sql = ((BasicDefineSqlBuilder) this.sqlbuilder).getBasicDefineByReportCodeSQL();
            pstmt = conn.prepareStatement(sql);
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                map.put(rs.getString("C_REP_CODE"), rs.getString("C_REP_NAME"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return map;
    }
    
    /**
     * 根据报表代码查询基础定义，配置文件不存在时标记为不可用.
     *
     * @param reportCode String
     * @return BasicDefine
     */
    public BasicDefine queryBasicDefineByRepCode(String reportCode) {
        BasicDefine basicDefine = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "select * from t_r_trep_def_basic where c_rep_code = ?";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, reportCode);
            rs = pstmt.executeQuery();
            ResultSetTools resultSetTools = new ResultSetTools(this.dbNameResolver,
                    new BasicDefineSqlBuilder());
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new BasicDefine());
            // Every matching row is mapped and the last one is kept; the result is null when the
            // code is absent. Usable or deployed rows with missing files come back as
            // TEMP_UNUSABLE, in memory only.
            while (rs.next()) {
                basicDefine = resultSetTools.ResultToBeanGeneric(rs,
                        BasicDefine.class, props);
                if ((basicDefine.getReportMode().equalsIgnoreCase("TEMP_USABLE")
                        || basicDefine.getReportMode().equalsIgnoreCase("TEMP_DEPLOYED"))
                        && !this.judgeDeployFileExists(basicDefine)) {
                    basicDefine.setReportMode("TEMP_UNUSABLE");
                    basicDefine.setC_MODE_DESC("(接口配置文件不存在");
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return basicDefine;
    }
    /**
     * 修改描述字段.
     *
     * @param reportCode 导出接口配置代码
     * @param desc 描述
     * @return String
     */
    public String updateDesc(String reportCode, String desc) {
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        try {
            conn = this.loadNewConnection();
            // Updates every row with this code and returns a single space whether or not a row
            // matched. Failures become DataAccessException, and nothing is committed here.
            sql = "update T_R_TREP_DEF_BASIC set C_DESC = ? where C_REP_CODE = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, desc);
            pst.setString(2, reportCode);
            pst.executeUpdate();
        } catch (Exception ye) {
            throw new DataAccessException("修改数据失败", ye);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return " ";
    }
    
    /**
     * 根据报表代码查询接口名.
     *
     * @param array String[]
     * @return Map<String,String>
     */
    public Map<String, String> queryRepCodeMap(String[] array) {
        Map<String, String> reportMap = new HashMap<String, String>();        
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            sql = "select c_rep_code,c_rep_name from t_r_trep_def_basic "
                +"where c_rep_code in (select * from table(?)) ";
            pst = conn.prepareStatement(sql);
            
            // The array is bound as one parameter. Codes absent from the table are simply not in
            // the map. The result set is closed inside the try and again in finally.
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
           rs = pst.executeQuery();
           while (rs.next()) {
               reportMap.put(rs.getString("c_rep_code"), rs.getString("c_rep_name"));
           }
           this.closeResultSetFinal(rs);
        } catch (Exception ye) {
            throw new DataAccessException("查询失败", ye);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
            this.closeResultSetFinal(rs);
        }
        return reportMap;
    }
    /**
     * 修改导出频率.
     *
     * @param reportCode 导出接口配置代码
     * @param exportRate 频率
     * @return String
     */
    public String updateExportRate(String reportCode, String exportRate) {
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        try {
            conn = this.loadNewConnection();
            // Same pattern as updateDesc, for C_EXPORT_RATE: every row with the code changes, the
            // return is always a single space, and persistence depends on the connection's
            // auto-commit setting.
            sql = "update T_R_TREP_DEF_BASIC set C_EXPORT_RATE = ? where C_REP_CODE = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, exportRate);
            pst.setString(2, reportCode);
            pst.executeUpdate();
        } catch (Exception ye) {
            throw new DataAccessException("修改数据失败", ye);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return " ";
    }

    /**
     * 查询全部基础定义.
     * @return List<BasicDefine>
     */
    public List<BasicDefine> queryAllBasicDefine() {
        List<BasicDefine> pojoList = new ArrayList<BasicDefine>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = ""; // 查询的sql
        // Follows queryByConditionPage without paging, availability checks or product lines,
        // starting from an empty parameter map. The bind loop below reads its values from this
        // empty map.
        HashMap<String, Object> paraMap = new HashMap<String, Object>(); 
        ResultSetTools rsTools = null;
        Class<?> clazz = BasicDefine.class;
        try {
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
            List<String> paraNameList = this.getParaName(paraMap);
            conn = this.loadNewConnection();
            // The two-stage SQL here skips buildPagingSql, so every row comes back in one list
            // after getConvertKey.
            sql = this.sqlbuilder.getQueryConditionSql(paraNameList);
            sql = ((BasicDefineSqlBuilder)this.sqlbuilder)
                    .getQueryConditionSql(sql);
            pstmt = conn.prepareStatement(sql);
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }
            if (sql.indexOf("?") > -1) {
                int index = 1;
                for (String valueFieldName : paraNameList) {
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    // 数组参数以集合方式绑定
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index, OraDbTool.newInstance()
                                .sqlOverLongCondition(String.valueOf(paraMap
                                        .get(valueFieldName)), conn));
                    } else {
                        Object paraValue = paraMap.get(valueFieldName);
                        // 当属于日期类型的值的时候，应该转换为java.sql.Date再存储
                        if (paraValue instanceof Date) {
                            // 先转为java.sql.Date再存储
                            java.sql.Date dateValue = new java.sql.Date(
                                    ((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else {
                            pstmt.setObject(index, paraValue);
                        }
                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors((BasePojo) clazz.newInstance());
            // 处理一下多条数据返回
            while (rs.next()) {
                BasePojo t;
                t = setResultSet(rsTools, rs, clazz, props);
                this.getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add((BasicDefine) t);
            }
        } catch (Exception ex) {
            this.logger.log("查询失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }

        return pojoList;
    }

    /**
     * 修改为不可用.
     *
     * @param basePojo BasePojo
     */
    public void updateToUnuseable(BasePojo basePojo) {
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        // The cast throws ClassCastException for other types. The update targets every row with
        // the report code, not a single id, and nothing is committed here.
        BasicDefine basicDefine = (BasicDefine)basePojo;
        String reportCode = basicDefine.getReportCode();
        try {
            conn = this.loadNewConnection();
            sql = "update T_R_TREP_DEF_BASIC set C_REP_STATUS = 'TEMP_UNUSABLE' where C_REP_CODE = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.executeUpdate();
        } catch (Exception ye) {
            throw new DataAccessException("修改数据失败", ye);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        
    }
    /**
     * 部署数据库导出，根据配置创建目标表（如果不存在）或对现有表结构进行补全.
     * @param targetTable 目标表配置
     * @throws Exception 异常
     */
    private void createOrUpgradeTable(TargetTable targetTable) throws Exception {
        // The name is upper-cased once and reused for the existence checks and the staging name.
        // The column check reads the original name, but queryColumnInfo upper-cases it again.
        String tbName = targetTable.getName().toUpperCase();
        Connection conn = null;
        try {
            // Without a db link, a new connection comes from this DAO's pool. A named link is
            // looked up through IDbLinkDataService and a connection is taken from that link's
            // pool. An unknown link name fails with YssException before any DDL runs.
            if (StringUtil.IsNullOrEmpty(targetTable.getDbLink())) {
                conn = this.loadNewConnection();
            } else {
                IDbLinkDataService service = YssServiceFactory.
                        getInstance().createService(IDbLinkDataService.class);
                DbLink dbLink = service.getDataByCode(targetTable.getDbLink());
                if (dbLink == null) {
                    throw new YssException("未找到已设置的dbLink:" + targetTable.getDbLink());
                }
                conn = DbPoolFactory.getInstance(dbLink).getPool(dbLink.getC_CONN_CODE()).getConnection();
            }
            // A new table gets its create statement and its index. An existing table has its
            // columns patched one by one and its delete index checked. Nothing is ever dropped
            // except a mismatching delete index.
            if (!this.checkTableExist(tbName, conn)) { // 表不存在先创建
                String sql = this.defineSqlBuilder.getCreateTableSQL(targetTable, false);
                this.exeSQL(sql, conn);
                
                sql = this.defineSqlBuilder.getCreateIdxSQL(targetTable);
                this.exeSQL(sql, conn);
                
            } else { // 表存在则对字段和索引进行补充修改
                this.checkColumn(targetTable, conn);
                this.checkIndexInfo(targetTable, conn);
            }
            // The staging name replaces the first character with R: TABC becomes RABC. A
            // one-character name gives just R.
            String tmpTable = "R" + tbName.substring(1); // 创建临时表
            // The staging copy has every column nullable and gets no index. When it already
            // exists, only its columns are patched.
            TargetTable tmpTargetTable = this.getTempTable(targetTable, tmpTable);
            if (!this.checkTableExist(tmpTable, conn)) {
                String sql = this.defineSqlBuilder.getCreateTableSQL(tmpTargetTable, true);
                this.exeSQL(sql, conn);
                
            } else { // 表存在则对字段进行补充修改
                this.checkColumn(tmpTargetTable, conn);
            }        
        } catch (Exception e) {
            throw e;
        } finally {
            // Released through DbFun for both connection sources, on success and on failure.
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 添加默认（通用）字段.
     * @param targetTable TargetTable
     */
    private void addDefaultColumn(TargetTable targetTable) {
        // Appends C_USER VARCHAR2(30) and D_DATE DATE to the given table's own column list. The
        // passed configuration changes in place, and calling twice adds the pair twice.
        Column col = new Column();
        col.setName("C_USER");
        col.setType("VARCHAR2(30)");
        targetTable.getColumnList().add(col);
        col = new Column();
        col.setName("D_DATE");
        col.setType("DATE");
        targetTable.getColumnList().add(col);
    }
    
    /**
     * 根据目标表配置生成临时表配置，字段均允许为空.
     * @param commTb 目标表配置
     * @param tmpName 临时表名称
     * @return TargetTable
     */
    private TargetTable getTempTable(TargetTable commTb, String tmpName) {
        // Builds a separate configuration: only name and type are copied for each column and
        // nullable is forced to true. Default values and length figures of the source are not
        // carried over, and the source list is not changed.
        TargetTable t = new TargetTable();
        t.setName(tmpName);
        t.setColumnList(new ArrayList<>());
        for (Column column : commTb.getColumnList()) {
            Column tmpColumn = new Column();
            tmpColumn.setName(column.getName());
            tmpColumn.setType(column.getType());
            tmpColumn.setNullable("true");
            t.getColumnList().add(tmpColumn);
        }
        return t;
    }
    
    /**
     * Runs one statement on the caller's connection and always closes it. Exceptions pass through
     * unchanged.
     */
    private void exeSQL(String sql, Connection conn) throws Exception {
        PreparedStatement pst = null;;
        try {
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
        } catch (Exception e) {
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }
    
    /**
     * 检测表是否存在.
     * @param tableName 表名
     * @param conn conn
     * @return boolean
     */
    private boolean checkTableExist(String tableName, Connection conn) {
        boolean exist = false;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            // user_tables lists only tables owned by the connected schema, so a table reachable
            // only through another owner counts as absent. The name is upper-cased to match how
            // the dictionary stores it.
            pst = conn.prepareStatement("select 1 from user_tables where table_name = ? ");
            pst.setString(1, tableName.toUpperCase());
            rs = pst.executeQuery();
            if(rs.next()) {
                exist = true;
            }
        } catch (Exception e) {
            throw new DataAccessException("查询表是否存在失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return exist;
    }
    
    /**
     * 检查字段.
     * @param targetTable 表配置信息
     * @param conn conn
     * @throws Exception 异常
     */
    private void checkColumn(TargetTable targetTable, Connection conn) throws Exception {
        String tbName = targetTable.getName();
        List<Column> columnList = targetTable.getColumnList();
        // Columns present in the database but absent from the configuration are left alone. Each
        // configured column is matched by its upper-cased name against the dictionary map.
        Map<String, Column> colMapInDb = this.queryColumnInfo(targetTable.getName(), conn);
        for (Column column : columnList) {
            column.setType(column.getType());
            String name = column.getName().toUpperCase();
            // A column not found in the table is added with the builder's add-column statement on
            // the configured table name.
            if (!colMapInDb.containsKey(name)) { // 添加缺失的字段
                String sql = this.defineSqlBuilder.buildAddColumnSQL(column, targetTable.getName());
                this.exeSQL(sql, conn);
            } else { // 字段已存在则比较类型、默认值和可空性
                StringBuffer buf = new StringBuffer();
                Column colInDb = colMapInDb.get(name);
                // Everything from the first ( to the last ) is removed before the types are
                // compared: VARCHAR2(30) becomes VARCHAR2 and NUMBER(18,4) becomes NUMBER. Size
                // differences are then judged through length, precision and scale.
                String pureType = column.getType().trim().replaceAll("\\([\\S\\s]+\\)", "");
                String pureTypeInDb = colInDb.getType().replaceAll("\\([\\S\\s]+\\)", "");
                if (pureType.equalsIgnoreCase(pureTypeInDb) && colInDb.getDataLength() == column.getDataLength()
                        && colInDb.getDataPrecision() == column.getDataPrecision() 
                        && colInDb.getDataScale() == column.getDataScale()) {
                    // Null or blank defaults on either side become the text null, so two absent
                    // defaults compare equal. The ALTER then appends the configured default
                    // exactly as given, and a null string appends as null.
                    String dbDefaultValue = colInDb.getDefaultValue();
                    if (dbDefaultValue == null || "".equalsIgnoreCase(dbDefaultValue.trim())) {
                        dbDefaultValue = "null";
                    }
                    String defaultValue = column.getDefaultValue();
                    if (defaultValue == null || "".equalsIgnoreCase(defaultValue)) {
                        defaultValue = "null";
                    }
                    if (!defaultValue.equalsIgnoreCase(dbDefaultValue)) {
                        buf.append("alter table ").append(tbName).append(" modify ").append(name);
                        buf.append(" default ").append(column.getDefaultValue());
                        // Nullability is added only when it differs: a configured false adds not
                        // null, and any other configured value, null included, adds null. Example:
                        // same type and defaults, database nullable, configuration false gives
                        // alter table T modify C not null.
                        if (!colInDb.getNullable().equalsIgnoreCase(column.getNullable())) {
                            if ("false".equalsIgnoreCase(column.getNullable())) {
                                buf.append(" not null");
                            } else {
                                buf.append(" null ");
                            }
                        } 
                    } else if (!colInDb.getNullable().equalsIgnoreCase(column.getNullable())) {
                        buf.append("alter table ").append(tbName).append(" modify ").append(name);
                        if ("false".equalsIgnoreCase(column.getNullable())) {
                            buf.append(" not null");
                        } else {
                            buf.append(" null ");
                        }
                    }
                } else {
                    // A type or size mismatch always emits a modify with the full configured type.
                    // The default and nullability parts are then added under the same rules as
                    // above, using the normalized default text.
                    buf.append("alter table ").append(tbName).append(" modify ").append(name).
                        append(" ").append(column.getType());
                    String dbDefaultValue = colInDb.getDefaultValue();
                    if (dbDefaultValue == null || "".equalsIgnoreCase(dbDefaultValue.trim())) {
                        dbDefaultValue = "null";
                    }
                    String defaultValue = column.getDefaultValue();
                    if (defaultValue == null || "".equalsIgnoreCase(defaultValue)) {
                        defaultValue = "null";
                    }
                    if (!defaultValue.equalsIgnoreCase(dbDefaultValue)) {
                        buf.append(" default ").append(defaultValue);
                        if (!colInDb.getNullable().equalsIgnoreCase(column.getNullable())) {
                            if ("false".equalsIgnoreCase(column.getNullable())) {
                                buf.append(" not null");
                            } else {
                                buf.append(" null ");
                            }
                        } 
                    } else if (!colInDb.getNullable().equalsIgnoreCase(column.getNullable())) {
                        if ("false".equalsIgnoreCase(column.getNullable())) {
                            buf.append(" not null");
                        } else {
                            buf.append(" null ");
                        }
                    }
                }
                // At most one ALTER runs per column, and only when some difference was found.
                if (buf.length() > 0) {
                    this.exeSQL(buf.toString(), conn);
                }
            }
        }
    }
    
    /**
     * 查询表的字段信息.
     * @param tableName 表名
     * @param conn conn
     * @return Map<String, Column>
     */
    private Map<String, Column> queryColumnInfo(String tableName, Connection conn) {
        Map<String, Column> colMap = new HashMap<>();
        ResultSet rs = null;
        PreparedStatement pst = null;
        try {
            String sql = this.defineSqlBuilder.queryColumnInfoByTableName();
            pst = conn.prepareStatement(sql);
            pst.setString(1, tableName.toUpperCase());
            rs = pst.executeQuery();
            while (rs.next()) {
                // Keys are column names exactly as the dictionary returns them. getInt gives 0 for
                // a null precision or scale, so those compare as 0. Nullable Y maps to true;
                // anything else maps to false.
                String colName = rs.getString("COLUMN_NAME");
                Column column = new Column();
                column.setName(colName);
                column.setType(rs.getString("DATA_TYPE"));
                column.setDataLength(rs.getInt("DATA_LENGTH"));
                column.setDataPrecision(rs.getInt("DATA_PRECISION"));
                column.setDataScale(rs.getInt("DATA_SCALE"));
                column.setDefaultValue(rs.getString("DATA_DEFAULT"));
                String nullable = rs.getString("NULLABLE");
                if ("Y".equalsIgnoreCase(nullable)) {
                    column.setNullable("true");
                } else {
                    column.setNullable("false");
                }
                colMap.put(colName, column);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return colMap;
    }
    
    /**
     * 检查索引.
     * @param targetTable 表配置
     * @param conn conn
     * @throws Exception 异常
     */
    private void checkIndexInfo(TargetTable targetTable, Connection conn) throws Exception {
        String tableName = targetTable.getName().toUpperCase();
        // The configured delete fields, with spaces removed, are compared without regard to case
        // against the index's comma-joined columns: a delete field of A, B becomes A,B.
        String delFields = targetTable.getDelField().replace(" ", "").replaceAll(" ", "");
        // The expected index name is IDX_DEL plus the table name without its first character: TABC
        // gives IDX_DELABC.
        String stdIdxName = "IDX_DEL" + tableName.substring(1);
        Map<String, IndexInfo> idxMap = this.queryIndexInfoByTbName(tableName, conn);
        if (idxMap != null) {
            if (idxMap.containsKey(stdIdxName)) {
                IndexInfo info = idxMap.get(stdIdxName);
                // An index of that name with a different column list is dropped and recreated; an
                // absent one is created; a matching one is left as it is. Other indexes on the
                // table are not touched.
                if (! info.getColumns().equalsIgnoreCase(delFields)) {
                    this.exeSQL("drop index " + stdIdxName, conn);
                    this.exeSQL(this.defineSqlBuilder.getCreateIdxSQL(targetTable), conn);
                }
            } else {
                this.exeSQL(this.defineSqlBuilder.getCreateIdxSQL(targetTable), conn);
            }
        } else {
            this.exeSQL(this.defineSqlBuilder.getCreateIdxSQL(targetTable), conn);
        }
    }
    
    /**
     * 查询表的索引信息.
     * @param tableName 表名
     * @param conn conn
     * @return Map<String, IndexInfo>
     */
    private Map<String, IndexInfo> queryIndexInfoByTbName(String tableName, Connection conn) {
        Map<String, IndexInfo> map = new HashMap<>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            String sql = this.defineSqlBuilder.queryIndexInfoByTableSQL();
            pst = conn.prepareStatement(sql);
            // The name is bound as passed; checkIndexInfo upper-cases it first.
            pst.setString(1, tableName);
            rs = pst.executeQuery();
            while (rs.next()) {
                String indexName = rs.getString("index_name");
                String uniquType = rs.getString("uniqueness");
                String columnName = rs.getString("column_name");
                int position = rs.getInt("column_position");
                // 同一索引的多个列累积到同一个IndexInfo中
                if (!map.containsKey(indexName)) {
                    IndexInfo info = new IndexInfo();
                    info.setTableName(tableName);
                    info.setName(indexName);
                    // UNIQUE in any case gives type Unique, and anything else gives Normal. The
                    // type is fixed by the first row seen for each index.
                    if ("UNIQUE".equalsIgnoreCase(uniquType)) {
                        info.setType("Unique");
                    } else {
                        info.setType("Normal");
                    }
                    map.put(indexName, info);
                }
                map.get(indexName).getColunmList().add(new IndexColumnInfo(columnName, position));
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
        }
        return map;
    }
    
    /**
     * 索引信息.
     */
    class IndexInfo {
        private String tableName = "";
        private String name;
        /**
         * Explicit column text. While it is null or empty, getColumns builds the text from
         * colunmList instead.
         */
        private String columns;
        /**
         * Columns of the index with their positions, filled row by row by queryIndexInfoByTbName
         * or replaced by setColumns.
         */
        private List<IndexColumnInfo> colunmList = new ArrayList<>();
        public List<IndexColumnInfo> getColunmList() {
            return colunmList;
        }
        /**
         * Starts as lower-case normal, while queryIndexInfoByTbName sets Unique or Normal.
         */
        private String type = "normal";;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getColumns() {
            // Sorts colunmList in place by position, then joins the names with commas and no
            // trailing comma: positions 2:B and 1:A give A,B. The built text is not stored, so
            // each call sorts and joins again.
            if (StringUtil.IsNullOrEmpty(this.columns)) {
                Collections.sort(this.colunmList);
                StringBuffer buf = new StringBuffer();
                int length = this.colunmList.size();
                for (IndexColumnInfo indexColumnInfo : this.colunmList) {
                    if (--length > 0) {
                        buf.append(indexColumnInfo.getColumnName()).append(",");
                    } else {
                        buf.append(indexColumnInfo.getColumnName());
                    }
                }
                return buf.toString();
            } 
            return this.columns;
        }
        public void setColumns(String columns) {
            this.columns = columns;
            // Replaces the list with one entry per comma-separated name, numbered 1, 2 and onward
            // in the given order. A null argument throws NullPointerException at split, after the
            // field has already been set.
            String[] array = columns.split(",");
            int index = 1;
            this.colunmList.clear();
            for (String string : array) {
                IndexColumnInfo info = new IndexColumnInfo();
                info.setColumnName(string);
                info.setPosition(index++);
                this.colunmList.add(info);
            }
        }
        public String getType() {
            // A null type reads as an empty string.
            return this.type == null ? "" : this.type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getTableName() {
            return tableName;
        }
        public void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }
    
    /**
     * 索引列信息.
     */
    class IndexColumnInfo implements Comparable<IndexColumnInfo> {
        
        private String columnName = "";
        /**
         * The column's position within the index, as read from the dictionary query; compareTo
         * sorts by it.
         */
        private int position;
        
        public IndexColumnInfo() {
        }
        public IndexColumnInfo(String name, int position) {
            this.columnName = name;
            this.position =  position;
        }
        
        public int getPosition() {
            return position;
        }
        public void setPosition(int position) {
            this.position = position;
        }
        public String getColumnName() {
            return columnName;
        }
        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }
        @Override
        public int compareTo(IndexColumnInfo o) {
            // Ascending by position, computed as a plain difference of the two positions.
            return this.position - o.position;
        }
    }

    /**
     * 获取输出的文件名称.
     * @param c_catalog_code 分类树编码
     * @param c_page_name 树节点
     * @param c_report_code 接口编码
     * @param portCodes 接口终端ID
     * @return 输出的文件名称列表
     * @throws DataAccessException e
     */
    public HashMap<String,String> getFileInfo(String c_catalog_code, String c_page_name,
            String c_report_code, List<String> portCodes) throws DataAccessException {
        HashMap<String,String> result = new HashMap<>();
        StringBuffer sqlBuf = new StringBuffer();
        // 查询接口终端对应的文件名、文件夹和导出路径
        sqlBuf.append("  select a.C_IDEN,a.C_REPORT_CODE,a.C_PORT_CODE,a.C_PORT_NAME,a.C_PORT_TYPE,"
                + "a.c_catalog_code,a.c_page_name,a.C_STATE,a.C_DV_DATE_TYPE, ");
        // A port's own actual filename is used first. When it is null or only blanks, the
        // definition's C_FILE_NAME from the left join is used, which is null when no definition
        // row matches.
        sqlBuf.append(" (case when a.C_ACTUAL_FILENAME is null or trim(a.C_ACTUAL_FILENAME) is null "
        		+ "then b.C_FILE_NAME else a.C_ACTUAL_FILENAME end) as c_actual_filename"
        		+ ",a.C_EXPORT_BASE_DAY,a.C_FOLDER_NAME,a.C_EXP_PATH ");
        sqlBuf.append(" FROM t_r_trep_def_if_port a left join T_R_TREP_DEF_BASIC b on "
        		+ "a.c_report_code = b.c_rep_code ");
        // Bind order: port code array, catalog code, page name, report code. portCodes must be
        // non-null because it is turned into an array before binding.
        sqlBuf.append(" where a.c_Port_Code in (select * from table(?)) AND a.c_catalog_code = ? ");
        sqlBuf.append(" AND a.c_page_name  = ? AND a.c_report_code = ?");
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sqlBuf.toString());
            pst.setArray(1, OraDbTool.newInstance().
            		sqlOverLongCondition(portCodes.toArray(new String[portCodes.size()]), conn));
            pst.setString(2, c_catalog_code);
            pst.setString(3, c_page_name);
            pst.setString(4, c_report_code);
            rs = pst.executeQuery();
            while (rs.next()) {
                String fileName = rs.getString("c_actual_filename");
                String folder_name = rs.getString("C_FOLDER_NAME");
                String file_path = rs.getString("C_EXP_PATH");
                String portcode = rs.getString("C_PORT_CODE");
                // The value joins filename, folder and path with commas; a null part appears as
                // the text null. A port returned twice keeps the last row.
                result.put(portcode, fileName + "," + folder_name +  "," + file_path);
            }
        } catch (Exception e) {
            this.logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);
        }
        return result;
    }
    
    /**
     * 查询接口终端配置的文件名和导出路径.
     * @param c_catalog_code 分类树编码
     * @param c_page_name 树节点
     * @param c_report_code 接口编码
     * @param portCodes 接口终端ID
     * @return 终端代码与"文件名,导出路径"的对应关系
     * @throws DataAccessException e
     */
    public HashMap<String,String> isFileName(String c_catalog_code, String c_page_name, 
    		String c_report_code, String portCodes) throws DataAccessException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sqlBuf = new StringBuffer();
        HashMap<String,String> map = new HashMap<>();
        try {
            conn = this.loadNewConnection();
            // 查询接口终端对应的文件名和导出路径
            sqlBuf.append("  select a.C_IDEN,a.C_REPORT_CODE,a.C_PORT_CODE,a.C_PORT_NAME,a.C_PORT_TYPE,"
            		+ "a.c_catalog_code,a.c_page_name,a.C_STATE,a.C_DV_DATE_TYPE, ");
            sqlBuf.append(" (case when a.C_ACTUAL_FILENAME is null or trim(a.C_ACTUAL_FILENAME) is null "
            		+ "then b.C_FILE_NAME else a.C_ACTUAL_FILENAME end) as c_actual_filename,"
            		+ "a.C_EXPORT_BASE_DAY,a.C_EXP_PATH ");
            sqlBuf.append(" FROM t_r_trep_def_if_port a left join T_R_TREP_DEF_BASIC b on "
            		+ "a.c_report_code = b.c_rep_code ");
            // Same lookup as getFileInfo for a single port code, without the folder column.
            sqlBuf.append(" where a.c_Port_Code = ? AND a.c_catalog_code = ? ");
            sqlBuf.append(" AND a.c_page_name  = ? AND a.c_report_code = ?");
            String sql = sqlBuf.toString();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, portCodes);
            pstmt.setString(2, c_catalog_code);
            pstmt.setString(3, c_page_name);
            pstmt.setString(4, c_report_code);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String fileName = rs.getString("c_actual_filename");
                String file_path = rs.getString("C_EXP_PATH");
                String portcode = rs.getString("C_PORT_CODE");
                // The value is filename and path joined by a comma, keyed by the port code.
                map.put(portcode, fileName + "," + file_path);
            }
        } catch (Exception ex) {
            // Errors are logged at info level and the map collected so far is returned. A failure
            // therefore shows up as fewer or no entries rather than as an exception.
            this.logger.info(ex.getMessage(), ex);
            return map;
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pstmt);
        }
        return map;
    }
}
