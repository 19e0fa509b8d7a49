/*
 * Assembles a user's authority from three tables held in instance fields. Each public query first
 * replaces all three with empty tables, then has AuthorityDao fill the function operations, then
 * the role functions for the posts, then the user's allowed operations. The last step needs this
 * order because it reads the first two tables. getUserPostRight flattens the results into two
 * strings on a UserAuthority, while getUserRights returns the tables themselves in a map.
 */
package com.brabelor.fast.right.right.authority.service.impl;

import com.brabelor.fast.right.right.authority.dao.AuthorityDao;
import com.brabelor.fast.right.support.right.authority.pojo.UserAuthority;
import com.brabelor.fast.right.support.right.authority.service.IAuthorityService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AuthorityService extends ServiceBus<AuthorityService> implements
		IAuthorityService {

	// 存放岗位对人员的功能操作权限
	private Hashtable<String, List<String>> userOperRightTable;

	// 存放系统功能与对应的操作
	private Hashtable<String, List<String>> funRightTable;

	// 存放角色与功能的关系
	private Hashtable<String, List<String>> roleFunRightTable;

	public AuthorityService() throws Exception {

		// A null SQLBuilder is passed, and the dao keeps its own AuthoritySqlBuilder for its
		// queries.
		this.dao = new AuthorityDao(DbPoolFactory.getInstance().getPool(), null);

	}

	/** 根据岗位取出所有的功能，及其权限
	 * @param postCodes
	 * @return
	 */
	public UserAuthority getUserPostRight(String postCodes, String userCode) throws Exception{

		UserAuthority userAuth = new UserAuthority();

		try{
			this.userOperRightTable = new Hashtable<String, List<String>>();
			this.funRightTable = new Hashtable<String, List<String>>();
			this.roleFunRightTable = new Hashtable<String, List<String>>();

			getUserFunRightTable();

			getRoleFunTable(postCodes);

			getUserFunOperTable(postCodes, userCode);

			getRetOperRightStr(userAuth);

			return userAuth;
		}catch(Exception ex){
			// A YssRuntimeException is rethrown as it is, through a cast to ServiceException. Any
			// other exception is wrapped in a new ServiceException.
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}else{
				throw new ServiceException(ex);
			}
		}
	};

	@OperLog(Ignore=true)
	public Map<String, Hashtable<String, List<String>>> getUserRights(String postCodes, String userCode){

		Map<String, Hashtable<String, List<String>>> rightMap = new HashMap<String, Hashtable<String,List<String>>>();
		try{
			this.userOperRightTable = new Hashtable<String, List<String>>();
			this.funRightTable = new Hashtable<String, List<String>>();
			this.roleFunRightTable = new Hashtable<String, List<String>>();

			getUserFunRightTable();

			getRoleFunTable(postCodes);

			getUserFunOperTable(postCodes, userCode);

			// The map holds the live field tables under the keys "function" and "operation". The
			// next call on this service replaces the fields with new tables rather than clearing
			// these.
			rightMap.put("function", funRightTable);
			rightMap.put("operation", userOperRightTable);

			return rightMap;
		}catch(Exception ex){
			logger.log(ex.getMessage(), ex);
			if(ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			throw new ServiceException(ex);
		}
	}

	private void getUserFunRightTable() {

		((AuthorityDao)this.dao).setFunRightTable(this.funRightTable);
	}

	private void getRoleFunTable(String postCodes) {

		((AuthorityDao)this.dao).setRoleFunTable(roleFunRightTable, postCodes);
	}

	private void getUserFunOperTable(String postCodes, String userCode) throws Exception {

		((AuthorityDao)this.dao).setUserFunOperTable(userOperRightTable, funRightTable, roleFunRightTable, postCodes, userCode);
	}

	/**
	 * Writes each table as one string. Each function code is followed by a tab, then each
	 * operation code with a trailing bar, then two form feeds, so F1 -> [ADD, DEL] gives F1, a
	 * tab, ADD|DEL| and two form feeds. Entries follow Hashtable key order, so their order is not
	 * fixed.
	 */
	private void getRetOperRightStr(UserAuthority userAuth) throws Exception {

		StringBuffer buf = new StringBuffer();
		StringBuffer funRightBuf = new StringBuffer();

		try {

			Iterator<String> itr = this.userOperRightTable.keySet().iterator();
			while (itr.hasNext()) {
				String funCode = itr.next();
				List<String> operList = this.userOperRightTable.get(funCode);
				buf.append(funCode).append("\t");
				for (String operCode : operList) {
					buf.append(operCode).append("|");
				}
				buf.append("\f\f");
			}

			Iterator<String> itf = this.funRightTable.keySet().iterator();
			while (itf.hasNext()) {
				String funCode = itf.next();
				List<String> funRightList = this.funRightTable.get(funCode);
				funRightBuf.append(funCode).append("\t");
				for (String operCode : funRightList) {
					funRightBuf.append(operCode).append("|");
				}
				funRightBuf.append("\f\f");
			}

			// funRightStr holds the operations of every function, and userOperRightStr holds only
			// those granted to the user.
			userAuth.setFunRightStr(funRightBuf.toString());
			userAuth.setUserOperRightStr(buf.toString());

			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(funRightBuf);
		} catch (Exception e) {
			// Any failure is wrapped in a checked Exception, which getUserPostRight then wraps
			// again as a ServiceException.
			throw new Exception(e);
		}
	}

	@OperLog(Ignore=true)
	public List<Post> getPostByUser(String userCode) {
		return ((AuthorityDao)this.dao).getPostByUser(userCode);
	}

}
