/*
 * Common contract for builders that return grant, create, update and select SQL as strings.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

import java.util.List;

public interface IBuilder{
    String getGrantSql(String para1,String owner);
    
    String getCreateSql(String para1,String owner);
    
    String getUpdateSql(String para1,String owner);
    
    String getSelectSql(List<String> List); 
}
