/*
 * Every IBuilder method here returns null whatever its arguments, so a caller gets no SQL text
 * from this builder for create, grant, update or select and must cope with null.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;

import java.util.List;

public class FunctionBuilder implements IBuilder{
   public FunctionBuilder() {
   }

   @Override
   public String getCreateSql(String tableName, String owner) {
      return null;
   }

   @Override
   public String getGrantSql(String tableName, String owner) {
      return null;
   }

   @Override
   public String getSelectSql(List<String> paraNameList) {
      return null;
   }

   @Override
   public String getUpdateSql(String tableName, String owner) {
      return null;
   }

}
