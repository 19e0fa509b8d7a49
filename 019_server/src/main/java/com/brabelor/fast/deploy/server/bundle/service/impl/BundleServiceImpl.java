/*
 * Deploys plugin jars and class-file patches into product-line directories, either for a whole
 * line or per server code for a gray environment. Jar deployment backs up every jar with the same
 * cut code, deletes it and then copies in the new jar. Class deployment unzips an archive into a
 * "tmp" folder next to it. Each top-level folder is matched by cut code to a jar in the line's
 * plugin map; that jar is backed up and the folder's files are written into it through zip2Jar.
 * Jar rewrites lock on the ProductLine constant, and findProductLineByJarname scans every product
 * line's bundle XML for a jar.
 */
package com.brabelor.fast.deploy.server.bundle.service.impl;

import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.BundleList;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Dependency;
import com.brabelor.fast.deploy.server.bundle.service.IBundleService;
import com.brabelor.fast.deploy.server.bundle.utils.BundleFileUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundleOperUtil;
import com.brabelor.fast.deploy.server.bundle.utils.BundlePathUtil;
import com.brabelor.fast.deploy.server.exceptions.DeployException;
import com.brabelor.fast.deploy.support.web.annotation.Service;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.Zip4jUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

@Service
public class BundleServiceImpl implements IBundleService {
    private Logger logger = LogManager.getLogger(BundleServiceImpl.class);

    /**
     * Every failure is rethrown as a DeployException naming the archive and line. This includes
     * the "no folder matched" exception raised inside the try, which is caught again and wrapped
     * with that context.
     */
    @Override
    public void copyClass2ProductLine(File classFile, ProductLine line) throws DeployException {
        logger.info("开始将classZip文件：{}，复制到产品线：{}", classFile.getName(), line);
        try {
            BundlePathUtil util = BundlePathUtil.getInstance();
            // The archive is unpacked into "tmp" beside the uploaded file. Each top-level entry
            // there is expected to be a folder named after its target jar.
            File targetDir = new File(classFile.getParentFile(), "tmp");
            Zip4jUtil.unzip(classFile, targetDir.getAbsolutePath(), null);
            if (targetDir.exists() && targetDir.isDirectory()) {
                File[] files = targetDir.listFiles();
                if (null != files) {
                    boolean founded = false;
                    for (File file : files) {
                        if (file.isDirectory()) {
                            boolean found = false;
                            logger.info("开始替文件夹：{}中的class文件,对应产品线为：{}", file.getName(), line);
                            // ProductLine is an enum, so every caller shares this lock for the
                            // same line. Loading the plugin map, backing up and rewriting a jar
                            // therefore never interleave for one line inside this class.
                            synchronized (line) {
                                Map<String, String> pluginMap = BundleOperUtil.getInstance().loadFileMap(line);
                                // The folder name is reduced with cutJarCode, the same way the
                                // plugin map keys are looked up. A folder matches a jar only when
                                // the two cut codes agree exactly.
                                String cutedCode = BundleOperUtil.cutJarCode(file.getName());
                                if (pluginMap.containsKey(cutedCode)) {
                                    String targetJarName = pluginMap.get(cutedCode);
                                    File targetJarFile = new File(util.getFilePath(line.name(), "YSSUCOBRIDGE/WEB-INF/plugins/", targetJarName));
                                    if (targetJarFile.exists()) {
                                        logger.info("已经找到目标文件:{}", targetJarFile.getAbsolutePath());
                                        // The backup is taken before the jar is changed, so a
                                        // failed rewrite still leaves the previous jar in the
                                        // backup directory.
                                        String backupPath = util.getFilePath(line.name(), "backup", "YSSUCOBRIDGE/WEB-INF/plugins/");
                                        FileUtils.copyFile(targetJarFile, new File(backupPath, targetJarName));
                                        logger.info("备份完成,备份路径为:{}", backupPath);
                                        //class替换
                                        net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(targetJarFile);
                                        // Starts with an empty relative path, so the folder's own
                                        // name never becomes part of the entry paths inside the
                                        // jar.
                                        zip2Jar(file, "", zipFile);
                                        logger.info("替换完成，目标文件为：{}", targetJarFile.getAbsolutePath());
                                        found = true;
                                    }
                                }
                            }
                            if (!found) {
                                logger.info("未找到[" + file.getName() + "],无法升级替换");
                            } else {
                                logger.info("{}中的class文件已替换完成", file.getName());
                                founded = true;
                            }
                        } else {
                            logger.info("无效的文件夹:" + file.getName());
                        }
                    }
                    // The method fails only when no folder at all matched. Folders that did not
                    // match, and plain files, are just logged.
                    if (!founded) {
                        throw new DeployException("class升级包中没有任何一个文件夹有找到目标文件，请核对");
                    }
                }
            }
        } catch (Exception e) {
            throw new DeployException("复制classZip:" + classFile.getName() + "至产品线[" + line.name() + "]失败：" + e.getMessage(), e);
        }
    }

