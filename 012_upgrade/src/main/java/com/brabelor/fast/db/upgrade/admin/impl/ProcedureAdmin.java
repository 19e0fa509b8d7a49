/*
 * Checks stored procedures in the schema and replays restore SQL for them. check runs two passes.
 * One asks the inherited user-object query for procedures whose status is INVALID. The other
 * reports names returned by the inherited getNotExistsByFile for the procedure resource folder.
 * Both yield DbObject rows with a description code. The invalid pass also writes the value of
 * getSqls to a restore file, which restoration later reads, runs line by line through the executor
 * chosen by Mode.dbMode, and deletes.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.pojo.DbObject;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.db.upgrade.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.util.CloseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcedureAdmin extends DbcheckDao implements IAdmin {

  private Logger logger = LogManager.getLogger(this.getClass());

  /**
   * Sets the inherited showType label placed on reported rows and the dbType key.
   */
  public ProcedureAdmin(DbPool pool, SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
    this.showType = "存储过程";
    this.dbType = "PROCEDURE";
  }

  /**
   * Invalid procedures come first in the result, then missing ones; the restore file is written
   * during the invalid pass.
   */
  public List<BasePojo> check() throws Exception {
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    pojoList.addAll(checkInvalid());
    pojoList.addAll(checkExists());
    return pojoList;
  }

  @Override
  public List<BasePojo> check(List<String> list) throws Exception {
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    pojoList.addAll(checkInvalid(list));
    return pojoList;
  }

  public String restoration(List<String> list) throws Exception {

    // Same resource path that checkInvalid writes to.
    String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
    File file = new File(fileName);
    String content = FileUtil.readFileByLines(fileName);
    // With blank content every key is skipped, but the file is still deleted below.
    if (content.trim().length() > 0) {
      // The file is reopened for each key. For key "K1" and line "a|K1 DROP X", the text " DROP X"
      // after the first match is executed.
      for (String index : list) {
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
          fis = new FileInputStream(file);
          InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
          br = new BufferedReader(isr);
          try {
            String line;
            while ((line = br.readLine()) != null) {

              if (line.indexOf(index) >= 0) {
                String sql = line.substring(line.indexOf(index) + index.length());
                this.exeRes(sql);
              }
            }
          } catch (UnsupportedEncodingException e) {
            logger.log("读取失败", e);
          }
        } catch (Exception e) {
          // YssRuntimeException instances are rethrown through a cast to ServiceException; any
          // other exception is wrapped in a new ServiceException, which ends the remaining keys.
          if (e instanceof YssRuntimeException) {
            throw (ServiceException) e;
          }
          throw new ServiceException(e);
        } finally {
          CloseUtil.close(br);
          CloseUtil.close(fis);
        }
      }
    }
    file.delete();
    return "success";
  }

  private void exeRes(String sql) {
    if (sql != null) {
      // Mode.dbMode picks the inherited executor: false runs the statement through exeUserSql,
      // true through exeLogSql.
      if (!Mode.dbMode) {
        dbs.exeUserSql(sql);
      } else {
        dbs.exeLogSql(sql);
      }
    }
  }

  /**
   * 检查是否存在失效的存储过程
   */
  private List<BasePojo> checkInvalid() throws Exception {
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    HashMap<String, Object> paraMap = new HashMap<String, Object>();
    paraMap.put("object_type", "PROCEDURE");
    paraMap.put("status", "INVALID");
    List<DbObject> list = getUserObject(paraMap, pool);
    for (DbObject dbObject : list) {
      dbObject.setC_Desc("存储过程无效");
      dbObject.setC_Desc_Code("PRO_INVALID");
      pojoList.add(dbObject);
    }
    //生成恢复脚本
    String path = "../../dbbase/dbcheck/sql/" + getFileName();
    FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
    return pojoList;
  }

  /**
   * 按名称检查指定的存储过程是否失效
   */
  private List<BasePojo> checkInvalid(List<String> proList) throws Exception {
    StringBuffer proNameBuf = new StringBuffer();
    for (String string : proList) {
      proNameBuf.append(string).append(",");
    }
    // Names are joined into one comma-separated filter, e.g. ["P_A","P_B"] gives "P_A,P_B".
    StringUtil.delLastSplitMark(proNameBuf, ",");
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    HashMap<String, Object> paraMap = new HashMap<String, Object>();
    paraMap.put("object_type", "PROCEDURE");
    paraMap.put("status", "INVALID");
    paraMap.put("object_name", proNameBuf.toString());
    List<DbObject> list = getUserObject(paraMap, pool);
    for (DbObject dbObject : list) {
      dbObject.setC_Desc("存储过程无效");
      dbObject.setC_Desc_Code("PRO_INVALID");
      pojoList.add(dbObject);
    }
    return pojoList;
  }

  /**
   * 检查是否存在缺失的存储过程
   */
  private List<BasePojo> checkExists() throws Exception {
    // Each returned name is upper-cased and reported with the data user as owner.
    List<String> sqlFileNames = getNotExistsByFile("../../dbbase/procedure/", "PROCEDURE");
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    for (int i = 0; i < sqlFileNames.size(); i++) {
      DbObject dbo = new DbObject();
      dbo.setC_Obj_Name(sqlFileNames.get(i).toUpperCase());
      dbo.setC_Obj_Type(showType);
      dbo.setC_Owner(getDataUser());
      dbo.setC_Desc("存储过程不存在");
      dbo.setC_Desc_Code("PRO_NOT_EXIST");
      pojoList.add(dbo);
    }
    return pojoList;
  }

  @Override
  public String getSqls() {
    return null;
  }

  @Override
  public String getFileName() {
    return "restor_procedure.sql";
  }


}
