/*
 * Service-bus interface, marked @RestfulSupported, for listing WorkSpace items and for inserting
 * and updating them from four separate String values. It also saves and reads their rights.
 * saveWsRightData is its only method linked to a named controller method, with SaveWsRightDataVo
 * carrying that method's two arguments.
 */
package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceRight;
import com.brabelor.fast.systemmanager.support.workspace.vo.SaveWsRightDataVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IWorkSpaceService extends IServiceBus {

   List<WorkSpace> queryAllWorkSpaceItemList();

    /**
     * insertWorkSpace and updateWorkSpace share one parameter order. Four String arguments in a
     * row are easy to swap, and the compiler will not catch a swap, so callers of both must keep
     * code, name, position and v_WK_DLL in that sequence.
     */
    String insertWorkSpace(String v_WK_CODE,String v_WK_NAME,String v_WK_POSITION,String v_WK_DLL);

    String updateWorkSpace(String v_WK_CODE,String v_WK_NAME,String v_WK_POSITION,String v_WK_DLL);

    /**
     * 用于储存当前驾驶舱权限数据
     * @param wsInfo
     * @param rightType
     * @return
     */
    @LinkControllerMethod(
            value= "saveWsRightData",
            arguTypes= {
                    SaveWsRightDataVo.class
            }
    )
    String saveWsRightData(@LinkControllerMethodArgu("wsInfo") WorkSpace wsInfo, @LinkControllerMethodArgu("rightType") String rightType);

    /**
     * 用于获取相关驾驶舱信息以及权限数据
     * @param wsCode
     * @return
     */
    WorkSpace queryWsInfoWithRightByWsCode(String wsCode);

    /**
     * 根据代码查找驾驶舱权限信息
     * @param wsCode
     * @return
     */
    WorkSpaceRight queryWsRightInfoByWsCode(String wsCode);

    /**
     * Takes an untyped HashMap of parameters. This interface does not fix which keys are read from
     * it.
     */
    List<WorkSpace> getWorkSpaceRight(HashMap<String,Object>mapPar);

}
