/*
 * Checks database sequences against the tables they number and builds SQL to repair them. The full
 * check reports T_ tables that lack a sequence, collecting a create statement for each into the sb
 * buffer. It then compares each sequence with its key column through the builder's per-table
 * query, and afterwards writes the buffer to a restore file. The list-based check pairs tables
 * with sequences through DbUpgradeDao. It skips tables listed in dbupgrade.xml or tied to two
 * sequences, and reports a sequence whose value is below the column maximum, together with an
 * adjusting statement. restoration replays matching lines of the restore file and then deletes it.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.bulider.impl.SequenceBuilder;
import com.brabelor.fast.db.upgrade.dao.DbUpgradeDao;
import com.brabelor.fast.db.upgrade.dao.DbUpgradeSqlBuilder;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.pojo.DbObject;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.db.upgrade.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SequenceAdmin extends DbcheckDao implements IAdmin {

  /**
   * Supplies the check queries and the create, update and adjust statements used below.
   */
  private SequenceBuilder builder = null;
  /**
   * Restore script filled by checkExists; getSqls returns it and check writes it to the restore
   * file.
   */
  private StringBuffer sb = null;
  private Logger logger = LogManager.getLogger(this.getClass());

  public SequenceAdmin(DbPool pool, SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
    builder = new SequenceBuilder();
    sb = new StringBuffer();
    this.showType = "序列";
    this.dbType = "SEQUENCE";
  }

  public List<BasePojo> check() throws Exception {
    List<BasePojo> list = new ArrayList<BasePojo>();
    String pre = "";
    // The prefix is "SEQU" in both modes; it replaces the first T of a table name to form the
    // sequence name.
    if (!Mode.dbMode) {
      pre = "SEQU";
    } else {
      pre = "SEQU";
    }
    list.addAll(checkExists(pre, pool));
    list.addAll(checkVal(pre, pool));
    //生成恢复脚本
    String path = "../../dbbase/dbcheck/sql/" + getFileName();
    // Runs after checkExists so the file holds the create statements gathered in sb.
    FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());

    return list;
  }

  @Override
  public List<BasePojo> check(List<String> seqList) throws Exception {
    List<BasePojo> list = new ArrayList<BasePojo>();
    // Only the value comparison runs for the given names; no restore file is written.
    list.addAll(checkValNew(seqList, pool));
    return list;
  }

  /**
   * 校验sequence的值和column上的最大值
   */
  protected List<DbObject> checkValNew(List<String> seqList, DbPool pool) {
    List<DbObject> result = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("###");
    DbUpgradeDao dbUpDao = new DbUpgradeDao(pool, new DbUpgradeSqlBuilder());

    //2.1 取出序列和表的关联关系，保存成map<表名,List<id,sequenceName>>
    List<String> list = dbUpDao.getTableNameAndSequName();
    Map<String, List<String>> map = new HashMap<>();
    if (list != null && !list.isEmpty()) {
      for (String s : list) {
        String[] arr = s.split(",");
        String tName = arr[0];
        String id = arr[1];
        String sName = arr[2];

        if (!seqList.contains(sName)) {
          continue;
        }
        if (map.containsKey(tName)) {
          map.get(tName).add(id + "," + sName);
        } else {
          List<String> temp = new ArrayList<>();
          temp.add(id + "," + sName);
          map.put(tName, temp);
        }
      }
    }

    //2.2 如果是配置文件中声明为跳过检查的表，则过滤
    List<String> skipTabName = checkConfigFile();

    //2.3 重新处理一遍map，移除特殊情况的：一张表绑了俩序列
    Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, List<String>> entry = it.next();
      List<String> value = entry.getValue();
      String tName = entry.getKey();
      // A table bound to two or more sequences has no single column maximum to compare with, so it
      // is removed without a report.
      if (value.size() > 1) {
        it.remove();
        continue;
      }

      //3.如果是配置文件中声明为跳过检查的表，则过滤
      if (!skipTabName.isEmpty() && skipTabName.contains(tName)) {
        it.remove();
        continue;
      }
      //4.查询最大id
      String[] arr = value.get(0).split(",");
      String id = arr[0];
      String sName = arr[1];
      String desc = "";
      String iden = null;
      try {
        iden = dbUpDao.getMaxIdenByTableName(id, tName);
        // An empty maximum skips the table without a report.
        if (StringUtils.isEmpty(iden)) {
          continue;
        }
      } catch (Exception e) {
        String err = e.getMessage();
        // ORA-01722 is Oracle's invalid-number error; it is replaced with a message naming the
        // column. The failure is reported as SEQ_MAX_ERR with empty SQL, and the loop goes on.
        if (err.contains("ORA-01722")) {
          err = id + "字段上的值含有非数字字符串";
        }
        desc = tName + "|" + sName + "|" + err;
        DbObject o = new DbObject();
        o.setC_Obj_Name(sName);
        o.setC_Obj_Type(showType);
        o.setC_Owner(pool.getDbUser().toUpperCase());
        o.setC_Desc(err);
        o.setC_Desc_Code("SEQ_MAX_ERR");
        o.setSql("");
        result.add(o);
        logger.debug(desc, e);
        continue;
      }

      //5.查询序列的最大值
      String val = null;
      try {
        val = dbUpDao.getMaxSequValBySequName(sName);
        if (StringUtils.isEmpty(val)) {
          continue;
        }
      } catch (Exception e) {
        desc = tName + "|" + sName + "|" + e.getMessage();
        DbObject o = new DbObject();
        o.setC_Obj_Name(sName);
        o.setC_Obj_Type(showType);
        o.setC_Owner(pool.getDbUser().toUpperCase());
        o.setC_Desc(e.getMessage());
        o.setC_Desc_Code("SEQ_MAX_ERR");
        o.setSql("");
        result.add(o);
        logger.debug(desc, e);
        continue;
      }

      // Both values are parsed as doubles, and a non-numeric one throws out of the method. With
      // sequence value 100 and column maximum 250, diff is 150. The "###" format renders it
      // without decimals, rounding half-even, for the adjust statement. Equal values are not
      // reported.
      double i = Double.parseDouble(val);
      double j = Double.parseDouble(iden);
      if (i < j) {
        double diff = j - i;
        DbObject o = new DbObject();
        o.setC_Obj_Name(sName);
        o.setC_Obj_Type(showType);
        o.setC_Owner(pool.getDbUser().toUpperCase());
        o.setC_Desc("序列的值不正确");
        o.setC_Desc_Code("SEQ_MAX_ERR");
        o.setSql(builder.getAdjustSequencesSql(sName, df.format(diff)));
        result.add(o);
      }
    }
    return result;
  }

  /**
   * 读取配置文件中声明为跳过检查的表名
   */
  private List<String> checkConfigFile() {
    List<String> list = new ArrayList<>();
    FileStorePathUtil util = new FileStorePathUtil("dbupgrade");
    // The file is dbupgrade.xml under the file-store path for "dbupgrade"; when it is absent the
    // list is empty and nothing is skipped.
    String path = util.getFilePath() + "/dbupgrade.xml";
    path = PreventInjectionUtility.pathManipulation(path);
    File file = new File(path);
    if (file.exists()) {
      SAXReader sax = null;
      try {
        sax = new SAXReader();
        // 不解析外部实体
        sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = sax.read(file);
        Element root = doc.getRootElement();
        // Every skipCheckTable element under the root may hold several comma-separated table
        // names.
        List<Element> skipElemets = root.elements("skipCheckTable");
        if (skipElemets != null && skipElemets.size() > 0) {
          for (Element element : skipElemets) {
            // Each entry is trimmed, so "T_A, T_B" yields "T_A" and "T_B".
            String ids = element.getText().trim();
            if (StringUtils.isEmpty(ids)) {
              continue;
            }
            String[] split = ids.split(",");
            for (String s : split) {
              s = s.trim();
              if (!StringUtils.isEmpty(s)) {
                list.add(s);
              }

            }
          }
        }
      } catch (Exception e) {
        // A parse failure is logged and the names gathered so far are returned.
        logger.log(e.getMessage(), e);
      }
    }
    return list;
  }

  public String restoration(List<String> list) throws Exception {
    String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
    File file = new File(fileName);
    String content = FileUtil.readFileByLines(fileName);
    // Same flow as the procedure restore: for each key the file is reread, and for each line
    // containing the key the text after its first occurrence runs through exeRes. Errors end the
    // loop as a ServiceException, and the file is deleted after all keys.
    if (content.trim().length() > 0) {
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
      // false runs the statement through exeUserSql, true through exeLogSql.
      if (!Mode.dbMode) {
        dbs.exeUserSql(sql);
      } else {
        dbs.exeLogSql(sql);
      }
    }
  }

  protected List<DbObject> checkExists(String pre, DbPool pool) throws Exception {

    List<DbObject> list = new ArrayList<DbObject>();
    // The builder's query for the prefix yields table names; only names starting with T_ are
    // reported.
    String sql = builder.getNotExistsSql(pre);
    List<String> tableName = exeSql(sql, pool);
    for (String t_name : tableName) {
      if (t_name.startsWith("T_")) {
        DbObject dbObject = new DbObject();
        dbObject.setC_Obj_Name(t_name);
        dbObject.setC_Obj_Type(showType);
        dbObject.setC_Owner(getLogUser());
        // For "T_ORDER" and prefix "SEQU" this gives "SEQU_ORDER".
        String seq = getSeqName(t_name, pre);
        String createSql = builder.getCreateSql(seq, null);
        // A blank create statement from the builder is reported as NAME_TOO_LONG instead of
        // SEQ_NOT_EXIST.
        if (createSql.trim().length() > 0) {
          dbObject.setC_Desc_Code("SEQ_NOT_EXIST");
          dbObject.setC_Desc("序列不存在[" + seq + "]");
        } else {
          dbObject.setC_Desc_Code("NAME_TOO_LONG");
          dbObject.setC_Desc("名称大于30个字符[" + seq + "]");
        }
        // Appends name|type|owner|code|desc followed directly by the create SQL; restoration later
        // runs the text after a key on such lines.
        sb.append(dbObject.getC_Obj_Name() + "|")
            .append(dbObject.getC_Obj_Type() + "|")
            .append(dbObject.getC_Owner() + "|")
            .append(dbObject.getC_Desc_Code() + "|")
            .append(dbObject.getC_Desc())
            .append(createSql);
        list.add(dbObject);
      }

    }
    return list;
  }

  protected List<DbObject> checkVal(String pre, DbPool pool) throws Exception {

    String sql = builder.getExistsSql(pre);
    Connection conn = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    List<String> paraList = new ArrayList<String>();
    try {
      conn = pool.getConnection();
      pst = conn.prepareStatement(sql);
      rs = pst.executeQuery();
      while (rs.next()) {
        String table = rs.getString(1);
        // Only T_ tables and R_ tables ending in _R are compared; each becomes "table:column" for
        // getErrID.
        if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
          String col = rs.getString(2);
          paraList.add(table + ":" + col);
        }

      }
    } catch (Exception ex) {
      logger.debug(sql, ex);
      throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pst);
      // This connection is released before getErrID opens its own connection per pair.
      releaseConnection(conn);
    }
    return getErrID(paraList, pre, pool);

  }

  protected List<DbObject> checkVal(List<String> seqList, DbPool pool) throws Exception {

    String sql = builder.getSeqTable();
    Connection conn = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    List<String> paraList = new ArrayList<String>();
    try {
      conn = pool.getConnection();
      pst = conn.prepareStatement(sql);
      StringBuffer tableCons = new StringBuffer();
      for (String string : seqList) {
        // Sequence names become table names by replacing the first SEQU with T, e.g. "SEQU_ORDER"
        // gives "T_ORDER".
        tableCons.append(string.replaceFirst("SEQU", "T")).append(",");
      }
      StringUtil.delLastSplitMark(tableCons, ",");
      // The joined names are bound as one array parameter through the inherited
      // sqlOverLongCondition.
      pst.setArray(1, sqlOverLongCondition(tableCons.toString(), conn));
      rs = pst.executeQuery();
      while (rs.next()) {
        String table = rs.getString(1);
        if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
          String col = rs.getString(2);
          paraList.add(table + ":" + col);
        }

      }
    } catch (Exception ex) {
      logger.debug(sql, ex);
      throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pst);
      releaseConnection(conn);
    }
    // The prefix here is fixed to "SEQU" whatever Mode.dbMode holds.
    return getErrID(paraList, "SEQU", pool);

  }

  protected List<DbObject> checkVal(String pre, List<String> tables, DbPool pool) throws Exception {

    String sql = builder.getExistsSqlWithFilter(pre);
    Connection conn = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    List<String> paraList = new ArrayList<String>();
    try {
      conn = pool.getConnection();
      pst = conn.prepareStatement(sql);
      StringBuffer tableNames = new StringBuffer();
      for (String string : tables) {
        tableNames.append(string).append(",");
      }
      StringUtil.delLastSplitMark(tableNames, ",");
      // Table names are joined with commas and bound as a single array parameter.
      pst.setArray(1, sqlOverLongCondition(tableNames.toString(), conn));
      rs = pst.executeQuery();
      while (rs.next()) {
        String table = rs.getString(1);
        if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
          String col = rs.getString(2);
          paraList.add(table + ":" + col);
        }

      }
    } catch (Exception ex) {
      logger.debug(sql, ex);
      throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pst);
      releaseConnection(conn);
    }
    return getErrID(paraList, pre, pool);

  }

  /**
   * For each "table:column" pair, runs the builder's per-table query and reads the first column of
   * the first row. Any value other than null, "" or "1" is reported as SEQ_MAX_ERR, with an update
   * statement built from that value.
   */
  public List<DbObject> getErrID(List<String> paraList, String pre, DbPool pool) {
    List<DbObject> list = new ArrayList<DbObject>();
    Connection conn = null;
    PreparedStatement pst = null;
    ResultSet rs = null;
    String sql = "";
    for (String s : paraList) {

      try {
        conn = pool.getConnection();
        String[] ss = s.split(":");
        String table = ss[0];
        String col = ss[1];
        String seqName = getSeqName(table, pre);
        sql = builder.getErrID(table, col, seqName);
        // The built SQL passes through the injection filter before it is prepared.
        sql = PreventInjectionUtility.sqlInjection1(sql);
        pst = conn.prepareStatement(sql);
        rs = pst.executeQuery();
        if (rs.next()) {

          Object m = rs.getObject(1);

          if (m != null) {
            String minVal = m.toString();
            if (minVal != null && !minVal.equals("") && !minVal.equals("1")) {
              DbObject o = new DbObject();
              o.setC_Obj_Name(table);
              o.setC_Obj_Type(showType);
              o.setC_Owner(pool.getDbUser().toUpperCase());
              o.setC_Desc("序列的值不正确");
              o.setC_Desc_Code("SEQ_MAX_ERR");
              o.setSql(builder.getUpdateSql(seqName, minVal));
              list.add(o);
            }
          }

        }

      } catch (Exception ex) {
        logger.debug(sql, ex);
        // One failing table throws and stops the loop, so rows already found for other tables are
        // not returned.
        throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
      } finally {
        // Resources are closed on every pass so each pair gets a fresh connection.
        closeResultSetFinal(rs);
        closeStatementFinal(pst);
        releaseConnection(conn);
      }
    }
    return list;
  }

  private String getSeqName(String tableName, String pre) {
    String seqName = "";
    if (!Mode.dbMode) {
      // replaceFirst takes a regex and swaps the first T anywhere in the name; for T_ tables that
      // is the leading T, e.g. "T_ORDER" becomes "SEQU_ORDER".
      seqName = tableName.replaceFirst("T", pre);
    } else {
      seqName = tableName.replaceFirst("T", pre);
    }
    return seqName;
  }

  @Override
  public String getSqls() {
    // Holds only the create statements gathered by checkExists; it stays empty until a missing
    // sequence is found.
    return sb.toString();
  }

  @Override
  public String getFileName() {
    return "restor_sequence.sql";

  }

}
