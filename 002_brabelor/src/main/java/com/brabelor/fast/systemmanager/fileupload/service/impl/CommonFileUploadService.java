/*
 * Replaces the license files in the directory resolved from the key global with one uploaded file.
 * uploadLicenseFile first moves every existing .lic file into a toBeDeletedLicDir subfolder, then
 * writes the uploaded bytes under the upload's bare file name. If the write fails, it deletes the
 * .lic files in the directory and copies one saved file back; the temporary folder is removed
 * afterwards. FileTransport returns null.
 */
package com.brabelor.fast.systemmanager.fileupload.service.impl;

import com.brabelor.fast.systemmanager.support.fileupload.service.ICommonFileUploadService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class CommonFileUploadService extends ServiceBus<CommonFileUploadService> implements ICommonFileUploadService {

    /**
     * 上传文件
     *
     * @param fileStream
     * @param storePath
     * @return 未实现，始终返回null
     */
    @Override
    public String FileTransport(CommonFileStreamParam fileStream, String storePath) {
        return null;
    }
    /**
     * Suffix shared by every .lic lookup and delete below. Matching is case sensitive because it
     * uses endsWith.
     */
    private static final String NEW_LIC_FILE_SUFFIX=".lic";
    @Override
    public String uploadLicenseFile(CommonFileStreamParam fileStream){
        String result = "success";
        // The target directory comes from FileStorePathUtil for the key global and is passed
        // through PreventInjectionUtility before use.
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        String fileName=fileStream.getFileName();
        String path=fileUtil.getFilePath();
        path=PreventInjectionUtility.pathManipulation(path);
        File destDir = new File(path);
        File[] licFiles = getSpecTypeFilesFromDir(destDir,NEW_LIC_FILE_SUFFIX);
        //旧版本lic文件先移入临时目录，上传失败时用于还原
        File tempDir=new File(destDir,"toBeDeletedLicDir");
        if(licFiles.length > 0){
            if(!(tempDir.exists())){
                tempDir.mkdirs();
            }
            for(File licFile:licFiles){
                try {
                    // Copies each file and then deletes it, keeping the file date. On an
                    // IOException the message is returned at once, before the later finally block,
                    // so the temp folder and any files already moved stay where they are.
                    FileUtils.copyFileToDirectory(licFile,tempDir,true);
                    FileUtils.forceDelete(licFile);
                } catch (IOException e) {
                    result = e.getMessage();
                    return result;
                }
            }
        }
        //只取文件名，防止越出目标目录
        File destFile = new File(destDir, new File(fileName).getName());
        try {
            FileUtils.copyInputStreamToFile(new ByteArrayInputStream(fileStream.getFileData()),destFile);
        } catch (IOException e) {
            result = e.getMessage();
            //删除已经上传的lic文件
            deleteSpecTypeFileInSpecDir(destDir,NEW_LIC_FILE_SUFFIX);
            //将旧版本的lic文件还原回去
            File[] files = getSpecTypeFilesFromDir(tempDir,NEW_LIC_FILE_SUFFIX);
            if(files.length > 0) {
                try {
                    // Only the first file of the listing is restored. A failure here is ignored,
                    // so result still holds the write error.
                    FileUtils.copyFileToDirectory(files[0], destDir,true);
                } catch (IOException e1) {
                }
            }
        }finally {
            // Runs whether the write succeeded or failed, removing the saved old files.
            FileUtils.deleteQuietly(tempDir);
        }
        return result;
    }
    /**
     * 删除指定文夹下所有特定后缀文件
     * */
    private void deleteSpecTypeFileInSpecDir(File dir,String fileSuffix){
        // listFiles gives null when dir is not a readable directory, and in that case nothing is
        // deleted.
        File[] licFiles = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(fileSuffix);
            }
        });
        if(null != licFiles){
            for(File file:licFiles){
                FileUtils.deleteQuietly(file);
            }
        }

    }
    /**
     * 获取指定文件夹下所有特定后缀文件
     * */
    private File[] getSpecTypeFilesFromDir(File dir,String fileSuffix){
        if(dir.exists() && dir.isDirectory()){
            return dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(fileSuffix);
                }
            });
        }else {
            return new File[0];
        }
    }
}
