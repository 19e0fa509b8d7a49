/*
 * Forwards one client plugin call to server nodes over HTTP, splitting the request by the bizCodes
 * it carries. invoke reads the dispatch type from the service metadata, pulls bizCodes from the
 * request, groups them by product line, picks one node per line by load balancing and merges lines
 * that land on the same node. It then builds one rewritten request per node, sends them in
 * parallel through invokeToServerAsync, and hands the per-node results and errors to a configured
 * join service. A SERVICEBUS method with no bizCode parameter index is instead sent unchanged to
 * every node via invokeLoop. Each remote call records a service chain entry when the caller
 * already has one.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.ServiceChainContext;
import com.brabelor.framework.api.context.ServiceInvokeStatus;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.distributed.balance.ServiceBalanceUtil;
import com.brabelor.framework.api.distributed.join.IPluginResultJoinService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.pojo.TransferStruct;
import com.brabelor.framework.api.thread.YssThreadPoolUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.framework.util.ServiceMapUtil;
import com.brabelor.mvc.pojo.sysinit.ClassesInfoMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * 客户端插件执行代理
 *
 */
public class ClientPluginInvokeProxy {
    /**
     * Service metadata for the called interface; its service info supplies the dispatch type,
     * bizCode key, class name, deploy type and join class used throughout.
     */
    private final ServiceMap sm;
    /**
     * Only its method name is used, when recording service chain entries.
     */
    private final TransStructure transStructure;

    public ClientPluginInvokeProxy(ServiceMap sm, TransStructure transStructure) {
        this.sm = sm;
        this.transStructure = transStructure;
    }

    /**
     * Returns the first metadata method whose name equals the request's method name, or null when
     * there are no methods or no match; with overloads the first listed wins.
     */
    private ClassesInfoMethod findMethod(TransferStruct clientReqObj) {
        //从元数据中获取对应方法的参数信息
        List<ClassesInfoMethod> methods = sm.getServiceInfo().getMethods();
        ClassesInfoMethod methodTarget = null;
        if (null != methods) {
            for (ClassesInfoMethod method : methods ) {
                if (clientReqObj.getMethodName().equals(method.getName())) {
                    methodTarget = method;
                    break;
                }
            }
        }
        return methodTarget;
    }

    /**
     * Rewrites the first parameter's JSON so that the dispatch key holds only this product line's
     * bizCodes, then serializes the whole request. The request object is changed only while it is
     * serialized, and the original value is put back afterwards.
     */
    private String generateInvokeStr4BusOper(TransferStruct clientReqObj, List<String> bizCodes) {
        // Assumes the parameter list has at least one entry; the first entry holds a JSON object
        // whose bizCodeKey field carries the dispatch value.
        List<HashMap<String, String>>  paraAssemble = clientReqObj.getParaAssemble();
        // Saved so it can be restored after serialization: invoke calls this once per node with
        // the same request object, and each call must parse the full original value, not one
        // already filtered for an earlier node.
        String originalParaValue = paraAssemble.get(0) != null ? paraAssemble.get(0).get("paraValue") : null;
        Map<String, Object> params = new HashMap<String, Object>();
        if (paraAssemble.get(0) != null) {
            params = JsonUtil.toMap(paraAssemble.get(0).get("paraValue"), String.class, Object.class);
        }
        String bizCodeKey = sm.getServiceInfo().getBizCodeKey();
        Object param = params.get(bizCodeKey);
        if (param instanceof String) {
            String result = "";
            String bizCodeStr = (String) param;
            // Example for the export class: value "A@x,B@y,C" with bizCodes [A, C] keeps the items
            // whose part before @ is listed, building "A@x,C," and then cutting the trailing comma
            // below.
            if (EXPORTCLASSNAME.equalsIgnoreCase(sm.getServiceInfo().getClassName())) {
                String[] bizCodeStrArray = bizCodeStr.split(",");
                if (null != bizCodeStrArray) {
                    for (String bizCodeExp : bizCodeStrArray ) {
                        String bizCodeExp_0 = bizCodeExp.split("@")[0];
                        if (bizCodes.contains(bizCodeExp_0)) {
                            result += bizCodeExp + ",";
                        }
                    }
                }
                if (result.endsWith(",")) {
                    result = result.substring(0, result.length() - 1);
                }
            } else {
                //作为基本操作插件，不能直接进行分发，否则就出现分发给多个服务节点执行就会多次操作
                result = bizCodes.get(0);
            }
            params.put(bizCodeKey, result);
        } else if (param instanceof List) {
            params.put(bizCodeKey, bizCodes);
        }
        if (paraAssemble.get(0) != null) {
            paraAssemble.get(0).put("paraValue", JsonUtil.toString(params));
        }

        // Serialized while the rewritten value is in place, so the string carries only this node's
        // codes.
        String invokeStr = JsonUtil.toString(clientReqObj);
        if (paraAssemble.get(0) != null) {
            paraAssemble.get(0).put("paraValue", originalParaValue);
        }
        return invokeStr;
    }

