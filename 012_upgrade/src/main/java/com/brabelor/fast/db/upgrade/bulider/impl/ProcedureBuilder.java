/*
 * Supplies procedure creation SQL by reading it from a script file; grant and update return null,
 * and select returns an empty string.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.WebResourceLoader;

import java.util.List;

public class ProcedureBuilder implements IBuilder{
   private Logger logger = LogManager.getLogger(getClass());
   public ProcedureBuilder() {
   }

   @Override
   public String getCreateSql(String tableName, String owner) {
      String sql = "";
      // The relative name is built from the object name, e.g. P_SYNC gives
      // ../../dbbase/procedure/P_SYNC.sql, and WebResourceLoader resolves it; any read failure is
      // logged and the empty initial string is returned instead of an exception.
      try {
         // 设置文件全名
         String fileName = "../../dbbase/procedure/" + tableName + ".sql";
         sql = FileUtil.readFileByLines(WebResourceLoader.getResourcePath(fileName));
      } catch (Exception e) {
          logger.log("从文件读取SQL失败", e);
      }
      return sql;
   }

   @Override
   public String getGrantSql(String tableName, String owner) {
      return null;
   }

   @Override
   public String getSelectSql(List<String> paraNameList) {
      StringBuffer sqlBuf = new StringBuffer();
      return sqlBuf.toString();
   }

   @Override
   public String getUpdateSql(String tableName, String owner) {
      return null;
   }

}
