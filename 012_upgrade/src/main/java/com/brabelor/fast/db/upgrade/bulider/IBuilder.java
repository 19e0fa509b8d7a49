package com.brabelor.fast.db.upgrade.bulider;

import java.util.List;

/**
 * <p>Description: sql 语句构造器 </p>
 */
public interface IBuilder {

   /**
    * 获取创建对象的sql，构造创建对象的语句
    * @param tableName String
    * @param owner String 对象的拥有者
    * @return String
    */
   public String getCreateSql(String tableName,String owner);
   
   /**
    * 获取给对象赋权的sql，构造赋权的语句
    * @param tableName String
    * @param owner String 赋权给的对象的拥有者
    * @return String
    */
   public String getGrantSql(String tableName,String owner);
   
   /**
    * 获取更新对象的sql，构造更新对象的语句
    * @param tableName String
    * @param owner String 对象的拥有者
    * @return String
    */
   public String getUpdateSql(String tableName,String owner);
   
   /**
    * 获取查询sql，构造查询数据对象的语句
    * @param paraNameList String
    * @return String
    */
   public String getSelectSql(List<String> paraNameList);
  
   
}
