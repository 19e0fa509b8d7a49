/*
 * Extends CheckAndCompleteVo with one dbLinkCode string and keeps the parent's @ControllerMixArgu
 * marking.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class CheckAndCompleteDblinkVo extends CheckAndCompleteVo {
    private String dbLinkCode;

    public String getDbLinkCode() {
        return dbLinkCode;
    }

    public void setDbLinkCode(String dbLinkCode) {
        this.dbLinkCode = dbLinkCode;
    }
}
