/*
 * Builds lists of placeholder-value maps for a document template from database data.
 * `fillDataMarks` and `fillDataMarks2` turn the export mode into a row limit, run the configured
 * SQL through `getDbBySql` or `getDbBySql2`, and then let `getDbElement` append one map per stored
 * template element. Each collected map is then reshaped to carry exactly the keys of the caller's
 * template map. `fillDataMarks2` also rewrites the values of keys that end in `Logo` and replaces
 * null values. Each query method opens its own connection and releases it in `finally`, so no
 * connection state is shared between calls.
 */
package com.brabelor.fast.dataintegration.trep.docdatasource.dao;

import com.brabelor.fast.dataintegration.trep.document.dao.DocumentDao;
import com.brabelor.fast.dataintegration.trep.document.dao.DocumentSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.uco.dataintegration.support.trep.deploy.biz.BasicDefineManager;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.ExpMode;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.ServerMode;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;
import com.brabelor.uco.dataintegration.support.trep.product.pojo.Product;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.Base64;


/**
 * Data access for document data sources, using hand-written SQL rather than statements produced by
 * the builder.
 */
public class DocDataSourceDao extends GeneralDao {
    public DocDataSourceDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);

        // The builder must be a `DocDataSourceSqlBuilder`, or this cast throws
        // `ClassCastException` during construction.
        sqlbuilder = (DocDataSourceSqlBuilder) sqlBuilder;
    }

    /**
     * 获取文档数据对象
     *
     * @param tempCode 文档编号
     * @return 文档数据对象 Document
     */
    public Document getDocument(String tempCode) throws Exception {
        // The lookup goes through `DocumentDao` with its own builder, because this DAO's builder
        // produces no SQL.
        DocumentDao docDao = new DocumentDao(pool, new DocumentSqlBuilder());

        Document doc = null;

        HashMap<String, Object> tempCo = new HashMap<>();
        tempCo.put("C_TEMP_CODE", tempCode);
        List<BasePojo> docList = docDao.queryByCondition(tempCo, Document.class);
        // Only the first match is used, and null is returned when nothing matches `C_TEMP_CODE`.
        if (null != docList && !docList.isEmpty()) {
            doc = (Document) docList.get(0);
        }

        return doc;
    }

    /**
     * Same flow as `fillDataMarks2`, but it takes `Product` objects and does no `Logo` or null
     * rewriting of the output values.
     */
    public List<HashMap<String, Object>> fillDataMarks(Document doc, ExpMode expMode, ServerMode serverMode, HashMap<String,  Object> hmMap,
                                                       List<Product> productList) throws Exception {
        try {
            List<HashMap<String, Object>> hmDataMark = new ArrayList<HashMap<String, Object>>();
            String mode = null;
            // A null `expMode` counts as mode "0". Only mode "1" becomes `PRODUCT_EXPMODE_SYL`,
            // which keeps every SQL row. Any other value becomes `PRODUCT_EXPMODE_DEF`, which
            // keeps just the first row.
            if (expMode != null) {
                mode = expMode.getMode();
            } else {
                mode = "0";
            }
            if ("1".equalsIgnoreCase(mode)) {
                mode = "PRODUCT_EXPMODE_SYL";
            } else {
                mode = "PRODUCT_EXPMODE_DEF";
            }
            // Only the keys of `hmMap` matter, because they decide which keys every output map
            // has; its values are never read.
            HashMap<String, Object> hmInitProp = hmMap;
            if ("Server".equalsIgnoreCase(serverMode.getC_Mode())) {

            }
            // Rows are collected only when the mode is "Sql". `serverMode` must not be null,
            // because `getC_Mode` is called on it unconditionally.
            if ("Sql".equalsIgnoreCase(serverMode.getC_Mode())) {
                hmDataMark.addAll(getDbBySql(serverMode.getSqlConfig().getC_SQL(), mode, productList));
            }

            //get element with value,throw elementCode and value as markCode and value
            getDbElement(doc.getC_TEMP_CODE(), hmDataMark);
            //deal with elementCode and value
            List<HashMap<String, Object>> outDataMark = new ArrayList<>();
            // Each collected map becomes one output map, with SQL rows first and then element
            // maps. Example: with template keys `fundName` and `code`, a row `{FUNDNAME=A}` yields
            // `{fundName=A, code=""}` through the upper-case fallback.
            for (HashMap<String, Object> hm : hmDataMark) {
                HashMap<String, Object> outMap = new HashMap<>();
                for (Map.Entry<String, Object> initMap : hmInitProp.entrySet()) {
                    // The exact key is tried first, then its upper-case form, so a mixed-case
                    // template key still matches a column name reported in upper case.
                    if (hm.containsKey(initMap.getKey())) {
                        outMap.put(initMap.getKey(), hm.get(initMap.getKey()));
                    } else if (hm.containsKey(initMap.getKey().toUpperCase())) {
                        outMap.put(initMap.getKey(), hm.get(initMap.getKey().toUpperCase()));
                    } else {
                        // A missing key gets "", so every output map has exactly the template's
                        // key set.
                        outMap.put(initMap.getKey(), "");
                    }
                }
                outDataMark.add(outMap);
            }
            return outDataMark;
        } catch (Exception ex) {
            // Any failure is rethrown wrapped, with the original exception as its cause.
            throw new Exception(ex);
        }
    }

    /**
     * Appends to the caller's list one single-entry map per element of the template, mapping
     * `C_ELEMENT_CODE` to `C_ELEMENT_VALUE`. Rows with a null value are filtered out by the SQL.
     */
    private void getDbElement(String cTempCode, List<HashMap<String, Object>> list) throws Exception {
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stm = null;
        try {
            conn = loadNewConnection();
            String sql = "SELECT C_ELEMENT_CODE,C_ELEMENT_VALUE FROM T_S_M_DOC_PROP  WHERE C_ELEMENT_VALUE IS NOT NULL AND C_TEMP_CODE = ?";
            stm = conn.prepareStatement(sql);
            stm.setString(1, cTempCode);
            rs = stm.executeQuery();
            while (rs.next()) {
                HashMap<String, Object> hmElem = new HashMap<String, Object>();
                hmElem.put(rs.getString("C_ELEMENT_CODE"), rs.getString("C_ELEMENT_VALUE"));

                list.add(hmElem);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            // Closing in `finally` releases the result set, statement and connection whether or
            // not the query throws.
            closeResultSetFinal(rs);
            closeStatementFinal(stm);
            releaseConnection(conn);
        }
    }

    /**
     * get data from database
     *
     * @param sql            sql
     * @param mode           mode
     * @param productList    productList
     * @return List<HashMap<String, Object>>
     * @throws Exception ex
     */
    public List<HashMap<String, Object>> getDbBySql(String sql, String mode, List<Product> productList) throws Exception {
        List<HashMap<String, Object>> hmElem = new ArrayList<HashMap<String, Object>>();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stm = null;
        try {
            conn = loadNewConnection();
            // Any `?` in the text switches on binding, and only parameter 1 is ever set. The
            // product codes are joined with a trailing comma (codes A and B give "A,B,"), and
            // `OraDbTool` turns that string into an SQL array. `productList` must not be null in
            // this branch.
            if (sql.indexOf("?") != -1) {
                StringBuffer pdCodeBuffer = new StringBuffer();
                for (Product product : productList) {
                    pdCodeBuffer.append(product.getC_PD_CODE() + ",");
                }
                String pdCodeString = pdCodeBuffer.toString();
                stm = conn.prepareStatement(sql);
                stm.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(pdCodeString, conn));
            } else {
                stm = conn.prepareStatement(sql);
            }
            rs = stm.executeQuery();
            while (rs.next()) {
                HashMap<String, Object> result = new HashMap<>();
                ResultSetMetaData rmd = rs.getMetaData();
                // JDBC column indexes start at 1, hence `i + 1`. DATE columns are formatted as
                // text through `YssFun.formatDate`, and all other columns are read as strings.
                for (int i = 0; i < rmd.getColumnCount(); i++) {
                    if (rmd.getColumnTypeName(i + 1).equalsIgnoreCase("DATE")) {
                        result.put(rmd.getColumnName(i + 1), YssFun.formatDate(rs.getDate(rmd.getColumnName(i + 1))));
                    } else {
                        result.put(rmd.getColumnName(i + 1), rs.getString(rmd.getColumnName(i + 1)));
                    }
                }
                hmElem.add(result);

                // In default mode the loop stops after the first row, so the result holds at most
                // one row.
                if ("PRODUCT_EXPMODE_DEF".equalsIgnoreCase(mode)) {
                    break;
                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(stm);
            releaseConnection(conn);
        }

        return hmElem;
    }

    /**
     * Identical to `getDbBySql` except that the bound codes come straight from a list of strings.
     */
    public List<HashMap<String, Object>> getDbBySql2(String sql, String mode, List<String> productList) throws Exception {
        List<HashMap<String, Object>> hmElem = new ArrayList<HashMap<String, Object>>();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stm = null;
        try {
            conn = loadNewConnection();
            if (sql.indexOf("?") != -1) {
                StringBuffer pdCodeBuffer = new StringBuffer();
                for (String id : productList) {
                    pdCodeBuffer.append(id + ",");
                }
                String pdCodeString = pdCodeBuffer.toString();
                stm = conn.prepareStatement(sql);
                stm.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(pdCodeString, conn));
            } else {
                stm = conn.prepareStatement(sql);
            }
            rs = stm.executeQuery();
            while (rs.next()) {
                HashMap<String, Object> result = new HashMap<String, Object>();
                ResultSetMetaData rmd = rs.getMetaData();
                for (int i = 0; i < rmd.getColumnCount(); i++) {
                    if (rmd.getColumnTypeName(i + 1).equalsIgnoreCase("DATE")) {
                        result.put(rmd.getColumnName(i + 1), YssFun.formatDate(rs.getDate(rmd.getColumnName(i + 1))));
                    } else {
                        result.put(rmd.getColumnName(i + 1), rs.getString(rmd.getColumnName(i + 1)));
                    }
                }
                hmElem.add(result);

                if ("PRODUCT_EXPMODE_DEF".equalsIgnoreCase(mode)) {
                    break;
                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(stm);
            releaseConnection(conn);
        }

        return hmElem;
    }


    /**
     * Like `fillDataMarks`, but the SQL parameter codes are plain strings, and the output maps
     * then get their `Logo` and null values rewritten.
     */
    public List<HashMap<String, Object>> fillDataMarks2(Document doc, ExpMode expMode, ServerMode serverMode, HashMap<String,  Object> hmMap,
                                                        List<String> fundList) throws Exception {
        try {
            //文档标识列表
            List<HashMap<String, Object>> hmDataMark = new ArrayList<>();
            //模式
            String mode = null;
            if (expMode != null) {
                mode = expMode.getMode();
            } else {
                mode = "0";
            }
            if ("1".equalsIgnoreCase(mode)) {
                mode = "PRODUCT_EXPMODE_SYL";
            } else {
                mode = "PRODUCT_EXPMODE_DEF";
            }
            HashMap<String, Object> hmInitProp = hmMap;
            if ("Server".equalsIgnoreCase(serverMode.getC_Mode())) {

            }
            if ("Sql".equalsIgnoreCase(serverMode.getC_Mode())) {
                hmDataMark.addAll(getDbBySql2(serverMode.getSqlConfig().getC_SQL(), mode, fundList));
            }

            //get element with value,throw elementCode and value as markCode and value
            getDbElement(doc.getC_TEMP_CODE(), hmDataMark);
            //deal with elementCode and value
            List<HashMap<String, Object>> outDataMark = new ArrayList<>();
            for (HashMap<String, Object> hm : hmDataMark) {
                HashMap<String, Object> outMap = new HashMap<>();
                for (Map.Entry<String, Object> initMap : hmInitProp.entrySet()) {
                    if (hm.containsKey(initMap.getKey())) {
                        outMap.put(initMap.getKey(), hm.get(initMap.getKey()));
                    } else if (hm.containsKey(initMap.getKey().toUpperCase())) {
                        outMap.put(initMap.getKey(), hm.get(initMap.getKey().toUpperCase()));
                    } else {
                        outMap.put(initMap.getKey(), "");
                    }
                }
                outDataMark.add(outMap);
            }
            // Values are replaced in place through `setValue`. A null can only come from a source
            // map that held null, such as a SQL column that was null. A "" filled in for a missing
            // key stays as it is.
            for (HashMap<String, Object> outMarkMap : outDataMark) {
                for (Map.Entry<String, Object> markMap : outMarkMap.entrySet()) {
                    if (markMap.getKey().endsWith("Logo")) {
                        if (markMap.getValue() == null) {
                            // A null logo becomes whatever `getImg` returns for an empty path.
                            markMap.setValue(getImg(""));
                        } else {
                            String mark = markMap.getValue().toString().trim();
                            // After trimming, a logo value that starts with `%YSS_APP_PATH%` is
                            // passed to `BasicDefineManager` for path conversion. Any other logo
                            // value is kept, trimmed.
                            if (mark.startsWith("%YSS_APP_PATH%")) {
                                mark = BasicDefineManager.NewInstance().convertYSSAPPPath(mark);
                            }
                            markMap.setValue(mark);
                        }
                    } else {
                        if (markMap.getValue() == null) {
                            // Null values in keys that do not end in `Logo` become a single space.
                            markMap.setValue(" ");
                        }
                    }
                }
            }
            return outDataMark;
        } catch (Exception ex) {
            throw new Exception(ex);
        }
    }

    /**
     * Returns the Base64 text of the file's bytes, using a buffer sized from `available()` and
     * filled by a single `read`. When the file does not exist, it returns the fixed Base64
     * constant instead. An `IOException` is logged rather than thrown.
     */
    private String getImg(String imgFile) {
        File file = new File(imgFile);
        String returnVal = "";
        if (file.exists()) {
            InputStream in = null;
            byte[] data = null;
            try {
                in = new FileInputStream(imgFile);
                data = new byte[in.available()];
                in.read(data);
                in.close();
            } catch (IOException e) {
                logger.log("读取" + imgFile + "文件失败", e);
            }
            returnVal = Base64.getEncoder().encodeToString(data);
            return returnVal;
        } else {
            return "iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAYAAACNbyblAAAABGdBTUEAALGPC/xhBQAAAAlwSFlzAAAOwwAADsMBx2+oZAAAAA1JREFUGFdjoA9gYAAAAGkAATCbkZAAAAAASUVORK5CYII=";
        }
    }
}