    /**
     * Removes every existing version of the jar from the plugins directory and installs the new
     * one.
     */
    @Override
    /**
     * 将jar文件复制到产品线
     */
    public void copyJar2ProductLine(File jarFile, ProductLine line) throws DeployException {
        logger.info("开始将jar文件：{}，复制到产品线：{}", jarFile.getName(), line);
        try {
            BundlePathUtil pathUtil = BundlePathUtil.getInstance();
            String targetPath = pathUtil.getFilePath(line.name(), "YSSUCOBRIDGE/WEB-INF/plugins/");
            String backupPath = pathUtil.getFilePath(line.name(), "backup", "YSSUCOBRIDGE/WEB-INF/plugins/");
            File targetFile = new File(targetPath, jarFile.getName());
            // Any jar whose cut code matches the uploaded name is collected, so a jar with the
            // very same name is also backed up and removed before the copy.
            List<File> reFileList = findReJar(targetPath, jarFile.getName());
            // Each old jar is copied to the backup path before it is deleted, so a copy failure
            // aborts before that jar is lost.
            for (File reFile : reFileList) {
                FileUtils.copyFile(reFile, new File(backupPath, reFile.getName()));
                FileUtils.deleteQuietly(reFile);
            }
            // The new jar keeps its uploaded file name.
            FileUtils.copyFile(jarFile, targetFile);
        } catch (Exception e) {
            throw new DeployException("复制jar:" + jarFile.getName() + "至产品线[" + line.name() + "]失败：" + e.getMessage(), e);
        }
    }

    /**
     * Same steps as copyJar2ProductLine, repeated under each server code's own directory. An
     * exception on one server stops the loop, and servers already handled keep the new jar.
     */
    @Override
    public void copyJar2ProductLineGray(File jarFile, ProductLine line, List<String> serverCodes) throws DeployException {
        logger.info("开始将jar文件：{}，复制到产品线：{}，服务器{}", jarFile.getName(), line, serverCodes);
        try {
            for (String serverCode : serverCodes) {
                logger.info("开始将jar文件：{}，复制到产品线：{}，服务器{}", jarFile.getName(), line, serverCode);
                BundlePathUtil pathUtil = BundlePathUtil.getInstance();
                String targetPath = pathUtil.getFilePath(line.name(), serverCode, "YSSUCOBRIDGE/WEB-INF/plugins/");
                String backupPath = pathUtil.getFilePath(line.name(), serverCode, "backup", "YSSUCOBRIDGE/WEB-INF/plugins/");
                logger.info("目标路径为：{}", targetPath);
                logger.info("备份路径为：{}", backupPath);
                // Both target and backup paths go through pathManipulation before they are used to
                // build File objects.
                targetPath = PreventInjectionUtility.pathManipulation(targetPath);
                File targetFile = new File(targetPath, jarFile.getName());
                List<File> reFileList = findReJar(targetPath, jarFile.getName());
                for (File reFile : reFileList) {
                    backupPath = PreventInjectionUtility.pathManipulation(backupPath);
                    FileUtils.copyFile(reFile, new File(backupPath, reFile.getName()));
                    FileUtils.deleteQuietly(reFile);
                    logger.info("备份完成");
                }
                FileUtils.copyFile(jarFile, targetFile);
                logger.info("覆盖完成");
            }
        } catch (Exception e) {
            throw new DeployException("复制jar:" + jarFile.getName() + "至产品线[" + line.name() + "]失败：" + e.getMessage(), e);
        }
    }


