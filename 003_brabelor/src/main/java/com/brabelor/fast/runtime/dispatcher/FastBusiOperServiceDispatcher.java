/*
 * Decides where a business-operation request must go and, through a separate method, sends
 * requests to ApplicationManageServlet. dispatch() parses a JSON TransferStruct and resolves its
 * ServiceMap. For an OSGI bridge application it only sets osgiDispathc and returns an empty string
 * without forwarding. For another application it forwards through the servlet and sets bDispathc.
 * For the local application it returns an empty string with bDispathc false. executeOSGIDispatch()
 * also accepts the FUN=...&DATA=... form, which rebuildData and getParaMap convert into
 * TransferStruct JSON before sending.
 */
package com.brabelor.fast.runtime.dispatcher;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransParas;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.pojo.TransferStruct;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.uco.manage.servlet.ApplicationManageServlet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @说明: 业务操作服务的分发
 *
 */
public class FastBusiOperServiceDispatcher {

    private static final Logger LOGGER = LogManager.getLogger(FastBusiOperServiceDispatcher.class);

    public String dispatch(String reqStr) throws Exception {
        String retString = "";

        try {
            Context context = ContextFactory.getContext();

            // 把请求串返回成标准格式,以便进行处理
            TransferStruct transferStruct = JsonUtil.toBean(reqStr, TransferStruct.class);

            String serviceTag = transferStruct.getClassName();

            // A failed lookup throws at once, with no further fallback beyond getServiceMap's own
            // chain.
            ServiceMap serviceMap = getServiceMap(serviceTag, transferStruct.getServiceType());
            if (null == serviceMap) {
                String message = "找不到服务" + serviceTag + ",请检查服务配置文件serviceMap.xml.";
                LOGGER.log(message);
                throw new ControlException(message);
            }

            IApplication app = serviceMap.getApp();

            // ------osgi区分 start------------
            boolean isOSGIContainer = false;
            List<IApplication> appList = ContextFactory.getContext().getApps();
            // Only the first application with a matching code, ignoring case, decides whether the
            // target is a bridge.
            for (IApplication iapp : appList) {
                if (iapp.getAppCode().equalsIgnoreCase(app.getAppCode())) {
                    if (YssConstant.YSSUCOBRIDGE_MARK.equals(iapp.getWebContent())) {
                        isOSGIContainer = true;
                    }
                    break;
                }
            }

            if (isOSGIContainer) {
                // OSGI自带分发
                osgiDispathc = true;
                // No forwarding happens on this path; the empty string comes back and only
                // osgiDispatched() marks the case.
                return retString;
            } else if (!app.getAppCode().equalsIgnoreCase(context.getLocalAppInfo().getAppCode())) {
                // 远程调用
                try {
                    // Remote applications are reached through ApplicationManageServlet, and the
                    // reply is returned without the false check that executeOSGIDispatch applies.
                    retString = new ApplicationManageServlet().dispatch(reqStr);
                    bDispathc = true;
                } catch (Exception ex) {
                    // 运行时异常直接抛出
                    if (ex instanceof YssRuntimeException) {
                        // YssRuntimeException is rethrown here and again by the outer catch, so it
                        // reaches the caller unwrapped.
                        throw ex;
                    }

                    String message = "调用远程应用" + app.getAppCode() + "的服务" + serviceMap.getClass() + "出错。";
                    // The failure detail goes only to the debug log; the thrown ControlException
                    // carries the application code and the cause.
                    LOGGER.debug(message + ex.getMessage());
                    throw new ControlException(ex, message);
                }
            } else {
                // Cleared so a local call after a remote one reports that nothing was forwarded.
                bDispathc = false;
            }
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw ex;
            }
            // Non-runtime exceptions, including the ControlException raised for a missing service,
            // are logged and wrapped once more.
            LOGGER.log(ex.getMessage());
            throw new ControlException(ex);
        }

