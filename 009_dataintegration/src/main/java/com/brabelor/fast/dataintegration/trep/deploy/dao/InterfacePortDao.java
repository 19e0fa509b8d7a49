/*
 * Reads and writes per-port report export settings in T_R_TREP_DEF_IF_PORT, along with the
 * file-merge settings in T_R_TREP_DEF_IF_MERGECFG that point at a port row through C_RELA_ID =
 * C_IDEN. Most public methods open their own connection with loadNewConnection, bind parameters,
 * and map rows either by hand or through ResultSetTools with an InterfacePortSqlBuilder; finally
 * blocks close what was opened. The two helpers that receive a Connection leave it open for their
 * caller. Port lists are bound as one array parameter through OraDbTool.sqlOverLongCondition and
 * read in SQL as table(?). The three generic condition queries (paged, unpaged and count) first
 * build a set of codes from the user's data groups, the ports in those groups and every known
 * group, then bind that set as the first parameter ahead of the caller's conditions. Several reads
 * mark enabled rows with audit state 1, and auditById writes the state back as ENAB or DISB.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.commonInfo.service.IFastPortPdAttributeService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DefaultDBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.MergeCfg;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.ConditionNode;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connection handling, close and release helpers, sqlbuilder, dbNameResolver, showState, logger,
 * getParaName, the state, relation and paging SQL wrappers and getSequenceNextNumber all come from
 * GeneralDao. This class overrides the paged and unpaged condition queries and the three-argument
 * setResultSet.
 */
public class InterfacePortDao extends GeneralDao {

    /**
     * Hands the pool and SQL builder to GeneralDao. getUnionGroupPortCode and
     * getDataCodeByUserAndPost cast sqlbuilder to InterfacePortSqlBuilder, so the condition
     * queries only work when the builder given here is of that type.
     */
    public InterfacePortDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * 获得报表配置的基金套组：群组类型取群组下的基金套组，否则取扩展端口及端口本身。
     *
     * @param reportCode
     *            报表编号
     * @param c_catalog_code
     *            接口编号
     * @param c_page_name
     *            页面名称
     * @return
     */
    public List<String> getPortCodeList(String reportCode, String c_catalog_code, String c_page_name) {
        // Returns port codes in row order, and repeats across rows are kept. A group row expands
        // to the ports of that group. Any other row yields its c_exp_port_codes entries followed
        // by c_port_code unless that code is already listed. A row with no extended codes yields
        // just c_port_code. An empty list means no enabled EXP_PORT row matched the report,
        // catalog and page.
        Connection conn = null;
        List<String> portCodeList = new ArrayList<String>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            // Only enabled EXP_PORT rows count, and c_group_type decides whether c_port_code names
            // a single port or a group.
            String sql = "select c_port_code,c_exp_port_codes,c_group_type from t_r_trep_def_if_port a where a.c_report_code = ? "
                    + "and c_catalog_code = ? and c_page_name = ? and c_state = 'ENAB' and c_if_type = 'EXP_PORT'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setString(2, c_catalog_code);
            pst.setString(3, c_page_name);
            rs = pst.executeQuery();
            while (rs.next()) {
                // For a group row, c_port_code is passed as the only group code to
                // IFastPortService and every returned port is appended. The continue then skips
                // the extended-code handling, so the group code itself never enters the list.
                if (!StringUtil.IsNullOrEmpty(rs.getString("c_group_type"))
                        && "群组".equals(rs.getString("c_group_type"))) {// 获取群组中的基金套组
                    IFastPortService portService = YssServiceFactory.getInstance().createService(IFastPortService.class);
                    List<String> groupPortCodes = portService.getPortCodeByGroupCode(Collections.singletonList(rs.getString("c_port_code")));
                    portCodeList.addAll(groupPortCodes);
                    continue;
                }
                if (rs.getString("c_exp_port_codes") != null && rs.getString("c_exp_port_codes").length() > 0) {
                    // Codes are separated by |, and the escape is needed because split takes a
                    // regular expression. Example: c_exp_port_codes "P2| |P3" with c_port_code P1
                    // gives P2, P3, then P1. The blank piece is dropped by the trim test, but kept
                    // codes are added as read, without trimming.
                    String[] codes = rs.getString("c_exp_port_codes").split("\\|");
                    for (String code : codes) {
                        if (code.trim().length() > 0) {
                            portCodeList.add(code);
                        }
                    }
                    // Skips c_port_code when it is already anywhere in the list, including entries
                    // from earlier rows. Extended codes themselves are added without such a check.
                    if (!portCodeList.contains(rs.getString("c_port_code"))) {
                        portCodeList.add(rs.getString("c_port_code"));
                    }
                } else {
                    portCodeList.add(rs.getString("c_port_code"));
                }
            }
        } catch (Exception ex) {
            // Any failure, including one raised by the port service, leaves as
            // DataAccessException. The finally block still closes the result set and statement and
            // releases the connection.
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return portCodeList;
    }

