/*
 * Updates detail-data values through a DetailDataDao on the default DbPoolFactory pool. The single
 * method returns the DAO's boolean result unchanged.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.trep.generate.dao.DetailDataDao;
import com.brabelor.fast.dataintegration.trep.generate.dao.DetailDataSqlBuilder;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.dataservice.service.exp.ITrepDataDetailDataService;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.DetailData;

import java.util.List;
import java.util.Map;

public class TrepDataDetailDataServiceImpl implements ITrepDataDetailDataService {

    private DetailDataDao dao = null;

    public TrepDataDetailDataServiceImpl() {
        dao = new DetailDataDao(DbPoolFactory.getInstance().getPool(),
                new DetailDataSqlBuilder());
    }

    @Override
    public boolean updateDetailDataValue(Map<String, List<DetailData>> detailMapList, Map<String, List<String>> sumIdMapList) {
        // Both maps go to the DAO unchanged, and the result is passed back as is.
        return dao.updateDetailDataValue(detailMapList,sumIdMapList);
    }
}
