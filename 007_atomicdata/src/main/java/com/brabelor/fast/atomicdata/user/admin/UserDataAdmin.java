/*
 * Gives user-data callers one object that hands every query to a UserDao built from the pool and
 * SQL builder passed to the constructor. Most methods return the DAO result as is, while the
 * generic ones cast it to a BasePojo type the caller chooses. getTree and both getControlTree
 * variants share the DAO's tree queries. It also carries a concurrent map of authority filters
 * keyed by string, public so other code can read and fill it.
 */
package com.brabelor.fast.atomicdata.user.admin;

import com.brabelor.fast.atomicdata.user.dao.UserDao;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@SuppressWarnings("rawtypes")
public class UserDataAdmin extends BaseAdmin {

	/*
	 * 用户权限过滤MAP
	 */
	public ConcurrentMap<String , AuthOrgFilter> authOrgFilterMap = new ConcurrentHashMap<String , AuthOrgFilter>();
	
	/**
	 * Created once in the constructor and used by every query method; nothing reassigns it
	 * afterwards.
	 */
	private UserDao svcDao = null;

	public UserDataAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		this.svcDao = new UserDao(pool, sqlBuilder);
	}

	/***************************************************************************
	 * 查询所有的节点
	 ***************************************************************************/
	public <T extends BasePojo> List<T> getAllDataList() throws Exception {
		
		// The cast is unchecked: T is whatever the caller's target type says, so a wrong choice
		// fails with ClassCastException only when an element is read.
		return (List<T>) svcDao.getAllDataList();
	}
	
	/***************************************************************************
	 * 通过权限过滤条件查询权限内的节点
	 ***************************************************************************/
	public <T extends BasePojo> List<T> getDataListAuth(AuthOrgFilter authOrgFilter) throws Exception {

		// The filter goes to the DAO unchanged, so the authority limits are applied in the DAO's
		// query.
		return (List<T>) svcDao.getDataListAuth(authOrgFilter);
	}

	/****************************************************************************
	 * 通过职位代码查询用户
	 ****************************************************************************/
	public List<User> getUsersByPostCode(String postCode) {
		
		return svcDao.getUsersByPostCode(postCode);
	}

	/****************************************************************************
	 * 查询所有用户(接口形式)
	 ****************************************************************************/
	public List<IUser> getAllDataInterfaceList() throws Exception{
		
		return svcDao.getAllDataInterfaceList();
	}

	/****************************************************************************
	 * 查询多个节点
	 ****************************************************************************/
	public <T extends BasePojo> List<T> getDataListByKeys(String[] keys) throws Exception{
		
		// Uses the same unchecked cast as getAllDataList; the DAO decides which keys match.
		return (List<T>) svcDao.getDataListByKeys(keys);
	}

	/****************************************************************************
	 * 查询所有的数据Key和Name
	 ****************************************************************************/
	public HashMap<String, String> getKeyConvertMap() throws Exception {
		
		return svcDao.getKeyConvertMap();
	}

	/****************************************************************************
	 * 根据给定数组查询所有的数据Key和Name
	 * @param listKey 查询用户的id数组
	 ****************************************************************************/
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception{
		
		// Limits the key-to-name map to the given user ids; the no-argument overload returns it
		// for all.
		return svcDao.getKeyConvertMap(listKey);
	}

	/***************************************************************************
	 * 查询所有有效的用户
	 ***************************************************************************/
	public HashMap<String, String> getAllCheckedUserMap() throws Exception{
		
		return svcDao.getAllCheckedUserMap();
	}
	
	/***************************************************************************
	 * 根据用户代码查询用户
	 * @param userCode String
	 ***************************************************************************/
	public <T extends BasePojo> T getDataByCode(String userCode) throws Exception {
		
		// Unchecked cast of the DAO's user to T; a T that is not a supertype of the returned
		// object fails at the caller's assignment.
		return (T) svcDao.getDataByCode(userCode);
	}
	
	public User getDataInterfaceByCode(String userCode) throws Exception {
		// Same lookup as getDataByCode, but returned as User without a cast.
		return svcDao.getDataByCode(userCode);
	}

	/***************************************************************************
	 * 查询树
	 ***************************************************************************/
	public <T extends BasePojo> List<T> getTree() throws Exception {
		
		return (List<T>) svcDao.getTree();
	}
	
	/***************************************************************************
	 * 查询控制树
	 ***************************************************************************/
	public <T extends BasePojo> List<T> getControlTree() throws Exception {
		
		// Calls the same DAO tree query as getTree, so both return the same list.
		return (List<T>) svcDao.getTree();
	}
	
	/***************************************************************************
	 * 通过用户Id查询用户
	 ***************************************************************************/
	public <T extends BasePojo> T getUserById(String dataCode) throws Exception {
		
		return (T) svcDao.getUserById(dataCode);
	}

	/***************************************************************************
	 * 加载权限内所有启用的节点
	 ***************************************************************************/
	public <T extends BasePojo> List<T> getAllEnableDataList(AuthOrgFilter mFilter) throws Exception {
		
		// Forwards the filter to the DAO's enabled-data query and casts its list like the other
		// generic methods.
		return (List<T>) svcDao.getAllEnableDataList(mFilter);
	}

	/***************************************************************************
	 * 通过用户代码查询组织代码
	 ***************************************************************************/
	public String getOrgCodeByUserCode(String userCode){
		
		return svcDao.getOrgCodeByUserCode(userCode);
	}
	
	public <T extends BasePojo> List<T> getControlTree(AuthOrgFilter authOrgFilter) {
		
		// Unlike the no-argument getControlTree, this passes the filter to the DAO's filtered tree
		// query.
		return (List<T>) svcDao.getTree(authOrgFilter);
	}
	
	/***************************************************************************
	 * 通过权限组织代码查询用户
	 ***************************************************************************/
	public List<User> queryByAuth(String authOrgCode) {
		
		return svcDao.queryByAuth(authOrgCode);
	}

	@Override
	public Map<String, String> getUserName(List<String> userList) throws Exception {
		
		// Overrides the BaseAdmin method by handing the whole list of user codes to the DAO in one
		// call.
		return svcDao.getUserName(userList);
	}
	
	/**
	 * 根据用户Code获取关联的端口信息
	 * @param userCode 用户Code
	 * @return 端口信息
	 * @throws Exception
	 */
	public List<String> getUserRelaPort(String userCode) throws Exception {
		
		return svcDao.getUserRelaPort(userCode);
	}
	
	@Override
	public List<String> getRelaDAta(HashMap<String, Object> paraMap) throws Exception {
		
		// The parameter map is passed to the DAO without change.
		return svcDao.getRelaDAta(paraMap);
	}

}
