/*
 * Reads and writes automation process groups and their links to processes over JDBC, with every
 * SQL text taken from an AutomaticProcessGroupSqlBuilder. Most public methods open a connection
 * with loadNewConnection, bind parameters by position, and close what they opened in finally.
 * Multi-step writes turn auto-commit off so that their statements commit or roll back together.
 * Read methods turn rows into ProcessGroup or AutoProcess objects. The grid and task-tree reads
 * add data from process definitions in the AUTOPRPCESS cache group, and the grid also adds holiday
 * and working-day names from other services. Group writes store "[root]" as the parent when none
 * is given, and 1000000 as the sort index when it is 0.
 */
package com.brabelor.fast.task.automatic.process.group.dao;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.OTDayVo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOTDayService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: 自动化流程组Dao
 * </p>
 */
public class AutomaticProcessGroupDao extends GeneralDao {

    /**
     * The builder passed here must be an AutomaticProcessGroupSqlBuilder, because every method
     * casts this.sqlbuilder to that type to fetch its SQL.
     */
    public AutomaticProcessGroupDao(DbPool connPool, SQLBuilder sqlbuilder) {
        super(connPool, sqlbuilder);
    }

    /**
     * 新增或更新分组
     * 
     * @param pg 流程分组信息
     * @return 执行结果
     * @throws Exception
     */
    public String saveProcessGroupInfo(ProcessGroup pg) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getSaveProcessGroupInfoSql();

        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);

            pst.setString(1, pg.getProcessGroupCode());
            pst.setString(2, pg.getProcessGroupName());
            // A null or empty parent code is stored as "[root]", the same parent the grid gives
            // its synthetic ungrouped node, so top-level groups sit under that root.
            pst.setString(3, StringUtil.IsNullOrEmpty(pg.getProcessGroupCodeP()) ? "[root]"
                    : pg.getProcessGroupCodeP());
            // A sort index of 0 counts as unset and becomes 1000000. The setter changes the
            // caller's ProcessGroup too, so afterwards the caller sees the stored value.
            if (0 == pg.getSortIndex()) {
                pg.setSortIndex(1000000);
            }
            pst.setInt(4, pg.getSortIndex());

            pst.executeUpdate();

            // 批量关联
            if(pg.getProcessCodeList()!=null&&pg.getProcessCodeList().size()>0)
            {
                // Linking runs only for a non-empty code list. The builder makes this SQL from the
                // list, and the group code is its single bound parameter.
                sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getUpdateProcessLinkedGroupSql(pg.getProcessCodeList());
                // The insert statement is closed before the variable is reused; otherwise only the
                // second statement would reach the close in finally.
                this.closeStatementFinal(pst);
                pst = conn.prepareStatement(sql);
                pst.setString(1, pg.getProcessGroupCode());
                pst.executeUpdate();
            }
            
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        // Returns the string "true" on success; failures reach the caller only as the rethrown
        // exception.
        return Boolean.TRUE.toString();
    }

    /**
     * 获取自动化流程组树
     * 
     * @return 流程组列表信息
     * @throws Exception
     */
    public List<ProcessGroup> queryProcessGroupTree() throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getQueryProcessGroupTreeSql();

        List<ProcessGroup> groups = new ArrayList<ProcessGroup>();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);

            // Only code, name and parent code are read, so the sort index and the other fields
            // keep their ProcessGroup defaults; row order is whatever the builder's SQL returns.
            rs = pst.executeQuery();
            while (rs.next()) {
                ProcessGroup group = new ProcessGroup();
                group.setProcessGroupCode(rs.getString("C_GROUP_CODE"));
                group.setProcessGroupName(rs.getString("C_GROUP_NAME"));
                group.setProcessGroupCodeP(rs.getString("C_GROUP_CODE_P"));
                groups.add(group);
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return groups;
    }

    /**
     * 获取流程组Grid 树形显示数据
     * 
     * @param paraMap 参数map
     * @return 流程组列表信息
     * @throws Exception
     */
    public List<BasePojo> queryAutoProcessGridData(HashMap<String, Object> paraMap) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        PreparedStatement psTemp = null;
        ResultSet rs = null;

        // The builder receives the same paraMap, so the placeholders it emits for the optional
        // filters must match the binding order below.
        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getQueryAutoProcessGridDataSql(paraMap);
        List<BasePojo> groups = new ArrayList<BasePojo>();
        try {
            conn = this.loadNewConnection();
            //手动回滚
            conn.setAutoCommit(false);
            
            
            // These are the current user's post codes. A null list inserts nothing, and null or
            // empty codes in the list are skipped.
            List<String> posts = AutomaticHepler.getUserPost(YssContextFactory.getInstance().getUserCode());
            if (posts != null) {
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                psTemp = conn.prepareStatement(tmpSql);
                for (String code : posts) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        psTemp.setString(1, code);
                        psTemp.addBatch();
                    }
                }

                psTemp.executeBatch();
                psTemp.clearBatch();
            }

            pst = conn.prepareStatement(sql);

            // The first nine placeholders all take the current user code. After that, index moves
            // on once for each optional filter present in paraMap, in this order: name, status,
            // procType, startType, process codes.
            int index = 1;

            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());

            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());
            pst.setString(index++, YssContextFactory.getInstance().getUserCode());

            if (null != paraMap && paraMap.containsKey("processName")) {
                // The name is wrapped for a contains-style pattern match; for example "abc" is
                // bound as "%abc%".
                pst.setString(index++, "%" + String.valueOf(paraMap.get("processName")) + "%");
            }
            if (null != paraMap && paraMap.containsKey("processStatus")) {
                // processStatus, and startType below, go through Integer.parseInt. A non-numeric
                // value therefore throws NumberFormatException before the query runs.
                pst.setInt(index++, Integer.parseInt(String.valueOf(paraMap.get("processStatus"))));
            }
            String procType = "0";
            if (null != paraMap && paraMap.containsKey("procType")) {
                procType = String.valueOf(paraMap.get("procType"));
                pst.setString(index++, procType);
            }

            if (null != paraMap && paraMap.containsKey("startType")) {
                pst.setInt(index++, Integer.parseInt(String.valueOf(paraMap.get("startType"))));
            }

            if (null != paraMap && paraMap.containsKey("C_PORT_CODE") && paraMap.containsKey("C_BIZ_START_TIME")) {
            }

            if (null != paraMap && paraMap.containsKey("C_PROCESS_CODE")) {
                // The process-code string is converted by OraDbTool.sqlOverLongCondition using
                // this connection and bound as a single SQL array parameter.
                pst.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(paraMap.get("C_PROCESS_CODE").toString(), conn));
            }

            IFastHolidayService hdayService = YssServiceFactory
                    .getInstance().createService(IFastHolidayService.class);
            // Holiday data keyed by holiday code, looked up for each process row below.
            HashMap<String, String> hdayMap = hdayService.getHdayMap();
            
            // 加载工作日分组
            IAutomaticOTDayService otDayService = YssServiceFactory
                    .getInstance().createService(IAutomaticOTDayService.class);
            // Working-day groups are loaded once and turned into an id-to-name map, so each row
            // needs only a map lookup.
            List<OTDayVo> queryAllOTDayGroup = otDayService.queryAllOTDayGroup();
            HashMap<String, String> OtMap=new HashMap<>();
            for (OTDayVo otDayVo : queryAllOTDayGroup) {
                OtMap.put(otDayVo.getId(), otDayVo.getOtDayName());
            }

            rs = pst.executeQuery();
            while (rs.next()) {
                
                // 若为引用流程查询则只查询计划流程
                if(paraMap.containsKey("C_FUN_CODE") && "subProcessRefrenceInfo".equals(paraMap.get("C_FUN_CODE").toString()) ) {
                    if(!"PROCESS".equalsIgnoreCase(rs.getString("DATA_TYPE"))) {
                        continue;
                    }
                }
                ProcessGroup group = new ProcessGroup();
                group.setProcessGroupCode(rs.getString("C_PROCESS_CODE"));
                String dataType =rs.getString("DATA_TYPE");
                AutoProcess pInfo = null;
                // GROUP rows have no process definition. Other rows look up the cached AutoProcess
                // by C_PROCESS_CODE, and a cache miss leaves pInfo null, so every process-derived
                // field stays unset.
                if (!"GROUP".equalsIgnoreCase(dataType)) {
                    pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(rs.getString("C_PROCESS_CODE"));
                }
               
                // When paraMap has processCodeNoversion, the node code becomes the version-free
                // process code instead of C_PROCESS_CODE, but only if the cache held the process.
                if (null != paraMap && paraMap.containsKey("processCodeNoversion") && null != pInfo) {
                    group.setProcessGroupCode(pInfo.getC_PROCESS_CODE_NOVERSION());
                }
                
                /*
                 * 根据流程代码获取流程信息
                 * 设置流程信息 重组维度 计划信息
                 */
                if (null!=pInfo) {
                    
                    group.setProcessNoVesion(pInfo.getC_PROCESS_CODE_NOVERSION());
                    // 计划信息

                    if (0 == pInfo.getStartType()) {
                        // 操作流程
                        group.setDimension("---");
                        group.setPortLevel("---");
                    } else {
                        HashMap<String, List<String>> dataDimensionMap = pInfo.getDataDimensionMap();
                        if (null != dataDimensionMap && !dataDimensionMap.isEmpty()) {
                            ArrayList<String> dimensionKeys = new ArrayList<String>(dataDimensionMap.keySet());
                            // This takes the first key in the map's iteration order. A null or
                            // empty key, and likewise a null or empty map, gives dimension "1".
                            String dimensionKey = dimensionKeys.get(0);
                            if (StringUtil.IsNullOrEmpty(dimensionKey)) {
                                dimensionKey = "1";
                            }
                            group.setDimension(dimensionKey);
                        } else {
                            group.setDimension("1");
                        }

                        String portLevel = pInfo.getPortLevel();
                        if (!StringUtil.IsNullOrEmpty(portLevel)) {
                            // Layer tokens are swapped for display text; for example
                            // "PORT_LAYER,UNIT_LAYER" becomes "组合层,单元层". A null or empty portLevel
                            // leaves the field unset.
                            portLevel = portLevel.replaceAll("PORT_LAYER", "组合层");
                            portLevel = portLevel.replaceAll("UNIT_LAYER", "单元层");
                            portLevel = portLevel.replaceAll("PLAN_LAYER", "计划层");
                            group.setPortLevel(portLevel);
                        }
                    }
                    group.setTrigger(pInfo.getMsgTriggerFlag());
                    group.setBizDateOffset(pInfo.getDaysOffset()+"");
                    if (null != hdayMap && !hdayMap.isEmpty()) {
                        // A process without a holiday code falls back to "CN". Holidays are set
                        // only when the map has that code, so an empty hdaycode looks up "CN".
                        String hyCode = "CN";
                        if (!StringUtil.IsNullOrEmpty(pInfo.getHdaycode())) {
                            hyCode = pInfo.getHdaycode();
                        }
                        if (hdayMap.containsKey(hyCode)) {
                            group.setHolidays(hdayMap.get(hyCode));
                        }
                    }
                    // 添加工作日
                    String otCode=pInfo.getOtDayCode();
                    // Working days are set only when the process has an OT day code and the map
                    // knows that code; an unknown code leaves the field unset.
                    if (null != OtMap && !OtMap.isEmpty() &&!StringUtil.IsNullOrEmpty(otCode)) {
                        if (OtMap.containsKey(otCode)) {
                            group.setWorkDays(OtMap.get(otCode));
                        }
                    }
                }
                
                group.setProcessGroupName(rs.getString("C_PROCESS_NAME"));
                group.setProcessGroupCodeP(rs.getString("PARENT_CODE"));
                group.setStartType(rs.getString("N_START_TYPE"));
                group.setStatus(rs.getString("C_STATUS"));
                group.setBindDataCount(rs.getString("BIND_DATA_COUNT"));
                group.setDataType(dataType);
                group.setExeUser(rs.getString("EXE_USER"));
                group.setBrowseRight(rs.getString("BROWSE_RIGHT"));
                group.setEditRight(rs.getString("EDIT_RIGHT"));
                group.setExeRight(rs.getString("EXE_RIGHT"));
                group.setSubProcFlag(rs.getString("C_SUBPROC_FLAG"));
               
                // n_sort_index is read with getInt, so a SQL NULL becomes 0.
                group.setSortIndex(rs.getInt("n_sort_index"));
                // The sort name pads the index to seven digits so that text order follows numeric
                // order. For example, 25 gives "0000025、name" and 1000000 gives "1000000、name".
                if(1000000==rs.getInt("n_sort_index"))
                {
                    group.setProcessGroupNameForSort("1000000、" + rs.getString("C_PROCESS_NAME"));
                }else
                {
                    String temp=String.format("%07d", rs.getInt("n_sort_index"));
                    group.setProcessGroupNameForSort(temp + "、" + rs.getString("C_PROCESS_NAME"));
                }
                // Sub-process rows (flag "1") show "-" as start type, replacing the column value.
                // When procType is "1" and the cache held the process, they also get the processes
                // that reference them, which costs one extra query per row.
                if ("1".equalsIgnoreCase(group.getSubProcFlag())) {
                    //查询引用流程
                    if(paraMap.containsKey("procType") && "1".equalsIgnoreCase(paraMap.get("procType").toString()) && null != pInfo) {
                        group.setReferenceProCodeList(getReferencedProcessBySubProcess(pInfo.getC_PROCESS_CODE_NOVERSION()));
                    }
                    group.setStartType("-");
                }
                groups.add(group);
                
            }
            
            // Outside the reference-lookup function, a synthetic UNGROUP node under "[root]" is
            // added last. It uses the default sort index 1000000 and the matching sort name.
            if (!paraMap.containsKey("C_FUN_CODE") || !"subProcessRefrenceInfo".equals(paraMap.get("C_FUN_CODE").toString())) {
                // 添加一个未分组            
                ProcessGroup ungroup=new ProcessGroup();
                ungroup.setProcessGroupCodeP("[root]");
                ungroup.setProcessGroupCode("UNGROUP");
                ungroup.setDataType("GROUP");
                ungroup.setProcessGroupName("未分组流程");
                ungroup.setSortIndex(1000000);
                ungroup.setProcessGroupNameForSort("1000000、" + "未分组流程");
                groups.add(ungroup);    
            }
            
            // Commit ends the transaction opened above, and auto-commit is turned back on before
            // finally releases the connection.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            
            // On failure, rollback discards the post-code inserts. Any error from the rollback
            // itself is swallowed, so the caller sees the original exception.
            try
            {
                if (conn != null) {
                    conn.rollback();
                }
            }
            catch(SQLException e1)
            {
            }
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.closeStatementFinal(psTemp);
            this.releaseConnection(conn);
        }
        return groups;
    }

    /**
     * 获取被引用的流程列表
     * @param c_PROCESS_CODE_NOVERSION 流程代码
     * @throws Exception 
     */
    private List<String> getReferencedProcessBySubProcess(String c_PROCESS_CODE_NOVERSION ) throws Exception{
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        // Opens its own connection instead of reusing the caller's, so while this runs inside the
        // grid loop two connections are held at once.
        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getReferencedProcessBySubProcessSql();

        List<String> porcessList = new ArrayList<String>();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setString(1, c_PROCESS_CODE_NOVERSION);
            rs = pst.executeQuery();
            while (rs.next()) {
                // Only C_PROCESS_CODE is collected; when no row matches, an empty list is
                // returned.
                porcessList.add(rs.getString("C_PROCESS_CODE"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return porcessList;
    }
    /**
     * 关联流程组
     * 
     * @param processCode 流程code
     * @param groupCode   分组code
     * @return 执行结果
     * @throws Exception
     */
    public String updateProcessLinkedGroup(String processCode, String groupCode) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getUpdateProcessLinkedGroupSql();

        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            // The group code is bound before the process code, matching the order of the builder's
            // placeholders.
            pst.setString(1, groupCode);
            pst.setString(2, processCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return Boolean.TRUE.toString();
    }

    /**
     * 获取分组代码获取分组关联的流程
     * 
     * @param groupCode 分组代码
     * @param isSubProc 是否子流程
     * @return 流程信息表
     * @throws Exception
     */
    public List<AutoProcess> queryLinkedProcessByGroupCode(String groupCode, String isSubProc) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getQueryLinkedProcessByGroupCodeSql();

        List<AutoProcess> porcessList = new ArrayList<AutoProcess>();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            // The comparison ignores case: "true" or "TRUE" binds "1", and any other string binds
            // "0".
            if (isSubProc.equalsIgnoreCase("true")) {
                pst.setString(1, "1");
            } else {
                pst.setString(1, "0");
            }
            pst.setString(2, groupCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                AutoProcess process = new AutoProcess();
                process.setProcessCode(rs.getString("C_PROCESS_CODE"));
                process.setProcessName(rs.getString("C_PROCESS_NAME"));
                process.setSortIndex(rs.getInt("n_sort_index"));
                porcessList.add(process);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return porcessList;
    }

    /**
     * 更新流程组信息
     * 
     * @param pg 流程组信息
     * @return 执行结果
     * @throws Exception
     */
    public String updateProcessGroupInfo(ProcessGroup pg) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getUpdateProcessGroupInfoSql();
        try {
            conn = this.loadNewConnection();
            // One transaction covers the group update, the removal of the group's links and the
            // relinking, so a failure at any step keeps the old links.
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(sql);
            pst.setString(1, pg.getProcessGroupName());
            pst.setString(2, StringUtil.IsNullOrEmpty(pg.getProcessGroupCodeP()) ? "[root]"
                    : pg.getProcessGroupCodeP());
            if (0 == pg.getSortIndex()) {
                pg.setSortIndex(1000000);
            }
            pst.setInt(3, pg.getSortIndex());
            pst.setString(4, pg.getProcessGroupCode());
            pst.executeUpdate();

            // Every link for the group is removed first, so the given list replaces the old links;
            // a null or empty list leaves the group with none.
            sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getDeleteProcessLinkedGroupSql();
            this.closeStatementFinal(pst);
            pst = conn.prepareStatement(sql);
            pst.setString(1, pg.getProcessGroupCode());
            pst.executeUpdate();

            // 批量关联
            if(pg.getProcessCodeList()!=null&&pg.getProcessCodeList().size()>0)
            {
                sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getUpdateProcessLinkedGroupSql(pg.getProcessCodeList());
                this.closeStatementFinal(pst);
                pst = conn.prepareStatement(sql);
                pst.setString(1, pg.getProcessGroupCode());
                pst.executeUpdate();
            }
            
            conn.commit();
        } catch (Exception ex) {
            if (conn != null) {
                conn.rollback();
            }
            throw ex;
        } finally {
            // Auto-commit is restored in finally after both success and rollback, before the
            // connection is released.
            if (conn != null) {
                conn.setAutoCommit(true);
            }
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return Boolean.TRUE.toString();
    }

    /**
     * 切断与流程分组的关联
     * 
     * @param processCode 流程代码
     * @return 执行结果
     * @throws Exception
     */
    public String deLinkProcessGroup(String processCode) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getDeLinkProcessGroupSql();

        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setString(1, processCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return Boolean.TRUE.toString();
    }

    /**
     * 删除分组以及分组下关联的流程
     * 
     * @param groupCode 流程分组
     * @return 执行结果
     * @throws Exception
     */
    public String deleteProcessGroupAndLinkedProcess(String groupCode) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getDeleteProcessLinkedGroupAndSubGroupSql();

        try {
            conn = this.loadNewConnection();
            // Both deletes share this transaction: first the linked delete bound with the group
            // code, then the group delete through the overload that uses this connection.
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(sql);
            pst.setString(1, groupCode);
            pst.executeUpdate();

            // Arrays.asList wraps the single code in a one-element list for the list-based builder
            // SQL.
            deleteProcessGroup(Arrays.asList(groupCode), conn);

            conn.commit();
        } catch (Exception ex) {
            if (conn != null) {
                conn.rollback();
            }
            throw ex;
        } finally {
            if (conn != null) {
                conn.setAutoCommit(true);
            }
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return Boolean.TRUE.toString();
    }

    /**
     * 删除流程分组以及子分组
     * 
     * @param groupCodes 流程分组编码
     * @param conn       连接
     * @return 执行结果
     * @throws Exception
     */
    public String deleteProcessGroup(List<String> groupCodes, Connection conn) throws Exception {
        // Runs on the caller's connection and neither commits nor releases it, so the caller owns
        // the transaction and the connection. The SQL is built from the codes and has no bound
        // parameters.
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getDeleteProcessGroupSql(groupCodes);

        try {
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
        }
        return Boolean.TRUE.toString();
    }

    /**
     * Opens a connection, delegates, logs and rethrows any failure, and releases the connection.
     * Whether the delete is committed depends on that connection's auto-commit setting, because
     * nothing here commits.
     */
    public String deleteProcessGroup(List<String> groupCodes) throws Exception {
        Connection conn = this.loadNewConnection();
        try {
            return deleteProcessGroup(groupCodes, conn);
        } catch (Exception e) {
            logger.log("deleteProcessGroup 出错", e);
            throw e;
        } finally {
            this.releaseConnection(conn);
        }
    }

    /**
     * 更新流程在分组中排序
     * 
     * @param processCode 流程代码
     * @param sortIndex   需要更新的排序
     * @return 执行结果
     * @throws Exception
     */
    public String updateProcessLinkedGroupSortIndex(String processCode, int sortIndex) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getUpdateProcessLinkedGroupSortIndexSql();

        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            // The new sort index is bound first and the process code second, matching the
            // builder's placeholder order.
            pst.setInt(1, sortIndex);
            pst.setString(2, processCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return Boolean.TRUE.toString();
    }

    /**
     * 查询有效的分组及子任务流程的节点
     * 
     * @return List<ProcessGroup> 分组及子任务流程的节点集合
     */
    public List<ProcessGroup> queryAllEffectProcessGroupAndTaskNode() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<ProcessGroup> resultList = new ArrayList<ProcessGroup>();
        try {
            String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).queryAllEffectProcessGroupAndTaskNode();
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                ProcessGroup pojo = new ProcessGroup();
                String dateType = rs.getString("C_DATA_TYPE");
                pojo.setDataType(dateType);
                // 存储父节点方便后续移动使用
                String taskPathP = "";
                // For types P and GP the stored parent is the path plus "/", e.g. "G1/G2" gives
                // "G1/G2/". Other types remove every occurrence of C_GROUP_CODE_P from the path,
                // e.g. path "G1/G2" with parent "G2" gives "G1/".
                if ("P".equalsIgnoreCase(dateType) || "GP".equalsIgnoreCase(dateType)) {
                    taskPathP = rs.getString("C_TASK_PATH") + "/";
                } else {
                    taskPathP = rs.getString("C_TASK_PATH").replace(rs.getString("C_GROUP_CODE_P"), "");
                }
                pojo.setStatus(taskPathP);

                // A row with a task id is coded path/taskId, and a SUB row also has its
                // sub-process tasks expanded; those nodes are added before this row. A row without
                // a task id is a group node coded path/groupCode.
                if (!StringUtil.IsNullOrEmpty(rs.getString("C_TASK_ID"))) {
                    String taskPath = rs.getString("C_TASK_PATH") + "/" + rs.getString("C_TASK_ID");
                    pojo.setProcessGroupCode(taskPath);
                    if ("SUB".equalsIgnoreCase(pojo.getDataType())) {
                        bulidSubProcessTaskTree(resultList, taskPath, rs.getString("C_TASK_ID"),
                                rs.getString("C_GROUP_CODE"), taskPathP);
                    }
                } else {
                    pojo.setProcessGroupCode(rs.getString("C_TASK_PATH") + "/" + rs.getString("C_GROUP_CODE"));
                }
                pojo.setProcessGroupName(rs.getString("C_GROUP_NAME"));
                // 原有父节点
                pojo.setProcessGroupCodeP(rs.getString("C_TASK_PATH"));
                resultList.add(pojo);
            }
        } catch (Exception ex) {
            // Any failure is logged and rethrown as DataAccessException, which is unchecked here
            // because the method declares no checked exception.
            logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * 构建子流程任务树
     * 
     * @param resultList 结构集合
     * @param taskPath 任务路径
     * @param taskId 代码ID
     * @param taskCode 流程编码
     * @param taskPathP 父路径
     */
    private void bulidSubProcessTaskTree(List<ProcessGroup> resultList, String taskPath, String taskId, String taskCode,
            String taskPathP) {
        // 从缓存获取子流程的定义节点
        AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                .getCacheByKey("PROCNOV-" + taskCode);
        // A cache miss, or a null or empty task list, adds nothing to resultList.
        if (autoProcess != null) {
            List<AutoProcessTask> processTaskList = autoProcess.getProcessTaskList();
            if (processTaskList != null && !processTaskList.isEmpty()) {
                for (AutoProcessTask task : processTaskList) {
                    // Each node's code extends the enclosing path; for example path "G1/P1/T3"
                    // with task id 7 gives "G1/P1/T3/7".
                    String newTaskPath = taskPath + "/" + task.getTaskId();
                    // A task whose getAuditPostUser is "SUB" is expanded recursively first, so its
                    // nested tasks come before it in the list. Every nested level keeps the
                    // top-level taskPathP as its status.
                    if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
                        // 检查下子流程是否包含子流程节点
                        bulidSubProcessTaskTree(resultList, newTaskPath, task.getTaskId(), task.getTaskCode(),
                                taskPathP);
                    }
                    ProcessGroup pojo = new ProcessGroup();
                    pojo.setStatus(taskPathP);
                    // Task nodes get data type "T" and point to the enclosing path as their
                    // parent.
                    pojo.setDataType("T");
                    pojo.setProcessGroupCode(newTaskPath);
                    pojo.setProcessGroupName(task.getTaskName());
                    pojo.setProcessGroupCodeP(taskPath);

                    resultList.add(pojo);
                }
            }
        }
    }

    /**
     * Returns the group rows that match processCode as a JSON array string, or "" when none match;
     * failures become DataAccessException.
     */
    public String queryProcessGroupCodeStr(String processCode) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String result = "";
        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getQueryProcessGroupCodeStrSql();

        List<ProcessGroup> resultList = new ArrayList<ProcessGroup>();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            pst.setString(1, processCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                ProcessGroup pg = new ProcessGroup();

                pg.setId(rs.getString("C_IDEN"));
                pg.setProcessGroupCode(rs.getString("C_GROUP_CODE"));
                pg.setProcessGroupName(rs.getString("C_GROUP_NAME"));
                pg.setProcessGroupCodeP(rs.getString("C_GROUP_CODE_P"));
                pg.setSortIndex(rs.getInt("N_SORT_INDEX"));

                resultList.add(pg);
            }
            if (!resultList.isEmpty()) {
                result = JsonUtil.toString(resultList);
            }
        } catch (Exception ex) {
            logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return result;
    }

    /**
     * Maps each group code to its name; if a code appears twice, the last row read wins.
     */
    public HashMap<String, String> queryAllProcessGroupCodeAndName() {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        HashMap<String, String> resultMap = new HashMap<String, String>();
        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getQueryAllProcessGroupCodeAndNameSql();
        try {
            conn = this.loadNewConnection();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                resultMap.put(rs.getString("C_GROUP_CODE"), rs.getString("C_GROUP_NAME"));
            }
        } catch (Exception ex) {
            logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return resultMap;
    }

    /**
     * Inserts every group as one batch in one transaction. A null or empty map returns "true"
     * without opening a connection, and only the map values are used, not the keys.
     */
    public String batchSaveProcessGroupInfo(HashMap<String, ProcessGroup> processGroupMap) {
        // 为空则直接返回
        if (processGroupMap == null || processGroupMap.isEmpty()) {
            return Boolean.TRUE.toString();
        }
        Connection conn = null;
        PreparedStatement pst = null;
        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getSaveProcessGroupInfoSql();
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);

            pst = conn.prepareStatement(sql);
            for (Map.Entry<String, ProcessGroup> entry : processGroupMap.entrySet()) {
                ProcessGroup pg = entry.getValue();
                pst.setString(1, pg.getProcessGroupCode());
                pst.setString(2, pg.getProcessGroupName());
                pst.setString(3, StringUtil.IsNullOrEmpty(pg.getProcessGroupCodeP()) ? "[root]"
                        : pg.getProcessGroupCodeP());
                // As in saveProcessGroupInfo, a sort index of 0 becomes 1000000, and the change is
                // written back into the caller's object.
                if (0 == pg.getSortIndex()) {
                    pg.setSortIndex(1000000);
                }
                pst.setInt(4, pg.getSortIndex());
                pst.addBatch();
            }
            // 批量插入 添加批处理之后
            pst.executeBatch();
            pst.clearBatch();

            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            logger.error("插入失败：" + ex.getMessage(), ex);
            throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return Boolean.TRUE.toString();
    }

	/**
	 * Runs the same update as the first step of updateProcessGroupInfo but leaves links alone, so
	 * only name, parent and sort index change, in their own transaction.
	 */
	public String updateProcessGroupInfoSortIndex(ProcessGroup pg) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;

        String sql = ((AutomaticProcessGroupSqlBuilder) this.sqlbuilder).getUpdateProcessGroupInfoSql();
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(sql);
            pst.setString(1, pg.getProcessGroupName());
            pst.setString(2, StringUtil.IsNullOrEmpty(pg.getProcessGroupCodeP()) ? "[root]"
                    : pg.getProcessGroupCodeP());
            if (0 == pg.getSortIndex()) {
                pg.setSortIndex(1000000);
            }
            pst.setInt(3, pg.getSortIndex());
            pst.setString(4, pg.getProcessGroupCode());
            pst.executeUpdate();
            conn.commit();
        } catch (Exception ex) {
            if (conn != null) {
                conn.rollback();
            }
            throw ex;
        } finally {
            if (conn != null) {
                conn.setAutoCommit(true);
            }
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return Boolean.TRUE.toString();
	}

}
