/*
 * Publishes navigation entries as data rights. Every row read from the navigation table becomes
 * one DataRight, with code "Navigation_" plus its id, the entry text as name, type "Navigation"
 * and parent "[root]", so all entries sit flat under one root. The query overloads funnel into the
 * no-argument query, so the dimension type and custom parameters do not change which rows are
 * read. Only the codes overload narrows the result.
 */
package com.brabelor.fast.systemmanager.right.service;

import com.brabelor.fast.systemmanager.navigation.dao.NavigationDao;
import com.brabelor.fast.systemmanager.navigation.dao.NavigationSqlBuilder;
import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.fast.systemmanager.support.navigation.service.INavigationDataRightService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.DataRightProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NavigationDataRightService extends DataRightProvider implements INavigationDataRightService {

    @LinkControllerMethod(value = "query")
    public List<DataRight> query() {
        NavigationDao  dao = new NavigationDao(DbPoolFactory.getInstance().getPool(), new NavigationSqlBuilder());
        // An empty parameter map passes no conditions, so all navigation rows are read.
        HashMap<String, Object> paraMap = new HashMap<>();

        List<BasePojo> pojos = dao.queryByCondition(paraMap, Navigation.class);

        return convertToDataRights(pojos);
    }

    public List<DataRight> queryByDimension(String dimensionType, HashMap<String, String> customParam) {
        return query(customParam);
    }

    /**
     * Filters the full list to the rights whose data code is in codes. For example, codes
     * {"Navigation_3"} keeps only the entry with id 3; a null array keeps every right, and an
     * empty array keeps none.
     */
    public List<DataRight> query(String[] codes, HashMap<String, String> customParam) {
        List<DataRight> dataRights = query(customParam);

        List<DataRight> _dataRights = new ArrayList<>();

        if (null != dataRights && dataRights.size() > 0) {

            for (DataRight dataRight : dataRights) {
                if (null != codes) {
                    List<String> dataCodes = Arrays.asList(codes);

                    if (dataCodes.contains(dataRight.getC_DATA_CODE())) {
                        _dataRights.add(dataRight);
                    }

                } else {
                    _dataRights.add(dataRight);
                }
            }
        }

        return _dataRights;
    }

    @LinkControllerMethod(value = "query", arguTypes = HashMap.class)
    public List<DataRight> query(HashMap<String, String> customParam) {
        return query();
    }

    private List<DataRight> convertToDataRights(List<BasePojo> pojos) {
        List<DataRight> dataRights = new ArrayList<>();


        for (BasePojo pojo : pojos) {
            // Each row can be cast to Navigation because queryByCondition was asked for
            // Navigation.class.
            Navigation navigation = (Navigation) (Object) pojo;
            DataRight dataRight = new DataRight();
            dataRight.setC_DATA_CODE("Navigation_" + navigation.getId());
            dataRight.setC_DATA_NAME(navigation.getC_NAV_TEXT());
            dataRight.setC_DATA_TYPE("Navigation");
            dataRight.setC_DATA_CODE_P("[root]");
            dataRights.add(dataRight);
        }

        return dataRights;
    }
}
