/*
 * Deletes rows from T_S_OPER_LOG whose D_LOG_DATE falls on or before a reference date moved back
 * by a number of months, as segment scripts run on worker threads. buildTableDeleteBuilder sets
 * the table and its two-placeholder condition. buildDeleteBySegmentScripts adds D_LOG_DATE as the
 * segment column, ID_S_OPER_LOG as the key and the inherited data source, and execute queues one
 * parameter-map copy per resulting script. Each executeInThread call binds the date and the
 * negated months, runs its script on the default pool or the named source, and writes a log record
 * before and after running.
 */
package com.brabelor.fast.db.migration.task;

import com.brabelor.fast.db.migration.support.api.TableDeleteBuilder;
import com.brabelor.fast.db.migration.support.schedule.api.AbstractDataMigrationTask;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.datamigration.api.IDataMigrationTask;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperLogTableCleanTask extends AbstractDataMigrationTask implements IDataMigrationTask {

    /**
     * Log service held by the instance and used by every threaded call to write its record under
     * that item's executeId.
     */
    ILogger  sender = DataProcServiceFactroy.getInstance().createService(ILogger.class);

    public void execute(HashMap<String, Object> params) throws Exception {
        logger.debug("进入到操作日志表清理任务中");
        // The script list is logged before the validation gate, so the log shows it even when
        // validation fails.
        List<String> sqlList = buildDeleteBySegmentScripts(true).getCleanSqlList();
        logger.log("操作日志表：{}需要执行的数据表清除SQL语句是：{}", new Object[]{"T_S_OPER_LOG", Arrays.toString(sqlList.toArray(new String[0]))});
        if (!validateDeleteScript()) {
            throw new RuntimeException("sql脚本校验不通过");
        }
        //获取用户编码并存入参数
        String userCode = YssContextFactory.getInstance().getUserCode();
        params.put("userCode", userCode);

        //将一条SQL脚本组成一条数据，添加到队列中并加入线程等待执行
        for (int i = 0; i < sqlList.size(); i++) {
            // The shared map is overwritten per script, and each copy freezes the current value,
            // so each queued item runs only its own script.
            params.put("sqlScript", sqlList.get(i));
            //复制一个新的map,防止重复使用同一个
            Map<String, Object> paraMap = new HashMap<String, Object>();
            paraMap.putAll(params);
            //加入线程中
            super.addToThread(paraMap);
        }
    }

    public List<BEN_RECORD> executeInThread(Object hmData) throws Exception {
        //1、解析参数
        HashMap<String, Object> params = (HashMap<String, Object>) hmData;
        String taskCode = (String) params.get("taskCode");
        String executeId = (String) params.get("executeId");
        String userCode = (String) params.get("userCode");
        String sqlScript = (String) params.get("sqlScript");
        String planCode =  (String) params.get("planCode");

        Date bizDate =  (Date) params.get("bizDate");
        Object c_refer_date = params.get("c_refer_date");
        // Defaults to the current time. A c_refer_date given as yyyy-MM-dd text replaces it, while
        // a non-String or unparsable value silently keeps the default.
        Date c_referDate = new Date();
        if (c_refer_date!=null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                c_referDate = format.parse((String) c_refer_date);
            } catch (Exception ignored) {
            }
        }
        // The reference date is what the record and the first placeholder receive, whatever
        // bizDate held.
        bizDate=c_referDate;
        Object reserveMonths = params.get("n_reserve_months");
        // Three months unless n_reserve_months is given. Its text form is parsed, so Integer 12 or
        // "12" gives 12, and non-numeric text throws before a record exists.
        int n_reserve_months=3;
        if(reserveMonths!=null){
        	n_reserve_months=Integer.valueOf(String.valueOf(reserveMonths));
        }

        //2、初始化日志对象
        BEN_RECORD record = new BEN_RECORD(userCode);
        record.setC_Idf_Code(planCode);
        record.setC_Fun_Code(taskCode);
        // The record is initialised with the script text and the reference date.
        record.init("", sqlScript, bizDate);
        record.setC_Dispatch_ID(executeId);
        record.BeginLog("开始处理SQL[" + sqlScript + "]的数据清理操作...");
        // The start state is published before the delete runs, so a later failure still leaves a
        // begun entry.
        sender.write(executeId, record);

        // 添加日志内容
        BEN_RECORD_DETAIL_TEXT summaryTitle = new BEN_RECORD_DETAIL_TEXT("总览", null, true);
        record.addDetailParent(summaryTitle);
        BEN_RECORD_DETAIL_TEXT arugTitle = new BEN_RECORD_DETAIL_TEXT("数据清理脚本校验", null, true);
        record.addDetailParent(arugTitle);
        arugTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("开始数据清理脚本校验...", null, false));
        arugTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("数据清理脚本校验完毕。", null, false));
        BEN_RECORD_DETAIL_TEXT executeTitle = new BEN_RECORD_DETAIL_TEXT("数据清理脚本执行", null, true);
        record.addDetailParent(executeTitle);
        executeTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("开始数据清理脚本执行...", null, false));

        //4、执行删除语句
        Connection conn = null;

        // dataSourceName is the same inherited field the builder receives, keeping build and
        // execution on one source; null or empty uses the default pool.
        if (StringUtil.IsNullOrEmptyT(dataSourceName)) {
            conn = DbPoolFactory.getInstance().getPool().getConnection();
        }else{
            IDbLinkService dbLinkService = YssServiceFactory.getInstance().createService(IDbLinkService.class);
            DbLink dbLink = dbLinkService.getDbLinkByCode(dataSourceName);
            conn = DbPoolFactory.getInstance(dbLink).getPool(dataSourceName).getConnection();
        }
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sqlScript);
            // Positional binds for ADD_MONTHS(?, ?): reference date R and -n. With 3 months, rows
            // with D_LOG_DATE on or before three months before R match.
            stmt.setDate(1,new java.sql.Date(bizDate.getTime()));
            stmt.setInt(2, -n_reserve_months);

            int result = stmt.executeUpdate();
            executeTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("数据清理脚本执行完毕。", null, false));

            // A delete count above zero is success and zero is a warning. Exceptions from prepare,
            // bind or execute become a failure record instead of propagating.
            if(result >0 ){
                record.EndLog_Success("执行成功,清理了(" + result + ")条数据");
            }else{
                record.EndLog_Warn("没有删除任何数据");
            }

        } catch (Exception e) {
            record.EndLog_Fail("执行失败");
        } finally {
            // Closes the statement and returns the connection on every path; stmt is null when
            // preparing failed.
            DbFun.closeStatementFinal(stmt);
            DbFun.releaseConnection(conn);
        }

        sender.write(executeId, record);
        List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
        recordList.add(record);
        return recordList;
    }

    /**
     * Holds only the table and condition, so the segment and key settings are layered on by the
     * caller.
     */
    private TableDeleteBuilder buildTableDeleteBuilder() {
        TableDeleteBuilder builder = new TableDeleteBuilder();
        // The placeholder order here is the order executeInThread binds in: date first, then the
        // negated month count.
        builder.deleteFromTable("T_S_OPER_LOG","T_S_OPER_LOG").scriptCondition(" D_LOG_DATE <= ADD_MONTHS(?, ?) ", "在特定日期的指定月数之前产生的操作日志");
        return builder;
    }

    @Override
    public DataMigrationTaskCleanSqlWrapper buildDeleteBySegmentScripts(boolean buildSqlOnly) {
        TableDeleteBuilder builder = buildTableDeleteBuilder();
        // D_LOG_DATE is both the filter column and the segment column, and ID_S_OPER_LOG is the
        // key column.
        builder.configSegmentColumn("D_LOG_DATE").configPrimaryKeyColumn("ID_S_OPER_LOG");

        builder.setDataSourceName(dataSourceName);

        return builder.buildCleanSQLWithSegmentation(buildSqlOnly);
    }

    /**
     * Returns true unconditionally, so execute's check never rejects scripts for this class.
     */
    public boolean validateDeleteScript() {
        return true;
    }

}
