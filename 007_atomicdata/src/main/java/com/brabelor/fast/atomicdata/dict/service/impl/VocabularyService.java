/*
 * Reads vocabulary rows from the dbservice001 pool for two kinds of lookup. Both methods take the
 * pojo class id from the "dataClass" entry, strip it from the map and run a DAO query with the
 * rest. They return a QueryRes marked "Success" with rows, list headers and menu id, or "Fault" if
 * any step throws. They differ in the DAO method they call, and getVocByCondition also resolves
 * headers against the AtomicdataActivator class.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.activator.AtomicdataActivator;
import com.brabelor.fast.atomicdata.dict.dao.VocabularyDao;
import com.brabelor.fast.atomicdata.dict.dao.VocabularySqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.service.IVocabularyService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.DefaultCacheRefresh;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.HashMap;
import java.util.List;

/**
 * 处理词汇表数据，按词汇类型或条件获取词汇。
 *
 */
@DefaultCacheRefresh(group = CacheGroup.VOC)
public class VocabularyService extends ServiceBus<VocabularyService> implements IVocabularyService {
    /**
     * Typed handle on the same DAO that the constructor also stores in the inherited dao field.
     */
    private VocabularyDao serviceDao = null;

    /**
     * 构造函数
     *
     * @throws Exception the exception
     */
    public VocabularyService() throws Exception {
        this.serviceDao = new VocabularyDao(DbPoolFactory.getInstance().getPool("dbservice001"), new VocabularySqlBuilder());
        this.dao = this.serviceDao;
    }

    /**
     * 通过词汇类型获取一组词汇。
     *
     * @param paraMap 参数类型
     * @return QueryRes 查询结果
     */
    @Override
    public QueryRes getVocByType(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            // String.valueOf turns an absent key into the text "null", which is then looked up as
            // a class id.
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            // This mutates the caller's map, so the DAO only receives the filtered criteria.
            paraMap.remove("dataClass");
            List<BasePojo> dataList = this.serviceDao.getVocByTypeDao(paraMap, clazz);
            queryRes.setDataList(dataList);

            queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId));
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            // Failures are logged with the exception's message and reported only through the
            // "Fault" status, never thrown.
            logger.log(ex.getMessage(), ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    /**
     * 根据条件获取一组词汇
     *
     * @param paraMap 参数类型
     * @return QueryRes 查询结果
     */
    @Override
    public QueryRes getVocByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        String classString = "";
        try {
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            paraMap.remove("dataClass");
            // Calls the DAO's getVocByType, not the getVocByTypeDao used by the method above, with
            // the same filtered map.
            List<BasePojo> dataList = this.serviceDao.getVocByType(paraMap, clazz);
            queryRes.setDataList(dataList);

            // Headers are looked up with the activator class as an extra argument, unlike in
            // getVocByType.
            List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, AtomicdataActivator.class);
            queryRes.setHeadKeyList(headKeyList);
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage(),ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }


}
