/*
 * Exposes export-path configuration for reports as a controller. Every method passes its
 * arguments, unchanged and in the same order, to the IExportPathConfigService returned by the
 * inherited getService(), and returns that service's result as is. The class keeps no state of its
 * own and does not require its methods to be called in any order.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.uco.dataintegration.support.controller.IExportPathConfigController;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ReportPathDetail;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportPathConfigService;

import java.util.List;

public class ExportPathConfigControllerImpl extends AbstractBaseServiceBusController<ReportPath, IExportPathConfigService>
    implements IExportPathConfigController {

    /**
     * 查询所有报表xql文件转换的所有模板信息。
     * @return 模板信息
     */
    public List<TaskDynamicData> queryInterface() {
        return this.getService().queryInterface();
    }

    /**
     * The returned list comes straight from the service, and nothing is filtered or sorted here.
     */
    public List<String> queryAllSetDisPlayCode(){
        return this.getService().queryAllSetDisPlayCode();
    }

    @SuppressWarnings("unchecked")
    public String saveExportPathConfigWithPort(List<ReportPath> resList){
        // The list reference is handed over without being checked, so a null or empty list reaches
        // the service, and the service alone decides the returned message.
        return  this.getService().saveExportPathConfigWithPort(resList);
    }
    public List<ReportPathDetail> queryExportPathConfigDetail( String c_iden)  {
        // c_iden is forwarded as given, so null or blank values are handled only by the service.
        return this.getService().queryExportPathConfigDetail(c_iden);       
    }

    /**
     * 根据端口获取导出输出路径。
     * @param portCode 端口代码
     * @param interfacePath 接口文件夹名称
     * @param pathMode 输出文件夹名称
     * @return 输出路径
     */
    public String queryExpPortConfigPath(String portCode, String interfacePath, String pathMode)
    {
        // All three strings go to the service in the order received, and the service builds the
        // path from them.
        return this.getService().queryExpPortConfigPath(portCode,interfacePath,pathMode);
    }

}
