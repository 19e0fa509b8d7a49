/*
 * Declares two database sequences for the upgrade run. execute fetches the sequence builder into a
 * field, then each build method chains the sequence settings and registers it with
 * UpdateType.REQUEST.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.init.sequences;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.SequenceBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class SequenceDescImpl extends BaseStructDesc{
    private SequenceBuilder builder = null;
    public void execute() throws Exception {
        // Must run first, because both build methods call builder, which would still be null
        // otherwise.
        builder = this.getSeqBuilder();
        buildSEQU_AU_CHECK_INDEX();
        buildSEQU_AU_CHECK_FACTOR_POOL();
    }

    /**
     * C_IDEN of T_AU_CHECK_INDEX, filled by the AUCHECKINDEX* data scripts.
     */
    private void buildSEQU_AU_CHECK_INDEX() throws Exception {
        // Both sequences share these settings: start at 1, step by 1, a 28-digit upper bound, and
        // 20 values cached.
        builder.createSequence("SEQU_AU_CHECK_INDEX").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
                .cache("20").build(UpdateType.REQUEST, "370729", "新建", "", "");
    }

    /**
     * C_IDEN of T_AU_CHECK_FACTOR_POOL, filled by AUCHECKPOOLFORJGScriptImpl.
     */
    private void buildSEQU_AU_CHECK_FACTOR_POOL() throws Exception {
        builder.createSequence("SEQU_AU_CHECK_FACTOR_POOL").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
                .cache("20").build(UpdateType.REQUEST, "370729", "新建", "", "");
    }
}
