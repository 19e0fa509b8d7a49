/*
 * Maps one portCode to one mapPortCode with plain getters and setters that store values unchanged;
 * both read null until set.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class PortMap extends BasePojo {

    /**
     * Shares its serialVersionUID with FinPortMap; the value is checked per class, so the two do
     * not interfere.
     */
    private static final long serialVersionUID = 1424515200192489420L;

    private String portCode;
    private String mapPortCode;

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getMapPortCode() {
        return mapPortCode;
    }

    public void setMapPortCode(String mapPortCode) {
        this.mapPortCode = mapPortCode;
    }
}