    /**
     * 生成服务调用字符串，用于远程服务调用
     * @param clientReqObj
     * @param bizCodes
     * @param method
     * @return
     */
    private String generateInvokeStr4ServiceBus(TransferStruct clientReqObj, List<String> bizCodes, ClassesInfoMethod method) {
        List<HashMap<String, String>>  paraAssemble = clientReqObj.getParaAssemble();
        // bizCodeParamIndex is a string in the metadata and is parsed to pick which parameter
        // carries the bizCodes.
        HashMap<String, String> paramMap = paraAssemble.get(Integer.valueOf(method.getBizCodeParamIndex()));
        String paramValue = paramMap.get("paraValue");
        //针对bizCode集合情况，进行提取
        if (paramValue.startsWith("[")) {
            paramMap.put("paraValue", JsonUtil.toString(bizCodes));
        } else {
            paramMap.put("paraValue", bizCodes.get(0));
        }
        // The rewritten value is not put back, so the request keeps the codes of the last node it
        // was built for; each call sets them anew before serializing.
        return JsonUtil.toString(clientReqObj);
    }

    private String getAppURL(ServiceMap serviceMap, String ip, String port) throws Exception {
        Application app = serviceMap.getApp();
        StringBuffer sb = new StringBuffer();
        sb.append("http://");
        sb.append(ip);
        sb.append(":");
        sb.append(port);
        sb.append("/");
        sb.append(app.getWebContent());
        sb.append("/");
        sb.append("remoteCall");
        return sb.toString();
    }

    /**
     * 根据基本操作插件，获取bizCodes
     * @param clientReqObj
     * @return
     */
    private List<String> getBizCodes4BusOper(TransferStruct clientReqObj) {
        List<HashMap<String, String>>  paraAssemble = clientReqObj.getParaAssemble();
        String dispatcherKey = sm.getServiceInfo().getBizCodeKey();
        List<String> bizCodes = new ArrayList<String>();
        // An empty or null parameter list yields no bizCodes.
        if (CollectionUtils.isEmpty(paraAssemble)) {
            return bizCodes;
        }
        //请求对象的第一个参数一定是一个描述信息的Map对象
        Map<String, Object> params = new HashMap<String, Object>();
        if (paraAssemble.get(0) != null) {
            //第一个参数默认是一个数据JSON字符串对象
            params = JsonUtil.toMap(paraAssemble.get(0).get("paraValue"), String.class, Object.class);
        }
        //获取请求参数中包含的分发的值配置的key
        Object param = params.get(dispatcherKey);
        // A missing or null dispatch value fails the whole call with a runtime exception.
        if (params.get(dispatcherKey) == null) {
            throw new YssRuntimeException("插件服务:" + clientReqObj.getImplClassName() + ",无法分发，无法从参数中找到分发的key!!!!");
        }
        if (param instanceof String) {
            String bizCodeStr = (String)param;
            // For the export class the string is split on commas and only the part before @ is
            // kept, so "A@x,B@y" gives [A, B]; for other classes the whole string is one code.
            if (EXPORTCLASSNAME.equalsIgnoreCase(sm.getServiceInfo().getClassName())) {
                String[] bizCodeStrArray = bizCodeStr.split(",");
                if (null != bizCodeStrArray) {
                    for (String bizCodeExp : bizCodeStrArray ) {
                        bizCodes.add(bizCodeExp.split("@")[0]);
                    }
                }
            } else {
                //作为基本操作插件，不能直接进行分发，否则就出现分发给多个服务节点执行就会多次操作
                bizCodes.add((String)param);
            }
        } else if (param instanceof List) {
            // A list value is added as it is through an unchecked cast; a value of any type other
            // than String or List adds nothing.
            bizCodes.addAll((List<String>)param);
        }
        return bizCodes;
    }

