/*
 * Writes a monitoring index's configuration into several tables and reads it back into a
 * MonitorIndexConfigWrapper. initMonitorIndexConfig deletes the index's existing rows and then
 * runs the inner saver's inserts in a fixed order on one connection with auto-commit off,
 * committing once at the end. getConfigByIndexCode rebuilds a wrapper section by section through
 * the inner reader on one fresh connection, and getDataByTimestamp calls it once per matching
 * index row. saveParamsDefValue replaces the parameter value rows, taking labels from the
 * MONITORINDEX cache. All SQL text comes from the shared sqlBuilder field, and multi-valued
 * columns are stored joined with "@" and split on "@" when read.
 */
package com.brabelor.fast.monitor.service.crud.index.dao;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexDsType;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamInputType;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4DataSource;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Linkage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Param;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplate;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplateAndValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Schedul;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4View;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Index2Db;
import com.brabelor.fast.doctor.server.support.monitor.service.param.IMonitorIndexParamDataService;
import com.brabelor.fast.monitor.cache.MonitorIndexConfigCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.MapUtils;

/**
 * 
 * <p>描述: 监控指标配置用DAO
 */
public class MonitorIndexDao extends GeneralDao
{
    /**
     * The same builder object handed to the superclass, held under its monitor-specific type so
     * that both inner classes can call the monitor SQL methods on it directly.
     */
    private MonitorIndexSqlBuilder sqlBuilder;
    private final Logger logger = LogManager.getLogger(MonitorIndexDao.class);
    
    /**
     * 构造函数
     * @param pool 数据库连接池类
     * @param builder SQL构建器实例
     */
    public MonitorIndexDao(DbPool pool, SQLBuilder builder)
    {
        super(pool, builder);
        // The cast makes a MonitorIndexSqlBuilder a precondition; any other SQLBuilder throws
        // ClassCastException here, after the superclass has already been constructed.
        this.sqlBuilder = (MonitorIndexSqlBuilder) builder;
    }
    
    /**
     * A non-static inner class, so it reads the enclosing DAO's sqlBuilder and inherited helpers
     * such as getSequenceNextNumber. Each save method prepares and closes its own statement on the
     * shared connection but does not commit or release it; initMonitorIndexConfig owns the
     * transaction. Every failure is wrapped in a DataAccessException whose message includes the
     * config's string form.
     */
    class MonitorIndexDao_InitSaver
    {
        /**
         * Shared by every save method and by the sequence lookups, so all inserted rows and their
         * ids belong to the caller's single transaction.
         */
        final Connection conn;
        final MonitorIndexConfigWrapper cfg;
        MonitorIndexDao_InitSaver(Connection conn , MonitorIndexConfigWrapper cfg)
        {
            this.conn = conn;
            this.cfg = cfg;
        }
        /**
         * Inserts exactly one base row for the index. The view type column is read from the view
         * config, so this step needs a non-null view config with a non-null view type; a missing
         * one raises NullPointerException inside the try and surfaces as a DataAccessException,
         * whereas saveView tolerates a null view type.
         */
        void saveIndex()
        {
            String insertIndexSql = sqlBuilder.buildMonitorIndexConfigInsertSql4Index();
            PreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(insertIndexSql);
                MonitorIndexConfig idxCfg = cfg.getIndexCfg();
                MonitorIndexConfig4View viewCfg = cfg.getViewCfg();
                // Every row across the save methods gets its key from a named sequence, read on
                // the same connection at the moment the row is bound.
                ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_INDEX")));
                ps.setString(2, idxCfg.getIndexCode());
                ps.setString(3, idxCfg.getIndexName());
                ps.setString(4, viewCfg.getViewType().toString());
                ps.setString(5, idxCfg.getAppName());
                ps.setString(6, idxCfg.getFileName());
                ps.setInt(7, idxCfg.getAnalyzerDataClearPeriod());
                ps.setInt(8, idxCfg.getArchiveDataClearPeriod());
                // Creator and modifier are fixed to "system", and both timestamps are stored as
                // text in the "yyyy-MM-dd HH:mm:ss" pattern rather than as SQL date values.
                ps.setString(9, "system");
                ps.setString(10, DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                ps.setString(11, "system");
                ps.setString(12, DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                ps.executeUpdate();
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-指标基本信息出错--->" + cfg, ex);
            }
            finally
            {
                closeStatementFinal(ps);
            }
        }
        
        /**
         * Adds one batched row per data source in list order. An empty list runs an empty batch
         * and inserts nothing; a null list raises NullPointerException, which is wrapped like any
         * other failure.
         */
        void saveDs()
        {
            String insertDsSql = sqlBuilder.buildMonitorIndexConfigInsertSql4Ds();
            PreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(insertDsSql);
                List<MonitorIndexConfig4DataSource> dataSources  = cfg.getDataSourceCfg();
                for (MonitorIndexConfig4DataSource ds : dataSources)
                {
                    ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_INDEX_DS")));
                    ps.setString(2, ds.getIndexCode());
                    ps.setString(3, ds.getCode());
                    ps.setString(4, ds.getType().toString());
                    ps.setString(5, ds.getDbSetting());
                    ps.setString(6, ds.getSql());
                    ps.setString(7, ds.getDataProviderClass());
                    // The monitor type column is filled only for ANALYZER_DATA sources and left
                    // null for every other type; the reader parses it back only when it is
                    // non-null.
                    if(IndexDsType.ANALYZER_DATA.equals(ds.getType())){
                        ps.setString(8, ds.getMonitorType().toString());
                    }else{
                        ps.setString(8, null);
                    }
                    ps.addBatch();
                }
                ps.executeBatch();
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-数据源信息出错--->" + cfg, ex);
            }
            finally
            {
                closeStatementFinal(ps);
            }
        }
        
