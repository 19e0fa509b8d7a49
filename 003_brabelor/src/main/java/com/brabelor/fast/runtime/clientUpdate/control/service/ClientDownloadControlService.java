/*
 * Limits how many clients may download update files at once, one database row per MAC address,
 * capped by the "B16" safe-system setting when it is "ENAB" and positive. canDownLoadUpdateFile
 * registers a MAC or refuses it, finishDownLoadUpdateFile removes the MAC's row, and clear removes
 * rows older than the "B17" minutes setting. Each method opens its own connection, turns off
 * autocommit, locks the table and commits, so counting and inserting happen under one lock.
 */
package com.brabelor.fast.runtime.clientUpdate.control.service;

import com.brabelor.fast.runtime.clientUpdate.control.dao.ClientDownloadControlDao;
import com.brabelor.fast.runtime.clientUpdate.control.dao.ClientDownloadControlSqlBuilder;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientDownloadControlService;
import com.brabelor.fast.runtime.support.clientUpdate.service.pojo.ClientDownloadControlInfo;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.sql.Connection;

public class ClientDownloadControlService implements IClientDownloadControlService {
	
	protected Logger logger = LogManager.getLogger(getClass());
	
    private ClientDownloadControlDao clientDownloadControlDao = null;
    
    public ClientDownloadControlService(){
        clientDownloadControlDao = new ClientDownloadControlDao(DbPoolFactory.getInstance().getPool(), new ClientDownloadControlSqlBuilder());
    }
    
    /**
     * 查询是否可以下载客户端更新文件
     */
    @Override
    public String canDownLoadUpdateFile(String mac){
    	
    	// bTrans stays false until autocommit is off, so the finally block tells
    	// DbFun.endTransFinal whether a transaction was started.
    	boolean bTrans = false;
        Connection conn = null;
    	
        // Default answer: when B16 is missing, disabled, not positive or unreadable, the table is
        // never touched and the client may download.
        String result = "true";
    	
    	try{

    		ISafeSystemDataService safeSystemService = HttpServiceFactory.getInstance().createService(ISafeSystemDataService.class);
    		
    		ISafeSystem safeSystem = null;
    		// A failed lookup is only logged; safeSystem stays null and the method falls through
    		// to "true".
    		try {
    			safeSystem = safeSystemService.getSafeSystemByType("B16");
			} catch (Exception e1) {
				logger.error("查询客户端更新总线程控制参数失败");
			}
    		
    		// A non-numeric C_VALUE throws NumberFormatException here, which the outer catch logs
    		// while the result is still "true".
    		if(safeSystem != null && "ENAB".equals(safeSystem.getC_DV_STATE().trim()) && Integer.valueOf(safeSystem.getC_VALUE()) > 0){
    			
            	conn = clientDownloadControlDao.loadNewConnection();
                conn.setAutoCommit(bTrans);
                bTrans = true;
                
                // 占用表锁
                clientDownloadControlDao.lockClientUpdateTable(conn);
            	
            	// The read, the count and the insert all run after the lock in one transaction, so
            	// two callers cannot both see a free slot and exceed the limit.
            	ClientDownloadControlInfo clientUpdate = clientDownloadControlDao.getByMac(mac,conn);
            	
            	if(clientUpdate == null){
            		
            		Integer maxThread = Integer.valueOf(safeSystem.getC_VALUE());
            		
            		int i = clientDownloadControlDao.getTotalCount(conn);
            		
            		// With B16 = 3 and three rows, i = 3 is not below 3 and the caller gets
            		// "false"; with two rows it is registered as the third.
            		if(i < maxThread){
            			// 注册该线程
            			ClientDownloadControlInfo dbPojo = new ClientDownloadControlInfo();
            			dbPojo.setC_mac(mac);
            			dbPojo.setC_time(System.currentTimeMillis()+"");
            			
            			clientDownloadControlDao.insert(dbPojo, conn);
            			
                	}else{
                		result = "false";
                	}
            		
            	}else{
            		// 线程已经存在，覆盖线程创建时间，等待占用线程释放即可
            		clientUpdate.setC_time(System.currentTimeMillis()+"");
            		// A MAC that is already registered is refused as well; its refreshed c_time is
            		// what clear compares with its overtime cutoff.
            		clientDownloadControlDao.updateInfo(clientUpdate, conn);
            		
            		result = "false";
            	}
            	
            	conn.commit();

    		}

        }catch (Exception e){        	
        	// Errors are logged, not thrown; the caller gets whatever result held, "true" unless a
        	// refusing branch already ran.
        	logger.log("查询是否可以下载客户端升级文件逻辑失败"+e.getMessage(), e);
        	
        }finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }  	
    	
    	return result;
    }
    
    /**
     * 完成客户端的升级文件下载，删除线程信息
     */
    @Override
    public String finishDownLoadUpdateFile(String mac){
    	
    	Connection conn = null;
        boolean bTrans = false;
        
    	try{    
    		
    		conn = clientDownloadControlDao.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            
            // 占用表锁
            clientDownloadControlDao.lockClientUpdateTable(conn);
            	
            clientDownloadControlDao.deleteByMac(mac,conn);

            conn.commit();
            
        }catch (Exception e){  
        	logger.log("更新客户端的升级数据失败"+e.getMessage(), e);
        	
        	//采用降级使用的方式处理，并不进行异常抛出，如果删除失败，依靠开关配置项和定时删除来清理
        	return "true";
        	
        }finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }	        	
    	
    	return "true";
    }
    
    /**
     * 定时清理客户端升级线程信息
     */
	public void clear() throws Exception {
		
		ISafeSystemDataService safeSystemService = HttpServiceFactory.getInstance().createService(ISafeSystemDataService.class);
		ISafeSystem maxThread = safeSystemService.getSafeSystemByType("B16");
		// 如果配置为启用并且线程数配置不为0则查询是否有超时数据
		if(maxThread == null || !"ENAB".equals(maxThread.getC_DV_STATE().trim())  || Integer.valueOf(maxThread.getC_VALUE()) <= 0){
			return;
		}
		ISafeSystem overtimeConfig = safeSystemService.getSafeSystemByType("B17");
		Integer min = Integer.valueOf(overtimeConfig.getC_VALUE());
		
		// A non-positive B17 value falls back to the setting's default value field.
		if(min <= 0){
			min = Integer.valueOf(overtimeConfig.getC_DV_VALUE_DEF());
		}
		// Cutoff in epoch milliseconds, matching the currentTimeMillis strings written by
		// canDownLoadUpdateFile; for min = 5 it lies 300000 ms before now.
		long overtime = System.currentTimeMillis() - 60000L*min;
           
        Connection conn = null;
        boolean bTrans = false;
        
    	try{    
    		
    		conn = clientDownloadControlDao.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            
            // 占用表锁
            clientDownloadControlDao.lockClientUpdateTable(conn);
            	
            clientDownloadControlDao.deleteByOvertime(overtime,conn);

            conn.commit();
            
        }catch (Exception e){  
        	logger.log("定时清理客户端的升级线程数据失败"+e.getMessage(),e);
        	
            // Database failures are logged and swallowed, so the scheduled run does not fail.
            return;
        	
        }finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }	        

	}
	

}