    /**
     * 获取BizCodes
     * @param clientReqObj
     * @return
     */
    private List<String> getBizCodes4ServiceBus(TransferStruct clientReqObj, ClassesInfoMethod method) {
        List<HashMap<String, String>>  paraAssemble = clientReqObj.getParaAssemble();
        HashMap<String, String> paramMap = paraAssemble.get(Integer.valueOf(method.getBizCodeParamIndex()));
        String paramValue = paramMap.get("paraValue");
        List<String> bizCodes = new ArrayList<String>();

        //针对bizCode集合情况，进行提取
        if (paramValue.startsWith("[")) {
            List<String> obj = JsonUtil.toList(paramValue, String.class);
            bizCodes.addAll(obj);
        } else {
            bizCodes.add(paramValue);
        }
        return bizCodes;
    }

    private static final Logger LOGGER = LogManager.getLogger(ClientPluginInvokeProxy.class);
    /**
     * 需特殊处理分发参数的服务实现类：参数以逗号分隔，每项中@之前的部分为bizCode
     */
    private static final String EXPORTCLASSNAME = "com.brabelor.uco.dataintegration.trep.generate.service.impl.GenerateServiceImpl";

    /**
     * 远程调用服务端服务
     * 按产品线拆分bizCode，并发调用对应的服务节点
     * @param clientStr 调用信息
     * @return 服务执行结果
     */
    public ClientInvokeResult invoke(String clientStr) {
        //返回结果集
        String result = "";
        try {
            //获取插件分发类型, BASEOPER/SERVICEBUS
            String pluginExecutorType = sm.getServiceInfo().getPluginDispatcherType();
            //获取请求参数
            TransferStruct clientReqObj = JsonUtil.toBean(clientStr, TransferStruct.class);
            //获取需要执行这个插件的bizCode列表
            List<String> bizCodes = new ArrayList<String>();
            Map<ProductLine, List<String>> bizCodesSplited = new HashMap<ProductLine, List<String>>();
            Map<String, String> results = new HashMap<String, String>();
            Map<String, String> errors = new HashMap<String, String>();
            // Any dispatch type other than BASEOPER or SERVICEBUS leaves bizCodes empty.
            if ("BASEOPER".equalsIgnoreCase(pluginExecutorType)) {
                bizCodes = getBizCodes4BusOper(clientReqObj);
            } else if ("SERVICEBUS".equalsIgnoreCase(pluginExecutorType)) {
                //1、获取对应方法信息
                ClassesInfoMethod methodTarget = findMethod(clientReqObj);
                //如果没有bizCodeParamIndex字段的话，就直接针对所有节点执行。
                if (null != methodTarget && StringUtil.IsNullOrEmpty(methodTarget.getBizCodeParamIndex())) {
                    // Reached only when the method has no bizCode parameter index; the request
                    // then goes unchanged to all nodes and nothing below runs.
                    return invokeLoop(clientStr, methodTarget);
                }
                bizCodes = getBizCodes4ServiceBus(clientReqObj, methodTarget);
            }
            //根据bizCode拆分到不同产品节点列表
            bizCodesSplited = PluginsUtil.splitBizCode2ProductLine(bizCodes, sm.getServiceInfo().getDeployType());
            // 针对分发得到集群，进行并发的请求；
            if (MapUtils.isEmpty(bizCodesSplited)) {
                // With no product line to dispatch to, the call ends with an empty result and no
                // request is sent.
                return new ClientInvokeResult("");
            }
            // params, existNods and existNodsBizCodes are parallel lists: entry i of each
            // describes the same target node, keyed by the ip concatenated with the port.
            List<InvokeToServerParam> params = new ArrayList<InvokeToServerParam>();
            List<String> existNods = new ArrayList<String>();
            List<List<String>> existNodsBizCodes = new ArrayList<List<String>>();
            for (Map.Entry<ProductLine, List<String>> bizCode4ProductLine : bizCodesSplited.entrySet()) {
                ProductLine productLine = bizCode4ProductLine.getKey();
                List<String> bizCodesTemp = bizCode4ProductLine.getValue();
                //查询条件：接口名一致、产品线一致
                Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByProductLine(sm.getInterfaceName(), productLine);
                // Product lines with no registered service for this interface are skipped, so
                // their bizCodes are sent nowhere.
                if (null != services) {
                    //2、事先进行负载均衡
                    ServiceMap servicesTarget = ServiceBalanceUtil.blanceService(services);
                    Node targetNode = servicesTarget.getApp().getNode();
                    String ip = targetNode.getIp();
                    String port = targetNode.getPort();
                    //如果存在一样的iP地址和端口，就把这个产品线的bizCode并入投给该节点的请求，只投递一次
                    int nodeIndex = existNods.indexOf(ip + port);
                    // Merging example: line A maps to node N with [a1], then line B also maps to N
                    // with [b1]; the earlier entry at that index is removed from all three lists
                    // and B's list becomes [a1, b1], so N gets one request covering both lines.
                    if (nodeIndex >= 0) {
                        existNods.remove(nodeIndex);
                        params.remove(nodeIndex);
                        // Copied so that adding the earlier codes does not change the list held in
                        // bizCodesSplited.
                        bizCodesTemp = new ArrayList<String>(bizCodesTemp);
                        bizCodesTemp.addAll(0, existNodsBizCodes.remove(nodeIndex));
                    }
                    // Re-added at the end, which keeps the three lists aligned by index.
                    existNods.add(ip + port);
                    existNodsBizCodes.add(bizCodesTemp);
                    if ("BASEOPER".equalsIgnoreCase(pluginExecutorType)) {
                        params.add(new InvokeToServerParam(ip, port, generateInvokeStr4BusOper(clientReqObj, bizCodesTemp)));
                    } else {
                        ClassesInfoMethod methodTarget = findMethod(clientReqObj);
                        params.add(new InvokeToServerParam(ip, port, generateInvokeStr4ServiceBus(clientReqObj, bizCodesTemp, methodTarget)));
                    }
                }
            }
            // Blocks until every node has answered or failed; results and errors are keyed by
            // ip:port.
            InvokeToSeverResultLoop resultLoop = invokeToServerAsync(params);
            results = resultLoop.result;
            errors = resultLoop.errors;

            String joinClassImpl = "";
            // BASEOPER takes the join class from the service info, SERVICEBUS from the matched
            // method.
            if ("BASEOPER".equalsIgnoreCase(pluginExecutorType)) {
                joinClassImpl = sm.getServiceInfo().getJoin();
            } else {
                ClassesInfoMethod methodTarget = findMethod(clientReqObj);
                joinClassImpl = methodTarget.getJoin();
            }

            // Without a join class the per-node results are dropped and the returned result stays
            // empty.
            if (!StringUtil.IsNullOrEmpty(joinClassImpl)) {
                IPluginResultJoinService joinService = YssServiceFactory.getInstance().createServiceByImplClass(IPluginResultJoinService.class, joinClassImpl);
                result = joinService.join(results, errors);
            }
        } catch (Throwable ex) {
            // Any failure, including one thrown by parsing or by the join service, surfaces as a
            // single runtime exception wrapping the cause.
            throw new YssRuntimeException("插件服务执行出错!!!", ex);
        }
        return new ClientInvokeResult(result);
    }

