/*
 * Runs export scheme copies keyed by port code through the service from getService(). Two copy
 * overloads turn an optional port code list into a String array and differ only in whether an
 * isClear flag is also passed. The third overload passes a map of port parameters instead. Each
 * copy returns the service's list of strings unchanged, and the list-query methods only forward or
 * pass results through queryResToT.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.mvc.vo.CopyListClearVo;
import com.brabelor.framework.api.mvc.vo.CopyListVo;
import com.brabelor.framework.api.mvc.vo.CopyMapVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.uco.dataintegration.support.controller.IExpSettCopyController;
import com.brabelor.uco.dataintegration.support.dataservice.service.IExpSettCopyService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;

import java.util.List;

/**
 * 功能说明：导出方案复制服务实现
 *
 */
public class ExpSettCopyControllerImpl extends AbstractBaseController<IExpSettCopyService> implements
        IExpSettCopyController {

    @Override
    public List<InterfacePort> getDataList() {
        return this.getService().getDataList();
    }

    @Override
    public RestfulQueryResult<InterfacePort> getDataListRes() {
        return this.queryResToT(this.getService().getDataListRes(), InterfacePort.class);
    }

    @Override
    public InterfacePort getDataByCode(String dataCode) {
        return this.getService().getDataByCode(dataCode);
    }

    /**
     * 功能说明：复制原始界面显示的报表信息
     * @param copyListVo        待保存的VO
     */
    @Override
    public List<String> copy(CopyListVo copyListVo) {
        // A missing port code list becomes an empty array rather than null, so the service is
        // always handed an array. For example, a null list gives new String[0], while ["P1","P2"]
        // gives a two-element array.
        if(copyListVo.getPortCodeList() == null){
            return this.getService().copy(copyListVo.getPortCode(), new String[0],copyListVo.getDataCode(), copyListVo.getExecProcCode(),copyListVo.getCheckState());
        }
        return this.getService().copy(copyListVo.getPortCode(), copyListVo.getPortCodeList().toArray(new String[copyListVo.getPortCodeList().size()]),copyListVo.getDataCode(), copyListVo.getExecProcCode(),copyListVo.getCheckState());
    }

    /**
     * 功能说明:方案复制清除原有参数
     *
     * @param copyListClearVo
     * @return java.util.List<java.lang.String>
     */
    @Override
    public List<String> copy(CopyListClearVo copyListClearVo) {
        // Same null-to-empty-array rule as the overload above, with getIsClear() appended as the
        // last service argument.
        if(copyListClearVo.getPortCodeList() == null){
            return this.getService().copy(copyListClearVo.getPortCode(), new String[0],copyListClearVo.getDataCode(), copyListClearVo.getExecProcCode(),copyListClearVo.getCheckState(),copyListClearVo.getIsClear());
        }
        return this.getService().copy(copyListClearVo.getPortCode(), copyListClearVo.getPortCodeList().toArray(new String[copyListClearVo.getPortCodeList().size()]),copyListClearVo.getDataCode(), copyListClearVo.getExecProcCode(),copyListClearVo.getCheckState(),copyListClearVo.getIsClear());
    }

    /**
     * 功能说明：复制导出执行-显示报表
     *
     * @param copyMapVo
     * @return java.util.List<java.lang.String>
     */
    @Override
    public List<String> copy(CopyMapVo copyMapVo) {
        // The port parameter map is passed through untouched, with no conversion like the
        // list-based overloads.
        return this.getService().copy(copyMapVo.getPortCode(), copyMapVo.getPortParamsMap(),copyMapVo.getDataCode(), copyMapVo.getExecProcCode(),copyMapVo.getCheckState());
    }

}
