/*
 * Handles import configuration groups: copying by port or item, deleting by group or code, reading
 * group files, paths and execution info, calculating dates, and bulk updates. Most methods forward
 * their arguments unchanged to the IImpCfgGroupDataService from getService(). The bulk update and
 * delete methods first convert their lists with the inherited castToBasePojoList, and copyCfgInfo
 * unpacks its VO. The class keeps no state, and checked exceptions pass straight to the caller.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IImpCfgGroupDataController;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroup;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupFile;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupPath;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import com.brabelor.uco.dataintegration.support.dataservice.service.imp.IImpCfgGroupDataService;
import com.brabelor.uco.dataintegration.support.vo.CopyCfgInfoVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImpCfgGroupDataControllerImpl extends AbstractBaseServiceBusController<ImpCfgGroup, IImpCfgGroupDataService>  implements IImpCfgGroupDataController {
    public String copyByPort( String srcPort, String targetPort){
        // The source port comes first and the target port second, so swapping them would copy in
        // the opposite direction.
        return this.getService().copyByPort( srcPort, targetPort);
    }
    public void checkTempTable( List<String> cfgList){
        // The method returns void, so only exceptions from the service report a failure.
        this.getService().checkTempTable( cfgList);
    }
    @SuppressWarnings("unchecked")
    public String copyCfgInfo(CopyCfgInfoVo copyCfgInfoVo){
        // The VO is split into the item list and the target group item. A null VO throws
        // NullPointerException before the service is called.
        return this.getService().copyCfgInfo(copyCfgInfoVo.getCfgItemList(),copyCfgInfoVo.getTargetGroupItem());
    }
    public String deleteByGroupCode( String rootGroupCode) throws Exception{
        // This deletes by root group code, which is a different service method from deleteByCode.
        return this.getService().deleteByGroupCode( rootGroupCode);
    }
    public String deleteByCode(  String groupCode) throws Exception{
        return this.getService().deleteByCode( groupCode);
    }
    public String deleteByCode( String groupCode, String isGroup) throws Exception{
        // This overload also passes isGroup as a String. The one-argument form calls a different
        // service overload.
        return this.getService().deleteByCode( groupCode, isGroup);
    }
    public List<ImportOperItem> getAllEnableCfgListWithFastRight( String array_Port_code, String showEmpty){
        // This variant differs from getAllEnableCfgList only in the service method called.
        // array_Port_code is one String, and any splitting of it is left to the service.
        return this.getService().getAllEnableCfgListWithFastRight( array_Port_code, showEmpty);
    }
    public List<ImportOperItem> getAllEnableCfgList( String array_Port_code, String showEmpty){
        return this.getService().getAllEnableCfgList( array_Port_code, showEmpty);
    }
    public List<ImpCfgGroup> getAllGroup(){
        return this.getService().getAllGroup();
    }
    public  ImpCfgGroupFile getCfgGroupFile( String groupCode, String cfgCode){
        return this.getService().getCfgGroupFile(groupCode, cfgCode);
    }
    public Map<String,ImpCfgGroupFile> getCfgGroupFileByGroup( String groupCode){
        return this.getService().getCfgGroupFileByGroup( groupCode);
    }
    public ImpCfgGroup getCfgGroupInfo( String groupCode, String cfgCode){
        return this.getService().getCfgGroupInfo( groupCode, cfgCode);
    }
    public ImpCfgGroup getCfgGroupInfo( String groupCode, String cfgCode, String portCodes){
        // This overload also passes portCodes. The two-argument form calls the service without
        // them.
        return this.getService().getCfgGroupInfo( groupCode, cfgCode, portCodes);
    }
    public List<ImpCfgGroup> getCfgGroupInfoWithFlag( String groupCode, String isExecute){
        return this.getService().getCfgGroupInfoWithFlag(groupCode, isExecute);
    }
    public String getDay( String date, String offset, String hdayCode, String hdayType){
        // All four values are passed as Strings in the order received, and the service parses them
        // and calculates the result.
        return this.getService().getDay( date, offset, hdayCode, hdayType);
    }
    @SuppressWarnings("unchecked")
    public  HashMap<String,List<ImpCfgGroup>> getExeCfgGroupsInfo( String groups){
        // groups is one String handed over as is, and the service builds the map keyed by String.
        return this.getService().getExeCfgGroupsInfo( groups);
    }
    public Map<String,String> getGroupCodesByCfgCodes( List<String> cfgCodes) throws Exception{
        return this.getService().getGroupCodesByCfgCodes( cfgCodes);
    }
    public List<String> queryGroupCodeByCFGCode( String cfgCode) throws Exception{
        return this.getService().queryGroupCodeByCFGCode( cfgCode);
    }
    @SuppressWarnings("unchecked")
    public String updateList( List<ImpCfgGroup> pojoList) throws Exception{
        // The list is converted with castToBasePojoList before the call, while updateCheckInfo and
        // updateDefPath pass their lists directly.
        return this.getService().updateList(castToBasePojoList(pojoList));
    }
    public String updateCheckInfo( List<ImportOperItem> itemList) throws Exception{
        return this.getService().updateCheckInfo(itemList);
    }
    public String updateDefPath( List<ImpCfgGroupPath> list) throws Exception{
        return this.getService().updateDefPath(list);
    }
    public String updateFileList( String groupCode, String cfgCode, String fileNames) throws Exception{
        // fileNames is passed as one String with the group code and config code, and any splitting
        // of it is left to the service.
        return this.getService().updateFileList( groupCode, cfgCode, fileNames);
    }
    public String updateByGroupMultiSelect( List<ImpCfgGroup> pojoList){
        // This does the same castToBasePojoList conversion as updateList but calls a different
        // service method.
        return this.getService().updateByGroupMultiSelect( castToBasePojoList(pojoList));
    }
    @SuppressWarnings("unchecked")
    public String deleteByGroupAndCfg( List<ImportOperItem> pojoList){
        // The ImportOperItem list is also converted with castToBasePojoList, so the service
        // receives it as base pojos.
        return this.getService().deleteByGroupAndCfg(castToBasePojoList(pojoList));
    }
    public  List<ImpCfgGroup> getAllGroupFilterPort( String portCodes){
        // portCodes is passed as one String, and the filtering by port is done by the service.
        return this.getService().getAllGroupFilterPort(portCodes);
    }
}
