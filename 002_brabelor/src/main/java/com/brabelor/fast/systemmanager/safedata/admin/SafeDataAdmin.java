/*
 * Thin admin facade over SafeDataDao for reading data-security settings by function code, by data
 * code or all at once. Each method hands straight to the DAO built from the given pool and SQL
 * builder.
 */
package com.brabelor.fast.systemmanager.safedata.admin;

import com.brabelor.fast.systemmanager.safedata.dao.SafeDataDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;

import java.util.List;

public class SafeDataAdmin extends BaseAdmin {
    private SafeDataDao svcDao = null;

    public SafeDataAdmin(DbPool pool, SQLBuilder sqlBuilder) {
        svcDao = new SafeDataDao(pool,sqlBuilder);
    }

    /**
     * 根据功能模块功能代码获取该功能模块数据安全信息
     * @param funCode 功能代码
     */
    public SafeData getSafeDataByFunCode(String funCode) throws ServiceException {
        return svcDao.getSafeDataByFunCode(funCode);
    }

    /**
     * 根据时间戳缓存更新数据
     * @param timestamp 缓存时间戳
     * @return List<BasePojo> 返回基类泛型列表
     */
    public List<BasePojo> getDataListByTimestamp(String timestamp) {
        return svcDao.getDataListByTimestamp(timestamp);
    }

    /**
     * 获取全部数据列表,加载全部结果集
     */
    public <T extends BasePojo> List<T> getAllDataList() {
        // The double cast through a raw List lets the caller choose the element type. It is
        // unchecked, so a T other than SafeData fails only when an element is used.
        return (List<T>) (List) svcDao.getAllDataList();
    }

    /**
     * 根据代码获取单个数据
     */
    public <T extends BasePojo> T getDataByCode(String dataCode) {
        return (T) svcDao.getDataByCode(dataCode);
    }
}
