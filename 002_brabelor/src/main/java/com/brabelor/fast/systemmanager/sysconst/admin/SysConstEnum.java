/*
 * Fixed set of system constants, each holding a display string. J, D and P also carry
 * numeric-string keys through EnumKey.
 */
package com.brabelor.fast.systemmanager.sysconst.admin;

public enum SysConstEnum {
	
	@EnumKey(key="1") J("借"),
	@EnumKey(key="-1") D("贷"),
	@EnumKey(key="0")P("平"),
	
	C("汇集"),H("手工"),Z("自动"),Z_H("自动改手工"),
	stoped("已停止"),	started("已启用"),
	CF("拆分"),
	ZQJY("债券交易"),
	PJJY("票据交易"),
	CJJY("拆借交易"),
	CKTZ("存款投资"),
	LCTZ("理财投资"),
	HGJY("回购交易"),
	CWSS("开放申赎"),
	POOL("资产池"),
	BRAND("品牌"),
	PS1("草稿"),
	PS2("待发行"),
	PS3("募集期"),
	PS4("存续期"),
	PS5("已到期"),
	PS6("已清算")
	;
	
	private String value;
	
	private SysConstEnum(String value) {
		this.value = value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
}
