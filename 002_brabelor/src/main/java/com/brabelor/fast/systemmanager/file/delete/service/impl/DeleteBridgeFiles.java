/*
 * Deletes a set of named files under a deploy directory resolved from a path key, and removes each
 * file's parent directory when it is left empty. For every name, getUpLoadFilePath turns the path
 * into a deploy path through FileStorePathUtil. The name is then appended and the result goes
 * through PreventInjectionUtility before a File is built.
 */
package com.brabelor.fast.systemmanager.file.delete.service.impl;

import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.systemmanager.IDeleteBridgeFiles;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteBridgeFiles implements IDeleteBridgeFiles {
    /**
     * 删除文件
     *
     * @param path      上传路径
     * @param fileNames 多个要删除的文件名
     * @return 删除结果信息
     * @throws ServiceException
     */
    @Override
    public String deleteFileFromFast(String path,List<String> fileNames) throws ServiceException{
        // Stays the failure message unless at least one named file exists. A list where no file
        // exists, or an empty list, gives the failure message.
        String sReturn="File Deleting failed";
        List<String> pathList = new ArrayList<>();
        for(String sFileName : fileNames){
            pathList.add(path+sFileName);
            String filePath = getUpLoadFilePath(path);
            filePath = filePath + sFileName;
            filePath = PreventInjectionUtility.pathManipulation(filePath);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
                File pFile = file.getParentFile();
                if (pFile != null && pFile.isDirectory()) {
                    File[] files = pFile.listFiles();
                    // A null listing is treated like an empty one, so the parent is deleted in
                    // both cases.
                    if(files == null || files.length == 0){
                        file.getParentFile().delete();
                    }
                }
                sReturn = "File Deleting completed";
            }

        }
        return sReturn;

    }
    /**
     * Builds a FileStorePathUtil for the key and asks it for its deploy path, passing true.
     */
    private String getUpLoadFilePath(String filePath){
        FileStorePathUtil fileStorePathUtil = new FileStorePathUtil(filePath);
        return fileStorePathUtil.getDeployPath(true);
    }
}
