/*
 * When the bundle starts, reads its plugin.xml with dom4j and registers each <diagnostic-data>
 * entry, then each <diagnostic-index> nested inside it. Every entry names a service class, which
 * is loaded through the bundle's own class loader, instantiated and registered with
 * YssServiceFactory. Its metadata also goes to the shared IDoctorExtendedService. Data metadata is
 * recorded under the bundle's symbolic name, and stop() passes that same name back to cancel the
 * bundle's registrations. Within each data entry, its indexes are registered before the data
 * service class is instantiated.
 */
package com.brabelor.fast.doctor.support.Util;

import com.brabelor.fast.doctor.support.data.service.IDiagnosticDataService;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticIndexMeta;
import com.brabelor.fast.doctor.support.extended.service.IDoctorExtendedService;
import com.brabelor.fast.doctor.support.index.service.IDiagnosticIndexService;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.file.PluginJARUtil;

import java.net.URL;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * 诊断数据激活器，注册诊断数据插件.
 *
 */
public class BaseDoctorPluginActivator implements BundleActivator {

    /**
     * Declared final so subclasses cannot change the order: the document must be parsed first
     * because registration reads every entry from it, and any exception thrown here makes the
     * bundle fail to start.
     */
    public final void start(BundleContext context) throws Exception {
        // 读取插件plugin.xml
        Document doc = readPluginXML(context);

        // 注册诊断数据
        this.registerDiagnosticDataExtended(context, doc);
    }

    /**
     * 读取plugin.xml文件，因为注册诊断数据时需要使用该文件.<br>
     *
     * @param context
     * @return
     */
    private Document readPluginXML(BundleContext context) {
        Bundle bundle = context.getBundle();
        PluginJARUtil pluginJARUtil = new PluginJARUtil();
        URL locateURL = pluginJARUtil.getFileInPluginURL(bundle, "plugin.xml");
        SAXReader saxReader = new SAXReader();
        Document doc = null;
        try {
            // Any read or parse failure is rethrown as an unchecked ServiceException that carries
            // the original cause.
            doc = saxReader.read(locateURL);
        } catch (Exception ex) {
            throw new ServiceException("解析指标插件plugin.xml文件出错!", ex);
        }
        return doc;
    }

    /**
     * 注册诊断数据插件
     *
     * @param context
     * @param doc     plugin.xml文件的Document对象
     * @throws Exception
     */
    @SuppressWarnings({"rawtypes"})
    private void registerDiagnosticDataExtended(BundleContext context, Document doc) throws Exception {

        Bundle bundle = context.getBundle();

        // 解析plugin.xml根节点
        Element root = doc.getRootElement();

        // 解析根节点下的<extension>节点
        Element extensionEL = root.element("extension");
        // dom4j's element(name) returns only the first matching child, so entries inside any later
        // <extension> are not read; elements(name) takes direct children only.
        List<Element> diagnosticDataList = extensionEL.elements("diagnostic-data");// 从plugin.xml中获取诊断模块列表

        if (diagnosticDataList != null) {
            for (Element diagnosticDataEL : diagnosticDataList) {

                DiagnosticDataMeta dataMeta = new DiagnosticDataMeta();
                dataMeta.setID(diagnosticDataEL.attributeValue("id"));
                dataMeta.setName(diagnosticDataEL.attributeValue("name"));
                dataMeta.setClazz(diagnosticDataEL.attributeValue("service"));

                // 注册诊断指标
                registerDiagnosticIndexExtended(context, diagnosticDataEL);

                // Loaded through the plugin bundle so the class named in the service attribute
                // resolves inside the plugin; newInstance needs a public no-argument constructor,
                // and its failures propagate out of start.
                IDiagnosticDataService dataService =
                        (IDiagnosticDataService) context.getBundle().loadClass(dataMeta.getClazz()).newInstance();
                // Registered under the entry's id attribute, which becomes the lookup key for this
                // data service.
                YssServiceFactory.getInstance().registerService(context, IDiagnosticDataService.class, dataService,
                        dataMeta.getID());

                // 获取服务
                IDoctorExtendedService service = YssServiceFactory.getInstance().getSingletonService(IDoctorExtendedService.class);
                // Keyed by the bundle's symbolic name, the value stop() later hands to
                // Cancellation.
                service.registDiagnosticData(bundle.getSymbolicName(), dataMeta);

            }
        }
    }

    /**
     * 注册诊断指标
     *
     * @param context
     * @param el      plugin.xml中<diagnostic-data>节点
     * @throws Exception
     */
    @SuppressWarnings({"rawtypes"})
    private void registerDiagnosticIndexExtended(BundleContext context, Element el) throws Exception {

        List<Element> diagnosticIndexList = el.elements("diagnostic-index");

        if (diagnosticIndexList != null) {

            // Looked up once per data entry and reused for every index inside it.
            IDoctorExtendedService service = YssServiceFactory.getInstance().getSingletonService(IDoctorExtendedService.class);

            for (Element diagnosticIndexEL : diagnosticIndexList) {
                DiagnosticIndexMeta indexMeta = new DiagnosticIndexMeta();
                indexMeta.setName(diagnosticIndexEL.attributeValue("name"));
                indexMeta.setClazz(diagnosticIndexEL.attributeValue("service"));
                // Ties each index to its parent entry through the parent's id attribute, the same
                // key used when registering the data service.
                indexMeta.setDataMetaID(el.attributeValue("id"));

                IDiagnosticIndexService dataService =
                        (IDiagnosticIndexService) context.getBundle().loadClass(indexMeta.getClazz()).newInstance();
                // Index services are keyed by class name, not by index name, so two index entries
                // naming the same service class get the same key.
                YssServiceFactory.getInstance().registerService(context, IDiagnosticIndexService.class, dataService,
                        indexMeta.getClazz());

                service.registDiagnosticIndex(indexMeta);
            }
        }
    }

    public final void stop(BundleContext context) throws Exception {
        // 取消注册
        Bundle bundle = context.getBundle();
        IDoctorExtendedService service = YssServiceFactory.getInstance().getSingletonService(IDoctorExtendedService.class);
        service.Cancellation(bundle.getSymbolicName()); // 以Bundle的SymbolicName取消注册
    }

}
