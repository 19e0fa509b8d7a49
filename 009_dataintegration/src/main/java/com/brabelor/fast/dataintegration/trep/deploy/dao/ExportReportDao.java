/*
 * Reads and maintains the export-report grouping data kept in the report definition, group and
 * group-path tables, using JDBC connections from the pool given to the constructor.
 * queryByCondition builds its SQL through the ExportReportSqlBuilder, binds the condition values,
 * and adds permission arrays when the fast-right flag is on. It then attaches each row's export
 * paths, which it looks up through the path helpers further down. The public write methods open a
 * connection, turn auto-commit off, run the private helpers that take a connection, and commit.
 * The insert(list, conn) and deployInsert variants run inside the caller's connection and never
 * commit. Each read helper opens and releases its own connection, so nested lookups hold more than
 * one connection at a time.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.fast.dataintegration.activator.DIFastActivator;
import com.brabelor.fast.dataintegration.trep.generate.dao.SummaryDataSqlBuilder;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.database.YssDbPoolFactory;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.uco.dataintegration.support.trep.deploy.biz.BasicDefineManager;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReportGroupPath;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every method that needs table-specific SQL goes through the builder cast in the constructor, so
 * the SQLBuilder given here must be an ExportReportSqlBuilder.
 */
public class ExportReportDao extends GeneralDao {

    /**
     * The same object as the inherited sqlbuilder, typed so that the query, insert and path-insert
     * SQL methods can be called. It is assigned only in the constructor.
     */
    private ExportReportSqlBuilder exportReportSqlBuilder = null;

