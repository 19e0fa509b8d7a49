/*
 * Reads and removes resource cache rows by virtual code, combining hand-written SQL from
 * ResourceMgrCacheSqlBuilder with deleteById, inherited from GeneralDao, and bean mapping through
 * ResultSetTools. Bulk deletion runs on a connection the caller supplies and leaves it open,
 * removing rows before the cached files on disk. The single lookup opens and releases its own
 * connection. Result columns are read by the names that ResourceMgrCacheColumnName.toString()
 * returns.
 */
package com.brabelor.fast.systemmanager.resource.mgr.cache.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.resource.mgr.pojo.ResourceCache;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ResourceMgrCacheDao extends GeneralDao {
	
	private ResourceMgrCacheSqlBuilder cacheSqlBuilder;

	/**
	 * 构造器
	 * @param dbPool
	 * @param builder
	 */
	public ResourceMgrCacheDao(DbPool dbPool, ResourceMgrCacheSqlBuilder builder) {
		super(dbPool, builder);
		// Kept as the concrete type so that getQueryCacheSql and getResourceCacheByVirtualCodeSql,
		// which carry no @Override and so are not part of SQLBuilder, can be called.
		this.cacheSqlBuilder = builder;
	}

	/**
	 * 根据虚拟代码删除数据(包括文件)
	 * @param virtualCodes
	 * @param conn
	 */
	public void deleteByVirtualCodes(List<String> virtualCodes,Connection conn) {
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = null;
		List<String> path = null;
		List<ResourceCache> caches =null;
		try {
			sql = cacheSqlBuilder.getQueryCacheSql();
			pst = conn.prepareStatement(sql);
			// All codes are bound as one array parameter, which the query unnests with table(?),
			// so the SQL text stays the same for any number of codes.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(virtualCodes.toArray(new String[0]), conn));
			rs = pst.executeQuery();
			caches = new ArrayList<>();
			path = new ArrayList<>();
			// Only the id and cache path are read from each row; the id is the only field set on
			// the ResourceCache handed to deleteById.
			while(rs.next()){
				ResourceCache cache = new ResourceCache();
				cache.setId(rs.getString(ResourceMgrCacheColumnName.id.toString()));
				caches.add(cache);
				//记录对应的文件路径
				path.add(rs.getString(ResourceMgrCacheColumnName.c_CACHE_PATH.toString()));
			}
			//删除数据
			if(!AssertUtil.isEmpty(caches)) {
				for (ResourceCache cache : caches) {
					deleteById(cache, conn);
				}
			}
			//删除路径对应的文件
			if(!AssertUtil.isEmpty(path)) {
				for (String absPath : path) {
					// Each stored path passes through pathManipulation before a File is built from
					// it; paths with no file on disk are skipped.
					absPath = PreventInjectionUtility.pathManipulation(absPath);
					File file = new File(absPath);
					if(file.exists()) {
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		}finally {
			// Only the result set and statement are closed here; the connection belongs to the
			// caller and stays open.
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
		}
		
	}

	/**
	 * 根据虚拟代码查询数据
	 * @param c_VIRTUAL_CODE
	 * @param type 文件后缀名
	 * @return
	 */
	public ResourceCache getResourceCacheByVirtualCode(String c_VIRTUAL_CODE,String type) {
		// Returns the first row for the code whose cache path ends with the given suffix, or
		// simply the first row when type is empty; null when no row matches.
		ResultSet rs=null;
		PreparedStatement pst=null;
		Connection conn=null;
		String sql="";
		ResourceCache res = null;
        try {
        	ResultSetTools tools = new ResultSetTools(dbNameResolver, sqlbuilder);
        	// Opens its own connection, released in finally, unlike deleteByVirtualCodes which
        	// borrows the caller's.
        	conn = loadNewConnection();
        	sql= cacheSqlBuilder.getResourceCacheByVirtualCodeSql();
        	pst = conn.prepareStatement(sql);
        	pst.setString(1, c_VIRTUAL_CODE);
        	rs = pst.executeQuery();
        	while(rs.next()) {
        		if(StringUtils.isEmpty(type)) {
        			// ResultToBean maps the current row onto a ResourceCache, and break keeps the
        			// first match.
        			res=(ResourceCache)tools.ResultToBean(rs, ResourceCache.class);
        			break;
        		}else {
					String path = rs.getString(ResourceMgrCacheColumnName.c_CACHE_PATH.toString());
        			// The suffix includes the dot: for path /cache/a.pdf, fileSuffix is ".pdf", so
        			// type must be ".pdf" or ".PDF" to match. Paths are expected to contain a dot;
        			// with none, lastIndexOf gives -1, substring throws, and the lookup ends in
        			// DataAccessException.
        			String fileSuffix = path.substring(path.lastIndexOf("."),path.length());
        			if(fileSuffix.equalsIgnoreCase(type)) {
            			res=(ResourceCache)tools.ResultToBean(rs, ResourceCache.class);
            			break;
        			}
        		}
        	}
        }catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
        return res;
	}
}
