/*
 * Answers the process assistant screen's query. It chooses one of two DAO queries by operation
 * type and handling result, then wraps the rows in a QueryRes. The QueryRes gets header columns
 * loaded for a fixed menu id, extra columns that depend on the operation type, the inherited
 * display translations and a fixed translation map for the Result field. Any exception is logged
 * and reported as "Fault".
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.panel.dao.ProcessAssistantWorkSpaceDao;
import com.brabelor.fast.task.automatic.panel.dao.ProcessAssistantWorkSpaceSqlBuilder;
import com.brabelor.fast.task.support.automatic.panel.service.IProcessAssistantWorkSpaceService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 流程助手
 *
 */
public class ProcessAssistantWorkSpaceService extends ServiceBus<ProcessAssistantWorkSpaceService> implements IProcessAssistantWorkSpaceService {
    /**
     * Both type constants are compared ignoring case.
     */
    private final static String MODULE_USERTASK = "userTask";
    private final static String MODULE_ERRORTASK = "errorTask";
    private ProcessAssistantWorkSpaceDao serviceDao = null;

    public ProcessAssistantWorkSpaceService() {
        serviceDao = new ProcessAssistantWorkSpaceDao(DbPoolFactory.getInstance().getPool(), new ProcessAssistantWorkSpaceSqlBuilder());
        dao = serviceDao;
    }

    /**
     * 根据类型 不同调用不同的sql进行处理
     * @param operType
     * @param handleResult
     * @return
     */
    @Override
    public QueryRes queryProcessAssistantData(String operType, String handleResult, String currentUser, String exeDate) {
        //查询结果
        QueryRes queryRes = new QueryRes();
        List<BasePojo> returnList = new ArrayList<>();
        String menuId = "autoProcessAssistant";
        try {
            // The user-task query is used only for userTask or errorTask with handleResult "0".
            // For example, ("errorTask", "0") uses it, while ("errorTask", "1") and ("other", "0")
            // use the task-data query.
            if (MODULE_USERTASK.equalsIgnoreCase(operType) || MODULE_ERRORTASK.equalsIgnoreCase(operType)) {
                if ("0".equalsIgnoreCase(handleResult)) {
                    returnList = serviceDao.queryProcessAssistantUserTaskData(operType, handleResult, currentUser, exeDate);
                } else {
                    returnList = serviceDao.queryProcessAssistantTaskData(operType, handleResult, currentUser, exeDate);
                }
            } else {
                returnList = serviceDao.queryProcessAssistantTaskData(operType, handleResult, currentUser, exeDate);
            }
            // "Success" and the data list are set before the headers are built. If a later step
            // throws, the catch changes the result to "Fault" but the data list stays set.
            queryRes.setOperRes("Success");
            queryRes.setDataList(returnList);
            //自动化任务的表头定义ID
            queryRes.setHeadKeyList(new ArrayList<>(ServiceAssistance.getListHead(menuId, TaskActivator.class)));
            //自定义多出来的部分
            setOwnerHeadKey(queryRes, operType, handleResult);
            //设置固有的翻译
            setShowConvertAssemble(queryRes);
            // 设置自定义的翻译
            setOwnerShowConvertAssemble(queryRes);
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }

        return queryRes;
    }

    /**
     * 设置自定义的表头元素
     *
     * @param queryRes
     * @param operType
     * @param handleResult
     */
    private void setOwnerHeadKey(QueryRes queryRes, String operType, String handleResult) {
        // Only userTask labels OperUser as the handler. Its three extra columns all use
        // IUserDataService with conversion on, while the other types label OperUser as the
        // applicant.
        if (MODULE_USERTASK.equalsIgnoreCase(operType)) {
            List<HeadKey> headKeyList = queryRes.getHeadKeyList();
            HeadKey headKey = new HeadKey();
            //用户任务处理人字段为OperUser
            headKey.setKey("OperUser");
            headKey.setText("处理人");
            headKey.setAlign("L");
            headKey.setServiceId("IUserDataService");
            headKey.setShowConvert("true");
            headKeyList.add(headKey);
            //处理意见
            headKey = new HeadKey();
            headKey.setKey("OperReason");
            headKey.setText("处理意见");
            headKey.setAlign("L");
            headKey.setServiceId("IUserDataService");
            headKey.setShowConvert("true");
            headKeyList.add(headKey);
            //所属模块
            headKey = new HeadKey();
            headKey.setKey("BelongModule");
            headKey.setText("所属模块");
            headKey.setAlign("L");
            headKey.setServiceId("IUserDataService");
            headKey.setShowConvert("true");
            headKeyList.add(headKey);
        } else {
            List<HeadKey> headKeyList = queryRes.getHeadKeyList();
            HeadKey headKey = new HeadKey();
            //非人工任务 申请人字段为OperUser
            headKey.setKey("OperUser");
            headKey.setText("申请人");
            headKey.setAlign("L");
            headKey.setServiceId("IUserDataService");
            headKey.setShowConvert("true");
            headKeyList.add(headKey);
            //申请意见
            headKey = new HeadKey();
            headKey.setKey("OperReason");
            headKey.setText("申请意见");
            headKeyList.add(headKey);

            //审批人
            if (!MODULE_ERRORTASK.equalsIgnoreCase(operType) || !"0".equalsIgnoreCase(handleResult)) {
                headKey = new HeadKey();
                headKey.setKey("ApplyUser");
                headKey.setText("审批人");
                headKey.setServiceId("IUserDataService");
                headKey.setShowConvert("true");
                headKeyList.add(headKey);
                //审批意见
                headKey = new HeadKey();
                headKey.setKey("ApplyReason");
                headKey.setText("审批意见");
                headKey.setServiceId("");
                headKey.setShowConvert("true");
                headKeyList.add(headKey);
            }
            //所属模块
            headKey = new HeadKey();
            headKey.setKey("BelongModule");
            headKey.setText("所属模块");
            headKeyList.add(headKey);
        }
    }

    /**
     * 设置自定义的翻译
     *
     * @param queryRes
     */
    private void setOwnerShowConvertAssemble(QueryRes queryRes) {
        // The existing translation map is reused and set back on queryRes. Putting "Result"
        // replaces any earlier entry under that key with these status texts.
        HashMap<String, HashMap<String, String>> showConvertAssemble = queryRes.getShowConvertAssemble();
        HashMap<String, String> showConvertElement = new HashMap<String, String>();
        queryRes.setShowConvertAssemble(showConvertAssemble);
        showConvertAssemble.put("Result", showConvertElement);
        showConvertElement.put("COMPLETE", "已完成");
        showConvertElement.put("STOP", "已终止");
        showConvertElement.put("RESTARTSTOP", "因重启终止");
        showConvertElement.put("EXECUTEING", "运行中");
        showConvertElement.put("NOTSTART", "未开始");
        showConvertElement.put("STARTERROR", "启动失败");
        showConvertElement.put("SUSPEND", "暂停");

        showConvertElement.put("USERTASK", "人工任务");
        showConvertElement.put("FAIL", "异常中止");
    }

}
