/*
 * Creates the VARTABLETYPE collection type, a table of varchar2(4000), as an upgrade step: execute
 * obtains a type builder, then the build method supplies the DDL and records the change.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.types;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TypeBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 本类描述 类型数定义信息
 * 
 */
public class TypeDescImpl extends BaseStructDesc {
	TypeBuilder builder = null;

	@Override
	public void execute() throws Exception {
		builder = getTypeBuilder();
		buildVARTABLETYPE();
	}

	/**
	 * 创建类型
	 * 
	 * @throws Exception
	 */
	private void buildVARTABLETYPE() throws Exception {
		// The F_CONCAT_ARRAY function in this module takes this type as its parameter.
		builder.createOrReplaceType("VARTABLETYPE")
			.begin_SQL()
				.appendLine("CREATE OR REPLACE")
				.appendLine("TYPE \"VARTABLETYPE\" as table of varchar2(4000)")
			.end_SQL()
			.build(UpdateType.REQUEST, "00001", "");
	}

}
