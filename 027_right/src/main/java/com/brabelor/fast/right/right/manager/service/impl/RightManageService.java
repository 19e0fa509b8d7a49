/*
 * Manages user-post-portfolio rights through RightManageDao: saving edited rows, counting checked
 * rows, replacing or deleting a user's rights, syncing users' posts from an incoming list, and
 * copying one portfolio's rights to other portfolios. Write methods either hand a whole list to
 * the DAO or open their own connection with auto-commit off, commit after the last statement and
 * release the connection in finally. The copy methods split dataCode on "_" into user code and
 * post code, and execProcCode on "," into process code, current user and current post. They then
 * run one logged step per target port and return the ports that failed.
 */
package com.brabelor.fast.right.right.manager.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.right.manager.dao.RightManageDao;
import com.brabelor.fast.right.right.manager.dao.RightManageSqlBuilder;
import com.brabelor.fast.right.support.right.rightmanage.pojo.UserRightSave;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightManageService;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The dao, logger and menuId fields come from ServiceBus; every method casts dao to
 * RightManageDao, so it must stay the instance the constructor creates.
 */
public class RightManageService extends ServiceBus<RightManageService> implements IRightManageService {

	/**
	 * Builds both DAOs over the pool returned by DbPoolFactory; the rest of the class reaches
	 * RightManageDao only through the inherited dao field.
	 */
	public RightManageService() {
		DbPool pool = DbPoolFactory.getInstance().getPool();
		this.dao = new RightManageDao(pool, new RightManageSqlBuilder());
		userPostDataDao = new UserPostDataDao(DbPoolFactory.getInstance().getPool(), new UserPostDataSqlbuilder());
	}

	
		/**
		 * 欲拷贝的用户-岗位数据的字典表
		 */
		private UserPostDataDao userPostDataDao = null;
		
	/**
	 * Returns the update-OK message for menuId, even for an empty list, where saveOrUpdate makes
	 * no DAO call.
	 */
	public String updateById(List<BasePojo> pojoList) {
		String retInfo = "";
		// 在数据库表存储之前，设置修改时间
		try {
			saveOrUpdate(pojoList);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			// A YssRuntimeException is rethrown without logging or wrapping; any other failure is
			// logged and replaced by an ErrorMessageException carrying the save-error message.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException)ex;
			} else {
				logger.log(ex.getMessage());
				throw new ErrorMessageException(ex,ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
			}
		}
		return retInfo;
	}
	
	/**
	 * Stamps each ParamPojo with the current time in yyyyMMdd HH:mm:ss form before the batch
	 * update; other BasePojo types pass through unchanged.
	 */
	private void saveOrUpdate(List<BasePojo> pojoList){
		for (BasePojo pojo : pojoList) {
			if (pojo instanceof ParamPojo) {
				ParamPojo pojo2 = (ParamPojo) pojo;
				pojo2.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
			}
		}
		if (pojoList.size() > 0) {
			((RightManageDao)dao).updateById(pojoList);
		}	
	}

	/**
	 * Passes paraMap straight to the DAO and returns its count as text.
	 */
	@Override
	public String getCheckedCount(HashMap<String, Object> paraMap) {
		return String.valueOf(((RightManageDao)dao).getCheckedCount(paraMap));
	}	

