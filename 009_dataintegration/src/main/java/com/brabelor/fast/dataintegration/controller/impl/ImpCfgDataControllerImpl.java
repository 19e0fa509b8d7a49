/*
 * Manages import configurations: lookup by code, insert, rename, delete, status changes, run logs
 * and bulk creation or update. Most methods forward their arguments unchanged to the
 * IImpCfgDataService from getService(). The two ImpCfgDatasVo methods first split the VO into its
 * config list and its product lines. The class keeps no state.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IImpCfgDataController;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgDataService;
import com.brabelor.uco.dataintegration.support.vo.ImpCfgDatasVo;

import java.util.HashMap;
import java.util.List;

public class ImpCfgDataControllerImpl extends AbstractBaseServiceBusController<ImpCfg, IImpCfgDataService> implements IImpCfgDataController {

    public ImpCfg getCfgByCode(String code) {
        return this.getService().getCfgByCode(code);
    }

    public String insertByImpCfg(ImpCfg baseBean) {
        return this.getService().insertByImpCfg(baseBean);
    }

    /**
     * The method returns nothing, so failures reach the caller only as unchecked exceptions thrown
     * by the service.
     */
    public void modifyImpCfgName(String cfgName, String cfgCode, String prefix) {
        this.getService().modifyImpCfgName(cfgName, cfgCode, prefix);
    }

    public void deleteByCfgStr(String cfgStr) throws Exception{
        this.getService().deleteByCfgStr(cfgStr);
    }

    /**
     * The only difference from getCfgByCodes is the service method called, so the two must not be
     * swapped when editing callers.
     */
    public List<ImpCfg> getCfgByCodesIgnoreStatus(List<String> list) {
        return this.getService().getCfgByCodesIgnoreStatus(list);
    }

    public List<ImpCfg> getCfgByCodes(List<String> list) {
        return this.getService().getCfgByCodes( list);
    }

    public List<ImpCfg> getCfgInfoList( String userCode,  String postCode) throws Exception{
        return this.getService().getCfgInfoList( userCode,  postCode);
    }
    /**
     * The method returns void, and the list is passed by reference without any check for null or
     * empty.
     */
    public void updateToUnuseable( List<String>  reportCodeLists){
        this.getService().updateToUnuseable( reportCodeLists);
    }
    public String updateStatus( List<ImpCfg>  pojoList ) throws Exception{
        return this.getService().updateStatus(pojoList);
    }
    public List<String>  getDeployReport(){
        return this.getService().getDeployReport();
    }

    public List<ImpCfg> queryAllImpCfg(){
        return this.getService().queryAllImpCfg();
    }
    public void delCustomCfgByReportCodes( List<String> reportCodeLists){
        this.getService().delCustomCfgByReportCodes( reportCodeLists);
    }
    @SuppressWarnings("unchecked")
    public HashMap<String,String> getAllCfgName() throws Exception{
        return this.getService().getAllCfgName();
    }
    public List<String> getRunLog( HashMap<String,String> paraDict){
        return this.getService().getRunLog( paraDict);
    }
    public String createNewImpCfg(ImpCfgDatasVo impCfgDatasVo){
        // The config list is converted with the inherited castToBasePojoList before the call, and
        // the product lines are passed separately. A null VO throws NullPointerException here,
        // before the service is reached.
        return this.getService().createNewImpCfg(castToBasePojoList(impCfgDatasVo.getImpCfgList()),impCfgDatasVo.getProductLines());
    }
    public  String updateImpCfgInfo( ImpCfgDatasVo impCfgDatasVo){
        // The same unpacking as createNewImpCfg is used, so any change to the VO shape must be
        // made in both methods.
        return this.getService().updateImpCfgInfo(castToBasePojoList(impCfgDatasVo.getImpCfgList()),impCfgDatasVo.getProductLines());
    }

}
