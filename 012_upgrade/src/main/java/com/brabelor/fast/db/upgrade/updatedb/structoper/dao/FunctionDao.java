package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增量函数升级模块
 */
public class FunctionDao extends CommonDao {

    /**
     * Names run by this instance. They are kept across updateFunction calls, so each function runs
     * at most once per instance.
     */
    private Map<String, String> executedFunctionMap = new HashMap<String, String>();
    /**
     * Maps a function name to the names it depends on. updateFunction clears and refills it.
     */
    private Map<String, List<String>> dependenceFunctionMap = new HashMap<String, List<String>>();
    private Map<String, FunctionInfo> functionMap = new HashMap<String, FunctionInfo>();

    /**
     * Both stay null until updateFunction or updateFunctionNoExe loads them. executeFunction adds
     * to them, so one of those loads must come first.
     */
    private Map<String, String> crc32Map = null;
    private Map<String, String> funNameMapInDB = null;

    public FunctionDao(DbPool dbPool, SQLBuilder sqlBuilder, String appCode, String relaID, Map<String, List<String>> dependenceFunctionMap1) {
        super(dbPool, sqlBuilder, appCode, relaID);
        this.dependenceFunctionMap = dependenceFunctionMap1;
    }

    /**
     * 执行相应的函数
     */
    private void executeFunctions(FunctionInfo functionInfo) {
        // 先判断有没有依赖的函数需要创建
        List<String> functionList = dependenceFunctionMap.get(functionInfo.getName());
        // A function with a dependency list is not run here; each dependency is created after its own dependencies.
        // Functions without dependencies run once each.
        if (functionList != null && functionList.size() > 0) {
            for (String functionName : functionList) {
                FunctionInfo function = functionMap.get(functionName);
                executeFunctions(function);
                if (!executedFunctionMap.containsKey(function.getName())) {
                    executeFunction(function);
                }
            }
        } else {
            if (!executedFunctionMap.containsKey(functionInfo.getName())) {
                executeFunction(functionInfo);
            }
        }
    }