    /**
     * 按当前登录用户授权的基金套组获取接口端口
     *
     * @param reportCode
     * @param c_catalog_code
     * @param c_page_name
     * @return
     */
    public List<InterfacePort> getSzInterfacePorts(String reportCode, String c_catalog_code, String c_page_name) {
        // Returns every enabled row of the report, catalog and page, of any c_if_type, whose port
        // is in the current login's authorised list. Each row is mapped to InterfacePort through
        // ResultSetTools and flagged with audit state 1, since the SQL already limits the rows to
        // ENAB.
        Connection conn = null;
        List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
        PreparedStatement pst = null;
        ResultSetTools rsTools = null;
        ResultSet rs = null;
        try {
            rsTools = new ResultSetTools(new DefaultDBNameResolver(), new InterfacePortSqlBuilder());
            conn = this.loadNewConnection();
            String sql = "select * from t_r_trep_def_if_port a where a.c_report_code = ? "
                    + "and c_catalog_code = ? and c_page_name = ? and c_port_code in (select * from table(?)) "
                    + " and c_state = 'ENAB'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setString(2, c_catalog_code);
            pst.setString(3, c_page_name);
            IFASTDataAuthorityService faAuthorityService = YssServiceFactory.getInstance()
                    .createService(IFASTDataAuthorityService.class);
            // The authority service supplies the login's authorised port codes. A null or empty
            // answer still binds a zero-length array at parameter 4 rather than a null.
            List<String> authPortList = faAuthorityService.queryByLogin("1");
            int size = authPortList == null ? 0 : authPortList.size();
            String[] portArray = new String[size];
            if (authPortList != null && authPortList.size() > 0) {
                portArray = authPortList.toArray(portArray);
            }
            // sqlOverLongCondition turns the array into the single value that table(?) reads, so
            // the whole authority list travels in one bind parameter.
            pst.setArray(4,
                    OraDbTool.newInstance().sqlOverLongCondition(portArray, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                BasePojo resultToBean = rsTools.ResultToBean(rs, InterfacePort.class);
                InterfacePort interfacePort = (InterfacePort) resultToBean;
                interfacePort.setAuditState(1);
                interfacePorts.add(interfacePort);
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePorts;
    }

    /**
     * The report's EXP_PORT rows of the page and catalog (of those ports where ports are given), with
     * its default EXP_INTERFACE row when expDefault, ordered by port (the builder's query).
     */
    public List<InterfacePort> queryAllReportInterfacePort(String pageName, String catalogCode, String reportCode,
            List<String> portCodes, boolean expDefault) {
        // Unlike most reads here, rows come back exactly as mapped, without an audit state being
        // set.
        Connection conn = null;
        List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        // A null or empty portCodes means no port restriction. The builder is then asked for SQL
        // without the port placeholder, and no array is bound.
        boolean hasPortCode = portCodes != null && portCodes.size() > 0;
        try {
            ResultSetTools rsTools = new ResultSetTools(new DefaultDBNameResolver(), new InterfacePortSqlBuilder());
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(new InterfacePortSqlBuilder().getQueryAllReportInterfacePort(hasPortCode, expDefault));
            // The running index keeps bindings aligned with the builder's SQL. Page, catalog and
            // report always take 1 to 3, the port array takes 4 when present, and the repeated
            // report code for the default EXP_INTERFACE row comes last at 4 or 5. Example:
            // hasPortCode false and expDefault true binds reportCode again at 4.
            int index = 1;
            pst.setString(index++, pageName);
            pst.setString(index++, catalogCode);
            pst.setString(index++, reportCode);
            if (hasPortCode) {
                pst.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(portCodes.toArray(new String[0]), conn));
            }
            if (expDefault) {
                pst.setString(index++, reportCode);
            }
            rs = pst.executeQuery();
            while (rs.next()) {
                interfacePorts.add((InterfacePort) rsTools.ResultToBean(rs, InterfacePort.class));
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePorts;
    }

    /**
     * 按报表编号和页面名称获得配置的基金套组
     *
     * @param reportCode
     *            报表编号
     * @param c_page_name
     *            页面名称
     * @return
     */
    public List<String> getPortCodeList(String reportCode, String c_page_name) {
        // Uses the same expansion as the three-argument overload, but across every catalog of the
        // page and without group handling. Each row gives its | separated c_exp_port_codes and
        // then c_port_code if not already listed, or c_port_code alone when the extended codes are
        // null or empty.
        Connection conn = null;
        List<String> portCodeList = new ArrayList<String>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "select c_port_code,c_exp_port_codes from t_r_trep_def_if_port a where a.c_report_code = ? "
                    + " and c_page_name = ? and c_state = 'ENAB' and c_if_type = 'EXP_PORT'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setString(2, c_page_name);
            rs = pst.executeQuery();
            while (rs.next()) {
                if (rs.getString("c_exp_port_codes") != null && rs.getString("c_exp_port_codes").length() > 0) {
                    String[] codes = rs.getString("c_exp_port_codes").split("\\|");
                    for (String code : codes) {
                        if (code.trim().length() > 0) {
                            portCodeList.add(code);
                        }
                    }
                    if (!portCodeList.contains(rs.getString("c_port_code"))) {
                        portCodeList.add(rs.getString("c_port_code"));
                    }
                } else {
                    portCodeList.add(rs.getString("c_port_code"));
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return portCodeList;
    }

    /**
     * Builds one query over the report's enabled EXP_PORT rows for the ports named in
     * conditionMap. It returns InterfacePort holders that carry only the export date offset (when
     * selected) and, in reportSameSetCode, the C_PORT_CODE value of the concatenation expression.
     * Both the bizDate and portCode entries must be present, since both are dereferenced before
     * any check. An empty portCode value raises the prompt exception, which is rethrown as
     * DataAccessException.
     */
    public List<InterfacePort> getPortCodeSet(String reportCode, String portCode, Map<String, ConditionNode> conditionMap) {
        Connection conn = null;
        List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String selectField = "";
        String groupField = "";
        OraDbTool dbTool = null;
        StringBuffer buf = new StringBuffer();
        try {
            conn = this.loadNewConnection();
            dbTool = OraDbTool.newInstance();
            // A non-null bizDate value adds N_EXP_DATE_OFFSET both to the select list and to the
            // group by, so each result row then stands for one distinct offset.
            if (conditionMap.get("bizDate").getValue() != null) {
                selectField = " N_EXP_DATE_OFFSET " + selectField;
                groupField = " N_EXP_DATE_OFFSET " + groupField;
            }
            if (conditionMap.get("portCode").getValue() != null) {
                // A comma joins the concatenation expression only when the offset column is
                // already selected. Example: with bizDate and portCode both set, the query reads
                // select N_EXP_DATE_OFFSET ,to_char(...) as C_PORT_CODE ... group by
                // N_EXP_DATE_OFFSET.
                selectField = selectField + (selectField.length() > 0 ? " ," : "") + "to_char(" + SqlUtil.toConcatSql("C_PORT_CODE", ",") + ")" + " as C_PORT_CODE ";
            }
            if (conditionMap.get("portCode") == null || "".equalsIgnoreCase(conditionMap.get("portCode").getValue())) {
                throw new Exception("未勾选基金套帐。请勾选！");
            }
            buf.append(" select " + selectField + "  from t_r_trep_def_if_port A ");
            buf.append(" where A.c_report_code = ? and A.c_state = 'ENAB' and A.c_port_code in (select * from table(?)) and c_if_type = 'EXP_PORT' ");
            buf.append(groupField.length() > 0 ? " group by " + groupField : "");
            pst = conn.prepareStatement(buf.toString());
            pst.setString(1, reportCode);
            // The portCode value is split on commas, so "P1,P2" binds the two codes P1 and P2 into
            // table(?).
            pst.setArray(2, dbTool.sqlOverLongCondition(conditionMap.get("portCode").getValue().split(","), conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                InterfacePort interfacePort = new InterfacePort();
                // The offset is read only when it was selected, because otherwise the column is
                // absent from the result set.
                if (selectField.indexOf("N_EXP_DATE_OFFSET") >= 0) {
                    interfacePort.setExpDateOffset(rs.getInt("N_EXP_DATE_OFFSET"));
                }
                // C_PORT_CODE here is the alias of the concatenated expression built above, not
                // necessarily a single port code.
                interfacePort.setReportSameSetCode(rs.getString("C_PORT_CODE"));
                interfacePorts.add(interfacePort);
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePorts;
    }

    /**
     * Looks up the distinct transport seat codes set on the report's enabled EXP_PORT rows. When
     * several distinct rows exist, only the last one read is kept. Null is returned when no row
     * has a seat code.
     */
    public InterfacePort getInterfacePort(String reportCode) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        InterfacePort interfacePort = null;
        try {
            conn = this.loadNewConnection();
            String sql = "select distinct c_report_code,c_transport_seat_code from t_r_trep_def_if_port a where a.c_report_code = ? and c_transport_seat_code is not null"
                    + " and c_state = 'ENAB' and c_if_type = 'EXP_PORT' ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                interfacePort = new InterfacePort();
                interfacePort.setPortCode(rs.getString("c_report_code"));
                interfacePort.setTransportSeatCode(rs.getString("c_transport_seat_code"));
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePort;
    }

    /**
     * 查询报表的接口端口表信息
     *
     * @param reportCode
     *            报表编码
     * @param portCodes
     *            基金组合编码
     * @return
     * @throws DataAccessException
     */
    public HashMap<String, InterfacePort> queryInterfacePorts(String reportCode, List<String> portCodes)
            throws DataAccessException {
        // Maps each enabled EXP_PORT row of the report for the given ports, keyed by C_PORT_CODE.
        // If one port has several such rows, the row read last replaces the earlier ones.
        // portCodes must not be null, since it is turned into an array without a check; a failure
        // there is also wrapped as DataAccessException.
        Connection conn = null;
        HashMap<String, InterfacePort> interfacePortMap = new HashMap<String, InterfacePort>();
        PreparedStatement pst = null;
        ResultSetTools rsTools = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "select a.* from t_r_trep_def_if_port a where a.c_report_code = ? and c_state = 'ENAB' and c_port_code in (select * from table(?)) "
                    + "and c_if_type = 'EXP_PORT' ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            String[] portCodeArray = portCodes.toArray(new String[portCodes.size()]);
            pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(portCodeArray, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                rsTools = new ResultSetTools(new DefaultDBNameResolver(),
                        new InterfacePortSqlBuilder());
                interfacePortMap.put(rs.getString("C_PORT_CODE"),
                        (InterfacePort) rsTools.ResultToBean(rs,
                                InterfacePort.class));
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePortMap;

    }

    /**
     * 查询报表的接口端口表信息
     *
     * @param reportCode
     *            报表编码
     * @param catalogCode
     *            接口编码
     * @param pageName
     * @param portCodes
     *            基金组合编码
     * @return
     * @throws Exception
     */
    public HashMap<String, InterfacePort> queryInterfacePorts(String reportCode, String catalogCode,
            String pageName, List<String> portCodes) throws Exception {
        // Produces the same keyed result, narrowed by catalog and page but with no c_if_type
        // filter, so rows of any type for those ports take part in the last-wins keying. Each
        // entry is flagged with audit state 1 because only ENAB rows are selected. Although
        // Exception is declared, failures leave as DataAccessException.
        Connection conn = null;
        HashMap<String, InterfacePort> interfacePortMap = new HashMap<String, InterfacePort>();
        PreparedStatement pst = null;
        ResultSetTools rsTools = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("select a.* from t_r_trep_def_if_port a where a.c_report_code = ? and a.c_catalog_code = ? and a.c_page_name = ? and c_state = 'ENAB'");
            sqlBuffer.append(" and c_port_code in (select * from table(?)) ");
            pst = conn.prepareStatement(sqlBuffer.toString());
            pst.setString(1, reportCode);
            pst.setString(2, catalogCode);
            pst.setString(3, pageName);
            String[] portCodeArray = portCodes.toArray(new String[portCodes.size()]);
            pst.setArray(4, OraDbTool.newInstance().sqlOverLongCondition(portCodeArray, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                rsTools = new ResultSetTools(new DefaultDBNameResolver(),
                        new InterfacePortSqlBuilder());
                BasePojo resultToBean = rsTools.ResultToBean(rs,
                        InterfacePort.class);
                InterfacePort interfacePort = (InterfacePort) resultToBean;
                interfacePort.setAuditState(1);
                interfacePortMap.put(rs.getString("C_PORT_CODE"), interfacePort);
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePortMap;

    }

    /**
     * This is the three-argument mapping hook of GeneralDao, and it delegates to ResultToBean with
     * the extra flag set to true. The condition queries below call the four-argument setResultSet
     * with property descriptors instead.
     */
    @Override
    public <K extends BasePojo> K setResultSet(ResultSetTools rsTools, ResultSet rs, Class<?> clazz) throws Exception {
        return rsTools.ResultToBean(rs, clazz, true);
    }

    /**
     * 默认接口情况
     *
     * @param reportCode
     * @return
     * @throws Exception
     */
    public InterfacePort queryDefaultInterfacePort(String reportCode) throws Exception {
        // Reads the report's EXP_INTERFACE row whatever its state, and maps only the first row.
        // Audit state 1 is set only when that row is ENAB, so a disabled default comes back
        // unflagged. Null is returned when the report has no such row.
        InterfacePort interfacePort = null;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = "select * from t_r_trep_def_if_port where c_report_code = ?" + " and c_if_type = 'EXP_INTERFACE' ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            rs = pst.executeQuery();
            if (rs.next()) {
                rsTools = new ResultSetTools(new DefaultDBNameResolver(), new InterfacePortSqlBuilder());
                BasePojo resultToBean = rsTools.ResultToBean(rs, InterfacePort.class);
                interfacePort = (InterfacePort) resultToBean;
                if ("ENAB".equals(interfacePort.getState())) {
                    interfacePort.setAuditState(1);
                }
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePort;
    }

    /**
     * 查询报表在指定基金套组下的接口端口记录
     *
     * @param reportCode
     * @param portCode
     * @return
     */
    public List<BasePojo> getCopyList(String reportCode, String portCode) {
        // Returns all rows of the report for one port, of any state and type. The rows are mapped
        // through the DAO's own dbNameResolver and sqlbuilder rather than a fresh
        // InterfacePortSqlBuilder, and come back as BasePojo with no audit state set.
        Connection conn = null;
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = this.loadNewConnection();
            String sql = "select * from t_r_trep_def_if_port a where a.c_report_code = ? and c_port_code = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setString(2, portCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                BasePojo basePojo = rsTools.ResultToBean(rs, InterfacePort.class);
                pojoList.add(basePojo);
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * Collects port codes from every enabled row of the report, with no catalog, page or c_if_type
     * filter, so rows of any interface type contribute. The expansion of c_exp_port_codes and the
     * check on c_port_code follow the other overloads.
     */
    public List<String> getPortCodeList(String reportCode) {
        Connection conn = null;
        List<String> portCodeList = new ArrayList<String>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "select c_port_code,c_exp_port_codes from t_r_trep_def_if_port a where a.c_report_code = ?"
                    + " and c_state = 'ENAB'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                if (rs.getString("c_exp_port_codes") != null && rs.getString("c_exp_port_codes").length() > 0) {
                    String[] codes = rs.getString("c_exp_port_codes").split("\\|");
                    for (String code : codes) {
                        if (code.trim().length() > 0) {
                            portCodeList.add(code);
                        }
                    }
                    if (!portCodeList.contains(rs.getString("c_port_code"))) {
                        portCodeList.add(rs.getString("c_port_code"));
                    }
                } else {
                    portCodeList.add(rs.getString("c_port_code"));
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
        }
        return portCodeList;
    }

    /**
     * 更新最后导出时间（仅限当前用户有权限的基金套组）
     *
     * @param reportCode
     * @param portCodeList
     * @param expDateStr
     */
    public void updateInterfacePortExpDate(String reportCode, List<String> portCodeList, String expDateStr) {
        // Sets c_last_exp_date to expDateStr on the report's enabled rows, limited to codes found
        // both in portCodeList and in the login's authorised list. Example: portCodeList
        // [P1,P2,P3] with authorised [P2,P3,P9] updates the rows of P2 and P3 only. A null or
        // empty authority list keeps no code, and the update then binds an empty array.
        Connection conn = null;
        PreparedStatement pst = null;
        try {
            IFASTDataAuthorityService faAuthorityService = YssServiceFactory.getInstance()
                    .createService(IFASTDataAuthorityService.class);
            List<String> authPortList = faAuthorityService.queryByLogin("1");
            List<String> portCodes = new ArrayList<>();
            // Filtering keeps the caller's order. portCodeList is only iterated when an authority
            // list exists, and in that case it must not be null.
            if (authPortList != null && authPortList.size() > 0) {
                for (String portCode : portCodeList) {
                    if (authPortList.contains(portCode)) {
                        portCodes.add(portCode);
                    }
                }
            }
            conn = this.loadNewConnection();
            // Only enabled rows are touched, so disabled rows of the same ports keep their
            // previous export date.
            String sql = "update t_r_trep_def_if_port a set a.c_last_exp_date = ? where a.c_report_code = ?"
                    + " and c_port_code in (select * from table(?))  and c_state = 'ENAB'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, expDateStr);
            pst.setString(2, reportCode);
            int size = portCodes == null ? 0 : portCodes.size();
            String[] portArray = new String[size];
            pst.setArray(3,
                    OraDbTool.newInstance().sqlOverLongCondition(portCodes.toArray(portArray), conn));
            pst.executeUpdate();
            // The update is committed explicitly on this connection before it is released in
            // finally.
            conn.commit();
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

    }

    /**
     * Returns the first enabled row matching report, port and catalog, of any page or interface
     * type, or null when none matches. No audit state is set on it.
     */
    public InterfacePort queryInterfacePortByReportCodePortCodeCataCode(String reportCode, String portCode,
            String catalogCode) {
        InterfacePort interfacePort = null;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = "select * from t_r_trep_def_if_port where c_report_code = ? and c_port_code = ? and c_catalog_code = ?"
                    + " and c_state = 'ENAB'";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setString(2, portCode);
            pst.setString(3, catalogCode);
            rs = pst.executeQuery();
            if (rs.next()) {
                rsTools = new ResultSetTools(new DefaultDBNameResolver(), new InterfacePortSqlBuilder());
                interfacePort = (InterfacePort) rsTools.ResultToBean(rs, InterfacePort.class);
            }
        } catch (Exception e) {
            throw new DataAccessException("查询失败:" + e.getMessage(), e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return interfacePort;
    }

    /**
     * This is the paged generic query. It resolves an optional fund-type filter to port codes and
     * builds the condition SQL from the parameter names. It wraps that SQL for audit-state or
     * production-tool display and for paging, then binds the data-authority array first and the
     * remaining parameters in name order. Each row is mapped, and ENAB interface ports are flagged
     * with audit state 1.
     */
    @Override
    public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<String> dasPortCodes = null;
        ResultSetTools rsTools = null;
        try {
            // 判断是否查询过基金类型，如果参数中包含C_PORT_DAS，说明根据基金类型查询过，则需要按着基金类型先查出基金套组代码
            if (paraMap.containsKey("C_PORT_DAS") && !StringUtil.IsNullOrEmpty(paraMap.get("C_PORT_DAS").toString())) {
                IFastPortPdAttributeService ifastPortPdAttributeService =
                        YssServiceFactory.getInstance().createService(
                                IFastPortPdAttributeService.class);
                List<String> portCodes = ifastPortPdAttributeService
                        .queryPortCodesByType(paraMap.get("C_PORT_DAS").toString());
                // A fund type that resolves to no ports returns the empty list straight away,
                // before any connection is opened.
                if (portCodes == null || portCodes.size() == 0) {
                    return pojoList;
                } else {
                    // The removal below changes the caller's paraMap, so C_PORT_DAS is gone from
                    // the parameter names read next and from any later use of the same map by the
                    // caller.
                    dasPortCodes = portCodes;
                    // 基金类型已转换为基金套组代码，不再作为查询条件
                    paraMap.remove("C_PORT_DAS");
                }
            }
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = getParaName(paraMap);
            conn = this.loadNewConnection();
            // Whenever the built SQL contains any ?, the code below binds the authority array at
            // index 1, so the builder's condition SQL has to place that collection placeholder
            // first.
            sql = sqlbuilder.getQueryConditionSql(paraNameList);
            if ((showState != null) && showState.isShow() && (!showState.getIsPlm()))
                sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver)); // 是否只显示审核通过的数据
            else if ((showState != null) && showState.getIsPlm())
                sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState); // 是否生产工具模式
            sql = buildPagingSql(sql, page); // 分页
            pstmt = conn.prepareStatement(sql);
            // When the last parameter name is the search-type marker it is dropped, so it takes no
            // bind position. The SQL was already built from the full list; only binding is
            // affected.
            if (SqlUtil.isSearchTypeValueExists(paraNameList))
                paraNameList.remove(paraNameList.size() - 1);// 删除查询方式
            if (sql.indexOf("?") > -1) {
                int index = 1;
                // 查询当前用户的数据权限
                List<String> groupCodes = this.getDataCodeByUserAndPost(conn);
                List<String> groupPortCodes = YssServiceFactory.getInstance()
                        .createService(IFastPortService.class).getPortCodeByGroupCode(groupCodes);
                List<String> unionPortCodes = this.getUnionGroupPortCode(groupPortCodes, conn);
                Map<String, String> groupDataTree = YssServiceFactory.getInstance()
                        .createService(IFastPortService.class).getAllPortGroup();
                groupCodes.addAll(groupDataTree.keySet());
                // Example: user groups [G1], all groups {G1,G2} and union codes [U1,U2] give
                // [U1,U2,G1,G1,G2]. Repeated entries do not change what an IN over table(?)
                // matches.
                unionPortCodes.addAll(groupCodes);
                // 限制数据查询范围，同时需要满足数据权限和（基金类型）
                if (dasPortCodes != null && dasPortCodes.size() > 0) {
                    // With a fund-type filter the set is intersected with that filter's ports, so
                    // retainAll also drops group codes not among them. With dasPortCodes [U1,G2],
                    // the example above becomes [U1,G2].
                    unionPortCodes.retainAll(dasPortCodes);
                }
                pstmt.setArray(index++,
                        OraDbTool.newInstance().sqlOverLongCondition(unionPortCodes.toArray(new String[unionPortCodes.size()]), conn));
                // Names in the skip list are passed over without moving index, so the built SQL
                // must hold no placeholder for them.
                for (String valueFieldName : paraNameList) {
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)
                            || "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)
                            || "N_AUTHORG".equalsIgnoreCase(valueFieldName)
                            || "c_area_code".equalsIgnoreCase(valueFieldName)
                            || "dataRight".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    // A name starting with ARRAY_ carries a single value. That value is turned
                    // into a string and converted by the string form of sqlOverLongCondition into
                    // one array parameter.
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index, OraDbTool.newInstance()
                                .sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        Object paraValue = paraMap.get(valueFieldName);
                        // A java.util.Date that is not a Timestamp is bound with setDate as
                        // java.sql.Date; Timestamps and every other value go through setObject.
                        if (paraValue instanceof Date && !(paraValue instanceof Timestamp)) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else
                            pstmt.setObject(index, paraValue);
                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            // One instance of clazz is created only to read its property descriptors once. clazz
            // therefore needs an accessible no-argument constructor and must be a BasePojo.
            BasePojo pojo = (BasePojo) clazz.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
            while (rs.next()) {
                BasePojo t = setResultSet(rsTools, rs, clazz, props);
                getConvertKey(props, t);
                // Interface ports in state ENAB are flagged with audit state 1 so the audit flag
                // follows C_STATE, and other pojo types are added unchanged.
                if (t instanceof InterfacePort) {
                    InterfacePort interfacePort = (InterfacePort) t;
                    if ("ENAB".equals(interfacePort.getState())) {
                        interfacePort.setAuditState(1);
                    }
                    pojoList.add(interfacePort);
                } else {
                    pojoList.add(t);
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * This is the unpaged counterpart of queryByConditionPage. It binds the same authority array
     * first and uses the same skip list, but here Timestamp values are bound through setTimestamp
     * while plain dates go through setDate.
     */
    @Override
    public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = getParaName(paraMap);
            conn = this.loadNewConnection();
            sql = sqlbuilder.getQueryConditionSql(paraNameList);
            if ((showState != null) && showState.isShow() && (!showState.getIsPlm()))
                sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver)); // 是否只显示审核通过的数据
            else if ((showState != null) && showState.getIsPlm())
                sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState); // 是否生产工具模式
            pstmt = conn.prepareStatement(sql);
            if (SqlUtil.isSearchTypeValueExists(paraNameList))
                paraNameList.remove(paraNameList.size() - 1);// 删除查询方式
            if (sql.indexOf("?") > -1) {
                int index = 1;
                // 查询当前用户的数据权限
                List<String> groupCodes = this.getDataCodeByUserAndPost(conn);
                List<String> groupPortCodes = YssServiceFactory.getInstance()
                        .createService(IFastPortService.class).getPortCodeByGroupCode(groupCodes);
                List<String> unionPortCodes = this.getUnionGroupPortCode(groupPortCodes, conn);
                Map<String, String> groupDataTree = YssServiceFactory.getInstance()
                        .createService(IFastPortService.class).getAllPortGroup();
                groupCodes.addAll(groupDataTree.keySet());
                unionPortCodes.addAll(groupCodes);

                pstmt.setArray(index++,
                        OraDbTool.newInstance().sqlOverLongCondition(unionPortCodes.toArray(new String[unionPortCodes.size()]), conn));
                Object paraValue = null;
                // Unlike the paged and count queries, there is no fund-type narrowing here. The
                // same paraMap can therefore return a wider scope in this path.
                for (String valueFieldName : paraNameList) {
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName) || "N_AUTHORG".equalsIgnoreCase(valueFieldName)
                            || "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)
                            || "dataRight".equalsIgnoreCase(valueFieldName)
                            || "c_area_code".equalsIgnoreCase(valueFieldName))
                        continue;
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index, OraDbTool.newInstance()
                                .sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        paraValue = paraMap.get(valueFieldName);
                        if (paraValue instanceof Date && !(paraValue instanceof Timestamp)) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else if (paraValue instanceof Timestamp) {
                            Timestamp dateValue = new Timestamp(((Date) paraValue).getTime());
                            pstmt.setTimestamp(index, dateValue);
                        } else
                            pstmt.setObject(index, paraValue);
                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            BasePojo pojo = (BasePojo) clazz.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
            while (rs.next()) {
                BasePojo t = setResultSet(rsTools, rs, clazz, props);
                getConvertKey(props, t);
                if (t instanceof InterfacePort) {
                    InterfacePort interfacePort = (InterfacePort) t;
                    if ("ENAB".equals(interfacePort.getState())) {
                        interfacePort.setAuditState(1);
                    }
                    pojoList.add(interfacePort);
                } else {
                    pojoList.add(t);
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 按条件查询记录数
     *
     * @param paraMap
     * @return
     */
    public int queryByConditionCount(HashMap<String, Object> paraMap) {
        // Counts the rows the paged query would see before paging. With a state or production-tool
        // display setting, the condition SQL is wrapped by the matching builder and counted in an
        // outer select count(*); otherwise the builder's own count SQL is used. Fund-type
        // resolution and parameter binding follow queryByConditionPage, so a change to one should
        // be carried to the other.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        int recCount = 0;
        List<String> dasPortCodes = null;
        try {
            // 判断是否查询过基金类型，如果参数中包含C_PORT_DAS，说明根据基金类型查询过，则需要按着基金类型先查出基金套组代码
            if (paraMap.containsKey("C_PORT_DAS") && !StringUtil.IsNullOrEmpty(paraMap.get("C_PORT_DAS").toString())) {
                IFastPortPdAttributeService ifastPortPdAttributeService =
                        YssServiceFactory.getInstance().createService(
                                IFastPortPdAttributeService.class);
                List<String> portCodes = ifastPortPdAttributeService
                        .queryPortCodesByType(paraMap.get("C_PORT_DAS").toString());
                if (portCodes == null || portCodes.size() == 0) {
                    // A fund type without ports yields 0 without opening a connection.
                    return recCount;
                } else {
                    dasPortCodes = portCodes;
                    // 基金类型已转换为基金套组代码，不再作为查询条件
                    paraMap.remove("C_PORT_DAS");
                }
            }
            List<String> paraNameList = getParaName(paraMap);
            conn = this.loadNewConnection();
            if ((showState != null) && showState.isShow() && (!showState.getIsPlm())) {
                sql = sqlbuilder.getQueryConditionSql(paraNameList);
                sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver));
                // Wrapping the filtered SQL as a subquery keeps its placeholders in the same
                // order, so the binding loop below matches the paged query's.
                sql = "select count(*) from (" + sql + ")";
            } else if ((showState != null) && showState.getIsPlm()) {
                sql = sqlbuilder.getQueryConditionSql(paraNameList);
                sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState);
                sql = "select count(*) from (" + sql + ")";
            } else
                sql = sqlbuilder.getQueryConditionCountSql(paraNameList);
            pstmt = conn.prepareStatement(sql);
            if (SqlUtil.isSearchTypeValueExists(paraNameList))
                paraNameList.remove(paraNameList.size() - 1);// 删除查询方式
            if (sql.indexOf("?") > -1) {
                int index = 1;
                // 查询当前用户的数据权限
                List<String> groupCodes = this.getDataCodeByUserAndPost(conn);
                List<String> groupPortCodes = YssServiceFactory.getInstance()
                        .createService(IFastPortService.class).getPortCodeByGroupCode(groupCodes);
                List<String> unionPortCodes = this.getUnionGroupPortCode(groupPortCodes, conn);
                Map<String, String> groupDataTree = YssServiceFactory.getInstance()
                        .createService(IFastPortService.class).getAllPortGroup();
                groupCodes.addAll(groupDataTree.keySet());
                unionPortCodes.addAll(groupCodes);
                if (dasPortCodes != null && dasPortCodes.size() > 0) {
                    unionPortCodes.retainAll(dasPortCodes);
                }

                pstmt.setArray(index++,
                        OraDbTool.newInstance().sqlOverLongCondition(unionPortCodes.toArray(new String[unionPortCodes.size()]), conn));
                Object paraValue = null;
                for (String valueFieldName : paraNameList) {
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)
                            || "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)
                            || "N_AUTHORG".equalsIgnoreCase(valueFieldName)
                            || "c_area_code".equalsIgnoreCase(valueFieldName)
                            || "dataRight".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index, OraDbTool.newInstance()
                                .sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        paraValue = paraMap.get(valueFieldName);
                        if (paraValue instanceof Date && !(paraValue instanceof Timestamp)) {
                            java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else
                            pstmt.setObject(index, paraValue);
                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            // The first column of the last row read is kept, and with no row the count stays 0.
            while (rs.next()) {
                recCount = rs.getInt(1);
            }
        } catch (Exception ex) {
            throw new DataAccessException("条件查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return recCount;
    }

    /**
     * Runs the builder's union SQL with the group ports bound as one array and returns the
     * C_DATA_CODE values in result order. It uses the caller's connection and closes only its own
     * statement and result set, so the caller keeps ownership of conn. A failed cast of sqlbuilder
     * or a null groupPortCodes is logged and rethrown as DataAccessException.
     */
    public List<String> getUnionGroupPortCode(List<String> groupPortCodes, Connection conn) throws DataAccessException {
        List<String> unionPortCodes = new ArrayList<String>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            sql = ((InterfacePortSqlBuilder) sqlbuilder).getUnionGroupPortCodeSql();
            pst = conn.prepareStatement(sql);
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(groupPortCodes.toArray(new String[groupPortCodes.size()]), conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                unionPortCodes.add(rs.getString("C_DATA_CODE"));
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
        }
        return unionPortCodes;
    }

    /**
     * Returns the C_DATA_CODE values of the builder's user-and-post query, which takes no bind
     * parameters. Like getUnionGroupPortCode, it borrows the caller's connection and leaves it
     * open. The result is a new ArrayList, which lets the condition queries append group codes to
     * it.
     */
    public List<String> getDataCodeByUserAndPost(Connection conn) {
        List<String> dataCodes = new ArrayList<String>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "";
        try {
            sql = ((InterfacePortSqlBuilder) sqlbuilder).getDataCodeByUserAndPostSql();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                dataCodes.add(rs.getString("C_DATA_CODE"));
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
        }
        return dataCodes;
    }

    /**
     * Returns the merge settings whose C_RELA_ID equals the port row's id, built field by field.
     * getMergeSetting links the same tables through B.C_RELA_ID = A.C_IDEN. An empty list means
     * that row has no merge setting.
     */
    public List<MergeCfg> getMergCfgListByInterfacePort(InterfacePort interfacePort) {
        Connection conn = null;
        List<MergeCfg> mergeCfgList = new ArrayList<MergeCfg>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String relaId = "";
        try {
            conn = this.loadNewConnection();
            relaId = interfacePort.getId();
            String sql = "select a.c_iden,a.c_rela_id,c_path_type,a.c_exp_path,a.c_file_prefix from T_R_TREP_DEF_IF_MERGECFG a where a.c_rela_id = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, relaId);
            rs = pst.executeQuery();
            while (rs.next()) {
                MergeCfg mc = new MergeCfg();
                mc.setId(rs.getString("C_IDEN"));
                mc.setC_RELA_ID(rs.getString("C_RELA_ID"));
                mc.setC_PATH_TYPE(rs.getString("C_PATH_TYPE"));
                mc.setC_EXP_PATH(rs.getString("C_EXP_PATH"));
                mc.setC_FILE_PREFIX(rs.getString("C_FILE_PREFIX"));
                mergeCfgList.add(mc);
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
        }
        return mergeCfgList;
    }

    /**
     * Inserts one merge setting under a new C_IDEN drawn from SEQU_R_TREP_DEF_IF_MERGECFG on the
     * same connection, ignoring any id already on mergeCfg. Auto-commit is switched off, the
     * insert is committed, then auto-commit is switched back on; bTrans is true only between those
     * two switches.
     */
    public void insertMergeCfg(MergeCfg mergeCfg) {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String sql = "insert into T_R_TREP_DEF_IF_MERGECFG a (a.c_iden, a.c_rela_id, c_path_type, a.c_exp_path, a.c_file_prefix) values (?, ?, ?, ?, ?)";
            pst = conn.prepareStatement(sql);
            String ciden = this.getSequenceNextNumber(conn, "SEQU_R_TREP_DEF_IF_MERGECFG");
            int i = 1;
            pst.setString(i++, ciden);
            pst.setString(i++, mergeCfg.getC_RELA_ID());
            pst.setString(i++, mergeCfg.getC_PATH_TYPE());
            pst.setString(i++, mergeCfg.getC_EXP_PATH());
            pst.setString(i++, mergeCfg.getC_FILE_PREFIX());
            pst.executeUpdate();
            conn.commit();
            // bTrans is true at this point, so this call turns auto-commit back on before the
            // connection is released.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }

    /**
     * Updates the path type, export path and file prefix of the setting that matches both its id
     * and its C_RELA_ID. If either does not match, no row changes and no error is raised.
     * Transaction handling mirrors insertMergeCfg.
     */
    public void updateMergeCfg(MergeCfg mergeCfg) {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String sql = "update T_R_TREP_DEF_IF_MERGECFG a SET a.c_path_type = ?, a.c_exp_path = ?, a.c_file_prefix = ? WHERE a.c_iden = ? and a.c_rela_id = ?";
            pst = conn.prepareStatement(sql);
            int i = 1;
            pst.setString(i++, mergeCfg.getC_PATH_TYPE());
            pst.setString(i++, mergeCfg.getC_EXP_PATH());
            pst.setString(i++, mergeCfg.getC_FILE_PREFIX());
            pst.setString(i++, mergeCfg.getId());
            pst.setString(i++, mergeCfg.getC_RELA_ID());
            pst.executeUpdate();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }

    /**
     * Performs the same read as the InterfacePort overload, keyed directly by the relation id
     * string.
     */
    public List<MergeCfg> getMergCfgListByInterfacePort(String c_RELA_ID) {
        Connection conn = null;
        List<MergeCfg> mergeCfgList = new ArrayList<MergeCfg>();
        PreparedStatement pst = null;
        ResultSet rs = null;
        String relaId = "";
        try {
            conn = this.loadNewConnection();
            relaId = c_RELA_ID;
            String sql = "select a.c_iden,a.c_rela_id,c_path_type,a.c_exp_path,a.c_file_prefix from T_R_TREP_DEF_IF_MERGECFG a where a.c_rela_id = ?";
            pst = conn.prepareStatement(sql);
            pst.setString(1, relaId);
            rs = pst.executeQuery();
            while (rs.next()) {
                MergeCfg mc = new MergeCfg();
                mc.setId(rs.getString("C_IDEN"));
                mc.setC_RELA_ID(rs.getString("C_RELA_ID"));
                mc.setC_PATH_TYPE(rs.getString("C_PATH_TYPE"));
                mc.setC_EXP_PATH(rs.getString("C_EXP_PATH"));
                mc.setC_FILE_PREFIX(rs.getString("C_FILE_PREFIX"));
                mergeCfgList.add(mc);
            }
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
        }
        return mergeCfgList;
    }

    /**
     * Deletes the single merge setting with this C_IDEN, whereas deleteMergeCfg below removes
     * every setting of one port row.
     */
    public void deleteMergeCfgById(String id) {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String sql = "delete from T_R_TREP_DEF_IF_MERGECFG b where b.c_iden = ?";
            pst = conn.prepareStatement(sql);
            int i = 1;
            pst.setString(i++, id);
            pst.executeUpdate();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }

    /**
     * Deletes every merge setting whose C_RELA_ID is relaId, which means all settings linked to
     * one interface-port row. An id with no settings deletes nothing and still commits.
     */
    public void deleteMergeCfg(String relaId) {
        Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            String sql = "delete from T_R_TREP_DEF_IF_MERGECFG b where b.c_rela_id = ?";
            pst = conn.prepareStatement(sql);
            int i = 1;
            pst.setString(i++, relaId);
            pst.executeUpdate();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }

    /**
     * 查询基金套组在 INFO_PL_ETFGLRQSNEW 报表下的导出设置
     *
     * @param port
     *            基金套组
     * @return map
     */
    public HashMap<String, String> getExpSetByPort(String port) throws DataAccessException {
        // Reads the export switches of one port under the fixed report INFO_PL_ETFGLRQSNEW,
        // regardless of state, catalog or page, and uses only the first matching row. The map
        // holds C_MUL_PORT_EXP, C_GLRQS_TYPE, C_CHECK_XJCE and N_REPEAT_FREQUENCY as strings, or
        // is empty when the port has no row.
        HashMap<String, String> result = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = " SELECT C_MUL_PORT_EXP,C_GLRQS_TYPE,C_CHECK_XJCE,N_REPEAT_FREQUENCY FROM T_R_TREP_DEF_IF_PORT A WHERE A.C_REPORT_CODE = 'INFO_PL_ETFGLRQSNEW' AND A.C_PORT_CODE = ? ";

            pst = conn.prepareStatement(sql);
            pst.setString(1, port);

            rs = pst.executeQuery();
            if (rs.next()) {
                result = new HashMap<String, String>();
                result.put("C_MUL_PORT_EXP", rs.getString("C_MUL_PORT_EXP"));
                result.put("C_GLRQS_TYPE", rs.getString("C_GLRQS_TYPE"));
                result.put("C_CHECK_XJCE", rs.getString("C_CHECK_XJCE"));
                result.put("N_REPEAT_FREQUENCY", rs.getString("N_REPEAT_FREQUENCY"));
            }

        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);

        }
        return result;
    }

    /**
     * 判断接口是否支持多基金套组导出
     *
     * @param ports
     *            基金套组
     * @return true/false
     */
    public String getMulExpByPorts(List<String> ports) throws DataAccessException {

        // Answers with the string "true" or "false". It becomes "false" when any listed port has
        // C_MUL_PORT_EXP '0' under INFO_PL_ETFGLRQSNEW, and stays "true" when none does, which
        // includes ports with no row at all. Example: ports [P1,P2] where only P2 has '0' gives
        // "false".
        String result = "true";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = " SELECT C_MUL_PORT_EXP FROM T_R_TREP_DEF_IF_PORT WHERE C_REPORT_CODE = 'INFO_PL_ETFGLRQSNEW' " +
                    "AND C_MUL_PORT_EXP = '0' AND C_PORT_CODE IN (SELECT * FROM TABLE(?))";
            pst = conn.prepareStatement(sql);
            pst.setArray(1,
                    OraDbTool.newInstance().sqlOverLongCondition(ports.toArray(new String[ports.size()]), conn));
            rs = pst.executeQuery();
            if (rs.next()) {
                // 存在一个端口取消，则不允许多基金套组导出
                result = "false";
            }

        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);

        }
        return result;
    }

    /**
     * Maps each enabled port row of the report, catalog and page to a comma-joined string of
     * C_ISMERGE, C_RELA_ID, C_PATH_TYPE, C_EXP_PATH and C_FILE_PREFIX. The merge fields come from
     * T_R_TREP_DEF_IF_MERGECFG through a left join.
     */
    public HashMap<String, String> getMergeSetting(String c_catalog_code, String pageName,
                                                   List<String> portCodes, String reportCode) throws DataAccessException {
        HashMap<String, String> result = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        StringBuffer buff = new StringBuffer();
        try {
            conn = this.loadNewConnection();
            // The WHERE conditions apply only to A, so the left join keeps ports without merge
            // settings; their B columns come back null.
            buff.append(" SELECT A.C_PORT_CODE, A.C_ISMERGE, B.*\t\t   ")
                    .append("   FROM T_R_TREP_DEF_IF_PORT A                    ")
                    .append("   LEFT JOIN T_R_TREP_DEF_IF_MERGECFG B           ")
                    .append("     ON B.C_RELA_ID = A.C_IDEN                    ")
                    .append("  WHERE  A.C_REPORT_CODE = ?                      ")
                    .append("    AND A.C_PORT_CODE IN (SELECT * FROM TABLE(?)) ")
                    .append("    AND A.C_CATALOG_CODE = ?                      ")
                    .append("    AND A.C_PAGE_NAME = ?                         ")
                    .append("    AND A.C_STATE = 'ENAB'                        ");
            pst = conn.prepareStatement(buff.toString());
            pst.setString(1, reportCode);
            pst.setArray(2, OraDbTool.newInstance()
                    .sqlOverLongCondition(portCodes.toArray(new String[portCodes.size()]), conn));
            pst.setString(3, c_catalog_code);
            pst.setString(4, pageName);
            rs = pst.executeQuery();
            while (rs.next()) {
                // Java string concatenation writes a missing field as null, so C_ISMERGE "1" with
                // no setting gives "1,null,null,null,null". When a port row has several merge
                // settings, each joined row goes under the same port key and the last one read is
                // kept.
                String c_ISMERGE = rs.getString("C_ISMERGE");
                String c_RELA_ID = rs.getString("C_RELA_ID");
                String c_PATH_TYPE = rs.getString("C_PATH_TYPE");
                String c_EXP_PATH = rs.getString("C_EXP_PATH");
                String c_FILE_PREFIX = rs.getString("C_FILE_PREFIX");
                result.put(rs.getString("C_PORT_CODE"),
                        c_ISMERGE + "," + c_RELA_ID + "," + c_PATH_TYPE + "," + c_EXP_PATH
                                + "," + c_FILE_PREFIX);
            }

        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller receives the map as filled up to
            // that point, possibly empty.
            logger.error(" 获取接口组合关联文件合并设置信息失败：" + e.getMessage(), e);
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);

        }
        return result;
    }

    /**
     * Returns the same four export switches as the single-port overload, for any report and
     * narrowed by catalog and page, again from the first matching row of any state. A query
     * failure is only logged, and the empty map is returned.
     */
    public HashMap<String, String> getExpSetByPort(String c_catalog_code, String pageName, String portCode,
                                                   String reportCode) throws DataAccessException {
        HashMap<String, String> result = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = " SELECT C_MUL_PORT_EXP,C_GLRQS_TYPE,C_CHECK_XJCE,N_REPEAT_FREQUENCY FROM T_R_TREP_DEF_IF_PORT A "
                    + " WHERE A.C_REPORT_CODE = ? AND A.C_PORT_CODE = ? "
                    + " AND A.C_CATALOG_CODE = ?  AND A.C_PAGE_NAME = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setString(2, portCode);
            pst.setString(3, c_catalog_code);
            pst.setString(4, pageName);
            rs = pst.executeQuery();
            if (rs.next()) {
                result = new HashMap<String, String>();
                result.put("C_MUL_PORT_EXP", rs.getString("C_MUL_PORT_EXP"));
                result.put("C_GLRQS_TYPE", rs.getString("C_GLRQS_TYPE"));
                result.put("C_CHECK_XJCE", rs.getString("C_CHECK_XJCE"));
                result.put("N_REPEAT_FREQUENCY", rs.getString("N_REPEAT_FREQUENCY"));
            }

        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);

        }
        return result;
    }

    /**
     * Applies the same test as the single-list overload, for a given report, catalog and page.
     * Because errors are logged and not rethrown, a failed query returns the initial "true".
     */
    public String getMulExpByPorts(String c_catalog_code, String pageName, List<String> portCodes, String reportCode)
            throws DataAccessException {
        String result = "true";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = " SELECT C_MUL_PORT_EXP FROM T_R_TREP_DEF_IF_PORT A WHERE C_REPORT_CODE = ? AND C_MUL_PORT_EXP = '0' "
                    + "AND C_PORT_CODE IN (SELECT * FROM TABLE(?)) AND A.C_CATALOG_CODE = ? "
                    + " AND A.C_PAGE_NAME = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1, reportCode);
            pst.setArray(2, OraDbTool.newInstance()
                    .sqlOverLongCondition(portCodes.toArray(new String[portCodes.size()]), conn));
            pst.setString(3, c_catalog_code);
            pst.setString(4, pageName);
            rs = pst.executeQuery();
            if (rs.next()) {
                // 存在一个端口取消，则不允许多基金套组导出
                result = "false";
            }

        } catch (Exception e) {
            logger.error("判断是否多组合合并导出失败：" + e.getMessage(), e);
        } finally {
            this.closeResultSetFinal(rs);
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);

        }
        return result;
    }

    /**
     * Writes each pojo's state, operator and audit time to the row with its id, all on one
     * prepared statement inside one transaction; auditState 1 stores ENAB and any other value
     * stores DISB. Every element must be an AuditableParamPojo, and the state parameter is set
     * only for InterfacePort elements.
     */
    public <T extends BasePojo> void auditById(List<T> pojoList, int auditState) throws DataAccessException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        StringBuffer buf = new StringBuffer();
        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            buf.append(" UPDATE ");
            buf.append(sqlbuilder.getTableName(dbNameResolver));

            buf.append(" SET ").append("C_STATE");
            buf.append(" = ?, ").append(sqlbuilder.getColumnNameByProperty(dbNameResolver, "operator"));
            buf.append(" = ?, ").append(sqlbuilder.getColumnNameByProperty(dbNameResolver, "auditDate"));
            buf.append(" = ? ");
            buf.append(" WHERE ").append(sqlbuilder.getColumnNameByProperty(dbNameResolver, "id"));
            buf.append(" = ? ");
            pstmt = conn.prepareStatement(buf.toString());
            for (BasePojo pojo : pojoList) {
                AuditableParamPojo auditPojo = (AuditableParamPojo) pojo;
                // The audit time is stamped on each pojo before binding, in the form yyyyMMdd
                // HH:mm:ss, so callers see the stored value on their own objects afterwards.
                auditPojo.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                if (pojo instanceof InterfacePort) {
                    if (auditState == 1) {
                        pstmt.setString(1, "ENAB");
                    } else {
                        pstmt.setString(1, "DISB");
                    }
                }
                pstmt.setString(2, auditPojo.getOperator());
                pstmt.setString(3, auditPojo.getAuditDate());
                pstmt.setString(4, auditPojo.getId());
                pstmt.executeUpdate();
            }

            // All updates are committed together only after the loop. On an error, the catch
            // passes the connection to endTransFinal with true before rethrowing as
            // DataAccessException.
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;

        } catch (Exception ex) {
            this.endTransFinal(conn, true);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            // bTrans is false after a successful commit and still true after a failure, and that
            // value decides what endTransFinal is told here.
            this.endTransFinal(conn, bTrans);
            this.releaseConnection(conn);
        }

    }
}
