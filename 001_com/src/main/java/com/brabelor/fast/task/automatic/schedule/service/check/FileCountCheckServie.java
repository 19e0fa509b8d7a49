/*
 * Matches incoming files against an interface's configured files by count. A file matches when it
 * fits an entry in the interface's file list (when prefixes are configured) or starts with one of
 * its path strings. The interface is complete once the number of matches reaches the check rule
 * read as an integer. The four-argument check scans new files first. Only if at least one new file
 * matched but the count is still short does it scan updated file names, and it returns a result
 * only when complete. The three-argument check matches every file and returns a result with a
 * completeness flag whenever anything matched.
 */
package com.brabelor.fast.task.automatic.schedule.service.check;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpPathInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

/**
 * <p>Description：按数量检查接口实现类
 */
public class FileCountCheckServie implements IFileInterfaceCheckService {
    private final static Logger LOGGER = LogManager.getLogger(FileCountCheckServie.class);



    @Override
    public AutoMatchInterface check(AutoMatchInterface autoMatchInterface, List<AutoFile> autoFiles, List<String> updateFiles, DataImpInterfaceInfo dataImpInterfaceInfo) {
        // 匹配到的文件list
        List<AutoFile> matchFiles = new ArrayList<>();
        // 校验增量文件
        for (AutoFile autoFile : autoFiles) {
            // As a side effect, matchOneFile may set the file's sourceKey.
            boolean isMatch = matchOneFile(autoFile, dataImpInterfaceInfo);
            if(isMatch){
                matchFiles.add(autoFile);
            }
            // 匹配上的文件数量达到配置数量
            if(checkComplete(matchFiles, dataImpInterfaceInfo)){
                // Stops as soon as the count is reached. With rule 2 and files A (match), B
                // (match), C, the loop ends after B.
                break;
            }
        }
        // 不需要做修改文件校验
        if(checkComplete(matchFiles, dataImpInterfaceInfo)){
            return setResult(autoMatchInterface, matchFiles);
        }else if(!matchFiles.isEmpty()){
            // 增量文件匹配到了，数量未达到配置值后，校验修改的文件
            for (String updateFile : updateFiles) {
                // Updated files arrive as names only. A matched one is added as a fresh AutoFile,
                // without the sourceKey or date set on this temporary object.
                AutoFile updateAutoFile = new AutoFile();
                updateAutoFile.setC_FILENAME(updateFile);
                boolean isMatch = matchOneFile(updateAutoFile, dataImpInterfaceInfo);
                if(isMatch){
                	AutoFile matchFile = new AutoFile();
            		matchFile.setC_FILENAME(updateFile);
            		matchFiles.add(matchFile);
                }
                if(checkComplete(matchFiles, dataImpInterfaceInfo)){
                    break;
                }
            }
            // 匹配上的文件数量达到配置数量
            if(checkComplete(matchFiles, dataImpInterfaceInfo)){
                return setResult(autoMatchInterface, matchFiles);
            }else{
                return null;
            }
        } else {
            // When no new file matched, updated files are never examined.
            return null;
        }
    }

    /**
     * Both dates come from the first matched file. On the update path that is always a new file,
     * since that path runs only when new files already matched.
     */
    private AutoMatchInterface setResult(AutoMatchInterface autoMatchInterface, List<AutoFile> matchFiles) {
        AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
        objAutoMatchInterface.setC_INTERFACE(autoMatchInterface.getC_INTERFACE());
        objAutoMatchInterface.setC_INTERFACE_GROUP(autoMatchInterface.getC_INTERFACE_GROUP());
        objAutoMatchInterface.setC_PROCESS_CODE(autoMatchInterface.getC_PROCESS_CODE());
        objAutoMatchInterface.setC_TASK_ID(autoMatchInterface.getC_TASK_ID());
        objAutoMatchInterface.setC_TYPE("I");
        objAutoMatchInterface.setD_DATE(matchFiles.get(0).getD_DATE());
        objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
        objAutoMatchInterface.setD_BIZ_DATA(matchFiles.get(0).getD_DATE());
        objAutoMatchInterface.setMatchFile(matchFiles);
        return objAutoMatchInterface;
    }

