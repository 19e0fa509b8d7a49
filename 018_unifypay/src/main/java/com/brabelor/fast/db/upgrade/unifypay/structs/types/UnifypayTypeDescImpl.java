/*
 * Defines two Oracle nested-table types of VARCHAR2 for a database upgrade. execute loads the type
 * builder into a field, then runs each build method in turn, and each one hands the builder a
 * single CREATE OR REPLACE TYPE statement along with an update category, a code and a description.
 */
package com.brabelor.fast.db.upgrade.unifypay.structs.types;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TypeBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class UnifypayTypeDescImpl extends BaseStructDesc {

	private TypeBuilder builder = null;
	
	@Override
	public void execute() throws Exception {
		// Both build methods read this field, so it must be set before either one runs.
		builder = getTypeBuilder();
		
		buildSPLITTYPE();
		buildVARTABLETYPE2();
	}

	private void buildSPLITTYPE() throws Exception{
		builder.createOrReplaceType("SPLITTYPE")
				.begin_SQL()
				.appendLine("CREATE OR REPLACE TYPE SPLITTYPE as table of VARCHAR2(32676)")
				.end_SQL()
				.build(UpdateType.REQUEST, "000001", "拆分类型", "author1@vendor.example", "2017-08-15");
	}
	
	private void buildVARTABLETYPE2() throws Exception{
		builder.createOrReplaceType("VARTABLETYPE2")
				.begin_SQL()
				.appendLine("CREATE OR REPLACE TYPE VARTABLETYPE2 as table of varchar2(4000)")
				.end_SQL()
				.build(UpdateType.REQUEST, "55212", "客户A-支付平台深圳通发送农行佣金指令时支持多个席位合并一条指令发送的模式", "author2@vendor.example", "2018-05-07");
	}
}
