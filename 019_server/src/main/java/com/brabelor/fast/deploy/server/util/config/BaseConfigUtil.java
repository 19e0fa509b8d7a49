/*
 * Gives config-file generators shared dom4j helpers. These helpers get or create child elements,
 * set text or attributes, and pretty-print a Document as UTF-8 text. The loaders read XML in three
 * ways: from a local path with a bundle fallback, from the bundle's META-INF/config/init alone, or
 * from the first product-line directory under "deploy/config/" that holds the file. Subclasses
 * such as DBSettingConfigUtil load a document, edit it with the element helpers, and serialise it
 * with doc2String. Every loader logs failures and returns null rather than throwing.
 */
package com.brabelor.fast.deploy.server.util.config;

import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.Property;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.eclipse.core.runtime.FileLocator;

/**
 * 配置文件工具基类
 */
public class BaseConfigUtil {

    /**
     * Shared by subclasses, so their messages are logged under this base class's name.
     */
    protected static Logger LOG = LogManager.getLogger(BaseConfigUtil.class);


    /**
     * Looks only at direct children and returns the first one with that name; otherwise it appends
     * a new child, so calling it twice never creates duplicates.
     */
    protected static Element getOrCreate(Element pEle, String name) {
        Element ele = pEle.element(name);
        if (ele == null) {
            ele = pEle.addElement(name);
        }
        return ele;
    }

    protected static Element setElemetText(Element pEle, String name, String text) {
        return setElemetText(pEle, name, text, null);
    }

    /**
     * Replaces the element's text on every call, but each non-empty comment is appended, so
     * repeated calls pile up comments.
     */
    protected static Element setElemetText(Element pEle, String name, String text, String comment) {
        Element ele = getOrCreate(pEle, name);
        ele.setText(text);
        if (!StringUtil.IsNullOrEmpty(comment)) {
            ele.addComment(comment);
        }
        return ele;
    }

    /**
     * dom4j replaces an existing attribute of the same name, so this is an upsert on both the
     * element and the attribute.
     */
    protected static Element setElemetAttr(Element pEle, String eleName, String attName, String attValue) {
        Element ele = getOrCreate(pEle, eleName);
        ele.addAttribute(attName, attValue);
        return ele;
    }

    /**
     * The attribute is set only when the element is newly created; an existing element is returned
     * untouched, even if it lacks that attribute.
     */
    protected static Element setElemetAttrUnexit(Element pEle, String eleName, String attName, String attValue) {
        Element ele = pEle.element(eleName);
        if (ele == null) {
            ele = pEle.addElement(eleName);
            ele.addAttribute(attName, attValue);
        }
        return ele;
    }

    /**
     * 将属性名封装成模板类似${xxx}
     */
    protected static String getMatchSymbol(String key) {
        // For example, key "db.url" becomes "${db.url}".
        return "${"+key+"}";
    }