    /**
     * Returns every product line whose bundle XML names the jar, either among its own bundles or
     * inside any dependency. Each line is added at most once, and the result follows the order of
     * ProductLine.values().
     */
    @Override
    public List<ProductLine> findProductLineByJarname(String jarName) {
        logger.info("开始根据jarName{}寻找其被哪些产品线使用", jarName);
        List<ProductLine> lines = new ArrayList<>();
        BundleOperUtil operUtil = BundleOperUtil.getInstance();
        for (ProductLine line : ProductLine.values()) {
            StringBuilder errorB = new StringBuilder();
            // A null result means this line's bundle XML could not be read. The line is skipped,
            // and errorB is not used further here.
            BundleList bundleList = operUtil.checkBasicBundleXml(line, errorB);
            if (bundleList == null) {
                //未识别，进行下个循环
                continue;
            }
            boolean findJar = false;
            // Private bundles are checked first. A match there adds the line and skips the
            // dependency scan through the continue below.
            List<Bundle> privateBundles = bundleList.getBundleList();
            if (CollectionUtils.isNotEmpty(privateBundles)) {
                for (Bundle pBundle : privateBundles) {
                    if (isCorrespondJar(jarName, pBundle)) {
                        findJar = true;
                        lines.add(line);
                        break;
                    }
                }
            }
            if (findJar) {
                continue;
            }
            if (bundleList.getDependencies() != null) {
                List<Dependency> dependencys = bundleList.getDependencies().getDependencyList();
                if (CollectionUtils.isNotEmpty(dependencys)) {
                    for (Dependency dependency : dependencys) {
                        // The flag is reset for each dependency. The outer break fires as soon as
                        // one dependency matches, so the line is not added twice.
                        findJar = false;
                        List<Bundle> dependencyBundles = dependency.getBundleList();
                        if (CollectionUtils.isNotEmpty(dependencyBundles)) {
                            for (Bundle bundle : dependency.getBundleList()) {
                                if (isCorrespondJar(jarName, bundle)) {
                                    findJar = true;
                                    lines.add(line);
                                    break;
                                }
                            }
                        }
                        if (findJar) {
                            break;
                        }
                    }
                }
            }
        }
        logger.info("jarName{}被产品线:{}使用", jarName, StringUtils.join(lines, ","));
        return lines;
    }

    /**
     * Two names correspond when cutJarCode gives equal strings for both, ignoring case. A null
     * name, bundle or bundle code returns false and no exception.
     */
    @Override
    public boolean isCorrespondJar(String jarName, Bundle bundle) {
        if (jarName == null || bundle == null || bundle.getCode() == null) {
            return false;
        }
        String bundleName = bundle.getCode();
        return BundleOperUtil.cutJarCode(jarName).equalsIgnoreCase(BundleOperUtil.cutJarCode(bundleName));
    }

