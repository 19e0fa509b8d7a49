/*
 * Holds one source user, any number of target users and a data-right type as a single
 * @ControllerMixArgu argument, so one request fans out from one user to many. The setters accept
 * null or empty lists without checks.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

/**
 * 拷贝用户权限
 */
@ControllerMixArgu
public class CopyUserRightVo {

    /**
     * 拷贝用户代码
     */
    private String sourceUserCode;
    /**
     * 目标用户代码
     */
    private List<String> targetUserCodes;
    /**
     * 数据权限类型
     */
    private String dataType;

    public String getSourceUserCode() {
        return sourceUserCode;
    }

    public void setSourceUserCode(String sourceUserCode) {
        this.sourceUserCode = sourceUserCode;
    }

    public List<String> getTargetUserCodes() {
        return targetUserCodes;
    }

    public void setTargetUserCodes(List<String> targetUserCodes) {
        this.targetUserCodes = targetUserCodes;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
