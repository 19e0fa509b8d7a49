/*
 * Declares the links between port codes and process codes. Queries yield maps from String to lists
 * of String, keyed by process or by port, and updates write such links back, returning a String.
 * The two updates and the two-argument queryProcMapByProcessCode are linked with
 * IAutomaticProcessDimensionServiceControllerVo, while the one-argument overload of that query is
 * not annotated.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessDimensionServiceControllerVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * <p>类功能说明：流程维度服务接口 </p>
 *
 */
@RestfulSupported
public interface IAutomaticProcessDimensionService extends IServiceBus {

    /**
     * 通过流程代码查找维护的流程组合列表
     */
    HashMap<String, List<String>> queryProcessDimensionListByProcessCode(String processCode);

    //批量修改组合-流程关联.
    @LinkControllerMethod(
            value = "updateProcDimension",
            arguTypes = {
                    IAutomaticProcessDimensionServiceControllerVo.class
            })
    String updateProcDimension(
            @LinkControllerMethodArgu("refPortCode")
                    String refPortCode,
            @LinkControllerMethodArgu("portCodeList")
                    List<String> portCodeList);

    /**
     * Updates the links for one portCode from a procPortMap of lists, alongside refPortCode,
     * whereas updateProcDimension takes a list of port codes instead.
     */
    @LinkControllerMethod(
            value = "updateProcDimensionByPortCode",
            arguTypes = {
                    IAutomaticProcessDimensionServiceControllerVo.class
            })
    String updateProcDimensionByPortCode(
            @LinkControllerMethodArgu("refPortCode")
                    String refPortCode,
            @LinkControllerMethodArgu("portCode")
                    String portCode,
            @LinkControllerMethodArgu("procPortMap")
                    HashMap<String, List<String>> procPortMap);

    //通过组合查询组合的流程列表
    HashMap<String, List<String>> queryProcMapByPortCode(String portCode);

    //通过流程查询组合-流程HashMap.
    HashMap<String, List<String>> queryProcMapByProcessCode(List<String> procCodeList);

    /**
     * The link name equals the method name; processCodes is the key for the list, and the flag's
     * key is recorded as isNoVesion while the Java parameter is isNoVersion.
     */
    @LinkControllerMethod(
            value = "queryProcMapByProcessCode",
            arguTypes = {
                    IAutomaticProcessDimensionServiceControllerVo.class
            })
    HashMap<String, List<String>> queryProcMapByProcessCode(
            @LinkControllerMethodArgu("processCodes")
                    List<String> procCodeList,
            @LinkControllerMethodArgu("isNoVesion")
                    boolean isNoVersion);
}
