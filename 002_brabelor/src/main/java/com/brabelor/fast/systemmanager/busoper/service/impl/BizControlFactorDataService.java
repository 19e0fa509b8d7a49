/*
 * Records the results of a business control factor run. saveExecuteLog reads the run context from
 * a string map, initialises a BizControlFactor with that context and then hands it the records to
 * process.
 */
package com.brabelor.fast.systemmanager.busoper.service.impl;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.IBizControlFactorDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 业务操控 因子数据
 *
 */

public class BizControlFactorDataService implements IBizControlFactorDataService {

    @Override
    public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
        return null;
    }

    @Override
    public <K extends BasePojo> List<K> getDataList() throws ServiceException {
        return null;
    }

    @Override
    public QueryRes getDataListRes() throws ServiceException {
        return null;
    }

    public void setMenuId(String menuId) {

    }

    public String getMenuId() {
        return null;
    }

    @Override
    public void saveExecuteLog(List<BEN_RECORD> benRecords, HashMap<String, String> map) {
        // 1、获取portCode:组合编码 ；funCode:功能编号 ;funRelaId:第几步(业务计划);idfCode:标识符
        String portCode = map.get("C_PORT_CODE");// 获取组合
        String funCode = map.get("C_FUN_CODE");// 获取功能编号
        String idfCode = map.get("C_IDF_CODE");//the mark for the program identify the runlog
        String funRelaId = map.get("C_RELA_ID");// 获取业务计划
        String logId = map.get("C_OPER_CODE");
        String userCode = map.get("C_USER_CODE");
        // 2、初始化
        BizControlFactor factor = new BizControlFactor();
        // init must run before after, because the factor needs the port, user, function,
        // identifier, log id and plan step to handle the records. The argument order here differs
        // from the order in which the values are read above.
        factor.init(portCode, userCode, funCode, idfCode, logId, funRelaId);
        // 3、调用after处理执行记录
        factor.after(benRecords);
    }
}
