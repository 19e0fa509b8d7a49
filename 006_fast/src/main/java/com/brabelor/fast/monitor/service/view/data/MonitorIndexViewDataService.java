/*
 * Collects raw data for a monitoring index from each data source in its config and returns it
 * keyed by source code, with each source as a list of row maps. getData dispatches on the source
 * type. SQL sources go through getDataFromSql, analyzer and archived results come from their
 * services and are turned into property maps with BeanUtils, and SERVICE sources call an
 * implementation class named in the config. getDataFromSql rewrites named parameters (:startTime,
 * :endTime and the caller's keys) into JDBC placeholders in text order. It binds dates as
 * timestamps and lists as a string or an array, then reads every row into a column-name map.
 * Failures are rethrown as YssRuntimeException.
 */
package com.brabelor.fast.monitor.service.view.data;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexDsType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4DataSource;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.service.analyzer.data.IMonitorAnalyzerDataService;
import com.brabelor.fast.doctor.server.support.monitor.service.archived.data.IMonitorArchivedDataService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.data.IMonitorIndexViewDataService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.data.datasource.IMonitorIndexViewDataSource;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.apache.commons.beanutils.BeanUtils;

public class MonitorIndexViewDataService implements IMonitorIndexViewDataService {

    /**
     * Used only by getDataFromSql, to record the rewritten sql and bindings before rethrowing.
     */
    private Logger logger = LogManager.getLogger(this.getClass());

    /**
     * A null data source list gives an empty map, and an unhandled type keeps an empty list under
     * its code. Sources sharing a code overwrite earlier ones. params are forwarded to SQL and
     * SERVICE sources only.
     */
    @Override
    public Map<String, List<Map<String, Object>>> getData(MonitorIndexConfigWrapper config, List<MonitorIndexConfig4ParamValue> params, Date beginDate, Date endDate) {
        List<MonitorIndexConfig4DataSource> dsCfgs = config.getDataSourceCfg();
        Map<String, List<Map<String, Object>>> data = new HashMap<>();
        if (null != dsCfgs) {
            for (MonitorIndexConfig4DataSource dsCfg : dsCfgs) {
                List<Map<String, Object>> dataTemp = new ArrayList<>();
                IndexDsType dsType = dsCfg.getType();
                switch (dsType) {
                    case SQL:
                        dataTemp = this.getDataFromSql(dsCfg.getSql(), dsCfg.getDbSetting(), params, beginDate, endDate);
                        break;
                    case ANALYZER_DATA:
                        IMonitorAnalyzerDataService analyzerDataService = YssServiceFactory
                                .getInstance().createService(IMonitorAnalyzerDataService.class);
                        List<MonitorResult> monitorResults = analyzerDataService.queryByDateAndMonitorType(dsCfg.getIndexCode(),
                                beginDate, endDate, dsCfg.getMonitorType());
                        if (null != monitorResults) {
                            for (MonitorResult monitorResult : monitorResults) {
                                try {
                                    // BeanUtils.describe maps property names to string values, so
                                    // these rows hold strings rather than the beans' original
                                    // types; copying into a HashMap makes each row a separate
                                    // mutable map.
                                    dataTemp.add(new HashMap<String, Object>(BeanUtils.describe(monitorResult)));
                                } catch (Exception e) {
                                    // Any conversion failure aborts the whole getData call; the
                                    // message names the index code and monitor type.
                                    throw new YssRuntimeException("指标" + dsCfg.getIndexCode() + "获取分析数据出错，MonitorType:"
                                            + dsCfg.getMonitorType() + "", e);
                                }
                            }
                        }
                        break;
                    case ARCHIVED_DATA:
                        IMonitorArchivedDataService archivedDataService = YssServiceFactory
                                .getInstance().createService(IMonitorArchivedDataService.class);
                        // The archived query uses only index code and dates, although the error
                        // text below also names the monitor type.
                        List<MonitorArchive> archivedResults = archivedDataService.queryByDate(dsCfg.getIndexCode(),
                                beginDate, endDate);
                        if (null != archivedResults) {
                            for (MonitorArchive archivedResult : archivedResults) {
                                try {
                                    dataTemp.add(new HashMap<String, Object>(BeanUtils.describe(archivedResult)));
                                } catch (Exception e) {
                                    throw new YssRuntimeException("指标" + dsCfg.getIndexCode() + "获取归档数据出错，MonitorType:"
                                            + dsCfg.getMonitorType() + "", e);
                                }
                            }
                        }
                        break;
                    case SERVICE:
                        IMonitorIndexViewDataSource service = YssServiceFactory.getInstance()
                                .createServiceByImplClass(IMonitorIndexViewDataSource.class, dsCfg.getDataProviderClass());
                        dataTemp = service.getData(beginDate, endDate, params);
                        break;
                    default:
                        break;
                }
                data.put(dsCfg.getCode(), dataTemp);
            }
        }
        return data;
    }

