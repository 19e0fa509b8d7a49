/*
 * Handles the "custom" and "queryParamData" operations for index parameters. "custom" reads the
 * index code, link id and type from the request and turns the type into a set of parameter kinds.
 * It then loads the form data from MonitorParamService4WebPlus, adds defaultDataFun and reset, and
 * renders the "_custom" template itself. "queryParamData" returns the provider data for one
 * parameter key.
 */
package com.brabelor.fast.monitor.web.servlet;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.monitor.web.service.MonitorParamService4WebPlus;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.exception.YssRuntimeException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MonitorParamServlet extends BaseServlet {

    private static final long serialVersionUID = 1281500550703659872L;

    @Override
    public IBaseService getService() {
        return new MonitorParamService4WebPlus();
    }

    @Override
    public String getBundlePath() {
        return "/admin/monitor";
    }

    @Override
    public String getFuncCode() {
        return "monitorParam";
    }

    @Override
    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
        ResultDto result = new ResultDto();
        String oper = parameter.getOperate();

        // getService builds a new MonitorParamService4WebPlus each time, so this cast holds. The
        // later getService call passes another new instance to outTemplate.
        MonitorParamService4WebPlus service = (MonitorParamService4WebPlus) getService();

        if ("custom".equalsIgnoreCase(oper)) {
            try {
                // 获取参数
                String indexCode = (String) parameter.get("indexCode");
                String linkId = (String) parameter.get("linkId");
                String paramType = (String) parameter.get("type");
                String defaultDataFun = (String) parameter.get("defaultDataFun");
                String reset = (String) parameter.get("reset");

                Set<IndexParamType> paramTypes = new HashSet<IndexParamType>();
                // The type maps as follows: "analyzer" gives ANALYZER only, "view" gives VIEW
                // only, and any other value, including a missing one, gives both.
                if ("analyzer".equalsIgnoreCase(paramType)) {
                    paramTypes.add(IndexParamType.ANALYZER);
                } else if ("view".equalsIgnoreCase(paramType)) {
                    paramTypes.add(IndexParamType.VIEW);
                } else {
                    Collections.addAll(paramTypes, IndexParamType.ANALYZER, IndexParamType.VIEW);
                }

                // The service result gets the two request values added unchanged, is rendered, and
                // is then set to null so that nothing more is written after the template.
                result = service.getParamsByIndexCodeAndLinkId(indexCode, linkId, paramTypes);
                result.put("defaultDataFun", defaultDataFun);
                result.put("reset", reset);
                // 输出编辑页面
                outTemplate(request, response, getService(), initModelMap(request, result), getTemplateName("_" + oper));
                // 该方法执行了输出操作，直接返回，不要再输出了
                result = null;
            } catch (IOException e) {
                // Only IOException from rendering is wrapped here; other exceptions pass through
                // unchanged.
                throw new YssRuntimeException("渲染指标参数自定义表单出错", e);
            }

        } else if ("queryParamData".equalsIgnoreCase(oper)) {
            String indexCode = (String) parameter.get("indexCode");
            String paramKey = (String) parameter.get("paramKey");
            // Both values come straight from the request and go to the service as they are.
            result = service.getParamDataByIndexCodeAndParamKey(indexCode, paramKey);
        }
        // An operate other than the two handled ones returns the empty ResultDto created at the
        // start.
        return result;
    }
}
