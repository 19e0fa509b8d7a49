/*
 * Exposes application management by delegating each call to an ApplicationAdmin, and keeps the
 * application list held in the shared Context in step with saved records. The constructor builds
 * the function service and an ApplicationDao on the default pool, and hands the DAO to ServiceBus
 * through the inherited dao field. Start and stop pass framework runtime exceptions through
 * unchanged and wrap every other exception in ServiceException, while save turns any failure into
 * the string "fail". startAll changes only the state flags of the applications in the context, and
 * getApplicationByFunCode goes from a function code to an application code, then to that
 * application's current state.
 */
package com.brabelor.fast.systemmanager.application.service.impl;

import com.brabelor.fast.systemmanager.application.admin.ApplicationAdmin;
import com.brabelor.fast.systemmanager.application.dao.ApplicationDao;
import com.brabelor.fast.systemmanager.application.dao.ApplicationSqlBuilder;
import com.brabelor.fast.systemmanager.sysfun.service.impl.SysFunService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.AppLink;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.platform.support.application.mgr.service.IAppSupportService;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;

import java.util.List;
import java.util.Properties;

public class ApplicationService extends ServiceBus<ApplicationService> implements
IAppSupportService {
    private ApplicationDao appDao = null;
    /**
     * Every query and state operation in this service goes through this one admin instance.
     */
    private ApplicationAdmin admin = new ApplicationAdmin();
    /**
     * Used only to map a function code to its menu's application code.
     */
    private ISysFunService sysFunService = null;

    /**
     * Any exception from the pool lookup or DAO construction escapes the constructor, so the
     * service cannot be created without a database pool.
     */
    public ApplicationService() throws Exception {
        this.sysFunService = new SysFunService();
        this.appDao = new ApplicationDao(DbPoolFactory.getInstance().getPool(), new ApplicationSqlBuilder());
        this.dao = appDao;
    }

    @Override
    @OperLog(Ignore=true)
    public List<Application> getApplicationList() throws BusinessException {
        return admin.getAllApplication();
    }
    
    @Override
    public String saveApplication(Application application) {
        // Stays "Success" unless something in the try block throws; the exception is not rethrown.
        String opera="Success";
        try {
            if (application != null) {
                // 根据应用代码进行查询
                Application appInfo = admin.getApplicationByCode(application.getAppCode());
                // The record is written only when the stored application's feature equals 1;
                // otherwise nothing is persisted, but the context entry below is still refreshed.
                if(appInfo.getFeature() == 1){
                	admin.saveAppInfo(application);
                }
              
            }
            // The code is looked up a second time after the save, so the wrapper placed in the
            // context holds the stored values rather than the caller's object.
            if (null != application) {
                // 根据应用代码进行查询
                Application appInfo = admin.getApplicationByCode(application.getAppCode());
                // 重新封装应用并替换上下文中的旧实例
                Context context = ContextFactory.getContext();
                List<IApplication> iappList = context.getApps();
                // Finds the first application whose code matches ignoring case and swaps it for a
                // new wrapper. The loop breaks right after the remove and add, so the iterator
                // never moves over the changed list. If nothing matches, the context list is left
                // as it was.
                for (IApplication iapp : iappList) {
                    if (iapp.getAppCode().equalsIgnoreCase(
                            appInfo.getAppCode())) {
                        iappList.remove(iapp);
                        ApplicationWrapper appWrapper = new ApplicationWrapper(appInfo);
                        iappList.add(appWrapper);
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            // Errors are logged and reported as "fail" instead of propagating to the caller.
            this.logger.log("保存应用配置信息出错", ex);
            opera = "fail";
        }
        return opera;
    }

    @Override
    public String startApplication(Application application) throws Exception {
        try {
            return admin.start(application);
        } catch (Exception e) {
            // Framework runtime exceptions reach the caller unchanged; any other exception has its
            // message logged and is rethrown wrapped in ServiceException.
            if(e instanceof YssRuntimeException){
                throw e;
            }else {
                Logger logger = LogManager.getLogger(this.getClass());  
                logger.log(e.getMessage());
                throw new ServiceException(e);  
            }
        }
    }

    @Override
    public int stopApplication(Application application) throws Exception {
        try {
            return admin.stopApplication(application);
        } catch (Exception e) {
            // Same split as startApplication, but the wrapped exception is not logged here.
            if(e instanceof YssRuntimeException){
                throw e;
            }else {
                throw new ServiceException(e) ;   
            }
        }
        
    }

    public String testApplication(Application application) throws Exception
    {
        return this.admin.testApplication(application);
    }

    @Override
    public AppLink getDataIntegrationHttpLink() {

        return null;
    }

    /**
     * Only changes state flags in the context: each stopped application with a non-empty IP is
     * marked started, and admin.start is not called. A failure on one application is logged and
     * the loop moves on. The return value is 0 in every case.
     */
    @Override
    public int startAll() throws ServiceException {
        Context context = ContextFactory.getContext();
        List<IApplication> iappList = context.getApps();
        for (IApplication iApp : iappList) {
            try {
                if( iApp.getState() == ApplicationState.stoped 
                        && iApp.getIp() != null 
                        && !iApp.getIp().equalsIgnoreCase("")){
                        iApp.setState(ApplicationState.started);
                }
            } catch (Exception ex) {
                this.logger.log("启动应用["+ iApp.getAppCode() + "]出错", ex);
            }
        }
        return 0;
    }

    @Override
    public AppLink getReportCenterHttpLink() {
        return this.admin.getReportCenterLink();
    }

    @Override
    public AppLink getXBRLHttpLink() {
        return this.admin.getXBRLLink();
    }

    @Override
    public String getAppCurrentState(String appCode) {
        
        return admin.getAppCurrentState(appCode);
    }

    @Override
    public Application getApplicationByCode(String appCode) {

        return this.admin.getApplicationByCode(appCode);
    }

    @Override
    public String hiddenAppManageButton() throws Exception {
        // The initial value is replaced by the property lookup, which falls back to "false" when
        // the key is missing from the runtime properties.
        String mark = "false";
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        Properties properties = propertiesUtil.getRuntimeProperties();
        mark = properties.getProperty("hiddenAppManageButton", "false");
        return mark;
    }

    @Override
    public List<Application> getAllApplication() {      
        return this.admin.getAllApplication();
    }

    /**
     * Always returns a new Application. An empty menu app code gives an empty appCode. A state of
     * "false" fills in only the name from the stored record, and any other state sets the state to
     * started. Example: the function maps to app "A" and the state is "false", so the result
     * carries A's name, with no code or state set.
     */
    @Override
    public Application getApplicationByFunCode(String funCode) {
        Application resultApplication = new Application();
        String appCode = this.sysFunService.getMenuAppCode(funCode);
        if("".equalsIgnoreCase(appCode)){
            resultApplication.setAppCode("");
        }else {
            String appCurrentState = this.admin.getAppCurrentState(appCode);
            if("false".equalsIgnoreCase(appCurrentState)){
                Application application = admin.getApplicationByCode(appCode);
                if(application != null){
                    resultApplication.setAppName(application.getAppName());
                }
            }else {
                resultApplication.setState(ApplicationState.started);
            }
        }
        return resultApplication;
    }
}
