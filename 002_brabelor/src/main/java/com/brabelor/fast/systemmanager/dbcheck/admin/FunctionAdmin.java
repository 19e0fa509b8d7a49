/*
 * Checks database functions and replays saved repair SQL for them. check() merges two result sets:
 * functions that getUserObject returns with status INVALID, and function names that
 * getNotExistsByFile reports from the function script folder. Each result is tagged with a
 * description and a code. check(list) looks only for invalid functions among the given names.
 * restoration reads restor_function.sql, runs the statement after each requested key on any
 * matching line, then deletes the file; Mode.dbMode decides whether those statements go through
 * the user or the log execution path.
 */
package com.brabelor.fast.systemmanager.dbcheck.admin;

import com.brabelor.fast.systemmanager.dbcheck.dao.DbCheckSqlBuilder;
import com.brabelor.fast.systemmanager.dbcheck.dao.DbcheckDao;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.DbObject;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.systemmanager.support.dbcheck.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.CloseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：对function的指定操作类
 */
public class FunctionAdmin extends DbcheckDao implements IAdmin {

    private StringBuffer sb = null;
    // 获取LOGGER类
    private Logger logger = LogManager.getLogger(getClass());

    public FunctionAdmin(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        sb = new StringBuffer();
        // showType is the label written into each missing-function result as its object type;
        // dbType is the type passed to getNotExistsByFile when looking for missing functions.
        showType = "函数";
        dbType = "FUNCTION";
    }

    @Override
    public List<BasePojo> check() throws Exception {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        pojoList.addAll(checkInvalid());
        // Invalid functions come first in the result, followed by missing ones.
        pojoList.addAll(checkExists());
        return pojoList;
    }

