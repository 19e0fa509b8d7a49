/*
 * Builds the text of dbsetting.xml from a list of DbInfo entries. In distributed mode it first
 * tries the product lines' global/dbsetting.xml and returns it unchanged when a deploy config is
 * present. Otherwise it edits a clone of that document or of the initial template, adding or
 * updating one dataSource per DbInfo, each with driver, URL, user, password and pool sizes. When
 * no template exists at all, it builds the same data as JAXB objects, marshals them and reparses
 * the result. The XPath helpers bind the prefix "ns" to the w3school namespace, because the
 * template's elements live in it.
 */
package com.brabelor.fast.deploy.server.util.config;

import com.brabelor.fast.deploy.server.cons.DeployCons;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DbInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.InitConfigConstant;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.DataSources;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.util.JAXBProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.jaxen.SimpleVariableContext;

/**
 * DbSetting.xml配置文件工具类
 */
public class DBSettingConfigUtil extends BaseConfigUtil implements DeployCons {


    private static String getPropertyXpath(String name) {
        return "ns:property[@name='" + name + "']";
    }

    /**
     * Searches relative to the dataSource element and returns the first matching property child,
     * or null.
     */
    private static Element selectPropetyElement(Element ele, PrepName name) {
        Map<String, String> map = new HashMap<>();
        map.put("ns", "http://www.w3school.com.cn");
        XPath xpath = ele.getDocument().createXPath(getPropertyXpath(name.value()));
        xpath.setNamespaceURIs(map);
        ele = (Element) xpath.selectSingleNode(ele);
        return ele;
    }

    /**
     * Adds the property if absent, then always sets or overwrites its value attribute.
     */
    private static void setDbPropety(Element ele, PrepName prepName, String value) {
        Element pEle = selectPropetyElement(ele, prepName);
        if (pEle == null) {
            pEle = ele.addElement("property");
            pEle.addAttribute("name", prepName.value());
        }
        pEle.addAttribute("value", value);

    }

    /**
     * Leaves an existing property and its value as they are; only a missing one gets defaultValue.
     */
    private static void setDbPropetyUnexist(Element ele, PrepName prepName, String defaultValue) {
        Element pEle = selectPropetyElement(ele, prepName);
        if (pEle == null) {
            pEle = ele.addElement("property");
            pEle.addAttribute("name", prepName.value());
            pEle.addAttribute("value", defaultValue);
        }

    }

    /**
     * Appends without checking for an existing property of the same name; used only on freshly
     * built DataSource objects.
     */
    private static void addProperty(DataSource dataSource, PrepName name, String value) {
        Property p = new Property();
        p.setName(name);
        p.setValue(value);
        dataSource.getProperty().add(p);
    }

    /**
     * 读取原先的dbsetting.xml,生成新的dbsetting.xml
     *
     * @param dbInfoList       要新增或者修改的数据库
     * @param deployServerInfo 服务器信息
     */
    public static String genDbSettingXml(List<DbInfo> dbInfoList, DeployServerInfo deployServerInfo) {
        Document doc = null;


        if (DeployType.DISTRIBUTION == DeployContext.getInstance().getTmpDeployType()) {//分布式部署，读取产品线配置
            doc = loadDocByProductline(deployServerInfo.getProductLineList(), "global/dbsetting.xml");
            // The product-line file is returned unedited only when a deploy config exists. With no
            // config it falls through, so that file, not the init template, is the one edited
            // below.
            if (DeployContext.getInstance().getConfig() != null && doc != null) {
                return doc2String(doc);
            }
        }
        if (doc == null) {
            // Shared static document from InitConfigConstant, which may itself be null.
            doc = InitConfigConstant.DBSETTING_DOC;
        }

        if (doc != null) {

            // Cloning keeps edits out of the shared init document and out of the loaded
            // product-line document.
            doc = (Document) doc.clone();
            Element rootEle = doc.getRootElement();
            for (DbInfo dbInfo : dbInfoList) {
                Map<String, String> map = new HashMap<>();
                map.put("ns", "http://www.w3school.com.cn");
                //数据源id作为变量传入，避免拼接到XPath表达式中
                SimpleVariableContext variables = new SimpleVariableContext();
                variables.setVariableValue("id", String.valueOf(dbInfo.getId()));
                XPath xpath = doc.createXPath("//ns:dataSource[@id=$id]");
                xpath.setNamespaceURIs(map);
                xpath.setVariableContext(variables);
                // The // path matches a dataSource anywhere in the document, and the first one
                // with this id is updated.
                Element ele = (Element) xpath.selectSingleNode(doc);
                if (ele == null) {
                    ele = rootEle.addElement("dataSource");
                    ele.addAttribute("id", dbInfo.getId());
                    // Only a newly created dataSource gets an empty reflog and used="true"; an
                    // existing one keeps its attributes.
                    ele.addAttribute("reflog", "");
                    ele.addAttribute("used", "true");
                }
                // The driver class is always overwritten with the Oracle driver, whatever the
                // existing file held.
                setDbPropety(ele, PrepName.DRIVER_CLASS, "oracle.jdbc.driver.OracleDriver");
                setDbPropety(ele, PrepName.JDBC_URL, dbInfo.getC_DB_JDBC_URL());
                setDbPropety(ele, PrepName.USER, dbInfo.getC_DB_USER());
                setDbPropety(ele, PrepName.PASSWORD, dbInfo.getC_DB_PASSWORD());
                // The minimum pool size defaults to "1" only when missing, while the maximum is
                // overwritten from DbInfo on every run.
                setDbPropetyUnexist(ele, PrepName.MIN_POOL_SIZE, "1");
                setDbPropety(ele, PrepName.MAX_POOL_SIZE, dbInfo.getC_DB_POOL_SIZE());
            }

        } else {
            //使用pojo生成文件
            DataSources dataSources = new DataSources();
            for (DbInfo dbInfo : dbInfoList) {
                DataSource dataSource = new DataSource();
                dataSources.getDataSource().add(dataSource);
                dataSource.setId(dbInfo.getId());
                dataSource.setUsed(true);

                addProperty(dataSource, PrepName.DRIVER_CLASS, "oracle.jdbc.driver.OracleDriver");
                addProperty(dataSource, PrepName.JDBC_URL, dbInfo.getC_DB_JDBC_URL());
                addProperty(dataSource, PrepName.USER, dbInfo.getC_DB_USER());
                addProperty(dataSource, PrepName.PASSWORD, dbInfo.getC_DB_PASSWORD());
                addProperty(dataSource, PrepName.MIN_POOL_SIZE, "1");
                addProperty(dataSource, PrepName.MAX_POOL_SIZE, dbInfo.getC_DB_POOL_SIZE());
            }
            try {
                // Marshalling and then reparsing turns the objects into a Document, so the same
                // doc2String formatting applies.
                String xmlStr = JAXBProcessor.marshalWithReturnString(DataSources.class, dataSources, "utf-8");
                doc = DocumentHelper.parseText(xmlStr);
                doc.getRootElement().addNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
                doc.getRootElement().addAttribute("\nxsi:schemaLocation", "http://www.w3school.com.cn dbsetting.xsd");
            } catch (YssException e) {
                // On either failure doc stays null, so doc2String and this method return null.
                LOG.error(e.getMessage(), e);
            } catch (DocumentException e) {
                LOG.error(e.getMessage(), e);
            }


        }
        return doc2String(doc);
    }


}
