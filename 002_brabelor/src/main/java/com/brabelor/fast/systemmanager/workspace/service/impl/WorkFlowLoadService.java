/*
 * Reads and writes rows of the T_V_WF_WORKFLOW table with plain JDBC. Most methods build their own
 * GeneralDao on the default pool, open a fresh connection and release it in finally. The writing
 * methods turn off auto-commit and set bTrans, which they clear only after commit, then pass that
 * flag to endTransFinal in finally. getSpecValue picks, by a string key, one of getQueryData,
 * getWorkSpaceData or the two delWorkSpaceData overloads. Records move as delimited text:
 * getWorkSpaceData joins rows with a tab and form feed, and the lookup and delete inputs are split
 * on their own separators.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.systemmanager.support.workspace.pojo.BEN_WOKR_FLOW;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkFlowLoadService;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * <p>
 * Title: WorkFlowLoadService
 * </p>
 */
public class WorkFlowLoadService extends ServiceBus<WorkFlowLoadService> implements IWorkFlowLoadService
{

    /**
     * Inserts every element as one batch in one transaction, with the commit only after the whole
     * batch has run. Each row is stamped with the context user code, the element's end-use date
     * formatted as its update time, and check state "1".
     */
    public String saveList(List<BEN_WOKR_FLOW> alPojo) throws YssException
    {
        boolean bTrans = false; //代表是否开始了事务
        String operRes = "";
        PreparedStatement pst = null;
        Connection conn = null;
        String strSql = "";

        GeneralDao dao = new GeneralDao(DbPoolFactory.getInstance().getPool(), null);
        try
        {
            // ①、打开连接，打开事务
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);
            // Set right after auto-commit is switched off, so endTransFinal in finally knows a
            // transaction is open if anything below throws.
            bTrans = true;

            // ②、一次性插入流程清单
            strSql = "insert into T_V_WF_WORKFLOW(C_WF_CODE,C_WF_TYPE,C_WF_NAME,C_UPDATE_BY,C_UPDATE_TIME,N_CHECK_STATE) values" + "(?,?,?,?,?,?)";
            pst = dao.openPreparedStatement(strSql, conn);
            for (int i = 0; i < alPojo.size(); i++)
            {
                BEN_WOKR_FLOW ben = alPojo.get(i);
                pst.setString(1, ben.getC_WF_CODE());
                pst.setString(2, ben.getC_WF_TYPE());
                pst.setString(3, ben.getC_WF_NAME());
                pst.setString(4, ContextFactory.getContext().getUserCode());
                pst.setString(5, YssFun.formatDatetime(ben.getEndUseDate()).toString());
                pst.setString(6, "1");
                pst.addBatch();
            }
            pst.executeBatch();
            // 	三、提交事务，释放连接
            conn.commit();
            // Cleared only after a successful commit. Auto-commit is restored before the
            // connection goes back to the pool so the next borrower does not inherit manual-commit
            // mode.
            bTrans = false;
            conn.setAutoCommit(true); //连接池的使用规范
            operRes = ReturnInfoGenerator.getUpdateOKStr(menuId);

        }
        catch (Exception e)
        {
            // A YssRuntimeException is passed on; anything else becomes an ErrorMessageException
            // carrying the save-error message for this menu.
            if (e instanceof YssRuntimeException)
                throw (ServiceException) e;
            else
                throw new ErrorMessageException(e, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }
        finally
        {	// 按需要执行
            // The transaction is ended first, then the statement is closed, and only then is the
            // connection released.
            dao.endTransFinal(conn, bTrans);
            dao.closeStatementFinal(pst);
            dao.releaseConnection(conn);
        }

        return operRes;
    }

