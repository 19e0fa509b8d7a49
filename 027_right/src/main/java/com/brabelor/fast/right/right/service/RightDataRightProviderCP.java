/*
 * Supplies data-permission entries by reading SysData rows through RightDataRightDao and
 * converting them to DataRight objects. Only query() and query(customParam) return data; both pass
 * 3 to queryDatas and ignore any custom parameters.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.right.right.dao.RightDataRightDao;
import com.brabelor.fast.right.right.dao.SysDataSqlbuilder;
import com.brabelor.fast.right.support.right.pojo.SysData;
import com.brabelor.fast.right.support.right.service.IRightDataRightProviderCP;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品数据服务 fast-right-right
 */
public class RightDataRightProviderCP extends ServiceBus<RightDataRightProviderCP> implements IRightDataRightProviderCP {

    private RightDataRightDao rightDataRightDao = null;

    public RightDataRightProviderCP() {
        rightDataRightDao = new RightDataRightDao(DbPoolFactory.getInstance().getPool(), new SysDataSqlbuilder());
        // The same DAO is also assigned to the inherited dao field, so both references point to
        // one object.
        dao = rightDataRightDao;
    }

    @Override
    public List<DataRight> query() {
        return convertToDataRights(rightDataRightDao.queryDatas(3));
    }

    /**
     * Copies code, name and parent code field by field; the data type value becomes text by
     * concatenation with an empty string, so 3 becomes "3". A null list throws
     * NullPointerException in the loop.
     */
    private List<DataRight> convertToDataRights(List<SysData> sysDatas){

        List<DataRight> dataRights = new ArrayList<DataRight>();

        for (SysData sysData : sysDatas){
            DataRight dataRight = new DataRight();
            dataRight.setC_DATA_CODE(sysData.getC_DATA_CODE());
            dataRight.setC_DATA_NAME(sysData.getC_DATA_NAME());
            dataRight.setC_DATA_TYPE(""+ sysData.getN_DATA_TYPE());
            dataRight.setC_DATA_CODE_P(sysData.getC_DATA_CODE_P());
            dataRights.add(dataRight);
        }

       return dataRights;
    }

    @Override
    public List<DataDimension> queryDataDimensions() {
        return null;
    }

    @Override
    public List<DataRight> queryByDimension(String dimensionType, HashMap<String, String> customParam) {
            return null;
}

        @Override
public List<DataRight> query(String[] codes, HashMap<String, String> customParam) {
        return null;
        }

        @Override
public List<DataRight> queryByDimension(String dimensionType,
                String[] codes, HashMap<String, String> customParam) {
        return null;
}

        @Override
public HashMap<String, String> queryConditions() {
        return null;
        }

/**
 * customParam is ignored; the result is the same as query().
 */
@Override
public List<DataRight> query(HashMap<String,String> customParam) {
        return query();
        }
}
