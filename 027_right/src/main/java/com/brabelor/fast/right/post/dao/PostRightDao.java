/*
 * Reads, replaces and deletes post-rights rows, mapping result rows onto PostRight, OperValue and
 * FunOperValue beans. Each SQL text comes from the PostRightSqlbuilder, and the DAO binds
 * placeholders in the order that builder method expects; a list of codes goes in as one SQL array
 * built by sqlOverLongCondition. Methods that take no Connection open their own from the pool or
 * loadNewConnection and release it in finally. Methods that receive a Connection only close their
 * statements, so the caller keeps ownership and can run several of them inside one transaction.
 * The getDelete… variants turn a builder's delete statement into a select, returning the rows that
 * delete would remove.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.fast.right.right.dao.OperValueColumnName;
import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.DaoAssistance;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builds on GeneralDao for the pool, logger, dbNameResolver, sqlbuilder, row mapping
 * (setResultSet) and the close and release helpers used throughout.
 */
public class PostRightDao extends GeneralDao {

    /**
     * Holds the same builder that is handed to super, kept under its concrete type so the
     * post-rights SQL methods can be called without casting.
     */
    PostRightSqlbuilder postRightSqlbuilder = null;

    /**
     * The builder is passed to super and also stored here, so inherited code and this class read
     * SQL from one instance.
     */
    public PostRightDao(DbPool pool, PostRightSqlbuilder sqlbuilder) {
        super(pool, sqlbuilder);
        postRightSqlbuilder = sqlbuilder;
    }