    /**
     * Null in gives null out, and a write failure is logged and also yields null.
     */
    public static String doc2String(Document doc) {
        if (doc == null) {
            return null;
        }
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("utf-8");
        String result = null;
        StringWriter out = null;
        XMLWriter writer = null;
        try {
            out = new StringWriter();
            writer = new XMLWriter(out, format);
            writer.write(doc);
            writer.flush();
            result = out.toString();
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        } finally {
            // Closing the StringWriter does nothing harmful; any error from closing the XMLWriter
            // is ignored after the result is already taken.
            IOUtils.closeQuietly(out);
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * Same fallback as InitConfigConstant.loadInitDoc, but the caller supplies the full local
     * path. Name is used only for the bundle entry under META-INF/config/init.
     */
    protected static Document loadDoc(String filePath, String name) {
        Document doc = null;
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            SAXReader reader = new SAXReader();
            try {
                doc = reader.read(file);
            } catch (DocumentException e) {
                LOG.debug("初始化" + filePath + "失败:" + e.getMessage());
            }
        }
        // Reached both when the file is absent and when it failed to parse.
        if (doc == null) {
            //从配置文件读取
            URL url = DeployContext.getInstance().getDeployServerBundleContext().getBundle().getEntry("META-INF/config/init/" + name);
            if (url != null) {
                URL runtimeURL = null;
                try {
                    runtimeURL = FileLocator.resolve(url);
                } catch (IOException e) {
                    LOG.error("", e);
                }
                if (runtimeURL != null) {
                    SAXReader reader = new SAXReader();
                    try {
                        doc = reader.read(runtimeURL);
                    } catch (DocumentException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            }
        }
        return doc;
    }

    /**
     * Reads only the bundle copy and never a local override; returns null if the entry is missing,
     * cannot be resolved or does not parse.
     */
    protected static Document loadDoc(String name) {
        Document doc = null;
        //从配置文件读取
        URL url = DeployContext.getInstance().getDeployServerBundleContext().getBundle().getEntry("META-INF/config/init/" + name);
        if (url != null) {
            URL runtimeURL = null;
            try {
                runtimeURL = FileLocator.resolve(url);
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }
            if (runtimeURL != null) {
                SAXReader reader = new SAXReader();
                try {
                    doc = reader.read(runtimeURL);
                } catch (DocumentException e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }
        return doc;
    }

    /**
     * 从产品线配置文件加载Doc
     *
     * @param lines         指定的产品线，优先级依次降低
     * @param relaPath      目标文件在产品线的路径
     */
    protected static Document loadDocByProductline(List<ProductLine> lines, String relaPath) {
        Document doc = null;
        String rootPath = new FileStorePathUtil("deploy/config/").getFilePath();//产品线配置文件根目录
        // Lines are tried in list order and the first file that parses wins. A parse error logs
        // and moves on to the next line, and an empty list returns null.
        for (ProductLine line : lines) {
            // Each line's enum name is used as its directory under the product-line config root.
            String pdRootPath = rootPath + line.name();
            pdRootPath = PreventInjectionUtility.pathManipulation(pdRootPath);
            relaPath = PreventInjectionUtility.pathManipulation(relaPath);
            File file = new File(pdRootPath, relaPath);
            if (file.exists() && file.isFile()) {
                SAXReader reader = new SAXReader();
                try {
                    doc = reader.read(file);
                    LOG.info("加载了" + line + "的配置文件" + relaPath);
                    break;
                } catch (DocumentException e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }
        return doc;
    }

    /**
     * 从产品线配置文件加载Property
     *
     * @param lines         指定的产品线，优先级依次降低
     * @param relaPath      目标文件在产品线的路径
     */
    protected static Property loadPropertyByProductline(List<ProductLine> lines, String relaPath) {
        // Same order as loadDocByProductline; a failed load moves on to the next line, and null is
        // returned when no candidate file loads.
        Property p = null;
        String rootPath = new FileStorePathUtil("deploy/config/").getFilePath();//产品线配置文件根目录
        for (ProductLine line : lines) {
            String pdRootPath = rootPath + line.name();
            pdRootPath = PreventInjectionUtility.pathManipulation(pdRootPath);
            relaPath = PreventInjectionUtility.pathManipulation(relaPath);
            File file = new File(pdRootPath, relaPath);
            if (file.exists() && file.isFile()) {
                try {
                    // A fresh Property for each attempt keeps entries from a file that failed
                    // part-way out of the next candidate.
                    p = new Property();
                    p.load(file);
                    LOG.info("加载了" + line + "的配置文件" + relaPath);
                    break;
                } catch (Exception e) {
                    LOG.error("加载配置文件" + file.getAbsolutePath() + "出错：" + e.getMessage(), e);
                    p = null;
                }
            }
        }
        return p;
    }

    /**
     * 根据产品线配置文件，判断配置文件是否存在
     *
     * @param lines         指定的产品线
     * @param relaPath      目标文件在产品线的路径
     */
    public static boolean isConfigFileExists(List<ProductLine> lines, String relaPath) {
        // Returns true only if the file exists under every given line; an empty list gives true.
        // It checks exists() only, so a directory at that path also counts.
        String rootPath = new FileStorePathUtil("deploy/config/").getFilePath();//产品线配置文件根目录
        for (ProductLine line : lines) {
            String pdRootPath = rootPath + line.name();
            pdRootPath = PreventInjectionUtility.pathManipulation(pdRootPath);
            relaPath = PreventInjectionUtility.pathManipulation(relaPath);
            File file = new File(pdRootPath, relaPath);
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }


}
