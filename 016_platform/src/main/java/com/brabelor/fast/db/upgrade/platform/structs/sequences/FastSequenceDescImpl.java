package com.brabelor.fast.db.upgrade.platform.structs.sequences;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 平台表的序列: the sequences that the platform's code and data scripts draw ids from for FAST's
 * tables (T_S_FUN, T_S_DICT, the document tables, users, departments and their rights, the resource
 * store) and that no other declaration creates.
 */
public class FastSequenceDescImpl extends BaseStructDesc {

	private static final String[] SEQUENCES = { "SEQU_S_FUN", "SEQU_S_DICT", "SEQU_S_DOCUMENT_CONFIG",
			"SEQU_S_DOCUMENT_TYPE", "SEQU_S_DOC_DYNAMIC_CHECK_RULE", "SEQU_S_RESOURCE_PORT", "SEQU_S_RESOURCE_PORT_RELA",
			"SEQU_S_USER", "SEQU_S_CORP_ORG", "SEQU_S_USER_MAC", "SEQU_S_FUN_CUSTOM", "SEQU_S_DATA_CUSTOM", "SEQU_S_USER_RELA",
			"SEQU_S_RESOURCE", "SEQU_S_RESOURCE_LOG" };

	@Override
	public void execute() throws Exception {
		for (String name : SEQUENCES) {
			getSeqBuilder().createSequence(name).minvalue("1").maxvalue("9999999999999999999999999999").startWith("1")
					.incrementBy("1").cache("20").build(UpdateType.REQUEST, "FAST_BASE", "平台表的序列");
		}
	}
}
