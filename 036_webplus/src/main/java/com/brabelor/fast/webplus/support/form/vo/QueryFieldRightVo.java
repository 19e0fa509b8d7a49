/*
 * Holder of two arguments, marked with ControllerMixArgu; the getters and setters store and return
 * the values unchanged.
 */
package com.brabelor.fast.webplus.support.form.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

/**
 * Arguments of IFormDataService.getFieldRight: the form code and the post codes.
 */
@ControllerMixArgu
public class QueryFieldRightVo {
    private String formCode;
    /**
     * The setter keeps the list it is given by reference, so later changes to that list show
     * through getPostCodes.
     */
    private List<String> postCodes;

    public String getFormCode() {
        return formCode;
    }

    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }
}
