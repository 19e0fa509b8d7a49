/*
 * Reads and updates rows of T_S_RESOURCE, a tree of directories and files in which each row's
 * C_VIRTUAL_CODE_P holds its parent's C_VIRTUAL_CODE. It uses Oracle hierarchical queries (start
 * with / connect by prior) for whole branches and plain lookups for single rows. Most methods open
 * a pooled connection with loadNewConnection and close what they opened in finally, while
 * getAllParentAndSelf and the two-argument getVirtualPath can run on a caller's connection. Rows
 * become ResourceMgr objects through ResultSetTools. A node's virtual path is built by walking up
 * to the root and joining names, and updateAllChildren uses that path before running a
 * builder-supplied update.
 */
package com.brabelor.fast.systemmanager.resource.mgr.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceMgrDao extends GeneralDao {

    /**
     * The same builder handed to the superclass, kept under its concrete type so the
     * resource-specific SQL getters can be called.
     */
    private ResourceMgrSqlBuilder resMgrSqlBuilder;

	public ResourceMgrDao(DbPool pool,SQLBuilder sqlBuilder) {
	    super(pool,sqlBuilder);
        // The cast throws ClassCastException at construction if any other SQLBuilder subtype is
        // passed in.
        this.resMgrSqlBuilder = (ResourceMgrSqlBuilder) sqlBuilder;
	}

	/**
	 * Returns every DIR row reachable from the top-level rows, whose parent code is the literal
	 * 'root'. Rows not linked into that tree are not returned.
	 */
	public List<BasePojo> getAllResourceDir() {
		// The inner query walks downward from the roots. The outer filter keeps only directories
		// and orders them by name, since C_TYPE is then constant.
		String sql = " select * from ("
				+ "SELECT b.*  FROM T_S_RESOURCE b start with b.c_virtual_code_p = 'root' connect by prior b.c_virtual_code = b.c_virtual_code_p) a WHERE A.C_TYPE = 'DIR' ORDER BY A.C_TYPE, A.C_NAME ";

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<BasePojo> result = new ArrayList<BasePojo>();
		try {
            ResourceMgr mgr = new ResourceMgr();
            // Property descriptors are looked up once and reused for every row, rather than being
            // resolved again per bean.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(mgr);
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
                // A fresh mapper is built for each row. It depends only on the resolver and
                // builder inherited from GeneralDao.
                ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
                result.add((ResourceMgr) tools.ResultToBean(rs,ResourceMgr.class, props));
            }
		} catch (Exception ex) {
			// Any failure, SQL or mapping, is wrapped in the unchecked DataAccessException with
			// the cause kept, so callers need no throws clause.
			throw new DataAccessException("获取所有资源管理器数据出错,"
					+ ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * A node counts as a leaf when no row names it as parent. An unknown code therefore also
	 * yields true, because the count is 0.
	 */
	public boolean isLeaf(String virtualCode) {
		// Locking on the class object serialises this check and getMaxOrder across all instances
		// in this JVM only. It has no effect on other processes that use the same table.
		synchronized (ResourceMgrDao.class) {
			boolean isLeaf = false;
			String sql = " SELECT COUNT(1) C FROM t_s_resource A WHERE A.C_VIRTUAL_CODE_P = ? ";

			Connection conn = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				conn = loadNewConnection();
				ps = conn.prepareStatement(sql);
				ps.setString(1, virtualCode);
				rs = ps.executeQuery();
				if (rs.next()) {
					// COUNT always returns exactly one row, so the else path that keeps false is
					// reached only if the driver returns nothing.
					isLeaf = rs.getInt("c") == 0;
				}
			} catch (Exception ex) {
				throw new DataAccessException("资源管理查询是否是叶子节点出错,"
						+ ex.getMessage(), ex);
			} finally {
				this.closeResultSetFinal(rs);
				this.closeStatementFinal(ps);
				DbFun.releaseConnection(conn);
			}
			return isLeaf;
		}
	}

	/**
	 * Gives the next sibling order number under the given parent: the current maximum plus one.
	 */
	public int getMaxOrder(String virtual_code_p) {
		synchronized (ResourceMgrDao.class) {
			int maxOrder = 0;
			// With no children, MAX yields SQL NULL and NULL + 1 stays NULL.
			String sql = " SELECT MAX(A.N_ORDER) + 1 C FROM t_s_resource A WHERE A.C_VIRTUAL_CODE_P = ? ";

			Connection conn = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				conn = loadNewConnection();
				ps = conn.prepareStatement(sql);
				ps.setString(1, virtual_code_p);
				rs = ps.executeQuery();
				if (rs.next()) {
					// getInt maps SQL NULL to 0, so a parent with no children yields 0, while
					// children ordered 1..4 yield 5.
					maxOrder = rs.getInt("c");
				}
			} catch (Exception ex) {
				throw new DataAccessException("资源管理查询排序号出错,"
						+ ex.getMessage(), ex);
			} finally {
				this.closeResultSetFinal(rs);
				this.closeStatementFinal(ps);
				DbFun.releaseConnection(conn);
			}
			return maxOrder;
		}
	}

	/**
	 * Returns the node itself first and then all of its descendants in depth-first hierarchical
	 * order. An unknown code gives an empty list.
	 */
	public List<ResourceMgr> getAllChildAndSelf(String virtualCode) {
		List<ResourceMgr> result = new ArrayList<ResourceMgr>();

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// The prior side is the child link, so each step goes from a row to the rows whose
			// parent code equals its code.
			String sql = " select * from t_s_resource a start with a.C_VIRTUAL_CODE = ? connect by prior a.C_VIRTUAL_CODE = a.C_VIRTUAL_CODE_P ";
			ps = conn.prepareStatement(sql);
			ps.setString(1, virtualCode);
			rs = ps.executeQuery();
			while (rs.next()) {
                ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
                result.add((ResourceMgr) tools.ResultToBean(rs,ResourceMgr.class));
			}
		} catch (Exception ex) {
			throw new DataAccessException("资源管理器查询相关孩子节点时出错,"
					+ ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * Walks upward. The first element is the node itself, followed by its parent and so on up to
	 * the topmost ancestor. Exceptions are not wrapped here, so callers decide how to report them.
	 */
	public List<ResourceMgr> getAllParentAndSelf(String virtualCode, Connection conn) throws Exception {
		String sql = " select * from t_s_resource a start with a.C_VIRTUAL_CODE = ? connect by prior a.C_VIRTUAL_CODE_P = a.C_VIRTUAL_CODE ";
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<ResourceMgr> result = new ArrayList<ResourceMgr>();
        ResourceMgr mgr = new ResourceMgr();
        PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(mgr);
		// With a null connection the method opens one and must release it. A caller-supplied
		// connection is left open so that it can be reused, for example within a transaction.
		boolean ownConn = conn == null;
		if (conn == null) {
			conn = loadNewConnection();
		}
		try {
			ps = conn.prepareStatement(sql);
			ps.setString(1, virtualCode);
			rs = ps.executeQuery();
			while (rs.next()) {
	            ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
	            result.add((ResourceMgr) tools.ResultToBean(rs,ResourceMgr.class, props));
	        }
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			// Only a connection opened in this call is released, so the borrowed case stays usable
			// for the caller.
			if (ownConn) {
				this.releaseConnection(conn);
			}
		}
		return result;
	}

	/**
	 * Convenience form that owns the connection and turns any checked failure into
	 * DataAccessException.
	 */
	public String getVirtualPath(String virtualCode) {
		Connection conn = null;
		try {
			conn = loadNewConnection();
			return getVirtualPath(virtualCode, conn);
		} catch (Exception ex) {
			throw new DataAccessException("资源管理查询虚拟路径出错,"
					+ ex.getMessage(), ex);
		} finally {
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Builds a slash-delimited path from the ancestor chain. A code with no row returns "/" rather
	 * than failing.
	 */
	public String getVirtualPath(String virtualCode, Connection conn) throws Exception {
		List<ResourceMgr> parents = getAllParentAndSelf(virtualCode, conn);
		//若未查询到虚拟代码对应的数据，则直接返回根目录
		if(parents != null && 0 == parents.size()){
            return  "/";
        }
		String result = "";
		// The ancestor query returns leaf-first, so the list is reversed to concatenate from the
		// topmost ancestor down.
		Collections.reverse(parents);
		for (ResourceMgr parent : parents) {
            // Names already starting with "/" are appended as they are, so a root stored as "/a"
            // does not produce "//a".
            if (parent.getC_NAME().startsWith("/")) {
                result += parent.getC_NAME();

            } else {
                result += "/" + parent.getC_NAME();
            }
        }
        // Example: the query yields c, b and "/a". After reversal the joined result is "/a" + "/b"
        // + "/c", and this line gives "/a/b/c/".
        return result + "/";
	}

	/**
	 * Recomputes newOne's virtual path from its parent's stored path and writes newOne's path back
	 * into that object, so the caller sees the change. It then runs the builder's update with old
	 * and new code and path.
	 */
	public void updateAllChildren(ResourceMgr oldOne, ResourceMgr newOne) throws Exception {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		String sql = "";

        /** 不直接使用传进来的newOne中的虚拟路径，而是根据上级虚拟代码从DB中重新取路径 */
        String virtualPath = getVirtualPath(newOne.getC_VIRTUAL_CODE_P());
        // The path is taken from the database through the parent code, not from newOne. The guard
        // makes sure a separator precedes the name appended below.
        if (!virtualPath.endsWith("/")) {
            virtualPath += "/";
        }
        // 判断是文件夹还是文件将newOne的虚拟路径进行修改
        if ("DIR".equalsIgnoreCase(newOne.getC_TYPE())) {
            // A directory's own path includes its name. For example, parent path "/a/b/" and name
            // "x" give "/a/b/x/", while a file keeps "/a/b/".
            newOne.setC_VIRTUAL_PATH(virtualPath + newOne.getC_NAME() + "/");
        } else {
            newOne.setC_VIRTUAL_PATH(virtualPath);
        }

        try {
            conn = this.loadNewConnection();
            // The seven bindings below must match the placeholder order of the builder's
            // statement: old code, new code, old path, new path, timestamp, modifier, old code
            // again.
            sql = resMgrSqlBuilder.getUpdateAllChildrenSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, oldOne.getC_VIRTUAL_CODE());
            pst.setString(2, newOne.getC_VIRTUAL_CODE());
            pst.setString(3, oldOne.getC_VIRTUAL_PATH());
            pst.setString(4, newOne.getC_VIRTUAL_PATH());
            // The modification time is written as text in the pattern yyyyMMdd HH:mm:ss.
            pst.setString(5, DateUtil.getNow("yyyyMMdd HH:mm:ss"));
            pst.setString(6, newOne.getModifier());
            pst.setString(7, oldOne.getC_VIRTUAL_CODE());
            rs = pst.executeQuery();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
	}
	/**
	 * 查询已经存在的资源管理器目录+虚拟代码
     */
    public HashMap<String, String> getExistPathIndex(String uploadPath) throws Exception{

        HashMap<String,String> existPath = new HashMap<String,String>();
        // Null or empty input returns an empty map without touching the database.
        if(StringUtil.IsNullOrEmpty(uploadPath)){
            return existPath;
        }
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = resMgrSqlBuilder.getExistPathIndexSql();
            pst = conn.prepareStatement(sql);
            // The argument is normalised to a leading and trailing slash before binding. For
            // example, "a/b" becomes "/a/b/", which matches the form getVirtualPath produces.
            if (!uploadPath.startsWith("/")) {
                uploadPath = "/" + uploadPath;
            }
            if (!uploadPath.endsWith("/")) {
                uploadPath = uploadPath + "/";
            }
            pst.setString(1, uploadPath);
            rs = pst.executeQuery();
            while (rs.next()) {
                // The map uses two fixed keys, so each row overwrites the previous one and only
                // the last row's code and path remain. The stored path is normalised the same way
                // as the argument.
                existPath.put("C_VIRTUAL_CODE",rs.getString("C_VIRTUAL_CODE"));
                String virtualPath = rs.getString("C_VIRTUAL_PATH");
                if(!virtualPath.startsWith("/")){
                    virtualPath = "/" + virtualPath;
                }
                if (!virtualPath.endsWith("/")) {
                    virtualPath = virtualPath + "/";
                }
                existPath.put("C_VIRTUAL_PATH", virtualPath);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return existPath;
    }

    /**
     * 根据资源虚拟代码查询资源
     */
	public ResourceMgr getResourceMgrByCode(String virtualCode) {
		// Stays null when no row has this code. Only the first row is mapped.
		ResourceMgr resourceMgr = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = " select * from t_s_resource a where a.C_VIRTUAL_CODE = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, virtualCode);
			rs = ps.executeQuery();
			if (rs.next()) {
                ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
                resourceMgr = (ResourceMgr) tools.ResultToBean(rs,ResourceMgr.class);
			}
		} catch (Exception ex) {
			throw new DataAccessException("根据资源虚拟代码查询资源出错,"
					+ ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
		return 	resourceMgr;
	}

	/**
	 * 根据资源虚拟代码集合查询资源
	 */
	public List<ResourceMgr>  getResourceMgrByCodes(List<String> virtualCodes) {
		List<ResourceMgr> listMgr = new ArrayList<ResourceMgr>();
		// Null or empty input returns an empty list early, with no connection opened.
		if(virtualCodes == null || virtualCodes.size() == 0){
			return listMgr;
		}
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The codes are joined with commas and converted into a single SQL array bound to one
			// placeholder. This keeps the statement text fixed however many codes there are.
			String virtualCodeStr = StringUtil.join(virtualCodes, ",");
			conn = loadNewConnection();
			// table(?) expands the bound collection into rows, so the IN list takes its values
			// from the array parameter.
			String sql = " select * from t_s_resource a where a.C_VIRTUAL_CODE in (select * from table(?))";
			ps = conn.prepareStatement(sql);
			ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(virtualCodeStr, conn));
			rs = ps.executeQuery();
			while (rs.next()) {
				ResultSetTools tools = new ResultSetTools(dbNameResolver, sqlbuilder);
				ResourceMgr resourceMgr = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
				listMgr.add(resourceMgr);
			}
		} catch (Exception ex) {
			throw new DataAccessException("根据资源虚拟代码查询资源出错,"
					+ ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
		return 	listMgr;
	}

    /**
     * Looks up one resource by directory path and file name through the builder's statement. The
     * parameters are bound in that order.
     */
    public ResourceMgr getResourceByVirtualPath(String virtualPath,String fileName) throws Exception{

        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        ResourceMgr res = null;
        try {
            ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
            conn = this.loadNewConnection();
            sql = resMgrSqlBuilder.getResourceByVirtualPathSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, virtualPath);
            pst.setString(2, fileName);
            rs = pst.executeQuery();

            // Every row is mapped, but each overwrites res, so the last row wins. No rows leaves
            // null.
            while (rs.next()) {
                res = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return res;
    }

	/**
	 * 查询文件或文件夹是否存在
	 * @param virtualCode 父目录虚拟代码
	 * @param fileName 文件夹或文件
	 */
	public ResourceMgr getExistResource(String virtualCode,String fileName){
		// Matches by parent code and exact name, which tells whether a file or folder of that name
		// already exists in the directory. Only the first match is returned, or null.
		ResourceMgr resourceMgr = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = " select * from t_s_resource a where a.C_VIRTUAL_CODE_P = ? and a.c_name = ? ";
			ps = conn.prepareStatement(sql);
			ps.setString(1, virtualCode);
			ps.setString(2, fileName);
			rs = ps.executeQuery();
			if (rs.next()) {
                ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
                resourceMgr = (ResourceMgr) tools.ResultToBean(rs,ResourceMgr.class);
            }
		} catch (Exception ex) {
			throw new DataAccessException("查询文件是否存在出错,"
					+ ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
		return resourceMgr;
	}

    /**
     * 更新表C_GRIDFS_OBJECT_ID字段
     * @param virtualCode 虚拟代码
     * @param objectId GRIDFS返回的ID
     */
	public void updateGridFSObjectId(String virtualCode,String objectId) throws Exception{
		// Stores the object id that a GridFS upload returned against the resource's code. A code
		// with no row updates nothing and raises no error.
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = loadNewConnection();
			String sql = "update T_S_RESOURCE A set A.C_GRIDFS_OBJECT_ID = ? where A.C_VIRTUAL_CODE = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, objectId);
			ps.setString(2, virtualCode);
			ps.executeUpdate();
		} catch (Exception ex) {
            // On failure the connection's transaction is ended through DbFun before the original
            // exception is rethrown unchanged.
            DbFun.endTransFinal(conn, true);
			throw ex;
		} finally {
			this.closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
	}

    /**
     * Returns an empty string, not null, when no directory matches. If several rows match, the
     * last one's code is kept.
     */
    public String getDirVirtualCodeByPath(String virtualPath) throws Exception{
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        String virtualCode = "";
        try {
            conn = this.loadNewConnection();
            sql = resMgrSqlBuilder.getDirVirtualCodeByPath();
            pst = conn.prepareStatement(sql);
            pst.setString(1, virtualPath);
            rs = pst.executeQuery();
            while (rs.next()) {
                virtualCode = rs.getString("c_virtual_code");
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return virtualCode;
    }

    /**
     * Returns every resource that the builder's function-code query yields, in the order the query
     * returns them.
     */
    public List<ResourceMgr> getResourceByFunCode(String funCode) throws Exception{
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<ResourceMgr> list = new ArrayList<ResourceMgr>();
        try {
            ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
            conn = this.loadNewConnection();
            sql = resMgrSqlBuilder.getResourceByFunCodeSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, funCode);
            rs = pst.executeQuery();

            while (rs.next()) {
                ResourceMgr res = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
                list.add(res);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return list;
    }

    public Map<String, String> getVirPathMaps() throws Exception{
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        Map<String, String> resMap = new HashMap<String, String>();
        try {
            conn = this.loadNewConnection();
            // Loads every directory's code and path into a map keyed by code, for lookups that
            // avoid repeated queries.
            sql ="select b.c_virtual_code,b.c_virtual_path from T_S_RESOURCE b where b.c_type = 'DIR'";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            // A later row with the same code replaces the earlier entry.
            while (rs.next()) {
                resMap.put(rs.getString("c_virtual_code"), rs.getString("c_virtual_path"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return resMap;
    }

    /**
     * Exact string match on the stored path, with no slash normalisation, so callers must pass the
     * stored form such as "/a/b/".
     */
    public List<ResourceMgr> queryByPath(String path) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<ResourceMgr> list = new ArrayList<ResourceMgr>();
        try {
            ResultSetTools tools = new ResultSetTools(dbNameResolver,sqlbuilder);
            conn = this.loadNewConnection();
            sql ="select * from T_S_RESOURCE a where a.C_VIRTUAL_PATH = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, path);
            rs = pst.executeQuery();

            while (rs.next()) {
                ResourceMgr res = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
                list.add(res);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return list;
    }

	/**
	 * 根据上级虚拟代码查询资源
	 */
	public ResourceMgr getResourceMgrByCodeParent(String virtual_code_p) {
		// Returns just one child of the given parent: the first row the database yields, which is
		// not fixed because there is no ORDER BY. Returns null for a parent with no children.
		ResourceMgr resourceMgr = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = " select * from t_s_resource a where a.C_VIRTUAL_CODE_P = ?";
			ps = conn.prepareStatement(sql);
			ps.setString(1, virtual_code_p);
			rs = ps.executeQuery();
			if (rs.next()) {
				ResultSetTools tools = new ResultSetTools(dbNameResolver, sqlbuilder);
				resourceMgr = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
			}
		} catch (Exception ex) {
			throw new DataAccessException("根据资源虚拟代码查询资源出错,"
					+ ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
		return 	resourceMgr;
	}

    /**
     * Only direct children that are directories. Files and deeper descendants are excluded, unlike
     * getAllChildAndSelf.
     */
    public List<ResourceMgr> getChildResource(String virCode) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<ResourceMgr> list = new ArrayList<ResourceMgr>();
        try {
            ResultSetTools tools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = this.loadNewConnection();
            // The type filter is the literal 'DIR', the same value getAllResourceDir and
            // getVirPathMaps test.
            sql = "select * from T_S_RESOURCE a where a.C_VIRTUAL_CODE_P = ? and a.C_TYPE = 'DIR'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, virCode);
            rs = pst.executeQuery();

            while (rs.next()) {
                ResourceMgr res = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
                list.add(res);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Reverse lookup from a stored GridFS object id to its resource. It returns the first match,
     * or null when none exists.
     */
    public ResourceMgr getResourceByObjectId(String objectId) throws DataAccessException{

        ResourceMgr resourceMgr = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = " select * from t_s_resource a where a.C_GRIDFS_OBJECT_ID = ?";
            ps = conn.prepareStatement(sql);
            ps.setString(1, objectId);
            rs = ps.executeQuery();
            if (rs.next()) {
                ResultSetTools tools = new ResultSetTools(dbNameResolver, sqlbuilder);
                resourceMgr = (ResourceMgr) tools.ResultToBean(rs, ResourceMgr.class);
            }
        } catch (Exception ex) {
            // Failures are wrapped with the cause kept, matching the declared DataAccessException.
            throw new DataAccessException("查询出错：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return 	resourceMgr;
    }
}