    private DBUP_RECORD getRecord(String sql, UpdateType updateType, String updateID) {
        DBUP_RECORD record = new DBUP_RECORD();
        record.setC_CRC32(CRC32Util.getCrc32Value(sql));
        record.setC_OBJECT_TYPE("FUNCTION");
        record.setC_SQL(sql);
        // An empty updateID falls back to appCode plus "_BASE", for example appCode "X" gives
        // "X_BASE". A null updateType is recorded as REQUEST.
        record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateID) ? appCode + "_BASE" : updateID);
        record.setC_UPDATE_TYPE(updateType == null ? UpdateType.REQUEST.toString() : updateType.toString());
        record.setN_TYPE(ScriptType.STRUCTURE.getValue());
        return record;
    }

    /**
     * 单个函数运行过程
     *
     * @param functionInfo
     *            --函数信息
     */
    private void executeFunction(FunctionInfo functionInfo) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String functionName = functionInfo.getName();
        try {
            conn = loadNewConnection();
            StringBuffer descBuff = new StringBuffer();
            descBuff.append(" 创建或替换函数 ").append("|").append(" 函数名 ").append(functionName);
            StringBuffer sqlBuff = new StringBuffer();
            // 取SQL的信息
            sqlBuff.append(functionInfo.getC_TEXT());

            String strText = replaceSymbol(sqlBuff.toString());
            // 执行
            DBUP_RECORD record = getRecord(strText, functionInfo.getUpdateType(), functionInfo.getUpdateId());
            pstmt = conn.prepareStatement(strText);
            try {

                long beginMills = System.currentTimeMillis();
                record.setD_BEGIN_TIME(new Date(beginMills));
                pstmt.executeUpdate();
                record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
                record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
                // On success the name and CRC32 are registered, so later functions in the same run
                // skip it. Only the map keys matter.
                executedFunctionMap.put(functionName, functionName);
                crc32Map.put(record.getC_CRC32(), null);
                funNameMapInDB.put(functionName, null);
            } catch (Exception ex) {
                // EXE_FAIL is still logged by the finally block, and the rethrown exception is
                // wrapped again by the outer catch.
                record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                record.setC_DESC(functionName + " 更新函数失败：" + ex.getMessage());
                // 添加异常对象
                throw new DataAccessException(functionName + " 更新函数失败：" + ex.getMessage(), ex);
            } finally {
                recordUpLog(record);
            }
        } catch (Exception ex) {
            throw new DataAccessException("更新函数失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 运行函数更新
     *
     * @param funMap
     *            -- 函数信息列表
     */
    public void updateFunction(Map<String, FunctionInfo> funMap) {
        // This clears the map passed to the constructor, so the caller's map is emptied too. Only
        // non-empty dependency lists are put back.
        dependenceFunctionMap.clear(); // 清空依赖
        for (String fun : funMap.keySet()) {
            FunctionInfo info = funMap.get(fun);
            if (info.getDependency() != null && info.getDependency().size() > 0) {
                dependenceFunctionMap.put(fun, info.getDependency());
            }
        }

        // 根据CRC32获取函数
        crc32Map = queryCRC32MapByType("FUNCTION");
        // 函数及内容
        funNameMapInDB = queryObjectMapByType("FUNCTION");
        functionMap = funMap;

        for (FunctionInfo funInfo : funMap.values()) {
            // In distributed public mode a synonym is created instead of the body, always as
            // REQUEST with appCode "_BASE" as the update id.
            if (isDistribute && isPublic) {
                if (funInfo.isSynonym()) {
                    updateSynonym(funInfo.getName(), "FUNCTION", UpdateType.REQUEST, appCode + "_BASE");
                    continue;
                }
            }

            String crc32 = CRC32Util.getCrc32Value(funInfo.getC_TEXT());
            // Skipped when the body's CRC32 and the name both exist in the database, each checked
            // separately, or when this instance already ran it.
            if ((crc32Map.containsKey(crc32) && funNameMapInDB.containsKey(funInfo.getName())) || executedFunctionMap.containsKey(funInfo.getName())) {
                continue;
            } else {
                if (dependenceFunctionMap.containsKey(funInfo.getName())) {
                    executeFunctions(funInfo);
                }
                executeFunction(funInfo);
            }
        }
    }

    /**
     * Only builds SQL. The order follows funMap iteration, with no dependency ordering.
     */
    public List<SQL> updateFunctionNoExe(Map<String, FunctionInfo> funMap) {
        List<SQL> list = new ArrayList<>();

        // 根据CRC32获取函数
        crc32Map = queryCRC32MapByType("FUNCTION");
        // 函数及内容
        funNameMapInDB = queryObjectMapByType("FUNCTION");
        functionMap = funMap;

        for (FunctionInfo funInfo : funMap.values()) {
            if (isDistribute && isPublic) {
                if (funInfo.isSynonym()) {
                    list.addAll(updateSynonymNoSQL(funInfo.getName(), "FUNCTION", funInfo.getUpdateType(), funInfo.getUpdateId()));
                    continue;
                }
            }

            String crc32 = CRC32Util.getCrc32Value(funInfo.getC_TEXT());
            if (!(crc32Map.containsKey(crc32) && funNameMapInDB.containsKey(funInfo.getName()))) {
                SQL sqlPojo = new SQL(funInfo.getC_TEXT(), true, "创建或替换函数|" + funInfo.getName());
                sqlPojo.setObjType("FUNCTION");
                list.add(sqlPojo);
            }
        }
        return list;
    }

    /**
     * Names without rows in user_source are left out, and an empty array still writes an empty
     * file.
     */
    public void backupFunctions(String[] funs) {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        Map<String, StringBuffer> map = new HashMap<>();
        BufferedWriter bw = null;
        try {
            conn = loadNewConnection();
            // Ordering by name and line lets the loop rebuild each body by appending its lines in
            // sequence.
            pst = conn.prepareStatement("select * from user_source where type = 'FUNCTION' and name in(select * from table(?)) order by name,line ");
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(funs, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                String name = rs.getString("name");
                String line = rs.getString("text");
                if (!map.containsKey(name)) {
                    // user_source text starts at FUNCTION, so this prefix makes each body runnable
                    // DDL.
                    map.put(name, new StringBuffer("CREATE OR REPLACE "));
                }
                map.get(name).append(line);
            }

            FileStorePathUtil util = new FileStorePathUtil("dbupgrade/backup");
            // The timestamp resolves to seconds, so a second backup in the same second is
            // appended to the first.
            String path = util.getFilePath() + "function_backup_" + YssFun.formatDate(new java.util.Date(), "yyyy_MM_dd HHmmss") + ".sql";
            path = PreventInjectionUtility.pathManipulation(path);
            bw = new BufferedWriter(new FileWriter(path, true));

            for (String name : map.keySet()) {
                bw.write("-- FUNCTION " + name + "\n");
                bw.write(map.get(name).toString());
                bw.write(";\n\n");
                bw.flush();
            }
        } catch (Exception e) {
            throw new DataAccessException("备份函数失败:" + e.getMessage(), e);
        } finally {
            CloseUtil.close(rs, pst);
            CloseUtil.close(conn);
            CloseUtil.close(bw);
        }

    }

}
