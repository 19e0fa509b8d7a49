/*
 * Declares the table-structure side of an upgrade: creating structure, log and cache tables, and
 * building a DbObjectMap from a class code or a module code. It also covers turning that map into
 * SQL text, saving log, business and cache table information, and producing update SQL for the
 * named log and business tables.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.DbObjectMap;

import java.util.List;

public interface IStructOperService {

    public void createTable(String tableName);

    public void createLogTable(String logTbName);

    public void createCacheTable(String cacheTbName);

    public void saveLogInfo(String moduleCode, DbObjectMap dbObjectMap);

    public void saveBusInfo(String moudleCode, DbObjectMap dbObjectMap);

    public DbObjectMap processDataNew(String classCode);
    
    /**
     * Overload of processDataNew that takes a DbUpInfoMap together with the class code.
     */
    public DbObjectMap processDataNew(String classCode, DbUpInfoMap dbUpInfoMap);

    public List<String> dbObjectToSQL(DbObjectMap dbObjectMap);

    public DbObjectMap processData(String moduleCode, List<String> logTables, List<String> busTables);

    public List<SQL> getUpdateSQL(String moduleCode, List<String> logTables, List<String> busTables);

    public void saveCacheTableInfo(String moduleCode, DbObjectMap dbObjectMap);
}
