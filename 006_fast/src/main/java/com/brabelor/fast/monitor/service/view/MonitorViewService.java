/*
 * Builds the dashboard views of monitoring indexes and fills a single view with executed data.
 * list asks the linkage service for the index bindings of a dashboard. For each binding it copies
 * layout (cols, order), names, view type and per-link parameters from the index's configuration
 * wrapper, obtained through getConfigFromCache, into a MonitorView. queryViewByIndex first narrows
 * the link's stored parameters to those the caller sent, then runs executeView on that same config
 * and decorates the returned view in the same way. Both services are fetched from
 * YssServiceFactory on every call and no fields are kept.
 */
package com.brabelor.fast.monitor.service.view;

import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Linkage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplate;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplateAndValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage.IMonitorLinkageService;
import com.brabelor.fast.doctor.server.support.monitor.service.executor.IMonitorIndexExecuteService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.IMonitorViewService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class MonitorViewService extends ServiceBus<MonitorViewService> implements IMonitorViewService {

    /**
     * Returns an empty list when getBindedIndex returns null. Bindings whose index has no config,
     * or a config without an index part, are skipped, so the result can be shorter than the
     * binding list; views follow binding order and are not sorted by their order field here.
     */
    @Override
    public List<MonitorView> list(String dashboardCode) {
        List<MonitorView> result = new ArrayList<>();

        IMonitorLinkageService linkageService = YssServiceFactory.getInstance().createService(IMonitorLinkageService.class);

        IMonitorIndexService indexSrv = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
        List<IndexBoardLinkageVo> bindedIndexs = linkageService.getBindedIndex(dashboardCode);
        MonitorIndexConfigWrapper config = null;
        if (null != bindedIndexs) {
            for (IndexBoardLinkageVo linkage : bindedIndexs) {
                MonitorView view = new MonitorView();
                String linkId = linkage.getId();
                // The config is looked up by the binding's index code and replaced on each pass;
                // nothing carries over between bindings.
                config = indexSrv.getConfigFromCache(linkage.getIndexCode());
                if (null == config || null == config.getIndexCfg()) {
                    continue;
                }
                // Linkage settings and, below, view parameters are both keyed by the binding id,
                // so one index bound twice to dashboards yields two independently laid out views.
                MonitorIndexConfig4Linkage linkageCfg = config.getLinkageCfg().get(linkId);
                view.setCols(linkageCfg.getCols());
                view.setIndexCode(config.getIndexCfg().getIndexCode());
                // The name comes from the binding here, while queryViewByIndex takes it from the
                // index config.
                view.setIndexName(linkage.getIndexName());
                view.setLinkId(linkId);
                view.setOrder(linkageCfg.getOrder());

                MonitorIndexConfig4ParamTemplateAndValue params = config.getParamsCfg().getViewParams4Linkage().get(linkId);
                // When the link has no stored parameters, paramsJson is set to "[]", so paramsJson
                // is a JSON array text on both branches.
                if (null != params) {
                    view.setParams(new ArrayList<>(params.values()));
                    view.setParamsJson(DoctorJsonUtil.toString(view.getParams()));
                } else {
                    view.setParams(new ArrayList<>());
                    view.setParamsJson("[]");
                }

                view.setType(config.getViewCfg().getViewType());
                result.add(view);
            }
        }
        return result;
    }

    /**
     * The config for indexCode is used without a null check, so it must exist and carry parameter,
     * linkage, index and view parts, with a linkage entry for linkId.
     */
    @Override
    public MonitorView queryViewByIndex(String linkId, String indexCode, Date dBegin, Date dEnd, List<MonitorIndexConfig4ParamValue> params, Map<String, String> commonInfo) {
        MonitorView result = new MonitorView();

        IMonitorIndexService indexSrv = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);

        MonitorIndexConfigWrapper config = indexSrv.getConfigFromCache(indexCode);
        IMonitorIndexExecuteService executor = YssServiceFactory.getInstance().createService(IMonitorIndexExecuteService.class);

        Map<String, MonitorIndexConfig4ParamTemplateAndValue> linkedViewParams = config.getParamsCfg().getViewParams4Linkage();
        // Only the entry whose key equals linkId ignoring case is processed, and the loop breaks
        // after it, so at most one link's parameter map is changed.
        for (Entry<String, MonitorIndexConfig4ParamTemplateAndValue> linkedViewParam : linkedViewParams.entrySet()) {
            if (!linkedViewParam.getKey().equalsIgnoreCase(linkId)) {
                continue;
            }
            MonitorIndexConfig4ParamTemplateAndValue linkedViewParamTandV = linkedViewParam.getValue();
            //删除多余的参数
            Iterator<Entry<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>> linkedViewParamTandV_iterator = linkedViewParamTandV.entrySet().iterator();
            // For each stored template, the first caller value with the same key
            // (case-insensitive) replaces the stored value, and the template is removed otherwise.
            // Example: templates A and B, caller sends only "a", so A takes the caller's value and
            // B is dropped. The map held by config is edited in place before executeView reads
            // config.
            while (linkedViewParamTandV_iterator.hasNext()) {
                Entry<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> defaultParamTandV = linkedViewParamTandV_iterator.next();
                boolean isMatch = false;
                // params must be non-null once a matching link entry exists; an empty list removes
                // every template, and caller values matching no template are ignored here.
                for (MonitorIndexConfig4ParamValue valueFromWeb : params) {
                    if (defaultParamTandV.getKey().getKey().equalsIgnoreCase(valueFromWeb.getKey())) {
                        defaultParamTandV.setValue(valueFromWeb);
                        isMatch = true;
                        break;
                    }
                }
                if (!isMatch) {
                    linkedViewParamTandV_iterator.remove();
                }
            }
            break;
        }

        // Parameters reach executeView only through the narrowed config, not as an argument.
        result = executor.executeView(config, linkId, dBegin, dEnd, commonInfo);

        MonitorIndexConfig4Linkage linkageCfg = config.getLinkageCfg().get(linkId);
        result.setCols(linkageCfg.getCols());
        result.setIndexCode(config.getIndexCfg().getIndexCode());
        result.setIndexName(config.getIndexCfg().getIndexName());
        result.setLinkId(linkId);
        result.setOrder(linkageCfg.getOrder());

        // The view reports the caller's list as given, including entries that matched no template,
        // not the narrowed map.
        result.setParams(params);
        result.setParamsJson(DoctorJsonUtil.toString(result.getParams()));

        result.setType(config.getViewCfg().getViewType());
        return result;
    }

}
