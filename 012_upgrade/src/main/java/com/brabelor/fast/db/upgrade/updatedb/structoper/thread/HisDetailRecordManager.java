/*
 * One manager per appCode is kept in a static map, and it queues history-detail writes onto a
 * four-thread pool so that callers do not wait for them. Each task passes its SQL or index info
 * and the association id to a HisDetailService built for that appCode. shutdown stops new
 * submissions and drops the manager from the map. It then starts a polling thread that updates the
 * record state once every queued task has finished. Record calls must come before shutdown,
 * because submitting to a shut-down pool throws RejectedExecutionException.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.thread;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.HisDetailService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @description: 历史详情记录管理者
 */
public class HisDetailRecordManager {

    /**
     * @description : 数据库标识
     */
    private String appCode = "";

    private HisDetailService hisDetailService = null;

    /**
     * @description : 根据数据标识获取管理实例
     */
    public static HisDetailRecordManager getInstanceByAppcode(String appCode) {

        // The first call for an appCode creates the manager together with its pool and service,
        // and later calls return that same instance. A null code works as its own key, since
        // HashMap accepts null.
        if (!manageMap.containsKey(appCode)) {
            manageMap.put(appCode, new HisDetailRecordManager(appCode));
        }
        return manageMap.get(appCode);
    }

    /**
     * @description : 关闭
     */
    public void shutdown(String stateId) throws InterruptedException {
        // Tasks already submitted still run and new ones are rejected. The call does not wait for
        // them, which is why the state update is left to a separate thread.
        executorService.shutdown();
        // After removal, the next getInstanceByAppcode for this code builds a fresh manager with a
        // new pool and service.
        manageMap.remove(appCode);
        // start returns at once, so shutdown does not block the caller while queued records drain.
        new UpdateStateThread(stateId, hisDetailService).start();
    }

    /**
     * @description : manage map
     */
    private static Map<String, HisDetailRecordManager> manageMap = new HashMap<>();

    /**
     * @description : 记录线程池
     */
    private ExecutorService executorService = null;

    /**
     * @description : 构造方法
     */
    private HisDetailRecordManager(String appCode) {
        this.appCode = appCode;
        hisDetailService = new HisDetailService(appCode);
        // Up to four records are written at the same time, and any further tasks wait in the
        // pool's unbounded queue.
        this.executorService = Executors.newFixedThreadPool(4);
    }

    /**
     * @description : 记录历史执行详情
     */
    public void recordExcuteDetail(SQL sql, String idenRela) {
        // The Future returned by submit is discarded, so failures surface only through the logging
        // inside the task's run.
        executorService.submit(new RecordExcuteDetailThread(sql, idenRela,
                hisDetailService));
    }

    /**
     * @description : 记录历史执行详情
     */
    public void recordExcuteDetailByIndex(IndexInfo indexInfo, String idenRela, String oraErrorCode) {
        executorService.submit(new RecordExcuteDetailByIndexThread(indexInfo, idenRela, oraErrorCode,
                hisDetailService));
    }

    /**
     * @description : 线程池结束后更新执行状态
     */
    class UpdateStateThread extends Thread {
        /**
         * @description : 日志
         */
        private Logger logger = LogManager.getLogger(this.getClass());

        /**
         * @description : 构造
         */
        public UpdateStateThread(String stateId, HisDetailService hisDetailService) {
            // This inner class reads the enclosing manager's executorService directly, so it waits
            // on the pool of the manager that created it.
            this.stateId = stateId;
            this.hisDetailService = hisDetailService;
        }

        /**
         * @description : 状态标识
         */
        private String stateId = null;

        /**
         * @description : 历史详情服务
         */
        private HisDetailService hisDetailService = null;

        @Override
        public void run() {
            try {
                for (; ; ) {
                    // isTerminated becomes true only after shutdown and once every queued task has
                    // completed. For example, if the last task ends 0.3 s after a check, the state
                    // is updated on the next check, about 0.7 s later.
                    if (executorService.isTerminated()) {
                        //执行 更新状态
                        hisDetailService.updateRecordState(stateId);
                        break;
                    }
                    // An interrupt during this sleep ends the loop through the catch below, and
                    // the state is then never updated.
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // This also catches a failing updateRecordState, and that failure is logged but
                // not retried.
                logger.log(e.getMessage(), e);
            }

        }
    }

    /**
     * @description : 记录历史执行信息 线程
     */
    class RecordExcuteDetailThread implements Runnable {

        /**
         * @description : 日志
         */
        private Logger logger = LogManager.getLogger(this.getClass());

        /**
         * @description : 构造方法
         */
        public RecordExcuteDetailThread(final SQL sql, final String idenRela,
                                        HisDetailService hisDetailService) {
            this.sql = sql;
            this.idenRela = idenRela;
            this.hisDetailService = hisDetailService;
        }

        /**
         * @description : 待记录的sql
         */
        private SQL sql = null;

        /**
         * @description : 标识关联
         */
        private String idenRela = null;

        /**
         * @description : 历史详情服务
         */
        private HisDetailService hisDetailService = null;

        @Override
        public void run() {
            try {
                //设置线程名称
                Thread.currentThread().setName(
                        "HisDetailRecordThread-hisIdenRela-" + idenRela);
                //记录执行详情
                hisDetailService.recordExcuteDetail(sql, idenRela);
            } catch (Exception e) {
                // A failed record is only logged, and the worker thread stays available for the
                // next queued task.
                logger.log(e.getMessage(), e);
            }

        }
    }

    /**
     * @description : 按索引记录历史执行信息 线程
     */
    class RecordExcuteDetailByIndexThread implements Runnable {

        /**
         * @description : 日志
         */
        private Logger logger = LogManager.getLogger(this.getClass());

        /**
         * @description : 构造方法
         */
        public RecordExcuteDetailByIndexThread(final IndexInfo indexInfo, final String idenRela, String oraErrorCode,
                                               HisDetailService hisDetailService) {
            this.indexInfo = indexInfo;
            this.idenRela = idenRela;
            this.oraErrorCode = oraErrorCode;
            this.hisDetailService = hisDetailService;
        }

        /**
         * @description : 待记录的 索引信息
         */
        private IndexInfo indexInfo = null;

        /**
         * @description : 标识关联
         */
        private String idenRela = null;

        /** 待处理的Oracle错误码代码 **/
        private String oraErrorCode = null;

        /**
         * @description : 历史详情服务
         */
        private HisDetailService hisDetailService = null;

        @Override
        public void run() {
            try {
                //设置线程名称
                Thread.currentThread().setName(
                        "RecordExcuteDetailByIndexThread-hisIdenRela-" + idenRela);
                //记录执行详情
                hisDetailService.recordExcuteDetailByIndex(indexInfo, idenRela, oraErrorCode);
            } catch (Exception e) {
                // The Oracle error code is passed through unchanged, and a failure here, as with
                // plain SQL records, is logged without a retry.
                logger.log(e.getMessage(), e);
            }
        }
    }
}
