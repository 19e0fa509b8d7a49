/*
 * Renders custom HTML views through a FreeMarker template. view gathers the data, the custom
 * parameter list and any common info into one model, processes indexView/view.html into a string
 * and returns it as a CUSTOM MonitorView. commonInfo is instance state set through setCommonInfo
 * and reused by every later view call until replaced.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.calc.custom;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.webplus.support.util.FreeMarkerUtil;
import com.brabelor.framework.api.exception.YssRuntimeException;

import freemarker.template.Template;

import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public abstract class AbstractMonitorIndexViewCustomService implements IMonitorIndexViewCustomService {

    private Map<String,String> commonInfo;

    @Override
    public void setCommonInfo(Map<String, String> commonInfo) {
        this.commonInfo = commonInfo;
    }

    protected final String templateName = "indexView/view.html";
    @Override
    public MonitorView view(MonitorIndexConfigWrapper indexWrapper,
                            Map<String, List<Map<String, Object>>> data,
                            List<MonitorIndexConfig4ParamValue> customParams,
                            Date begin, Date end) {
        // 构建返回的结果
        MonitorView result = new MonitorView();
        // string writer
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            try {
                Map<String, Object> templateData = new HashMap<>();
                templateData.put("data", data);
                // 将自定义参数向页面传递
                templateData.put("params", customParams);
                // Common entries are merged after data and params, so a common key named data or
                // params replaces that entry in the model.
                if(null != this.commonInfo && this.commonInfo.size() > 0){
                    templateData.putAll(this.commonInfo);
                }
                // 模板
                Template template = FreeMarkerUtil.getTemplate(this.getClass(), templateName);
                template.process(templateData, sw);
            } catch (Exception e) {
                // Any lookup or rendering failure is wrapped here and then wrapped again by the
                // outer catch, so callers see a YssRuntimeException carrying the rendering-error
                // message.
                throw new YssRuntimeException(e);
            }
            // 构建返回结果
            result.setCustomHtml(sw.toString());
            result.setType(IndexViewType.CUSTOM);
        }catch (Exception ex){
            throw new YssRuntimeException("自定义指标页面渲染出错",ex);
        }finally {
            IOUtils.closeQuietly(sw);
        }
        return result;
    }
}
