/*
 * Holds a data type, a data code and a user code, a list of BasePojo entries and an array of post
 * codes. It has UpdateRightOnlyByDataVo's fields plus the post code array, but is declared
 * separately rather than by inheritance.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateRightOnlyByDataPostVo {
    private String dataType;
    private String dataCode;
    private String userCode;
    /**
     * Elements are typed only as BasePojo, so reading any subclass-specific field needs a cast by
     * the consumer.
     */
    private List<BasePojo> userPostDataList;
    private String[] postCodes;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<BasePojo> getUserPostDataList() {
        return userPostDataList;
    }

    public void setUserPostDataList(List<BasePojo> userPostDataList) {
        this.userPostDataList = userPostDataList;
    }

    public String[] getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(String[] postCodes) {
        this.postCodes = postCodes;
    }
}
