/*
 * Reads and writes business plans and each user's preferred ("first") plan over plain JDBC, taking
 * every SQL string from a BizPlanSqlBuilder. Public write methods open their own connection, turn
 * off auto-commit, call private helpers that share that connection, and then commit. A bTrans flag
 * tells DbFun.endTransFinal in the finally block whether the transaction was left uncommitted.
 * Reads fill BizPlan objects either by hand or through ResultSetTools, and the C_USER_CODES clob
 * is read separately. insert replaces a whole plan by deleting its rows and inserting every item
 * in one transaction.
 */
package com.brabelor.fast.systemmanager.bizplan.dao;

import com.brabelor.fast.systemmanager.support.bizplan.pojo.BizPlan;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.mvc.pojo.PojoLoader;

import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BizPlanDao extends GeneralDao {
    private BizPlanSqlBuilder bizPlanSqlBuilder = null;

    /**
     * The builder must be a BizPlanSqlBuilder, or the cast throws ClassCastException at
     * construction.
     */
    public BizPlanDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.bizPlanSqlBuilder = (BizPlanSqlBuilder) sqlBuilder;
    }

    /**
     * 根据方案分类查询相应的方案
     */
    public List<BizPlan> getPlanByType(String planType) {
        // Only the code and name of each plan are filled in. No matching rows gives an empty list,
        // and any failure is rethrown as DataAccessException after the resources are closed.
        List<BizPlan> list = new ArrayList<BizPlan>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = this.bizPlanSqlBuilder.getPlanByTypeSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planType);
            rs = pst.executeQuery();
            while (rs.next()) {
                BizPlan plan = new BizPlan();
                plan.setC_PLAN_CODE(rs.getString("C_PLAN_CODE"));
                plan.setC_PLAN_NAME(rs.getString("C_PLAN_NAME"));
                list.add(plan);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * 删除方案
     */
    public String deleteByPlanCode(String planCode, String planType) {
        Connection conn = null;
        String result = "";
        // bTrans is true only between turning auto-commit off and a successful commit, so the
        // finally block can tell whether the work ended early.
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // Returns "Success" when the delete commits; otherwise it throws.
            this.deleteByPlanCode(planCode, planType, conn);
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
            result = "Success";
        } catch (Exception e) {
            result = "Fault";
            throw new DataAccessException("删除失败:" + e.getMessage(), e);
        } finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    /**
     * Runs on the caller's connection and does not commit. It binds the plan code first, then the
     * type.
     */
    private void deleteByPlanCode(String planCode, String planType, Connection conn) throws SQLException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            sql = this.bizPlanSqlBuilder.deleteByPlanCode();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, planType);
            pst.executeUpdate();
        } finally {
            DbFun.closeStatementFinal(pst);
        }

    }

    /**
     * 查询用户的首选方案
     */
    public String queryFirstPlan(String userCode, String planType) {
        String planCode = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = this.bizPlanSqlBuilder.getFirstPlanSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, userCode);
            pst.setString(2, planType);
            rs = pst.executeQuery();
            // Only the first row is used; with no row the result is the empty string.
            if (rs.next()) {
                planCode = rs.getString("C_PLAN_CODE");
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }

        return planCode;
    }

    /**
     * Removes the user's current preference and inserts the new one on one connection, so both
     * changes commit together or neither does. On success it returns the empty string, because
     * result is never reassigned.
     */
    public String updateFirstPlan(String planCode, String planType, String userCode) {
        String result = "";
        Connection conn = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            this.deleteFirstPlan(planType, userCode, conn);
            this.insertFirstPlan(planCode, planType, userCode, conn);
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            throw new DataAccessException("执行失败： " + e.getMessage(), e);
        } finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return result;

    }

    public String deleteFirstPlan(String planType, String userCode) {
        String result = "";
        Connection conn = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // Returns "Success" after the commit; any failure is thrown as DataAccessException.
            this.deleteFirstPlan(planType, userCode, conn);
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
            result = "Success";
        } catch (Exception e) {
            result = "Fault";
            throw new DataAccessException("执行失败： " + e.getMessage(), e);
        } finally {
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }

        return result;
    }

    /**
     * Binds the type before the user code, a different order from the user-facing method's
     * parameters and from insertFirstPlan.
     */
    private void deleteFirstPlan(String planType, String userCode, Connection conn) throws SQLException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            sql = this.bizPlanSqlBuilder.deleteFirstPlanSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planType);
            pst.setString(2, userCode);
            pst.executeUpdate();
        } finally {
            DbFun.closeStatementFinal(pst);
        }

    }

    /**
     * Binds the code, then the type, then the user; it shares the caller's transaction.
     */
    private void insertFirstPlan(String planCode, String planType, String userCode, Connection conn) throws SQLException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            sql = this.bizPlanSqlBuilder.insertFristPlanSQL();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, planType);
            pst.setString(3, userCode);
            pst.executeUpdate();
        } finally {
            DbFun.closeStatementFinal(pst);
        }
    }

    /**
     * paraMap must hold "dataClass", a pojo class id resolved through the bundle context, and
     * "BUSINESS_TYPE", which is bound as the only query parameter. A missing BUSINESS_TYPE throws
     * inside the try and comes back as DataAccessException.
     */
    public List<BasePojo> getPlanPojo(HashMap<String, Object> paraMap, BundleContextWrapper bundleContext) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String classString = "";
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            classString = String.valueOf(paraMap.get("dataClass"));
            @SuppressWarnings("rawtypes")
            Class clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            sql = this.bizPlanSqlBuilder.getPlanPojoSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, paraMap.get("BUSINESS_TYPE").toString());
            rs = pst.executeQuery();
            // Property descriptors come from one throwaway instance and are reused for every row.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors((BasePojo) clazz.newInstance());
            while (rs.next()) {
                BasePojo t = rsTools.ResultToBean(rs, clazz, props);
                // Each mapped row is cast to BizPlan, so dataClass has to resolve to BizPlan or a
                // subclass. The generic mapping is then overridden with the full clob text of
                // C_USER_CODES.
                BizPlan bizPlan = (BizPlan) t;
                bizPlan.setC_USER_CODES(getColValue(rs, "C_USER_CODES"));
                pojoList.add(bizPlan);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return pojoList;

    }

    /**
     * Joins the clob's lines without separators, so "a\nb" becomes "ab". A null or empty clob
     * gives "". Read errors are logged rather than thrown, and the text read so far is returned.
     */
    private String getColValue(ResultSet rs, String name) {
        StringBuffer strBuff = new StringBuffer();
        Clob clob = null;
        BufferedReader br = null;
        try {
            clob = rs.getClob(name);
            if (clob == null || clob.length() == 0) {
                return "";
            }
            br = new BufferedReader(clob.getCharacterStream());
            String line = br.readLine();
            while (line != null) {
                strBuff.append(line);
                line = br.readLine();
            }
        } catch (SQLException e) {
            logger.error("核算项目方案： 核算项目方案对象数据类型读取clob出错", e);
        } catch (IOException e) {
            logger.error("核算项目方案： 核算项目方案对象数据类型读取clob出错", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    logger.error("核算项目方案： 核算项目方案对象数据类型读取clob出错", e);
                }
            }
        }
        return strBuff.toString();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseBean> List<String> insert(List<T> list) throws DataAccessException {
        List<String> cidenList = new ArrayList<String>();
        Connection conn = null;
        boolean bTrans = false;
        try {
            // A null list is rejected before any connection is opened.
            if (list == null) {
                throw new InvalidParametersException("list数据不能为空");
            }
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            bTrans = true;
            // Every row stored under the first element's plan code and type is deleted first, so
            // this treats the list as the complete new contents of one plan.
            if(list!=null&&list.size()>0){
                BizPlan businessPlan=(BizPlan)list.get(0);
                this.deleteByPlanCode(businessPlan.getC_PLAN_CODE(), businessPlan.getC_PLAN_TYPE(), conn);
            }
            // An empty list deletes nothing, inserts nothing, commits and returns an empty list.
            // Example: three items for plan P1 of type T delete P1/T, insert three rows and return
            // three ids in list order.
            for (T pojo : list) {
                // 保存时设置修改时间
                if(pojo instanceof ParamPojo){
                    ((ParamPojo)pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
                // Uses the inherited insert on the shared connection, so every row joins the one
                // transaction.
                String ciden =  this.insert(pojo, conn);
                cidenList.add(ciden);
            }
            conn.commit();
            conn.setAutoCommit(true);
            bTrans = false;
        } catch (Exception ex) {
            // Framework runtime exceptions are rethrown without wrapping; other failures are
            // logged and wrapped in DataAccessException.
            if(ex instanceof YssRuntimeException){
                throw (DataAccessException) ex;
            }else {
                logger.error("保存失败：" + ex.getMessage());
                throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
            }
        } finally {
            DbFun.endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
        return cidenList;
    }
    
}
