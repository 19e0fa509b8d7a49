/*
 * Mail-sending task for the scheduler: buildParams turns the run's operator code, date and
 * identifiers into a parameter map, and execute passes that map to IMailSendTaskService.doBusOper.
 */
package com.brabelor.fast.task.innertask;

import com.brabelor.fast.task.innertask.service.IMailSendTaskService;
import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskMail extends BaseTask implements I_Task {
    private static final long serialVersionUID = 1L;
    private IMailSendTaskService mailSendTaskService;

    @Override
    public HashMap<String, Object> buildParams(String execOperCode) throws Exception {
        // Example: with execOperCode OP1 and empty idfCode and funRelaId, C_OPER_CODE and
        // C_DISPATCH_ID both hold OP1, C_IDF_CODE holds 自动任务 and C_RELA_ID holds a single space.
        HashMap<String, Object> hmData = new HashMap<String, Object>();
        hmData.put("C_OPER_CODE", execOperCode);
        // dDate is inherited from BaseTask and formatted as yyyy-MM-dd, with no time part.
        hmData.put("D_START", DateUtil.dateToString(dDate, "yyyy-MM-dd"));
        hmData.put("C_FUN_CODE", "taskMail");
        hmData.put("C_DISPATCH_ID", execOperCode);
        hmData.put("C_IDF_CODE", StringUtil.IsNullOrEmpty(idfCode) ? "自动任务" : idfCode);
        hmData.put("C_RELA_ID", StringUtil.IsNullOrEmpty(funRelaId) ? " " : funRelaId);
        return hmData;
    }

    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        // The service is looked up again on every execute call, and the String that doBusOper
        // returns is discarded.
        mailSendTaskService = YssServiceFactory.getInstance().createService(IMailSendTaskService.class);
        mailSendTaskService.doBusOper(params);

    }

    @Override
    public void setParamer(Map<String, List<String>> params) {
        super.setParamer(params);
    }


    /**
     * Has no body; the service reference is simply replaced on the next execute.
     */
    @Override
    public void destrory() {

    }
}
