/*
 * Pairs the filter map of an update-history query, whose values may be any object, with the paging
 * request; both are null until set, and the setters keep the caller's instances.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;

@ControllerMixArgu
public class QueryUpdateHistoryPageVo {

    private HashMap<String, Object> paraMap;

    private PageInation page;

    public HashMap<String, Object> getParaMap() {
        return paraMap;
    }

    public void setParaMap(HashMap<String, Object> paraMap) {
        this.paraMap = paraMap;
    }

    public PageInation getPage() {
        return page;
    }

    public void setPage(PageInation page) {
        this.page = page;
    }
}
