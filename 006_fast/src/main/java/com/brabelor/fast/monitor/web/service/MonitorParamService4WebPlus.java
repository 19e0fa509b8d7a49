/*
 * Builds the data for an index's parameter maintenance form from the cached configuration of an
 * index code. getParamsByIndexCodeAndLinkId picks view parameters (the linkage-specific set when a
 * link id is given, otherwise the default set) and/or analyzer parameters, as the requested types
 * ask. It then splits each ordered template-to-value map into parallel template and value lists.
 * getParamDataByIndexCodeAndParamKey finds the template with a matching key and asks the data
 * provider class that template names for its data. Each call looks the configuration up again
 * through IMonitorIndexService.
 */
package com.brabelor.fast.monitor.web.service;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplate;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexParamVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.param.IMonitorIndexParamService;
import com.brabelor.fast.doctor.server.support.monitor.service.param.IMonitorIndexParamDataService;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MonitorParamService4WebPlus extends BaseService {

    @Override
    public IServiceBus initService() {
        // The base service is bound to IMonitorIndexParamService for the generic operations, while
        // the custom methods below create IMonitorIndexService and provider services themselves.
        return YssServiceFactory.getInstance().createService(IMonitorIndexParamService.class);
    }

    @Override
    public Class<?> getPojoClass() {
        return IndexParamVo.class;
    }

    /**
     * 必要参数[指标编码|模板类型(视图/分析)]：indexCode|type
     */
    public ResultDto getParamsByIndexCodeAndLinkId(String indexCode, String linkId, Set<IndexParamType> types) {
        ResultDto result = new ResultDto();
        IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);

        MonitorIndexConfigWrapper config = indexService.getConfigFromCache(indexCode);
        // Both maps start empty, so a type that was not requested, or a link id without a linkage
        // entry, still gives empty lists in the result rather than null.
        LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> paramsView = new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>();
        LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> paramsAnalyzer = new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>();

        // 1.视图参数
        if (types.contains(IndexParamType.VIEW)) {
            // 有联动ID时取联动参数
            if (!StringUtil.IsNullOrEmpty(linkId)) {
                // A link id with no linkage entry leaves paramsView empty; it does not fall back
                // to the default view parameters.
                if (null != config.getParamsCfg().getViewParams4Linkage().get(linkId)) {
                    paramsView = config.getParamsCfg().getViewParams4Linkage().get(linkId).gettAndV();
                }
            } // 否则取默认视图参数
            else {
                paramsView = config.getParamsCfg().getViewParams();
            }
            // This flag is set whenever VIEW is requested, even if the chosen view map turned out
            // empty.
            result.put("needView", true);
        }
        // 2.可视化分析
        if (types.contains(IndexParamType.ANALYZER)) {
            paramsAnalyzer = config.getParamsCfg().getAnalyzerParams();
            result.put("needAnalyzer", true);
        }
        // 返回的数据
        result.put("indexCode", indexCode);
        result.put("linkId", linkId);
        result.put("title", config.getIndexCfg().getIndexName() + "-" + "参数维护");
        // 将Map转换成List<JavaBean>
        List<MonitorIndexConfig4ParamTemplate> paraViewT = new ArrayList<MonitorIndexConfig4ParamTemplate>(paramsView.keySet());
        List<MonitorIndexConfig4ParamTemplate> paraAnalyzerT = new ArrayList<MonitorIndexConfig4ParamTemplate>(paramsAnalyzer.keySet());
        List<MonitorIndexConfig4ParamValue> paraViewV = new ArrayList<MonitorIndexConfig4ParamValue>(paramsView.values());
        List<MonitorIndexConfig4ParamValue> paraAnalyzerV = new ArrayList<MonitorIndexConfig4ParamValue>(paramsAnalyzer.values());

        result.put("paraViewT", paraViewT);
        result.put("paraAnalyzerT", paraAnalyzerT);
        result.put("paraViewV", paraViewV);
        result.put("paraAnalyzerV", paraAnalyzerV);

        return result;
    }

    /**
     * Returns a result with a "data" entry only when some template key equals paramKey, ignoring
     * case; otherwise the result is empty.
     */
    public ResultDto getParamDataByIndexCodeAndParamKey(String indexCode, String paramKey) {
        ResultDto result = new ResultDto();
        IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);

        MonitorIndexConfigWrapper config = indexService.getConfigFromCache(indexCode);
        List<MonitorIndexConfig4ParamTemplate> templates = new ArrayList<MonitorIndexConfig4ParamTemplate>();
        // Analyzer templates go in before view templates. If both hold the same key, each match
        // overwrites "data", so the view template's provider supplies the final value.
        templates.addAll(config.getParamsCfg().getAnalyzerParamTemplateCfg());
        templates.addAll(config.getParamsCfg().getViewParamTemplateCfg());

        for (MonitorIndexConfig4ParamTemplate template : templates) {
            if (template.getKey().equalsIgnoreCase(paramKey)) {
                // The provider is created from the implementation class named by the matching
                // template, so different parameters can draw data from different sources.
                IMonitorIndexParamDataService paramDataService = YssServiceFactory.getInstance().createServiceByImplClass(IMonitorIndexParamDataService.class,
                        template.getDataProviderClass());

                Map<String, String> paramData = paramDataService.getParamData(indexCode, paramKey);
                // The single map is wrapped in a one-element list.
                result.put("data", Collections.singletonList(paramData));
            }
        }
        return result;
    }

}
