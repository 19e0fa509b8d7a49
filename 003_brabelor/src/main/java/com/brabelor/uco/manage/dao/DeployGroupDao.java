/*
 * Reads and writes deployment group rows in T_S_DEPLOY_GROUP over plain JDBC. Groups form a tree
 * through the parent code column C_GROUP_CODE_P and are ordered among siblings by n_order. The
 * constructor casts the injected SQLBuilder to DeployGroupSqlBuilder, which supplies SQL for the
 * list, tree, lookup, rename and delete methods; the count, order-number and neighbour queries
 * keep their SQL inline. Every method opens its own connection, binds parameters by position and
 * wraps any failure in DataAccessException with the cause attached. Each closes the statement and
 * connection it opened in finally.
 */
package com.brabelor.uco.manage.dao;

import com.brabelor.deploy.pojo.DeployGroup;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class DeployGroupDao extends GeneralDao {

    /**
     * Typed reference to the same builder the superclass holds, set once in the constructor.
     */
    private DeployGroupSqlBuilder deployGroupSqlBuilder ;
    public DeployGroupDao(DbPool dbPool, SQLBuilder sqlbuilder) {
        super(dbPool, sqlbuilder);
        // A builder of any other type fails here with ClassCastException, because the query
        // methods below need DeployGroupSqlBuilder's extra SQL methods.
        deployGroupSqlBuilder = (DeployGroupSqlBuilder)sqlbuilder;
    }

    /**
     * 查询指定类型的分组总数
     * @param type 分组类型
     * @return 分组数量
     */
    public int checkCount(String type) {
        // count(*) always returns exactly one row, so the loop reads it once; the cnt alias lets
        // getInt look the value up by name.
        String sql = " select count(*) cnt from T_S_DEPLOY_GROUP where C_TYPE = ?  ";
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int result = 0;
        try {
            con = loadNewConnection();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, type);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                result = rs.getInt("cnt");
            }
            return result;
        } catch (Exception ex) {
            throw new DataAccessException("查询部署自定义分组总数出错,"
                    + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            DbFun.releaseConnection(con);
        }
    }

    public int getMaxOrderNo(String groupCode){
        // nvl turns the null max of a parent with no children into 0; for children ordered 1, 2
        // and 5 the result is 5.
        String sql = "select nvl(max(n_order),0) from t_s_deploy_group a where a.c_group_code_p = ? ";
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int result = 0;
        try {
            con = loadNewConnection();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, groupCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                result = rs.getInt(1);
            }
            return result;
        } catch (Exception ex) {
            throw new DataAccessException("查询最大的排序号出错，" + ex.getMessage(),ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            DbFun.releaseConnection(con);
        }
    }
    
    public int getMinOrderNo(String groupCode){
        // Likewise returns 0 when the parent has no children, so a real minimum of 0 cannot be
        // told apart from an empty parent; children ordered 3, 4 and 7 give 3.
        String sql = "select nvl(min(n_order),0) from t_s_deploy_group a where a.c_group_code_p = ? ";
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int result = 0;
        try {
            con = loadNewConnection();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, groupCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                result = rs.getInt(1);
            }
            return result;
        } catch (Exception ex) {
            throw new DataAccessException("查询最小排序号出错," + ex.getMessage(),ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            DbFun.releaseConnection(con);
        }
    }

    public DeployGroup getPreGroup(String groupCode,String currentCode){
        // Picks siblings under the given parent whose n_order is below the current group's, sorts
        // them descending, and rownum = 1 outside the sorted subquery keeps the nearest one. For
        // siblings at 1, 3 and 6 with the current group at 6, the one at 3 is returned. If
        // currentCode matches no row, the comparison is against null and nothing is returned.
        String sql = " select * from (select * from t_s_deploy_group a where a.c_group_code_p = ? and a.n_order < "+
                " ( select n_order from t_s_deploy_group na where na.c_group_code = ? ) "+
                " order by n_order desc) "+
                " where rownum = 1";
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools resultSetTools = null;
        try {
            con = loadNewConnection();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, groupCode);
            pstmt.setString(2, currentCode);
            rs = pstmt.executeQuery();
            resultSetTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            // No row means the current group is already first among its siblings, and the caller
            // gets null.
            if(rs.next()){
                return (DeployGroup)resultSetTools.ResultToBean(rs,DeployGroup.class);
            }else return null;
        } catch (Exception ex) {
            throw new DataAccessException("查询同父节点的上一个组出错,"+ ex.getMessage(),ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            DbFun.releaseConnection(con);
        }

    }

    public DeployGroup getNextGroup(String groupCode,String currentCode){
        // Mirror of getPreGroup: siblings with a larger n_order are sorted ascending and the first
        // is kept. For siblings at 1, 3 and 6 with the current group at 3, the one at 6 is
        // returned.
        String sql = " select * from (select * from t_s_deploy_group a where a.c_group_code_p = ? and a.n_order > "+
                " ( select n_order from t_s_deploy_group na where na.c_group_code = ? ) "+
                " order by n_order asc) "+
                " where rownum = 1";
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools resultSetTools = null;
        try {
            con = loadNewConnection();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, groupCode);
            pstmt.setString(2, currentCode);
            rs = pstmt.executeQuery();
            resultSetTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            // Returns null when the current group is already last among its siblings.
            if(rs.next()){
                return (DeployGroup)resultSetTools.ResultToBean(rs,DeployGroup.class);
            }else return null;
        } catch (Exception ex) {
            throw new DataAccessException("查询同父节点的下一个组出错,"+ ex.getMessage(),ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            DbFun.releaseConnection(con);
        }

    }


    /**
     * 根据类型查询分组下的所有数据
     * @param typeCode 分组类型代码
     * @return List<DeployGroup>
     */
    public List<DeployGroup> queryDeployGroupListByType(String typeCode) {
        // Rows come back in n_order order; when no group has the type the result is an empty list,
        // not null.
        List<DeployGroup> pojoList = new ArrayList<DeployGroup>();
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools resultSetTools = null;
        try {
            con = loadNewConnection();
            sql = deployGroupSqlBuilder.queryDeployGroupListByTypeSql();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, typeCode);
            rs = pstmt.executeQuery();
            // Maps each row's columns onto DeployGroup fields using this DAO's name resolver and
            // builder.
            resultSetTools = new ResultSetTools(
                    this.dbNameResolver, this.sqlbuilder);
            while (rs.next()) {
                DeployGroup t = (DeployGroup) resultSetTools.ResultToBean(rs, DeployGroup.class);
                pojoList.add(t);
            }
            return pojoList;
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(con);
        }
    }

    public List<DeployGroup> queryGroupTreeListByType(String typeCode){
        List<DeployGroup> pojoList = new ArrayList<DeployGroup>();
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools resultSetTools = null;
        try {
            con = loadNewConnection();
            // Hierarchical query starting at the type's root row, returning the tree depth-first
            // with each row's depth in the level pseudo-column.
            sql = deployGroupSqlBuilder.queryGroupTreeListByTypeSql();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, typeCode);
            rs = pstmt.executeQuery();
            resultSetTools = new ResultSetTools(
                    this.dbNameResolver, this.sqlbuilder);
            while (rs.next()) {
                DeployGroup t = (DeployGroup) resultSetTools.ResultToBean(rs, DeployGroup.class);
                // Depth is copied from the level pseudo-column; the root row has level 1, its
                // children 2, and so on.
                t.setC_level(rs.getInt("level"));
                pojoList.add(t);
            }
            return pojoList;
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(con);
        }

    }

    /**
     * 根据分组编码查询分组
     * @param groupCode 分组编码
     * @return 分组，不存在时为null
     */
    public DeployGroup getGroupByCode(String groupCode){
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools resultSetTools = null;
        DeployGroup t = null;
        try {
            con = loadNewConnection();
            sql = deployGroupSqlBuilder.getGroupByCodeSql();
            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, groupCode);
            rs = pstmt.executeQuery();
            resultSetTools = new ResultSetTools(
                    this.dbNameResolver, this.sqlbuilder);
            // If several rows share the code, the last one read is kept; with no row, t stays
            // null.
            while (rs.next()) {
                t = (DeployGroup) resultSetTools.ResultToBean(rs, DeployGroup.class);
            }
            return t;
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(con);
        }

    }

    /**
     * 根据分组类型和分组编码删除分组
     * @param typeCode
     * @param groupCode
     */
    public void deleteGroupByCode(String typeCode ,String groupCode){
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            con = loadNewConnection();
            sql = deployGroupSqlBuilder.deleteGroupByCode();
            pstmt = con.prepareStatement(sql);
            //获取参数
            int index = 1 ;
            // Bind order follows the SQL: the type first, then the group code.
            pstmt.setString(index++, typeCode);
            pstmt.setString(index++, groupCode);
            //执行
            pstmt.execute();
        } catch (Exception ex) {
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(con);
        }
    }

    /**
     * 根据分组编码批量删除
     * @param groupCodes  编码列表
     */
    public void deleteDeployGroupByCodes(List<String> groupCodes){
        Connection con = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            con = loadNewConnection();
            // The builder emits one placeholder per code, so the bind loop must use this same list
            // in the same order; with no codes, nothing is bound and no rows are removed.
            sql = deployGroupSqlBuilder.getDeleteDeployGroupsByCodes(groupCodes);
            pstmt = con.prepareStatement(sql);
            // 绑定每个编码对应的占位符
            for (int i = 0; i < groupCodes.size(); i++) {
                // JDBC parameter indexes start at 1, hence i + 1; codes A and B bind to positions
                // 1 and 2.
                pstmt.setString(i + 1, groupCodes.get(i));
            }
            pstmt.execute();
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(con);
        }

    }

    /**
     * 根据分组类型和编码进行更新
     * @param typeCode
     * @param groupCode
     */
    public void updateGroupNameByCode(String typeCode,String groupCode,String groupName){
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            con = loadNewConnection();
            sql = deployGroupSqlBuilder.updateGroupNameByCode();
            pstmt = con.prepareStatement(sql);
            //获取参数
            int index = 1 ;
            // The name is bound first because the SET clause comes before the WHERE clause's type
            // and code.
            pstmt.setString(index++, groupName);
            pstmt.setString(index++, typeCode);
            pstmt.setString(index++, groupCode);
            //执行
            pstmt.execute();
        } catch (Exception ex) {
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(con);
        }
    }

}
