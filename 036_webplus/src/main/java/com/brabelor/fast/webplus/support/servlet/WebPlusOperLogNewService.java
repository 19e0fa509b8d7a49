/*
 * Writes an operation-log argument as one or more records, each sent to a file logger as JSON and
 * to a database logger as the object itself. The support object is held per thread and removed in
 * finally after every call, so each call on a thread starts with a fresh one.
 */
package com.brabelor.fast.webplus.support.servlet;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.log.pojo.OperLogNewArgu;

import java.util.List;

/**
 * @ClassName: WebPlusOperLogNewService
 * @Description: 操作日志记录器
 */
public class WebPlusOperLogNewService {
	private final static String OPER_LOGGER_NAME_DB = "operLogger.DB";
	private final static String OPER_LOGGER_NAME_FILE = "operLogger.FILE";

    protected ThreadLocal<WebPlusOperLogSupportNew> support = new ThreadLocal<WebPlusOperLogSupportNew>() {
        protected WebPlusOperLogSupportNew initialValue() {
            return new WebPlusOperLogSupportNew();
        }
    };
	
    
    /**
     * @Title: log
     * @Description: 记录操作日志
     * @param log
     * @throws Exception
    */
    @OperLog(Ignore = true)
    public void log(OperLogNewArgu log) throws Exception {
        try {
        	// One log argument can expand into several records, and each is written in turn.
        	List<IOperLogPojo> pojoList = support.get().getOperLogPojoList(log);
        	for (IOperLogPojo logPojo : pojoList) {
                Logger logger = LogManager.getLogger(OPER_LOGGER_NAME_DB);
                Logger loggerf = LogManager.getLogger(OPER_LOGGER_NAME_FILE);
                String reDetail = logPojo.getC_DETAIL();
                // The detail is blanked only while the JSON is built, so the file log leaves it
                // out, then restored before the database write, which therefore still carries it.
                logPojo.setC_DETAIL("");
                String fileJsonInfo  = JsonUtil.toString(logPojo);	
                loggerf.log(fileJsonInfo);	//生成文件日志				
				logPojo.setC_DETAIL(reDetail); 
                support.get().setLogChilds(logPojo,true);
                logger.log(logPojo);
			}	
        } finally {
            // The next get on this thread runs initialValue again and builds a new support object.
            support.remove();
        }
    }
}