        /**
         * Inserts the single view row only when a view type is set; otherwise the statement is
         * prepared and closed without being executed.
         */
        void saveView()
        {
            String insertViewSql = sqlBuilder.buildMonitorIndexConfigInsertSql4View();
            PreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(insertViewSql);
                MonitorIndexConfig4View viewCfg = cfg.getViewCfg();
                if(viewCfg.getViewType()!=null){
                    ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_INDEX_VIEW")));
                    ps.setString(2, viewCfg.getIndexCode());
                    ps.setString(3, viewCfg.getImplClass());
                    ps.setString(4, viewCfg.getViewType().toString());
                    ps.executeUpdate();
                }
                
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-展示信息出错--->" + cfg, ex);
            }
            finally
            {
                closeStatementFinal(ps);
            }
        }
        
        /**
         * 如果默认值、或者选项值的key是_all_ 需要特殊处理，替换为全部选项的key
         */
        private String handlerDefaultValue4All(String defaultValuesStr, MonitorIndexConfig4ParamTemplate paramTemplate)throws Exception
        {
            // Returns "" unless the input equals "_all_" in any case. The static option keys are
            // used first; only when there are none is the data provider class instantiated by name
            // and asked for its keys. Keys are joined in the map's iteration order, so options
            // {x=X, y=Y} yield "x@y"; when neither source yields keys the result stays "", not
            // null.
            String result = "";
            if ("_all_".equalsIgnoreCase(defaultValuesStr))
            {
                if (!MapUtils.isEmpty(paramTemplate.getInputValues()))
                {
                    result = StringUtil.join(paramTemplate.getInputValues().keySet(), "@");
                }
                else
                {
                    if (!StringUtil.IsNullOrEmpty(paramTemplate.getDataProviderClass()))
                    {
                        // A fresh provider service is created from the configured class name on
                        // every call, once per "_all_" value being expanded.
                        IMonitorIndexParamDataService dataService = YssServiceFactory.getInstance()
                            .createServiceByImplClass(IMonitorIndexParamDataService.class,
                            paramTemplate.getDataProviderClass());
                        Map<String, String> paramDatas = dataService.getParamData(paramTemplate.getIndexCode(),
                            paramTemplate.getKey());
                        if (!MapUtils.isEmpty(paramDatas))
                        {
                            result = StringUtil.join(paramDatas.keySet(), "@");
                        }
                    }
                }
            }
            return result;
        }
        
