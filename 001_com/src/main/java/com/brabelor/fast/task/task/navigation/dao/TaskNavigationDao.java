/*
 * Reads and writes the navigation table T_S_WF_NAVIGATION with hand-written JDBC. Plan code acts
 * as the upsert key for inserts. The list methods open one connection, turn off auto-commit, and
 * run the single-row overloads on it so the batch commits or rolls back as a whole. C_NAV_DATA is
 * a CLOB: it is written through character streams and read back line by line in getColValue.
 */
package com.brabelor.fast.task.task.navigation.dao;

import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.IEffectivable;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.CloseUtil;

import java.io.BufferedReader;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 导航表的Dao层
 */
public class TaskNavigationDao extends GeneralDao
{
  public TaskNavigationDao(DbPool pool,SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
  }
  
  /**
   * 批量插入更新
   * @param <T>
   * 
   * @param list
   * @throws DataAccessException
   */
  @Override
  public <T extends BaseBean> List<String> insert(List<T> list) throws DataAccessException {
    // Identifiers are collected in input order, one per pojo; an empty list commits nothing and
    // returns an empty list.
    List<String> cidenList = new ArrayList<String>();
    Connection conn = null;
    try {
      if (list == null) {
        throw new InvalidParametersException("list数据不能为空");
      }
      // 取得连接
      conn = loadNewConnection();
      // Auto-commit is switched off so that a failure partway rolls back rows already written on
      // this connection.
      conn.setAutoCommit(false);
      // 调用执行数据库操作的方法
      for(T pojo:list){
        String ciden = insert(pojo,conn);
        cidenList.add(ciden);
      }
      // 提交事务
      conn.commit();
      conn.setAutoCommit(true);
    } catch (Exception ex) {
      // On failure the transaction is rolled back and auto-commit restored before the connection
      // is released; a rollback error is only logged so the original exception still propagates.
      if (conn != null) {
        try {
          conn.rollback();
          conn.setAutoCommit(true);
        } catch (Exception e) {
          logger.log("回滚失败：" + e.getMessage());
        }
      }
      if (ex instanceof YssRuntimeException) {
        throw (DataAccessException) ex;
      } 
      logger.log("保存失败：" + ex.getMessage());
      throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
    }finally{
      // 释放连接
      releaseConnection(conn);
    }
    return cidenList;
  }
 
