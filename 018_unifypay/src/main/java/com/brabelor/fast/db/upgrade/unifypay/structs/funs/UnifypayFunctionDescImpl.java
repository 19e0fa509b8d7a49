/*
 * Installs the database function MYSPLIT through the upgrade framework. execute must run first
 * because it stores the builder from getFunBuilder in a field that buildMYSPLIT then uses to
 * register the PL/SQL source under update type REQUEST, id 000001.
 */
package com.brabelor.fast.db.upgrade.unifypay.structs.funs;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.FunctionBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class UnifypayFunctionDescImpl extends BaseStructDesc {
	/**
	 * Null until execute assigns it, so calling buildMYSPLIT earlier would throw
	 * NullPointerException.
	 */
	FunctionBuilder builder = null;
	final static String SYS_BRANCH = "V21.6";

	public void execute() throws Exception {
		builder = getFunBuilder();
		buildMYSPLIT();
	}

	private void buildMYSPLIT() throws Exception {
		// The loop emits the text before the first separator, then skips LENGTH(p_sep) characters,
		// so multi-character separators work; "a,b" yields rows a and b. The return type splittype
		// must already exist.
		builder.createOrReplaceFunciton("MYSPLIT").begin_SQL()
				.appendLine("CREATE OR REPLACE FUNCTION mysplit(p_list CLOB, p_sep VARCHAR2 := ',')")
				.appendLine(" RETURN splittype")
				.appendLine("  PIPELINED")
				.appendLine("  /**************************************")
				.appendLine("  * Name: split")
				.appendLine("  * Function: 返回字符串被指定字符分割后的表类型。")
				.appendLine("  * Parameters: p_list: 待分割的字符串。")
				.appendLine("  * p_sep: 分隔符，默认逗号，也可以指定字符或字符串。")
				.appendLine("  **************************************/")
				.appendLine(" IS")
				.appendLine("  l_idx PLS_INTEGER;")
				.appendLine("  v_list VARCHAR2(32676) := p_list;")
				.appendLine("BEGIN")
				.appendLine("  LOOP")
				.appendLine("    l_idx := INSTR(v_list, p_sep);")
				.appendLine("    IF l_idx > 0")
				.appendLine("     THEN")
				.appendLine("      PIPE ROW(SUBSTR(v_list, 1, l_idx - 1));")
				.appendLine("      v_list := SUBSTR(v_list, l_idx + LENGTH(p_sep));")
				.appendLine("    ELSE")
				.appendLine("      PIPE ROW(v_list);")
				.appendLine("      EXIT;")
				.appendLine("    END IF;")
				.appendLine("  END LOOP;").appendLine("END;")
				.end_SQL()
				.build(UpdateType.REQUEST, "000001", "拆分字段",
						"author@vendor.example", "2016-12-29");
	}

}
