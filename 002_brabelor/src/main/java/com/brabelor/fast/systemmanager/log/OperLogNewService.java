/*
 * Writes operation-log records to two named loggers and also offers a direct database save. log
 * asks a per-thread OperLogSupportNew to turn the argument into record objects. It sends each
 * record, as JSON without its detail text, to the "operLogger.FILE" logger, then passes the full
 * object to the "operLogger.DB" logger. The per-thread helper is dropped when the call ends.
 * save2Db hands an already built record to a new LogDealer.
 */
package com.brabelor.fast.systemmanager.log;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.log.IOperLogNew;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.log.pojo.OperLogNewArgu;
import com.brabelor.framework.log.support.OperLogSupportNew;

import java.util.List;

public class OperLogNewService implements IOperLogNew {
    private static Logger logger = LogManager.getLogger(OperLogNewService.class);
    /**
     * Each thread gets its own helper, created on the first get() through initialValue; log
     * removes it in its finally block, so the next call on the same thread starts with a new one.
     */
    protected ThreadLocal<OperLogSupportNew> support = new ThreadLocal<OperLogSupportNew>() {
        @Override
        protected OperLogSupportNew initialValue() {
            return new OperLogSupportNew();
        }
    };

    @Override
    @OperLog(Ignore = true)
    public void log(OperLogNewArgu log) throws Exception {
        try {
            List<IOperLogPojo> pojoList = support.get().getOperLogPojoList(log);
            for (IOperLogPojo logPojo : pojoList) {

                // 记录到DB
                Logger logger = LogManager.getLogger("operLogger.DB");
                // 记录到File
                Logger loggerf = LogManager.getLogger("operLogger.FILE");
                // 文件日志不含明细，写完后恢复明细
                String reDetail = logPojo.getC_DETAIL();
                // Blanking is only for the JSON copy: the detail is restored right after
                // serialization, so the database logger, called last, still receives it.
                logPojo.setC_DETAIL("");
                String fileJsonInfo = JsonUtil.toString(logPojo);
                loggerf.debug(fileJsonInfo);
                logPojo.setC_DETAIL(reDetail);
                support.get().setLogChilds(logPojo, true);
                logger.log(logPojo);

            }
        } finally {
            // 随着线程消失
            support.remove();
        }
    }

    @Override
    @OperLog(Ignore = true)
    public void save2Db(com.brabelor.framework.log.OperLog operLogBean) {
        LogDealer logDealer = LogDealer.newInstance();
        logDealer.saveLog(operLogBean);
    }



}