    /**
     * Returns all rows as one string in which each row's attribute text is followed by "\t\f". On
     * any error it logs and returns whatever was built so far instead of throwing.
     */
    @OperLog(Ignore = true)
    @Override
    public String getWorkSpaceData() throws Exception
    {
        String temp = "";
        ResultSet rs = null;
        BEN_WOKR_FLOW benWorkFlow = null;
        String strSql = "";
        Connection conn = null;
        GeneralDao dao = new GeneralDao(DbPoolFactory.getInstance().getPool(), null);

        try
        {
            //查询所有的工作区模块数据信息
            conn = dao.loadNewConnection();
            strSql = "SELECT C_WF_CODE,C_WF_TYPE,C_WF_NAME,C_DESC FROM T_V_WF_WORKFLOW ";
            rs = dao.openResultSet(strSql, conn);
            while (rs.next())
            {
                benWorkFlow = new BEN_WOKR_FLOW();
                benWorkFlow.parseRsToAttr(rs);
                temp += benWorkFlow.buildAttrToStr() + "\t\f";
            }
            // Cuts the final two-character separator, so rows r1 and r2 give "r1\t\fr2"; an empty
            // table returns an empty string.
            if (temp.length() > 0)
                temp = temp.substring(0, temp.length() - 2);
        }
        catch (Exception e)
        {
            logger.log("查询失败", e);
        }
        finally
        {
            dao.closeResultSetFinal(rs);
            dao.releaseConnection(conn);
        }
        return temp;
    }

