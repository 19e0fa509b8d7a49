/*
 * Thin admin facade over SafeSysDao for safe-system data. Each method forwards to the DAO built
 * from the supplied pool and SQL builder and returns its result unchanged. The generic methods let
 * the caller choose the pojo type.
 */
package com.brabelor.fast.systemmanager.safesys.admin;

import com.brabelor.fast.systemmanager.safesys.dao.SafeSysDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

public class SafeSysDataAdmin extends BaseAdmin {

    private SafeSysDao svcDao = null;

    public SafeSysDataAdmin(DbPool pool, SQLBuilder sqlBuilder) {
        svcDao = new SafeSysDao(pool, sqlBuilder);
    }

    /**
     * The cast is unchecked, so T is only a caller-side label. A wrong choice fails with
     * ClassCastException where the elements are used, not here.
     */
    public <T extends BasePojo> List<T> getAllDataList() throws Exception {
        return (List<T>) svcDao.getAllDataList();
    }

    public <T extends BasePojo> T getDataByCode(String code) throws Exception {
        return (T) svcDao.getDataByCode(code);
    }

    public <T extends BasePojo> List<T> getDataListByTypes(String[] types)
            throws Exception {
        return (List<T>) svcDao.getDataListByTypes(types);
    }

    public HashMap<String, String> getKeyConvertMap() throws Exception {
        return svcDao.getKeyConvertMap();
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKey)
            throws Exception {
        return svcDao.getKeyConvertMap(listKey);
    }

    /**
     * The array is forwarded to the DAO's key lookup, whatever its parameter name says.
     */
    public <T extends BasePojo> List<T> getDataListByKeys(String[] types)
            throws Exception {
        return (List<T>) svcDao.getDataListByKeys(types);
    }

}
