/*
 * Carries a data type, a user code, a list of UserPostData entries and a prefix string as one
 * request argument.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateUserPostDataWSVo {
    private String dataType;
    private String userCode;
    /**
     * Typed as UserPostData rather than BasePojo, unlike UpdateUserPostDataVo, so reading entry
     * fields needs no cast.
     */
    private List<UserPostData> userPostDataList;
    /**
     * A free-form String with no default; it stays null unless set.
     */
    private String prefix;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<UserPostData> getUserPostDataList() {
        return userPostDataList;
    }

    public void setUserPostDataList(List<UserPostData> userPostDataList) {
        this.userPostDataList = userPostDataList;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