    /**
     * Unlike the four-argument check, this one never stops early; it collects every match.
     */
    @Override
    public AutoMatchInterface check(AutoTaskConfigParam autoTaskConfigParam, List<AutoFile> autoFiles, DataImpInterfaceInfo dataImpInterfaceInfo) {
    	try{
    		 // 匹配到的文件list
	        List<AutoFile> matchFiles = new ArrayList<>();
	        // 校验增量文件
	        for (AutoFile autoFile : autoFiles) {
	            boolean isMatch = matchOneFile(autoFile, dataImpInterfaceInfo);
	            if(isMatch){
		            AutoFile autoFileCopy = new AutoFile();
		            // BeanUtils takes the destination first. The copy is made before sourceKey is
		            // cleared, so the copy keeps the key while the caller's object is reset.
		            BeanUtils.copyProperties(autoFileCopy, autoFile);
	                matchFiles.add(autoFileCopy);
	                autoFile.setSourceKey(null);
	            }
	        }
	        return setResult(autoTaskConfigParam, matchFiles, dataImpInterfaceInfo);
    	}catch (Exception e) {
            LOGGER.log("文件数量匹配失败。异常描述：{}，参数：autoTaskConfigParam={},autoFiles={},dataImpInterfaceInfo={}",
                    new Object[] {e.getMessage(), autoTaskConfigParam, autoFiles, dataImpInterfaceInfo});
            // Any exception is logged together with the inputs, and null is returned.
            LOGGER.log(e.getMessage(), e);
		}
    	return null;
    }

    /**
     * Returns null for no matches. Interface, group, process code and task id come from the config
     * parameter. For example, rule "3" with two matches gives flag 1.
     */
    private AutoMatchInterface setResult(AutoTaskConfigParam autoTaskConfigParam, List<AutoFile> matchFiles, DataImpInterfaceInfo dataImpInterfaceInfo) {
    	if(matchFiles != null && matchFiles.size() > 0){
			AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
			objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
			objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValueP());
			objAutoMatchInterface.setC_PROCESS_CODE(autoTaskConfigParam.getProcessCode());
			objAutoMatchInterface.setC_TASK_ID(autoTaskConfigParam.getTaskId());
			objAutoMatchInterface.setC_TYPE("I");
			objAutoMatchInterface.setD_DATE(matchFiles.get(0).getD_DATE());
			objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			objAutoMatchInterface.setD_BIZ_DATA(matchFiles.get(0).getD_DATE());
			objAutoMatchInterface.setMatchFile(matchFiles);
			//计算完整标志，0-完整，1-未完整
			if(checkComplete(matchFiles, dataImpInterfaceInfo))
	            objAutoMatchInterface.setN_COMPLETE_FLAG(0);
	        else 
	        	objAutoMatchInterface.setN_COMPLETE_FLAG(1);
			return objAutoMatchInterface;
    	}
		return null;
    }

    /**
     * 检查是否达到接口要求的数量
     * @param matchFiles
     * @param dataImpInterfaceInfo
     * @return
     */
    protected boolean checkComplete(List<AutoFile> matchFiles, DataImpInterfaceInfo dataImpInterfaceInfo) {
        // Uses >=, so extra matches still count as complete. The rule is parsed on every call, and
        // a non-numeric rule throws NumberFormatException.
        return matchFiles.size() >= Integer.valueOf(dataImpInterfaceInfo.getCheckRule());
    }

    /**
     * 校验一个文件名是否匹配上
     * @param autoFile
     * @return
     */
    protected boolean matchOneFile(AutoFile autoFile, DataImpInterfaceInfo dataImpInterfaceInfo) {
    	// With prefixes configured, it walks the file list, not the prefix list. The first
    	// matching entry's sourceKey is stored on the file.
    	String fileName = autoFile.getC_FILENAME();
    	List<String>  filePreList = dataImpInterfaceInfo.getFilePreList();
    	if(filePreList != null && !filePreList.isEmpty()){ //文件前缀
			for (int i = 0; i < dataImpInterfaceInfo.getFileList().size(); i++) {
			    DataImpFileInfo file = dataImpInterfaceInfo.getFileList().get(i);
			    boolean isMatch = RegularCheckService.matchFile(fileName, file.getPathStr(), file.isScanSubDirFlag()); //相对路径
			    if(isMatch){
			    	autoFile.setSourceKey(file.getSourceKey());
			    	return true;
			    }
			}
		}else{
			// 判断可能的文件前缀
			for (int i = 0; i < dataImpInterfaceInfo.getPathList().size(); i++) {
			    DataImpPathInfo path = dataImpInterfaceInfo.getPathList().get(i);
			    // Case-insensitive prefix test with no sourceKey set. For example, "Ab_1.csv"
			    // matches path "ab".
			    if(fileName.toLowerCase().startsWith(path.getPathStr().toLowerCase())){
			        return true;
			    }
			}
    	}
        return false;
    }
}
