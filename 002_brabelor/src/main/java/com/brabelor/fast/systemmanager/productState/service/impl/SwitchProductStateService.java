/*
 * Keeps, for the logged-in user, the product states chosen for each of their posts, and reads that
 * selection back with every state as the fallback. updateProductState turns the chosen states into
 * SwitchProductState rows through getBasePojoList, hands them to the DAO's update, then asks the
 * rights service to reload the user's data rights. User and post codes come from the shared
 * context on each call, and getAllProdState supplies the full PD_STATUS list whenever a selection
 * is empty.
 */
package com.brabelor.fast.systemmanager.productState.service.impl;

import com.brabelor.fast.systemmanager.productState.dao.SwitchProductStateDao;
import com.brabelor.fast.systemmanager.productState.dao.SwitchProductStateSqlBuilder;
import com.brabelor.fast.systemmanager.support.productState.pojo.SwitchProductState;
import com.brabelor.fast.systemmanager.support.productState.service.ISwitchProductStateService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;
import com.brabelor.platform.support.dataservice.service.IVocDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：产品状态服务实现类
 */
public class SwitchProductStateService extends ServiceBus<ISwitchProductStateService> implements ISwitchProductStateService {

    /**
     * The DAO is built once per instance from the factory's default pool, and every read and write
     * below goes through it, cast to SwitchProductStateDao.
     */
    public SwitchProductStateService() {
        DbPool pool = DbPoolFactory.getInstance().getPool();
        dao = new SwitchProductStateDao(pool, new SwitchProductStateSqlBuilder());
    }

    @Override
    public String updateProductState(List<String> productState) {
        // A null or empty selection is replaced by every PD_STATUS code, so saving nothing stores
        // all states rather than none.
        if (productState == null || productState.size() == 0) {
            productState = getAllProdState();
        }
        // Saves one row per state and post, then reloads the user's data rights so the new state
        // filter applies. Any failure is logged and reported by returning "false".
        try {
            ((SwitchProductStateDao) dao).update(getBasePojoList(productState));
            IRightManageDataService rms = YssServiceFactory.getInstance().createService(IRightManageDataService.class);
            String userCode = ContextFactory.getContext().getUserCode();
            String postCode = ContextFactory.getContext().getLogInfo().getLoggingPostCode();
            // An empty post code is only logged; execution continues to the rights reload.
            if (postCode == null || postCode.equalsIgnoreCase("")) {
                logger.error("岗代码为空。");
            }
            //重新获取当前用户的数据权限
            rms.getUserDataRight(userCode, postCode);
        } catch (Exception e) {
            logger.log("更新组合权限失败", e);
            return "false";
        }
        // Returns "true" only when the update and reload succeeded.
        return "true";
    }

    @Override
    public List<String> getProdState() {
        String userCode = ContextFactory.getContext().getUserCode();
        String postCode = null;
        // Log info can be absent, in which case the post code stays null and is passed on to the
        // DAO as is.
        if (ContextFactory.getContext().getLogInfo() != null) {
            postCode = ContextFactory.getContext().getLogInfo().getLoggingPostCode();
            if (postCode == null || postCode.equalsIgnoreCase("")) {
                logger.error("岗代码为空。");
            }
        }
        return getProdState(userCode, postCode);
    }

    /**
     * 获取持久化一组BasePojoList
     */
    public List<BasePojo> getBasePojoList(List<String> productState) {
        List<BasePojo> saveList = new ArrayList<>();
        String userCode = ContextFactory.getContext().getUserCode();
        String postCode = ContextFactory.getContext().getLogInfo().getLoggingPostCode();
        if (postCode == null || postCode.equalsIgnoreCase("")) {
            logger.error("岗代码为空。");
        }
        // Rows are the cross product of states and posts: states [A, B] with post code "P1,P2"
        // give four rows, A/P1, A/P2, B/P1, B/P2.
        for (String ps : productState) {
            String[] postCodes = postCode.split(",");
            for (String post_code : postCodes) {
                // Empty segments are skipped, so "P1,,P2" still yields only P1 and P2 rows, and an
                // empty post code yields no rows at all.
                if (!"".equalsIgnoreCase(post_code)) {
                    SwitchProductState sps = new SwitchProductState();
                    sps.setC_USER_CODE(userCode);
                    sps.setC_POST_CODE(post_code);
                    sps.setC_DV_PROD_STATE(ps);
                    saveList.add(sps);
                }
            }
        }
        return saveList;
    }

    /**
     * 获取全部产品状态
     */
    public List<String> getAllProdState() {
        List<String> ProStateList = new ArrayList<>();
        IVocDataService vocDataService = YssServiceFactory.getInstance().createService(IVocDataService.class);
        // Each PD_STATUS vocabulary entry contributes its C_DV_CODE in the order the service
        // returns them; the cast assumes every entry is a Vocabulary.
        List<BasePojo> list = vocDataService.getDataListByTypes(new String[] { "PD_STATUS" });
        for (BasePojo pojo : list) {
            Vocabulary voc = (Vocabulary) pojo;
            ProStateList.add(voc.getC_DV_CODE());
        }
        return ProStateList;
    }

    @Override
    public List<String> getProdState(String userCode, String postCodes) {
        List<String> list = ((SwitchProductStateDao) dao).getProdState(userCode, postCodes);
        // An empty stored selection is read as no filter, so the caller gets every state instead
        // of an empty list.
        if (list.size() == 0) {
            list = getAllProdState();
        }
        return list;
    }

}
