/*
 * Writes and removes the database records of a deployed document template on one transactional
 * connection. deploy first clears old rows through removeDocData, then inserts the document row
 * and its property rows. It then inserts an element-server or SQL-config row, depending on the
 * readme's server mode. unDeploy deletes the document row by template code and reuses
 * removeDocData. The helper DAOs are created per call on this pool, but they all write through the
 * connection passed in, so every step shares one commit.
 */
package com.brabelor.fast.dataintegration.trep.document.dao;

import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.DocPropertyDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.DocPropertySqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.ElemServerDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.ElemServerSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.SqlConfigDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.SqlConfigSqlBuilder;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.DocProperty;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.ListProperty;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Template;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

public class DocumentDao extends GeneralDao {

    public DocumentDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);

        // Requires a DocumentSqlBuilder; any other SQLBuilder fails here with a
        // ClassCastException.
        sqlbuilder = (DocumentSqlBuilder) sqlBuilder;
    }


    public void deploy(String dirFile, Template template, Readme readme)
            throws Exception {

        Connection conn = null;

        // Records whether a transaction is open for endTransFinal in the finally block: true after
        // a failure, false only after a successful commit.
        boolean bTrans = false;

        try {

            conn = loadNewConnection();

            // bTrans is still false here, so this turns auto-commit off and starts the
            // transaction.
            conn.setAutoCommit(bTrans);

            bTrans = true;

            // A null readme skips every write and the commit; bTrans stays true, so endTransFinal
            // still receives true.
            if (readme != null) {

                // Deletes old property, element-server and SQL-config rows first, so redeploying
                // the same template does not duplicate them.
                removeDocData(conn, readme);

                if (readme.getStandard() != null) {

                    template.setC_INS_NAME(readme.getStandard().getC_INS_NAME());
                }

                Document document = new Document();

                document.setC_DESC(template.getC_DESC());
                document.setC_DOC_LIB_PATH(dirFile);
                document.setC_TEMP_CODE(template.getC_TEMP_CODE());
                document.setC_TEMP_NAME(template.getC_TEMP_NAME());
                document.setC_TEMP_VERSION(template.getC_TEMP_VERSION());
                document.setC_DV_TEMP_TYPE(template.getC_DV_TEMP_TYPE());
                document.setC_DV_TEMP_MODE("TEMP_DEPLOYED");

                // A null instance name is stored as a single space, and the instance version below
                // is stored the same way.
                document.setC_INS_NAME(template.getC_INS_NAME() == null ? " " : template.getC_INS_NAME());

                document.setC_INS_SUFF(readme.getStandard().getC_INS_SUFF());

                document.setC_INS_VERSION(" ");

                insert(document, conn);

                if (readme.getListProperty() != null
                        && readme.getListProperty().get_DocProperty() != null) {

                    DocPropertyDao docProDao = new DocPropertyDao(pool, new DocPropertySqlBuilder());

                    for (DocProperty docPro : readme.getListProperty()
                            .get_DocProperty()) {

                        // Each property row gets the document's template code, plus the element
                        // server's code when the readme names one.
                        docPro.setC_TEMP_CODE(document.getC_TEMP_CODE());

                        if (readme.getServerMode().getElemServer() != null) {

                            docPro.setC_SERVER_CODE(readme.getServerMode().getElemServer()
                                    .getC_SERVER_CODE());
                        }

                        docProDao.insert(docPro, conn);
                    }
                }

                // The literal is the receiver and the comparison ignores case, so "SERVER" matches
                // and a null mode inserts neither row.
                if ("Server".equalsIgnoreCase(readme.getServerMode().getC_Mode())) {

                    ElemServerDao elemDao = new ElemServerDao(pool,
                            new ElemServerSqlBuilder());

                    elemDao.insert(readme.getServerMode().getElemServer(), conn);
                }

                if ("sql".equalsIgnoreCase(readme.getServerMode().getC_Mode())) {

                    SqlConfigDao sqlDao = new SqlConfigDao(pool, new SqlConfigSqlBuilder());

                    sqlDao.insert(readme.getServerMode().getSqlConfig(), conn);

                }

                // Commits, then restores auto-commit (bTrans is true here), then clears bTrans so
                // the finally block sees no open transaction.
                conn.commit();
                conn.setAutoCommit(bTrans);
                bTrans = false;
            }

        } catch (Exception ex) {
            // Makes endTransFinal treat the transaction as still open before the connection is
            // released.
            bTrans = true;
            throw ex;
        } finally {
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    public void unDeploy(Readme readme, String tempCode)
            throws Exception {

        Connection conn = null;

        try {

            conn = loadNewConnection();

            conn.setAutoCommit(false);
            // A null or empty code skips the document-row delete; the deletes driven by the readme
            // still run.
            if (tempCode != null && !"".equalsIgnoreCase(tempCode)) {
                Document document = new Document();
                document.setC_TEMP_CODE(tempCode);
                deleteByCode(document, conn);
            }
            removeDocData(conn, readme);

            // Commit the deletes still pending, then turn auto-commit back on.
            conn.commit();
            conn.setAutoCommit(true);

        } catch (Exception ex) {
            throw ex;
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * Deletes the rows a readme describes through the caller's connection and leaves the commit to
     * the caller; a null readme does nothing.
     */
    public void removeDocData(Connection conn, Readme readme)
            throws Exception {

        if (readme != null) {
            Template template = readme.getStandard();
            ListProperty lstProp = readme.getListProperty();

            if (lstProp != null && lstProp.get_DocProperty() != null
                    && template != null) {
                List<DocProperty> lstDocPty = lstProp.get_DocProperty();

                // Stamps each property with the standard's template code so the delete targets
                // this template; properties are skipped when the standard is null.
                for (DocProperty docProp : lstDocPty) {

                    docProp.setC_TEMP_CODE(template.getC_TEMP_CODE());
                }
                DocPropertyDao docProDao = new DocPropertyDao(pool, new DocPropertySqlBuilder());
                docProDao.deleteByCode(lstDocPty, conn);
            }
            // These rows are deleted whenever they are present, whatever the server mode.
            if (readme.getServerMode().getElemServer() != null) {
                ElemServerDao elemDao = new ElemServerDao(pool, new ElemServerSqlBuilder());
                elemDao.deleteByCode(readme.getServerMode().getElemServer(), conn);
            }
            if (readme.getServerMode().getSqlConfig() != null) {
                SqlConfigDao sqlDao = new SqlConfigDao(pool, new SqlConfigSqlBuilder());
                sqlDao.deleteByCode(readme.getServerMode().getSqlConfig(), conn);


            }
        }
    }

    /**
     * Deletes every T_S_M_DOCUMENT row with this template code on the caller's connection, so it
     * joins that transaction; only the statement is closed here.
     */
    private void deleteByCode(Document document, Connection conn)
            throws Exception {

        PreparedStatement pst = null;

        String sql = "";

        try {
            sql = "DELETE FROM T_S_M_DOCUMENT WHERE C_TEMP_CODE=?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, document.getC_TEMP_CODE());
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
        }
    }

}