	@Override
	public List<String> copy(String portCode, HashMap<String,String> portCodeList, String dataCode,
			String execProcCode, String checkState) {
		
		List<String> failPorts = new ArrayList <String>();
		logger.debug("权限设置复制开始");

		// dataCode must have the form user_post; without an underscore nothing is copied and every
		// key of portCodeList is reported as failed.
		String[] split = dataCode.split("_");
		if (split.length < 2) {
			for (String portTemp : portCodeList.keySet()) {
				failPorts.add(portTemp);
			}
			return failPorts;
		}

		List<BasePojo> saveList = new ArrayList<BasePojo>();
		String userCode = ContextFactory.getContext().getUserCode();
		
		// An execProcCode such as P1,u1,post1 becomes P1, and u1 goes into currentUser; with fewer
		// than three parts it is used as is.
		if (execProcCode.split(",").length >= 3) {
			String[] execs = execProcCode.split(",");
			execProcCode = execs[0];
			currentUser = execs[1];
		}
		String dataName = "权限管理";
	
		// Only the keys of portCodeList are used, and each is copied on its own, so one failing
		// port does not stop the others.
		for (String portTemp : portCodeList.keySet()) {
			BEN_RECORD ben_Record = new BEN_RECORD(userCode);
			IFastPortService service = YssServiceFactory.getInstance().createService(IFastPortService.class);
			HashMap<String, String> map = service.getKeyConvertMap();
			// The readable port name comes from the key-convert map and prefixes the log messages;
			// a key missing from the map shows as null.
			String pre = "组合"+map.get(portTemp)+dataName;

			try {
				ben_Record.init(portTemp, dataName, null);
				ben_Record.BeginLog();
				ben_Record.appendDetailMes("组合代码：" + portTemp
						+ "，数据项代码：" + dataName);
				((RightManageDao)dao).copyUserPostData(portCode, new String[]{portTemp}, dataCode, execProcCode, split[0]);
			
				String end = "";
				ben_Record.appendDetailMes(pre + end);
				ben_Record.EndLog_Success(end);
			} catch (Exception e) {
				failPorts.add(portTemp);
				logger.error("复制数据错误", e);
				ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
				ben_Record.EndLog_Fail("复制数据错误！");
			} finally {
				saveList.clear();
				ben_Record.setC_User_Code(userCode);
			}
			logger.debug("复制组合  " + portTemp);
		}
		logger.debug("权限设置复制结束");
		return failPorts;
	}
	
	
	/**
	 * Replaces all of a user's rights: the delete and the insert share one connection and take
	 * effect together at commit.
	 */
	@Override
	public String updateUserRights(String userCode, List<UserRight> userRights) {
		Connection connection = dao.loadNewConnection();
		try {
            connection.setAutoCommit(false);
            RightManageDao rightManageDao = (RightManageDao) dao;
            
            rightManageDao.deleteByUser(userCode,connection);
            
            dao.insert(userRights,connection);
            connection.commit();
        } catch (Exception e) {
            // Any failure is logged and rethrown as ServiceException; finally returns the
            // connection in every case.
            logger.error(e.getMessage());
            throw new ServiceException(e);
        } finally {
        	dao.releaseConnection(connection);
        }


        return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperOK, menuId);
	}
	
	/**
	 * Deletes the user's rights on the given post for the listed dataCodes in one committed
	 * transaction; failures are logged with the stack trace and rethrown.
	 */
	@Override
	public void delUserRights(String userCode, String postCode,
			String[] dataCodes) {
		
		Connection connection = dao.loadNewConnection();
		try {
            connection.setAutoCommit(false);
            RightManageDao rightManageDao = (RightManageDao) dao;
            //删除用户组合岗位权限
            	rightManageDao.deleteByUserPostPorts(userCode, postCode,dataCodes,connection);
            
            connection.commit();
        } catch (Exception e) {
            logger.error("删除用户岗位下组合权限，发生异常：",e);
            throw new ServiceException(e);
        } finally {
        	dao.releaseConnection(connection);
        }
	}

	/**
	 * Makes each user's stored posts match the incoming list: a matched post is audited if not
	 * already, a new post is inserted with a blank port code and audited state, and a stored post
	 * missing from the list is unaudited. For example, incoming A and B against stored A (state 0)
	 * and C (state 1) audits A, inserts B and unaudits C.
	 */
	@Override
	public void updateUserPostsByWebService(List<UserRight> userRights) {
		// 要进行审核的实体
    	List<UserRight> auditUserRights = new ArrayList<UserRight>();
    	// 新增的实体
    	List<UserRight> addUserRights = new ArrayList<UserRight>();
    	// 要进行反审核的实体
    	List<UserRight> unAuditUserRights = new ArrayList<UserRight>();
    	
    	// One timestamp is shared by every row changed in this call.
    	String dateStr = DateUtil.dateToString(new Date(), "yyyyMMdd HH:mm:ss");
		Map<String ,List<UserRight>> userRightMap = new HashMap<String ,List<UserRight>>();
		List<UserRight> userRightList = null;
		// Groups incoming rows by user code so each user's stored rows are read once.
		for (UserRight userRight : userRights) {
			if (userRightMap.containsKey(userRight.getC_USER_CODE())) {
				userRightList = userRightMap.get(userRight.getC_USER_CODE());
				userRightList.add(userRight);
			} else {
				userRightList = new ArrayList<UserRight> ();
				userRightList.add(userRight);
				userRightMap.put(userRight.getC_USER_CODE(), userRightList);
			}
		}
		// An empty input returns before any connection is opened or the cache is refreshed.
		if (userRightMap.isEmpty()) {
			return ;
		}
		
		for (String userCode : userRightMap.keySet()) {
			List<UserRight> dbUserRights = ((RightManageDao)dao).queryByUserCode(Collections.singletonList(userCode));
			for (UserRight userRight : userRightMap.get(userCode)) {
				boolean isContains = false;
		    	for (Iterator<UserRight> iter = dbUserRights.iterator(); iter.hasNext();) {
		    		UserRight dbUserRight = iter.next();
		    		if (userRight.getC_POST_CODE().equals(dbUserRight.getC_POST_CODE())) {
		    			isContains = true;
		    			if (dbUserRight.getAuditState() != 1) {
		    				dbUserRight.setAuditDate(dateStr);
		    				dbUserRight.setAuditState(1);
		    				auditUserRights.add(dbUserRight);
		    			}
		    			
		    			// Removing the matched row leaves only stored posts absent from the input;
		    			// the break right after it ends the loop, so the iterator is not used
		    			// after the list changes. A post code repeated in the input no longer
		    			// finds a match and is queued as a new row.
		    			dbUserRights.remove(dbUserRight);
		    			break;
		    		}
		    	}
		    	if (!isContains) {
		    		UserRight addUserRight = new UserRight();
		    		addUserRight.setC_POST_CODE(userRight.getC_POST_CODE());
		    		addUserRight.setC_USER_CODE(userRight.getC_USER_CODE());
		    		addUserRight.setC_PORT_CODE(" ");
		    		addUserRight.setAuditState(1);
		    		addUserRight.setAuditDate(dateStr);
		    		addUserRight.setModifyDate(dateStr);
		    		addUserRight.setModifier(" ");
		    		addUserRights.add(addUserRight);
		    	}
		    }
			
			// Leftover stored rows are unaudited unless already at state 0.
			if (dbUserRights.size() > 0) {
				 for (UserRight dbUserRight : dbUserRights) {
					 if (dbUserRight.getAuditState() != 0) {
						 dbUserRight.setAuditDate(dateStr);
						 dbUserRight.setAuditState(0);
						 unAuditUserRights.add(dbUserRight);
					 }
				 }
			}
		}
		
		// All inserts, then audits, then unaudits run on one connection and are committed
		// together.
		Connection conn = ((RightManageDao)dao).loadNewConnection();
		try {
			conn.setAutoCommit(false);
			if (addUserRights.size() > 0) {
				for (UserRight userRight : addUserRights) {
					((RightManageDao)dao).insert(userRight, conn);
				}
			}
			
			if (auditUserRights.size() > 0) {
				for (UserRight userRight : auditUserRights) {
					((RightManageDao)dao).auditById(userRight, conn);
				}
			}
			
			if (unAuditUserRights.size() > 0) {
				for (UserRight userRight : unAuditUserRights) {
					((RightManageDao)dao).unAuditById(userRight, conn);
				}
			}
			conn.commit();
		} catch (Exception ex) {
			throw new ErrorMessageException(ex);
		} finally {
			// The USERPOST cache is refreshed whether or not the commit succeeded, before the
			// connection is released.
			CacheManager.getInstance().refresh("USERPOST");
			((RightManageDao)dao).releaseConnection(conn);
		}
		
	}
	
	/**
	 * Copies the audited rights of portCode for the user and post in dataCode to each target port,
	 * then calls copyUserPostData, logging each port through ILogger and returning the ports that
	 * failed.
	 */
	@Override
	public List<String> copy(String portCode, String[] portCodeList,
			String dataCode, String execProcCode, String checkState) {
            ILogger log=DataProcServiceFactroy.getInstance().createService(ILogger.class);
            logger.debug("权限设置复制开始");
            
        	String[] split = dataCode.split("_");
        	// This returns null, not an empty list, when dataCode has no underscore. The normal
        	// path returns the target ports whose copy failed.
        	if(split.length<2){
        		return null;
        	}
        	
        	// Reads the reference rows: the source port plus user split[0] and post split[1].
        	HashMap<String ,Object> paraMap=new HashMap<String,Object>();
    		paraMap.put("C_PORT_CODE", portCode);
    		paraMap.put("C_USER_CODE", split[0]);
    		paraMap.put("C_POST_CODE", split[1]);
    		List<BasePojo> basepojos = super.query(paraMap, UserRight.class);
    		
    		UserRightSave urs=null;
        	List<BasePojo> saveList = new ArrayList<BasePojo>();
        	List<String> failPorts = new ArrayList<String>();
    		String userCode = ContextFactory.getContext().getUserCode();
    		String currentUser = "";
    		String currentUserPost = "";
    		// With at least three comma parts, the second and third become the current user and
    		// current post list used to skip rows below.
    		if(execProcCode.split(",").length>=3){
    			
    			String[] execs = execProcCode.split(",");
    			execProcCode = execs[0];
    			currentUser = execs[1];
    			currentUserPost = execs[2];
    		}
    		String dataName = "权限管理";
    		
    		// saveList is rebuilt for each target port from the same reference rows and cleared in
    		// finally, so no row carries over to the next port.
    		for(int i=0;i<portCodeList.length;i++){
    			
                BEN_RECORD ben_Record = new BEN_RECORD(userCode);
    			for(int j=0;j<basepojos.size();j++){
    				UserRight rightpojo=(UserRight) basepojos.get(j);
    				
    				// Only audited rows (state 1) are copied. A row is skipped when its user is
    				// currentUser and its post code is a substring of currentUserPost; for example
    				// currentUserPost P01,P02 skips P01, P02 and also P0. With fewer than three
    				// parts currentUser is empty, so only rows with an empty user code can be
    				// skipped.
    				if(rightpojo.getAuditState()==1){
    					if(!(rightpojo.getC_USER_CODE().equals(currentUser)&&currentUserPost.contains(rightpojo.getC_POST_CODE()))){
    						urs=new UserRightSave();
    						
        					// Audit and modify dates are the time of copying, and the old port and
        					// post keys are set to the target port and the same post.
        					urs.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
        					urs.setAuditState(rightpojo.getAuditState());
        					urs.setC_PORT_CODE(portCodeList[i]);
        					urs.setC_POST_CODE(rightpojo.getC_POST_CODE());
        					urs.setC_POST_NAME(rightpojo.getC_POST_NAME());
        					urs.setC_USER_CODE(rightpojo.getC_USER_CODE());
        					urs.setEndUseDate(rightpojo.getEndUseDate());
        					urs.setOperator(userCode);
        					urs.setStartUseDate(rightpojo.getStartUseDate());
        					urs.setModifier(userCode);
        					urs.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
        					urs.setOldC_PORT_CODE(portCodeList[i]);
        					urs.setOldC_POST_CODE(rightpojo.getC_POST_CODE());
        					((List) saveList).add(urs);
    					}
    				}
    			}
 		
    			IFastPortService service = HttpServiceFactory.getInstance().createService(IFastPortService.class);
    			HashMap<String, String> map = service.getKeyConvertMap();
    			String pre = "组合"+map.get(portCodeList[i])+dataName;
    			
    			try {
    				
    				ben_Record.init(portCodeList[i], dataName, null);
    				ben_Record.BeginLog();
    				// The log record is written once after BeginLog and again in finally with its
    				// final state.
    				log.write(execProcCode, ben_Record);
    				ben_Record.appendDetailMes("组合代码：" + portCodeList[i]
    						+ "，数据项代码：" + dataName);
    				
    				// The copied rows are inserted before copyUserPostData; an exception from
    				// either puts the port into failPorts.
    				dao.insert(saveList);
    				((RightManageDao)dao).copyUserPostData(portCode, portCodeList, dataCode, execProcCode,checkState);
    				
    				String end = "成功复制"+saveList.size()+"条数据，参照组合共"+saveList.size()+"条数据！";
    				ben_Record.appendDetailMes(pre + end);
    				ben_Record.EndLog_Success(end);
    			} catch (Exception e) {
    				failPorts.add(portCodeList[i]);
    				logger.log("复制数据错误", e);
    				ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
    				ben_Record.EndLog_Fail("复制数据错误！");
    			} finally {
    				saveList.clear();
    				ben_Record.setC_User_Code(userCode);
    				log.write(execProcCode, ben_Record);
    			}
    			logger.debug("复制组合  " + portCodeList[i]);
    		}
            logger.debug("权限设置复制结束");
            return failPorts;    		
    		
	}
	
	/**
	 * Behaves like the overload without isClear when isClear is exactly NO; any other value only
	 * inserts the copied rows, with no copyUserPostData call and no success log.
	 */
	@Override
	public List<String> copy(String portCode, String[] portCodeList,
			String dataCode, String execProcCode, String checkState,
			String isClear) {
        ILogger log=DataProcServiceFactroy.getInstance().createService(ILogger.class);
        logger.debug("权限设置复制开始");
        
    	String[] split = dataCode.split("_");
    	// This returns null when dataCode has no underscore. The normal path returns the target
    	// ports whose copy failed.
    	if(split.length<2){
    		return null;
    	}
    	
    	HashMap<String ,Object> paraMap=new HashMap<String,Object>();
		paraMap.put("C_PORT_CODE", portCode);
		paraMap.put("C_USER_CODE", split[0]);
		paraMap.put("C_POST_CODE", split[1]);
		List<BasePojo> basepojos = super.query(paraMap, UserRight.class);
		
		UserRightSave urs=null;
    	List<BasePojo> saveList = new ArrayList<BasePojo>();
    	List<String> failPorts = new ArrayList<String>();
		String userCode = ContextFactory.getContext().getUserCode();
		String currentUser = "";
		String currentUserPost = "";
		if(execProcCode.split(",").length>=3){
			
			String[] execs = execProcCode.split(",");
			execProcCode = execs[0];
			currentUser = execs[1];
			currentUserPost = execs[2];
		}
		String dataName = "权限管理";
		
		for(int i=0;i<portCodeList.length;i++){
			
            BEN_RECORD ben_Record = new BEN_RECORD(userCode);
			for(int j=0;j<basepojos.size();j++){
				UserRight rightpojo=(UserRight) basepojos.get(j);
				
				if(rightpojo.getAuditState()==1){
					if(!(rightpojo.getC_USER_CODE().equals(currentUser)&&currentUserPost.contains(rightpojo.getC_POST_CODE()))){
						urs=new UserRightSave();
						
    					urs.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
    					urs.setAuditState(rightpojo.getAuditState());
    					urs.setC_PORT_CODE(portCodeList[i]);
    					urs.setC_POST_CODE(rightpojo.getC_POST_CODE());
    					urs.setC_POST_NAME(rightpojo.getC_POST_NAME());
    					urs.setC_USER_CODE(rightpojo.getC_USER_CODE());
    					urs.setEndUseDate(rightpojo.getEndUseDate());
    					urs.setOperator(userCode);
    					urs.setStartUseDate(rightpojo.getStartUseDate());
    					urs.setModifier(userCode);
    					urs.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
    					urs.setOldC_PORT_CODE(portCodeList[i]);
    					urs.setOldC_POST_CODE(rightpojo.getC_POST_CODE());
    					((List) saveList).add(urs);
					}
				}
			}

			IFastPortService service = HttpServiceFactory.getInstance().createService(IFastPortService.class);
			HashMap<String, String> map = service.getKeyConvertMap();
			String pre = "组合"+map.get(portCodeList[i])+dataName;
			
			// The constant is on the left, so a null isClear takes the else branch instead of
			// throwing.
			if ("NO".equals(isClear)){
				try {
					
					ben_Record.init(portCodeList[i], dataName, null);
					ben_Record.BeginLog();
					log.write(execProcCode, ben_Record);
					ben_Record.appendDetailMes("组合代码：" + portCodeList[i]
							+ "，数据项代码：" + dataName);
					
					dao.insert(saveList);
					((RightManageDao)dao).copyUserPostData(portCode, portCodeList, dataCode, execProcCode,checkState);
					
					String end = "成功复制"+saveList.size()+"条数据，参照组合共"+saveList.size()+"条数据！";
					ben_Record.appendDetailMes(pre + end);
					ben_Record.EndLog_Success(end);
				} catch (Exception e) {
					failPorts.add(portCodeList[i]);
					logger.log("复制数据错误", e);
					ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
					ben_Record.EndLog_Fail("复制数据错误！");
				} finally {
					saveList.clear();
					ben_Record.setC_User_Code(userCode);
					log.write(execProcCode, ben_Record);
				}
				logger.debug("复制组合  " + portCodeList[i]);
			}
			else{
				
				// Here the log record is never initialised; it is begun only when the insert fails
				// and then ends with a warning rather than a failure.
				try {
					dao.insert(saveList);
				}catch (Exception e) {
					failPorts.add(portCodeList[i]);
					ben_Record.BeginLog();
					log.write(execProcCode, ben_Record);
					ben_Record.appendDetailMes(pre + "已有参数，不允许进行复制！");
					ben_Record.EndLog_Warn("复制数据失败！");
				}finally{
					saveList.clear();
					ben_Record.setC_User_Code(userCode);
					log.write(execProcCode, ben_Record);
				}
				
			}
		}
        logger.debug("权限设置复制结束");
        return failPorts;    
	}

}
