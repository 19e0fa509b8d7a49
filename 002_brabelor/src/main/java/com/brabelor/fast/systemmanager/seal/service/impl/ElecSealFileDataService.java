/*
 * Exposes seal file data by forwarding to an ElecSealFileAdmin that the constructor creates once
 * and every call on the instance shares. Lookups by pojo code, the full data list, the seal-right
 * data list and the key-to-display conversion maps all come straight from that admin object. The
 * generic return type K is set by an unchecked cast, so the element type is whatever the caller
 * assigns, and a mismatch shows only when an element is used.
 */
package com.brabelor.fast.systemmanager.seal.service.impl;

import com.brabelor.fast.systemmanager.seal.admin.ElecSealFileAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.seal.service.IElecSealFileDataService;

import java.util.HashMap;
import java.util.List;

public class ElecSealFileDataService implements IElecSealFileDataService{

    /**
     * Set in the constructor and dereferenced by every delegating method, so it is non-null once
     * the object is built.
     */
    private ElecSealFileAdmin admin = null;

    public ElecSealFileDataService() {
    admin = new ElecSealFileAdmin();
    }

    public <K extends BasePojo> K getPojoByCode(String pojoCode) throws com.brabelor.framework.api.service.ServiceException
    {
        // The cast is unchecked; the caller's assignment chooses K, and the admin's object is
        // returned as is.
        return (K)this.admin.getPojoByCode(pojoCode);
    }

    public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws com.brabelor.framework.api.service.ServiceException
    {
        return null;
    }

    public QueryRes getQueryResByTypes(String[] types) throws com.brabelor.framework.api.service.ServiceException
    {
        return null;
    }

    public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws com.brabelor.framework.api.service.ServiceException
    {
        return null;
    }

    public QueryRes getQueryResByKeys(String[] keys) throws com.brabelor.framework.api.service.ServiceException
    {
        return null;
    }

    public <K extends BasePojo> List<K> getDataList() throws com.brabelor.framework.api.service.ServiceException
    {
        return (List<K>)this.admin.getDataList();
    }

    public QueryRes getDataListRes() throws com.brabelor.framework.api.service.ServiceException
    {
        return null;
    }

    public <K extends BasePojo> K getDataByCode(String dataCode) throws com.brabelor.framework.api.service.ServiceException
    {
        return null;
    }

    public String getMenuId()
    {
        // The menu id is the fixed literal "sealFile", since setMenuId stores nothing.
        return "sealFile";
    }

    public void setMenuId(String menuId)
    {

    }

    public HashMap<String, String> getKeyConvertMap() throws com.brabelor.framework.api.service.ServiceException
    {
        try
        {
            return admin.getKeyConvertMap();
        }
        catch (Exception e)
        {
            // Any exception from the admin, checked or runtime, reaches callers wrapped as a
            // ServiceException with the original as cause.
            throw new com.brabelor.framework.api.service.ServiceException(e);
        }
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws com.brabelor.framework.api.service.ServiceException
    {
        try
        {
            // Same wrapping as the no-argument form; listKey is passed to the admin unchanged.
            return admin.getKeyConvertMap(listKey);
        }
        catch (Exception e)
        {
            throw new com.brabelor.framework.api.service.ServiceException(e);
        }
    }

    @Override
    public <K extends BasePojo> List<K> getElecSealRightDataList() throws ServiceException {
       // Unchecked cast like getDataList; the list comes straight from the admin.
       return (List<K>)this.admin.getElecSealRightDataList();
    }

}
