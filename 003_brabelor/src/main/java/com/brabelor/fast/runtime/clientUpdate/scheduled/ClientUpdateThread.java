/*
 * Performs one clear pass per scheduled tick with a fresh ClientDownloadControlService; catching
 * every exception matters because scheduleAtFixedRate cancels all later runs once a task throws.
 */
package com.brabelor.fast.runtime.clientUpdate.scheduled;

import com.brabelor.fast.runtime.clientUpdate.control.service.ClientDownloadControlService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * 清理过期的客户端升级计算线程信息
 */
public class ClientUpdateThread implements Runnable{

    private static Logger logger = LogManager.getLogger(ClientUpdateThread.class);

    @Override
    public void run(){
        try{
            ClientDownloadControlService clientUpdateService = new ClientDownloadControlService();
            clientUpdateService.clear();
        } catch (Exception e){
        	logger.error("调用定时清理客户端更新线程清理服务出错"+e.getMessage());
        }
    }
}
