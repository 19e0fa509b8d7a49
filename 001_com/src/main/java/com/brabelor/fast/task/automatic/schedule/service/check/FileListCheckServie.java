/*
 * Decides whether a set of arrived files satisfies a file-list rule. The interface's check rule is
 * a "|"-separated list of file-name patterns, and each pattern must be matched by at least one
 * file under one of the interface's configured paths. Both check methods copy the rules into a
 * fixed list and a shrinking list of still-unmatched rules. They run every candidate name through
 * matchOneFile, which removes each rule it satisfies, and treat the set as complete once the
 * shrinking list is empty. The actual path and name matching is delegated to
 * RegularCheckService.matchFile.
 */
package com.brabelor.fast.task.automatic.schedule.service.check;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpPathInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileListCheckServie implements IFileInterfaceCheckService {

    private static final Logger LOGGER = LogManager.getLogger(FileCountCheckServie.class);
    
    @Override
    public AutoMatchInterface check(AutoMatchInterface autoMatchInterface,
                                  List<AutoFile> autoFiles,
                                  List<String> updateFiles,
                                  DataImpInterfaceInfo dataImpInterfaceInfo) {
        // Returns a result only when every rule is covered, first by the incoming files and then,
        // if needed, by the stored names in updateFiles; otherwise it returns null, including
        // after any exception.
        try {
            List<AutoFile> matchFiles = new ArrayList<AutoFile>();
            String checkRule = dataImpInterfaceInfo.getCheckRule();
            // The date comes from the first incoming file. An empty list makes get(0) throw, so
            // the catch logs it and the method returns null.
            Date dDate = autoFiles.get(0).getD_DATE();
            // The bar is escaped because split takes a regex, so "A*.txt|B*.txt" gives the two
            // rules "A*.txt" and "B*.txt".
            String[] checkRules = checkRule.split("\\|");
            // Two separate lists are needed: matchOneFile loops over checkRuleList while removing
            // from notCheckRuleList, so one list must stay whole while the other shrinks.
            List<String> checkRuleList = new ArrayList<String>();
            List<String> notCheckRuleList= new ArrayList<String>();
            notCheckRuleList.addAll(Arrays.asList(checkRules));
            checkRuleList.addAll(Arrays.asList(checkRules));

            for (AutoFile autoFile : autoFiles) {
                boolean isMatch = matchOneFile(autoFile.getC_FILENAME(), dataImpInterfaceInfo, checkRuleList, notCheckRuleList);
                if (isMatch) {
                    matchFiles.add(autoFile);
                }
            }

            // 成功匹配
            if (notCheckRuleList.size() == 0) {
                // Every rule was covered by the incoming files alone, so updateFiles is not
                // consulted.
                return setResult(autoMatchInterface, matchFiles, dDate);
            } else if (!matchFiles.isEmpty()) {
                // The stored file names only need to satisfy the patterns still unmatched above.
                // 进行匹配落库的文件
                for (String updateFile : updateFiles) {

                    // A stored name may still count as a match for rules that are already covered;
                    // it is added whenever it matches any rule.
                    boolean isMatch = matchOneFile(updateFile, dataImpInterfaceInfo, checkRuleList, notCheckRuleList);
                    if (isMatch) {
                        // Stored names have no AutoFile of their own, so a new one is created that
                        // carries only the file name.
                        AutoFile matchFile = new AutoFile();
                        matchFile.setC_FILENAME(updateFile);
                        matchFiles.add(matchFile);
                    }
                    // Stops scanning stored names as soon as the last open rule is covered.
                    if (notCheckRuleList.size() == 0) {
                        break;
                    }
                }
                if (notCheckRuleList.size() == 0) {
                    return setResult(autoMatchInterface, matchFiles, dDate);
                }
            }
        } catch (Exception e) {
            LOGGER.log("文件清单匹配失败。异常描述：{}，参数："
                        + "autoMatchInterface={},autoFiles={},dataImpInterfaceInfo={}",
                        new Object[] {e.getMessage(), autoMatchInterface, autoFiles,
                                dataImpInterfaceInfo});
            LOGGER.log(e.getMessage(), e);
        }
        // Reached when rules remain uncovered, when no incoming file matched at all, or after an
        // exception.
        return null;
    }
    
    /**
     * Builds a new result that copies only the interface, group, process and task identifiers from
     * the input. It stamps the given date, the current time both as a formatted string and as
     * D_BIZ_DATA, and the type "I".
     */
    private AutoMatchInterface setResult(AutoMatchInterface autoMatchInterface, List<AutoFile> matchFiles, Date d_DATE) {
        AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
        objAutoMatchInterface.setC_INTERFACE(autoMatchInterface.getC_INTERFACE());
        objAutoMatchInterface.setC_INTERFACE_GROUP(autoMatchInterface.getC_INTERFACE_GROUP());
        objAutoMatchInterface.setC_PROCESS_CODE(autoMatchInterface.getC_PROCESS_CODE());
        objAutoMatchInterface.setC_TASK_ID(autoMatchInterface.getC_TASK_ID());
        objAutoMatchInterface.setD_DATE(d_DATE);

        objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
        objAutoMatchInterface.setD_BIZ_DATA(new Date());
        objAutoMatchInterface.setC_TYPE("I");
        objAutoMatchInterface.setMatchFile(matchFiles);
        return objAutoMatchInterface;
    }
    
    /**
     * Unlike the four-argument check, this always returns a result unless an exception occurs.
     * Completeness is reported through N_COMPLETE_FLAG instead of a null return, and only the
     * incoming files are considered.
     */
    @Override
    public AutoMatchInterface check(AutoTaskConfigParam autoTaskConfigParam,
                                  List<AutoFile> autoFiles,
                                  DataImpInterfaceInfo dataImpInterfaceInfo) {
        try {
            List<AutoFile> matchFiles = new ArrayList<AutoFile>();
            String checkRule = dataImpInterfaceInfo.getCheckRule();
            String[] checkRules = null;
            // A null or empty rule gives zero rules, so matchOneFile never matches anything.
            // matchFiles stays empty, and the flag below is set to 0.
            if (StringUtil.IsNullOrEmptyT(checkRule)) {
                checkRules = new String[0];
            } else {
                checkRules = checkRule.split("\\|");
            }
            List<String> checkRuleList = new ArrayList<String>();
            List<String> notCheckRuleList= new ArrayList<String>();
            checkRuleList.addAll(Arrays.asList(checkRules));
            notCheckRuleList.addAll(Arrays.asList(checkRules));
            for (AutoFile autoFile : autoFiles) {
                boolean isMatch = matchOneFile(autoFile.getC_FILENAME(), dataImpInterfaceInfo, checkRuleList, notCheckRuleList);
                if (isMatch) {
                    matchFiles.add(autoFile);
                }
            }
            
            AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
            objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
            objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValueP());
            objAutoMatchInterface.setC_PROCESS_CODE(autoTaskConfigParam.getProcessCode());
            objAutoMatchInterface.setC_TASK_ID(autoTaskConfigParam.getTaskId());
            // Falls back to the interface's business date when there is no first file or it has no
            // date.
            if (autoFiles != null && !autoFiles.isEmpty() && autoFiles.get(0) != null && autoFiles.get(0).getD_DATE() != null) {
                objAutoMatchInterface.setD_DATE(autoFiles.get(0).getD_DATE());
            } else {
                objAutoMatchInterface.setD_DATE(dataImpInterfaceInfo.getBizDate());
            }
            objAutoMatchInterface.setC_TYPE("I");
            objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
            // 0 means every rule was matched by some file, and 1 means at least one rule is still
            // open.
            if (notCheckRuleList.size() == 0) {
                objAutoMatchInterface.setN_COMPLETE_FLAG(0);
            } else {
                objAutoMatchInterface.setN_COMPLETE_FLAG(1);
            }
            objAutoMatchInterface.setMatchFile(matchFiles);
            return objAutoMatchInterface;
        } catch (Exception e) {
            LOGGER.log("文件清单匹配失败。异常描述：{}，参数："
                        + "autoTaskConfigParam={},autoFiles={},dataImpInterfaceInfo={}",
                        new Object[] {e.getMessage(), autoTaskConfigParam, autoFiles,
                                dataImpInterfaceInfo});
            LOGGER.log(e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * 匹配单个文件
     * @param fileName
     * @param dataImpInterfaceInfo
     * @return
     */
    protected boolean matchOneFile(String fileName, DataImpInterfaceInfo dataImpInterfaceInfo,
                                 List<String> checkRules, List<String> notCheckRules) {
        // True if the name matches any rule under any configured path. Each path is tried with
        // every rule, and every rule the name satisfies is removed from notCheckRules, not just
        // the first.
        boolean result = false;
        for (int i = 0; i < dataImpInterfaceInfo.getPathList().size(); i++) {
            DataImpPathInfo path = dataImpInterfaceInfo.getPathList().get(i);
            for(int j= checkRules.size()-1; j>=0; j--) {
                File objFile = new File(fileName);
                File pathFile = new File(path.getPathStr());
                // The pattern is the configured path joined to the rule with the platform
                // separator. For example, path "/in" and rule "^A.*" give "/in/^A.*", which
                // matchFile splits at the "^" into a directory and a file-name pattern.
                if (RegularCheckService.matchFile(objFile.getAbsolutePath(), path.getPathStr()+File.separator+checkRules.get(j) , path.isScanSubDirFlag())){
                    // List.remove removes the first equal entry and leaves the list unchanged when
                    // the rule was already removed.
                    notCheckRules.remove(checkRules.get(j));
                    result = true;
                }
            }
        }


        return result;
    }
    
    /**
     * Prints "true" when the file's parent directory matches the wildcard directory pattern, and
     * does the same for a Unix-style path. Flag 2 is Pattern.CASE_INSENSITIVE.
     */
    public static void main(String[] args) {
        String fileName = "D:\\dzd\\A0105\\abc\\A0105\\111111otherfund.txt";
        File objFile = new File(fileName);
        
        String path = "^D:\\dzd\\A0105\\ab*\\A0105$";
        path = path.replace(".", "\\.").replace("\\", "\\\\").replace("*", ".*");
        Pattern pattern = Pattern.compile(path, 2);
        Matcher matcher = pattern.matcher(objFile.getParentFile().getAbsolutePath());
        if (matcher.find()) {
            System.out.println("true");
        }
        
        fileName="/dzd/A0105/abc/A0105";
        path="/dzd/A0105/ab*/A0105";
        path="^"+path+"$";
        path = path.replace(".", "\\.").replace("\\", "\\\\").replace("/", "\\/").replace("*", ".*");
        pattern = Pattern.compile(path, 2);
        matcher = pattern.matcher(fileName);
        if (matcher.find()) {
            System.out.println("true");
        }
    }
}
