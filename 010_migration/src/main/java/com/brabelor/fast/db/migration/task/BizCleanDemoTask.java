/*
 * Queues one work item per clean-up SQL script and, on worker threads, writes a business log
 * record for each script without running the SQL; each record's outcome is picked from the table
 * name the script mentions. execute gets the script list from buildDeleteBySegmentScripts and
 * gates it on validateDeleteScript. It copies the caller's parameter map once per script and hands
 * each copy to addToThread. executeInThread reads a copy back and writes the record twice: once
 * when it begins and once after its outcome is set.
 */
package com.brabelor.fast.db.migration.task;

import com.brabelor.fast.db.migration.support.schedule.api.AbstractDataMigrationTask;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.datamigration.api.IDataMigrationTask;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BizCleanDemoTask extends AbstractDataMigrationTask implements IDataMigrationTask {

    /**
     * Log service held by the instance and used by every executeInThread call; each record is
     * written through it under the executeId from its work item.
     */
    ILogger  sender = DataProcServiceFactroy.getInstance().createService(ILogger.class);

    public void execute(HashMap<String, Object> params) throws Exception {

        // The script list is fetched before validation, and each entry later becomes one queued
        // work item.
        List<String> sqlList = buildDeleteBySegmentScripts(true).getCleanSqlList();

        // validateDeleteScript in this class always returns true, so this throw is reached only
        // when a subclass overrides it.
        if (!validateDeleteScript()) {
            throw new RuntimeException("sql脚本校验不通过");
        }

        //获取用户编码并存入参数
        String userCode = YssContextFactory.getInstance().getUserCode();
        // Put into the caller's map before the loop so that every per-script copy carries it.
        params.put("userCode", userCode);

        //将一条SQL脚本组成一条数据，添加到队列中并加入线程等待执行
        for (int i = 0; i < sqlList.size(); i++) {
            // The shared map's sqlScript is overwritten on each pass; with scripts A then B, the
            // first copy keeps A because it is taken before B is written.
            params.put("sqlScript", sqlList.get(i));
            //复制一个新的map,防止重复使用同一个
            Map<String, Object> paraMap = new HashMap<String, Object>();
            paraMap.putAll(params);
            //加入线程中
            super.addToThread(paraMap);
        }
    }

    public List<BEN_RECORD> executeInThread(Object hmData) throws Exception {
       System.out.println("线程：" + Thread.currentThread().getName() + " 开始执行任务处理逻辑");
        // The cast relies on the item being one of the HashMap copies queued by execute; keys
        // other than userCode and sqlScript come from whatever the caller put in params.
        HashMap<String, Object> params = (HashMap<String, Object>) hmData;
        String taskCode = (String) params.get("taskCode");
        String executeId = (String) params.get("executeId");
        String userCode = (String) params.get("userCode");
        String sqlScript = (String) params.get("sqlScript");
        String planCode =  (String) params.get("planCode");

        BEN_RECORD record = new BEN_RECORD(userCode);
        record.setC_Idf_Code(planCode);
        record.setC_Fun_Code(taskCode);
        // No business date is read here, so the record is initialised with the script text and the
        // current time.
        record.init("", sqlScript, new Date());
        record.setC_Dispatch_ID(executeId);
        record.BeginLog("开始处理SQL[" + sqlScript + "]的数据操作...");
        // This first write publishes the record in its begun state; the write after the outcome is
        // set publishes the final state.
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
        executeTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("数据清理脚本执行完毕。", null, false));


        // The outcome is decided by substring alone, and the first match wins: a script naming
        // TESTTABLE2 fails, one naming TESTTABLE3 warns, and any other succeeds, so a script
        // naming both tables fails.
        if(sqlScript.contains("TESTTABLE2")){
            record.EndLog_Fail("执行失败");
        }else if(sqlScript.contains("TESTTABLE3")){
            record.EndLog_Warn("执行过程中有警告");
        }else{
            record.EndLog_Success("执行成功");
        }
        sender.write(executeId, record);
        List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();
        recordList.add(record);
        return recordList;
    }

    public boolean validateDeleteScript() {
        return true;
    }

    @Override
    public DataMigrationTaskCleanSqlWrapper buildDeleteBySegmentScripts(boolean buildSqlOnly) {
        return null;
    }
}
