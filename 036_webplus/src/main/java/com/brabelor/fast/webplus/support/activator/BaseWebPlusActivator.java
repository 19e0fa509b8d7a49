/*
 * Publishes a web bundle's menus, remote services, FreeMarker templates and servlet aliases to the
 * platform once the bundle has started, but only when the RESTful config is off. afterStart calls
 * registerFunction, registerRemoteService, registerFreemark and registerPlugin in that order.
 * Templates are registered on the calling thread; each of the other three starts its own
 * background thread, so those threads run concurrently and finish in no fixed order. The menu
 * thread waits for any database upgrade, for IFunExtendService and for the local application and
 * platform to be up, then loads config, merges functions.xml into the rights service and stores
 * dynamicFunctions.xml. Results are shared through the YssContextFactory singleton.
 */
package com.brabelor.fast.webplus.support.activator;

import com.brabelor.fast.webplus.support.OperationConst;
import com.brabelor.fast.webplus.support.modle.Bean;
import com.brabelor.fast.webplus.support.right.model.FunOperRela;
import com.brabelor.fast.webplus.support.right.model.Function;
import com.brabelor.fast.webplus.support.right.model.Model;
import com.brabelor.fast.webplus.support.right.model.Opera;
import com.brabelor.fast.webplus.support.right.service.PlmRightService;
import com.brabelor.fast.webplus.support.service.IFunExtendService;
import com.brabelor.fast.webplus.support.util.Config;
import com.brabelor.fast.webplus.support.util.FreeMarkerUtil;
import com.brabelor.fast.webplus.support.util.WebUtil;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.registry.Registry;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.restful.IRestfulConfigService;
import com.brabelor.framework.api.restful.RestfulConfigServiceImpl;
import com.brabelor.framework.api.service.ServiceExtMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.service.PlatformServiceProxy;
import com.brabelor.framework.util.AssertUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.common.util.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.BundleContext;

/**
 * Subclasses must supply getBundleClass; the other protected methods are hooks they may override.
 */
