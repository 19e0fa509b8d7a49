/*
 * Sends the task definition's name and description as a logged user message to the user named in
 * that definition. setTaskMeta must be called before execute, because execute reads taskMeta
 * without a null check.
 */
package com.brabelor.fast.task.task.taskregister.impl;

import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提醒任务
 *
 */
public class RemindTask extends BaseTask implements I_Task {

    private static final long serialVersionUID = -3938779618424288104L;

    /**
     * 任务定义
     */
    private TaskMeta taskMeta;

    /**
     * 任务参数
     */
    @Override
    public void setParamer(Map<String, List<String>> params) {
        // Only stores the parameters through BaseTask; execute does not read them.
        super.setParamer(params);
    }

    /**
     * 任务执行
     */
    @Override
    public void execute(HashMap<String, Object> hmData) throws Exception {
        // The text is the name and description joined by a full-width colon, for example Backup
        // and Nightly copy give Backup：Nightly copy. It is sent under application code YSSWORKFLOW
        // and flagged to be logged to the database.
        try {
            UserInfoProducer sender = UserInfoProducer.getInstance();
            Application app = new Application();
            app.setAppCode("YSSWORKFLOW");
            String msg = taskMeta.getName() + "：" + taskMeta.getDesc();
            UserMessage userMsg =
                UserInfoProducer.createMessage(msg, app, null, "");
            userMsg.setLog2Db(true);
            IUserDataService userSvc =
                YssServiceFactory.getInstance()
                    .createService(IUserDataService.class);
            // The recipient is looked up by the user id held in taskMeta, and the result is cast
            // to User.
            sender.send(userMsg,
                (User) userSvc.getDataByCode(taskMeta.getUserId()));
        } catch (Throwable ex) {
            // Any Throwable, errors included, is wrapped in an Exception that keeps the same
            // message and has the original as its cause.
            throw new Exception(ex.getMessage(), ex);
        }
    }

    public void destrory() {

    }

    /**
     * 构造任务参数
     */
    @Override
    public HashMap<String, Object> buildParams(String execOperCode)
        throws Exception {
        // execute ignores its map, so an empty one is enough.
        return new HashMap<>();
    }

    public TaskMeta getTaskMeta() {
        return this.taskMeta;
    }

    @Override
    public void setTaskMeta(TaskMeta task) {
        this.taskMeta = task;
    }

}
