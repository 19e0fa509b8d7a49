/*
 * Persists application configuration in two stores: a database table reached through JDBC, and the
 * XML file app_config.xml under the "global" local path, read and written with dom4j. The database
 * side clears rows, inserts beans by reflecting over their properties and reading ids from a
 * sequence, updates base fields by app code, and reads one app joined with its link columns.
 * readAllAppConfig turns the file into Application objects with their links, and
 * getSetStateAppList and readAllAppConfigAndApps merge that list with the apps registered in the
 * runtime context. Methods that open their own connection turn autocommit off, commit, and release
 * the connection in finally, wrapping any failure in DataAccessException.
 */
package com.brabelor.fast.systemmanager.application.dao;

import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.AppLink;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidDataException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.DaoAssistance;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.MatchUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.DateUtil;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 应用连接配置数据库操作
 */
public class ApplicationDao extends GeneralDao {
    /**
     * getFile joins this utility's path with app_config.xml, so each file operation below works on
     * that one file.
     */
    private LocalFilePathUtil fileUtil = new LocalFilePathUtil("global");
    private SAXReaderUtil saxUtil = new SAXReaderUtil();

    public ApplicationDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * Builds its own ApplicationSqlBuilder instead of using the injected sqlbuilder, then runs the
     * delete-all statement in a single committed transaction.
     */
    public void deleteAllBaseInfo() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        ApplicationSqlBuilder appSqlBuilder = new ApplicationSqlBuilder();
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            sql = appSqlBuilder.delAllBaseInfoSql(dbNameResolver);
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException("清空应用配置信息出错：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * @Description: 批量插入
     */
    public <T extends BaseBean> void insertBaseInfo(List<T> list) throws DataAccessException {
        Connection conn = null;
        try {
            // A null list is rejected, while an empty list just commits nothing. Every bean goes
            // through the same connection and a single commit at the end, so the first failing
            // insert throws before that commit is reached.
            if (list == null) {
                throw new InvalidParametersException("list数据不能为空");
            }
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            for (T pojo : list) {
                this.insertBaseInfo(pojo, conn);
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * Builds the INSERT statement from the bean's readable properties, skipping Class-typed ones,
     * id, primeKey and anything that is not a base type. The id column is always listed first and
     * filled from the table's sequence. The caller owns the connection and the commit, and only
     * the statement is closed here.
     */
    public <T extends BaseBean> void insertBaseInfo(T baseBean, Connection conn) throws DataAccessException {
        PreparedStatement pstmt = null;
        try {
            PropertyDescriptor[] proDescriptors = getPropertyDescriptors(baseBean);
            StringBuffer fieldNames = new StringBuffer();
            StringBuffer wildcards = new StringBuffer();

            // 构造要插入的字段名称
            for (PropertyDescriptor prop : proDescriptors) {
                if (prop.getPropertyType().isAssignableFrom(Class.class) || "id".equalsIgnoreCase(prop.getName()) || !SysUtil.isBaseType(prop.getPropertyType())
                        || "primeKey".equalsIgnoreCase(prop.getName())) {
                    continue;
                } else {
                    buildFieldByComma(fieldNames, prop, baseBean);
                    buildWildcardsByComma(wildcards, prop, baseBean);
                }
            }
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("insert into ");
            sqlBuffer.append(this.sqlbuilder.getTableName(this.dbNameResolver));
            // A bean with no insertable property gets no statement: the InvalidDataException
            // raised here reaches the caller wrapped in DataAccessException.
            if (wildcards.length() <= 0) {
                throw new InvalidDataException(baseBean.getClass().toString() + "的实例没有属性值");
            } else {
                sqlBuffer.append(" (");
                sqlBuffer.append(this.sqlbuilder.getColumnNameByProperty(this.dbNameResolver, "id")).append(", ");
                // The last character of each buffer is dropped so that the final field and the
                // final placeholder carry no trailing separator.
                sqlBuffer.append(fieldNames.substring(0, fieldNames.length() - 1));
                sqlBuffer.append(")");
                sqlBuffer.append(" values ");
                // The sequence name comes from the table name, and appending .NEXTVAL makes the
                // database supply the id value.
                sqlBuffer.append(" (").append(this.getSequanceName(sqlbuilder.getTableName(dbNameResolver)));
                sqlBuffer.append(".NEXTVAL, ");
                sqlBuffer.append(wildcards.substring(0, wildcards.length() - 1));
                sqlBuffer.append(")");
            }
            pstmt = conn.prepareStatement(sqlBuffer.toString());
            logger.log("Executing Sql : ");
            logger.log(sqlBuffer.toString());
            logger.log("==============================");
            logger.log("Property Value Set : ");

            // Placeholders are numbered from 1. The filter here repeats the one used to build the
            // field list and adds isAppendEffectDate, and setFieldsValue advances index only when
            // it actually binds a value.
            int index = 1;
            for (int i = 0; i < proDescriptors.length; i++) {
                PropertyDescriptor prop = proDescriptors[i];
                if (DaoAssistance.isAppendEffectDate(baseBean, prop.getName())
                        && !prop.getPropertyType().isAssignableFrom(Class.class) && !"id".equalsIgnoreCase(prop.getName())
                        && SysUtil.isBaseType(prop.getPropertyType()) && !"primeKey".equalsIgnoreCase(prop.getName())) {
                    index = setFieldsValue(prop, baseBean, index, pstmt, sqlbuilder);
                }
            }
            logger.log("==============================");
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }

    /**
     * Reads the property through its getter and binds it at index, returning the next free index.
     * Nothing is bound, and index stays the same, when the value is null, when isAppendEffectDate
     * rejects the property, or when no column name is found. The bind type depends on the property
     * name prefix: D_ for dates, N_ for numbers, anything else as is. For example, at index 3 an
     * N_ BigDecimal of 12.500 is bound as "12.5" and 4 is returned.
     */
    protected <T extends BaseBean> int setFieldsValue(PropertyDescriptor prop, T baseBean, int index, PreparedStatement pstmt, SQLBuilder sqlbuilder)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SQLException {
        Object value = prop.getReadMethod().invoke(baseBean);
        if (value != null) {
            String name = prop.getName();
            if (DaoAssistance.isAppendEffectDate(baseBean, name)) {
                String columnName = "";
                try {
                    columnName = this.sqlbuilder.getColumnNameByProperty(this.dbNameResolver, name);
                } catch (Exception ex) {
                    logger.log("获取属性[" + baseBean.getClass() + "." + name + "]的列名出错", ex);
                }
                // An empty column name means the lookup above failed and was only logged, so the
                // property is left out.
                if (!"".equalsIgnoreCase(columnName)) {
                    if (prop.getName().toUpperCase().startsWith("D_")) {
                        if (java.sql.Date.class.equals(prop.getPropertyType())) {
                            pstmt.setObject(index, value);
                        } else if (java.util.Date.class.equals(prop.getPropertyType())) {
                            pstmt.setObject(index, new java.sql.Date(((java.util.Date) value).getTime()));
                        } else {
                            // A D_ property that is neither kind of Date is taken as text in
                            // yyyy-MM-dd form and converted to java.sql.Date.
                            pstmt.setDate(index, new java.sql.Date(DateUtil.stringtoDate(value.toString(), "yyyy-MM-dd").getTime()));
                        }
                    } else if (prop.getName().toUpperCase().startsWith("N_")) {
                        if (BigDecimal.class.isAssignableFrom(prop.getPropertyType())) {
                            // The BigDecimal is bound as a plain string with trailing zeros
                            // removed: 1.500 becomes "1.5", and 100 becomes "100" instead of the
                            // 1E+2 that stripTrailingZeros alone would print.
                            pstmt.setObject(index, ((BigDecimal) value).stripTrailingZeros().toPlainString());
                        } else {
                            pstmt.setObject(index, value);
                        }
                    } else {
                        // The exact-class check converts only a plain java.util.Date to
                        // java.sql.Date; subclasses such as Timestamp fall through and are bound
                        // unchanged.
                        if (value.getClass().equals(java.util.Date.class)) {
                            pstmt.setObject(index, new java.sql.Date(((java.util.Date) value).getTime()));
                        } else {
                            pstmt.setObject(index, value);
                        }
                    }
                    logger.log(index + " " + prop.getName() + " : " + value.toString());
                    index++;
                }
            }
        }
        return index;
    }

    /**
     * Casts sqlbuilder to ApplicationSqlBuilder, so the DAO must have been built with one;
     * otherwise the ClassCastException is wrapped in DataAccessException. With no matching row the
     * result is null, and with several rows the last one read wins.
     */
    public Application getAppInfoByAppCodeIncludeIP(String appCode) {
        Application appInfo = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            sql = ((ApplicationSqlBuilder) sqlbuilder).buildGetAppByAppCodeIncludeIpSql(dbNameResolver);
            pstmt = conn.prepareStatement(sql);
            pstmt.setObject(1, appCode);
            logger.log(sql);
            rs = pstmt.executeQuery();
            conn.commit();
            conn.setAutoCommit(true);
            while (rs.next()) {
                appInfo = buildApplicationFromRs(rs);
            }
        } catch (Exception ex) {
            throw new DataAccessException("更新应用站点信息出错：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return appInfo;
    }

    /**
     * Base fields are read through ApplicationColumnName and link fields through
     * ApplicationLinkColumnName, so the query must return both the application columns and the
     * link columns. State and the link list are left unset.
     */
    private Application buildApplicationFromRs(ResultSet rs) throws SQLException {
        Application app = new Application();
        app.setId(rs.getString(dbNameResolver.getColumnName(ApplicationColumnName.id)));
        app.setAppCode(rs.getString(dbNameResolver.getColumnName(ApplicationColumnName.appCode)));
        app.setAppName(rs.getString(dbNameResolver.getColumnName(ApplicationColumnName.appName)));
        app.setVersion(rs.getString(dbNameResolver.getColumnName(ApplicationColumnName.version)));
        app.setFeature(rs.getInt(dbNameResolver.getColumnName(ApplicationColumnName.feature)));
        app.setC_DB_LINK(rs.getString(dbNameResolver.getColumnName(ApplicationColumnName.c_DB_LINK)));
        app.setIp(rs.getString(dbNameResolver.getColumnName(ApplicationLinkColumnName.ip)));
        app.setPort(rs.getString(dbNameResolver.getColumnName(ApplicationLinkColumnName.port)));
        app.setWebContent(rs.getString(dbNameResolver.getColumnName(ApplicationLinkColumnName.webContent)));
        return app;
    }

    /**
     * Binds name, version and feature, with appCode fourth as the key, which must match the
     * placeholder order produced by updateBaseInfoByAppCode.
     */
    public void updateAppBaseInfo(Application appInfo) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            sql = ((ApplicationSqlBuilder) sqlbuilder).updateBaseInfoByAppCode(dbNameResolver);
            pstmt = conn.prepareStatement(sql);
            pstmt.setObject(1, appInfo.getAppName());
            pstmt.setObject(2, appInfo.getVersion());
            pstmt.setInt(3, appInfo.getFeature());
            pstmt.setObject(4, appInfo.getAppCode());
            logger.log(sql);
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException("更新应用站点信息出错：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * paraMap and clazz are ignored: the result is always the full file-based list with runtime
     * states applied.
     */
    @Override
    public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        pojoList.addAll(getSetStateAppList());
        return pojoList;
    }

    /**
     * @return 获取当前所有应用的加载状态
     * @Description: 获取所有应用信息
     */
    public List<Application> getSetStateAppList() {
        List<Application> appList = new ArrayList<Application>();
        appList.addAll(readAllAppConfig());
        Context context = ContextFactory.getContext();
        for (Application app : appList) {
            for (IApplication iapp : context.getApps()) {
                if (app.getAppCode().toString().equalsIgnoreCase(iapp.getAppCode())) {
                    app.setState(iapp.getState());
                    app.setInternal(iapp.getInternal());
                    break;
                }
            }
        }
        return appList;
    }

    /**
     * Starts from the file list and appends every runtime app whose native feature is not 1,
     * without removing duplicates of file entries. Each app in AppContext must be an
     * ApplicationWrapper or the cast fails.
     */
    public List<Application> readAllAppConfigAndApps() {
        List<Application> rs = this.readAllAppConfig();
        List<IApplication> apps = AppContext.getInstance().getApps();
        for (IApplication app : apps) {
            ApplicationWrapper appTemp = (ApplicationWrapper) app;
            if (appTemp.getNativeApplication().getFeature() == 1) {
                continue;
            }
            Application application = new Application();
            try {
                // If copying fails, the error is only logged and a partly filled Application is
                // still added.
                BeanUtils.copyProperties(application, appTemp.getNativeApplication());
            } catch (Exception e) {
                logger.log("从上线文AppContext中获取已连接应用信息出错", e);
            }
            List<AppLink> linkList = new ArrayList<AppLink>();
            AppLink appLink = new AppLink();
            appLink.setIp(application.getIp());
            appLink.setPort(application.getPort());
            appLink.setWebContent(application.getWebContent());
            // Runtime apps get one synthetic HTTP link built from their own ip, port and web
            // content, matching the link shape that readAllAppConfig produces.
            appLink.setLinkType("HTTP");
            linkList.add(appLink);
            application.setAppLinkList(linkList);
            rs.add(application);
        }
        return rs;
    }
    /**
     * A missing file yields an empty list. A parse error is logged rather than thrown, keeping the
     * apps read before it and dropping the rest.
     */
    public List<Application> readAllAppConfig() {
        List<Application> appList = new ArrayList<Application>();
        File xmlFile = getFile();
        if (xmlFile.exists()) {
            Document doc = null;

            try {
                doc = saxUtil.readDocument(MatchUtil.MatchProperties(xmlFile));
                Element root = doc.getRootElement();

                Iterator<Element> appIt = root.elementIterator("app");
                while (appIt.hasNext()) {
                    Element appEL = appIt.next();
                    Application application = new Application();
                    application.setAppCode(appEL.attributeValue("c_APP_CODE"));
                    application.setAppName(appEL.attributeValue("c_APP_NAME"));
                    application.setVersion(appEL.attributeValue("c_VERSION"));
                    application.setC_DB_LINK(appEL.attributeValue("c_DB_LINK"));
                    application.setC_LOG_LINK(appEL.attributeValue("c_LOG_LINK"));
                    // A missing or non-numeric c_FEATURE makes Integer.valueOf throw, which ends
                    // parsing through the outer catch.
                    application.setFeature(Integer.valueOf(appEL.attributeValue("c_FEATURE")));

                    Iterator<Element> applinkIt = appEL.elementIterator("applink");
                    List<AppLink> linkList = new ArrayList<AppLink>();
                    while (applinkIt.hasNext()) {
                        Element applinkEL = applinkIt.next();
                        AppLink appLink = new AppLink();
                        appLink.setIp(applinkEL.attributeValue("c_IP"));
                        appLink.setPort(applinkEL.attributeValue("c_PORT"));
                        appLink.setWebContent(applinkEL.attributeValue("c_SERVER_NAME"));
                        appLink.setLinkType(applinkEL.attributeValue("c_TYPE"));
                        linkList.add(appLink);
                        // An HTTP-type link, matched ignoring case, also fills the app's own ip,
                        // port and web content; if there are several, the last one wins.
                        if ("HTTP".equalsIgnoreCase(applinkEL.attributeValue("c_TYPE"))) {
                            application.setIp(appLink.getIp());
                            application.setPort(appLink.getPort());
                            application.setWebContent(appLink.getWebContent());
                        }
                    }
                    application.setAppLinkList(linkList);
                    appList.add(application);
                }
            } catch (Exception ex) {
                logger.log("解析应用配置文件app_config.xml出错", ex);
            }
        }
        return appList;
    }

    /**
     * Adds an app element only when its code, compared upper-cased, is not already present.
     * Existing entries are left untouched. Errors propagate to the caller.
     */
    public void renewAppConfig(Application app) throws DocumentException, IOException {
        File xmlFile = getFile();
        if (!xmlFile.exists()) {
            createAppConfigFile(xmlFile);
        }
        Document doc = saxUtil.readDocument(xmlFile);
        Map<String, String> appMap = getAppCodeMap(doc);
        // The map's values are upper-cased codes, so a new code "abc" is treated as already
        // present when "ABC" exists, and in that case the file is not rewritten.
        if (!appMap.containsValue(app.getAppCode().toUpperCase())) {
            Element root = doc.getRootElement();
            Element el = root.addElement("app");
            appAppAttribute(el, app);
            saxUtil.writeDocument(xmlFile, doc);
        }
    }

    /**
     * Writes a document holding only an empty appinfo root, so the read that follows in
     * renewAppConfig finds a root to add to.
     */
    private void createAppConfigFile(File xmlFile) throws DocumentException, IOException {
        Document doc = DocumentHelper.createDocument();
        doc.addElement("appinfo");
        saxUtil.writeDocument(xmlFile, doc);
    }

    /**
     * Link attributes are written empty and no applink children are added; saveAppConfig fills
     * these later, and it needs the c_DB_LINK and c_LOG_LINK attributes to already exist.
     */
    private void appAppAttribute(Element el, Application app) {
        el.addAttribute("c_APP_CODE", app.getAppCode());
        el.addAttribute("c_APP_NAME", app.getAppName());
        el.addAttribute("c_VERSION", app.getVersion());
        el.addAttribute("c_DB_LINK", "");
        el.addAttribute("c_FEATURE", String.valueOf(app.getFeature()));
        el.addAttribute("c_LOG_LINK", "");
    }

    /**
     * Keys are codes as written in the file and values are the upper-cased codes; entries with
     * identical codes collapse into one key.
     */
    public Map<String, String> getAppCodeMap(Document doc) {
        Map<String, String> appMap = new HashMap<String, String>();
        Element root = doc.getRootElement();
        Iterator<Element> appIt = root.elementIterator("app");
        while (appIt.hasNext()) {
            Element appEL = appIt.next();
            String appCode = appEL.attributeValue("c_APP_CODE");
            appMap.put(appCode, appCode.toUpperCase());
        }
        return appMap;
    }

    /**
     * Does nothing if the file is missing. Every entry whose code matches ignoring case gets its
     * database and log links overwritten and all of its applink children replaced by the app's
     * link list. Errors are logged and then rethrown as DataAccessException.
     */
    public void saveAppConfig(Application app) {
        File xmlFile = getFile();
        if (xmlFile.exists()) {
            Document doc = null;

            try {
                doc = saxUtil.readDocument(xmlFile);
                Element root = doc.getRootElement();
                Iterator<Element> appIt = root.elementIterator("app");
                while (appIt.hasNext()) {
                    Element appEL = appIt.next();
                    if (app.getAppCode().equalsIgnoreCase(appEL.attributeValue("c_APP_CODE"))) {
                        appEL.attribute("c_DB_LINK").setValue(app.getC_DB_LINK());
                        appEL.attribute("c_LOG_LINK").setValue(app.getC_LOG_LINK());

                        Iterator<Element> applinkIt = appEL.elementIterator("applink");
                        while (applinkIt.hasNext()) {
                            Element applinkEL = applinkIt.next();
                            appEL.remove(applinkEL);
                        }
                        List<AppLink> appLinkList = app.getAppLinkList();
                        // The link list must be non-null. Passing an empty list leaves the entry
                        // with no links at all.
                        for (AppLink appLink : appLinkList) {
                            Element applinkEL = appEL.addElement("applink");
                            applinkEL.addAttribute("c_IP", appLink.getIp());
                            applinkEL.addAttribute("c_PORT", appLink.getPort());
                            applinkEL.addAttribute("c_SERVER_NAME", appLink.getWebContent());
                            applinkEL.addAttribute("c_TYPE", appLink.getLinkType());
                        }
                    }
                }
                saxUtil.writeDocument(xmlFile, doc);
            } catch (Exception ex) {
                logger.log("解析应用配置文件app_config.xml出错", ex);
                throw new DataAccessException("保存应用配置文件app_config.xml出错：" + ex.getMessage(), ex);
            }
        }

    }

    /**
     * The path and file name are the only place the config file location is set; every read and
     * write above goes through this method.
     */
    private File getFile() {
        return saxUtil.getFile(fileUtil.getFilePath() + "app_config.xml");
    }
}
