package com.brabelor.fast.systemmanager.support.resource.ftp.service;

import com.brabelor.fast.systemmanager.support.resource.ftp.pojo.FtpCfg;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * FTP参数服务类接口
 * 
 */
public interface IFtpCfgService extends IServiceBus
{
    /**
     * 测试FTP配置
     * 
     * @param ftp FTP配置参数
     * @throws Exception
     *             异常
     */
    String testFtp(FtpCfg ftp) throws Exception;
}