  /**
   * 插入更新
   * @param <T>
   * 
   * @param baseBean
   * @param conn
   * @throws DataAccessException
   */
  @Override
  public <T extends BaseBean> String insert(T baseBean,Connection conn) throws DataAccessException {
  	try {
			// Any bean that is not a TaskNavigation fails here, and the outer catch wraps the
			// error in a DataAccessException.
			TaskNavigation nav = (TaskNavigation)baseBean;
		    String ciden = "";
		    StringBuffer buf = new StringBuffer();
		    PreparedStatement pstmt = null;
		    PreparedStatement pstmt1 = null;
		    PreparedStatement stm = null;
		    PreparedStatement stmDisNavi = null;
		    ResultSet rs = null;
		    try {
		      // 执行方案数据表的插入或者更新
		      buf.append("select * from t_s_WF_navigation where C_PLAN_CODE = ?");
		      pstmt = conn.prepareStatement(buf.toString());
		      pstmt.setString(1, nav.getC_PLAN_CODE());
		      rs = pstmt.executeQuery();
		      // The first statement is kept in stm because pstmt is reassigned below; the finally
		      // block closes both.
		      stm = pstmt;
		      buf.setLength(0);
		      if(rs.next()){
		        //处理更新逻辑
		        ciden = rs.getString("C_IDEN");
		        nav.setId(ciden);
		        buf.append(" update t_s_WF_navigation set c_user_code = ?,c_nav_text = ?,c_nav_data = ? ");
		        buf.append(" where C_PLAN_CODE = ? ");
		        pstmt = conn.prepareStatement(buf.toString());
		        pstmt.setString(1, nav.getC_USER_CODE());
		        pstmt.setString(2, nav.getC_NAV_TEXT());
		        StringReader strClob = null;
	          // An empty C_NAV_DATA is written as a single space with length 1. A null C_NAV_DATA
	          // throws here and is wrapped as an insert failure.
	          if(nav.getC_NAV_DATA().equalsIgnoreCase("")){
	            strClob = new StringReader(" ");
	            pstmt.setCharacterStream(3,strClob,1);
	          }else{
	            strClob = new StringReader(nav.getC_NAV_DATA());
	            pstmt.setCharacterStream(3, strClob,nav.getC_NAV_DATA().length());
	          }
		        pstmt.setString(4, nav.getC_PLAN_CODE());
		        pstmt.executeUpdate();
		      }else{
		        //处理插入逻辑
		        ciden = this.getSequenceNextNumber(conn, "SEQU_s_WF_navigation");
		        buf.append(" INSERT INTO t_s_WF_navigation(C_IDEN, ");
		        buf.append(" c_user_code,c_nav_text,c_nav_data,c_plan_code) ");
		        buf.append(" values(?,?,?,?,?) ");
		        pstmt = conn.prepareStatement(buf.toString());
		        pstmt.setString(1, ciden);
		        pstmt.setString(2, nav.getC_USER_CODE());
		        pstmt.setString(3, nav.getC_NAV_TEXT());
		        StringReader strClob = null;
	          if(nav.getC_NAV_DATA().equalsIgnoreCase("")){
	            strClob = new StringReader(" ");
	            pstmt.setCharacterStream(4,strClob,1);
	          }else{
	            strClob = new StringReader(nav.getC_NAV_DATA());
	            pstmt.setCharacterStream(4, strClob,nav.getC_NAV_DATA().length());
	          }
		        pstmt.setString(5, nav.getC_PLAN_CODE());
		        pstmt.executeUpdate();
		      }
		    } catch (Exception ex) {
		      throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		    }finally{
		      // 关闭结果集和语句
		      closeResultSetFinal(rs);
		      closeStatementFinal(pstmt, stm);
		      closeStatementFinal(pstmt1);
		      StringUtil.clearStringBuffer(buf);
		    }
		    return ciden;
  	} catch (Exception e) {
			throw new DataAccessException(e.getMessage(), e);
		}
  }
  
  
	/**
	 * 查询数据
	 * @param paraMap
	 * @param clazz
	 * @return
	 */
  @Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap ,Class<?> clazz){
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    TaskNavigation nav = null;
    try {
      List<String> paraNameList = getParaName(paraMap);
      // 开始查询出所有的记录
      conn = loadNewConnection();
      // With TaskNavigationSqlBuilder, this returns a fixed select with no placeholders. The
      // binding loop below is then skipped and every row is returned whatever paraMap holds.
      sql = sqlbuilder.getQueryConditionSql(paraNameList);
      
      pstmt = conn.prepareStatement(sql);
      logger.debug(sql);
      // 存在查询类型参数时去掉最后一个参数
      if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
        paraNameList.remove(paraNameList.size() - 1);
      }
      if (sql.indexOf("?") > -1) {
        int index = 1;
        for (String valueFieldName : paraNameList) {
          // N_CHECK_STATE is skipped without advancing index, so later values bind to the next
          // free placeholder.
          if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
            continue;
          }
          // 处理数组的形式
          if (valueFieldName.startsWith("ARRAY_")) {
            pstmt.setArray(index, sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
          } else {
            Object paraValue = paraMap.get(valueFieldName);
            // A java.util.Date is converted to java.sql.Date, which carries the day. Other values
            // go through setObject.
            if (paraValue instanceof Date) {
              java.sql.Date dateValue = new java.sql.Date( ( (Date) paraValue).getTime());
              pstmt.setDate(index, dateValue);
            }else{
              pstmt.setObject(index, paraValue);
            }
            logger.debug( (index) + ":" + paraValue);
          }
          index++;
        }
      }
      
      rs = pstmt.executeQuery();
      while(rs.next()){
        nav = new TaskNavigation();
        nav.setId(rs.getString("c_iden"));
        nav.setC_USER_CODE(rs.getString("c_user_code"));
        nav.setC_NAV_TEXT(rs.getString("c_nav_text"));
        // C_NAV_DATA is read through getColValue so that large CLOB content comes back as a full
        // string.
        nav.setC_NAV_DATA(getColValue(rs,"C_NAV_DATA"));
        nav.setC_PROCESS_CODE(rs.getString("c_process_code"));
        nav.setC_PLAN_CODE(rs.getString("c_plan_code"));
        pojoList.add(nav);
      }
    }catch(Exception ex) {
        throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
    } finally {
        closeResultSetFinal(rs);
        closeStatementFinal(pstmt);
        releaseConnection(conn);
    }
    return pojoList;
  }
  
  
  public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
    Connection conn = null;
    // bTrans records whether a transaction is open. It starts false, so setAutoCommit(false) turns
    // auto-commit off, then it becomes true. After the commit it is still true, so auto-commit is
    // turned back on and the flag is reset.
    boolean bTrans = false;
    try{
      // A null or empty list is rejected. Otherwise every pojo in the list is updated.
      if(pojoList == null || pojoList.size() == 0){
        throw new InvalidParametersException("baseBean数据实例不能为空");
      }
      conn = loadNewConnection();
      conn.setAutoCommit(bTrans);
      bTrans = true;
      
      for (T pojo : pojoList) {
        updateById(pojo,conn);
      }
  
      conn.commit();
      conn.setAutoCommit(bTrans);
      bTrans = false;
    }catch(Exception ex){
      throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
    }finally{
      // endTransFinal receives true only if an exception arrived between opening the transaction
      // and committing it.
      endTransFinal(conn, bTrans);
      // 释放数据库连接
      releaseConnection(conn);
    }
  }
  

  /**
   * 更新数据
   * @param basePojo
   * @param conn
   * @throws DataAccessException
   */
  @Override
  public <T extends BasePojo> void updateById(T basePojo,Connection conn) throws DataAccessException {
    
  	TaskNavigation nav =  (TaskNavigation)basePojo;
    StringBuffer buf = new StringBuffer();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try{
      // Effective-date processing runs only for effectivable pojos when n_check is 0.
      if(basePojo instanceof IEffectivable && n_check==0){
        autDateProc = new AutoDateProc(dbNameResolver,sqlbuilder,conn);
        autDateProc.inEffectiveDate((ParamPojo)basePojo);
        autDateProc.effectiveData((ParamPojo)basePojo);
      }
      // Rows are matched by C_IDEN; C_PLAN_CODE is not changed by this update.
      buf.append("UPDATE t_s_WF_navigation SET ");
      buf.append("C_USER_CODE = ?, ");
      buf.append("C_NAV_TEXT = ?, ");
      buf.append("C_NAV_DATA = ?, ");
      buf.append("C_PROCESS_CODE = ? ");
      buf.append(" WHERE C_IDEN = ? ");
      pstmt = conn.prepareStatement(buf.toString());
      pstmt.setString(1, nav.getC_USER_CODE());
      pstmt.setString(2, nav.getC_NAV_TEXT());
      StringReader strClob = new StringReader(nav.getC_NAV_DATA());
      // Unlike insert, an empty C_NAV_DATA is sent as an empty stream of length 0 rather than a
      // single space.
      pstmt.setCharacterStream(3, strClob, nav.getC_NAV_DATA().equalsIgnoreCase("")?0:nav.getC_NAV_DATA().length());
      pstmt.setString(4, nav.getC_PROCESS_CODE());
      pstmt.setString(5, nav.getId());
      pstmt.executeUpdate();
    }catch(Exception ex){
      throw new DataAccessException("更新失败：" + ex.getMessage(),ex);
    }finally{
      // 关闭结果集和语句
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      StringUtil.clearStringBuffer(buf);
    }
  }
  
  /**
   * 获取CLOB类型字段值
   * @param rs
   * @param name
   * @return
   */
  private String getColValue(ResultSet rs, String name) {
    StringBuffer strBuff = new StringBuffer();
    String line;
    Clob clob = null;
    BufferedReader br = null;
    try {
        clob = rs.getClob(name);
        // A SQL NULL CLOB yields an empty string, not null.
        if (clob == null) {
            return "";
        }
        // Lines are rejoined with "\n" and no newline follows the last one. Example: stored text
        // "a\r\nb\n" reads as lines "a" and "b" and comes back as "a\nb".
        br = new BufferedReader(clob.getCharacterStream());
        line = br.readLine();
        while (line != null) {
            strBuff.append(line);
            line = br.readLine();

            if (line != null) {
                strBuff.append("\n");
            }
        }
    } catch (Exception ex) {
        // On a read error the failure is logged, and whatever text was gathered before it is
        // returned.
        logger.log("获取CLOB字段值出错", ex);
    } finally {
        CloseUtil.close(br);
    }
    return strBuff.toString();
  } 
  /**
   * 根据计划编号查询导航信息
   * @param planCode
   * @return
   */
  public TaskNavigation queryNavByPlanCode(String planCode){
  	TaskNavigation nav = null;
  	StringBuffer buf = new StringBuffer();
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  	Connection conn = loadNewConnection();
		try {
			pstmt = conn.prepareStatement("select * from T_S_WF_NAVIGATION where C_PLAN_CODE=?");
			pstmt.setString(1, planCode);
			rs = pstmt.executeQuery();
			// Only the first matching row is mapped; null is returned when no row has this plan
			// code.
			if(rs.next()){
				nav = new TaskNavigation();
 	      nav.setId(rs.getString("C_IDEN"));
 	      nav.setC_USER_CODE(rs.getString("c_user_code"));
 	      nav.setC_PLAN_CODE(rs.getString("C_PLAN_CODE"));
 	      nav.setC_NAV_TEXT(rs.getString("c_NAV_TEXT"));
 	      // Here C_NAV_DATA is read with getString, not through getColValue as in
 	      // queryByCondition.
 	      nav.setC_NAV_DATA(rs.getString("c_NAV_DATA"));
 	      nav.setC_PROCESS_CODE(rs.getString("c_PROCESS_CODE"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(),ex);
		}finally{
			// 关闭连接
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
			releaseConnection(conn);
			StringUtil.clearStringBuffer(buf);
		}
		return nav;
  }
}
