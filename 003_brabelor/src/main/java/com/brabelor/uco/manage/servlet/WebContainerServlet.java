/*
 * Acts as a command endpoint. Each request names an operation in FUN, with an optional payload in
 * DATA, and the servlet picks a branch by matching FUN without regard to case. FUN and DATA are
 * looked up first as request parameters and, failing that, in a map parsed from the URL-encoded
 * body. Some operations change application or platform state in the shared context (start, stop,
 * startPlatformListener, dbupdateprocess). Others return JSON snapshots of the context's service
 * maps or reminder data from an IRemindPanelListener, or answer probes (test, dbupgradestate). GET
 * is routed to POST, and any exception escaping the dispatch is wrapped in a ServletException.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.AppStartInfo;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import com.brabelor.platform.support.workspace.panel.IRemindPanelListener;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: web容器Servlet
 * </p>
 */
public class WebContainerServlet extends HttpServlet {

    private static final long serialVersionUID = 4490054693453226801L;

    /**
     * This is the destroy method. It is called once when the servlet shuts down
     * the servlet container.
     */
    public void destroy() {
    }

    /**
     * Overrides without calling super.init(config), so GenericServlet does not keep the
     * container's config and no setup runs here.
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
    }

    /**
     * The doGet method of the servlet; delegates to doPost.
     *
     * @param req  the request send by the client to the server
     * @param resp the response send by the server to the client
     * @throws ServletException if an error occurred
     * @throws IOException      if an error occurred
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        doPost(req, resp);
    }


    /**
     * Tries the request parameter first and falls back to the body-parsed map only when that value
     * is null or empty; it returns null if neither source has the name.
     */
    private String getParamaterNew(HttpServletRequest request,
                                   HashMap<String, String> paraStrMap, String para) {
        String value = request.getParameter(para);
        if (StringUtil.IsNullOrEmpty(value)) {
            value = paraStrMap.get(para);
        }
        return value;
    }

