/*
 * Upgrade step that creates or replaces the Oracle function f_getParentKMByFacctcode as a
 * REQUEST-type change. execute first takes the function builder from the base class. The private
 * method then writes the function text line by line and builds it with its number and description.
 */
package com.brabelor.fast.db.upgrade.datamig.structs.funs;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.FunctionBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FunctionDescImpl extends BaseStructDesc {

	/**
	 * Set by execute; the private build method needs it to be assigned first.
	 */
	FunctionBuilder builder = null;

	public void execute() throws Exception {

		this.builder = super.getFunBuilder();
		//数据迁移新增函数
		this.buildf_getParentKMByFacctcode();
	}

	//根据上级科目自动匹配明细科目函数
	private void buildf_getParentKMByFacctcode() throws Exception{
		// The function returns one code from md_km_map whose parent and fjjdm match and whose code
		// is longer than 10 characters. '<SEC>' in that code is replaced with C_SEC_CODE, so
		// 'A1002<SEC>01' with '600' gives 'A100260001'. If no row matches, SELECT INTO raises
		// NO_DATA_FOUND.
		this.builder.createOrReplaceFunciton("f_getParentKMByFacctcode")
		.begin_SQL()
		.appendLine("CREATE OR REPLACE ")
		.appendLine("function f_getParentKMByFacctcode( ")
		.appendLine("  c_facctcode in varchar2, ")
		.appendLine("  jjdm in varchar2 )")
		.appendLine("return varchar2 as")
		.appendLine("  c_km_parent varchar2(30);")
		.appendLine("begin")
		.appendLine("\tselect distinct ")
		.appendLine("    case when instr(A.C_KM_CODE,'<SEC>') > 0 then REPLACE(A.C_KM_CODE, '<SEC>', A.C_SEC_CODE)")
		.appendLine("     ELSE A.C_KM_CODE ")
		.appendLine("       END into c_km_parent from md_km_map a where a.facctparent = c_facctcode ")
		.appendLine("    and a.fjjdm = jjdm and length(c_km_code) > 10 and rownum = 1;")
		.appendLine(" return c_km_parent;")
		.appendLine("end;")
		.end_SQL()
		.build(
				UpdateType.REQUEST,
				"00001",
				"根据上级科目自动匹配明细科目",
				"developer@company.example",
				"2017-10-9");
	}
}