    @Override
    public List<BasePojo> check(List<String> list) throws Exception {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        // For a named list only the invalid check runs; missing functions are not looked for here.
        pojoList.addAll(checkInvalid(list));
        return pojoList;
    }
    /**
     * 恢复sql
     */
    @Override
    public String restoration(List<String> list) throws Exception {
        // The restore file is reopened and scanned from the start for every key, so the work grows
        // as keys times lines. For each line containing a key, the text after the key's first
        // occurrence not followed by a name character is run as SQL. A key that ends another name
        // also matches that name's lines.
        String fileName = WebResourceLoader
                .getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
        File file = new File(fileName);
        String content = FileUtil.readFileByLines(fileName);
        // If the file holds only whitespace, no key is processed, but the file is still deleted
        // below.
        if (content.trim().length() > 0) {
            for (String index : list) {
                // 创建文件输入流通道
                FileInputStream fis = null;
              
                // 获取缓冲区
                BufferedReader br = null;
                try {
                    // 创建文件输入流通道
                    fis = new FileInputStream(file);
                    // 根据输入流的字节编码创建输入流的字符编码
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    // 实例化缓冲区
                    br = new BufferedReader(isr);
                    try {
                        // 当前读取的行
                        String line;
                        while ((line = br.readLine()) != null) {
                            // 获取文件中指定部分的值
                            int end = keyEnd(line, index);
                            if (end >= 0) {
                                String sql = line.substring(end);
                                    exeRes(sql);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        logger.log("读取失败", e);
                    }

                    // These closes run on the normal path; the finally block closes the same
                    // reader and stream again, so they are also released when reading or a
                    // statement throws.
                    br.close();
                    fis.close();
                } catch (Exception e) {
                    // Framework runtime errors are rethrown by casting to ServiceException, and
                    // anything else is wrapped in a new ServiceException; either way the remaining
                    // keys are not processed.
                    if (e instanceof YssRuntimeException) {
                        throw (ServiceException) e;
                    } else {
                        throw new ServiceException(e);
                    }
                } finally {
                    CloseUtil.close(br);
                    CloseUtil.close(fis);
                }


            }
        }
        // Reached only when every key finished without an exception, so a failed restore leaves
        // the file on disk.
        file.delete();
        return "success";
    }

    /**
     * Returns the index just past the first occurrence of key that is not followed by a letter,
     * digit, '_', '$' or '#', or -1 if there is none. For example, with key F_A and line "F_AB
     * x;F_A select 1", the match at 0 is skipped because 'B' follows, the match at 7 is accepted,
     * and 10 is returned, leaving " select 1" as the SQL.
     */
    private int keyEnd(String line, String key) {
        int pos = line.indexOf(key);
        while (pos >= 0) {
            int end = pos + key.length();
            // A key that ends the line still counts as a match, so the SQL taken from that line is
            // an empty string.
            if (end >= line.length()) {
                return end;
            }
            char c = line.charAt(end);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#') {
                return end;
            }
            // Searching again from pos + 1 rather than from end lets overlapping occurrences be
            // tried.
            pos = line.indexOf(key, pos + 1);
        }
        return -1;
    }

    private void exeRes(String sql) {
        if (sql != null) {
            // Mode.dbMode is a static switch shared with the rest of the program: false sends the
            // statement through exeUserSql, true through exeLogSql.
            if (!Mode.dbMode) {
                dbs.exeUserSql(sql);
            } else {
                dbs.exeLogSql(sql);
            }

        }
    }

    private List<BasePojo> checkInvalid() throws Exception {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        // Both filters go to getUserObject on the inherited pool; each returned object is
        // relabelled with the invalid-function description and code.
        paraMap.put("object_type", "FUNCTION");
        paraMap.put("status", "INVALID");
        List<DbObject> list = getUserObject(paraMap, pool);
        for (DbObject dbObject : list) {
            dbObject.setC_Desc("函数无效");
            dbObject.setC_Desc_Code("FUN_INVALID");
            // 向集合中添加对象
            pojoList.add(dbObject);
        }
        return pojoList;
    }


    /**
     * 检测指定函数是否无效
     *
     * @param listFun 函数名列表
     */
    public List<BasePojo> checkInvalid(List<String> listFun) {
        // Names are joined with commas and the trailing comma removed, e.g. [CALC_COMM_JYJ,
        // F_STR2LIST] becomes "CALC_COMM_JYJ,F_STR2LIST", which is passed as a single object_name
        // value.
        StringBuffer funNameBuf = new StringBuffer();

        for (String string : listFun) {
            funNameBuf.append(string).append(",");
        }

        //去掉最后逗号
        StringUtil.delLastSplitMark(funNameBuf, ",");
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("object_type", "FUNCTION");
        paraMap.put("status", "INVALID");
        paraMap.put("object_name", funNameBuf.toString());
        List<DbObject> list = getUserObject(paraMap, pool);
        for (DbObject dbObject : list) {
            dbObject.setC_Desc("函数无效");
            dbObject.setC_Desc_Code("FUN_INVALID");
            // 向集合中添加对象
            pojoList.add(dbObject);
        }
        return pojoList;
    }

    private List<BasePojo> checkExists() throws Exception {
        // Each name reported missing for the function script folder becomes one result,
        // upper-cased, typed with showType and owned by getDataUser().
        List<String> sqlFileNames = getNotExistsByFile("../../dbbase/function/", dbType);
        // 创建接口列表
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        // 遍历集合
        for (int i = 0; i < sqlFileNames.size(); i++) {

            // 实例化
            DbObject dbo = new DbObject();
            // 设置对象名称
            dbo.setC_Obj_Name(sqlFileNames.get(i).toUpperCase());
            // 设置对象类型
            dbo.setC_Obj_Type(showType);
            // 设置所属用户
            dbo.setC_Owner(getDataUser());
            // 设置说明
            dbo.setC_Desc("函数不存在");
            // 设置说明码
            dbo.setC_Desc_Code("FUN_NOT_EXIST");
            // 向集合中添加
            pojoList.add(dbo);
        }
        return pojoList;
    }

    @Override
    public String getSqls() {
        return sb.toString();
    }

    @Override
    public String getFileName() {
        // Name of the restore file that restoration reads from ../../dbbase/dbcheck/sql/ and then
        // deletes.
        return "restor_function.sql";
    }

    /**
     * Manual entry point that runs checkInvalid for two fixed function names against the default
     * pool from DbPoolFactory.
     */
    public static void main(String[] args) {
        List<String> list = new ArrayList<String>();
        list.add("CALC_COMM_JYJ");
        list.add("F_STR2LIST");
        FunctionAdmin admin = new FunctionAdmin(DbPoolFactory
                .getInstance().getPool(), new DbCheckSqlBuilder());
        admin.checkInvalid(list);

    }
}
