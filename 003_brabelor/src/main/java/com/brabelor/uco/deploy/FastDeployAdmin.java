/*
 * Runs deployment administration for each deployment type. Install, uninstall and download look up
 * an IFastDeploy for the given type through FastDeployFactory and call its hooks in a fixed order.
 * Config queries go to a DAO that the constructor builds on the shared database pool. Install
 * reads every file fully into memory before any hook runs. Download writes the stored bytes into
 * the JVM temp directory and returns that file.
 */
package com.brabelor.uco.deploy;

import com.brabelor.deploy.FastDeployFactory;
import com.brabelor.deploy.IFastDeploy;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.pojo.InstallRs;
import com.brabelor.deploy.service.IFastDeployAdmin;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.uco.deploy.dao.FastDeployAdminDao;
import com.brabelor.uco.deploy.dao.FastDeployConfigSQLBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 部署管理
 */
public class FastDeployAdmin extends ServiceBus<FastDeployAdmin> implements IFastDeployAdmin {

    private FastDeployAdminDao dao = null;

    public FastDeployAdmin(){
        this.dao = new FastDeployAdminDao(DbPoolFactory.getInstance().getPool(),new FastDeployConfigSQLBuilder());
    }
 /**
     * 安装部署文件
     *
     * @param type  对象类型
     * @param files 被部署的文件
     */
    @Override
    public void install(String type, List<File> files) {
        IFastDeploy fastDeploy = this.getDeployServiceByType(type);
        FileInputStream fis ;
        List<FileTrans> fileTransList = new ArrayList<>();
        // Each file is read whole into a byte array; the first unreadable file aborts the whole
        // install, and the deploy service receives nothing.
        for(File file : files){
            // Reset on each pass so that the finally block closes only the stream opened in this
            // iteration, or nothing if opening failed.
            fis = null;
            try{
                fis = new FileInputStream(file);
                FileTrans fileTrans = new FileTrans();
                fileTrans.setC_FileName(file.getName());
                fileTrans.setB_FileBytes(IOUtils.toByteArray(fis));
                fileTransList.add(fileTrans);
            } catch (Exception ex)
            {
                throw new YssRuntimeException("部署文件类型：" + type + "出错.", ex);
            } finally
            {
                IOUtils.closeQuietly(fis);
            }

        }
        // The hooks run in order: a false from beforeInstall stops before install, and the bundle
        // codes that install returns are handed to afterInstall. The validation exception thrown
        // here is also caught below and becomes the cause of the outer exception.
        try{
            if(!fastDeploy.beforeInstall(fileTransList)){
               throw new YssRuntimeException("文件不能通过校验");
            }
            List<String> bundleCodeList = fastDeploy.install(fileTransList);
            fastDeploy.afterInstall(fileTransList,bundleCodeList);
        }catch(Exception e){
              throw new YssRuntimeException("部署文件类型：" + type + "出错.", e);
        }
    }

    /**
     * 卸载部署文件
     *
     * @param codes  被部署文件业务记录主键
     */
    @Override
    public void unInstall(String type, List<String> codes) {
        IFastDeploy fastDeploy = this.getDeployServiceByType(type);
        // Business codes are mapped to bundle codes outside the try, so failures in this lookup
        // propagate unwrapped.
        List<String> bundleCode = fastDeploy.getBundleCodesByBizCodes(codes);
        try{
            // A null or empty bundle list makes uninstall a no-op and calls no hook.
            if(bundleCode != null && bundleCode.size() > 0){
              InstallRs rs =  fastDeploy.beforeUnInstall(bundleCode);
              if(!rs.isSuccess()){
                 throw new YssRuntimeException("卸载被取消，原因为：" + rs.getErrorMsg());
              }
              fastDeploy.unInstall(bundleCode);
              fastDeploy.afterUnInstall(bundleCode);
            }
        }catch(Exception e){
            // Only the message text is carried over, so for a cancelled uninstall the reason from
            // beforeUnInstall reaches the caller inside this message.
            throw new YssRuntimeException("卸载出错，" + e.getMessage());
        }
    }

    /**
     * 下载被部署的文件，写入临时目录后返回
     *
     * @param id 文件编码
     */
    @Override
    public File downLoad(String type,String id) {
         IFastDeploy fastDeploy = this.getDeployServiceByType(type);
         FileTrans ft = fastDeploy.queryFileByCode(id);
         File tmpDir = new File(System.getProperty("java.io.tmpdir"));
         File file2return = new File(tmpDir,ft.getC_FileName());
         try{
            // Canonical paths are compared so that a stored name such as "../x", which resolves to
            // the temp directory's parent, fails the prefix test and is rejected before anything
            // is written.
            if(!file2return.getCanonicalFile().toPath().startsWith(tmpDir.getCanonicalFile().toPath())){
                throw new YssRuntimeException("下载出错，文件名无效：" + ft.getC_FileName());
            }
            // A file with the same name already in the temp directory is overwritten.
            FileUtils.writeByteArrayToFile(file2return,ft.getB_FileBytes());
         }catch(IOException e){
             throw new YssRuntimeException("下载出错，" + e.getMessage());
         }
        return file2return;
    }

    @Override
    public IFastDeploy getDeployServiceByType(String type){
       return	FastDeployFactory.getInstance().getServiceByType(type);
    }

    /**
     * Returns the constant "success"; any DAO failure propagates as an exception instead.
     */
    public String initFastDeployConfig(Map<String, FastDeployConfig> configMap){
        this.dao.initFastDeployConfig(configMap);
        return "success";
    }
    @Override
    public List<FastDeployConfig> queryAllConfigs(){
        return this.dao.queryAllConfigs();
    }

    public FastDeployConfig queryConfigByImpl(String implClass) {
        return this.dao.queryConfigByImpl(implClass);
    }

    @Override
    public FastDeployConfig queryConfigByType(String type_code) {
        return this.dao.queryConfigByType(type_code);
    }
}
