/*
 * Matches file paths against configured path patterns, where a "^" in the configured path marks
 * the start of a file-name regex and the part before it is a directory pattern with "*" wildcards.
 * Both check methods collect the incoming files whose name matches any configured file entry. They
 * return null when none match, and otherwise return a new result dated from the first match.
 * matchFile does the work for one name: it splits the configured pattern, checks the directory
 * with exactMatchDir (exactly, or as a prefix when subdirectories are scanned), and then checks
 * the name with matchFileName. The static matchers are also used by other check services.
 */
package com.brabelor.fast.task.automatic.schedule.service.check;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 正则匹配文件接口服务
 *
 */
@SuppressWarnings("unused")
public class RegularCheckService implements IFileInterfaceCheckService {

    private static final Logger LOGGER = LogManager.getLogger(FileCountCheckServie.class);

    /* (non-Javadoc)
     * @see com.brabelor.fast.task.automatic.schedule.service.check.IFileInterfaceCheckService#check(com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface, java.util.List, java.util.List, com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo)
     */
    @Override
    public AutoMatchInterface check(AutoMatchInterface autoMatchInterface,
                                  List<AutoFile> autoFiles,
                                  List<String> updateFiles,
                                  DataImpInterfaceInfo dataImpInterfaceInfo) {
        // There is no notion of coverage here: one matching file is enough for a result, and
        // updateFiles is not used.
        try {
            List<AutoFile> matchFiles = new ArrayList<AutoFile>();
            boolean isMatch = false;
            for (AutoFile autoFile : autoFiles) {
                isMatch = matchOneFile(autoFile, dataImpInterfaceInfo);
                if (isMatch) {
                    matchFiles.add(autoFile);
                }
            }
            
            // With no matching file there is nothing to date the result by, so null is returned.
            if (matchFiles.isEmpty()) {
                return null;
            }
            
            AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
            objAutoMatchInterface.setC_INTERFACE(autoMatchInterface.getC_INTERFACE());
            objAutoMatchInterface.setC_INTERFACE_GROUP(autoMatchInterface.getC_INTERFACE_GROUP());
            objAutoMatchInterface.setC_PROCESS_CODE(autoMatchInterface.getC_PROCESS_CODE());
            objAutoMatchInterface.setC_TASK_ID(autoMatchInterface.getC_TASK_ID());
            // The date comes from the first matched file in input order, not the first input file.
            objAutoMatchInterface.setD_DATE(matchFiles.get(0).getD_DATE());

            objAutoMatchInterface.setC_UPDATE_TIME(DateUtil
                .getCurrDate("yyyy-MM-dd HH:mm:ss"));
            objAutoMatchInterface.setD_BIZ_DATA(new Date());
            objAutoMatchInterface.setC_TYPE("I");
            objAutoMatchInterface.setMatchFile(matchFiles);
            return objAutoMatchInterface;
        } catch (Exception e) {
            LOGGER.log("正则匹配文件接口失败。异常描述：{}，参数："
                        + "autoMatchInterface={},autoFiles={},dataImpInterfaceInfo={}",
                        new Object[] {e.getMessage(), autoMatchInterface, autoFiles,
                                dataImpInterfaceInfo});
            LOGGER.log(e.getMessage(), e);
        }
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.brabelor.fast.task.automatic.schedule.service.check.IFileInterfaceCheckService#check(com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam, java.util.List, com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo)
     */
    @Override
    public AutoMatchInterface check(AutoTaskConfigParam autoTaskConfigParam,
                                  List<AutoFile> autoFiles,
                                  DataImpInterfaceInfo dataImpInterfaceInfo) {
        // Same filtering as the four-argument check; only the source of the identifier fields
        // differs.
        try {
            List<AutoFile> matchFiles = new ArrayList<AutoFile>();
            boolean isMatch = false;
            for (AutoFile autoFile : autoFiles) {
                // 依赖于C_FILENAME字段
                isMatch = matchOneFile(autoFile, dataImpInterfaceInfo);
                if (isMatch) {
                    matchFiles.add(autoFile);
                }
            }
            
            if (matchFiles.size() <= 0) {
                return null;
            }
            
            // Identifiers are read from the task configuration parameters rather than from an
            // existing interface record.
            AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
            objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
            objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValueP());
            objAutoMatchInterface.setC_PROCESS_CODE(autoTaskConfigParam.getProcessCode());
            objAutoMatchInterface.setC_TASK_ID(autoTaskConfigParam.getTaskId());
            objAutoMatchInterface.setD_DATE(matchFiles.get(0).getD_DATE());
            objAutoMatchInterface.setC_TYPE("I");
            objAutoMatchInterface.setD_BIZ_DATA(new Date());
            objAutoMatchInterface.setC_UPDATE_TIME(DateUtil
                .getCurrDate("yyyy-MM-dd HH:mm:ss"));
            objAutoMatchInterface.setMatchFile(matchFiles);

            return objAutoMatchInterface;
        } catch (Exception e) {
            LOGGER.log("正则匹配文件接口失败。异常描述：{}，参数："
                        + "autoTaskConfigParam={},autoFiles={},dataImpInterfaceInfo={}",
                        new Object[] {e.getMessage(), autoTaskConfigParam, autoFiles,
                                dataImpInterfaceInfo});
            LOGGER.log(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 匹配单个文件
     * @param autoFile
     * @param dataImpInterfaceInfo
     * @return
     */
    private boolean matchOneFile(AutoFile autoFile, DataImpInterfaceInfo dataImpInterfaceInfo) {
        // Entries are tried in list order and the first hit returns, so an empty file list always
        // yields false.
        for (int i = 0; i < dataImpInterfaceInfo.getFileList().size(); i++) {
            DataImpFileInfo path = dataImpInterfaceInfo.getFileList().get(i);
            boolean bResult = matchFile(autoFile.getC_FILENAME(),
                                        path.getPathStr(),
                                        path.isScanSubDirFlag());
            if (bResult)
                return bResult;            
        }

        return false;
    }

    /**
     * 是否满足匹配条件。
     * @param fileName 文件名
     * @param configFileName 数据配置父文件名
     * @param isMatchSubDir
     * @return
     */
    public static boolean matchFile(String fileName, String configFileName,
                                    boolean isMatchSubDir) {
        // Any exception, such as a configured path with no parent directory, is logged and turns
        // into false.
        try {
            fileName = PreventInjectionUtility.pathManipulation(fileName);
            configFileName = PreventInjectionUtility.pathManipulation(configFileName);
                    
            // Both paths are made absolute so that relative names compare against configured paths
            // on equal terms.
            File realFile = (new File(fileName)).getAbsoluteFile();
            File configFile = (new File(configFileName)).getAbsoluteFile();
            // 处理路径，取配置文件的父目录和最后一个^及其后面的字符串，方便后续的匹配。
            String configFileParentFileName = configFile.getParentFile().getAbsolutePath();
            // By default the last path element is the name pattern and the parent directory is the
            // directory pattern.
            String filePrefix = configFile.getName();
            // With a "^", the name pattern runs from the last "^" to the end. It keeps its leading
            // anchor and any separators inside it. The "-1" also drops the character just before
            // the "^". For example, "/data/in/^ABC_.*.txt" gives the directory "/data/in" and the
            // pattern "^ABC_.*.txt".
            if (configFile.getAbsolutePath().contains("^")) {
                configFileParentFileName = configFile
                    .getAbsolutePath()
                    .substring(
                        0,
                        configFile.getAbsolutePath().lastIndexOf("^")-1);
                filePrefix = configFile
                    .getAbsolutePath()
                    .substring(
                        configFile.getAbsolutePath().lastIndexOf("^"),
                        configFile.getAbsolutePath().length());
            }
            
            // 匹配路径
            // 根据情况规则：^ 后边的是文件名，其余部分是文件路径
            if(!isMatchSubDir) {
                // Without subdirectory scanning, the file's parent directory must match the whole
                // directory pattern.
                if (!exactMatchDir(realFile.getParentFile().getAbsolutePath(),
                                    configFileParentFileName, true)) {
                    return false;
                }
            } else {
                // With subdirectory scanning, the directory pattern only has to match the start of
                // the parent directory, so deeper files also qualify.
                if (!exactMatchDir(realFile.getParentFile().getAbsolutePath(),
                                    configFileParentFileName, false)) {
                    return false;
                }
            }
            
            // 匹配文件名称
            return matchFileName(realFile.getName(), filePrefix);
        } catch (Exception e) {
            LOGGER.error("匹配文件出错。fileName=" + fileName + "，configFileName=="
                            + configFileName,
                        e);
        }
        return false;
    }
    
    /**
     * 
     * @param realfileDir  真实文件路径
     * @param configDir 配置的路径
     * @param isExact 是否精准匹配
     * @return
     */
    public static boolean exactMatchDir(String realfileDir, String configDir, boolean isExact) {
        // 规则需要判断window下的目录层次，unix下的目录层次 
        String pathReg = configDir.replace("\\", "\\\\")
                                                .replace("/", "\\/")
                                                .replace(".", "\\.")
                                                .replace("*", ".*");        
        String path;
        if (isExact) {
            path = "^" + pathReg +"$";
        } else {
            path = "^" + pathReg;
        }

        // Backslashes are doubled before the other escapes are added, so those escapes are not
        // doubled again. "*" becomes ".*". Matching is case-insensitive and anchored at the start;
        // exact matching also anchors the end. For example, "/home/docker/ab" matches
        // "/home/docker/ab/sub" only when not exact.
        Pattern pattern = Pattern.compile(path, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(realfileDir);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 
     * @param fileName
     * @param filePrefix
     * @return
     */
    public static boolean matchFileName(String fileName, String filePrefix) {
        // A ".*" is shielded with a placeholder so the dot-escaping step does not break it. For
        // example, "^ABC_.*.txt" becomes "^ABC_.*\.txt". All other regex syntax in the pattern
        // passes through unchanged.
        filePrefix = filePrefix.replace(".*", "########").replace(".", "\\.")
            .replace("########", ".*");
        // find is used, so a pattern without "^" or "$" can match anywhere in the name. For
        // example, "ABC.txt" becomes "ABC\.txt" and matches "xABC.txt1". Matching ignores case.
        Pattern pattern = Pattern.compile(filePrefix, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(fileName);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 判断文件匹配方式
     * @return
     */
    private static int getMatchType() {
        // Reads the runtime property as an integer, defaulting to 1. Any failure, such as a
        // missing file or a non-numeric value, also leaves 1.
        int matchType = 1;
        try {
            PropertiesUtil propertiesUtil = new PropertiesUtil();
            Properties properties = propertiesUtil.getRuntimeProperties();
            matchType = Integer
                .valueOf(properties.getProperty("com.brabelor.fast.task.automatic.filematchtype",
                                                "1"));
        } catch (Exception e) {
        }

        return matchType;

    }
    
    /**
     * Prints false. The prefix pattern "^\/home\/docker\/ab" needs "/" after "docker", but the
     * real path has "$" at that position.
     */
    public static void main(String[] args) {
        String realfileDir = "/home/docker${ab.cd}/ab";
        String configDir = "/home/docker/ab";
        System.out.println(exactMatchDir(realfileDir, configDir, false));
    }
}
