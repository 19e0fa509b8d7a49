/*
 * Serves the parameter, column and column-data queries of the KJDP automatic module by forwarding
 * each call to the IAutomaticParamForKJDPService from the inherited getService(). Most methods
 * pass their arguments straight through. A few map a controller method onto a differently named or
 * overloaded service method, and two unpack an AutomaticParamForKJDPVo into separate arguments. No
 * state is kept and no exceptions are caught here, so service failures propagate to the caller.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticParamForKJDPServiceController;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColPortsVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticParamForKJDPService;
import com.brabelor.fast.task.support.automatic.pojo.AutoRedoQueryParam;
import com.brabelor.fast.task.support.automatic.vo.AutomaticParamForKJDPVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticParamForKJDPServiceControllerImpl extends AbstractBaseServiceBusController<AutoKjdpColumn, IAutomaticParamForKJDPService> implements IAutomaticParamForKJDPServiceController {
    @Override
    public List<AutoKjdpColumn> queryAutoKjdpColumnByUserCodeAndType(AutoKjdpColumn autoKjdpColumn) {
        return getService().queryAutoKjdpColumnByUserCodeAndType(autoKjdpColumn);
    }

    @Override
    public AutoKjdpParam queryParams(HashMap<String, String> paraMap) {
        return getService().queryParams(paraMap);
    }

    @Override
    public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessPorts(String userCode, String funCode) {
        return getService().queryAutoKjdpColProcessPorts(userCode,funCode);
    }

    @Override
    public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessInfos(String userCode, String funCode) {
        return getService().queryAutoKjdpColProcessInfos(userCode,funCode);
    }

    @Override
    public String saveParams(AutoKjdpParam autoKjdpParam) {
        return getService().saveParams(autoKjdpParam);
    }

    @Override
    public List<AutoKjdpColData> queryColTaskDataByParamMap(HashMap<String, String> paramMap) {
        return getService().queryColTaskDataByParamMap(paramMap);
    }

    @Override
    public HashMap<String, String> queryBaseParamByUserCode4Funcode(String  userCode, String funCode) {
        // This ...4Funcode variant maps onto the two-argument overload of
        // queryBaseParamByUserCode; the one-argument overload below carries no function code.
        return getService().queryBaseParamByUserCode(userCode,funCode);
    }

    @Override
    public HashMap<String, String> queryBaseParamByUserCode(String userCode) {
        return getService().queryBaseParamByUserCode(userCode);
        
    }

    @Override
    public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds) {
        return  getService().queryAutoKjdpColData(columnIds);
    }

    @Override
    public List<AutoKjdpColData> queryAutoKjdpColData4Code(AutomaticParamForKJDPVo AutomaticParamForKJDPVo) {
        // Unpacks the column ids and function code from the VO and calls the two-argument
        // overload, unlike queryAutoKjdpColData above, which passes only the id list. A null VO
        // throws NullPointerException before the service call.
        return  getService().queryAutoKjdpColData(AutomaticParamForKJDPVo.getColumnIds(),AutomaticParamForKJDPVo.getFunCode());
    }

    @Override
    public String copyParam(AutomaticParamForKJDPVo AutomaticParamForKJDPVo) {
        // Splits the VO into source parameter, target and target type for the service; the VO
        // itself is not forwarded.
        return this.getService().copyParam(AutomaticParamForKJDPVo.getOriParam(),AutomaticParamForKJDPVo.getTarget(),AutomaticParamForKJDPVo.getTargetType());
    }

    @Override
    public HashMap<String, String> queryAllPortProgressColBindMenu4Funcode(String useCode, String funCode) {
        
        // Follows the same pattern as queryBaseParamByUserCode4Funcode: the 4Funcode controller
        // method maps to the two-argument service overload.
        return getService().queryAllPortProgressColBindMenu(useCode,funCode);
    }

    @Override
    public HashMap<String, String> queryAllPortProgressColBindMenu(String useCode) {

        return getService().queryAllPortProgressColBindMenu(useCode);
    }

    @Override
    public List<String> queryProcessCodeByColumnId(String columnId, String funCode) {

        return getService().queryProcessCodeByColumnId(columnId,funCode);
    }

    @Override
    public List<AutoKjdpColData> filterFailCellData(AutoRedoQueryParam autoRedoQueryParam) {
        // Both filter methods hand the same AutoRedoQueryParam to the service, which determines
        // which cells count as failed or successful.
        return getService().filterFailCellData(autoRedoQueryParam);
    }

    @Override
    public List<AutoKjdpColData> filterSuccessCellData(AutoRedoQueryParam autoRedoQueryParam) {
        return getService().filterSuccessCellData(autoRedoQueryParam);
    }
}
