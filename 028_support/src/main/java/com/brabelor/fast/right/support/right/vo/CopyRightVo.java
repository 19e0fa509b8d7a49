/*
 * Groups a data code, a list of DataRight target records and a data type into one
 * @ControllerMixArgu argument, so one call can address many targets from a single data code.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

@ControllerMixArgu
public class CopyRightVo {
    private String dataCode;
    private List<DataRight> targetDatas;
    /**
     * The accessors keep the c_DATA_TYPE spelling, so the bean property is exposed as
     * getC_DATA_TYPE and setC_DATA_TYPE.
     */
    private String c_DATA_TYPE;

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public List<DataRight> getTargetDatas() {
        return targetDatas;
    }

    public void setTargetDatas(List<DataRight> targetDatas) {
        this.targetDatas = targetDatas;
    }

    public String getC_DATA_TYPE() {
        return c_DATA_TYPE;
    }

    public void setC_DATA_TYPE(String c_DATA_TYPE) {
        this.c_DATA_TYPE = c_DATA_TYPE;
    }
}