    /**
     * For each element, sets C_VALUE on the row matching its code and type, all in one batch and
     * one transaction. The batch counts are ignored, so an element that matches no row is not
     * reported.
     */
    @Override
    public String upDateList(List<BEN_WOKR_FLOW> alPojo) throws Exception
    {
        String operRes = "";
        boolean bTrans = false; //代表是否开始了事务
        PreparedStatement pst = null;
        String strSql = "";
        Connection conn = null;
        GeneralDao dao = new GeneralDao(DbPoolFactory.getInstance().getPool(), null);
        try
        {
            // ①、打开连接，打开事务
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);
            bTrans = true;

            // ②、一次性更新工作区模块数据信息
            strSql = "update  T_V_WF_WORKFLOW set C_VALUE = ? where C_WF_CODE = ? and C_WF_TYPE = ?";
            pst = dao.openPreparedStatement(strSql, conn);
            for (int i = 0; i < alPojo.size(); i++)
            {
                BEN_WOKR_FLOW benWorkFlow = alPojo.get(i);
                // The value is passed as a character stream with its Java char count as length. A
                // null C_VALUE makes StringReader throw before the batch runs, and the error is
                // wrapped in ServiceException.
                Reader clobReader = new StringReader(benWorkFlow.getC_VALUE());
                pst.setCharacterStream(1, clobReader, benWorkFlow.getC_VALUE().length());
                pst.setString(2, benWorkFlow.getC_WF_CODE());
                pst.setString(3, benWorkFlow.getC_WF_TYPE());

                pst.addBatch();
            }

            pst.executeBatch();
            // 	三、提交事务，释放连接
            conn.commit();
            bTrans = false;
            conn.setAutoCommit(true); //连接池的使用规范
            operRes = ReturnInfoGenerator.getUpdateOKStr(menuId);
        }
        catch (Exception e)
        {
            if (e instanceof YssRuntimeException)
                throw (ServiceException) e;
            else
                throw new ServiceException(e);
        }
        finally
        {	// 按需要执行
            dao.endTransFinal(conn, bTrans);
            dao.closeStatementFinal(pst);
            dao.releaseConnection(conn);
        }
        return operRes;
    }

    /**
     * Runs on the caller's connection through the inherited dao and returns the open ResultSet;
     * the caller must close it.
     */
    public ResultSet queryData(String condSql, PageInation page, Connection conn) throws YssException
    {
        String strSql = null;
        ResultSet rs = null;
        try
        {
            strSql = "select * from T_V_WF_WORKFLOW";
            rs = dao.openResultSet(strSql, conn);
            return rs;
        }
        catch (Exception e)
        {
            throw new ServiceException("查询数据出错", e);
        }
    }

    /**
     * 自定义扩展的组合
     */
    public String getSpecValue(String customize, String sType) throws YssException
    {
        String sResult = "";
        try
        {
            // sType is matched ignoring case. An unknown type returns an empty string, and any
            // exception from the chosen method is wrapped in ServiceException.
            if (sType.equalsIgnoreCase("getShowData"))
            {
                sResult = getQueryData(customize);
            }
            else if (sType.equalsIgnoreCase("getWorkSpaceData"))
            {
                sResult = getWorkSpaceData();
            }
            else if (sType.equalsIgnoreCase("delWorkSpaceData"))
            {
                // An empty customize deletes every row; otherwise customize names one row by code
                // and type.
                if (0 == customize.length())
                {
                    sResult = delWorkSpaceData();
                }
                else
                {
                    sResult = delWorkSpaceData(customize);
                }
            }
            return sResult;
        }
        catch (Exception e)
        {
            throw new ServiceException("获取数据出现异常", e);
        }
    }

    /**
     * Expects code and type separated by a tab, for example "WF01\tTYPEA", and returns the C_VALUE
     * CLOB of the first matching row as text. A missing row, or any error such as input without a
     * tab (where data[1] is out of bounds), is logged and gives an empty string.
     */
    public String getQueryData(String str) throws Exception
    {
        String temp = "";
        ResultSet rs = null;
        String strSql = "";
        Connection conn = null;
        GeneralDao dao = new GeneralDao(DbPoolFactory.getInstance().getPool(), null);

        try
        {
            //查询所有的工作区模块数据信息
            conn = dao.loadNewConnection();
            String[] data = str.split("\t");
            // Values are put into the SQL text through dao.sqlString, not bound as parameters.
            strSql = "SELECT C_VALUE FROM T_V_WF_WORKFLOW WHERE C_WF_CODE =" + dao.sqlString(data[0]) + " AND C_WF_TYPE =" + dao.sqlString(data[1]);
            rs = dao.openResultSet(strSql, conn);
            if (rs.next())
            {
                temp = dao.clobStrValue(rs.getClob("C_VALUE"));
            }
        }
        catch (Exception e)
        {
            logger.log("查询失败", e);
        }
        finally
        {
            dao.closeResultSetFinal(rs);
            dao.releaseConnection(conn);
        }
        return temp;
    }

    /**
     * Deletes every row of the table in one transaction and returns "succcess" spelled that way;
     * callers that compare the result must match that spelling.
     */
    public String delWorkSpaceData() throws Exception
    {
        boolean bTrans = false; //代表是否开始了事务
        PreparedStatement pst = null;
        String strSql = "";
        Connection conn = null;
        GeneralDao dao = new GeneralDao(DbPoolFactory.getInstance().getPool(), null);
        try
        {
            // ①、打开连接，打开事务
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);
            bTrans = true;

            // ②、删除所有工作区模块数据信息
            strSql = "DELETE FROM T_V_WF_WORKFLOW ";
            pst = dao.openPreparedStatement(strSql, conn);
            // The parameterless delete is added as a batch of one and run through executeBatch.
            pst.addBatch();
            pst.executeBatch();
            // 	三、提交事务，释放连接
            conn.commit();
            bTrans = false;
            conn.setAutoCommit(true); //连接池的使用规范
        }
        catch (Exception e)
        {
            throw new ServiceException("删除所有的一键式数据错误！", e);
        }
        finally
        {	// 按需要执行
            dao.endTransFinal(conn, bTrans);
            dao.closeStatementFinal(pst);
            dao.releaseConnection(conn);
        }

        return "succcess";
    }

    /**
     * Expects code and type separated by two form feeds, for example "WF01\f\fTYPEA"; without that
     * separator data[1] throws and the error surfaces as ServiceException.
     */
    public String delWorkSpaceData(String str) throws Exception
    {
        boolean bTrans = false; //代表是否开始了事务
        PreparedStatement pst = null;
        String strSql = "";
        Connection conn = null;
        GeneralDao dao = new GeneralDao(DbPoolFactory.getInstance().getPool(), null);
        try
        {
            // ①、打开连接，打开事务
            conn = dao.loadNewConnection();
            conn.setAutoCommit(false);
            bTrans = true;

            // ②、删除指定的工作区模块数据信息
            String[] data = str.split("\f\f");

            strSql = "DELETE FROM T_V_WF_WORKFLOW WHERE C_WF_CODE = ? AND C_WF_TYPE = ?";
            pst = dao.openPreparedStatement(strSql, conn);

            pst.setString(1, data[0]);
            pst.setString(2, data[1]);

            pst.addBatch();
            pst.executeBatch();
            // 	三、提交事务，释放连接
            conn.commit();
            bTrans = false;
            conn.setAutoCommit(true); //连接池的使用规范

        }
        catch (Exception e)
        {
            throw new ServiceException("删除所有的一键式数据错误！", e);
        }
        finally
        {	// 按需要执行
            dao.endTransFinal(conn, bTrans);
            dao.closeStatementFinal(pst);
            dao.releaseConnection(conn);
        }

        return "succcess";
    }

}
