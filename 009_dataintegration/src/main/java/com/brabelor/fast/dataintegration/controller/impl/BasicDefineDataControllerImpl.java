/*
 * Implements the basic-definition controller as a thin adapter over the service from getService().
 * Most methods forward their arguments unchanged. The only work done here is unpacking request VOs
 * into the positional parameters the service expects, and handing the service's
 * RestfulQueryResult, together with BasicDefine.class, to the inherited queryResToT helper.
 * Overloads of deploy and unDeploy differ only in which VO field fills one service parameter, so
 * both routes of each pair land on the same service method. No fields are kept, so calls may come
 * in any order.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.controller.IBasicDefineDataController;
import com.brabelor.uco.dataintegration.support.dataservice.service.IBasicDefineDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineMap;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineDeployVo;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineReadmeVo;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineUnDeployVo;
import com.brabelor.uco.dataintegration.support.vo.BasicDefineUnReadmeVo;
import com.brabelor.uco.dataintegration.support.vo.GetFileInfoVo;
import com.brabelor.uco.dataintegration.support.vo.SaveBasicDefineFormParamVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicDefineDataControllerImpl extends AbstractBaseServiceBusController<BasicDefine, IBasicDefineDataService> implements IBasicDefineDataController {

    /**
     *   功能说明： 根据报表代码报表定义信息 以code做key将报表定义信息查询出
     */
    @Override
    public HashMap<String, String> getKeyConvertMap() {
        return this.getService().getKeyConvertMap();
    }

    /**
     * @param listKey 包含的id的List
     *   功能说明： 根据报表代码报表定义信息 以code做key将报表定义信息查询出   如果id在listkey中 则放到map中
     */
    @Override
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
        return this.getService().getKeyConvertMap(listKey);
    }

    @Override
    public List<BasicDefine> getDataList() {
        return this.getService().getDataList();
    }

    @Override
    public RestfulQueryResult<BasicDefine> getDataListRes() {
        // The service's raw result and the element class go to the inherited queryResToT, and
        // whatever it returns is passed back. The paged variant therefore relies on that helper,
        // while getDataList above returns the service list as is.
        return queryResToT(this.getService().getDataListRes(), BasicDefine.class);
    }

    @Override
    public BasicDefine getDataByCode(String dataCode) {
        return this.getService().getDataByCode(dataCode);
    }

    @Override
    public void deploy(BasicDefineDeployVo basicDefineDeployVo) throws Exception {
        // On the deploy-VO route, the directory file and the deploy value fill the service's two
        // parameters in that order. The readme overload below calls the same two-argument service
        // method with the readme value instead.
        this.getService().deploy(basicDefineDeployVo.getDirFile(), basicDefineDeployVo.getDeploy());
    }

    @Override
    public void deploy(BasicDefineReadmeVo basicDefineReadmeVo) throws Exception {
        // Same service method as the deploy overload, with getReadme() in the second position, so
        // which overload is chosen decides only which VO field reaches the service.
        this.getService().deploy(basicDefineReadmeVo.getDirFile(), basicDefineReadmeVo.getReadme());
    }

    @Override
    public BasicDefine queryBasicDefineByRepCode(String reportCode) {
        return this.getService().queryBasicDefineByRepCode(reportCode);
    }

    @Override
    public List<BasicDefine> getReportFilePathByCodes(List<String> codes) {
        return this.getService().getReportFilePathByCodes(codes);
    }

    @Override
    public List<String> getDeployReport() {
        return this.getService().getDeployReport();
    }

    @Override
    public String updateStatus(List<BasicDefine> pojoList) throws Exception {
        // Any exception from the service propagates unchanged, as the throws clause allows, and
        // the returned string comes straight from the service.
        return this.getService().updateStatus(pojoList);
    }

    @Override
    public List<BasicDefine> queryAllBasicDefine() {
        return this.getService().queryAllBasicDefine();
    }

    @Override
    public List<BasicDefine> queryDetailBasicDefine(List<String> expCodes) {
        return this.getService().queryDetailBasicDefine(expCodes);
    }

    @Override
    public List<BasicDefine> queryDetailBasicDefine() {
        return this.getService().queryDetailBasicDefine();
    }

    /**
     * 功能说明：查询某些报表定义的详细信息（一颗树可能有多张报表，所以需要根据报表定义code查询），（不关心基础表中的单据状态）
     *
     * @param expCodes 报表定义code集合
     * @return 返回前台-软件导入报告集合
     */
    @Override
    public List<BasicDefine> queryDetailBasicDefineIgnoreStatus(List<String> expCodes) {
        return this.getService().queryDetailBasicDefineIgnoreStatus(expCodes);
    }

    /**
     * 功能说明：获取一颗树上的报表编码
     *
     * @param array
     * @return java.util.Map<java.lang.String, java.lang.String>
     */
    @Override
    public Map<String, String> queryRepCodeMap(List<String> array) {
        return this.getService().queryRepCodeMap(array);
    }

    @Override
    public void unDeploy(BasicDefineUnDeployVo basicDefineUnDeployVo) throws Exception {
        // Argument order is deploy value, report code, delete flag. The readme overload below
        // keeps the same order with the readme value in first place.
        this.getService().unDeploy(basicDefineUnDeployVo.getDeploy(), basicDefineUnDeployVo.getReportCode(), basicDefineUnDeployVo.getDelFlag());
    }

    @Override
    public void unDeploy(BasicDefineUnReadmeVo basicDefineUnReadmeVo) throws Exception {
        // Same three-argument service call as the deploy-based unDeploy, with getReadme() in first
        // position.
        this.getService().unDeploy(basicDefineUnReadmeVo.getReadme(), basicDefineUnReadmeVo.getReportCode(), basicDefineUnReadmeVo.getDelFlag());

    }

    @Override
    public void delCustomCfgByReportCodes(List<String> reportCodeLists) {
        this.getService().delCustomCfgByReportCodes(reportCodeLists);

    }

    @Override
    public String updateDesc(String reportCode, String desc) {
        return this.getService().updateDesc(reportCode, desc);
    }

    @Override
    public String updateExportRate(String reportCode, String exportRate) {
        return this.getService().updateExportRate(reportCode, exportRate);
    }

    @Override
    public void updateToUnuseable(BasicDefine basePojo) {
        this.getService().updateToUnuseable(basePojo);
    }

    @Override
    public Map<String, BasicDefine> selectBasicDefineByReportCode(List<String> reportCodes) {
        return this.getService().selectBasicDefineByReportCode(reportCodes);
    }

    @Override
    public BasicDefineMap findBasicDefineByReportCode(List<String> reportCodes) {
        return this.getService().findBasicDefineByReportCode(reportCodes);
    }

    /**
     * 功能说明： 查询一份详细的BasicDefine列表，不关注导入导出，不关注回盘， 必须禁用状态是0
     *
     * @return 返回 详细的BasicDefine列表集合
     */
    @Override
    public RestfulQueryResult<BasicDefine> queryResDetailBasicDefine() {
        // The detailed list goes through queryResToT with BasicDefine.class, the same way as
        // getDataListRes.
        return this.queryResToT(this.getService().queryResDetailBasicDefine(), BasicDefine.class);
    }

    /**
     * 功能说明： 根据文件编码以及导出参数获取文件列表信息（考虑到导出参数中可能存在端口代码，所以需要端口代码集合）
     *
     * @param getFileInfoVo 分类编码、页面标识、报告编码及端口代码
     * @return java.util.HashMap<java.lang.String, java.lang.String>
     */
    @Override
    public HashMap<String, String> getFileInfo(GetFileInfoVo getFileInfoVo) throws Exception {
        // The VO's four getters are read in a fixed order (catalog code, page name, report code,
        // port codes) to match the service's positional parameters. isFileName below takes the
        // same four values as separate arguments instead of a VO.
        return this.getService().getFileInfo(getFileInfoVo.getC_catalog_code(), getFileInfoVo.getC_page_name(), getFileInfoVo.getC_report_code(), getFileInfoVo.getPortCodes());
    }

    @Override
    public HashMap<String, String> isFileName(String c_catalog_code, String c_page_name, String c_report_code, String portCodes)
            throws Exception {
        return this.getService().isFileName(c_catalog_code, c_page_name, c_report_code, portCodes);
    }

    /**
     * 功能说明： 查询基础表自定义参数列表
     *
     * @param pageName   页面标识
     * @param catalogCode 分类编码
     * @param reportCode  报告编码
     * @return java.util.List<com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam>
     */
    @Override
    public List<BasicDefineFormParam> queryBasicDefineFormParamList(String pageName, String catalogCode, String reportCode) {
        return this.getService().queryBasicDefineFormParamList(pageName, catalogCode, reportCode);
    }

    /**
     * 功能说明： 保存基础表自定义参数列表
     *
     * @param saveBasicDefineFormParamVo
     * @return java.lang.String
     */
    @Override
    public String saveBasicDefineFormParam(SaveBasicDefineFormParamVo saveBasicDefineFormParamVo) {
        // The VO is flattened into page name, catalog code, report code and parameter list. Page
        // name comes before catalog code here, the reverse of getFileInfo's order, so the getter
        // sequence of one call must not be copied to the other.
        return this.getService().saveBasicDefineFormParam(saveBasicDefineFormParamVo.getPageName(), saveBasicDefineFormParamVo.getCatalogCode(), saveBasicDefineFormParamVo.getReportCode(),
                saveBasicDefineFormParamVo.getParamList());
    }

}