        return retString;
    }

    private boolean bDispathc = false;

    public boolean dispatched() {
        return bDispathc;
    }

    private boolean osgiDispathc = false;

    public boolean osgiDispatched() {
        return osgiDispathc;
    }

    /**
     * Sends a request straight to ApplicationManageServlet. A reply that decompresses to false is
     * turned into a ControlException, and YssRuntimeException passes through unwrapped.
     */
    public String executeOSGIDispatch(String reqStr) throws Exception {
        String result = null;
        try {
            String reqStrLocal = reqStr;
            // Both substrings may occur anywhere in the string; a request lacking either is
            // forwarded unchanged.
            if (reqStr.contains("FUN=") && reqStr.contains("DATA=")) { // FUN=...&DATA=... 形式的请求需要重新组装
                TransferStruct transStruct = rebuildData(reqStr);
                reqStrLocal = JsonUtil.toString(transStruct);
            }

            result = new ApplicationManageServlet().dispatch(reqStrLocal);

            if ("false".equalsIgnoreCase(StringUtil.uncompress(result, "UTF-8"))) {
                throw new ControlException("找不到服务 请检查服务配置文件serviceMap.xml.");
            }
            return result;
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw ex;
            }
            throw new ControlException(ex);
        }
    }

    /**
     * Converts the DATA value, parsed as a TransStructure, into a TransferStruct. Class and method
     * names are copied, each parameter becomes a map, and the result is flagged isFromServer
     * "true".
     */
    private TransferStruct rebuildData(String reqStr) {
        HashMap<String, String> paraStrMap = getParaMap(reqStr);
        String data = paraStrMap.get("DATA");
        TransStructure transStructure = JsonUtil.toBean(data, TransStructure.class);
        TransferStruct transStruct = new TransferStruct();
        transStruct.setClassName(transStructure.getClassName());
        transStruct.setMethodName(transStructure.getMethodName());

        List<TransParas> transList = transStructure.getParaList();
        List<HashMap<String, String>> paraAssemble = new ArrayList<HashMap<String, String>>();
        for (TransParas transParas : transList) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("paraType", transParas.getParaClassStr());
            // String values are stored as they are, while other values are serialized to JSON. For
            // example, "abc" stays abc, and a list becomes its JSON array text.
            if (transParas.getParaValue().getClass() == String.class) {
                map.put("paraValue", String.valueOf(transParas.getParaValue()));
            } else {
                map.put("paraValue", JsonUtil.toString(transParas.getParaValue()));
            }

            Class<?> clazz = transParas.getParaClassType();
            // Identity comparison, so only these four exact classes add collectionType; a subclass
            // such as LinkedList gets none.
            if (clazz == List.class || clazz == ArrayList.class || clazz == Map.class || clazz == HashMap.class) {
                map.put("collectionType", clazz.getName());
            }
            paraAssemble.add(map);
        }
        transStruct.setParaAssemble(paraAssemble);
        transStruct.setIsFromServer("true");
        return transStruct;
    }

    /**
     * Splits on "&", then on "=". For example, "FUN=query&DATA={...}" gives {FUN=query,
     * DATA={...}}. DATA is the last parameter: its value is the rest of the string, "&" included.
     */
    private HashMap<String, String> getParaMap(String clientStr) {

        HashMap<String, String> paraMap = new HashMap<String, String>();
        String[] paraKeyValueStrings = null;
        String[] paraContent = null;
        // The enum's toString yields the bare character; split treats its argument as a regex, and
        // & has no special meaning there.
        paraKeyValueStrings = clientStr.split(RequestParameterSlashChara.MidInParamters.toString());
        for (String paraKeyValuePair : paraKeyValueStrings) {
            if (paraKeyValuePair.contains("DATA=")) {
                // The value starts after the first DATA= in the whole string, so & characters
                // inside it survive; the loop then stops.
                String dataValue = clientStr.substring(clientStr.indexOf("DATA=") + "DATA=".length());
                paraMap.put("DATA", dataValue);
                break;
            } else {
                // The limit 2 keeps later = signs in the value. For example, a=b=c gives key a and
                // value b=c, and a pair with no = maps to an empty string.
                paraContent = paraKeyValuePair.split(RequestParameterSlashChara.equal.toString(), 2);
                paraMap.put(paraContent[0], paraContent.length > 1 ? paraContent[1] : "");
            }

        }
        return paraMap;
    }

    /**
     * Each constant's toString returns its separator character, which getParaMap passes to split.
     */
    private enum RequestParameterSlashChara {
        Begin("?"), MidInParamters("&"), equal("=");

        private String value;

        RequestParameterSlashChara(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value.toString();
        }
    }

    /**
     * 获取服务map 由于并没有根据服务tag 来区分老的服务或者新的服务 <br>
     * 目前考虑路由选择机制增加一个变量用来设置路由规则用来区分是两种服务map 中的哪一个来调用;
     * 
     * @param serviceId
     * @param svcType
     * @return
     */
    private ServiceMap getServiceMap(String serviceId, String svcType) {

        // Lookup order is the new map (only for NEW_SVC), then the full map, then the local map,
        // then the simple name. For example, a.b.QueryService falls back to QueryService. A null
        // result means every step missed.
        AppContext context = AppContext.getInstance();
        ServiceMap serviceMap = null;
        if ("NEW_SVC".equalsIgnoreCase(svcType)) {
            serviceMap = context.getNewServiceMap(serviceId);
        }
        // 不写else 如果服务新的服务map没找到 尝试老的服务
        if (serviceMap == null) {
            serviceMap = context.getFullServiceMap(serviceId);
        }
        // 全部服务map中找不到时从本地服务map中获取
        if (serviceMap == null) {
            serviceMap = context.getServiceMap(serviceId);
        }
        // web服务id中可能包含包名,在本地服务ID匹配失败时,采用服务名匹配
        if (serviceMap == null && serviceId.contains(".")) {
            String simpleId = serviceId.substring(serviceId.lastIndexOf(".") + 1);
            serviceMap = context.getServiceMap(simpleId);
        }
        return serviceMap;
    }

}