        /**
         * Stores analyzer templates first and view templates after them, as one batch with one row
         * per template. Each row uses the template's own index code and type, not the wrapper's
         * index code. Either list may be null and is then skipped.
         */
        void saveParam_T()
        {
            String insertParamSql_T = sqlBuilder.buildMonitorIndexConfigInsertSql4Param_T();
            PreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(insertParamSql_T);
                MonitorIndexConfig4Param param = cfg.getParamsCfg();
                List<MonitorIndexConfig4ParamTemplate> templateAnalyzer = param.getAnalyzerParamTemplateCfg();
                List<MonitorIndexConfig4ParamTemplate> templateView = param.getViewParamTemplateCfg();
                List<MonitorIndexConfig4ParamTemplate> allTemplates = new ArrayList<>();
                if (null != templateAnalyzer)
                {
                    allTemplates.addAll(templateAnalyzer);
                }
                if (null != templateView)
                {
                    allTemplates.addAll(templateView);
                }
                for (MonitorIndexConfig4ParamTemplate paramTemplate : allTemplates)
                {
                    ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_INDEX_PARAMS_T")));
                    ps.setString(2, paramTemplate.getIndexCode());
                    ps.setString(3, paramTemplate.getType().toString());
                    ps.setString(4, paramTemplate.getKey());
                    ps.setString(5, paramTemplate.getLabelName());
                    ps.setString(6, paramTemplate.getInputType().toString());
                    // The operation map is flattened into two parallel "@"-joined strings in map
                    // order with the trailing "@" trimmed, so {eq=Equal, gt=Greater} becomes
                    // "eq@gt" and "Equal@Greater". The reader splits both and pairs them by
                    // position, so keys and names must not contain "@". An empty map stores "" in
                    // both columns.
                    String operationKeys = "";
                    String operationNames = "";
                    LinkedHashMap<String, String> operations = paramTemplate.getOperations();
                    // getOperations must be non-null; an empty map is allowed.
                    for (Entry<String, String> operation : operations.entrySet())
                    {
                        operationKeys += operation.getKey() + "@";
                        operationNames += operation.getValue() + "@";
                    }
                    if (operationKeys.endsWith("@"))
                    {
                        operationKeys = operationKeys.substring(0, operationKeys.length() - 1);
                    }
                    if (operationNames.endsWith("@"))
                    {
                        operationNames = operationNames.substring(0, operationNames.length() - 1);
                    }
                    ps.setString(7, operationKeys);
                    ps.setString(8, operationNames);
                    // The option map is stored as JSON and left null when it is empty, which the
                    // reader turns back into an empty map.
                    if (null != paramTemplate.getInputValues() && !paramTemplate.getInputValues().isEmpty())
                    {
                        ps.setString(9, DoctorJsonUtil.toString(paramTemplate.getInputValues()));
                    }
                    else
                    {
                        ps.setString(9, null);
                    }
                    if (!StringUtil.IsNullOrEmpty(paramTemplate.getDataProviderClass()))
                    {
                        ps.setString(10, paramTemplate.getDataProviderClass());
                    }
                    else
                    {
                        ps.setString(10, null);
                    }
                    if (!StringUtil.IsNullOrEmpty(paramTemplate.getDefaultOperation()))
                    {
                        ps.setString(11, paramTemplate.getDefaultOperation());
                    }
                    else
                    {
                        ps.setString(11, null);
                    }
                    // Default values are joined with "@", so ["a","b"] is stored as "a@b". A list
                    // that joins to exactly "_all_" is expanded at save time to the current option
                    // keys, so ["_ALL_"] with options {x, y} becomes "x@y"; later changes to the
                    // options are not reflected in the stored value.
                    List<String> defalutValues = paramTemplate.getDefaultValue();
                    if (null != defalutValues && !defalutValues.isEmpty())
                    {
                        String defaultValuesStr = StringUtil.join(defalutValues, "@");
                        if ("_all_".equalsIgnoreCase(defaultValuesStr))
                        {
                            defaultValuesStr = handlerDefaultValue4All(defaultValuesStr, paramTemplate);
                        }
                        ps.setString(12, defaultValuesStr);
                    }
                    else
                    {
                        ps.setString(12, null);
                    }
                    // Booleans are stored as the text "true" or "false"; the reader compares with
                    // "true" case-insensitively.
                    ps.setString(13, String.valueOf(paramTemplate.isRequired()));
                    ps.setString(14, String.valueOf(paramTemplate.isEditAble()));
                    ps.setString(15, paramTemplate.getDescribe());
                    ps.addBatch();
                }
                ps.executeBatch();
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-参数模板信息出错--->" + cfg, ex);
            }
            finally
            {
                closeStatementFinal(ps);
            }
        }
        
        /**
         * Inserts a value row only for (index code, key) pairs that have none yet, checked by one
         * count query per parameter. delMonitorIndexConfig does not clear the value table, so
         * values already stored, including those written by saveParamsDefValue, survive a
         * re-initialisation and only missing parameters get their configured value.
         */
        void saveParam_V()
        {
            // 如果参数值的配置为空，直接返回
            MonitorIndexConfig4Param paramCfg = cfg.getParamsCfg();
            if (paramCfg == null)
            {
                return;
            }
            String insertParamSql_V = sqlBuilder.buildMonitorIndexConfigInsertSql4Param_V();
            String countParamSql_V = sqlBuilder.buildMonitorIndexConfigCountSql4Param_V();
            PreparedStatement ps = null;
            PreparedStatement psCount = null;
            ResultSet rsCount = null;
            try
            {
                ps = conn.prepareStatement(insertParamSql_V);
                psCount = conn.prepareStatement(countParamSql_V);
                LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> analyzerParams = paramCfg.getAnalyzerParams();
                LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> viewParams = paramCfg.getViewParams();
                // Analyzer entries go in first and view entries second; a view entry whose
                // template key equals an analyzer one replaces that entry's value while keeping
                // its original position.
                LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> allParams = new LinkedHashMap<>();
                if (null != analyzerParams)
                {
                    allParams.putAll(analyzerParams);
                }
                if (null != viewParams)
                {
                    allParams.putAll(viewParams);
                }
                for (Map.Entry<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> param : allParams.entrySet())
                {
                    MonitorIndexConfig4ParamValue pv = param.getValue();
                    MonitorIndexConfig4ParamTemplate pk = param.getKey();
                    psCount.setString(1, pv.getIndexCode());
                    psCount.setString(2, pv.getKey());
                    // The count query is expected to return exactly one row with a column aliased
                    // C; with no row, getInt throws and the whole initialisation fails.
                    rsCount = psCount.executeQuery();
                    rsCount.next();
                    int paramCount = rsCount.getInt("C");
                    if (paramCount == 0)
                    {
                        ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_INDEX_PARAMS_V")));
                        ps.setString(2, pv.getIndexCode());
                        ps.setString(3, pv.getKey());
                        ps.setString(4, pv.getName());
                        if (!StringUtil.IsNullOrEmpty(pv.getOperation()))
                        {
                            ps.setString(5, pv.getOperation());
                        }
                        else
                        {
                            ps.setString(5, null);
                        }
                        List<String> values = pv.getValue();
                        if (null != values && !values.isEmpty())
                        {
                            String defaultValuesStr = StringUtil.join(values, "@");
                            // The same "_all_" expansion as for templates, resolved against this
                            // value's own template, so the stored value lists concrete option
                            // keys.
                            if ("_all_".equalsIgnoreCase(defaultValuesStr))
                            {
                                defaultValuesStr = handlerDefaultValue4All(defaultValuesStr, pk);
                            }
                            ps.setString(6, defaultValuesStr);
                        }
                        else
                        {
                            ps.setString(6, null);
                        }
                        ps.addBatch();
                    }
                }
                // When every parameter already has a value row, this runs an empty batch and
                // inserts nothing.
                ps.executeBatch();
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-参数值出错--->" + cfg, ex);
            }
            finally
            {
                closeResultSetFinal(rsCount);
                closeStatementFinal(ps);
                closeStatementFinal(psCount);
            }
        }
        
        /**
         * Each map entry's key supplies the monitor type column for every analyzer in its list,
         * while the code, name, class, index code and API level come from the analyzer itself. A
         * null or empty map returns before any statement is prepared.
         */
        void saveAnalyzer()
        {
            Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzerCfgs = cfg.getAnalyzerCfg();
            if (analyzerCfgs == null || analyzerCfgs.isEmpty())
            {
                return;
            }
            String insertAnalyzerSql = sqlBuilder.buildMonitorIndexConfigInsertSql4Analyzer();
            PreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(insertAnalyzerSql);
                Set<Entry<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>>> set = analyzerCfgs.entrySet();
                for (Iterator<Entry<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>>> it = set.iterator(); it.hasNext();)
                {
                    Entry<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzerCfg = it.next();
                    MonitorType type = analyzerCfg.getKey().getType();
                    List<MonitorIndexConfig4Analyzer> analyzers = analyzerCfg.getValue();
                    for (MonitorIndexConfig4Analyzer analyzer : analyzers)
                    {
                        ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_ANALYZER_CFG")));
                        ps.setString(2, type.toString());
                        ps.setString(3, analyzer.getCode());
                        ps.setString(4, analyzer.getName());
                        ps.setString(5, analyzer.getImplClass());
                        ps.setString(6, analyzer.getIndexCode());
                        ps.setString(7, analyzer.getApiLevel().toString());
                        ps.addBatch();
                    }
                }
                ps.executeBatch();
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-分析器出错--->" + cfg, ex);
            }
            finally
            {
                closeStatementFinal(ps);
            }
        }
        
        /**
         * Inserts at most one schedule row and skips the step entirely when there is no schedule
         * config or its implementation class is null or empty.
         */
        void saveSchedule()
        {
            String insertScheduleSql = sqlBuilder.buildMonitorIndexConfigInsertSql4Schedule();
            MonitorIndexConfig4Schedul schedulCfg = cfg.getSchedulCfg();
            if (schedulCfg == null || StringUtil.IsNullOrEmpty(schedulCfg.getImplClass()))
            {
                return;
            }
            PreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(insertScheduleSql);
                ps.setString(1, getSequenceNextNumber(conn, getSequanceName("T_S_MT_SCHEDULE_CFG")));
                ps.setString(2, schedulCfg.getIndexCode());
                ps.setString(3, schedulCfg.getImplClass());
                ps.setString(4, schedulCfg.getCode());
                ps.setString(5, schedulCfg.getName());
                // The cycle is written as a long number of milliseconds; the reader loads it back
                // with getLong into setSchedulCycleMs.
                ps.setLong(6, schedulCfg.getSchedulCycleMs());
                ps.executeUpdate();
            }
            catch (Exception ex)
            {
                throw new DataAccessException("监控指标数据初始化-后台作业出错--->" + cfg, ex);
            }
            finally
            {
                closeStatementFinal(ps);
            }
        }
    }
    
    /**
     * insert一条指标数据进入监控监控配置表
     */
    public void initMonitorIndexConfig(MonitorIndexConfigWrapper cfg)
    {
        // A fresh connection is taken for this call and released in the finally block whether or
        // not the commit happened.
        Connection conn = loadNewConnection();
        MonitorIndexDao_InitSaver saver = new MonitorIndexDao_InitSaver(conn, cfg);
        try
        {
            // The delete and all inserts below share this connection with auto-commit off and are
            // committed together; any failing step throws and skips the commit.
            conn.setAutoCommit(false);
            // The wrapper's index config must be non-null. Its code drives only the delete; every
            // inserted row takes its index code from its own section object, so those codes need
            // to agree for the delete on the next run to find the rows.
            String indexCode = cfg.getIndexCfg().getIndexCode();
            // Passing the connection puts the delete inside this transaction, so the old rows
            // disappear only if every insert succeeds and the commit runs. The value table is not
            // in the delete list, which is why saveParam_V checks for existing rows.
            delMonitorIndexConfig(indexCode, conn);
            // saveIndex runs first and also reads the view config's type, so a wrapper without a
            // view type fails before anything else is written.
            saver.saveIndex();
            saver.saveView();
            saver.saveDs();
            saver.saveParam_T();
            saver.saveParam_V();
            saver.saveAnalyzer();
            saver.saveSchedule();
            conn.commit();
            // Auto-commit is switched back on only on the success path, before the connection is
            // released.
            conn.setAutoCommit(true);
        }
        catch (Exception ex)
        {
            logger.log("初始化监控指标配置数据出错", ex);
            // Any failure, including the DataAccessException raised by a saver, is logged and
            // rethrown as a plain RuntimeException carrying the original as its cause.
            throw new RuntimeException("初始化监控指标配置数据出错", ex);
        }
        finally
        {
            releaseConnection(conn);
        }
    }
    
    /**
     * 删除一个指标所有的指标相关数据
     * 
     * @param indexCode
     * @param conn
     */
    public void delMonitorIndexConfig(String indexCode,Connection conn)
    {
        // Six deletes, each binding the index code as its only parameter: base, data source, view,
        // parameter template, analyzer and schedule rows. Parameter value rows are not deleted
        // here.
        String delIndexSql = sqlBuilder.buildMonitorIndexConfigDelSql4Index();
        String delDsSql = sqlBuilder.buildMonitorIndexConfigDelSql4Ds();
        String delViewSql = sqlBuilder.buildMonitorIndexConfigDelSql4View();
        String delParamSql_T = sqlBuilder.buildMonitorIndexConfigDelSql4Param_T();
        String delAnalyzerSql = sqlBuilder.buildMonitorIndexConfigDelSql4Analyzer();
        String delScheduleSql = sqlBuilder.buildMonitorIndexConfigDelSql4Schedule();
        String[] sqlArray = new String[] {delIndexSql, delDsSql, delViewSql, delParamSql_T, delAnalyzerSql,delScheduleSql };
        PreparedStatement ps = null;
        Connection conn2 = null;
        try
        {
            // With no connection given, the deletes run in a transaction of their own on a new
            // connection that is committed here and released in finally; with one given, they run
            // on the caller's connection and nothing is committed here.
            if (null == conn)
            {
                conn2 = loadNewConnection();
                conn2.setAutoCommit(false);
                for (String delSql : sqlArray)
                {
                    // Each statement is closed before the next is prepared, so at most one is open
                    // at a time; the finally block closes the last one again.
                    ps = conn2.prepareStatement(delSql);
                    ps.setString(1, indexCode);
                    ps.executeUpdate();
                    closeStatementFinal(ps);
                }
                conn2.commit();
                conn2.setAutoCommit(true);
            }
            else
            {
                for (String delSql : sqlArray)
                {
                    ps = conn.prepareStatement(delSql);
                    ps.setString(1, indexCode);
                    ps.executeUpdate();
                    // When the caller passes its connection, the deletes join the caller's
                    // transaction, which the caller commits.
                    closeStatementFinal(ps);
                }
            }
        }
        catch (Exception ex)
        {
            logger.log("一次性删除监控指标配置信息出错...", ex);
            throw new RuntimeException("一次性删除监控指标配置信息出错...",ex);
        }
        finally
        {
            closeStatementFinal(ps);
            releaseConnection(conn2);
        }
    }
    
    public List<MonitorIndexConfigWrapper> getDataByTimestamp(String timestamp)
    {
        List<MonitorIndexConfigWrapper> result = new ArrayList<MonitorIndexConfigWrapper>();
        // 根据指定的时间戳，进行查询所有配置信息
        HashMap<String, Object> params = new HashMap<String, Object>();
        // With a null or empty timestamp no C_MODIFY_TIME condition is added, so the query runs
        // with an empty condition map.
        if(!StringUtil.IsNullOrEmpty(timestamp))
            params.put("C_MODIFY_TIME", timestamp);
        List<BasePojo> indexs = queryByCondition(params, Index2Db.class);
        List<Index2Db> indexInDbs = new ArrayList<Index2Db>();
        // queryByCondition returns the base type, so each row is cast to Index2Db; this holds as
        // long as the query is run with Index2Db.class.
        for (BasePojo pojo : indexs)
        {
            indexInDbs.add((Index2Db)pojo);
        }
        // 逐个读取指标的完整配置信息
        if (!indexInDbs.isEmpty())
        {
            logger.log("开始根据时间戳批量获取监控指标配置数据，需要获取的数据条数为："+ indexInDbs.size());
            
            // Each matching index is reloaded in full through getConfigByIndexCode, which opens
            // its own connection for every index. Read errors are logged there and not rethrown,
            // so the list can contain partly filled or empty wrappers.
            for (Index2Db indexInDb : indexInDbs)
            {
                result.add(getConfigByIndexCode(indexInDb.getC_INDEX_CODE()));
            }
            logger.log("获取完成，一共获取数据条数为:" + result.size());
        }
        
        return result;
    }
    
    
    public MonitorIndexConfigWrapper getConfigByIndexCode(String indexCode)
    {
        // The wrapper is created before any read, so on failure the caller receives whatever
        // sections were set before the error rather than an exception.
        MonitorIndexConfigWrapper wrapper = new MonitorIndexConfigWrapper();
        Connection conn = loadNewConnection();
        // One reader shares this connection for every section query; the connection is released in
        // finally.
        MonitorIndexDao_CacheReader reader = new MonitorIndexDao_CacheReader(conn);
        try
        {
            // The base info goes through the inherited queryByCondition, not through the reader's
            // connection; the remaining sections use the connection opened here.
            wrapper.setIndexCfg(reader.getConfigBaseInfoByIndexCode(indexCode));
            wrapper.setViewCfg(reader.getConfig4ViewByIndexCode(indexCode));
            wrapper.setDataSourceCfg(reader.getDataSourceCfgByIndexCode(indexCode));
            wrapper.setAnalyzerCfg(reader.getAnalyzerCfgByIndexCode(indexCode));
            wrapper.setSchedulCfg(reader.getSchedulCfgByIndexCode(indexCode));
            wrapper.setParamsCfg(reader.getParamsCfgByIndexCode(indexCode));
            List<MonitorIndexConfig4Linkage> linkageCfgs =  reader.getLinkageCfgByIndex(indexCode);
            // Linkages are keyed by link id in query order; when two rows share a link id, the
            // later one replaces the earlier.
            LinkedHashMap<String,MonitorIndexConfig4Linkage> linkageMaps = new LinkedHashMap<String,MonitorIndexConfig4Linkage>();
            for(MonitorIndexConfig4Linkage linkageCfg:linkageCfgs){
                linkageMaps.put(linkageCfg.getLinkId(), linkageCfg);
            }
            wrapper.setLinkageCfg(linkageMaps);
        }
        catch (Throwable ex)
        {
            logger.log("根据指标代码获取配置出错！！", ex);
        }
        finally
        {
            releaseConnection(conn);
        }
        return wrapper;
    }
    
    /**
     * A non-static inner class that rebuilds one config section per method from the enclosing
     * DAO's SQL builder and a connection owned by the caller. Each method closes its own result
     * sets and statements, and each failure is logged and rethrown as a YssRuntimeException.
     */
    class MonitorIndexDao_CacheReader
    {
        Connection conn;
        MonitorIndexDao_CacheReader(Connection conn)
        {
            this.conn = conn;
        }
        
        MonitorIndexConfig getConfigBaseInfoByIndexCode(String indexCode)
        {
            // Uses the first matching row only and returns null when the index code has no base
            // row.
            MonitorIndexConfig indexCfg = null;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("C_INDEX_CODE", indexCode);
            List<BasePojo> indexes = queryByCondition(params, Index2Db.class);
            if (indexes.size() > 0)
            {
                indexCfg = new MonitorIndexConfig();
                Index2Db indexInDb = (Index2Db) indexes.get(0);
                indexCfg.setIndexCode(indexInDb.getC_INDEX_CODE());
                indexCfg.setIndexName(indexInDb.getC_INDEX_NAME());
                indexCfg.setAppName(indexInDb.getC_APP_NAME());
                indexCfg.setFileName(indexInDb.getC_FILE_NAME());
                indexCfg.setAnalyzerDataClearPeriod(indexInDb.getN_ANALYZER_CLEAR_DAY());
                indexCfg.setArchiveDataClearPeriod(indexInDb.getN_ARCHIVE_CLEAR_DAY());
            }
            return indexCfg;
        }
        
        MonitorIndexConfig4View getConfig4ViewByIndexCode(String indexCode)
        {
            MonitorIndexConfig4View viewCfg = null;
            String selectSql = sqlBuilder.getMonitorIndexConfig4ViewByIndexCodeSql();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                // When several rows match, the last one wins; with none the result is null.
                // valueOf throws for a null or unknown view type name, which turns into a
                // YssRuntimeException.
                while (rs.next())
                {
                    viewCfg = new MonitorIndexConfig4View();
                    viewCfg.setIndexCode(indexCode);
                    viewCfg.setImplClass(rs.getString("C_VIEW_IMPL"));
                    viewCfg.setViewType(IndexViewType.valueOf(rs.getString("C_VIEW_TYPE")));
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标展示配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...",ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            return viewCfg;
        }
        
        List<MonitorIndexConfig4DataSource> getDataSourceCfgByIndexCode(String indexCode)
        {
            List<MonitorIndexConfig4DataSource> dataSourceCfgList = new ArrayList<MonitorIndexConfig4DataSource>();
            String selectSql = sqlBuilder.getMonitorIndexConfig4DSByIndexCodeSql();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    MonitorIndexConfig4DataSource dataSourceCfg = new MonitorIndexConfig4DataSource();
                    dataSourceCfg.setIndexCode(indexCode);
                    dataSourceCfg.setCode(rs.getString("C_CODE"));
                    dataSourceCfg.setDataProviderClass(rs.getString("C_IMPLCLASS"));
                    dataSourceCfg.setDbSetting(rs.getString("C_DBSETTING"));
                    // The monitor type is nullable because saveDs writes it only for ANALYZER_DATA
                    // sources.
                    String monitorType = rs.getString("C_MONITOR_TYPE");
                    if(null!=monitorType)
                        dataSourceCfg.setMonitorType(MonitorType.valueOf(monitorType));
                    dataSourceCfg.setSql(rs.getString("C_SQL"));
                    // The source type column must hold an IndexDsType constant name; a null or
                    // unknown value fails the whole read.
                    dataSourceCfg.setType(IndexDsType.valueOf(rs.getString("C_TYPE")));
                    dataSourceCfgList.add(dataSourceCfg);
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标展示配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...",ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            return dataSourceCfgList;
        }
        
        Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> getAnalyzerCfgByIndexCode(String indexCode)
        {
            // Groups analyzer rows into per-monitor-type lists in row order within each list. The
            // map is a HashMap, so the order of the groups is not kept.
            Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzerCfgMap = new HashMap<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>>();
            String selectSql = sqlBuilder.getMonitorIndexConfig4AnalyzerByIndexCodeSql();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    MonitorIndexConfig4Analyzer analyzerCfg = new MonitorIndexConfig4Analyzer();
                    analyzerCfg.setIndexCode(indexCode);
                    analyzerCfg.setCode(rs.getString("C_CODE"));
                    analyzerCfg.setName(rs.getString("C_NAME"));
                    analyzerCfg.setImplClass(rs.getString("C_IMPL_CLASS"));
                    analyzerCfg.setType(MonitorType.valueOf(rs.getString("C_MONITOR_TYPE")));
                    // Both the monitor type and the API level columns must hold enum constant
                    // names, or valueOf fails the read.
                    analyzerCfg.setApiLevel(MonitorAnalyzerApiLevel.valueOf(rs.getString("C_LEVEL")));
                    
                    MonitorIndexConfig4MonitorType monitorTypeCfg = new MonitorIndexConfig4MonitorType(analyzerCfg.getType(),analyzerCfg.getApiLevel());
                    List<MonitorIndexConfig4Analyzer> analyzerCfgList = analyzerCfgMap.get(monitorTypeCfg);
                    if (analyzerCfgList == null)
                    {
                        analyzerCfgList = new ArrayList<>();
                        analyzerCfgList.add(analyzerCfg);
                        MonitorIndexConfig4MonitorType monitorType = new MonitorIndexConfig4MonitorType();
                        monitorType.setType(analyzerCfg.getType());
                        analyzerCfgMap.put(monitorType, analyzerCfgList);
                    }
                    else
                    {
                        analyzerCfgList.add(analyzerCfg);
                    }
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标展示配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...",ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            return analyzerCfgMap;
        }
        
        MonitorIndexConfig4Schedul getSchedulCfgByIndexCode(String indexCode)
        {
            // Returns null when no schedule row exists, which matches saveSchedule skipping
            // configs without an implementation class; with several rows the last one wins.
            MonitorIndexConfig4Schedul schedulCfg = null;
            String selectSql = sqlBuilder.getMonitorIndexConfig4SchedulByIndexCodeSql();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    schedulCfg = new MonitorIndexConfig4Schedul();
                    schedulCfg.setIndexCode(indexCode);
                    schedulCfg.setCode(rs.getString("C_CODE"));
                    schedulCfg.setName(rs.getString("C_NAME"));
                    schedulCfg.setImplClass(rs.getString("C_IMPL_CLASS"));
                    // N_TIME holds the cycle in milliseconds, as saveSchedule writes it.
                    schedulCfg.setSchedulCycleMs(rs.getLong("N_TIME"));
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标展示配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...",ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            return schedulCfg;
        }
        
        MonitorIndexConfig4Param getParamsCfgByIndexCode(String indexCode)
        {
            // Every collection is created up front, so callers get empty lists and maps rather
            // than nulls when the index has no parameters or links.
            MonitorIndexConfig4Param paramsCfg = new MonitorIndexConfig4Param();
            paramsCfg.setAnalyzerParams(new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>());
            paramsCfg.setAnalyzerParamTemplateCfg(new ArrayList<MonitorIndexConfig4ParamTemplate>());
            paramsCfg.setIndexCode(indexCode);
            paramsCfg.setViewParams(new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>());
            paramsCfg.setViewParams4Linkage(new HashMap<String,MonitorIndexConfig4ParamTemplateAndValue>());
            paramsCfg.setViewParamTemplateCfg(new ArrayList<MonitorIndexConfig4ParamTemplate>());
            // One query returns the template columns and the current value columns together,
            // producing one template and one value per row.
            String selectSql = sqlBuilder.getMonitorIndexConfig4ParamTemplateAndValueByIndexCodeSql();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    MonitorIndexConfig4ParamTemplate template = new MonitorIndexConfig4ParamTemplate();
                    template.setId(rs.getString("C_IDEN"));
                    template.setDataProviderClass(rs.getString("C_IMPL_CLASS"));
                    template.setDefaultOperation(rs.getString("C_DEFAULT_OPERATION"));
                    // Reverses the "@" join, so "a@b" becomes [a, b]; an empty string becomes a
                    // one-element list holding "". The list from Arrays.asList is fixed-size.
                    if (rs.getString("C_DEFAULT_VALUE") != null)
                        template.setDefaultValue(Arrays.asList(rs.getString("C_DEFAULT_VALUE").split("@")));
                    template.setDescribe(rs.getString("C_DESCRIBE"));
                    template.setEditAble("true".equalsIgnoreCase(rs.getString("C_EDIT")));
                    template.setIndexCode(indexCode);
                    template.setInputType(IndexParamInputType.valueOf(rs.getString("C_INPUT_TYPE")));
                    String inputData = rs.getString("C_INPUT_DATA");
                    LinkedHashMap<String, String> inputValues = new LinkedHashMap<String, String>();
                    // A null JSON column gives an empty option map, the inverse of saveParam_T
                    // writing null for empty options.
                    if (null != inputData)
                    {
                        Map<String, String> inputDataMap = DoctorJsonUtil.toMap(rs.getString("C_INPUT_DATA"), String.class, String.class);
                        inputValues.putAll(inputDataMap);
                    }
                    template.setInputValues(inputValues);
                    template.setKey(rs.getString("C_CODE"));
                    template.setLabelName(rs.getString("C_NAME"));
                    LinkedHashMap<String, String> operations = new LinkedHashMap<String, String>();
                    // Both operation columns must be non-null; keys and names are paired by
                    // position, so "eq@gt" with "Equal@Greater" gives {eq=Equal, gt=Greater}. The
                    // names must split into at least as many parts as the keys, or the loop
                    // throws. Empty columns yield a single entry mapping "" to "".
                    String[] operKeyArr = rs.getString("C_OPERATION_KEY").split("@");
                    String[] operNameArr = rs.getString("C_OPERATION_NAME").split("@");
                    for (int i = 0; i < operKeyArr.length; i++)
                    {
                        operations.put(operKeyArr[i], operNameArr[i]);
                    }
                    template.setOperations(operations);
                    template.setRequired("true".equalsIgnoreCase(rs.getString("C_REQUIRED")));
                    template.setType(IndexParamType.valueOf(rs.getString("C_TYPE")));
                    
                    MonitorIndexConfig4ParamValue value = new MonitorIndexConfig4ParamValue();
                    value.setIndexCode(indexCode);
                    value.setKey(rs.getString("C_CODE"));
                    value.setName(rs.getString("C_NAME"));
                    value.setOperation(rs.getString("C_OPERATION"));
                    // A null value column becomes an empty mutable list instead of null.
                    if (rs.getString("C_VALUE") != null)
                        value.setValue(Arrays.asList(rs.getString("C_VALUE").split("@")));
                    else
                        value.setValue(new ArrayList<String>());
                    // Rows are routed by parameter type into the analyzer or view collections; a
                    // row of any other type is read but kept in neither.
                    if (template.getType() == IndexParamType.ANALYZER)
                    {
                        paramsCfg.getAnalyzerParams().put(template, value);
                        paramsCfg.getAnalyzerParamTemplateCfg().add(template);
                    }
                    else if (template.getType() == IndexParamType.VIEW)
                    {
                        paramsCfg.getViewParams().put(template, value);
                        paramsCfg.getViewParamTemplateCfg().add(template);
                    }
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标展示配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...", ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            
            // 处理DB的参数链值
            selectSql = sqlBuilder.getMonitorIndexConfig4DBParamsLinkageByIndexCodeSql();
            // The second query attaches per-link values to view parameters. It runs after the
            // first because it matches each row's code against the view templates that query
            // loaded; a row whose code matches no view template is skipped.
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    String linkId = rs.getString("C_LINK_ID");
                    String paramCode = rs.getString("C_CODE");
                    MonitorIndexConfig4ParamTemplate paramTemplate = null;
                    for(int i=0 ; i<paramsCfg.getViewParamTemplateCfg().size();i++)
                    {
                        // The first view template whose key equals the code, ignoring case, is
                        // used; the code column must be non-null.
                        if(paramCode.equalsIgnoreCase(paramsCfg.getViewParamTemplateCfg().get(i).getKey()))
                        {
                            paramTemplate = paramsCfg.getViewParamTemplateCfg().get(i);
                            break;
                        }
                    }
                    if(paramTemplate != null)
                    {
                        MonitorIndexConfig4ParamValue paramValue = new MonitorIndexConfig4ParamValue();
                        paramValue.setIndexCode(indexCode);
                        paramValue.setKey(rs.getString("C_CODE"));
                        paramValue.setName(rs.getString("C_NAME"));
                        paramValue.setOperation(rs.getString("C_OPERATION"));
                        if (rs.getString("C_VALUE") != null)
                            paramValue.setValue(Arrays.asList(rs.getString("C_VALUE").split("@")));
                        else
                            paramValue.setValue(new ArrayList<String>());
                        
                        // The template-and-value holder for a link id is created on its first row
                        // and then reused for that id's later rows.
                        MonitorIndexConfig4ParamTemplateAndValue paramTVMap = paramsCfg.getViewParams4Linkage().get(linkId);
                        if(paramTVMap!=null){
                            paramTVMap.put(paramTemplate, paramValue);
                        }else{
                            paramTVMap = new MonitorIndexConfig4ParamTemplateAndValue();
                            paramTVMap.put(paramTemplate, paramValue);
                            paramsCfg.getViewParams4Linkage().put(linkId, paramTVMap);
                        }
                    }                    
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标展示配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...", ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            return paramsCfg;
        }
        
        List<MonitorIndexConfig4Linkage> getLinkageCfgByIndex(String indexCode){
            List<MonitorIndexConfig4Linkage> result = new ArrayList<MonitorIndexConfig4Linkage>();
            String selectSql = sqlBuilder.getMonitorIndexConfig4LinkageByIndexCodeSql();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                ps = conn.prepareStatement(selectSql);
                ps.setString(1, indexCode);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    MonitorIndexConfig4Linkage linkage = new MonitorIndexConfig4Linkage();
                    linkage.setIndexCode(indexCode);
                    linkage.setId(rs.getString("C_IDEN"));
                    linkage.setCols(rs.getInt("N_COLS"));
                    linkage.setIndexAlias(rs.getString("C_INDEX_ALIAS"));
                    // The link id is taken from the row's C_IDEN, so the map built by
                    // getConfigByIndexCode is keyed by that identifier.
                    linkage.setLinkId(linkage.getId());
                    linkage.setOrder(rs.getInt("N_ORDER"));
                    result.add(linkage);
                }
            }
            catch (Exception ex)
            {
                logger.log("读取监控指标与大盘关联配置信息出错...", ex);
                throw new YssRuntimeException("读取监控指标展示配置信息出错...", ex);
            }
            finally
            {
                closeResultSetFinal(rs);
                closeStatementFinal(ps);
            }
            return result;
        }
    }
    
    /**
     * 保存DB参数的默认值
     */
    public void saveParamsDefValue(String indexCode,List<HashMap<String, Object>> viewParams,List<HashMap<String, Object>> analyzerParams){
        // Deletes every value row for indexCode, then inserts one row per given view and analyzer
        // parameter, and commits once. bTrans is true only between switching auto-commit off and
        // committing, and it is handed to endTransFinal in finally, so a failure in between
        // reaches that call with the flag still set.
        Connection conn = null;
        boolean bTrans = false;
        try
        {
            conn = loadNewConnection();
            // bTrans is still false at this point, so this call switches auto-commit off; the flag
            // is set to true only once that has succeeded.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // 先删除该指标已有的参数值
            deleteParamsValue(indexCode,conn);
            // Each map must hold "indexCode", "code", "operation" and "value" (a List<String>); a
            // missing entry raises NullPointerException, which becomes a DataAccessException. The
            // delete uses the indexCode argument, while each insert uses the map's own
            // "indexCode".
            for(HashMap<String, Object> param:viewParams){
                String param_name = "";
                // The label is looked up in the cached config for the map's index code, matching
                // the code against template keys ignoring case; it stays "" when no template
                // matches. The index must be present in the cache, or the lookup fails.
                MonitorIndexConfigCache indexCfgCache  = (MonitorIndexConfigCache)CacheManager.getInstance().getCache(CacheGroup.MONITORINDEX);
                MonitorIndexConfigWrapper indexCfgWrapper = indexCfgCache.getCacheByKey(param.get("indexCode").toString());
                List<MonitorIndexConfig4ParamTemplate> viewParamTemplateCfg = indexCfgWrapper.getParamsCfg().getViewParamTemplateCfg();
                for(MonitorIndexConfig4ParamTemplate template:viewParamTemplateCfg){
                    if(((String)param.get("code")).equalsIgnoreCase(template.getKey())){
                        param_name = template.getLabelName();
                        break;
                    }
                }
                insertParamValue(param.get("indexCode").toString(), param.get("code").toString(), 
                    param_name, param.get("operation").toString(),(List<String>)param.get("value"), conn);
            }
            // Same as the view loop, but the label is looked up among the cached analyzer
            // templates.
            for(HashMap<String, Object> param:analyzerParams){
                String param_name = "";
                MonitorIndexConfigCache indexCfgCache  = (MonitorIndexConfigCache)CacheManager.getInstance().getCache(CacheGroup.MONITORINDEX);
                MonitorIndexConfigWrapper indexCfgWrapper = indexCfgCache.getCacheByKey(param.get("indexCode").toString());
                List<MonitorIndexConfig4ParamTemplate> analyzerParamTemplateCfg = indexCfgWrapper.getParamsCfg().getAnalyzerParamTemplateCfg();
                for(MonitorIndexConfig4ParamTemplate template:analyzerParamTemplateCfg){
                    if(((String)param.get("code")).equalsIgnoreCase(template.getKey())){
                        param_name = template.getLabelName();
                        break;
                    }
                }
                insertParamValue(param.get("indexCode").toString(), param.get("code").toString(), 
                    param_name,param.get("operation").toString(),(List<String>)param.get("value"),conn);
            }
            
            conn.commit();
            // bTrans is still true here, so auto-commit is switched back on, and the flag is
            // cleared only after that succeeds.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        }
        catch (Exception ex)
        {
            // Every failure, including a missing cache entry or a bad parameter map, is reported
            // as a DataAccessException that carries the cause's message.
            throw new DataAccessException("关联指标失败：" + ex.getMessage(), ex);
        }
        finally
        {
            // 结束事务
            endTransFinal(conn, bTrans);
            
            // 关闭连接,放回连接池
            releaseConnection(conn);
        }
    }
    
    /**
     * 删除参数值的信息
     * @param indexCode
     * @param conn
     * @throws DataAccessException
     */
    private void deleteParamsValue(String indexCode,Connection conn) throws DataAccessException{
        // Removes every value row for the index code on the caller's connection and does not
        // commit, so the deletion only lasts if the caller commits.
        PreparedStatement pstmt = null;
        String sql = sqlBuilder.getDeleteParamsValueSql();
        try
        {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, indexCode);
            pstmt.executeUpdate();
        }
        catch (Exception ex)
        {
            throw new DataAccessException("SQL[" + sql + "]删除失败：" + ex.getMessage(), ex);
        }
        finally
        {
            closeStatementFinal(pstmt);
        }
    }
    
    /**
     * 新增参数值的信息
     * @param indexCode
     * @param conn
     * @throws DataAccessException
     */
    private void insertParamValue(String indexCode,String code,String name,String operation,List<String> value,Connection conn) throws DataAccessException{
        // Inserts one value row; its key comes from the same T_S_MT_INDEX_PARAMS_V sequence that
        // saveParam_V uses, so rows from both paths share one id space.
        PreparedStatement pstmt = null;
        String sql = sqlBuilder.getInsertParamsValueSql();
        try
        {
            pstmt = conn.prepareStatement(sql);
            String ciden = getSequenceNextNumber(conn, getSequanceName("T_S_MT_INDEX_PARAMS_V"));
            pstmt.setString(1, ciden);
            pstmt.setString(2, indexCode);
            pstmt.setString(3, code);
            pstmt.setString(4, name);
            pstmt.setString(5, operation);
            // Several values are joined with "@", so ["a","b"] is stored as "a@b", and a single
            // value is stored as it is. An empty list makes value.get(0) throw, which is reported
            // as an insert failure.
            if(value.size()>1){
                pstmt.setString(6, StringUtil.join(value, "@"));
            }else{
                pstmt.setString(6, value.get(0));
            }
            pstmt.executeUpdate();
        }
        catch (Exception ex)
        {
            throw new DataAccessException("SQL[" + sql + "]插入失败：" + ex.getMessage(), ex);
        }
        finally
        {
            closeStatementFinal(pstmt);
        }
    }
    public MonitorIndexSqlBuilder getSqlBuilder()
    {
        return sqlBuilder;
    }
    
    /**
     * Replaces the builder used by every later SQL-building call, including calls from existing
     * saver and reader instances, since they read the field each time.
     */
    public void setSqlBuilder(MonitorIndexSqlBuilder sqlBuilder)
    {
        this.sqlbuilder = sqlBuilder;
        this.sqlBuilder = sqlBuilder;
    }
    
}