    /**
     * The doPost method of the servlet. <br>
     * This method is called when a form has its tag value method equals to post.
     *
     * @param request  the request send by the client to the server
     * @param response the response send by the server to the client
     * @throws ServletException if an error occurred
     * @throws IOException      if an error occurred
     */
    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response) throws ServletException, IOException {
        // Must come before the first getParameter call in getParamaterNew, or form parameters are
        // decoded with the container's default encoding.
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");

        PrintWriter pw = null;
        try {
            pw = response.getWriter();
            String fun = "", data = "";
            String clientStr = SysUtil.getBytesStringFromClient(request);
            // The body is parsed into its own map, which acts as the fallback source for FUN,
            // DATA, TYPE, POLICY and PORT.
            HashMap<String, String> paraStrMap = getParaMap(clientStr);
            fun = getParamaterNew(request, paraStrMap, "FUN");
            data = getParamaterNew(request, paraStrMap, "DATA");
            String json = "";
            AppStartInfo appStartInfo;
            Application appInfo;
            Context context;
            IApplication app;
            // When FUN is absent from both sources, fun is null and this call throws
            // NullPointerException, which the outer catch turns into a ServletException.
            if (fun.equalsIgnoreCase("test")) {
                pw.write("true");
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("start")) {
                // DATA carries AppStartInfo JSON; only its app code is used to find the
                // application's context, whose local application is then marked started.
                appStartInfo = JsonUtil.toBean(data, AppStartInfo.class);
                context = YssContextFactory.getInstance().getAppContext(
                        appStartInfo.getAppCode());
                app = context.getLocalAppInfo();
                app.setState(ApplicationState.started);
                pw.write("true");
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("startPlatformListener")) {
                // Here DATA is Application JSON, which is wrapped and registered as the platform
                // info before being marked started.
                appInfo = JsonUtil.toBean(data, Application.class);
                ApplicationWrapper wrapper = new ApplicationWrapper(appInfo);
                YssContextFactory.getInstance().setPlatformInfo(wrapper);
                wrapper.setState(ApplicationState.started);
                pw.write("true");
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("stop")) {
                // Unlike the other branches, failures here do not escape; the exception message is
                // written as the reply instead of true.
                try {
                    appStartInfo = JsonUtil.toBean(data, AppStartInfo.class);
                    context = YssContextFactory.getInstance().getAppContext(
                            appStartInfo.getAppCode());
                    app = context.getLocalAppInfo();
                    app.setState(ApplicationState.stoped);
                    pw.write("true");
                } catch (Exception ex) {
                    pw.write(ex.getMessage());
                }
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("loadfun")) {

                // json is still the empty string at this point, so loadfun always answers with an
                // empty body.
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("loadservice")) {
                // The three load*service commands each serialise a different service map from the
                // context factory into JSON.
                Map<String, ServiceMap> map = YssContextFactory.getInstance().getServiceMaps();
                json = JsonUtil.toString(map);
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("loadnewservice")) {
                Map<String, ServiceMap> map = YssContextFactory
                        .getInstance().getNewServiceMaps();
                json = JsonUtil.toString(map);
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("loadfullservice")) {
                Map<String, ServiceMap> map = YssContextFactory.getInstance().getFullServiceMap();
                json = JsonUtil.toString(map);
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("remindType")) {
                Map<String, String> map = new HashMap<String, String>();
                IRemindPanelListener listener = YssServiceFactory.getInstance().createService(IRemindPanelListener.class);
                // If no listener can be created, the empty map is serialised instead.
                if (listener != null) {
                    map = listener.getRemindType();
                }
                json = JsonUtil.toString(map);
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("remindByType")) {
                Map<String, String> map = new HashMap<String, String>();
                // TYPE is passed to the listener as is, including null when it is absent from both
                // sources.
                String type = getParamaterNew(request, paraStrMap, "TYPE");
                IRemindPanelListener listener = YssServiceFactory.getInstance().createService(IRemindPanelListener.class);
                if (listener != null) {
                    map = listener.getRemindByType(type);
                }
                json = JsonUtil.toString(map);
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("remindInfo")) {
                List<Remind> remindList = new ArrayList<Remind>();
                String policyJson = getParamaterNew(request, paraStrMap, "POLICY");
                String portJson = getParamaterNew(request, paraStrMap, "PORT");
                String type = getParamaterNew(request, paraStrMap, "TYPE");
                List<RemindPolicy> plocyList = new ArrayList<RemindPolicy>();
                // POLICY is a JSON list of RemindPolicy and PORT a JSON object of strings; when
                // either is absent or empty, an empty list or map is passed on.
                if (policyJson != null && !"".equalsIgnoreCase(policyJson)) {
                    plocyList = JsonUtil.toList(policyJson, RemindPolicy.class);
                }
                Map<String, String> portMap = new HashMap<String, String>();
                if (portJson != null && !"".equalsIgnoreCase(portJson)) {
                    portMap = JsonUtil.toMap(portJson, String.class);
                }
                IRemindPanelListener listener = YssServiceFactory.getInstance().createService(IRemindPanelListener.class);
                if (listener != null) {
                    // A missing TYPE reaches the listener as an empty string here, unlike the
                    // remindByType branch.
                    if (type == null) type = "";
                    remindList = listener.getReminds(plocyList, portMap, type);
                }
                json = JsonUtil.toString(remindList);
                pw.write(json);
                pw.close();
                return;
            } else if (fun.equalsIgnoreCase("dbupdateprocess")) {
                if (null != paraStrMap) {
                    // DBUPDATESTATE is read only from the body map, never from request parameters,
                    // and this branch writes no reply before falling through to the final return.
                    String state = paraStrMap.get("DBUPDATESTATE");
                    IApplication temp = ContextFactory.getContext().getPlatformInfo();
                    temp.setDbUpdateState(state);
                    YssContextFactory.getInstance().setPlatformDbUpState(state);
                    List<IApplication> appList = ContextFactory.getContext().getApps();
                    // DATA is an app code here; each registered app whose code matches it,
                    // ignoring case, gets the same state as the platform.
                    for (IApplication apptemp : appList) {
                        if (apptemp.getAppCode().equalsIgnoreCase(data)) {
                            apptemp.setDbUpdateState(state);
                        }
                    }
                }
            } else if (fun.equalsIgnoreCase("dbupgradestate")) {
                // Replies with the boolean as the text true or false.
                pw.write(YssContextFactory.getInstance().isDbUpgrading() + "");
                pw.close();
                return;
            }
        } catch (Exception ex) {
            // Exceptions from any branch except stop end here, keeping the original as the cause.
            throw new ServletException(ex);
        }
        return;
    }

    /**
     * Keeps only pieces with exactly one =, and a later duplicate key overwrites an earlier one.
     */
    private HashMap<String, String> getParaMap(String clientStr) {
        HashMap<String, String> paraMap = new HashMap<String, String>();
        String[] paraKeyValueStrings = null;
        String[] paraContent = null;
        //按&和=拆分请求体中的参数，只保留形如key=value的部分
        paraKeyValueStrings = clientStr.split(RequestParameterSlashChara.MidInParamters.toString());
        for (String paraKeyValuePair : paraKeyValueStrings) {
            paraContent = paraKeyValuePair.split(RequestParameterSlashChara.equal.toString());
            // Example: FUN=test&DATA=a%3Db gives FUN mapped to test and DATA to a=b; X=a=b splits
            // into three parts, and k= splits into one part because split drops trailing empty
            // strings, so both are dropped.
            if ((paraContent.length) == 2) {
                paraMap.put(paraContent[0], java.net.URLDecoder.decode(paraContent[1], java.nio.charset.StandardCharsets.UTF_8)); // a form posts its values URL-encoded
            }
        }
        return paraMap;
    }

    /**
     * Delimiters for getParaMap. toString returns the bare character so it can go straight to
     * String.split, which reads it as a regular expression; & and = match themselves there.
     */
    protected enum RequestParameterSlashChara {

        Begin("?"), MidInParamters("&"), equal("=");

        private String value;

        RequestParameterSlashChara(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }
}
