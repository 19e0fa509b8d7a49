/*
 * Admin layer for organisation data. The constructor builds a CorpOrgDao from the given pool and
 * SQL builder, and every method forwards to that DAO unchanged. The generic methods cast DAO
 * results to the caller's chosen BasePojo subtype.
 */
package com.brabelor.fast.atomicdata.corporg.admin;

import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgDao;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 机构数据Admin类
 *
 */
public class CorpDataAdmin extends BaseAdmin {
    /**
     * Created once per admin; all queries share this DAO and so the pool passed to the
     * constructor.
     */
    CorpOrgDao svcDao = null;

    public CorpDataAdmin(DbPool pool, SQLBuilder sqlBuilder) {
        svcDao = new CorpOrgDao(pool, sqlBuilder);
    }


    /**
     * The cast is unchecked, so choosing a T other than the DAO's actual element type fails only
     * later, with a ClassCastException where an element is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends BasePojo> List<T> getAllDataList() throws Exception {
        return (List<T>) svcDao.getAllDataList();
    }

    /**
     * Same unchecked cast as above, applied to a single object.
     */
    @SuppressWarnings("unchecked")
    public <T extends BasePojo> T getDataByCode(String dataCode) throws Exception {
        return (T) svcDao.getDataByCode(dataCode);
    }


    @SuppressWarnings("unchecked")
    public <T extends BasePojo> List<T> getDataListByTypes(String[] codes)
            throws Exception {
        return (List<T>) svcDao.getDataListByTypes(codes);
    }

    public HashMap<String, String> getKeyConvertMap() throws Exception {
        return svcDao.getKeyConvertMap();
    }


    @SuppressWarnings("unchecked")
    public <T extends BasePojo> List<T> getDataListByKeys(String[] keys)
            throws Exception {
        return (List<T>) svcDao.getDataListByKeys(keys);
    }

    /**
     * Overload that hands the caller's key list to the DAO instead of building a map over all
     * keys.
     */
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception {
        return svcDao.getKeyConvertMap(listKey);
    }


    /**
     * Unlike its neighbours, this method declares no checked exception.
     */
    public List<CorpUser> getOrgUserList(AuthOrgFilter paraDict) {
        return svcDao.getOrgUserList(paraDict);
    }


    /**
     * Returns CorpOrg directly, so no cast or type parameter is involved.
     */
    public List<CorpOrg> getDataListByCodes(String[] codes) throws Exception{
        return svcDao.getDataListByCodes(codes);
    }

}