    /**
     * 寻找可重复jar
     *
     * @param targetPath
     * @param name
     * @return
     */
    private List<File> findReJar(String targetPath, String name) {
        List<File> fileList = new ArrayList<>();
        // Comparison is on cut codes, ignoring case, so different versions of one jar all match. A
        // missing target directory gives an empty list.
        String cutedName = BundleOperUtil.cutJarCode(name);
        targetPath = PreventInjectionUtility.pathManipulation(targetPath);
        File targetDir = new File(targetPath);
        if (targetDir.exists() && targetDir.isDirectory()) {
            File[] files = targetDir.listFiles();
            for (File file : files) {
                if (cutedName.equalsIgnoreCase(BundleOperUtil.cutJarCode(file.getName()))) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    /**
     * Walks the folder tree and writes each file into the jar with its path relative to the
     * starting folder. For example, dir/com/x/A.class gives relaPath "" and then "com" and then
     * "com/x", so the entry is com/x/A.class.
     */
    private void zip2Jar(File dir, String relaPath, net.lingala.zip4j.core.ZipFile zipFile) throws IOException, ZipException {
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                String tmpRelaPath = "";
                // Only the first level avoids a leading slash. Deeper levels join with "/", the
                // separator used inside zip and jar files.
                if (StringUtil.IsNullOrEmpty(relaPath)) {
                    tmpRelaPath = file.getName();
                } else {
                    tmpRelaPath = relaPath + "/" + file.getName();
                }
                zip2Jar(file, tmpRelaPath, zipFile);
            } else {
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                parameters.setFileNameInZip(file.getName());
                // The root folder is the relative directory path. Together with the file name it
                // forms the entry's full path.
                parameters.setRootFolderInZip(relaPath);
                zipFile.addFile(file, parameters);
            }
        }
    }

    /**
     * Runs the class-patch steps once per server code. For each server it unpacks the archive into
     * "tmp" again and uses that server's gray plugin map and paths. An exception on one server
     * ends the whole method, and servers handled before it keep their patched jars.
     */
    @Override
    public void copyClass2ProductLineGray(File classFile, ProductLine line, List<String> serverCodes) throws DeployException {
        for (String serverCode : serverCodes) {
            logger.info("开始将classZip文件：{}，复制到产品线：{}，服务器：{}", classFile.getName(), line, serverCode);
            try {
                BundlePathUtil util = BundlePathUtil.getInstance();
                File targetDir = new File(classFile.getParentFile(), "tmp");
                Zip4jUtil.unzip(classFile, targetDir.getAbsolutePath(), null);
                if (targetDir.exists() && targetDir.isDirectory()) {
                    File[] files = targetDir.listFiles();
                    if (null != files) {
                        boolean founded = false;
                        for (File file : files) {
                            if (file.isDirectory()) {
                                boolean found = false;
                                logger.info("开始替换文件夹：{}中的class文件,对应产品线为：{}，服务器为：{}", file.getName(), line, serverCode);
                                synchronized (line) {
                                    // The gray map is loaded per server code, so the same folder
                                    // can resolve to a different jar name on each server.
                                    Map<String, String> pluginMap = BundleOperUtil.getInstance().loadFileMapGray(line, serverCode);
                                    String cutedCode = BundleOperUtil.cutJarCode(file.getName());
                                    if (pluginMap.containsKey(cutedCode)) {
                                        String targetJarName = pluginMap.get(cutedCode);
                                        // The target path includes the server code and is passed
                                        // through pathManipulation before the existence check.
                                        String targetPath = util.getFilePath(line.name(), serverCode,
                                                "YSSUCOBRIDGE/WEB-INF/plugins/", targetJarName);
                                        targetPath = PreventInjectionUtility.pathManipulation(targetPath);
                                        File targetJarFile = new File(targetPath);
                                        if (targetJarFile.exists()) {
                                            logger.info("已经找到目标文件:{}", targetJarFile.getAbsolutePath());
                                            String backupPath = util.getFilePath(line.name(), serverCode,
                                                    "backup", "YSSUCOBRIDGE/WEB-INF/plugins/");
                                            backupPath = PreventInjectionUtility.pathManipulation(backupPath);
                                            FileUtils.copyFile(targetJarFile, new File(backupPath, targetJarName));
                                            logger.info("备份完成,备份路径为:{}", backupPath);
                                            //class替换
                                            net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(targetJarFile);
                                            zip2Jar(file, "", zipFile);
                                            logger.info("替换完成，目标文件为：{}", targetJarFile.getAbsolutePath());
                                            found = true;
                                        }
                                    }
                                }
                                if (!found) {
                                    logger.info("未找到[" + file.getName() + "],无法升级替换");
                                } else {
                                    logger.info("{}中的class文件已替换完成", file.getName());
                                    founded = true;
                                }
                            } else {
                                logger.info("无效的文件夹:" + file.getName());
                            }
                        }

                        // Checked per server: a server where no folder matched fails the call,
                        // even if earlier servers succeeded.
                        if (!founded) {
                            throw new DeployException("class升级包中没有任何一个文件夹有找到目标文件，请核对");
                        }
                    }
                }
            } catch (Exception e) {
                throw new DeployException("复制classZip:" + classFile.getName() + "至产品线[" + line.name() + "]失败：" + e.getMessage(), e);
            }
        }
    }


    /**
     * The interface names this parameter serverCodes. The value is passed unchanged to
     * BundleFileUtil.deleteGrayFile as one string.
     */
    @Override
    public void stopGray(String serverCode, ProductLine productLine) throws Exception {
        BundleFileUtil.deleteGrayFile(serverCode, productLine);
    }
}
