/*
 * Runs the service method described by a TransStructure through reflection and returns its result.
 * doMethod looks up the ServiceMap with getServiceMap and fetches the service registered for that
 * app code. It then builds a fresh instance of that service's class and takes one of three paths:
 * IServiceBus, IBaseOper, or plain reflection. The IServiceBus path adds before-interceptors, safe
 * data, a cache reload and asynchronous operation logging around the call. The final catch
 * rethrows a YssRuntimeException as it stands and turns every other exception into a
 * ControlException.
 */
package com.brabelor.uco.manage.service.impl;

import com.brabelor.busoper.service.impl.DayfBizControlService;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.busoperservice.IBaseOper;
import com.brabelor.framework.api.busoperservice.IBizControlService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.InterceptorRes;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.HandleOperLogThread;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.manage.IManageService;
import com.brabelor.framework.api.mvc.I_BusOperCtl;
import com.brabelor.framework.api.mvc.biz.IService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.mvc.control.ControlException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.MethodExecuteUtil;
import com.brabelor.framework.api.util.BundleServiceUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.mvc.controls.ControlAssistance;
import com.brabelor.mvc.interceptor.addon.processor.AddOnBeforeProc;
import com.brabelor.mvc.sessionmsg.msgmgr.MsgCache;
import com.brabelor.mvc.sessionmsg.msgmgr.MsgCacheMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ManageService implements IManageService {
    /**
     * Shared helper; inside the IServiceBus branch doMethod declares a local of the same name,
     * which hides this field there.
     */
    protected static ControlAssistance controlAss = new ControlAssistance();

    /**
     * 方法执行的入口,使用参数中的ServiceMap,根据传入的标准入参去执行相应的方法
     *
     * @param transStruct   标准入参
     * @return Object 返回值.
     * @throws Exception Exception
     */
    public Object doMethod(TransStructure transStruct) throws Exception {
        Object value = "";
        // Filled before the service lookup, so the start time passed to the operation log also
        // covers lookup and interceptor work.
        String startTime = "";
        String endTime = null;
        InterceptorRes incRec = new InterceptorRes();
        try {
        	startTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
            //1先取得服务类信息.
            String interfaceName = transStruct.getClassName();            
            // If every lookup in getServiceMap misses, serviceInfo is null and the next line
            // throws a NullPointerException, which reaches the final branch of the catch below.
            ServiceMap serviceInfo = this.getServiceMap(interfaceName, transStruct.getServiceType());

            //2初始化服务类.
            IApplication app = serviceInfo.getApp();
            String appCode = app.getAppCode();

            Object service = BundleServiceUtil.getService(serviceInfo.getInterfaceName(), appCode);
            // The registered service is used only for its class; newInstance makes a new object
            // per call through the no-arg constructor, so the message cache, safe data and menu id
            // set below belong to this request alone. If instantiation fails, an
            // InstantiationException gets the "实例化服务对象出错" message in the catch.
            Object instance = service.getClass().newInstance();
            // 设置数据进去
            if (instance instanceof I_BusOperCtl) {
                // Takes the session's message cache from the request held in the current context,
                // which must be an AppContext for this cast to work.
                MsgCache msgCache = MsgCacheMgr.newInstance().getCache(
                    ((AppContext) ContextFactory.getContext()).getRequest());// 获取会话
                ((I_BusOperCtl) instance).setMsgCache(msgCache);
            }

            BundleContextWrapper bundleContext = YssContextFactory.getInstance()
                .getBundleContext(appCode);
            if (instance instanceof IServiceBus) {
                ((IServiceBus) instance).setBundlContext(bundleContext);

                // 安全界面控制
                String menuId = serviceInfo.getServiceInfo().getMenuId();
                ISafeDataDataService safeDataService = YssServiceFactory.getInstance()
                    .createService(ISafeDataDataService.class);
                // Safe data is looked up and set even when menuId is null or empty; only setMenuId
                // below is guarded.
                SafeData safeData = safeDataService.getByFunCode(menuId);
                ((IServiceBus) instance).setSafeData(safeData);

                if (menuId != null && !"".equals(menuId) && instance instanceof IService) {
                    ((IService) instance).setMenuId(menuId);
                }
                //2得到反射执行方法实例
                Method[] methods = service.getClass().getMethods();
                // getMethods returns public methods, inherited ones included; the chosen method
                // belongs to the same class as instance, so invoking it on instance is valid.
                Method method = MethodExecuteUtil.getInvoiceMethod(methods, transStruct);
                //3执行相应的业务方法
                Object[] methodArgs = new Object[0];
                try {
                    // Any argument conversion failure is rewrapped as a YssRuntimeException whose
                    // message names the service and the method.
                    methodArgs = MethodExecuteUtil.getMethodArgs(transStruct.getParaList(), method, transStruct);
                } catch (Exception e) {
                    throw new YssRuntimeException(
                        "服务：" + transStruct.getClassName() + "; 调用方法：" + transStruct.getMethodName() + ";" +
                        "参数转换出错请检查传入参数.", e);
                }


                //执行绑定到相应方法的前拦截器
                incRec = AddOnBeforeProc.execute(method, (IServiceBus) instance, methodArgs);
                // Only the exact result "Success" lets the method run; any other result is
                // returned as the InterceptorRes itself, so callers may get either that or the
                // method's own return value.
                if ("Success".equals(incRec.getExecRes())) {
                    //在成功执行前拦截器的情况下执行业务方法。
                    ControlAssistance controlAss = new ControlAssistance();
                    boolean isIgnoreOperLog = controlAss.IsIgnoreOperLog(method);
                    //调用IsIgnoreOperLog获取对象类上是否忽略判断
                    boolean isIgnoreOperLogClazz = controlAss.isIngnoreOperLog(service.getClass());
                    //获取业务方法执行前对数据库数据的操作
                    Object[] methodArgsNotIgnore = null;
                    List<OperLogNewArguDataWrapper> oldDatas = null;
                    Map<String, List<OperLogNewArguDataWrapper>> oldChildDatas = null;
                    // Logging is skipped if either the method or its class is marked to be
                    // ignored. The old database rows, and the child rows, are read before invoke
                    // so the log thread can compare them with the state after the call.
                    if (!(isIgnoreOperLogClazz || isIgnoreOperLog)) {
                        methodArgsNotIgnore = controlAss.getNotIgnoreParams(method, methodArgs);
                        List<BasePojo> pojos = AddOnBeforeProc.getBasePojosFromParams(methodArgsNotIgnore);
                        oldDatas = AddOnBeforeProc.queryBeforeOperDbPojo((IServiceBus) instance, pojos);
                        oldChildDatas = AddOnBeforeProc
                            .queryChildBeforeOperDbPojo((IServiceBus) instance, pojos);
                    }
                    // An exception thrown inside the business method arrives here as an
                    // InvocationTargetException and is unwrapped in the catch.
                    value = method.invoke(instance, methodArgs);
                    // Runs only after invoke returns normally, so a failed call triggers no cache
                    // reload.
                    controlAss.IsReloadCache((IServiceBus) instance, method, methodArgs);
                    endTime = DateUtil.getNow("yyyy-MM-dd HH:mm:ss:SSS");
                    if (!(isIgnoreOperLogClazz || isIgnoreOperLog)) {
                        // Parameters are collected again after the call, so changes the method
                        // made to its arguments reach the log.
                        methodArgsNotIgnore = controlAss.getNotIgnoreParams(method, methodArgs);
                        //起线程异步进行记录操作信息

                        HandleOperLogThread handOperLogThread = new HandleOperLogThread(
                            YssContextFactory.getInstance().getLogInfo());
                        handOperLogThread
                            .init((IServiceBus) instance,
                                method.getName(),
                                methodArgsNotIgnore, value, oldDatas, oldChildDatas,
                                startTime, endTime);
                        // The log runs on its own unmanaged thread and the request does not wait
                        // for it; an exception there does not reach this caller or change value.
                        Thread thread = new Thread(handOperLogThread);
                        thread.start();
                    }


                } else {
                    // 前拦截器未通过时返回拦截结果
                    value = incRec;
                }
                return value;
            } else if (instance instanceof IBaseOper) {
                // A new control service per call handles the IBaseOper path; it gets no
                // interceptors, safe data or operation logging from this class.
                IBizControlService bizControlService = new DayfBizControlService();
                //2得到反射执行方法实例
                Method[] methods = service.getClass().getMethods();
                Method method = MethodExecuteUtil.getInvoiceMethod(methods, transStruct);
                //3执行相应的业务方法
                Object[] methodArgs = new Object[0];
                try {
                    methodArgs = MethodExecuteUtil.getMethodArgs(transStruct.getParaList(), method, transStruct);
                } catch (Exception e) {
                    throw new YssRuntimeException(
                        "服务：" + transStruct.getClassName() + "; 调用方法：" + transStruct.getMethodName() + ";" +
                        "参数转换出错请检查传入参数.", e);
                }

                // The cast requires every IBaseOper service handled here to also implement
                // IService; otherwise a ClassCastException reaches the final branch of the catch.
                IService svc = (IService) instance;
                bizControlService.init(svc, method, methodArgs);
                value = bizControlService.doMethod();
                return value;
            } else {
                //2得到反射执行方法实例
                Method[] methods = service.getClass().getMethods();
                Method method = MethodExecuteUtil.getInvoiceMethod(methods, transStruct);
                //3执行相应的业务方法
                Object[] methodArgs = new Object[0];
                try {
                    methodArgs = MethodExecuteUtil.getMethodArgs(transStruct.getParaList(), method, transStruct);
                } catch (Exception e) {
                    throw new YssRuntimeException(
                        "服务：" + transStruct.getClassName() + "; 调用方法：" + transStruct.getMethodName() + ";" +
                        "参数转换出错请检查传入参数.", e);
                }

                // Plain reflective call with no interceptor, cache reload or operation log.
                value = method.invoke(instance, methodArgs);

                return value;

            }

        } catch (Exception ex) {
            //异常分化辨认.
            if (ex instanceof InvocationTargetException) {
                // The target exception is passed on instead of the reflection wrapper, so the
                // ControlException carries the business method's own error.
                throw new ControlException(
                    ((InvocationTargetException) ex).getTargetException(),
                    "服务：" +
                    transStruct.getClassName() +
                    "; 调用方法：" +
                    transStruct.getMethodName() +
                    ";调用方法内部发生异常.");
            } else if (ex instanceof IllegalArgumentException) {
                // Raised when the converted arguments do not match the method's parameter types at
                // invoke.
                throw new ControlException(ex,
                    "服务：" +
                    transStruct.getClassName() +
                    "; 调用方法：" +
                    transStruct.getMethodName() +
                    ";方法调用参数错误.");
            } else if (ex instanceof InstantiationException) {
                throw new ControlException(ex,
                    "服务：" +
                    transStruct.getClassName() +
                    "; 调用方法：" +
                    transStruct.getMethodName() +
                    ";实例化服务对象出错.");
            } else {
                // All other exceptions are first passed through getUnReflectException, and the
                // branch is chosen on its result.
                Exception unreflectedEx = YssException.getUnReflectException(
                    ex);

                /*处理运行时异常*/
                if (unreflectedEx instanceof YssRuntimeException) {
                    // Runtime exceptions of this type, including the argument conversion errors
                    // built above if they come back unchanged, are rethrown as they are, without
                    // logging.
                    throw unreflectedEx;
                } else {
                    Logger logger = LogManager.getLogger(this.getClass());
                    // Only the message is logged here before the exception is wrapped in a
                    // ControlException.
                    logger.log(unreflectedEx.getMessage());
                    throw new ControlException(unreflectedEx);
                }
            }
        }
    }


    /**
     * 获取服务映射信息对象
     *
     * @return ServiceMap
     */
    private ServiceMap getServiceMap(String serviceId, String svcType) {
        // The lookups go from most specific to least: the new-service map only when svcType equals
        // "NEW_SVC" ignoring case, then the full map, then the plain map, and last the simple
        // name. A null svcType skips the first lookup.
        YssContextFactory context = YssContextFactory.getInstance();
        // 先取新加载的，再取完整制件的，然后老的，最后按类名匹配
        ServiceMap serviceMap = null;
        if ("NEW_SVC".equalsIgnoreCase(svcType)) {
            serviceMap = context.getNewServiceMap(serviceId);
        }
        if (serviceMap == null) {
            serviceMap = context.getFullServiceMap(serviceId);
        }
        if (serviceMap == null) {
            serviceMap = context.getServiceMap(serviceId);
        }
        if (serviceMap == null && serviceId.contains(".")) {
            // Keeps the text after the last dot, so "com.x.UserService" is tried again as
            // "UserService".
            String simpleId = serviceId.substring(serviceId.lastIndexOf(".") + 1);
            serviceMap = context.getServiceMap(simpleId);
        }

        return serviceMap;
    }
}
