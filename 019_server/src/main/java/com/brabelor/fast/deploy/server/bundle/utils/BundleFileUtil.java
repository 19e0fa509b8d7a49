/*
 * Validates deploy war archives for a product line and unpacks them into per-line or per-server
 * directories, keeping one backup of the previous unpacked tree. checkBasicWar parses the root
 * bundle.xml through BundleOperUtil and picks the bundle list for the line. It checks every
 * private and dependency bundle code against the jars under WEB-INF/plugins/, then runs the
 * ClientUpdate checks, which reopen the same file by path. Unpack methods lock on the ProductLine
 * object, so unpacks of one line are serialized. All directories come from the BundlePathUtil
 * singleton.
 */
package com.brabelor.fast.deploy.server.bundle.utils;

import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.BundleList;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundles;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Dependency;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.Zip4jUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public abstract class BundleFileUtil {

    private final static Logger logger = LogManager.getLogger(BundleFileUtil.class);

    /**
     * 校验war文件
     *
     * @param warFile war文件
     * @param line    产品线
     * @throws DeployException 异常
     */
    public static void checkBasicWar(File warFile, ProductLine line) throws DeployException {
        // Failures have an order: a missing bundle.xml or product line throws at once, a
        // ClientUpdate error throws next, and the collected missing-jar messages are thrown only
        // after the ClientUpdate check passes.
        logger.info("开始校验产品线{}的war", line);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(warFile);
            // Only an entry named exactly bundle.xml at the archive root counts;
            // "WEB-INF/bundle.xml" would not be found.
            ZipEntry zipEntry = zipFile.getEntry("bundle.xml");
            // 检测bundle.xml
            if (zipEntry == null || zipEntry.isDirectory()) {
                throw new DeployException("war根目录不存在bundle.xml文件");
            }
            Bundles bundles = BundleOperUtil.getInstance().parseBundleXml(zipFile.getInputStream(zipEntry));
            BundleList targetBundleList = null;
            if (bundles.getBundleLists() != null) {
                for (BundleList bundleList : bundles.getBundleLists()) {
                    // The enum constant name is compared with the productLine attribute ignoring
                    // case, so a value "fast" selects FAST; the first matching list wins and any
                    // later duplicates are ignored.
                    if (line.name().equalsIgnoreCase(bundleList.getProductLine())) {
                        targetBundleList = bundleList;
                        break;
                    }
                }
            }
            if (targetBundleList == null) {
                throw new DeployException("bundle.xml中不存在产品线[" + line + "," + line.name() + "]的组件信息定义");
            }
            StringBuilder notExistBuf = new StringBuilder();
            // Both the jar file names and the bundle codes pass through BundleOperUtil.cutJarCode,
            // so the comparison below is made on the same normalized form.
            Map<String, String> jarMap = mapPluginsJar(zipFile);

            // 私有的组件则检查war包内是否包含对应jar
            if (targetBundleList.getBundleList() != null) {
                logger.info("开始校验私有bundle");
                for (Bundle bundle : targetBundleList.getBundleList()) {
                    String name = bundle.getCode();
                    String judgeCode = BundleOperUtil.cutJarCode(name);
                    if (!jarMap.containsKey(judgeCode)) {
                        // Each missing jar adds one message ending in <br>, so the final exception
                        // text is meant for HTML display and lists every missing jar at once.
                        notExistBuf.append(judgeCode + "对应的jar文件不存在<br>");
                    }
                }
            }

            // 依赖的组件则检查war包内是否包含对应jar
            if (targetBundleList.getDependencies() != null) {
                logger.info("开始校验依赖bundle");
                List<Dependency> dependencys = targetBundleList.getDependencies().getDependencyList();
                if (CollectionUtils.isNotEmpty(dependencys)) {
                    for (Dependency dependency : dependencys) {
                        logger.info("正在校验{}的依赖", dependency.getProductLine());
                        List<Bundle> bundleList = dependency.getBundleList();
                        for (Bundle bundle : bundleList) {
                            String name = bundle.getCode();
                            String judgeCode = BundleOperUtil.cutJarCode(name);
                            if (!jarMap.containsKey(judgeCode)) {
                                notExistBuf.append(judgeCode + "对应的jar文件不存在<br>");
                            }
                        }
                    }
                }
            }
            // This runs before the missing-jar exception, so a ClientUpdate problem is reported
            // even when jars are also missing.
            checkClientUpdateFile(warFile, line);
            if (notExistBuf.length() > 0) {
                throw new DeployException("bundle.xml中<br>" + notExistBuf.toString());
            }
        } catch (IOException e) {
            // Failures opening or reading the archive are wrapped with their message and cause
            // attached.
            throw new DeployException("解压缩war失败:" + e.getMessage(), e);
        } finally {
            // Close errors are swallowed so they cannot replace the result or the exception
            // already in flight.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void checkClientUpdateFile(Map<String, String> clientUpFileMap, ProductLine line,
                                             String currentVersion) throws DeployException {
        // Keys are entry names relative to file/ClientUpdate/. For a BS line any file there is an
        // error. Otherwise an empty map passes, and a non-empty one needs update.xml,
        // DistributedConfig.xml and a version zip, all reported together.
        logger.info("开始校验客户端升级包");
        // BS结构的产品线，ClientUpdate目录下不能有文件
        if (line.isBS()) {
            if (clientUpFileMap.size() > 0) {
                throw new DeployException("当前产品线为BS结构，file/ClientUpdate/下不能有文件");
            }
        } else {
            if (clientUpFileMap.size() > 0) {
                StringBuilder errorMsg = new StringBuilder();
                // The lookup is case-sensitive, so an entry "Update.xml" fails here even though
                // getClientCurrentVersion reads it.
                if (!clientUpFileMap.containsKey("update.xml")) {
                    errorMsg.append("file/ClientUpdate/下不存在update.xml文件<br>");
                }
                if (!clientUpFileMap.containsKey("DistributedConfig.xml")) {
                    errorMsg.append("file/ClientUpdate/下不存在DistributedConfig.xml文件<br>");
                }
                boolean hasVZipFile = false;
                for (String key : clientUpFileMap.keySet()) {
                    // With currentVersion "2.1", "V2.1.zip" or "V2.1_full.zip" passes, while only
                    // "V2.0.zip" or "v2.1.zip" fails.
                    if (key.startsWith("V") && key.endsWith(".zip") && key.contains(currentVersion)) {
                        hasVZipFile = true;
                        break;
                    }
                }
                if (!hasVZipFile) {
                    errorMsg.append("file/ClientUpdate/下不存在" + currentVersion + ".zip相关的文件<br>");
                }
                if (errorMsg.length() > 0) {
                    throw new DeployException(errorMsg.toString());
                }
            }
        }
    }

    /**
     * 校验客户端升级文件
     *
     * @param file
     * @param line
     * @throws DeployException
     */
    public static void checkClientUpdateFile(File file, ProductLine line) throws DeployException {
        // When the path is not a regular file, such as a directory or a missing path, the method
        // returns without any check.
        Map<String, String> clientUpFileMap = new HashMap<String, String>();
        String currentVersion = "";
        ZipFile zipFile = null;
        try {
            if (file.isFile()) {
                zipFile = new ZipFile(file);
                clientUpFileMap = mapClientUpdateFiles(zipFile);
                // 获取当前ClientUpdate需要新增的版本号
                currentVersion = getClientCurrentVersion(line, zipFile);
                checkClientUpdateFile(clientUpFileMap, line, currentVersion);
            }
        } catch (Exception ex) {
            // DeployException from the checks passes through unchanged, so its specific message
            // survives; any other failure gets the generic message with the cause.
            if (ex instanceof DeployException) {
                throw (DeployException) ex;
            } else {
                throw new DeployException("校验客户端升级包出错", ex);
            }
        } finally {
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 灰度发布，对war进行备份并解压
     *
     * @param warFile
     * @param line
     * @param servers
     */
    public static void unPackageWarGray(File warFile, ProductLine line, List<String> servers) {
        // 解压war包前防止冲突性改变war内容
        synchronized (line) {
            try {
                // For each server in turn: delete the old backup, copy the current tree to the
                // backup, delete the current tree, then extract the war. An empty or null server
                // list does nothing.
                logger.info("灰度发布开始对war进行备份并解压，对应产品线为：{}，服务器信息为：{}", line, servers);
                BundlePathUtil util = BundlePathUtil.getInstance();
                if (CollectionUtils.isNotEmpty(servers)) {
                    for (String serverCode : servers) {
                        logger.info("灰度发布开始对war进行备份并解压，对应产品线为：{}，服务器为：{}", line, serverCode);
                        // 备份老文件夹
                        long beginTime = System.currentTimeMillis();
                        // These resolve to files/<LINE>/<server>/YSSUCOBRIDGE and
                        // files/<LINE>/<server>/backup/YSSUCOBRIDGE under the BundlePathUtil root.
                        String targetPath = util.getFilePath(line.name(), serverCode, "YSSUCOBRIDGE");
                        String backupPath = util.getFilePath(line.name(), serverCode, "backup", "YSSUCOBRIDGE");
                        targetPath = PreventInjectionUtility.pathManipulation(targetPath);
                        backupPath = PreventInjectionUtility.pathManipulation(backupPath);
                        File targetDir = new File(targetPath);
                        File backupDir = new File(backupPath);
                        // On a first deploy to a server there is no target yet, so nothing is
                        // copied and any older backup is left as it is.
                        if (targetDir.exists()) {
                            if (backupDir.exists()) {
                                FileUtils.deleteDirectory(backupDir);
                            }
                            FileUtils.copyDirectory(targetDir, backupDir);
                            // The target is emptied after copying so the extracted war does not
                            // mix with files from the previous deploy.
                            FileUtils.deleteDirectory(targetDir);
                        }
                        long endTime = System.currentTimeMillis();
                        logger.info("灰度发布备份耗时{}ms，对应产品线：{}，服务器为：{}", endTime - beginTime, line, serverCode);

                        // 解压war包
                        beginTime = System.currentTimeMillis();
                        // Extraction writes into the target path that was just deleted, recreating
                        // it from the war contents.
                        Zip4jUtil.unzip(warFile, targetDir.getAbsolutePath(), null);
                        endTime = System.currentTimeMillis();
                        logger.info("灰度发布解压耗时{}ms，对应产品线：{}，服务器为：{}", endTime - beginTime, line, serverCode);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and rethrown unchecked so callers see a failed unpack. An
                // error on one server also skips every server after it.
                logger.error("灰度发布解压失败:" + e.getMessage() + "，对应产品线" + line, e);
                throw new IllegalStateException("灰度发布解压失败:" + e.getMessage() + "，对应产品线" + line, e);
            }
        }
    }

    /**
     * 对war进行备份并解压
     *
     * @param warFile
     * @param line
     */
    public static void unPackageWar(File warFile, ProductLine line) {
        // 解压war包前防止冲突性改变war内容
        synchronized (line) {
            try {
                // This is the non-gray form of the same backup-then-extract sequence, on
                // files/<LINE>/YSSUCOBRIDGE with its backup at files/<LINE>/backup/YSSUCOBRIDGE.
                // initGrayFile later copies this tree for each server.
                logger.info("开始对war进行备份并解压，对应产品线为：{}", line);
                BundlePathUtil util = BundlePathUtil.getInstance();
                // 备份老文件夹
                long beginTime = System.currentTimeMillis();
                File targetDir = new File(util.getFilePath(line.name(), "YSSUCOBRIDGE"));
                File backupDir = new File(util.getFilePath(line.name(), "backup", "YSSUCOBRIDGE"));
                // The copy and delete happen in sequence, so a failure after the copy leaves the
                // backup in place.
                if (targetDir.exists()) {
                    if (backupDir.exists()) {
                        FileUtils.deleteDirectory(backupDir);
                    }
                    FileUtils.copyDirectory(targetDir, backupDir);
                    FileUtils.deleteDirectory(targetDir);
                }
                long endTime = System.currentTimeMillis();
                logger.info("备份耗时{}ms，对应产品线：{}", endTime - beginTime, line);

                // 解压war包
                beginTime = System.currentTimeMillis();
                Zip4jUtil.unzip(warFile, targetDir.getAbsolutePath(), null);
                endTime = System.currentTimeMillis();
                logger.info("解压耗时{}ms，对应产品线：{}", endTime - beginTime, line);
            } catch (Exception e) {
                // The error is logged and rethrown unchecked, so the caller still sees the unpack
                // fail.
                logger.error("解压失败:" + e.getMessage() + "，对应产品线" + line, e);
                throw new IllegalStateException("解压失败:" + e.getMessage() + "，对应产品线" + line, e);
            }
        }
    }

    /**
     * The map is used as a set of jar codes, and every value is an empty string. For example,
     * "WEB-INF/plugins/a.jar" becomes key cutJarCode("a.jar"). A jar in a subfolder keeps its
     * subpath, so "WEB-INF/plugins/x/a.jar" gives cutJarCode("x/a.jar").
     */
    private static Map<String, String> mapPluginsJar(ZipFile zipFile) {
        Map<String, String> jarMap = new HashMap<String, String>();
        Enumeration<? extends ZipEntry> enums = zipFile.entries();
        while (enums.hasMoreElements()) {
            ZipEntry zipEntry = enums.nextElement();
            // 检测私有bundle
            if (!zipEntry.isDirectory()) {
                String name = zipEntry.getName();
                if (name.startsWith("WEB-INF/plugins/") && name.endsWith(".jar")) {
                    name = name.replace("WEB-INF/plugins/", "");
                    jarMap.put(BundleOperUtil.cutJarCode(name), "");
                }
            }
        }
        return jarMap;
    }

    /**
     * Keys keep any subpath below file/ClientUpdate/. For example,
     * "file/ClientUpdate/sub/update.xml" becomes "sub/update.xml" and does not satisfy the root
     * update.xml check.
     */
    private static Map<String, String> mapClientUpdateFiles(ZipFile zipFile) {
        Map<String, String> fileMap = new HashMap<String, String>();
        Enumeration<? extends ZipEntry> enums = zipFile.entries();
        while (enums.hasMoreElements()) {
            ZipEntry zipEntry = enums.nextElement();
            if (!zipEntry.isDirectory()) {
                String name = zipEntry.getName();
                if (name.startsWith("file/ClientUpdate/")) {
                    name = name.replace("file/ClientUpdate/", "");
                    fileMap.put(name, "");
                }
            }
        }
        return fileMap;
    }

    /**
     * The method scans every entry and returns the CurrentVersion text of the update.xml it reads,
     * matched ignoring case; if several match, the last one read wins. It returns an empty string
     * when there is no such entry.
     */
    private static String getClientCurrentVersion(ProductLine line, ZipFile zipFile) throws DeployException {
        String currentVersion = "";
        Enumeration<? extends ZipEntry> enums = zipFile.entries();
        while (enums.hasMoreElements()) {
            ZipEntry zipEntry = enums.nextElement();
            if (!zipEntry.isDirectory()) {
                String name = zipEntry.getName();
                if (name.startsWith("file/ClientUpdate/")) {
                    name = name.replace("file/ClientUpdate/", "");
                    if (name.equalsIgnoreCase("update.xml")) {
                        try {
                            // 禁止解析外部实体
                            SAXReader reader = new SAXReader();
                            // Disabling general entities, parameter entities and external DTD
                            // loading stops the parser from reaching outside the archive while
                            // reading update.xml.
                            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                            // The entry is read fully into a UTF-8 string before parsing, so the
                            // declared encoding in the XML header plays no part in decoding.
                            Document docuemnt = reader
                                    .read(new StringReader(
                                            IOUtils.toString(zipFile.getInputStream(zipEntry),
                                                    "utf-8")));
                            currentVersion = docuemnt.getRootElement().elementText("CurrentVersion");
                        } catch (Exception ex) {
                            // Any read or parse failure becomes a DeployException naming the
                            // product line, and checkClientUpdateFile passes it on unchanged.
                            throw new DeployException("解析update.xml失败,对应产品线为：" + line, ex);
                        }
                    }
                }
            }
        }
        return currentVersion;
    }

    /**
     * 判断是否存在灰度文件
     *
     * @return
     */
    public static boolean isGrayFileExists(String serverCode, ProductLine line) {
        // The gray directory checked is files/<LINE>/<server>/YSSUCOBRIDGE, the same path
        // unPackageWarGray extracts into.
        String path = BundlePathUtil.getInstance().getFilePath(line.name(), serverCode, "YSSUCOBRIDGE");
        path = PreventInjectionUtility.pathManipulation(path);
        return new File(path).exists();
    }

    /**
     * 根据服务器判断是否存在灰度文件，只要有一个产品线存在目录即返回true
     *
     * @return
     */
    public static boolean isGrayFileExists(String serverCode) {
        // The method returns true at the first configured line whose gray directory exists. An
        // empty or null line list gives false.
        List<ProductLine> lines = DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode)
                .getProductLineList();
        if (CollectionUtils.isNotEmpty(lines)) {
            for (ProductLine line : lines) {
                boolean isGrayFileExists = new File(
                        BundlePathUtil.getInstance().getFilePath(line.name(), serverCode, "YSSUCOBRIDGE")).exists();
                if (isGrayFileExists) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是灰度部署
     *
     * @param serverCode
     * @return
     */
    public static boolean isGray(String serverCode) {
        // A server counts as gray when its route info says so, or whenever it hosts the FAST line;
        // the config is looked up twice, once for each condition.
        return DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode).getGrayRouteInfo()
                .isGray()
                || DeployContext.getInstance().getConfig().getDeployServerInfoByCode(serverCode).getProductLineList()
                .contains(ProductLine.FAST);
    }

    /**
     * 删除灰度目录
     *
     * @param serverCode
     * @param line
     * @throws Exception
     */
    public static void deleteGrayFile(String serverCode, ProductLine line) throws Exception {
        // This removes the whole files/<LINE>/<server> folder, including the gray backup beneath
        // it. commons-io forceDelete throws when the path does not exist.
        FileUtils.forceDelete(new File(BundlePathUtil.getInstance().getFilePath(line.name(), serverCode)));
    }

    public static void initGrayFile(String serverCode, ProductLine line) throws Exception {
        logger.info("开始进行灰度部署的程序文件初始化，服务器{},产品线{}", serverCode, line);
        // The method copies the line's main unpacked tree into the server's gray directory. When
        // the source is missing it only logs; when the target already exists, copyDirectory merges
        // into it and overwrites same-named files.
        String sourcePath = BundlePathUtil.getInstance().getFilePath(line.name(), "YSSUCOBRIDGE");
        String targetPath = BundlePathUtil.getInstance().getFilePath(line.name(), serverCode, "YSSUCOBRIDGE");
        sourcePath = PreventInjectionUtility.pathManipulation(sourcePath);
        targetPath = PreventInjectionUtility.pathManipulation(targetPath);
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        if (sourceFile.exists()) {
            FileUtils.copyDirectory(sourceFile, targetFile);
        }
        logger.info("灰度部署程序文件初始化完成，服务器{},产品线{}", serverCode, line);
    }

}