public abstract class BaseWebPlusActivator extends
        BaseInternalApplicationActivator {

    /**
     * Static and keyed by WebUtil.class, so every subclass logs under that one category.
     */
    private static Logger logger = LogManager.getLogger(WebUtil.class);

    @Override
    public void start(BundleContext context) throws Exception {
        // Adds nothing to the parent start; the registration work of this class is in afterStart.
        super.start(context);
    }

    protected void afterStart(BundleContext bundleContext) {
        // A fresh config service is built on each call, and only its isRestful flag is read.
        IRestfulConfigService restfulConfig = new RestfulConfigServiceImpl();
        // In RESTful mode none of the four registrations happen, so no menus, remote services,
        // templates or aliases are published by this class.
        if (!restfulConfig.getConfig().isRestful()) {
            // Each of these calls returns as soon as its thread is started, so this order only
            // fixes which thread starts first, not which one finishes first.
            registerFunction(bundleContext);
            registerRemoteService(bundleContext);
            // Runs synchronously with the subclass's class, unlike the three threaded steps around
            // it.
            registerFreemark(getBundleClass());
            registerPlugin(bundleContext);
        }
    }

    /**
     * 注册模板
     */
    protected void registerFreemark(Class<?> clazz) {
        FreeMarkerUtil.registerFreemark(clazz);
    }

    /**
     * bundle动作接口，组件停止等操作
     */
    protected void registerBundleOperInterface(BundleContext context) {
    }
    
    /**
     * 注册Bundle管理接口，如数据升级，参数管理等
     * @param context
     */
    protected void registerManageInterface(BundleContext context) {
        
    }

    /**
     * 获取启动器的class 用于获取classloader
     */
    protected abstract Class<?> getBundleClass();

    /**
     * 注册远程服务实现类
     */
    private void registerRemoteService(BundleContext context) {

        // String.valueOf turns a missing header into the text "null", so the thread is named
        // "null-initThread" instead of failing.
        final String appCode = String.valueOf(context.getBundle().getHeaders(
                "Bundle-AppCode").get("Bundle-AppCode"));
        final String bundleAppCode = appCode;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Thread names follow "<appCode>-initThread", so an app code "abc" gives
                // "abc-initThread".
                Thread.currentThread().setName(
                        new StringBuilder(bundleAppCode).append("-initThread")
                                .toString());
                // Parsing and remote registration run off the starting thread, so bundle start
                // does not wait for them.
                BaseWebPlusActivator.this.initRemoteService(context);
            }
        };
        // No reference to the thread is kept, so nothing here can join or interrupt it.
        Thread th = new Thread(run);
        th.start();
    }

    /**
     * Same threading pattern as registerRemoteService, and its thread gets the same
     * "<appCode>-initThread" name.
     */
    private void registerPlugin(BundleContext context) {

        final String appCode = String.valueOf(context.getBundle().getHeaders(
                "Bundle-AppCode").get("Bundle-AppCode"));
        final String bundleAppCode = appCode;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(
                        new StringBuilder(bundleAppCode).append("-initThread")
                                .toString());
                BaseWebPlusActivator.this.initPlugin(context);
            }
        };
        Thread th = new Thread(run);
        th.start();

    }

    /**
     * Reads plugin.xml at the bundle root, collects servlet and resource aliases, then registers
     * each one as a website on the current node.
     */
    protected void initPlugin(BundleContext context) {
        String bundleCode = String.valueOf(context.getBundle().getHeaders(
                "Bundle-AppCode").get("Bundle-AppCode"));

        // getEntry returns null when the bundle has no plugin.xml, and then nothing is registered.
        URL url = context.getBundle().getEntry("plugin.xml");
        if (url != null) {
            URL runtimeURL = null;
            try {
                // Turns the bundle-internal URL into one that can be opened; on failure the method
                // logs and stops before parsing.
                runtimeURL = FileLocator.resolve(url);
            } catch (IOException e) {
                logger.error("初始化plugin.xml配置出错！", e);
                return;
            }

            if (runtimeURL != null) {
                // The aliases are collected first; registration follows the try block, so aliases
                // read before a parse error are still registered.
                List<String> aliasList = new ArrayList<String>();
                InputStream is = null;
                try {
                    is = runtimeURL.openStream();
                    SAXReader saxReader = new SAXReader();
                    // External general and parameter entities are turned off for this parse.
                    saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    Document doc = saxReader.read(is);
                    Element root = doc.getRootElement();
                    // All direct children of the root are scanned, whatever their element name.
                    List<Element> extensionPointList = root.elements();
                    for (Element extensionElement : extensionPointList) {
                        // Keeps only elements whose point attribute is one of the two Equinox HTTP
                        // registry points; a missing point attribute also skips the element.
                        if (!"org.eclipse.equinox.http.registry.servlets"
                                .equals(extensionElement
                                        .attributeValue("point"))
                                && !"org.eclipse.equinox.http.registry.resources"
                                        .equals(extensionElement
                                                .attributeValue("point"))) {
                            continue;
                        }

                        // The element must also be named "extension" before its children are read.
                        if ("extension".equals(extensionElement.getName())) {
                            List<Element> servletList = extensionElement
                                    .elements();
                            for (Element servletElement : servletList) {
                                // A child counts only if its alias is non-null and non-empty and
                                // is not "/webplus" (compared ignoring case).
                                if (servletElement.attributeValue("alias") != null
                                        && !""
                                                .equalsIgnoreCase(servletElement
                                                        .attributeValue("alias"))
                                        && !"/webplus".equalsIgnoreCase(servletElement
                                                .attributeValue("alias"))) {
                                    // Slashes become underscores, so "/rpt/view" is registered
                                    // with the code "_rpt_view".
                                    aliasList.add(servletElement.attributeValue(
                                            "alias").replace("/", "_"));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error(new StringBuilder("加载").append(bundleCode)
                            .append("的plugin.xml信息出错").toString(), e);
                } finally {
                    // The stream is closed whether parsing succeeded or not; a close failure is
                    // only logged.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            logger.error(e.getMessage(), e);
                        }
                    }
                }

                // 往注册中心进行注册
                Registry registry = YssServiceFactory.getInstance()
                        .getSingletonService(Registry.class);
                // Every alias is registered with this node's IP and port.
                Node node = AppContext.getInstance().getCurrentNode();
                // An empty alias list registers nothing; a repeated alias is registered once per
                // occurrence.
                for (String alias : aliasList) {
                    WebsiteInfo websiteInfo = new WebsiteInfo();
                    websiteInfo.setCode(alias);
                    websiteInfo.setIp(node.getIp());
                    websiteInfo.setPort(node.getPort());
                    websiteInfo.setApp(app);
                    // Each website goes both to the registry service and to the context factory's
                    // full website list.
                    registry.register(websiteInfo);
                    YssContextFactory.getInstance().addFullWebsiteInfo(
                            websiteInfo);
                }
            }
        }
    }

    /**
     * 加载远程服务xml信息
     */
    protected void initRemoteService(BundleContext context) {
        // The bundle code is read only for the error message below.
        String bundleCode = String.valueOf(context.getBundle().getHeaders(
                "Bundle-AppCode").get("Bundle-AppCode"));
        // 对RemoteServiceMap.xml文件进行处理
        URL url = context.getBundle().getEntry(
                "META-INF/config/service/service/RemoteServiceMap.xml");
        // No RemoteServiceMap.xml in the bundle means nothing is registered.
        if (url != null) {
            URL runtimeURL = null;
            try {
                runtimeURL = FileLocator.resolve(url);
            } catch (IOException e) {
                // A resolve failure is logged and the method stops without parsing.
                logger.log("初始化远程服务配置出错！", e);
                return;
            }

            if (runtimeURL != null) {
                InputStream is = null;
                List<ServiceExtMap> serviceList = new ArrayList<ServiceExtMap>();
                try {
                    is = runtimeURL.openStream();
                    SAXReader saxReader = new SAXReader();
                    saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    Document doc = saxReader.read(is);
                    Element root = doc.getRootElement();
                    // Only direct "class" children of the root are read.
                    List<Element> elementList = root.elements("class");
                    for (Element element : elementList) {
                        String id = element.attributeValue("id");
                        String interfaceName = element
                                .attributeValue("interface");
                        String appCode = element.attributeValue("appCode");
                        // An entry needs all three of id, interface and appCode; an entry missing
                        // any of them is skipped without a log line.
                        if (StringUtil.IsNullOrEmpty(id)
                                || StringUtil.IsNullOrEmpty(interfaceName)
                                || StringUtil.IsNullOrEmpty(appCode)) {
                            continue;
                        }
                        ServiceExtMap sm = new ServiceExtMap();
                        sm.setAppCode(appCode);
                        sm.setId(id);
                        sm.setInterfaceName(interfaceName);
                        serviceList.add(sm);
                    }
                } catch (Exception e) {
                    // Entries parsed before a failure stay in serviceList and are still registered
                    // below.
                    logger.log(new StringBuilder("加载").append(bundleCode)
                            .append("的远程服务信息出错").toString(), e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            logger.log(e.getMessage(), e);
                        }
                    }
                }
                // 调用服务进行远程注册
                if (serviceList.size() > 0) {
                    // Registration happens only when at least one valid entry was found, and the
                    // whole list is sent in one call; a YssException from the proxy is logged and
                    // swallowed.
                    try {
                        logger.log("开始注册远程服务。。。");
                        PlatformServiceProxy proxy = new PlatformServiceProxy();
                        proxy.registerRemoteService(serviceList);
                    } catch (YssException e) {
                        logger.log(e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * 注册菜单
     */
    protected void registerFunction(BundleContext bundleContext) {

        // Starts the thread that registers this bundle's menus and functions once the platform is
        // ready.
        final String appCode = String.valueOf(bundleContext.getBundle()
                .getHeaders("Bundle-AppCode").get("Bundle-AppCode"));
        final String bundleAppCode = appCode;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // This thread is named "<appCode>-StartThread", unlike the "-initThread" names
                // used above.
                Thread.currentThread().setName(
                        new StringBuilder(bundleAppCode).append("-StartThread")
                                .toString());
                // The context is fetched once before the waits; if it is null, the first
                // getLocalAppInfo call below throws and the outer catch logs and ends the thread.
                Context context = YssContextFactory.getInstance()
                        .getAppContext(bundleAppCode);
                try {
                    // While DB upgrade is enabled and in progress, the thread sleeps 10 seconds
                    // per check with no limit.
                    if (YssContextFactory.getInstance().isEnableDbUpgrade()) {
                        while (YssContextFactory.getInstance()
                                .isDbUpgrading()) {
                            logger.debug(new StringBuilder("注册web菜单[")
                                    .append(bundleAppCode)
                                    .append("]正在等待数据库升级完成").toString());
                            Thread.sleep(10000);
                        }
                    }
                    
                    // Trace: after the nth failed check and sleep, tryCount is n, and the loop
                    // leaves when it exceeds 30. That allows up to 31 sleeps, about 310 seconds,
                    // and the code then continues whether or not the service has appeared.
                    int tryCount = 0;
                    while (true) { // 等待功能扩展服务就绪，最多重试30次
                        if(YssServiceFactory.getInstance().isOsgiServiceExists(IFunExtendService.class)){
                            break;
                        }
                        Thread.sleep(10000);
                        if (++tryCount > 30) {
                            break;
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupt during either wait logs the error and ends the thread with
                    // nothing registered.
                    logger.error(new StringBuilder("注册web菜单出错！[")
                            .append(bundleAppCode).append("]").toString(), e);
                    return;
                }
                try {
                    // Polls every 5 seconds, with no limit, until the conditions below hold.
                    while (true) {
                        IApplication app = context.getLocalAppInfo();
                        YssContextFactory contextFactory = YssContextFactory
                                .getInstance();
                        // 检查平台启动是否成功
                        IApplication platform = contextFactory
                                .getPlatformInfo();
                        // Registration needs the local application in the started state and
                        // platform info present; either condition missing means another 5-second
                        // wait.
                        if (app != null
                                && app.getState() == ApplicationState.started
                                && platform != null) {
                            // 初始化配置文件
                            loadConfig(bundleContext);
                            // 注册功能
                            initFunAndOper(bundleContext);
                            // 注册动态功能
                            initDynamicFunction(bundleContext);
                            // Logged only after all three steps have returned.
                            logger.log(new StringBuilder("应用[")
                                            .append(bundleAppCode)
                                            .append("] 功能注册成功")
                                            .toString());
                            break;
                        }
                        Thread.sleep(5000);
                    }
                } catch (Exception e) {
                    // Any exception not caught inside the steps lands here; for example a runtime
                    // error in initFunAndOper means initDynamicFunction never runs.
                    logger.log(new StringBuilder("启动组件出错！[")
                                    .append(bundleAppCode)
                                    .append("]").toString(), e);
                    return;
                }
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();

    }

    /*
     * 加载配置文件
     */
    protected void loadConfig(BundleContext bundleContext) {

        // Errors are logged and swallowed, so menu registration still goes ahead when config
        // loading fails.
        try {
            Config config = new Config();
            config.load(bundleContext.getBundle());
            // The loaded data is handed to the shared context factory for other code to read.
            YssContextFactory.getInstance().setDatas(config.getDatas());
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
        }
    }

    /**
     * 初始化菜单信息
     */
    protected void initFunAndOper(BundleContext context) {
        // 对functions.xml文件进行处理
        URL url = context.getBundle().getEntry("META-INF/config/functions.xml");
        // No functions.xml means no menu entries are merged for this bundle.
        if (url != null) {
            URL runtimeURL = null;
            try {
                runtimeURL = FileLocator.resolve(url);
            } catch (IOException e) {
                // Unlike the other loaders this does not return; runtimeURL stays null and the
                // branch below logs that the file was not found.
                logger.error("加载functions.xml文件出错！", e);
            }
            if (runtimeURL == null) {
                logger.info("未找到初始化functions.xml文件");
            } else {
                // A blank System object is passed to unMarshal as the target type.
                com.brabelor.fast.webplus.support.right.model.System system = new com.brabelor.fast.webplus.support.right.model.System();
                JAXBProcessor jaxbPro = new JAXBProcessor(); // 解析
                try {
                    system = (com.brabelor.fast.webplus.support.right.model.System) jaxbPro
                            .unMarshal(system, runtimeURL);
                    // A null result from unmarshalling skips the merge entirely.
                    if (system != null) {
                        List<SysFun> funList = new ArrayList<SysFun>();
                        List<FunOperRela> relaList = new ArrayList<FunOperRela>();
                        List<Model> modelList = system.getModelList();
                        /**
                         * 系统注册
                         */
                        SysFun sysFun = new SysFun();
                        // The system itself becomes the top entry, with parent "[root]" and order
                        // 0.
                        sysFun.setC_FUN_CODE(system.getCode());
                        sysFun.setC_FUN_CODE_P("[root]");
                        sysFun.setC_FUN_NAME(system.getName());
                        sysFun.setN_ORDER(0);
                        sysFun.setC_DV_FUN_TYPE("CLS_MOD");
                        sysFun.setC_DV_FUN_CLS("WEB");
                        sysFun.setC_DV_FUN_LEVEL("PUB");
                        sysFun.setC_DV_MENU_CLS("MENU_OUT");
                        sysFun.setC_DV_SHOW_TYPE("POPIN");
                        sysFun.setC_DV_STATE("ENAB");
                        sysFun.setC_SRC_MARK("S");
                        sysFun.setAppCode(system.getCode());

                        // With no models, sysFun is never added, so checkAndMergeFun receives two
                        // empty lists.
                        if (!CollectionUtils.isEmpty(modelList)) {
                            // Models are numbered 0, 1, 2 in file order for N_ORDER.
                            int i = 0;
                            for (Model m : modelList) {
                                /**
                                 * 系统下模块注册
                                 */
                                SysFun s = new SysFun();
                                s.setC_FUN_CODE(m.getCode());
                                s.setC_FUN_NAME(m.getName());
                                // A model with its own parentCode nests under that entry;
                                // otherwise it hangs directly under the system.
                                if (!StringUtils.isEmpty(m.getParentCode())) {
                                    s.setC_FUN_CODE_P(m.getParentCode());
                                } else
                                    s.setC_FUN_CODE_P(system.getCode());
                                s.setN_ORDER(i);
                                s.setC_DV_FUN_TYPE("CLS_MOD");
                                s.setC_DV_FUN_CLS("WEB");
                                s.setC_DV_FUN_LEVEL("PUB");
                                s.setC_DV_MENU_CLS("MENU_OUT");
                                s.setC_DV_SHOW_TYPE("POPIN");
                                s.setC_DV_STATE("ENAB");
                                s.setC_SRC_MARK("S");

                                // Icon rule: a null or empty icon becomes "", and "fa-user"
                                // becomes "fa fa-user"; any other value is kept as written.
                                String icon = m.getIcon();
                                if (AssertUtil.isEmpty(icon)) {
                                    icon = "";
                                }
                                if (icon.startsWith("fa-")) {
                                    icon = "fa " + icon;
                                }
                                s.setC_ICO_FILE(icon);
                                s.setAppCode(system.getCode());
                                // An oper of "delete" (any case) marks the entry with N_RECYCLE 1;
                                // any other value, or none, gives 0.
                                if (!StringUtils.isEmpty(m.getOper())
                                        && "delete".equalsIgnoreCase(m
                                                .getOper()))
                                    s.setN_RECYCLE(1);
                                else
                                    s.setN_RECYCLE(0);
                                logger.debug(new StringBuilder(String.valueOf(m.getCode()))
                                        .append("对应图标").append(icon).toString());

                                List<Function> functionList = m.getFunctionList();
                                if (!CollectionUtils.isEmpty(functionList)) {
                                    // Function order restarts at 0 inside each model.
                                    int j = 0;
                                    for (Function fun : functionList) {
                                        SysFun sf = new SysFun();
                                        sf.setC_FUN_CODE(fun.getCode());
                                        sf.setC_FUN_NAME(fun.getName());
                                        // A function's parent is always its model's code.
                                        sf.setC_FUN_CODE_P(m.getCode());
                                        sf.setN_ORDER(j);
                                        // Functions are typed MEU_FUN, while the system and its
                                        // models are CLS_MOD.
                                        sf.setC_DV_FUN_TYPE("MEU_FUN");
                                        sf.setC_DV_FUN_CLS("WEB");
                                        sf.setC_DV_FUN_LEVEL("PUB");
                                        sf.setC_DV_MENU_CLS("MENU_OUT");
                                        sf.setC_DV_SHOW_TYPE("POPIN");
                                        sf.setC_DV_STATE("ENAB");
                                        sf.setC_SRC_MARK("S");

                                        String funIcon = fun.getIcon();
                                        if (AssertUtil.isEmpty(funIcon)) {
                                            funIcon = "";
                                        }
                                        if (funIcon.startsWith("fa-")) {
                                            funIcon = "fa " + funIcon;
                                        }
                                        sf.setC_ICO_FILE(funIcon);
                                        sf.setAppCode(system.getCode());
                                        if (!StringUtils.isEmpty(fun.getOper())
                                                && "delete"
                                                        .equalsIgnoreCase(fun
                                                                .getOper()))
                                            sf.setN_RECYCLE(1);
                                        else
                                            sf.setN_RECYCLE(0);

                                        String funUrl = fun.getUrl();
                                        // The "${WEBPLUS}/" prefix is stored as literal text in
                                        // the URL path.
                                        String contextPath = "${WEBPLUS}/";
                                        String baseUrl = fun.getBaseUrl();
                                        // Both url and baseUrl empty: model "sys" and function
                                        // "user" give "${WEBPLUS}/sys/user?operate=list".
                                        if (!AssertUtil.isNotEmpty(funUrl)
                                                && !AssertUtil
                                                        .isNotEmpty(baseUrl)) {
                                            String c_URLPATH = contextPath
                                                    + m.getCode() + "/"
                                                    + fun.getCode()
                                                    + "?operate=list";
                                            sf.setC_URLPATH(c_URLPATH);
                                        } else if (AssertUtil
                                                .isNotEmpty(funUrl)
                                                && AssertUtil
                                                        .isNotEmpty(baseUrl)) {
                                            // Both present: the two are joined with no separator,
                                            // so baseUrl "rpt/" and url "list.do" give
                                            // "${WEBPLUS}/rpt/list.do".
                                            sf.setC_URLPATH(contextPath
                                                    + baseUrl + funUrl);
                                        } else if (AssertUtil
                                                .isNotEmpty(baseUrl)) {
                                            // Only baseUrl present: the url part is not used.
                                            sf.setC_URLPATH(contextPath
                                                    + baseUrl);
                                        } else {
                                            // Only url present.
                                            sf.setC_URLPATH(contextPath
                                                    + funUrl);
                                        }

                                        logger.debug(new StringBuilder(String.valueOf(fun.getCode())).append("对应图标").append(funIcon).toString());

                                        List<Opera> operaList = fun.getOperaList();
                                        if (!CollectionUtils.isEmpty(operaList)) {
                                            for (Opera opera : operaList) {
                                                String code = opera.getCode();
                                                FunOperRela r = new FunOperRela();
                                                r.setC_FUN_CODE(sf.getC_FUN_CODE());
                                                // The stored operation type is what
                                                // OperationConst.map.getKey returns for the opera's
                                                // code, not the code itself.
                                                r.setC_DV_OPER_TYPE((String) OperationConst.map.getKey(code));
                                                r.setOper(opera.getOper());
                                                relaList.add(r);
                                            }
                                        }
                                        // Each function is added before its model, and all models
                                        // before the system entry, so children come before their
                                        // parents in funList.
                                        funList.add(sf);
                                        j++;
                                    }
                                }
                                funList.add(s);
                                i++;
                            }
                            funList.add(sysFun);
                        }
                        PlmRightService service = YssServiceFactory
                                .getInstance().createService(
                                        PlmRightService.class);
                        // All entries and relations for this bundle are merged in a single call.
                        service.checkAndMergeFun(funList, relaList);
                    }
                } catch (YssException e) {
                    // Only YssException is caught here; other exceptions reach the catch in
                    // registerFunction's thread.
                    logger.log(new StringBuilder("解析functions.xml出现异常:")
                            .append(e.getMessage()).toString(), e);
                }
            }
        }
    }

    /**
     * 加载动态功能
     * 
     * @param context
     */
    protected void initDynamicFunction(BundleContext context) {
        // 对dynamicFunctions.xml文件进行处理
        URL url = context.getBundle().getEntry(
                "META-INF/config/dynamicFunctions.xml");
        // No dynamicFunctions.xml means no "bean" entry is stored.
        if (url != null) {
            URL runtimeURL = null;
            try {
                runtimeURL = FileLocator.resolve(url);
            } catch (IOException e) {
                logger.log("加载dynamicFunctions.xml文件出错！", e);
            }
            // A resolve failure also lands here, because runtimeURL stays null.
            if (runtimeURL == null) {
                logger.log("未找到初始化dynamicFunctions.xml文件");
            } else {
                Bean bean = new Bean();
                JAXBProcessor jaxbPro = new JAXBProcessor();
                try {
                    bean = (Bean) jaxbPro.unMarshal(bean, runtimeURL);
                    if (bean != null) {
                        logger.log(bean.getBeans().toString());
                        // Stored in the shared context under the key "bean" for other code to
                        // read.
                        YssContextFactory.getInstance()
                                .setData("bean", bean);
                    }
                } catch (YssException e) {
                    logger.log(new StringBuilder("解析dynamicFunctions.xml出现异常:")
                            .append(e.getMessage()).toString(), e);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void doStop(BundleContext context) {

    }
}
