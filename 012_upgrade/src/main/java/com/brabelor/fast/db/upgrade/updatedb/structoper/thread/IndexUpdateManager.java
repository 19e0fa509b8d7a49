/*
 * Runs index-creation statements on worker threads and logs each attempt as an upgrade record. A
 * lazily created single instance holds a fixed pool of ten threads, a list of futures and a
 * string-to-integer map that callers can read or replace. Each CreateIndexCallable builds a CREATE
 * INDEX statement from an IndexInfo and runs it on its own connection. It then closes the
 * statement, releases the connection and writes the record in a finally block, so a record is
 * logged whether the statement succeeds or fails.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.thread;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IndexUpdateManager {

    /**
     * The task returns an empty string on success and on failure, so callers learn the outcome
     * from the logged record's status, not from the future's value.
     */
    class CreateIndexCallable extends CommonDao implements Callable<String> {
        private IndexInfo info = null;

        public CreateIndexCallable(IndexInfo info, DbPool pool, String appCode, String relaID) {
            super(pool, new CommonSqlBuilder(), appCode, relaID);
            this.info = info;
            this.relaId = relaID;
        }


        @Override
        public String call() throws Exception {
            Connection conn = null;
            PreparedStatement pst = null;
            String sql = createIndexSQL(info); //创建sql
            // The record is built before the try block, so a failure in opening the connection or
            // preparing the statement still logs a record that carries the SQL.
            DBUP_RECORD record = getRecord(sql);

            try {
                conn = loadNewConnection(); //建立连接
                String idxName = info.getName();
                logger.log("开始创建表" + info.getTableName() + "的索引" + idxName);

                pst = conn.prepareStatement(sql);

                //记录开始时间
                long beginMills = System.currentTimeMillis();
                // The begin time is set only after the statement is prepared, and the elapsed time
                // only after it runs, so a failed attempt may lack both.
                record.setD_BEGIN_TIME(new Date(beginMills));

                pst.executeUpdate(); //要捕获异常信息
                //执行耗时
                record.setC_EXE_MILLS(System.currentTimeMillis() - beginMills + "");

                logger.log("创建表" + info.getTableName() + "的索引" + idxName + "完成！");
                record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
            } catch (Exception e) {
                logger.log("创建" + info.getTableName() + "的索引失败" + e.getMessage(), e);
                record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                record.setC_DESC("创建" + info.getTableName() + "的索引失败" + e.getMessage());
                // This return still runs the finally block, so the failure status and message are
                // logged before the task ends.
                return "";
            } finally {
                DbFun.closeStatementFinal(pst);
                DbFun.releaseConnection(conn);
                recordUpLog(record);
            }

            return "";
        }


        private DBUP_RECORD getRecord(String sql) {
            DBUP_RECORD record = new DBUP_RECORD();
            record.setC_SQL(sql);
            record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());

            // For example, app code "FA" gives the update id "FA_BASE".
            record.setC_UPDATE_ID(appCode + "_BASE");

            record.setC_OBJECT_TYPE("TABLE");
            record.setN_TYPE(ScriptType.STRUCTURE.getValue());
            return record;
        }


        /**
         * Type "Unique", name IDX_A, table T and columns "C1,C2" give "create  unique  index IDX_A
         * on T(C1,C2)". The doubled spaces are harmless in SQL, and the columns text is inserted
         * as given.
         */
        private String createIndexSQL(IndexInfo info) {
            StringBuffer sqlBuff = new StringBuffer();
            sqlBuff.append("create ");

            // Any other type, including null, gives a plain non-unique index.
            if ("Unique".equalsIgnoreCase(info.getType())) {
                sqlBuff.append(" unique ");
            }
            sqlBuff.append(" index ").append(info.getName());
            sqlBuff.append(" on ").append(info.getTableName());
            sqlBuff.append("(");
            sqlBuff.append(info.getColumns());
            sqlBuff.append(")");
            return sqlBuff.toString();
        }

    }

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    private static volatile IndexUpdateManager manager = null;

    public static IndexUpdateManager getInstance() {
        if (manager == null) {
            synchronized (IndexUpdateManager.class) {
                if (manager == null) {
                    manager = new IndexUpdateManager();
                }
            }
        }
        return manager;
    }


    private Map<String, Integer> tbMap = new HashMap<String, Integer>();

    //包含10线程的线程池，在构造方法中创建
    ExecutorService executorService = null;

    private List<Future<String>> futureList = null;


    public List<Future<String>> getFutureList() {
        return futureList;
    }


    private IndexUpdateManager() {
        futureList = new ArrayList<Future<String>>();
        // The pool is created once, with the single instance, and its threads are reused by every
        // task submitted to it.
        executorService = Executors.newFixedThreadPool(10);
    }


    public Map<String, Integer> getTbMap() {
        return tbMap;
    }

    public void setTbMap(Map<String, Integer> tbMap) {
        this.tbMap = tbMap;
    }

}