    /**
     * 针对方法参数 bizCodeIndex
     * 如果没有分发字段，就会访问这个接口在服务端所有的服务节点
     * 这样的情况下面就直接访问所有的服务节点
     * @param clientStr
     * @param method
     * @return
     */
    private ClientInvokeResult invokeLoop(String clientStr, ClassesInfoMethod method) {
        Map<String, String> results = new HashMap<String, String>();
        Map<String, String> errors = new HashMap<String, String>();
        Set<ServiceMap> serviceMaps = ServiceMapUtil.getServiceMaps(sm.getServiceInfo().getClassId());
        String result = "";
        //2、多次执行
        if (null != serviceMaps) {
            List<InvokeToServerParam> params = new ArrayList<InvokeToServerParam>();
            for (ServiceMap smTemp : serviceMaps) {
                // Local entries are skipped only when other entries exist; a lone local entry is
                // still called over HTTP.
                if (smTemp.getLocation() == ServiceLocation.LOCAL && serviceMaps.size() > 1) {
                    continue;
                }
                String ip = smTemp.getApp().getNode().getIp();
                String port = smTemp.getApp().getNode().getPort();
                // Every node receives the original client string without rewriting.
                InvokeToServerParam param = new InvokeToServerParam(ip, port, clientStr);
                params.add(param);
            }
            // Two entries with the same ip and port share one key, so the later answer overwrites
            // the earlier one in the result maps.
            InvokeToSeverResultLoop resultLoop = invokeToServerAsync(params);
            results = resultLoop.result;
            errors = resultLoop.errors;

            // As in invoke, without a join class the result is empty; a null set of service maps
            // also gives an empty result.
            if (!StringUtil.IsNullOrEmpty(method.getJoin())) {
                IPluginResultJoinService joinService = YssServiceFactory.getInstance().createServiceByImplClass(IPluginResultJoinService.class, method.getJoin());
                result = joinService.join(results, errors);
            }
        }
        return new ClientInvokeResult(result);
    }

