/*
 * Backs a product execution-info workspace by forwarding queries and one update to
 * IProductExeInfoWorkSpaceService. Two methods wrap the service output with the inherited
 * queryResToT to produce a RestfulQueryResult; the rest return the service's value directly.
 * Methods taking ProductExeInfoWorkSpaceVo pull out only the fields that each service call needs.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IProductExeInfoWorkSpaceServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeColSetPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoVo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskResultPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IProductExeInfoWorkSpaceService;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.vo.ProductExeInfoWorkSpaceVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class ProductExeInfoWorkSpaceServiceControllerImpl extends AbstractBaseServiceBusController<ProductExeInfoPojo, IProductExeInfoWorkSpaceService> implements IProductExeInfoWorkSpaceServiceController {


    @Override
    public RestfulQueryResult<ProductExeInfoPojo> queryProductExeInfo(String exeDate, String execResults, String wsCode,String showBizDate) {
        // exeDate, execResults, wsCode and showBizDate keep this order all the way to the service.
        // queryAllAutoConfigByExeDate takes the same four in the same order.
        return this.queryResToT(this.getService().queryProductExeInfo(exeDate,execResults,wsCode,showBizDate));
    }

    @Override
    public List<TaskResultPojo> queryData(String portCode, String colCode, String exeDate, String bizDate) {
        return this.getService().queryData(portCode,colCode,exeDate,bizDate);
    }


    @Override
    public HashMap<String, String> queryProdCompleteStatus(String exeDate, String taskCode) {
        return this.getService().queryProdCompleteStatus(exeDate,taskCode);
    }

    @Override
    public RestfulQueryResult<InstanceManager> queryInstanceData(ProductExeInfoWorkSpaceVo vo) {
        // The element type here is InstanceManager, not the controller's ProductExeInfoPojo type
        // argument. Unlike queryProductExeInfo, this call passes the class to queryResToT
        // explicitly.
        return this.queryResToT(this.getService().queryInstanceData(vo.getExeDate(), vo.getPortCodeList(), vo.getTaskCode()), InstanceManager.class);
    }

    @Override
    public List<BEN_RECORD> queryDataforWs2(ProductExeInfoWorkSpaceVo vo) {
        // Reads getPortList() and getColcode(), whereas queryInstanceData reads getPortCodeList().
        // The VO carries both port lists, so callers must fill the one this method reads.
        return this.getService().queryDataforWs2(vo.getPortList(), vo.getColcode(), vo.getExeDate());
    }

    @Override
    public List<ProductExeColSetPojo> queryProductExeColSetTypeInfo(String wsCode) {
        return this.getService().queryProductExeColSetTypeInfo(wsCode);
    }

    @Override
    public String updateProductExeColSetTypeInfo(ProductExeInfoWorkSpaceVo productExeInfoWorkSpaceVo) {
        // Passes the VO's data list together with its workspace code; the String result is
        // whatever the service returns.
        return this.getService().updateProductExeColSetTypeInfo(productExeInfoWorkSpaceVo.getDataList(), productExeInfoWorkSpaceVo.getWsCode());
    }

    @Override
    public TaskResultPojo querySuffixColumnData(ProductExeInfoPojo productExeInfoPojo) {
        // The whole pojo is forwarded, so the service, not this controller, picks which fields
        // drive the lookup.
        return this.getService().querySuffixColumnData(productExeInfoPojo);
    }

    @Override
    public ProductExeInfoVo queryAllAutoConfigByExeDate(String exeDate, String execResults, String wsCode,String showBizDate) {
        return this.getService().queryAllAutoConfigByExeDate(exeDate, execResults, wsCode,showBizDate);
    }
}
