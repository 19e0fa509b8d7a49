/*
 * Maps one finTempCode to one mapPortCode through plain accessors that store values unchanged;
 * both strings read null until set, and no check ties either code to an existing record.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class FinPortMap extends BasePojo {
    private static final long serialVersionUID = 1424515200192489420L;

    private String finTempCode;
    private String mapPortCode;

    public String getFinTempCode() {
        return finTempCode;
    }

    public void setFinTempCode(String finTempCode) {
        this.finTempCode = finTempCode;
    }

    public String getMapPortCode() {
        return mapPortCode;
    }

    public void setMapPortCode(String mapPortCode) {
        this.mapPortCode = mapPortCode;
    }
}