    /**
     * 异步调用
     * @param params
     * @return
     */
    private InvokeToSeverResultLoop invokeToServerAsync(List<InvokeToServerParam> params) {
        // An empty or null list returns two empty maps without creating a pool.
        if (CollectionUtils.isEmpty(params)) {
            return new InvokeToSeverResultLoop(new HashMap<String, String>(), new HashMap<String, String>());
        }
        // One thread per node, so all requests run at once; the pool is shut down in finally after
        // every future has been read.
        ExecutorService threadPool = YssThreadPoolUtil.newFixedThreadPool("pluginInvokeProxy", params.size());
        Map<String, String> result = new HashMap<String, String>();
        Map<String, String> errors = new HashMap<String, String>();
        try {
            List<Future<InvokeToServerResult>> futureResults = new ArrayList<Future<InvokeToServerResult>>();
            List<String> keyList = new ArrayList<String>();
            for (InvokeToServerParam param : params) {
                keyList.add(param.ip + ":" + param.port);
                // The caller's logging info is captured on the submitting thread and handed to the
                // worker, which sets it on its own thread before sending.
                futureResults.add(threadPool.submit(new InvokeToServerCallable(param, YssContextFactory.getInstance().getLogInfo())));
            }
            int index = 0;
            // Futures are read in submission order, and keyList stays aligned with them by index.
            for (Future<InvokeToServerResult> futureResult : futureResults) {
                String key = keyList.get(index);
                try {
                    InvokeToServerResult resultTemp = futureResult.get();
                    if (resultTemp.isSuccess) {
                        result.put(key, resultTemp.result);
                    } else {
                        errors.put(key, resultTemp.result);
                    }
                } catch (Exception e) {
                    // Failures of get() itself land in errors here. A failed HTTP call comes back
                    // from the callable as an unsuccessful result, and its message is put in
                    // errors above.
                    errors.put(key, e.getMessage());
                }
                index++;
            }
        } finally {
            threadPool.shutdown();
        }
        return new InvokeToSeverResultLoop(result, errors);
    }

    /**
     * 调用服务端服务的参数类
     */
    static class InvokeToServerParam {
        public InvokeToServerParam(String ip, String port, String clientStr) {
            this.ip = ip;
            this.port = port;
            this.clientStr = clientStr;
        }
        /**
         * The node address fields, also joined as ip:port to key the results.
         */
        String ip;
        String port;
        String clientStr;
    }

    /**
     * 调用服务端服务返回类
     */
    static class InvokeToServerResult {
        public InvokeToServerResult(boolean isSuccess, String result) {
            this.isSuccess = isSuccess;
            this.result = result;
        }
        /**
         * When isSuccess is false, result holds an error message rather than the node's
         * decompressed response.
         */
        boolean isSuccess;
        String result;
    }

