/*
 * Serves export-report queries by handing each call to one ExportReportDao built on the
 * DIFastActivator connection pool. The same DAO is also stored in the inherited dao field.
 * Condition definitions come from a separate ConditionDefineDao, which is built on that same pool.
 * Three flag methods read yssdataintegration/config.properties on every call and return "true" or
 * "false" as strings. If reading the file throws, each flag keeps its default.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportReportDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.ExportReportSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.deploy.ConditionDefineDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.deploy.ConditionDefineSqlBuilder;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReportGroupPath;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.ConditionDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IExportReportService;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportReportService extends ServiceBus<ClsExportReport> implements
        IExportReportService {

    /**
     * Set once in the constructor; every query method below delegates to this instance.
     */
    private ExportReportDao exportReportDao = null;

    public ExportReportService() throws Exception {
        exportReportDao = new ExportReportDao(
                YssDbPoolFactory.getInstance().getDbPool(
                        DIFastActivator.class), new ExportReportSqlBuilder());
        // The inherited dao field points at the same object, so the typed field and the base-class
        // field refer to one DAO.
        this.dao = exportReportDao;
    }

    @Override
    public List<String> getDataDimensionList() {
        return exportReportDao.getDataDimensionList();
    }

    @Override
    public List<ClsExportReport> getGroupPath(String catalog, String pageName) {
        return exportReportDao.getGroupPath(catalog, pageName);
    }

    @Override
    public Map<String, List<ConditionDefine>> getConditionDefineMap() {
        // A new ConditionDefineDao is created on each call rather than kept in a field; it draws
        // from the same DIFastActivator pool as exportReportDao.
        ConditionDefineDao conditionDefineDao = new ConditionDefineDao(
                YssDbPoolFactory.getInstance().getDbPool(
                        DIFastActivator.class), new ConditionDefineSqlBuilder());
        return conditionDefineDao.getConditionDefineMap();
    }

    @Override
    public List<String> getGroupExports(String reportCodes) throws Exception {
        return exportReportDao.getGroupExports(reportCodes);
    }

    @Override
    public List<ClsExportReportGroupPath> getGroupPathByReportCode(String reportCode,String pageName,String catalog_p) throws Exception {
        return exportReportDao.getGroupPathByReportCode(reportCode,pageName,catalog_p);
    }

    @Override
    public List<String> getPageName() throws Exception {
        return exportReportDao.getPageName();
    }

    @Override
    public String updatePageNameById(String newName, String oldName) {
        return exportReportDao.updatePageNameById(newName, oldName);
    }
    @Override
    public List<SummaryData> getSummaryData(HashMap<String,Object> paraMap) throws Exception {
        return exportReportDao.getSummaryData(paraMap);
    }

    @Override
    public Map<String, String> getReportCodeAndExportType() throws Exception {
        return exportReportDao.getReportCodeAndExportType();
    }

    @Override
    public List<ClsExportReportGroupPath> getPathListByReportInfo(String reportCode, String catalog, String pageName) {
        return exportReportDao.getPathListByReportInfo(reportCode,catalog,pageName);
    }

    @Override
    public String isShowSofaReportGroup() {
        // The default is "false"; only a value equal to "true" ignoring case turns the flag on.
        // For example, "TRUE" gives "true", while "yes" or a missing key gives "false".
        String showSofaReport = "false";
        try {
            String fileName = "yssdataintegration/config.properties";
            FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(fileName);
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            // FileStorePathUtil resolves the relative file name to a path, and that file is loaded
            // before any key is read.
            propertiesUtil.Properties(fileStorePathUtil.getFilePath());
            String value = propertiesUtil.getValue("export.showSofaReportGroup");
            if("true".equalsIgnoreCase(value)){
                showSofaReport = "true";
            }
        } catch (Exception e) {
        }
        // An exception while resolving, loading or reading the file skips the check above, so the
        // default "false" is returned.
        return showSofaReport;
    }

    /**
     * 配置文件中showExpDefaultDataDimension.true:表示显示默认数据维度组件,该配置项不配置默认为true,false:表示不显示默认的数据维度组件
     */
    @Override
    public String showExpDefaultDataDimension() {
        // The default here is "true", the reverse of the other flags. The key is read with "true"
        // as its fallback, so only an explicit "false" in any case hides the component.
        String showExpDefaultDataDimension = "true";
        try {
            String fileName = "yssdataintegration/config.properties";
            FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(fileName);
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            propertiesUtil.Properties(fileStorePathUtil.getFilePath());
            String value = propertiesUtil.getValue("showExpDefaultDataDimension","true");
            if("false".equalsIgnoreCase(value)){
                showExpDefaultDataDimension = "false";
            }
        } catch (Exception e) {
        }
        // A read failure leaves "true", so the default data-dimension component stays shown.
        return showExpDefaultDataDimension;
    }

    @Override
    public List<ClsExportReportGroupPath> getReportPathByReportCode(String reportCode, String pageName) {
        return exportReportDao.getReportPathByReportCode(reportCode, pageName);
    }

    @Override
    public String getPathByPort(String reportCode, String portCode) {
        return exportReportDao.getPathByPort(reportCode, portCode);
    }

    @Override
    public String useNewClienExportMethod() {
        // This follows the same rule as isShowSofaReportGroup, using the key
        // use.newClienExport.method. Only "true" ignoring case enables it; failures or other
        // values give "false".
        String useNewClienExportMethod = "false";
        try {
            String fileName = "yssdataintegration/config.properties";
            FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(fileName);
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            propertiesUtil.Properties(fileStorePathUtil.getFilePath());
            String value = propertiesUtil.getValue("use.newClienExport.method");
            if("true".equalsIgnoreCase(value)){
                useNewClienExportMethod = "true";
            }
        } catch (Exception e) {
        }
        return useNewClienExportMethod;
    }
}
