/*
 * Saves the common report list for one or more posts by replacing rows rather than updating them.
 * updateList opens its own connection with auto-commit off, deletes the existing rows for the post
 * codes, expands each report into one row per post, inserts those rows and commits. The delete and
 * the insert share that connection, so they are committed together.
 */
package com.brabelor.fast.systemmanager.commonreport.dao;

import com.brabelor.fast.systemmanager.support.commonreport.pojo.CommonReport;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

public class CommonReportDao extends GeneralDao {

    private CommonReportSqlBuilder reportSqlbuilder = null;

    /**
     * The builder must be a CommonReportSqlBuilder, because any other SQLBuilder fails this cast
     * with a ClassCastException.
     */
    public CommonReportDao(DbPool pc, SQLBuilder builder) {
        super(pc, builder);
        reportSqlbuilder = (CommonReportSqlBuilder) builder;
    }

    /**
     * 逻辑简单,直接先删除，再重新插入数据
     *
     * @param pojoList
     * @throws Exception
     */
    public void updateList(List<BasePojo> pojoList) throws Exception {
        Connection conn = null;
        try {
            if (pojoList == null) {
                throw new InvalidParametersException("list数据不能为空");
            }
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            String postCode = "";
            // Post codes come from the first report only. An empty list falls back to the
            // logged-in user's post code, so saving an empty list deletes that post's rows and
            // inserts none.
            if (pojoList.size() > 0) {
                postCode = ((CommonReport) pojoList.get(0)).getC_POST_CODE();
            } else {
                postCode = ContextFactory.getContext().getLogInfo().getLoggingPostCode();
            }

            //删除模块记录
            deleteCommonReport(conn, postCode);

            //冗余岗位数据
            pojoList = flatDataViaPosts(pojoList, postCode);

            insert(pojoList, conn);

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            throw e;
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * Builds the rows to insert by copying each CommonReport once per comma-separated post code.
     * For example, two reports with "P1,P2" give four rows. Items of any other type are dropped,
     * and a null or empty post code returns an empty list.
     */
    private List<BasePojo> flatDataViaPosts(List<BasePojo> pojoList, String postCode) {
        List<BasePojo> dataList = new ArrayList<>();

        if (StringUtil.IsNullOrEmpty(postCode)) {
            return dataList;
        }

        if (pojoList != null && pojoList.size() > 0) {
            String[] postCodes = postCode.split(",");

            for (BasePojo pojo : pojoList) {
                if (pojo instanceof CommonReport) {
                    for (String post : postCodes) {
                        CommonReport report = new CommonReport();
                        report.setC_FUN_CODE(((CommonReport) pojo).getC_FUN_CODE());
                        report.setC_FUN_NAME(((CommonReport) pojo).getC_FUN_NAME());
                        report.setC_FUN_CODE_P(((CommonReport) pojo).getC_FUN_CODE_P());
                        report.setC_POST_CODE(post);
                        report.setN_FUN_TYPE(((CommonReport) pojo).getN_FUN_TYPE());
                        report.setN_ORDER(((CommonReport) pojo).getN_ORDER());

                        dataList.add(report);
                    }
                }
            }
        }

        return dataList;
    }

    /**
     * Deletes every row whose post code is in the comma-separated list. Each code is bound to its
     * own placeholder, in the order splitPostCodes returns them. Any failure is rethrown as a
     * DataAccessException with the cause attached.
     */
    private void deleteCommonReport(Connection conn, String postCode) {
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = reportSqlbuilder.getDeleteCommonReportSql(postCode);
            pstmt = conn.prepareStatement(sql);
            // 岗位代码作为参数绑定，与SQL中的占位符一一对应
            String[] posts = reportSqlbuilder.splitPostCodes(postCode);
            for (int i = 0; i < posts.length; i++) {
                pstmt.setString(i + 1, posts[i]);
            }
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
        }
    }
}
