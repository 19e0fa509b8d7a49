/*
 * Procedure upgrade description whose execute only stores the procedure builder in its field and
 * declares no procedures.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.procedures;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ProcedureBuilder;

public class ProcedureDescImpl extends BaseStructDesc {
    private ProcedureBuilder builder = null;

    public void execute() throws Exception {
        builder = this.getProBuilder();
    }
}
