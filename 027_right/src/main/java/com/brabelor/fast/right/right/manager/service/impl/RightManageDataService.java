/*
 * Read-side rights service. The post and user lookups pass straight to a RightManageDataAdmin, and
 * the bound post-port lookups go to a RightManageDao; both are built over the "dbservice001" pool.
 * getBindPostsAndPorts has a second path when RightConstants.isFastRight is set. On that path it
 * fetches the user's data rights from IFASTDataAuthorityService and filters them against the ports
 * IFastPortService reports for the user's available product states. It then groups the remaining
 * rights by post. The generic data accessors return an empty pojo or null, and menuId is a plain
 * stored field.
 */
package com.brabelor.fast.right.right.manager.service.impl;

import com.brabelor.fast.right.right.manager.admin.RightManageDataAdmin;
import com.brabelor.fast.right.right.manager.dao.RightManageDao;
import com.brabelor.fast.right.right.manager.dao.RightManageSqlBuilder;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.systemmanager.support.productState.service.ISwitchProductStateService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.pojo.UserRight;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;
import com.brabelor.right.constants.RightConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: RightManageDataService</p>
 * <p>Description: 权限数据服务</p>
 */
public class RightManageDataService implements IRightManageDataService {

    /**
     * The logger is named after the runtime class, so subclasses log under their own name.
     */
    protected Logger logger = LogManager.getLogger(this.getClass());

    private RightManageDataAdmin dataAdmin = null;
    
    private RightManageDao rightManageDao = null;

    public RightManageDataService() {
        // Both helpers use the same named pool, each with its own RightManageSqlBuilder.
        this.dataAdmin = new RightManageDataAdmin(DbPoolFactory.getInstance().getPool("dbservice001"), new RightManageSqlBuilder());
        this.rightManageDao=new RightManageDao(DbPoolFactory.getInstance().getPool("dbservice001"), new RightManageSqlBuilder());
    }
	
	@Override
	public List<UserRight> getByPost(String postCode) throws Exception {
		return this.dataAdmin.getRightByPost(postCode);
	}

	@Override
	public List<UserRight> getByUser(String userCode) throws Exception {
		return this.dataAdmin.getRightByUser(userCode);
	}

	@Override
	public List<UserRight> getByUserAndPost(String userCode, String postCode)
			throws Exception {
		return this.dataAdmin.getRightByUserAndPost(userCode, postCode);
	}

	@Override
	public QueryRes getQueryResByPost(String postCode) throws Exception {
		return this.dataAdmin.getRightQueryResByPost(postCode);
	}

	@Override
	public QueryRes getQueryResByUser(String userCode) throws Exception {
		return this.dataAdmin.getRightQueryResByUser(userCode);
	}

	@Override
	public QueryRes getQueryResByUserAndPost(String userCode, String postCode)
			throws Exception {
		return this.dataAdmin.getRightQueryResByUserAndPost(userCode, postCode);
	}

	@Override
	public BasePojo getDataByCode(String dataCode) throws ServiceException {
		// Returns a new empty pojo whatever code is given, never null.
		return new BasePojo();
	}

	@Override
	public List<BasePojo> getDataList() throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brabelor.platform.support.dataservice.service.IRightManageDataService#getUserDataRight(java.lang.String, java.lang.String)
	 */
	@Override
	public List<String> getUserDataRight(String userCode, String postCodes)
			throws ServiceException {
		try {
			// Any exception from the admin is wrapped in ServiceException.
			return this.dataAdmin.getUserPostDataRightList(userCode, postCodes);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.brabelor.platform.support.dataservice.service.IRightManageDataService#getPortDataByUserAndPort(java.lang.String, java.lang.String)
	 */
	@Override
	public HashMap<String,String> getPortDataByUserAndPort(String userCode, String postCode)
			throws ServiceException {
		try {
			return this.dataAdmin.getPortDataByUserAndPort(userCode, postCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	public List<String> getUserDataRight(String userCode)
			throws ServiceException {
		try {
			// Performs the same lookup with null passed as the post codes.
			return this.dataAdmin.getUserPostDataRightList(userCode, null);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public Map<String, String> getBindPortAndPost(String userCode,
			String postCodes) {
		// Always uses the dao, whatever value isFastRight has.
		return rightManageDao.getBindPortAndPost(userCode,postCodes);
	}

	
	@Override
	public Map<String,Map<String,String>> getBindPostsAndPorts(String userCode,
			String postCodes) {
		//isFastRight :为true的时候使用fast提供的权限服务,为false的时候启用原有的服务 
		if(RightConstants.isFastRight){	
			IFASTDataAuthorityService faAuthorityService = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
			List<UserPostData> userPostDatas = null;
			try {
				// A failure here is logged and then passed on to the caller.
				userPostDatas = faAuthorityService.getUserDataRight(userCode, postCodes,"1");
			} catch (Exception e) {
				logger.log("getBindPostsAndPorts方法异常：", e);
				// The exception is rethrown unchecked because this method declares no checked
				// exceptions.
				throw new RuntimeException(e);
			}
			// Collects the data code of each right as a candidate port code; a null or empty
			// result leaves the list empty.
			List<String> portCodes = new ArrayList<String>();
			if(userPostDatas != null && userPostDatas.size() != 0){
				for (UserPostData userPostData : userPostDatas) {
					portCodes.add(userPostData.getC_DATA_CODE());
				}
			}
			
			//获取可用的产品实体
			List<String> productState = YssServiceFactory.getInstance().createService(ISwitchProductStateService.class).getProdState(userCode, postCodes);
			// portMap is built from the candidate codes and the product states just read. Only its
			// keys are used below, to decide which ports may appear in the result.
			IFastPortService portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
			
			//查询可用的投资组合
			HashMap<String, String> portMap = portDataService.queryPortMap(portCodes,productState);
			 
			// Groups the remaining rights by post as post to {port to port}. For example, rights
			// (P1,A), (P1,B) and (P2,C) with only A and C in portMap give {P1={A=A}, P2={C=C}}. A
			// post whose ports are all filtered out gets no entry, and repeated pairs collapse
			// because each inner key maps to itself.
			Map<String,Map<String,String>> postMap = new HashMap<String, Map<String,String>>();
			if(null != userPostDatas){				
				for (UserPostData userPostData : userPostDatas) {
					if(postMap.containsKey(userPostData.getC_POST_CODE())){
						if(portMap.containsKey(userPostData.getC_DATA_CODE())){							
							 postMap.get(userPostData.getC_POST_CODE()).put(userPostData.getC_DATA_CODE(), userPostData.getC_DATA_CODE());
						}
						
					} else {
						if(portMap.containsKey(userPostData.getC_DATA_CODE())){
							Map<String,String> postPortMap = new HashMap<String, String>();
							postPortMap.put(userPostData.getC_DATA_CODE(), userPostData.getC_DATA_CODE());
							postMap.put(userPostData.getC_POST_CODE(), postPortMap);
						}
					}
				}
			}
			return postMap;
		}
		// With the flag off, the dao answers directly.
		return rightManageDao.getBindPostsAndPorts(userCode,postCodes);
	}

	
	/**
	 * Starts as "" and is changed only by setMenuId.
	 */
	private String menuId = "";

	@Override
	public String getMenuId() {
		return menuId;
	}

	@Override
	public void setMenuId(String menuId) {
		this.menuId = menuId;
		
	}

}
