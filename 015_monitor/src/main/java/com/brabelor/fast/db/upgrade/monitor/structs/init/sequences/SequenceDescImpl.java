package com.brabelor.fast.db.upgrade.monitor.structs.init.sequences;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.SequenceBuilder;

public class SequenceDescImpl extends BaseStructDesc{
    /**
     * Stays null until execute() runs and fetches the sequence builder from the base class.
     */
    private SequenceBuilder builder = null;
    public void execute() throws Exception {
        builder = this.getSeqBuilder();
    }
}
