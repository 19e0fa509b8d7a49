/*
 * Turns incoming instance task models into batched data pushes for every query parameter
 * registered under this listener's function code. handleModels uses filterLaterInstance to keep
 * the newest model per key, split into single-start processes (start type 0) and port-based ones.
 * It then groups the registered parameters so that equal ones share one query. Each group is
 * submitted as a task to a thread pool; the task queries once with the group's first parameter and
 * sends the result to every parameter in the group, at most 15 pojos per message. The two
 * latest-model maps are filled before any task is submitted, and the tasks only read them
 * afterwards.
 */
package com.brabelor.fast.task.automatic.kjdp.msgpush.listener;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.client.automatic.msgpush.AutomaticBaseListener;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPSinglePojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPMutiService;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPSingleService;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceTaskModel;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class KjdpAutomaticInstanceTaskListener extends AutomaticBaseListener {


    /**
     * Returns an empty string without querying or sending anything; this listener does its work in
     * handleModels instead.
     */
    protected String handleMessageByParam(QueryParam queryParam, List<BaseModel> models) {
        return "";
    }

    /**
     * Builds the DPParamCache key as user code, "@@##" and function code. Because the three named
     * codes are matched with equalsIgnoreCase but returned in a fixed spelling, a fun code such as
     * "AUTOMATICKJDP" still yields "user@@##automaticKJDP". Any other code is used as it is.
     */
    private String getCacheKey(QueryParam queryParam) {

            if ("ITTechnologyWorkSpace".equalsIgnoreCase(this.getFunCode())) {
                return queryParam.getUserCode() + "@@##" + "ITTechnologyWorkSpace";
            } else if ("automaticKJDP2".equalsIgnoreCase(this.getFunCode())) {
                return queryParam.getUserCode() + "@@##" + "automaticKJDP2";
            } else if ("automaticKJDP".equalsIgnoreCase(this.getFunCode())) {
                return queryParam.getUserCode() + "@@##" + "automaticKJDP";
            } else {
                return queryParam.getUserCode() + "@@##" + this.getFunCode();
            }

    }

    @Override
    protected void handleModels(final List<BaseModel> models) {
        // Nothing to push when no models arrived.
        if (models == null || models.isEmpty()) return;

        // With no registered parameters there is no recipient, so nothing is queried.
        final Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode(this.getFunCode());

        if (queryParams == null || queryParams.isEmpty()) return;

        final HashMap<String, InstanceTaskModel> singleInstanceLatestModels = new HashMap<String, InstanceTaskModel>();
        final HashMap<String, InstanceTaskModel> mutilInstanceLatestModels = new HashMap<String, InstanceTaskModel>();
        // After this call the maps hold one newest model per process code without version (single)
        // or per getDatas() value (multi).
        this.filterLaterInstance(models, singleInstanceLatestModels, mutilInstanceLatestModels);

        final Map<String, List<QueryParam>> queryCacheMuti = new HashMap<String, List<QueryParam>>();
        final Map<String, List<QueryParam>> queryCacheSingle = new HashMap<String, List<QueryParam>>();

        // The raw Iterator forces the cast on each element.
        for (Iterator iterator = queryParams.iterator(); iterator.hasNext(); ) {
            QueryParam objQueryParam = (QueryParam) iterator.next();

            String cacheKey = getCacheKey(objQueryParam);
            // The cached parameter may be null, and then this parameter joins no multi group.
            AutoKjdpParam autoKjdpParam = (AutoKjdpParam) CacheManager.getInstance().getCache(CacheGroup.DPParamCache).getCacheByKey(cacheKey);

            // A parameter is grouped for the port query only if its cached setting has a non-empty
            // column set list, so one without it gets no multi push even when port models exist.
            if (!mutilInstanceLatestModels.isEmpty() && autoKjdpParam != null && autoKjdpParam.getPortProgressColSetList() != null && !autoKjdpParam.getPortProgressColSetList().isEmpty()) {

                // The map is copied so that removing C_USER_CODE does not change the QueryParam's
                // own map. The key holds the user code and post codes, so only params with the same
                // user, post codes, column set and filters share one group and one query.
                HashMap<String, String> qaramMap = new HashMap<String, String>(objQueryParam.getParamMap());
                qaramMap.remove("C_USER_CODE");
                final String key = objQueryParam.getUserCode() + "@@##" + objQueryParam.getPostCodes() + "@@##" + autoKjdpParam.toPortProgressColSetString() + qaramMap.toString();
                if (!queryCacheMuti.containsKey(key)) {
                    queryCacheMuti.put(key, new ArrayList<QueryParam>());
                }
                queryCacheMuti.get(key).add(objQueryParam);

            }

            // The single key is the user code followed by the full param map text, C_USER_CODE
            // included. Parameters with the same user and an equal map share a group and one
            // query.
            if (!singleInstanceLatestModels.isEmpty()) {

                String key = objQueryParam.getUserCode() + objQueryParam.getParamMap().toString();
                if (!queryCacheSingle.containsKey(key)) {
                    queryCacheSingle.put(key, new ArrayList<QueryParam>());
                }
                queryCacheSingle.get(key).add(objQueryParam);

            }
        }

        if (!mutilInstanceLatestModels.isEmpty()) {
            for (Map.Entry<String, List<QueryParam>> entry : queryCacheMuti.entrySet()) {
                final List<QueryParam> queryParamList = entry.getValue();
                // The pool is chosen by the hash of the group key as a string, so an equal key
                // always selects the pool under the same name. The submitted task reads
                // mutilInstanceLatestModels, which is not changed after this point.
                this.getThreadPool(String.valueOf(entry.getKey().hashCode())).submit(
                        new Callable<String>() {
                            public String call() throws Exception {
                                return handleMutiMessageByParam(queryParamList, mutilInstanceLatestModels);
                            }
                        }
                );
            }
        }

        if (!singleInstanceLatestModels.isEmpty()) {
            for (Map.Entry<String, List<QueryParam>> entry : queryCacheSingle.entrySet()) {
                final List<QueryParam> queryParamList = entry.getValue();
                this.getThreadPool(String.valueOf(entry.getKey().hashCode())).submit(
                        new Callable<String>() {
                            public String call() throws Exception {
                                return handleSingleMessageByParam(queryParamList, singleInstanceLatestModels);
                            }
                        }
                );
            }
        }
    }

    /**
     * Each group list holds at least one parameter, since a list is only created right before an
     * add. The group's parameters share the key, so the first one stands in for the query, and the
     * result goes to each of them.
     */
    protected String handleSingleMessageByParam(List<QueryParam> queryParamList, HashMap<String, InstanceTaskModel> singleInstanceLatestModels) {
        QueryParam queryParam = queryParamList.get(0);
        List<AutomaticKJDPSinglePojo> lstData = this.querySingleDataByStartType(queryParam, singleInstanceLatestModels);
        if (lstData == null || lstData.isEmpty()) return "";
        for (int i = 0; i < queryParamList.size(); i++) {
            this.sendMessage(queryParamList.get(i), lstData);
        }

        return "";
    }

    /**
     * queryMutiDataByPort has already pushed each full block of five results. What comes back is
     * only the remainder; for example, 12 results are pushed after the 5th and the 10th, and the
     * last 2 are sent here.
     */
    protected String handleMutiMessageByParam(List<QueryParam> queryParamList, HashMap<String, InstanceTaskModel> mutilInstanceLatestModels) {
        QueryParam queryParam = queryParamList.get(0);
        List<AutomaticKJDPMutiPojo> lstAutomaticKJDPMutiPojo = this.queryMutiDataByPort(queryParam, queryParamList, mutilInstanceLatestModels);
        if (lstAutomaticKJDPMutiPojo == null || lstAutomaticKJDPMutiPojo.isEmpty())
            return "";
        for (int i = 0; i < queryParamList.size(); i++) {
            this.sendMessage2(queryParamList.get(i), lstAutomaticKJDPMutiPojo);
        }

        return "";
    }

    private List<AutomaticKJDPMutiPojo> queryMutiDataByPort(QueryParam queryParam, List<QueryParam> queryParamList, HashMap<String, InstanceTaskModel> mutilInstanceLatestModels) {
        List<AutomaticKJDPMutiPojo> lstAutomaticKJDPMutiPojo = null;
        try {
            IAutomaticKJDPMutiService service = YssServiceFactory.getInstance().createService(IAutomaticKJDPMutiService.class);
            // The copy keeps the QueryParam's own map free of the added AUTO_QUERY and
            // PARAM_SOURCE entries.
            HashMap<String, String> objParamMap = new HashMap<String, String>();
            objParamMap.putAll(queryParam.getParamMap());
            objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
            objParamMap.put("AUTO_QUERY_POST_CODES", queryParam.getPostCodes());
            objParamMap.put("PARAM_SOURCE", queryParam.getFunCode());
            // The ports are the getDatas() values that keyed the newest multi models.
            List<String> allPorts = new ArrayList<String>(mutilInstanceLatestModels.keySet());
            List<String> queryPorts = new ArrayList<String>();
            // PORT_CODES is matched with pipe delimiters: "|P1|P2|" selects P1, while "|P10|" does
            // not select P1. If the key is present but empty, no port is selected and null is
            // returned. If the key is absent, every port is queried.
            if (objParamMap.containsKey("PORT_CODES")) {
                String portInQueryParam = objParamMap.get("PORT_CODES");
                if (!StringUtil.IsNullOrEmptyT(portInQueryParam)) {
                    for (String port : allPorts) {
                        if (portInQueryParam.contains("|" + port + "|")) {
                            queryPorts.add(port);
                        }
                    }
                }

            } else {
                queryPorts = allPorts;
            }
            if (queryPorts == null || queryPorts.isEmpty()) return null;
            lstAutomaticKJDPMutiPojo = new ArrayList<AutomaticKJDPMutiPojo>();
            int i = 0;

            for (String prot : queryPorts) {

                // One service call per port. A null result is neither counted nor added, so the
                // count of five runs over non-null results only.
                AutomaticKJDPMutiPojo objAutomaticKJDPMutiPojo = service.queryMutiDataByPort(prot, objParamMap);

                if (objAutomaticKJDPMutiPojo != null) {
                    i++;
                    // String.valueOf turns a missing EXE_DATE into the text "null".
                    objAutomaticKJDPMutiPojo.setExecTime(String.valueOf(queryParam.getParamMap().get("EXE_DATE")));
                    lstAutomaticKJDPMutiPojo.add(objAutomaticKJDPMutiPojo);
                    // push every five results right away; the remainder is returned to the caller
                    if (i % 5 == 0) {
                        for (int j = 0; j < queryParamList.size(); j++) {

                            this.sendMessage2(queryParamList.get(j), lstAutomaticKJDPMutiPojo);

                        }
                        // A fresh list keeps the items just pushed from being returned and sent a
                        // second time.
                        lstAutomaticKJDPMutiPojo = new ArrayList<AutomaticKJDPMutiPojo>();
                    }
                }
            }
        } catch (Exception e) {
            // On failure, whatever was collected since the last block of five is returned, so
            // those items are still sent by the caller.
            logger.error("查询失败", e);
            return lstAutomaticKJDPMutiPojo;
        }

        return lstAutomaticKJDPMutiPojo;
    }

    /**
     * Splits the models into messages of up to 15 pojos, each stamped with this parameter's
     * function code, user code, unique key and client uuid. For example, 32 models give messages
     * after the 15th and the 30th, then one with the last 2. Exactly 30 models give two messages
     * and no empty trailing one.
     */
    private void sendMessage2(QueryParam queryParam, List<AutomaticKJDPMutiPojo> models) {
        if (models == null || models.size() == 0)
            return;
        AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
        List<BasePojo> basepojos = new ArrayList<BasePojo>();
        messages.setBaseModels(basepojos);
        for (int i = 0; i < models.size(); i++) {
            basepojos.add(models.get(i));
            int val = i + 1;
            if (val % 15 == 0) {
                // The message type here is a fixed string, unlike sendMessage, which uses the
                // class's simple name.
                messages.setMsgType("AutomaticKJDPMUtiPojo");
                messages.setFunCode(queryParam.getFunCode());
                messages.setUserCode(queryParam.getUserCode());
                messages.setUniqueKey(queryParam.getUniqueKey());
                messages.setClientUuid(queryParam.getClientUuid());
                FrontMsgPushProductor.getInstance().sendMessage(messages);
                // A new message and list are needed because the sent message keeps a reference to
                // the old list.
                messages = new AutoFrontMsgPushMessage();
                basepojos = new ArrayList<BasePojo>();
                messages.setBaseModels(basepojos);
            }
        }
        // Sends the partial last chunk only when the count is not a multiple of 15.
        if (models.size() % 15 != 0) {
            messages.setMsgType("AutomaticKJDPMUtiPojo");
            messages.setFunCode(queryParam.getFunCode());
            messages.setUserCode(queryParam.getUserCode());
            messages.setUniqueKey(queryParam.getUniqueKey());
            messages.setClientUuid(queryParam.getClientUuid());
            FrontMsgPushProductor.getInstance().sendMessage(messages);

        }
    }

    /**
     * Uses the same 15-pojo chunking as sendMessage2. The message type is the simple name of
     * AutomaticKJDPSinglePojo.
     */
    private void sendMessage(QueryParam queryParam, List<AutomaticKJDPSinglePojo> models) {
        if (models == null || models.size() == 0)
            return;
        AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
        List<BasePojo> basepojos = new ArrayList<BasePojo>();
        messages.setBaseModels(basepojos);
        for (int i = 0; i < models.size(); i++) {
            basepojos.add(models.get(i));
            int val = i + 1;
            if (val % 15 == 0) {
                messages.setMsgType(AutomaticKJDPSinglePojo.class.getSimpleName());
                messages.setFunCode(queryParam.getFunCode());
                messages.setUserCode(queryParam.getUserCode());
                messages.setUniqueKey(queryParam.getUniqueKey());
                messages.setClientUuid(queryParam.getClientUuid());
                FrontMsgPushProductor.getInstance().sendMessage(messages);
                messages = new AutoFrontMsgPushMessage();
                basepojos = new ArrayList<BasePojo>();
                messages.setBaseModels(basepojos);
            }
        }
        if (models.size() % 15 != 0) {
            messages.setMsgType(AutomaticKJDPSinglePojo.class.getSimpleName());
            messages.setFunCode(queryParam.getFunCode());
            messages.setUserCode(queryParam.getUserCode());
            messages.setUniqueKey(queryParam.getUniqueKey());
            messages.setClientUuid(queryParam.getClientUuid());
            FrontMsgPushProductor.getInstance().sendMessage(messages);
        }
    }

    /**
     * Returns null when there are no single models. Otherwise it makes one service call covering
     * every latest single process code.
     */
    private List<AutomaticKJDPSinglePojo> querySingleDataByStartType(QueryParam queryParam, HashMap<String, InstanceTaskModel> singleInstanceLatestModels) {
        if (singleInstanceLatestModels == null || singleInstanceLatestModels.isEmpty())
            return null;

        IAutomaticKJDPSingleService service = YssServiceFactory.getInstance().createService(IAutomaticKJDPSingleService.class);
        HashMap<String, Object> objParamMap = new HashMap<String, Object>();
        objParamMap.putAll(queryParam.getParamMap());
        objParamMap.put("AUTO_QUERY_USER_CODE", queryParam.getUserCode());
        objParamMap.put("PARAM_SOURCE", queryParam.getFunCode());
        // The keys passed in are process codes without version, as set by filterLaterInstance.
        List<AutomaticKJDPSinglePojo> lstAutomaticKJDPSinglePojo = service.querySingleDataByStartType(new ArrayList<String>(singleInstanceLatestModels.keySet()), objParamMap);
        if (lstAutomaticKJDPSinglePojo == null || lstAutomaticKJDPSinglePojo.isEmpty())
            return lstAutomaticKJDPSinglePojo;

        for (AutomaticKJDPSinglePojo automaticKJDPSinglePojo : lstAutomaticKJDPSinglePojo) {
            // Each returned item gets the current time as its change time and EXE_DATE as its exec
            // time.
            automaticKJDPSinglePojo.setChangeTime(System.currentTimeMillis());
            automaticKJDPSinglePojo.setExecTime(String.valueOf(queryParam.getParamMap().get("EXE_DATE")));
        }
        return lstAutomaticKJDPSinglePojo;
    }


    /**
     * Keeps only the newest model per key. Models whose process has start type 0 are keyed by the
     * process code without version. All others are keyed by getDatas(), which is later used as the
     * port. Every model must be an InstanceTaskModel, or the cast fails; a model whose process code
     * yields no AutoProcess from the process cache is skipped.
     */
    private void filterLaterInstance(List<BaseModel> models,
                                     HashMap<String, InstanceTaskModel> singleInstanceLatestModels,
                                     HashMap<String, InstanceTaskModel> mutilInstanceLatestModels) {
        for (BaseModel baseModel : models) {
            InstanceTaskModel instanceTaskModel = (InstanceTaskModel) baseModel;
            // With no process cache, every model is skipped, although the cast above still runs
            // first.
            if (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS) == null) {
                continue;
            }
            AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(instanceTaskModel.getProcessCode());
            if (objAutoProcess == null) {
                continue;
            }
            // Start type 0 sends the model to the single map under the versionless process code,
            // so models from different versions of one process compete for one entry.
            if (objAutoProcess.getStartType() == 0) {
                InstanceTaskModel existInstanceTaskModel = singleInstanceLatestModels.get(objAutoProcess.getC_PROCESS_CODE_NOVERSION());
                if (existInstanceTaskModel == null) {
                    singleInstanceLatestModels.put(objAutoProcess.getC_PROCESS_CODE_NOVERSION(), instanceTaskModel);
                    continue;
                }
                // Only a strictly later change time replaces the stored model, so on equal times
                // the first one seen stays.
                if (instanceTaskModel.getChangeTime() > existInstanceTaskModel.getChangeTime()) {
                    singleInstanceLatestModels.put(objAutoProcess.getC_PROCESS_CODE_NOVERSION(), instanceTaskModel);
                }

            } else {
                // Any start type other than 0 is keyed by getDatas(), which queryMutiDataByPort
                // later treats as a port code.
                InstanceTaskModel existInstanceTaskModel = mutilInstanceLatestModels.get(instanceTaskModel.getDatas());
                if (existInstanceTaskModel == null) {
                    mutilInstanceLatestModels.put(instanceTaskModel.getDatas(), instanceTaskModel);
                    continue;
                }
                if (instanceTaskModel.getChangeTime() > existInstanceTaskModel.getChangeTime()) {
                    mutilInstanceLatestModels.put(instanceTaskModel.getDatas(), instanceTaskModel);
                }

            }

        }
    }
}
