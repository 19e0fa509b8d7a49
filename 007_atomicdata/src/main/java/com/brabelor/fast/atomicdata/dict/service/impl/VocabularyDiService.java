/*
 * Serves vocabulary-type records from the dbservice001 pool. The constructor builds a DAO and
 * hands it to the ServiceBus base. getVocByType resolves the requested pojo class, then packs the
 * rows with list headers into a QueryRes. updateByPk passes a batch straight to the DAO.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.dao.VocabularyDiDao;
import com.brabelor.fast.atomicdata.dict.dao.VocabularyDiSqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.service.IVocabularyDiService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.HashMap;
import java.util.List;

/**
 *
 *处理词汇类型表 用来存储基础词汇类型信息。“词汇”类型的表。
 *
 */
public class VocabularyDiService extends ServiceBus<VocabularyDiService> implements IVocabularyDiService {
    /**
     * Same object as the inherited dao field, kept with its own type so the vocabulary-specific
     * DAO methods can be called.
     */
    private VocabularyDiDao serviceDao = null;

    /**
     * 构造函数
     *
     * @throws Exception the exception
     */
    public VocabularyDiService() throws Exception {
        this.serviceDao = new VocabularyDiDao(DbPoolFactory.getInstance().getPool("dbservice001"), new VocabularyDiSqlBuilder());
        // Assigning the base-class field lets the inherited ServiceBus operations work on this
        // same DAO.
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
            // String.valueOf is given an Object here, so a missing "dataClass" key yields the text
            // "null" rather than null, and that text is then looked up as a class id.
            classString = String.valueOf(paraMap.get("dataClass"));
            Class<?> clazz = PojoLoader.getPojoClassById(classString, bundleContext);
            // The key is removed from the caller's own map before the query, so the DAO receives
            // only the remaining entries. The caller's map stays changed even if a later step
            // fails.
            paraMap.remove("dataClass");
            List<BasePojo> dataList = this.serviceDao.getVocByTypeDao(paraMap, clazz);
            queryRes.setDataList(dataList);

            queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId));
            setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.log("通过词汇类型获取一组词汇失败", ex);
            // Any failure ends here, including a null paraMap. Whatever was set before the failing
            // step stays in the result, and the status becomes "Fault".
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    /**
     * 按主键更新一组词汇。
     *
     * @param pojoList 需要更新的pojoList
     * @return 空字符串
     */
    @Override
    public String  updateByPk(List<BasePojo> pojoList) {
        // There is no catch here, so runtime exceptions from the DAO reach the caller. On success
        // the return is always an empty string.
        this.serviceDao.updateByPk(pojoList);
        return "";

    }




}