    /**
     * Per-node successful responses and error messages, both keyed by ip:port.
     */
    static class InvokeToSeverResultLoop {
        InvokeToSeverResultLoop(Map<String, String> result, Map<String, String> errors) {
            this.result = result;
            this.errors = errors;
        }
        Map<String, String> result;
        Map<String, String> errors;
    }

    /**
     * 调用服务端服务逻辑
     */
    class InvokeToServerCallable implements Callable<InvokeToServerResult> {
        /**
         * Being a non-static inner class, call() uses the enclosing proxy's sm and transStructure.
         */
        InvokeToServerCallable(InvokeToServerParam param, LoggingInfo info) {
            this.info = info;
            this.param = param;
        }
        InvokeToServerParam param;
        LoggingInfo info;
        @Override
        public InvokeToServerResult call() throws Exception {
            String uri = "";
            String json = "";
            Exception exception = null;
            ServiceChainContext serviceChainContext = null;
            try {
                // A failure while creating the chain is logged inside and gives null, so it does
                // not stop the request.
                serviceChainContext = createServiceChainContext(sm, transStructure);
                uri = getAppURL(sm, param.ip, param.port);
                HttpRequester http = new HttpRequester();
                YssContextFactory.getInstance().setLocalLogInfo(info);
                // The response body is decompressed before being returned as the node's result.
                HttpResponse hr = http.send(param.clientStr, uri, 100000000);
                json = hr.getContent();
                json = StringUtil.uncompress(json);
            } catch (Exception e) {
                //定义远程业务中节点代表的节点错误信息
                exception = e;
                // Failures become an unsuccessful result instead of an exception, so one bad node
                // does not stop the collection of the others; the finally block still runs and
                // marks the chain entry ERROR, because exception is set first.
                return new InvokeToServerResult(false, "客户端远程调用出错，URL：" + uri + "参数：" + param.clientStr + "出错原因为：" + e.getMessage());
            } finally {
                endServiceChain(serviceChainContext, exception);
            }
            return new InvokeToServerResult(true, json);
        }

        private ServiceChainContext createServiceChainContext(ServiceMap sm, TransStructure transStructure) {
            ServiceChainContext contextLocal = null;
            try {
                ServiceChainContext context = YssContextFactory.getInstance().getServiceChain();
                // An entry is recorded only when the caller already has a chain with a root id;
                // its parent is the caller's own id and its target is this node.
                if (!StringUtils.isEmpty(context.getRootId())) {
                    contextLocal = new ServiceChainContext();
                    contextLocal.setStatus(ServiceInvokeStatus.RUNNING);
                    contextLocal.setBeginDate(new Date());
                    contextLocal.setFrom(RpcConstants.RPC_CONFIG.getIp() + ":" + RpcConstants.RPC_CONFIG.getPort());
                    contextLocal.setFromType("server");
                    contextLocal.setTo(param.ip + ":" + param.port);
                    contextLocal.setFunCode(context.getFunCode());
                    contextLocal.setImplClass(sm.getServiceInfo().getClassName());
                    contextLocal.setMethodName(transStructure.getMethodName());
                    contextLocal.setParentId(context.getSelfId());
                    contextLocal.setRootId(context.getRootId());
                    // syncDb persists the RUNNING entry before the request is sent.
                    contextLocal.setServiceIdChain(sm.getServiceInfo().getClassId()).syncDb();
                }
            } catch (Throwable ex) {
                LOGGER.error("ClientPluginInvokeProxy生成服务调用链失败", ex);
            }
            return contextLocal;
        }
    }

    /**
     * Does nothing for a null entry; otherwise it stamps the end time, sets SUCCESS, or ERROR with
     * the full stack trace, and persists the entry.
     */
    private void endServiceChain(ServiceChainContext serviceChainContext, Exception exception) {
        if (null != serviceChainContext) {
            serviceChainContext.setEndDate(new Date());
            if (null != exception) {
                serviceChainContext.setStatus(ServiceInvokeStatus.ERROR);
                serviceChainContext.setErrorStackTrace(ExceptionUtils.getFullStackTrace(exception));
            } else {
                serviceChainContext.setStatus(ServiceInvokeStatus.SUCCESS);
            }
            serviceChainContext.syncDb();
        }
    }

}