    /**
     * sql must be non-null. With null params only :startTime and :endTime are searched for. Each
     * parameter value is a list of strings.
     */
    private List<Map<String, Object>> getDataFromSql(String sql, String dbSetting, List<MonitorIndexConfig4ParamValue> params, Date beginDate, Date endDate) {
        List<Map<String, Object>> result = new ArrayList<>();

        //获取参数名称
        List<String> allParamNames = new ArrayList<>();
        allParamNames.add(":startTime");
        allParamNames.add(":endTime");
        // Used only in the log and error text; it is taken from the first parameter, and once set
        // to a non-empty value later parameters do not change it.
        String indexCode = "";
        Map<String, List<String>> allParamValues = new HashMap<>();
        if (null != params) {
            for (MonitorIndexConfig4ParamValue param : params) {
                if ("".equalsIgnoreCase(indexCode)) {
                    indexCode = param.getIndexCode();
                }
                // With duplicate keys the later value wins, and the repeated name finds the same
                // offsets, which the TreeMap stores once, so no extra placeholder appears.
                allParamNames.add(":" + param.getKey());
                allParamValues.put(":" + param.getKey(), param.getValue());
            }
        }
        //将sql中的参数替换成"?"，并记录顺序
        Map<Integer, String> paramIndexMap = new TreeMap<>();
        // paramIndexMap is a TreeMap keyed by start offset, so later iteration visits names in
        // text order regardless of the order they were listed.
        for (String paramName : allParamNames) {
            // Every whole-name occurrence is recorded by its position in the original text.
            int indexTemp = sql.indexOf(paramName);
            while (indexTemp != -1) {
                int endTemp = indexTemp + paramName.length();
                // A match counts only when followed by end of text or a character that is not a
                // letter, digit or underscore. Example: in "a=:k and b=:k1" with keys k and k1,
                // ":k" is recorded at 2, its hit at 11 is skipped because '1' follows, and ":k1"
                // is recorded at 11.
                if (endTemp >= sql.length() || !(Character.isLetterOrDigit(sql.charAt(endTemp)) || sql.charAt(endTemp) == '_')) {
                    paramIndexMap.put(indexTemp, paramName);
                }
                indexTemp = sql.indexOf(paramName, indexTemp + 1);
            }
        }
        //按位置顺序将参数替换成"?"
        StringBuilder sqlTemp = new StringBuilder();
        int lastTemp = 0;
        for (Entry<Integer, String> posEntry : paramIndexMap.entrySet()) {
            // Copies text up to each recorded offset, adds '?', and skips past the name, so the
            // example becomes "a=? and b=?" with k first and k1 second.
            sqlTemp.append(sql, lastTemp, posEntry.getKey()).append('?');
            lastTemp = posEntry.getKey() + posEntry.getValue().length();
        }
        // The tail after the last name is appended; with no matches lastTemp stays 0 and sql is
        // unchanged.
        sql = sqlTemp.append(sql.substring(lastTemp)).toString();
        // Placeholder numbers start at 1, as JDBC requires, and follow text order.
        int paramIndex = 0;
        Map<Integer, Object> paramValueMap = new LinkedHashMap<>();
        for (Entry<Integer, String> paramIndexEntry : paramIndexMap.entrySet()) {
            Object valueTemp = null;
            String paramKey = paramIndexEntry.getValue();
            // Time names map to the date arguments and every other name maps to the caller's value
            // list.
            if (":startTime".equalsIgnoreCase(paramKey)) {
                valueTemp = beginDate;
            } else if (":endTime".equalsIgnoreCase(paramKey)) {
                valueTemp = endDate;
            } else {
                valueTemp = allParamValues.get(paramKey);
            }
            ++paramIndex;
            paramValueMap.put(paramIndex, valueTemp);
        }

        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            conn = DbPoolFactory.getInstance().getPool(dbSetting).getConnection();
            // 去除sql中的注入类型
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            // Values that are neither Date nor List, such as a null value list, get no set call.
            for (Entry<Integer, Object> paramValueEntry : paramValueMap.entrySet()) {
                Object paramValueTemp = paramValueEntry.getValue();
                int paramIndexTemp = paramValueEntry.getKey();
                // Dates are converted through epoch millis because setTimestamp needs java.sql.Timestamp.
                if (paramValueTemp instanceof Date) {
                    pst.setTimestamp(paramIndexTemp, new java.sql.Timestamp(((Date) paramValueTemp).getTime()));
                } else if (paramValueTemp instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<String> paramValueList = (List<String>) paramValueTemp;
                    // A single value is bound as a plain string. Any other size, including zero,
                    // goes through sqlOverLongCondition, which builds a SQL array from the string
                    // array on the same connection.
                    if (paramValueList.size() == 1) {
                        pst.setString(paramIndexTemp, paramValueList.get(0));
                    } else {
                        pst.setArray(paramIndexTemp
                                , OraDbTool.newInstance().sqlOverLongCondition(paramValueList.toArray(new String[0]), conn));
                    }
                }
            }
            rs = pst.executeQuery();
            while (rs.next()) {
                Map<String, Object> resultMap = new HashMap<>();
                // Each row becomes its own HashMap. Columns are read by name, so duplicate column
                // names collapse to one key, and SQL NULL is kept as a null value under the column
                // name.
                int columnSize = rs.getMetaData().getColumnCount();
                for (int i = 1; i <= columnSize; i++) {
                    String columnName = rs.getMetaData().getColumnName(i);
                    Object columnValue = rs.getObject(columnName);
                    if (!rs.wasNull()) {
                        resultMap.put(columnName, columnValue);
                    } else {
                        resultMap.put(columnName, null);
                    }
                }
                result.add(resultMap);
            }
        } catch (Exception ex) {
            logger.log("执行指标{}取数逻辑出错,sql为：{},参数为:{}"
                    , indexCode, sql, paramValueMap);
            throw new YssRuntimeException("执行指标" + indexCode + "取数逻辑出错,sql为："
                    + sql + ",参数为:" + paramValueMap + "", ex);
        } finally {
            // Releases result set, statement and connection in reverse order of opening, on
            // success and on failure alike.
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

}
