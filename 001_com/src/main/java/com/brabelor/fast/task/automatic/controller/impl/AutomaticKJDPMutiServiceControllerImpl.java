/*
 * Backs the multi-portfolio overview by forwarding map-, user- and VO-based queries to the
 * multi-portfolio service. Several endpoints come in pairs: the suffixed variant (4Funcode, 4Prot)
 * calls an overload of the same service method with an extra argument or one of a different type.
 * The plain and suffixed forms can therefore return different data for the same user or columns.
 * VO parameters are unpacked into separate getters before each call.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticKJDPMutiServiceController;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPMutiService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticKJDPMutiVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticKJDPMutiServiceControllerImpl extends AbstractBaseServiceBusController<AutoKjdpColumn,IAutomaticKJDPMutiService> implements IAutomaticKJDPMutiServiceController {
    /**
     * 查询出多组合首页展示信息
     * @param paraMap
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo>
     */
    @Override
    public List<AutomaticKJDPMutiPojo> queryData(HashMap<String, Object> paraMap) {
        // The service interprets the parameter map's keys.
        return getService().queryData(paraMap);
    }

    /**
     * 查询所有多组合列属性数据
     *
     * @param user
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn>
     */
    @Override
    public List<AutoKjdpColumn> queryMutiAutoKjdpColumn(String user) {
        // Calls the one-argument overload, so columns come back without a node code filter.
        return getService().queryMutiAutoKjdpColumn(user);
    }

    /**
     * 查询所有多组合列属性数据 根据节点编码区分
     * @param user
     * @param funCode
     */
    @Override
    public List<AutoKjdpColumn> queryMutiAutoKjdpColumn4Funcode(String user, String funCode) {
        // The endpoint name differs from the service method: this reaches the two-argument
        // queryMutiAutoKjdpColumn overload, with the node code as the second argument.
        return getService().queryMutiAutoKjdpColumn(user, funCode);
    }

    /**
     * 查询出具体用户权限下的组合资源
     * @param paramMap
     * @return java.util.List<java.lang.String>
     */
    @Override
    public List<String> queryAutoPortCodes(HashMap<String, Object> paramMap) {
        // The result is a list of portfolio code strings for the map's criteria.
        return getService().queryAutoPortCodes(paramMap);
    }

    /**
     * 查询多组合重要页签数据
     * @param vo
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo>
     */
    @Override
    public List<AutomaticKJDPMutiPojo> queryMutiDataByPort(AutomaticKJDPMutiVo vo) {
        // Reads the portfolio list and the object parameter map from the VO, which must be
        // non-null.
        return getService().queryMutiDataByPort(vo.getPortList(),vo.getObjParamMap());
    }

    /**
     * 根据列ID查询多组合列数据
     * @param columnIds
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData>
     */
    @Override
    public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds) {
        // The column IDs go straight through, and no node code is supplied.
        return getService().queryAutoKjdpColData(columnIds);
    }

    /**
     * 根据列ID和节点编码查询多组合列数据
     * @param vo
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData>
     */
    @Override
    public List<AutoKjdpColData> queryAutoKjdpColData4Funcode(AutomaticKJDPMutiVo vo) {
        // Uses the same service name as queryAutoKjdpColData but calls the overload that takes a
        // node code, with both values read from the VO.
        return getService().queryAutoKjdpColData(vo.getColumnIds(), vo.getFunCode());
    }

    /**
     * 选择组合后查询出组合内的状态信息
     * @param vo
     * @return com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo
     */
    @Override
    public AutomaticKJDPMutiPojo queryMutiDataByPort4Prot(AutomaticKJDPMutiVo vo) {
        // Reuses the service name queryMutiDataByPort but passes vo.getProt() instead of the port
        // list. The type of that argument selects the overload that returns one pojo rather than a
        // list.
        return getService().queryMutiDataByPort(vo.getProt(),vo.getObjParamMap());
    }
}
