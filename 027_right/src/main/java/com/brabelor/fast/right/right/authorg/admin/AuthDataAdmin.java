/*
 * Thin facade over authorization-organization data: the constructor builds one AuthOrgDao from the
 * given pool and SQL builder, and every public method hands its arguments straight to the matching
 * DAO method. List results come back as raw lists and are cast unchecked to the caller's element
 * type T, so a wrong T only fails when an element is used.
 */
package com.brabelor.fast.right.right.authorg.admin;

import com.brabelor.fast.right.right.authorg.dao.AuthOrgDao;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 鉴权数据接口
 */
public class AuthDataAdmin extends BaseAdmin {

	protected Logger logger = LogManager.getLogger(AuthDataAdmin.class);
	
	AuthOrgDao svcDao = null;
	
	/**
	 * The sqlBuilder must be an AuthOrgSqlBuilder, because the AuthOrgDao constructor casts it to
	 * that type.
	 */
	public AuthDataAdmin(DbPool pool, SQLBuilder sqlBuilder){
		svcDao = new AuthOrgDao(pool, sqlBuilder);
	}
	
	/**
	 * 按代码获取已审核的权限组织
	 * @param pojoCode 权限组织代码
	 */
	@SuppressWarnings("unchecked")
	public <T extends BasePojo> T getPojoByCode(String pojoCode) {
		// Returns null both when no checked organization has this code and when the lookup fails,
		// since the DAO logs errors and returns null.
		return (T) svcDao.getCheckedAuthOrgByCode(pojoCode);
	}

	/**
	 * 获取所有的数据列表
	 * @return
	 * @throws Exception
	 */
	public <T extends BasePojo> List<T> getAllDataList() throws Exception{
		// The raw List cast drops the AuthOrg element type, so callers choosing a T other than a
		// supertype of AuthOrg get a ClassCastException on element access.
		return (List) svcDao.getAllDataList();
	}
	
	/**
	 * 查询权限组织树
	 * @param filter
	 * @return
	 * @throws Exception
	 */
	public <T extends BasePojo> List<T> getAuthOrgTree(AuthOrgFilter filter) throws Exception{
		return (List) svcDao.getAuthOrgTree(filter);
	}

	/**
	 * 查询完整的权限组织树
	 * @return
	 * @throws Exception
	 */
	public <T extends BasePojo> List<T> getAllAuthOrgTree() throws Exception{
		return (List) svcDao.getAllAuthOrgTree();
	}
	
	/**
	 * 查询用户授权机构树下的组织机构
	 * @param funCode				功能代码
	 * @param authOrgCode			组织机构代码
	 * @return
	 * @throws Exception
	 */
	public <T extends BasePojo> List<T> getAuthOrgTree(String funCode,String authOrgCode) throws Exception{
		return (List) svcDao.getAuthOrgTree(funCode,authOrgCode);
	}

	/**
	 * 查询权限组织及机构树
	 * @param filter
	 * @return
	 * @throws Exception
	 */
	public <T extends BasePojo> List<T> getAuthOrgAndCorpOrgTree(AuthOrgFilter filter) throws Exception{
		return (List) svcDao.getAuthOrgAndCorpOrgTree(filter);
	}

    /**
     * 获取权限组织代码与名称的对应关系
     */
    public HashMap<String,String> getKeyConvertMap(List<String> listKey) throws Exception{
        return svcDao.getKeyConvertMap(listKey);
    }

}