    /**
     * Binds four string placeholders in the order the tree SQL expects: post code, post name, post
     * code, post code. Each row is mapped onto a new PostRight through the inherited setResultSet.
     */
    public List<BasePojo> queryPostRightTree(Post post) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.queryPostRightTreeSql();
            statement = connection.prepareStatement(sql);
            statement.setString(1, post.getC_POST_CODE());
            statement.setString(2, post.getC_POST_NAME());
            statement.setString(3, post.getC_POST_CODE());
            statement.setString(4, post.getC_POST_CODE());
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class);
                postRights.add(postRight);
            }
        } catch (Exception e) {
            // Only the message is logged and carried into DataAccessException; the original
            // exception is not chained, so its stack trace is lost here.
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    /**
     * Takes no parameters. Each row becomes an OperValue filled from the oper type, oper code and
     * oper value columns, whose names come from the OperValueColumnName constants.
     */
    public List<OperValue> queryOperValues() {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        List<OperValue> operValues = new ArrayList<OperValue>();
        try {
            connection = pool.getConnection();
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.getQueryOperValuesSql());
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                OperValue operValue = new OperValue();
                operValue.setC_DV_OPER_TYPE(resultSet.getString(OperValueColumnName.c_DV_OPER_TYPE.toString()));
                operValue.setC_OPER_CODE(resultSet.getString(OperValueColumnName.c_OPER_CODE.toString()));
                String c_OPER_VALUE = resultSet.getString(OperValueColumnName.c_OPER_VALUE.toString());
                operValue.setC_OPER_VALUE(c_OPER_VALUE);
                operValues.add(operValue);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return operValues;
    }

    /**
     * Maps rows the same way as queryOperValues, but the SQL filters on the given function codes.
     * These are bound as one array parameter in position 1, so the statement has a single
     * placeholder however many codes are passed.
     */
    public List<OperValue> queryOperValuesByFunCodes(String[] funCodes) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        List<OperValue> operValues = new ArrayList<OperValue>();
        try {
            connection = pool.getConnection();
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.queryOperValuesByFunCodes());
            preparedStatement.setArray(1, sqlOverLongCondition(funCodes, connection));
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                OperValue operValue = new OperValue();
                operValue.setC_DV_OPER_TYPE(resultSet.getString(OperValueColumnName.c_DV_OPER_TYPE.toString()));
                operValue.setC_OPER_CODE(resultSet.getString(OperValueColumnName.c_OPER_CODE.toString()));
                String c_OPER_VALUE = resultSet.getString(OperValueColumnName.c_OPER_VALUE.toString());
                operValue.setC_OPER_VALUE(c_OPER_VALUE);
                operValues.add(operValue);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return operValues;
    }

    /**
     * Same row mapping as queryOperValues; only the SQL differs, taken from
     * getQueryBaseOperValuesSql.
     */
    public List<OperValue> queryBaseOperValues() {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        List<OperValue> operValues = new ArrayList<OperValue>();
        try {
            connection = pool.getConnection();
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.getQueryBaseOperValuesSql());
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                OperValue operValue = new OperValue();
                operValue.setC_DV_OPER_TYPE(resultSet.getString(OperValueColumnName.c_DV_OPER_TYPE.toString()));
                operValue.setC_OPER_CODE(resultSet.getString(OperValueColumnName.c_OPER_CODE.toString()));
                operValue.setC_OPER_VALUE(resultSet.getString(OperValueColumnName.c_OPER_VALUE.toString()));
                operValues.add(operValue);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return operValues;
    }

    /**
     * Builds the SQL from the parameter names in paraMap and binds their values in list order,
     * starting at index 1. Each row is mapped onto clazz, passed through getConvertKey with its
     * property descriptors, and added to the result. Failures are wrapped with their cause.
     */
    public List<BasePojo> queryPostRightByPostCode(HashMap<String, Object> paraMap, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = getParaName(paraMap);
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getPostRigthByConndition(paraNameList);
            pstmt = conn.prepareStatement(sql);
            // The builder has already seen the full name list. When a search-type value is
            // present, the last name is dropped before binding, so it shapes the SQL but never
            // takes a placeholder.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)){
                paraNameList.remove(paraNameList.size() - 1);
            }
            // Binding is skipped when the SQL has no '?' at all, so a condition-free query runs
            // with no parameters set.
            if (sql.indexOf("?") > -1) {
                int index = 1;
                Object paraValue = null;
                for (String valueFieldName : paraNameList) {
                    // N_CHECK_STATE is skipped without advancing index, so the builder must not
                    // emit a placeholder for it; otherwise every later value would bind one
                    // position too early.
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)){
                        continue;
                    }
                    // A name starting with ARRAY_ holds a comma-joined list, which OraDbTool turns
                    // into a single array bound to this one placeholder.
                    if (valueFieldName.startsWith("ARRAY_")){
                        pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    }else{
                        paraValue = paraMap.get(valueFieldName);
                        // A java.util.Date is converted to java.sql.Date from its millisecond time
                        // so it binds through setDate. Every other value is passed to setObject
                        // unchanged, including null.
                        if(paraValue instanceof Date) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        }else {
                            pstmt.setObject(index, paraValue);
                        }
                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                BasePojo t = setResultSet(rsTools, rs, clazz);
                getConvertKey(PojoUtils.getPropertyDescriptors(t),t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }
    /**
     * Builds the SQL from the parameter names and the function codes, but binds only two
     * parameters: paraMap's "postCode" entry at position 1 and the fun codes as one array at
     * position 2. The builder must therefore produce exactly these two placeholders, in this
     * order.
     */
    public List<BasePojo> queryPostRightByFunAndPostCode(String[] funCodes,HashMap<String, Object> paraMap, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = getParaName(paraMap);
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getPostRigthByConnditionAndFun(paraNameList,funCodes);
            pstmt = conn.prepareStatement(sql);
            pstmt.setObject(1, paraMap.get("postCode"));
            pstmt.setArray(2,sqlOverLongCondition(funCodes,conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                BasePojo t = setResultSet(rsTools, rs, clazz);
                getConvertKey(PojoUtils.getPropertyDescriptors(t),t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * Runs on the caller's connection and leaves it open, so the delete joins whatever transaction
     * the caller has started. The builder receives the post, so it can decide whether a
     * function-class condition appears.
     */
    public void deletePostRigthByPostCode(Post post, Connection connection) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.deletePostRigthByPostCode(post));
            preparedStatement.setString(1, post.getC_POST_CODE());
            // The second placeholder is bound only when C_FUN_CLS is non-empty. This must match
            // the builder, which adds that condition only in the same case; if the two disagree,
            // the parameter count will not match the SQL.
            if(!StringUtil.IsNullOrEmpty(post.getC_FUN_CLS())) {
                preparedStatement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(post.getC_FUN_CLS(), connection));
            }
            preparedStatement.executeUpdate();
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }

    /**
     * Returns the rows that deletePostRigthByPostCode would remove for this post, using the same
     * statement and the same bindings, without deleting anything. Runs on the caller's connection
     * and leaves it open.
     */
    public List<PostRight> getDeletePostRigthByPostCode(Post post, Connection connection){
	    PreparedStatement preparedStatement = null;
	    ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);

	     try {
	    	 List<PostRight> list=new ArrayList<>();
			// The delete text is reused so the select keeps exactly the same where clause and
			// placeholders. Dropping its first seven characters turns, for example, "delete from T
			// where …" into "select * from T where …", which relies on the statement starting with
			// "delete ".
			String sql=postRightSqlbuilder.deletePostRigthByPostCode(post);
			// 将删除语句改写为查询语句
			sql="select * "+sql.substring(7);
			preparedStatement = connection.prepareStatement(sql);
	    	preparedStatement.setString(1, post.getC_POST_CODE());
	    	if(!StringUtil.IsNullOrEmpty(post.getC_FUN_CLS())) {
	                preparedStatement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(post.getC_FUN_CLS(), connection));
	        }
	    	 resultSet = preparedStatement.executeQuery();
	    	 // A throwaway PostRight is created only to read its property descriptors once, so
	    	 // they are not looked up again for every row.
	    	 BasePojo pojo = PostRight.class.newInstance();       
	    	 PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
	         while(resultSet.next()) {
	        	 PostRight postRight=(PostRight)rsTools.ResultToBean(resultSet, PostRight.class, props);
	        	 list.add(postRight);
	         }
	     return list;
	     }catch (Exception e) {
			logger.error(e.getMessage());
	        throw new DataAccessException(e.getMessage());
		}finally {
	        closeResultSetFinal(resultSet);
	        closeStatementFinal(preparedStatement);
	        
	    }
	}





    /**
     * 根据用户所选择的岗位生成的权限范围
     *
     * @param targetPostCodes
     * @param targetFunCodes
     * @param connection
     */
    public void deletePostRigthtBatch(List<String> targetPostCodes, List<String> targetFunCodes, Connection connection) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // Removes rights for every pairing of the given posts and function codes, passed as
            // two arrays at positions 1 and 2. Both lists must be non-null, since toArray is
            // called on them. Runs on the caller's connection and leaves it open.
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.deletePostRigthtBatch());
            preparedStatement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(targetPostCodes.toArray(new String[targetPostCodes.size()]), connection));
            preparedStatement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(targetFunCodes.toArray(new String[targetFunCodes.size()]), connection));
            preparedStatement.executeUpdate();
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }

    /**
     * 根据用户岗位权限控制得到的权限范围
     *
     * @param post
     * @param connection
     * @param targetFunCodes
     */
    public void deletePostRigthByPostCodeAndTargetFun(Post post, Connection connection, List<String> targetFunCodes) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.deletePostRigthByPostCodeAndTargetFun(post,targetFunCodes));
            // A running index keeps positions correct as optional parameters appear. With no
            // C_FUN_CLS and some target codes, the codes bind at 2; when both are present, they
            // bind at 2 and 3. The builder gets the same post and list, so it emits matching
            // placeholders.
            int i=1;
            preparedStatement.setString(i++, post.getC_POST_CODE());
            if(!StringUtil.IsNullOrEmpty(post.getC_FUN_CLS())) {
                preparedStatement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(post.getC_FUN_CLS(), connection));
            }
            if (null != targetFunCodes && targetFunCodes.size() > 0) {
                preparedStatement.setArray(i++, sqlOverLongCondition(targetFunCodes.toArray(new String[targetFunCodes.size()]), connection));
            }
            preparedStatement.executeUpdate();
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }
    /**
     * 根据用户岗位权限控制得到的权限范围
     *
     * @param post
     * @param connection
     * @param targetFunCodes
     */
    public List<PostRight> getDeletePostRigthByPostCodeAndTargetFun(Post post, Connection connection, List<String> targetFunCodes) {
        // Select twin of deletePostRigthByPostCodeAndTargetFun. It builds the same delete text
        // with the same arguments and binds the same optional parameters in the same order, but
        // returns the matching rows as PostRight beans and changes nothing.
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);

        List<PostRight> postRights = new ArrayList<PostRight>();
        try {
            String sql=postRightSqlbuilder.deletePostRigthByPostCodeAndTargetFun(post,targetFunCodes);
            // The same seven-character "delete " prefix is replaced with "select * ", keeping the
            // where clause and placeholder order identical to the delete.
            sql="select * "+sql.substring(7);
            preparedStatement = connection.prepareStatement(sql);
            int i=1;
            preparedStatement.setString(i++, post.getC_POST_CODE());
            if(!StringUtil.IsNullOrEmpty(post.getC_FUN_CLS())) {
                preparedStatement.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(post.getC_FUN_CLS(), connection));
            }
            if (null != targetFunCodes && targetFunCodes.size() > 0) {
                preparedStatement.setArray(i++, sqlOverLongCondition(targetFunCodes.toArray(new String[targetFunCodes.size()]), connection));
            }
            resultSet = preparedStatement.executeQuery();
            BasePojo pojo = PostRight.class.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
            while(resultSet.next()) {
                PostRight postRight=(PostRight)rsTools.ResultToBean(resultSet, PostRight.class, props);
                postRights.add(postRight);
            }
            return postRights;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }

    /**
     * Opens and releases its own connection. Binds the post code at 1 and the target function
     * codes as one array at 2. targetFunCodes must be non-null, and the descriptors are fetched
     * once for all rows.
     */
    public List<BasePojo> queryPostRigthByPostCodeAndTargetFun(String postCode, List<String> targetFunCodes) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.queryPostRigthByPostCodeAndTargetFun();
            statement = connection.prepareStatement(sql);
            statement.setString(1, postCode);
            statement.setArray(2, sqlOverLongCondition(targetFunCodes.toArray(new String[targetFunCodes.size()]), connection));
            resultSet = statement.executeQuery();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new PostRight());
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class, props);
               postRights.add(postRight);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    /**
     * Deletes the post's rights on the caller's connection. The function-code array is bound at
     * position 2 only when outFunCodes is non-empty, matching a builder that receives the same
     * array and adds the condition only in that case.
     */
    public void deletePostRigthByPostCodeForFuns(Post post, String[] outFunCodes, Connection connection) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            preparedStatement = connection.prepareStatement(postRightSqlbuilder.deletePostRigthByPostCodeForFuns(post, outFunCodes));
            preparedStatement.setString(1, post.getC_POST_CODE());
            if (null != outFunCodes && outFunCodes.length > 0) {
                preparedStatement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(outFunCodes, connection));
            }
            preparedStatement.executeUpdate();
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }
    /**
     * Returns, without deleting, the rows deletePostRigthByPostCodeForFuns would remove. It uses
     * the same builder call, the same optional array at position 2, and the caller's connection,
     * which it leaves open.
     */
    public List<PostRight> getDeletePostRigthByPostCodeForFuns(Post post, String[] outFunCodes, Connection connection) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        
        List<PostRight> postRights = new ArrayList<PostRight>();

        try {
        	String sql=postRightSqlbuilder.deletePostRigthByPostCodeForFuns(post, outFunCodes);
            // The delete statement's first seven characters, "delete ", are replaced so the select
            // keeps its where clause and placeholders.
            sql="select * "+sql.substring(7);
        	preparedStatement = connection.prepareStatement(sql);
        	preparedStatement.setString(1, post.getC_POST_CODE());
            if (null != outFunCodes && outFunCodes.length > 0) {
                preparedStatement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(outFunCodes, connection));
            }
            resultSet = preparedStatement.executeQuery();
            BasePojo pojo = PostRight.class.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
            while(resultSet.next()) {
                PostRight postRight=(PostRight)rsTools.ResultToBean(resultSet, PostRight.class, props);
                postRights.add(postRight);
            }
            return postRights;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }

    /**
     * Convenience form that takes a pooled connection, runs the connection-taking delete on it,
     * and always releases it. No commit is issued here.
     */
    public void deletePostRigthByPostCode(Post post) {
        Connection connection = null;
        try {
            connection = pool.getConnection();
            deletePostRigthByPostCode(post, connection);
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            releaseConnection(connection);
        }
    }

    /**
     * Replaces the given rights inside one transaction on a fresh connection: delete then insert,
     * followed by commit.
     */
    public void updatePostRigths(List<PostRight> dataList) {
        Connection conn = null;
        // bTrans is true only between switching autocommit off and restoring it after commit. It
        // therefore tells endTransFinal in the finally block whether a failure left the
        // transaction open.
        boolean bTrans = false;
        try {
            conn = loadNewConnection();
            // bTrans is still false here, so this call turns autocommit off before any statement
            // runs.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            updatePostRigths(dataList, conn);
            conn.commit();
            // bTrans became true after autocommit was switched off, so this restores autocommit;
            // bTrans is then cleared to mark the transaction as finished.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    /**
     * Removes the existing rows for these entries by id, then inserts the whole list on conn. The
     * order matters: inserting first and then deleting by the same ids would remove the new rows.
     */
    private void updatePostRigths(List<PostRight> dataList, Connection conn) {
        deleteById(dataList);
        insert(dataList, conn);
    }

    /**
     * 将所以功能的权限放置到对应key的hashtable中
     */
    public void setFunRightTable(Hashtable<String, List<String>> funRightTable) {
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement ptmt = null;
        String sql = "";
        List<String> operList = null;
        try {
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getFunRightTableSql();
            ptmt = openPreparedStatement(sql, conn);
            rs = ptmt.executeQuery();
            // Each row reuses the list already stored for its function code, so entries already in
            // funRightTable are kept and extended, not replaced. The list created here is
            // overwritten on the first row.
            operList = new ArrayList<String>();
            while (rs.next()) {
                String funCode = rs.getString("c_fun_code");
                String operCode = rs.getString("c_dv_oper_type");
                // Merges rows into one deduplicated list per function code. For rows (F1, A), (F1,
                // B), (F1, A), F1 ends up mapped to [A, B].
                operList = funRightTable.get(funCode);
                if (operList == null) {
                    operList = new ArrayList<String>();
                }
                if (!operList.contains(operCode)) {
                    operList.add(operCode);
                }
                funRightTable.put(funCode, operList);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ptmt);
            releaseConnection(conn);
        }
    }

    /**
     * When postCodes is non-empty it is bound as one array. The builder also receives postCodes,
     * so it adds that placeholder only in the same case; an empty or null string queries without
     * the post filter.
     */
    public List<BasePojo> queryCheckedPostRights(String postCodes) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.queryCheckedPostRightSql(postCodes);
            statement = connection.prepareStatement(sql);
            if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
                statement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
            }
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class);
                // N_ORDER and C_DV_FUN_CLS are read straight from the row after the generic
                // mapping, which fills PostRight's other columns.
                postRight.setN_ORDER(resultSet.getInt("N_ORDER"));
                postRight.setC_DV_FUN_CLS(resultSet.getString("C_DV_FUN_CLS"));
                postRights.add(postRight);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    /**
     * Binds the function codes as an array at position 1, and the post codes at position 2 only
     * when postCodes is non-empty, as with queryCheckedPostRights. Each row is then filled in from
     * outFunMap.
     */
    public List<BasePojo> queryCheckedPostRightsForFun(String postCodes, String[] funCodes, Map<String, SysFun> outFunMap) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.queryCheckedPostRightByFunSql(postCodes);
            statement = connection.prepareStatement(sql);
            statement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(funCodes, connection));

            if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
                statement.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, connection));
            }
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class);
                // Order, name and parent code come from outFunMap rather than from the query. The
                // map must therefore hold an entry for every function code the query can return,
                // or sysFun is null here and the call fails.
                SysFun sysFun = outFunMap.get(postRight.getC_FUN_CODE());
                postRight.setN_ORDER(sysFun.getN_ORDER());
                postRight.setC_FUN_NAME(sysFun.getC_FUN_NAME());
                postRight.setC_FUN_CODE_P(sysFun.getC_FUN_CODE_P());
                postRights.add(postRight);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    /**
     * Takes no parameters and maps every row onto a FunOperValue, reading the property descriptors
     * once before the loop.
     */
    public List<FunOperValue> queryAllOperRights() {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<FunOperValue> funOperValues = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.queryAllOperRightSql();
            statement = connection.prepareStatement(sql);
            resultSet = statement.executeQuery();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new FunOperValue());
            while (resultSet.next()) {
                FunOperValue funOperValue = (FunOperValue) setResultSet(rsTools, resultSet, FunOperValue.class, props);
                funOperValues.add(funOperValue);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return funOperValues;
    }

    /**
     * Binds the user code at 1 and the post code at 2, and maps each row onto PostRight.
     */
    public List<BasePojo> getPostRigthByUserCodeAndPostCode(String userCode, String postCode) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.getPostRigthByUserCodeAndPostCode();
            statement = connection.prepareStatement(sql);
            statement.setString(1, userCode);
            statement.setString(2, postCode);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class);
                postRights.add(postRight);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    /**
     * Same as getPostRigthByUserCodeAndPostCode, plus the function codes bound as one array at
     * position 3.
     */
    public List<BasePojo> getPostRigthByUserCodeAndPostCodeForFuns(String userCode, String postCode, String[] funCodes) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.getPostRigthByUserCodeAndPostCodeForFuns();
            statement = connection.prepareStatement(sql);
            statement.setString(1, userCode);
            statement.setString(2, postCode);
            statement.setArray(3, sqlOverLongCondition(funCodes, connection));
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class);
                postRights.add(postRight);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }
    

    /**
     * Binds the user code at 1 and a single function code at 2, and maps each row onto PostRight.
     */
    public List<BasePojo> getPostRigthByUserCodeAndFunCode(String userCode, String funCode) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, postRightSqlbuilder);
        List<BasePojo> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.getPostRigthByUserCodeAndFunCode();
            statement = connection.prepareStatement(sql);
            statement.setString(1, userCode);
            statement.setString(2, funCode);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = (PostRight) setResultSet(rsTools, resultSet, PostRight.class);
                postRights.add(postRight);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    /**
     * Adds one property's column name plus a trailing comma to the column list being built. The
     * property is skipped when DaoAssistance.isAppendEffectDate rejects it, or when no column name
     * results.
     */
    @Override
    protected <T extends BaseBean> void buildFieldByCommaQuery(StringBuffer sbColName, PropertyDescriptor pdProp, T t) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
       String name = pdProp.getName();
        if (!DaoAssistance.isAppendEffectDate(t, name)) {
            return;
        }
       String columnName = "";
        // c_POST_NAME, matched case-insensitively, gets an empty column name, so it is never added
        // to the column list even though PostRight has the property.
        if("c_POST_NAME".equalsIgnoreCase(name)) {
            columnName = "";
        }else {
            try {
                columnName = sqlbuilder.getColumnNameByProperty(dbNameResolver, name);
            } catch (Exception ex) {
                logger.error(ex.getMessage());
                throw new DataAccessException(ex.getMessage());
            }
        }
        // An empty name from either branch adds nothing, so the list never gets a stray comma. For
        // example, a property that resolves to C_FUN_CODE appends "C_FUN_CODE,".
        if (!"".equalsIgnoreCase(columnName)) {
            sbColName.append(columnName).append(",");
        }
    }

    /**
     * Binds the function code at 1 and splits postCodes on commas into an array at 2, so "P1,P2"
     * becomes a two-element array. Only C_FUN_CODE and C_OPER_VALUE are filled on the returned
     * beans.
     */
    public List<PostRight> queryPostRightByPostCodesAndFunCode(String postCodes, String funCode) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        List<PostRight> postRights = new ArrayList<>();
        try {
            connection = pool.getConnection();
            String sql = postRightSqlbuilder.getPostRightByPostCodesAndFunCodeSql();
            statement = connection.prepareStatement(sql);
            statement.setString(1, funCode);

            statement.setArray(2, sqlOverLongCondition(postCodes.split(","), connection));
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                PostRight postRight = new PostRight();
                postRight.setC_FUN_CODE(resultSet.getString("C_FUN_CODE"));
                postRight.setC_OPER_VALUE(resultSet.getString("C_OPER_VALUE"));
                postRights.add(postRight);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(statement);
            releaseConnection(connection);
        }
        return postRights;
    }

    public List<BasePojo> queryPostRightByPostCode(List<String> postCodes) {
        List<BasePojo> pojoList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getPostRigthSql();
            pstmt = conn.prepareStatement(sql);
            String postStr = "";
            // Joins the codes with a trailing comma and then strips it: [P1, P2] gives "P1,P2,",
            // which becomes "P1,P2". That string is bound as one array.
            for (String s : postCodes) {
                postStr += s;
                postStr += ",";
            }
            // An empty list leaves postStr empty, so no query runs and an empty result is
            // returned. rs stays null for the finally block.
            if(!StringUtils.isEmpty(postStr)) {
                postStr = postStr.substring(0, postStr.length() - 1);
                pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postStr, conn));
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    BasePojo t = setResultSet(rsTools, rs, PostRight.class);
                    getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                    pojoList.add(t);
                }
            }

        } catch (Exception ex) {

            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }
    
    /**
     * 查询岗位下所有权限
     * @param postCodes
     * @return
     */
    public List<BasePojo> queryAllPostRightByPostCode(List<String> postCodes) {
        List<BasePojo> pojoList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getAllPostRigthSql();
            pstmt = conn.prepareStatement(sql);
         
            // A null or empty postCodes skips the query and returns an empty list. Otherwise the
            // codes go in as one array at position 1 and each row is mapped onto PostRight.
            if (null != postCodes && postCodes.size() > 0) {
                pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes.toArray(new String[postCodes.size()]), conn));
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    BasePojo t = setResultSet(rsTools, rs, PostRight.class);
                    getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                    pojoList.add(t);
                }
            }
        
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 查询XBRL岗位所有权限
     * @param postCodes
     * @param chapters
     * @return
     */

    public List<BasePojo> queryXbrlPostRightByPostCode(List<String> postCodes,List<String> chapters) {
        List<BasePojo> pojoList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getXbrlPostRigthSql();
            pstmt = conn.prepareStatement(sql);
            String postStr = "";
            for (String s : postCodes) {
                postStr += s;
                postStr += ",";
            }
            String chapterStr = "";
            for (String s : chapters) {
                chapterStr += s;
                chapterStr += ",";
            }
            // Both lists must produce non-empty strings; if either is empty, nothing is queried
            // and the result is empty. Post codes bind at 1 and chapters at 2, each as a
            // comma-joined string turned into an array.
            if(!StringUtils.isEmpty(postStr) && !StringUtils.isEmpty(chapterStr)) {
                postStr = postStr.substring(0, postStr.length() - 1);
                chapterStr = chapterStr.substring(0, chapterStr.length() - 1);
                pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postStr, conn));
                pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(chapterStr, conn));
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    BasePojo t = setResultSet(rsTools, rs, PostRight.class);
                    getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                    pojoList.add(t);
                }
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 更新岗位权限
     * @param post
     * @param dataList
     * @param chapters
     */
    public String updatePostRigths(Post post, List<PostRight> dataList, List<String> chapters) {
        String retInfo = "";
        Connection conn = null;
        try {
            conn = loadNewConnection();
            // The chapter-scoped delete and the insert share this transaction and are committed
            // together; autocommit is restored only after a successful commit.
            conn.setAutoCommit(false);
            deletePostRigthByPostCode(post, chapters, conn);
            insert(dataList, conn);
            conn.commit();
            conn.setAutoCommit(true);
            retInfo = "插入成功";
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            retInfo = "插入失败";
            throw new DataAccessException(ex.getMessage());
        } finally {
            // This runs after success and after failure alike. A failure is still rethrown as
            // DataAccessException, so callers get the returned text only on success.
            endTransFinal(conn, true);
            releaseConnection(conn);
        }
        return retInfo;
    }

    /**
     * Removes the post's rights for the given chapters on conn, leaving conn open for the
     * surrounding transaction. The post code binds at 1 and the chapters, comma-joined, at 2.
     */
    private void deletePostRigthByPostCode(Post post, List<String> chapters, Connection conn) {
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = postRightSqlbuilder.getDeleteXbrlPostRigthSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,post.getC_POST_CODE());
            String chapterStr= "";
            for (String s: chapters) {
                chapterStr +=s;
                chapterStr +=",";
            }
            // chapters must hold at least one entry. With none, chapterStr is empty, substring(0,
            // -1) throws, and the call ends in DataAccessException.
            chapterStr = chapterStr.substring(0,chapterStr.length()-1);
            pstmt.setArray(2,OraDbTool.newInstance().sqlOverLongCondition(chapterStr,conn));
            pstmt.executeUpdate();
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }

    /**
     * 获取主界面岗位树权限
     * @param funCode
     * @param postCodes
     * @return
     */

    public List<BigInteger> queryMainFacePostRigth(String funCode,String postCodes) {
        List<BigInteger> longList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getMainFacePostRigthSql(postCodes);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,funCode);
            // The builder receives postCodes and adds one placeholder per code after the function
            // code. Each comma-separated code therefore binds at i+2: "P1,P2" sets position 2 to
            // P1 and position 3 to P2.
            if(!StringUtil.IsNullOrEmpty(postCodes)) {
                String[] postCodesArr = postCodes.split(",");
                for(int i=0;i<postCodesArr.length;i++){
                    pstmt.setString(i+2,postCodesArr[i]);
                }
            }
            rs = pstmt.executeQuery();
            while (rs.next()){
                // A null first column becomes BigIntegerUtil.bigZero. Any other value is parsed as
                // a decimal BigInteger, so non-numeric text throws and surfaces as
                // DataAccessException.
                longList.add(null == rs.getString(1) ? BigIntegerUtil.bigZero:new BigInteger(rs.getString(1)));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return longList;

    }
    /**
     * Runs three updates in one transaction. In T_S_POST_RIGHTS, T_S_USER_POST_EDIT and
     * t_s_replace_post_detail, it copies N_OPER_VALUE as text into C_OPER_VALUE wherever
     * C_OPER_VALUE is '0' and N_OPER_VALUE is set and non-zero.
     */
    public void toRepairUserRight(){
        PreparedStatement pstmt1 = null;
        PreparedStatement pstmt2 = null;
        PreparedStatement pstmt3 = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // For example, a row with N_OPER_VALUE 12 and C_OPER_VALUE '0' ends with C_OPER_VALUE
            // '12'. Rows whose N_OPER_VALUE is null or 0 keep '0'.
            String sql1 = "update T_S_POST_RIGHTS t set t.C_OPER_VALUE = to_char(t.N_OPER_VALUE) where t.C_OPER_VALUE = '0' and t.n_oper_value is not null and t.n_oper_value != 0";
            pstmt1 = conn.prepareStatement(sql1);
            pstmt1.executeUpdate();
            String sql2 = "update T_S_USER_POST_EDIT t set t.C_OPER_VALUE = to_char(t.N_OPER_VALUE) where t.C_OPER_VALUE = '0' and t.n_oper_value is not null and t.n_oper_value != 0";
            pstmt2 = conn.prepareStatement(sql2);
            pstmt2.executeUpdate();
            String sql3 = "update t_s_replace_post_detail t set t.C_OPER_VALUE = to_char(t.N_OPER_VALUE) where t.C_OPER_VALUE = '0' and t.n_oper_value is not null and t.n_oper_value != 0";
            pstmt3 = conn.prepareStatement(sql3);
            pstmt3.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            DbFun.closeStatementFinal(pstmt1);
            DbFun.closeStatementFinal(pstmt2);
            DbFun.closeStatementFinal(pstmt3);
            releaseConnection(conn);
        }
    }

    /**
     * 获取可授权岗位列表
     * @param funCode
     * @return
     */
    public List<String> getPostsByFunCode(String funCode) {
        List<String> list = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getPostRigthByFunSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, funCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Only the first column of each row is collected, as a string, in query order.
                list.add(rs.getString(1));
            }
        }catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * Binds one function code at position 1. Each row is mapped onto PostRight and passed through
     * getConvertKey before it is added.
     */
    public List<PostRight> queryPostRightByFunCodes(String funCode){
        List<PostRight> pojoList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getPostRigthByFunCodesSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, funCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                PostRight t = (PostRight) setResultSet(rsTools, rs, PostRight.class);
                getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }

        }catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 获取可授权岗位列表，按岗位类型查询
     * @param postType
     * @return
     * @throws DataAccessException
     */
    public List<String> getPostsByPostType(String postType) throws DataAccessException {
        List<String> list = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = postRightSqlbuilder.getPostsByPostTypeSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, postType);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Collects the C_POST_CODE column of each row matching the post type. The failure
                // is logged with its stack trace and rethrown with its cause.
                list.add(rs.getString("C_POST_CODE"));
            }
        } catch (Exception ex) {
            logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * 复制岗位权限，可控制新增岗位的审核状态
     *
     * @param conn
     * @param fromPostCode
     * @param postList
     * @param autoAudit    是否自动审核
     * @return
     */
    public List<BasePojo> copyRightToPost(Connection conn, String fromPostCode, List<Post> postList, boolean autoAudit) {
        List<String> postCodes = new ArrayList<String>();
        postCodes.add(fromPostCode);
        List<BasePojo> postRights = new ArrayList<BasePojo>();

        // The source rights are read through queryAllPostRightByPostCode, which uses its own
        // connection, so this read is not part of conn's transaction.
        List<BasePojo> rightList = queryAllPostRightByPostCode(postCodes);
        try {
            for (Post postPojo : postList) {
                for (BasePojo basePojo : rightList) {
                    // Every source right is cloned once per target post, so two posts and three
                    // rights produce six inserts. Each clone is re-pointed at the target post,
                    // with audit state 1 when autoAudit is set and 0 otherwise.
                    PostRight rightPojo = (PostRight) basePojo.clone();
                    rightPojo.setC_POST_CODE(postPojo.getC_POST_CODE());
                    if (autoAudit) {
                        rightPojo.setAuditState(1);
                    } else {
                        rightPojo.setAuditState(0);
                    }
                    rightPojo.setAuditDate(null);
                    rightPojo.setOperator(null);
                    // The modifier is taken from the current context's user code; audit date,
                    // operator and modify date are cleared on the copy. The id returned by insert
                    // is written back so callers get the stored rows.
                    rightPojo.setModifier(ContextFactory.getContext().getUserCode());
                    rightPojo.setModifyDate(null);
                    String id = insert(rightPojo, conn);
                    rightPojo.setId(id);
                    postRights.add(rightPojo);
                }
            }
            // Commits and restores autocommit on the caller's connection, which this method does
            // not release; the caller is expected to have switched autocommit off. A failure is
            // wrapped with its cause and nothing is rolled back here.
            conn.commit();
            conn.setAutoCommit(true);
            return postRights;

        } catch (Exception e) {
            throw new DataAccessException("插入失败："+ e.getMessage(), e);
        }
    }

}
