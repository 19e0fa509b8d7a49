/*
 * Creates the F_CONCAT_ARRAY database function as an upgrade step: execute stores a function
 * builder in a field, then the build method feeds it the PL/SQL source and records the change.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.function;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.FunctionBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class MonitorFunctionDescImpl extends BaseStructDesc{

	private FunctionBuilder builder = null;
	@Override
	public void execute() throws Exception {
		// The builder must be set here before the build method runs, since that method
		// dereferences the field.
		builder = getFunBuilder();
		buildF_CONCAT_ARRAY();
	}
	
	/**
	 * 创建函数 F_CONCAT_ARRAY：将 VARTABLETYPE 中的元素按分隔符拼接为 CLOB
	 */
	private void buildF_CONCAT_ARRAY() throws Exception {
		builder.createOrReplaceFunciton("F_CONCAT_ARRAY")
			.begin_SQL()
				.appendLine("CREATE OR REPLACE FUNCTION F_CONCAT_ARRAY(p VARTABLETYPE, p_sep VARCHAR2 := ',') RETURN CLOB IS")
				  .appendLine("   l_result CLOB;")
				  .appendLine("BEGIN")
				  .appendLine("   FOR cc IN (SELECT column_value FROM TABLE(p))  LOOP")
				  .appendLine("     l_result := l_result ||  p_sep || cc.column_value;")
				  .appendLine(" END LOOP;")
				.appendLine("     l_result := substr(l_result,nvl(length(p_sep),0)+1,length(l_result));")
				.appendLine("  return l_result;")
				.appendLine("END;")
			.end_SQL()	
			.build(UpdateType.BUG, "311937 ", "新增", "dev.author@mail.example", "2020-04-22");
	}
	
}
