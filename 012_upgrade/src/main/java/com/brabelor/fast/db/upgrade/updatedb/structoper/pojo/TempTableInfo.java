package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import com.brabelor.fast.db.upgrade.support.struct.enums.OraTempTableType;

/**
 * <p>Description: <临时表信息></p >
 *
 */

public class TempTableInfo extends BaseTableInfo {
    /**
     * Set explicitly, so the serialized form does not depend on a compiler-computed id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 临时表类型： TRANSACTION - ON COMMIT DELETE ROWS ； SESSION - ON COMMIT PRESERVE ROWS
     */
    private OraTempTableType tempType = OraTempTableType.TRANSACTION;

    /**
     * Defaults to TRANSACTION (ON COMMIT DELETE ROWS) when never set. The setter also accepts
     * null.
     */
    public OraTempTableType getTempType() {
        return tempType;
    }

    public void setTempType(OraTempTableType tempType) {
        this.tempType = tempType;
    }
}