    public ExportReportDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast throws ClassCastException at construction if a different SQLBuilder is
        // supplied, so a wrong builder fails here rather than on the first query.
        exportReportSqlBuilder = (ExportReportSqlBuilder) this.sqlbuilder;
    }

    /**
     * 判断导出报表是否有对应的配置文件
     *
     * @param templatePath 模板路径
     * @param reportCode   报表代码
     * @return boolean
     */
    private boolean judgeDeployFileExists(String templatePath, String reportCode) throws Exception {
        // In RPC mode the check looks up the product lines registered for the report code under
        // "expDeploy" and never touches the file system. In local mode it looks for files under
        // the template path.
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            List<ProductLine> productLineList = PluginsUtil.findProductLineByCode(reportCode, "expDeploy");
            StringBuffer productLineBuf = new StringBuffer();
            for (ProductLine product : productLineList) {
                productLineBuf.append(product.toString() + ",");
            }
            // Each product line adds its text plus a trailing comma, so the buffer is non-empty
            // exactly when at least one product line was found.
            if (!StringUtil.IsNullOrEmpty(productLineBuf.toString())) {
                return true;
            }
        } else {
            String filePath = templatePath.replace("/yssdataintegration/export/template/", "/yssdataintegration/export/template/");
            // The template path is mapped to a local application path before the two file names
            // are appended.
            filePath = BasicDefineManager.NewInstance().convertYSSAPPPath(filePath);
            String deployPath = filePath + "/deploy.xml";
            String readmePath = filePath + "/readme.xml";
            deployPath = PreventInjectionUtility.pathManipulation(deployPath);
            readmePath = PreventInjectionUtility.pathManipulation(readmePath);
            File deployFile = new File(deployPath);
            File readmeFile = new File(readmePath);
            // A regular file named deploy.xml or readme.xml is enough for the report to count as
            // deployable. A directory with either name does not count.
            if (deployFile.exists() && deployFile.isFile()) {
                return true;
            } else if (readmeFile.exists() && readmeFile.isFile()) {
                return true;
            }
        }
        // Reached when the RPC lookup found no product lines or when neither file exists locally.
        return false;
    }

    /**
     * 获取导出可用的报表
     *
     * @return Map
     */
    private Map<String, String> listEnableReports(Connection conn) {
        // Keys are the codes of reports with status TEMP_USABLE that also have a deployment
        // configuration. Values are always empty strings, because the caller only uses key
        // membership.
        Map<String, String> map = new HashMap<String, String>();
        String sql = "select c_rep_code,C_PATH_TMPL from T_R_TREP_DEF_BASIC b where b.c_rep_status = 'TEMP_USABLE'";
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();

            while (rs.next()) {
                String reportCode = rs.getString("C_REP_CODE");
                String templatePath = rs.getString("C_PATH_TMPL");
                // RPC mode checks the product-line list directly, while local mode goes through
                // judgeDeployFileExists. In both cases a report without configuration is logged
                // and left out of the map.
                if (RpcConstants.RPC_CONFIG.isStartRpc()) {
                    List<ProductLine> productLineList = PluginsUtil.findProductLineByCode(reportCode, "expDeploy");
                    if (productLineList.size() == 0) {
                        this.logger.log("导出接口【" + reportCode + "】接口配置文件不能存在");
                        continue;
                    }
                } else if (!judgeDeployFileExists(templatePath, reportCode)) {
                    this.logger.log("导出接口【" + reportCode + "】接口配置文件不能存在");
                    continue;
                }
                map.put(reportCode, "");
            }
            // The result set is closed early on success and again in finally. The connection
            // belongs to the caller and is not released here.
            DbFun.closeResultSetFinal(rs);
        } catch (Exception e) {
            // Any failure, including one from the file checks, is wrapped in DataAccessException
            // with the message prefixed.
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.closeResultSetFinal(rs);
        }
        return map;

    }

    @Override
    public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap,
                                           Class<?> clazz) {

        // The result holds one ClsExportReport per row. Each report's exportPath is filled from
        // its group or report paths when any exist.
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            // Only the presence of IS_SOFA_REPORT matters; its value is ignored. It is removed
            // from the caller's map before the parameter names are collected, so it never becomes
            // a bind value.
            boolean isSofaReport = paraMap.containsKey("IS_SOFA_REPORT");
            paraMap.remove("IS_SOFA_REPORT");
            // The names returned here drive both the SQL builder and the binding loops below, so
            // their order must match the placeholder order the builder produces.
            List<String> paraNameList = getParaName(paraMap);
            conn = this.loadNewConnection();
            // The SOFA flag and the fast-right flag together choose one of four SQL variants. The
            // fast-right variants expect the extra array parameters bound at the end of this
            // block.
            if (isSofaReport) {
                if (RightConstants.isFastRight) {
                    sql = exportReportSqlBuilder.getQueryConditionSqlFastRight4Sofa(paraNameList);
                } else {
                    sql = exportReportSqlBuilder.getQueryConditionSqlForSofaReport(paraNameList);
                }

            } else {
                if (RightConstants.isFastRight) {
                    sql = exportReportSqlBuilder.getQueryConditionSqlFastRight(paraNameList);
                } else {
                    sql = exportReportSqlBuilder.getQueryConditionSql(paraNameList);
                }
            }
            pstmt = conn.prepareStatement(sql);
            // When SqlUtil reports a search-type entry, it is the last name in the list and is
            // dropped here, so the binding loops below skip it.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }

            String pageName = "";
            // Values are bound only when the SQL has placeholders. The binding order is the first
            // pass over the names, then reportFrequency if present, then a second pass, then the
            // permission arrays.
            if (sql.indexOf("?") > -1) {
                int index = 1;
                for (String valueFieldName : paraNameList) {
                    // N_CHECK_STATE takes no placeholder in either pass, so it is skipped without
                    // advancing index.
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    // Names starting with ARRAY_ hold a value that sqlOverLongCondition turns into
                    // a database array from its string form. This lets a long list of codes be
                    // bound as one parameter.
                    if (valueFieldName.startsWith("ARRAY_")) {
                        Array array = OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn);
                        pstmt.setArray(index, array);
                        pstmt.setArray(index + 1, array);

                    } else {
                        Object paraValue = paraMap.get(valueFieldName);
                        // The page name is kept for the path lookups after the query. A null value
                        // under the pageName key would throw NullPointerException here, which the
                        // catch reports as DataAccessException.
                        if ("pageName".equalsIgnoreCase(valueFieldName)) {
                            pageName = paraValue.toString();
                        }
                        // A java.util.Date is bound as java.sql.Date built from the same
                        // millisecond value. Any other type is passed to setObject unchanged.
                        if (paraValue instanceof Date) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                            pstmt.setDate(index + 1, dateValue);
                        } else {
                            pstmt.setObject(index, paraValue);
                            pstmt.setObject(index + 1, paraValue);
                        }

                    }
                    index++;
                }
                // reportFrequency is bound at the position reached after the first pass, and only
                // when the key is present in the map.
                if (paraMap.containsKey("reportFrequency")) {
                    pstmt.setObject(index++, paraMap.get("reportFrequency"));
                }
                // The second pass binds each remaining name once more, one position per name,
                // following the same N_CHECK_STATE and ARRAY_ rules as the first pass.
                for (String valueFieldName : paraNameList) {
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        Object paraValue = paraMap.get(valueFieldName);
                        if (paraValue instanceof Date) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else {
                            pstmt.setObject(index, paraValue);
                        }

                    }
                    index++;
                }
                // With fast-right on, the report codes the current login may use are bound as an
                // array after the condition values. For SOFA queries a second array of function
                // codes follows it.
                if (RightConstants.isFastRight) {
                    IFASTDataAuthorityService dataAuthorityService =
                            YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
                    // Report codes permitted to the logged-in user under the "ExpCfg"
                    // data-permission key.
                    List<String> expCodes = dataAuthorityService.queryByLogin("ExpCfg");
                    // Uses the query's own connection, so the usable-report check reads from the
                    // same session.
                    Map<String, String> enableRepMap = listEnableReports(conn);
                    Iterator<String> it = expCodes.iterator();
                    // Removing through the iterator lets codes without a usable, deployed report
                    // be dropped during iteration without ConcurrentModificationException. This
                    // changes the list returned by the service in place.
                    while (it.hasNext()) {
                        String repCode = it.next();
                        if (!enableRepMap.containsKey(repCode)) {
                            it.remove();
                        }
                    }


                    // The array is sized to the filtered list, so toArray fills and returns it
                    // directly.
                    String[] codeArray = new String[expCodes.size()];
                    codeArray = expCodes.toArray(codeArray);
                    pstmt.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(codeArray, conn));
                    //查询所有功能点有权限的报表
                    if (isSofaReport) {
                        // For SOFA reports, the codes of every function the current user and post
                        // can reach are also bound, so function-level permissions limit the
                        // result.
                        IFASTAuthorityService faAuthorityService =
                                YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
                        String userCode = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
                        String postCodes = YssContextFactory.getInstance().getLogInfo().getLoggingPostCode();
                        List<SysFun> sysFuns = faAuthorityService.getFunByUserCodeAndPostCode(userCode, postCodes);
                        codeArray = new String[sysFuns.size()];
                        for (int i = 0; i < sysFuns.size(); i++) {
                            codeArray[i] = sysFuns.get(i).getC_FUN_CODE();
                        }
                        pstmt.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(codeArray, conn));
                    }
                }
            }

            rs = pstmt.executeQuery();

            // Property descriptors are computed once and reused to map every row.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ClsExportReport());

            while (rs.next()) {
                ClsExportReport exportReport = rsTools.ResultToBeanGeneric(rs,
                        ClsExportReport.class, props);
                this.getConvertKey(props, exportReport);

                List<ClsExportReportGroupPath> pathList = null;
                // A group row (isDetail "0") shows its catalog's root paths. Any other row shows
                // the paths stored for its report under its parent catalog. Each lookup opens its
                // own connection while this one stays open.
                if ("0".equalsIgnoreCase(exportReport.getIsDetail()))
                    pathList = this.getGroupPathList(exportReport.getCatalogCode(), pageName);
                else
                    pathList = this.getPathListByReportInfo(exportReport.getReportCode(), exportReport.getCatalogCode_P(),pageName);
                // Each path is followed by CRLF, including the last. For example, paths "D:/a" and
                // "E:/b" give "D:/a\r\nE:/b\r\n". When no paths are found, exportPath is left as
                // mapped from the row.
                if (pathList != null && pathList.size() > 0) {
                    String path = "";
                    for (ClsExportReportGroupPath groupPath : pathList) {
                        path = path + groupPath.getC_Path() + "\r\n";
                    }
                    exportReport.setExportPath(path);
                }

                pojoList.add(exportReport);
            }

        } catch (Exception ex) {
            // The failure is logged with its stack trace and then rethrown wrapped, so callers see
            // a DataAccessException.
            this.logger.log("查询失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // The result set, statement and connection are released in that order whether the
            // query succeeds or fails.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 按报表分组代码获取分组对象及其分组路径
     *
     * @param catalog  : 分组代码
     * @param pageName : 项目名称
     * @return List<ClsExportReport>
     */
    public List<ClsExportReport> getGroupPath(String catalog, String pageName) {
        // Returns the group row for the catalog together with its detail rows, all on the same
        // page name. Every returned object carries the catalog's root-path list.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<ClsExportReport> exportReportList = null;
        try {
            exportReportList = new ArrayList<ClsExportReport>();
            conn = this.loadNewConnection();
            // The first condition picks detail rows whose parent is the catalog; the second picks
            // the catalog's own row. Sorting by c_is_detail puts a "0" group row before the "1"
            // detail rows.
            sql = "select a.* from T_R_TREP_DEF_GROUP a "
                    + "where (a.c_is_detail = '1' and a.c_catalog_code_p = ? and a.c_page_name = ?) or (a.c_catalog_code = ? and a.c_page_name = ?) "
                    + "order by a.c_is_detail";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, catalog);
            pstmt.setString(2, pageName);
            pstmt.setString(3, catalog);
            pstmt.setString(4, pageName);
            rs = pstmt.executeQuery();
            List<ClsExportReportGroupPath> groupPathList = null;
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ClsExportReport());
            while (rs.next()) {
                ClsExportReport exportReport = rsTools.ResultToBeanGeneric(rs,
                        ClsExportReport.class, props);
                // Root paths are loaded once, on the first row. Every returned object then shares
                // the same list instance. With no rows, the lookup is never made and an empty list
                // is returned.
                if (rs.isFirst()) {
                    groupPathList = this.getGroupPathList(catalog, pageName);
                }
                exportReport.setGroupPathList(groupPathList);
                exportReportList.add(exportReport);
            }

        } catch (Exception ex) {
            this.logger.log("分组代码获取分组对象及其分组路径失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return exportReportList;
    }

    /**
     * 按分组代码获取分组根路径集合
     *
     * @param catalog  : 分组代码
     * @param pageName : 项目名称
     * @return List<ClsExportReportGroupPath>
     */
    private List<ClsExportReportGroupPath> getGroupPathList(String catalog, String pageName) {
        // Only rows whose report code is '[root]' are read, so these are catalog-level paths and
        // not per-report paths. The method opens and releases its own connection and returns an
        // empty list when nothing matches.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<ClsExportReportGroupPath> pathList = null;
        try {
            conn = this.loadNewConnection();
            pathList = new ArrayList<ClsExportReportGroupPath>();
            sql = "select a.* from T_R_TREP_DEF_GROUP_PATH a where a.c_catalog_code = ? and a.c_report_Code = '[root]' and a.c_page_name = ?";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, catalog);
            pstmt.setString(2, pageName);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ClsExportReportGroupPath groupPath = new ClsExportReportGroupPath();
                groupPath.setId(rs.getString("C_IDEN"));
                groupPath.setC_Catalog_Code(rs.getString("C_Catalog_CODE"));
                groupPath.setC_Report_Code(rs.getString("C_report_CODE"));
                groupPath.setC_Path_Type(rs.getString("C_PATH_TYPE"));
                groupPath.setC_Path(rs.getString("C_PATH"));
                pathList.add(groupPath);
            }

        } catch (Exception ex) {
            this.logger.log("分组代码获取分组路径失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return pathList;
    }

    /**
     * bTrans is true only between turning auto-commit off and committing, so endTransFinal is told
     * whether a transaction was left open by a failure.
     */
    public <T extends BasePojo> void deleteById(List<T> pojoList) throws DataAccessException {
        Connection conn = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            // bTrans is still false here, so this call turns auto-commit off before any delete
            // runs.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            this.deleteById(pojoList, conn);
            conn.commit();
            // bTrans is true at this point, so auto-commit is switched back on after the commit,
            // and the flag is then cleared.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);

        }

    }

    /**
     * Only entries with isDetail "0" are processed. For each one the group and its detail rows are
     * deleted, then all path rows of the catalog. Detail entries in the list are skipped, and any
     * entry that is not a ClsExportReport fails the cast and is wrapped.
     */
    private <T extends BasePojo> void deleteById(List<T> pojoList, Connection conn)
            throws DataAccessException {
        try {
            for (int i = 0; i < pojoList.size(); i++) {
                ClsExportReport exportReport = (ClsExportReport) pojoList.get(i);
                if ("0".equalsIgnoreCase(exportReport.getIsDetail())) {
                    this.deleteGroupAndReport(exportReport, conn);
                    this.deleteReportPathByCatalogCode(exportReport, conn);
                }
            }


        } catch (Exception ex) {

            throw new DataAccessException(ex);
        }

    }

    /*
     * （非 Javadoc）
     * @see com.brabelor.framework.api.mvc.dao.GeneralDao#updateById(java.util.List)
     */
    @Override
    public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
        // Replaces rows by deleting and then re-inserting on one connection before a single
        // commit, so neither step is committed unless both finish.
        Connection conn = null;
        PreparedStatement pst = null;
        PreparedStatement path_pst = null;
        boolean bTrans = false;
        try {
            // With an empty list no connection is opened and nothing changes.
            if (pojoList.size() > 0) {
                conn = this.loadNewConnection();
                conn.setAutoCommit(bTrans);
                bTrans = true;
                // Deletion follows the private deleteById rules, so only group entries clear their
                // old rows before insert writes every entry again.
                deleteById(pojoList, conn);
                insert(pojoList, conn);


                conn.commit();
                conn.setAutoCommit(bTrans);
                bTrans = false;
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst, path_pst);
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }
    }

    /**
     * 删除路径
     *
     * @param exportReport
     * @param conn
     * @throws Exception
     */
    private void deleteReportPathByCatalogCode(ClsExportReport exportReport, Connection conn) throws Exception {
        // Removes every path row of the catalog on that page, both '[root]' rows and per-report
        // rows.
        PreparedStatement pStatement = null;
        try {

            // 删除原来的路径
            String sql = "delete from T_R_TREP_DEF_GROUP_PATH where c_catalog_code = ? and c_page_name = ?";
            pStatement = conn.prepareStatement(sql);
            pStatement.setString(1, exportReport.getCatalogCode());
            pStatement.setString(2, exportReport.getPageName());
            pStatement.executeUpdate();
        } catch (Exception ex) {
            // Rethrown unchanged; the caller's transaction decides what happens to the earlier
            // deletes.
            throw ex;
        } finally {
            this.closeStatementFinal(pStatement);
        }

    }

    /**
     * 删除报表分组
     *
     * @param exportReport
     * @param conn
     * @throws Exception
     */
    private void deleteGroupAndReport(ClsExportReport exportReport, Connection conn) throws Exception {
        // Deletes the catalog's own group row and its detail rows on the same page. Outside the
        // SOFA page name, detail rows are deleted only for reports in the user's ExpCfg permission
        // list, so rows of reports the user cannot see remain.
        PreparedStatement pStatement = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append(" delete from T_R_TREP_DEF_GROUP a ");
            sql.append(" where (a.c_catalog_code  = ? and a.c_page_name = ?) ");
            sql.append(" or (a.c_is_detail = '1' and a.c_catalog_code_p = ? and a.c_page_name = ? ");
            // Both branches close the parenthesis opened for the detail condition. The permission
            // branch adds a fifth placeholder before closing it.
            if ("SOFA报表分组".equals(exportReport.getPageName())) {//删除Sofa报表分组不需要数据权限查询
                sql.append(" ) ");
            } else {
                sql.append(" AND a.C_REPORT_CODE IN (SELECT * FROM table(?))) ");
            }

            pStatement = conn.prepareStatement(sql.toString());
            pStatement.setString(1, exportReport.getCatalogCode());
            pStatement.setString(2, exportReport.getPageName());
            pStatement.setString(3, exportReport.getCatalogCode());
            pStatement.setString(4, exportReport.getPageName());
            // This test must match the one used to build the SQL, or the number of bound
            // parameters will not match the placeholders.
            if (!"SOFA报表分组".equals(exportReport.getPageName())) {
                //查询所有权限的报表
                IFASTDataAuthorityService dataAuthorityService =
                        YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
                List<String> expCodes = dataAuthorityService.queryByLogin("ExpCfg");

                String[] codeArray = new String[expCodes.size()];
                codeArray = expCodes.toArray(codeArray);
                // Parameter 5 exists only in the permission form of the statement. The permitted
                // codes are bound as one array.
                pStatement.setArray(5, OraDbTool.newInstance().sqlOverLongCondition(codeArray, conn));
            }

            pStatement.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pStatement);
        }
    }

    @Override
    public <T extends BaseBean> List<String> insert(List<T> pojoList) throws DataAccessException {
        // Runs insert(list, conn) in its own transaction. An empty list opens no connection. The
        // method always returns null.
        Connection conn = null;
        boolean bTrans = false;
        try {
            if (pojoList.size() > 0) {
                conn = this.loadNewConnection();
                conn.setAutoCommit(bTrans);
                bTrans = true;
                this.insert(pojoList, conn);
                conn.commit();
                conn.setAutoCommit(bTrans);
                bTrans = false;
            }

        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }
        return null;
    }

    @Override
    public <T extends BaseBean> List<String> insert(List<T> pojoList, Connection conn) throws DataAccessException {
        PreparedStatement pst1 = null;
        PreparedStatement pst2 = null;
        String sql = "";
        try {
            // This DAO is built on the DIFastActivator pool, but it is always called with the
            // caller's connection, so its updates join the same transaction.
            BasicDefineDao basicDefineDao = new BasicDefineDao(YssDbPoolFactory.getInstance().getDbPool(DIFastActivator.class),
                    new BasicDefineSqlBuilder());

            if (pojoList.size() > 0) {
                // Both statements are prepared once and reused for every element through batching.
                sql = exportReportSqlBuilder.buildInsertSql();
                pst1 = conn.prepareStatement(sql);
                sql = exportReportSqlBuilder.buildPathInsertSql();
                pst2 = conn.prepareStatement(sql);
                for (int i = 0; i < pojoList.size(); i++) {
                    ClsExportReport group = (ClsExportReport) pojoList.get(i);

                    pst1.setString(1, group.getCatalogCode());
                    pst1.setString(2, group.getCatalogName());
                    pst1.setString(3, group.getCatalogCode_P());
                    pst1.setString(4, group.getReportCode());
                    pst1.setString(5, group.getReportName());
                    pst1.setString(6, group.getIsDetail());
                    // The creator is the current user code, or "autoDeploy" when no user code is
                    // set.
                    pst1.setString(7, StringUtil.IsNullOrEmpty(YssContextFactory.getInstance().getUserCode()) ? "autoDeploy" : YssContextFactory.getInstance().getUserCode());
                    // The creation time is written as a string in the pattern yyyyMMdd HH:mm:ss.
                    pst1.setString(8, DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    pst1.setString(9, group.getPageName());
                    pst1.setString(10, group.getDataDimension());
                    // A null path list adds no path rows for this element. Its group row is still
                    // batched.
                    if (group.getGroupPathList() != null) {
                        for (ClsExportReportGroupPath path : group.getGroupPathList()) {
                            pst2.setString(1, path.getC_Catalog_Code());
                            // Group elements store their paths with report code '[root]', which is
                            // the marker the root-path queries filter on. Detail elements keep
                            // each path's own report code.
                            if ("0".equalsIgnoreCase(group.getIsDetail()))
                                pst2.setString(2, "[root]");
                            else
                                pst2.setString(2, path.getC_Report_Code());

                            pst2.setString(3, path.getC_Path_Type());
                            pst2.setString(4, path.getC_Path());
                            pst2.setString(5, "Z");
                            pst2.setString(6, group.getPageName());
                            pst2.addBatch();
                        }
                    }
                    // The group row is batched after its paths, but the batches run later in a
                    // fixed order, so that order has no effect here.
                    pst1.addBatch();

                    //更新分组下报表的基本信息
                    if (group.getBasicDefineList() != null && group.getBasicDefineList().size() > 0) {
                        // Basic definitions carried by the element are updated on the same
                        // connection, one at a time, outside the batches.
                        for (BasicDefine basicDefine : group.getBasicDefineList()) {
                            basicDefineDao.updateById(basicDefine, conn);
                        }
                    }
                }
                // All group rows are written, then all path rows, only after every element has
                // been prepared. A failure in either batch is wrapped in DataAccessException.
                pst1.executeBatch();
                pst2.executeBatch();
            }

        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst1, pst2);
        }
        return null;
    }

    /**
     * 报表分组部署
     */
    public void deployInsert(List<ClsExportReport> pojoList, Connection conn) throws DataAccessException {
        // Used for deployment. It batches a group row only when no matching row exists and never
        // commits, leaving that to the caller's connection.
        PreparedStatement pst1 = null;
        PreparedStatement pst2 = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        String sql = "";
        try {

            if (pojoList.size() > 0) {
                sql = exportReportSqlBuilder.buildInsertSql();
                pst1 = conn.prepareStatement(sql);
                sql = exportReportSqlBuilder.buildPathInsertSql();
                pst2 = conn.prepareStatement(sql);
                for (ClsExportReport group : pojoList) {
                    String sqlGroup = "";
                    String setVal = "";
                    // Existence is checked by catalog code for group elements and by report code
                    // for the rest, across all page names, because no page filter is applied.
                    if ("0".equalsIgnoreCase(group.getIsDetail())) {
                        sqlGroup = " select * from T_R_TREP_DEF_GROUP where c_catalog_code = ?";
                        setVal = group.getCatalogCode();
                    } else {
                        sqlGroup = " select * from T_R_TREP_DEF_GROUP where c_report_code = ?";
                        setVal = group.getReportCode();
                    }
                    // A new lookup statement is prepared for each element and closed at the end of
                    // the iteration, so statements do not pile up over a long list.
                    pStatement = conn.prepareStatement(sqlGroup);
                    pStatement.setString(1, setVal);
                    rs = pStatement.executeQuery();
                    //不存在则新增
                    if (!rs.next()) {
                        pst1.setString(1, group.getCatalogCode());
                        pst1.setString(2, group.getCatalogName());
                        pst1.setString(3, group.getCatalogCode_P());
                        pst1.setString(4, group.getReportCode());
                        pst1.setString(5, group.getReportName());
                        pst1.setString(6, group.getIsDetail());
                        pst1.setString(7, StringUtil.IsNullOrEmpty(YssContextFactory.getInstance().getUserCode()) ? "autoDeploy" : YssContextFactory.getInstance().getUserCode());
                        pst1.setString(8, DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                        pst1.setString(9, group.getPageName());
                        pst1.setString(10, group.getDataDimension());
                        pst1.addBatch();
                    }
                    this.closeResultSetFinal(rs);
                    this.closeStatementFinal(pStatement);
                }

                pst2.executeBatch();
                pst1.executeBatch();
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            // These closes cover a result set or lookup statement left open when an exception
            // interrupts an iteration.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst1, pst2);
            this.closeStatementFinal(pStatement);
        }
    }

    /**
     * 分组导出：将选定报表按父报表分组
     *
     * @param reportCodes : 报表代码
     * @return List<String> 每个父报表下以逗号连接的报表代码
     */
    public List<String> getGroupExports(String reportCodes) throws Exception {
        // Groups the given report codes by their parent report. Each list entry is one parent's
        // child codes joined by commas.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        List<String> reportCodesList = null;
        try {
            conn = this.loadNewConnection();
            reportCodesList = new ArrayList<String>();
            String sql = "select * from T_R_TREP_DEF_BASIC a where a.c_rep_code in(select * from table(?)) order by a.c_rep_code_p";
            pStatement = conn.prepareStatement(sql);
            // The codes string is turned into a database array so that any number of codes can be
            // matched with one placeholder.
            pStatement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(reportCodes, conn));
            rs = pStatement.executeQuery();

            // Maps each parent code to the comma-joined codes read under it. For example, rows
            // (P1,A), (P1,B), (P2,C) give P1 → "A,B" and P2 → "C".
            Map<String, String> parentChildmMap = new HashMap<String, String>();
            String repcode = null;
            while (rs.next()) {
                // Rows with a null parent code share the null key of the HashMap, so they form one
                // group together.
                if (parentChildmMap.get(rs.getString("c_rep_code_p")) == null) { //Map 没有key值，记录其下子报表
                    parentChildmMap.put(rs.getString("c_rep_code_p"), rs.getString("c_rep_code"));
                } else {
                    repcode = parentChildmMap.get(rs.getString("c_rep_code_p")); //报表同级增加
                    repcode = repcode.concat(",").concat(rs.getString("c_rep_code"));
                    parentChildmMap.put(rs.getString("c_rep_code_p"), repcode);
                }
            }
            closeResultSetFinal(rs);

            // The result follows HashMap iteration order, not the parent ordering of the query.
            Iterator<Map.Entry<String, String>> iter = parentChildmMap.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                reportCodesList.add(entry.getValue());
            }
        } catch (Exception ex) {
            // Rethrown as is, without wrapping, to callers that declare Exception.
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return reportCodesList;
    }

    /**
     * 直接从分组表中按报表代码获取其分组路径
     *
     * @return List<ClsExportReportGroupPath>
     */
    public List<ClsExportReportGroupPath> getGroupPathByReportCode(String reportCode, String pageName, String catalog_p) throws Exception {
        // Returns the root paths of the nearest group above the report that has any. The upward
        // walk starts at the report's own group row.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        List<ClsExportReportGroupPath> groupPathsList = null;
        String sActualCatalog = null;
        try {

            // Resolves which parent catalog the walk should start under. It is null when catalog_p
            // is null, which leaves the extra filter out.
            sActualCatalog = getActualCatalogPath(reportCode, catalog_p, pageName);

            conn = this.loadNewConnection();
            groupPathsList = new ArrayList<ClsExportReportGroupPath>();
            StringBuffer sql = new StringBuffer();
            sql.append("select bb.levelnum, a.c_path_type, a.c_path  from T_R_TREP_DEF_GROUP_PATH a ");
            // CONNECT BY walks from the report's group row up through its parents. Level 1 is the
            // starting row, and each higher level is one step closer to the top.
            sql.append(" join  (select level as levelnum,b.* from T_R_TREP_DEF_GROUP b connect by prior  c_catalog_code_p  = c_catalog_code ");
            sql.append("      start with c_report_code = ? and c_page_name = ? ");
            // The parent filter applies only to the starting row and is added exactly when a
            // catalog was resolved.
            if (sActualCatalog != null)
                sql.append(" and c_catalog_code_p = ? ");
            sql.append("      ) bb on a.c_catalog_code = bb.c_catalog_code ");
            // Only '[root]' paths are joined, so each catalog in the chain adds its catalog-level
            // paths. Grouping removes duplicate path rows within a level.
            sql.append(" where a.c_report_code = '[root]' ");
            sql.append(" and a.c_page_name = ? ");
            sql.append(" group by  bb.levelnum,c_path_type,c_path ");
            sql.append(" order by  bb.levelnum asc ");

            pStatement = conn.prepareStatement(sql.toString());
            pStatement.setString(1, reportCode);
            pStatement.setString(2, pageName);
            // The parameter positions depend on the same null test used to build the SQL, giving
            // four parameters with the filter and three without.
            if (sActualCatalog != null) {
                pStatement.setString(3, sActualCatalog);
                pStatement.setString(4, pageName);
            } else {
                pStatement.setString(3, pageName);
            }
            rs = pStatement.executeQuery();
            ClsExportReportGroupPath groupPath = null;
            int level = 0;
            while (rs.next()) {
                // Rows are sorted by ascending level, so the first row has the smallest level.
                // Only rows at that level are kept. For example, levels 2, 2, 3 keep the first two
                // paths.
                if (rs.isFirst()) {
                    //只取层级最小（离报表最近）的分组目录路径
                    level = rs.getInt("levelnum");
                }
                if (level == rs.getInt("levelnum")) {
                    groupPath = new ClsExportReportGroupPath();
                    groupPath.setC_Path_Type(rs.getString("c_path_type"));
                    groupPath.setC_Path(rs.getString("c_path"));
                    groupPathsList.add(groupPath);
                }
            }

            this.closeResultSetFinal(rs);
        } catch (Exception ex) {

            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return groupPathsList;
    }

    /**
     * 获取实际分组路径
     *
     * @param sReportCode
     * @param sCatalog_P
     * @param sPageName
     * @return
     * @throws Exception
     */
    private String getActualCatalogPath(String sReportCode, String sCatalog_P,
                                        String sPageName) throws Exception {
        // Picks the parent catalog among the report's group rows on the page. A case-insensitive
        // match with sCatalog_P returns sCatalog_P itself. Otherwise the last non-null parent read
        // wins. It returns "" when every row has a null parent or no row exists.
        String sReturn = "";
        StringBuffer bufSql = new StringBuffer();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            // Returns before any connection is opened, so callers can tell "no parent given"
            // (null) from "no match" ("").
            if (sCatalog_P == null)
                return null;

            bufSql.append("select * from T_R_TREP_DEF_GROUP where C_REPORT_CODE = ? and C_PAGE_NAME = ?");
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(bufSql.toString());
            pst.setString(1, sReportCode);
            pst.setString(2, sPageName);

            rs = pst.executeQuery();
            while (rs.next()) {
                String calogCode_P = rs.getString("C_CATALOG_CODE_P");
                if (calogCode_P == null) {
                    continue;
                }
                // For example, stored parents X and Y with sCatalog_P "y" return "y". With
                // sCatalog_P "Z" they return "Y", the last value read.
                if (sCatalog_P.equalsIgnoreCase(calogCode_P)) {
                    sReturn = sCatalog_P;
                    break;
                } else {
                    sReturn = calogCode_P;
                }
            }
            return sReturn;
        } catch (Exception ye) {
            throw ye;
        } finally {

            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }


    }


    /**
     * 从分组表中按分组代码获取其分组目录路径
     *
     * @param catalogCode : 分组代码
     * @return List<ClsExportReportGroupPath>
     */
    public List<ClsExportReportGroupPath> getGroupPathByCatalogCode(String catalogCode) throws Exception {
        // Reads every path row of the catalog whatever its report code or page name. Grouping
        // removes duplicate type and path pairs.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        List<ClsExportReportGroupPath> groupPathsList = null;
        try {
            conn = this.loadNewConnection();
            groupPathsList = new ArrayList<ClsExportReportGroupPath>();
            String sql = "select c_path_type,c_path from T_R_TREP_DEF_GROUP_PATH a where a.c_catalog_code = ? group by c_path_type,c_path ";
            pStatement = conn.prepareStatement(sql);
            pStatement.setString(1, catalogCode);
            rs = pStatement.executeQuery();
            ClsExportReportGroupPath groupPath = null;
            while (rs.next()) {
                groupPath = new ClsExportReportGroupPath();
                groupPath.setC_Path_Type(rs.getString("c_path_type"));
                groupPath.setC_Path(rs.getString("c_path"));
                groupPathsList.add(groupPath);
            }

            this.closeResultSetFinal(rs);
        } catch (Exception ex) {

            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return groupPathsList;
    }

    /**
     * 在分组表查询所有分组项目名称
     *
     * @return List<String>
     */
    public List<String> getPageName() throws Exception {
        // Lists each distinct page name in the group table. Rows with a null page name add one
        // null entry.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        List<String> pageNameList = null;
        try {
            conn = this.loadNewConnection();
            pageNameList = new ArrayList<String>();
            String sql = "select distinct c_page_name from t_r_trep_def_group a";
            pStatement = conn.prepareStatement(sql);
            rs = pStatement.executeQuery();
            while (rs.next()) {
                pageNameList.add(rs.getString("c_page_name"));
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return pageNameList;
    }


    /**
     * 在报表基本信息表中查询所有维度名称
     *
     * @return List<String>
     */
    public List<String> getDataDimensionList() {
        // Collects the distinct data dimensions of usable reports that appear in the login's
        // ExpCfg permission list. The list keeps the order in which each dimension was first read.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        List<String> pageNameList = null;
        try {
            conn = this.loadNewConnection();
            pageNameList = new ArrayList<String>();
            String sql = "select c_data_dimension,c_rep_code from T_R_TREP_DEF_BASIC where c_data_dimension is not null and c_rep_status = 'TEMP_USABLE'";
            pStatement = conn.prepareStatement(sql);
            rs = pStatement.executeQuery();
            //查询所有权限的报表
            IFASTDataAuthorityService dataAuthorityService =
                    YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class);
            // The permission list is fetched once, and each row is checked against it with a
            // linear contains.
            List<String> expCodes = dataAuthorityService.queryByLogin("ExpCfg");

            while (rs.next()) {
                if (!StringUtil.IsNullOrEmpty(rs.getString("c_rep_code")) && expCodes.contains(rs.getString("c_rep_code"))) {
                    // Duplicates are removed with List.contains, so each dimension is added only
                    // once.
                    if (!pageNameList.contains(rs.getString("c_data_dimension"))) {
                        pageNameList.add(rs.getString("c_data_dimension"));
                    }
                }
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return pageNameList;
    }

    /**
     * 将旧项目名称更新为新项目名称
     *
     * @param newName
     * @param oldName
     * @return
     */
    public String updatePageNameById(String newName, String oldName) {
        // Renames a page in both the group and path tables inside one transaction, so the two
        // tables are committed together. The method always returns an empty string.
        Connection conn = null;
        PreparedStatement pStatement = null;
        boolean bTrans = false;

        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;

            String sql = "update t_r_trep_def_group set c_page_name = ? where c_page_name = ?";
            pStatement = conn.prepareStatement(sql);
            pStatement.setString(1, newName);
            pStatement.setString(2, oldName);
            pStatement.executeUpdate();

            // The first statement is closed before the variable is reused, so the finally block
            // only has the second statement left to close.
            this.closeStatementFinal(pStatement);
            sql = "update t_r_trep_def_group_path set c_page_name = ? where c_page_name = ?";
            pStatement = conn.prepareStatement(sql);
            pStatement.setString(1, newName);
            pStatement.setString(2, oldName);
            pStatement.executeUpdate();

            // Rows already named newName are not touched. A null oldName matches no rows, because
            // an SQL equality with NULL is never true.
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pStatement);
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }
        return "";
    }


    /**
     * 从汇总表查询导出报表在日期区间内的汇总数据
     *
     * @param paraMap
     * @return List<SummaryData>
     */
    public List<SummaryData> getSummaryData(HashMap<String, Object> paraMap) throws Exception {

        // Reads summary rows for the report codes in C_REPORT_CODES that cover D_BEGIN or D_END,
        // both given as strings in the yyyy-MM-dd pattern. The variable named groupPathsList holds
        // SummaryData objects.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        List<SummaryData> groupPathsList = null;
        try {
            conn = this.loadNewConnection();
            String reportCodes = (String) paraMap.get("C_REPORT_CODES");
            String beginDate = (String) paraMap.get("D_BEGIN");
            String endDate = (String) paraMap.get("D_END");

            groupPathsList = new ArrayList<SummaryData>();
            // A row is returned when its range contains the begin date or the end date. A row
            // spanning the 5th to the 10th of a month is therefore not returned for a request from
            // the 1st to the 20th.
            String sql = "select a.*,b.c_rep_name from t_r_trep_data_summ a join T_R_TREP_DEF_BASIC b on a.c_rep_code = b.c_rep_code where a.c_rep_code in(select * from table(?)) and (TO_DATE(?,'yyyy-MM-dd') between a.D_BEGIN AND a.D_END or TO_DATE(?,'yyyy-MM-dd') between a.D_BEGIN AND a.D_END ) ";
            pStatement = conn.prepareStatement(sql);
            pStatement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(reportCodes, conn));
            pStatement.setString(2, beginDate);
            pStatement.setString(3, endDate);
            rs = pStatement.executeQuery();

            // Columns are mapped with SummaryDataSqlBuilder instead of this DAO's builder. The
            // report name comes from the joined basic table and is set separately.
            ResultSetTools resultSetTools = new ResultSetTools(dbNameResolver, new SummaryDataSqlBuilder());
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new SummaryData());
            while (rs.next()) {
                SummaryData summaryData = resultSetTools.ResultToBeanGeneric(rs, SummaryData.class, props);
                summaryData.setReportName(rs.getString("c_rep_name"));
                groupPathsList.add(summaryData);
            }

            this.closeResultSetFinal(rs);
        } catch (Exception ex) {

            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return groupPathsList;
    }

    /**
     * 查询报表代码及其导出文件类型
     *
     * @return Map<String, String>
     */
    public Map<String, String> getReportCodeAndExportType() throws Exception {

        // Maps each report code to its file type for all reports, whatever their status. If a code
        // appeared twice, the last row read would win.
        Connection conn = null;
        PreparedStatement pStatement = null;
        ResultSet rs = null;
        Map<String, String> exportTypeMap = null;
        try {
            conn = this.loadNewConnection();
            exportTypeMap = new HashMap<String, String>();
            String sql = "select c_rep_code,c_file_type  from t_r_trep_def_basic ";
            pStatement = conn.prepareStatement(sql);
            rs = pStatement.executeQuery();
            while (rs.next()) {
                exportTypeMap.put(rs.getString("c_rep_code"), rs.getString("c_file_type"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pStatement);
            this.releaseConnection(conn);
        }
        return exportTypeMap;
    }

    /**
     * 按报表代码、分组代码和项目名称获取路径集合
     *
     * @param reportCode : 报表代码
     * @param catalog    : 分组代码
     * @param pageName   : 项目名称
     * @return List<ClsExportReportGroupPath>
     */
    public List<ClsExportReportGroupPath> getPathListByReportInfo(String reportCode, String catalog, String pageName) {
        // Matches report code, catalog and page exactly. queryByCondition uses it for detail rows,
        // passing the parent catalog code.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<ClsExportReportGroupPath> pathList = null;
        try {
            conn = this.loadNewConnection();
            pathList = new ArrayList<ClsExportReportGroupPath>();
            sql = "select a.* from T_R_TREP_DEF_GROUP_PATH a where a.c_report_Code = ? and a.c_catalog_code = ? and  a.c_page_name = ?";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, reportCode);
            pstmt.setString(2, catalog);
            pstmt.setString(3, pageName);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ClsExportReportGroupPath groupPath = new ClsExportReportGroupPath();
                groupPath.setId(rs.getString("C_IDEN"));
                groupPath.setC_Catalog_Code(rs.getString("C_Catalog_CODE"));
                groupPath.setC_Report_Code(rs.getString("C_report_CODE"));
                groupPath.setC_Path_Type(rs.getString("C_PATH_TYPE"));
                groupPath.setC_Path(rs.getString("C_PATH"));
                pathList.add(groupPath);
            }

        } catch (Exception ex) {
            this.logger.log("分组代码获取分组路径失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return pathList;
    }

    /**
     * 按报表代码和项目名称获取路径集合
     *
     * @param reportCode : 报表代码
     * @param pageName   : 项目名称
     * @return List<ClsExportReportGroupPath>
     */
    public List<ClsExportReportGroupPath> getReportPathByReportCode(String reportCode, String pageName) {
        // Matches report code and page across all catalogs, so the same report can return paths
        // from several groups.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<ClsExportReportGroupPath> pathList = null;
        try {
            conn = this.loadNewConnection();
            pathList = new ArrayList<ClsExportReportGroupPath>();
            sql = "select a.* from T_R_TREP_DEF_GROUP_PATH a where a.c_report_Code = ? and  a.c_page_name = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, reportCode);
            pstmt.setString(2, pageName);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ClsExportReportGroupPath groupPath = new ClsExportReportGroupPath();
                groupPath.setId(rs.getString("C_IDEN"));
                groupPath.setC_Catalog_Code(rs.getString("C_Catalog_CODE"));
                groupPath.setC_Report_Code(rs.getString("C_report_CODE"));
                groupPath.setC_Path_Type(rs.getString("C_PATH_TYPE"));
                groupPath.setC_Path(rs.getString("C_PATH"));
                pathList.add(groupPath);
            }

        } catch (Exception ex) {
            this.logger.log("分组代码获取分组路径失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return pathList;
    }

    /**
     * 按报表代码和接口编号获取导出路径
     *
     * @param reportCode : 报表代码
     * @param portCode   : 接口编号
     * @return String
     */
    public String getPathByPort(String reportCode, String portCode) {
        // Returns the export path stored for a report and port. If several rows match, the last
        // one read wins. It returns null when none match.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        String path = null;
        try {
            conn = this.loadNewConnection();
            sql = "select C_EXP_PATH from T_R_TREP_DEF_IF_PORT where c_report_code = ? and c_port_code = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, reportCode);
            pstmt.setString(2, portCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                path = rs.getString("C_EXP_PATH");
            }

        } catch (Exception ex) {
            // A failure is logged and wrapped in DataAccessException like the other lookups, even
            // though the log text speaks of group paths.
            this.logger.log("分组代码获取分组路径失败：", ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return path;
    }
}
