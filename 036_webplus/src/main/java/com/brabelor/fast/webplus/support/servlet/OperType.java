/*
 * Enumerates the kinds of operation an operation log can record, each constant holding a short
 * code and a display description. toString returns the code rather than the constant name, but
 * Enum.valueOf still resolves by constant name, so WebPlusOperLogSupportNew.getLogContent finds a
 * description for "query" and not for "BRW".
 */
package com.brabelor.fast.webplus.support.servlet;

/**
 * @ClassName: OperType
 * @Description: 操作类型
*/
public enum OperType{
	query("BRW") {
		public String getTypeDesc() {
			return "查询";
		}		
	}, 
	insert("ADD") {
		public String getTypeDesc() {
			return "新增";
		}		
	}, 
	update("UPD") {
		public String getTypeDesc() {
			return "修改";
		}		
	}, 
	delete("DEL") {
		public String getTypeDesc() {
			return "删除";
		}		
	}, 
	save("SAVE") {
		public String getTypeDesc() {
			return "保存";
		}		
	}, 
	copy("CPY") {
		public String getTypeDesc() {
			return "复制";
		}		
	}, 
	check("CHK") {
		public String getTypeDesc() {
			return "审核";
		}		
	}, 
	uncheck("UCHK") {
		public String getTypeDesc() {
			return "反审核";
		}		
	}, 
	logon("LOGIN_ON") {
		public String getTypeDesc() {
			return "登录";
		}		
	}, 
	logoff("LOGIN_OFF") {
		public String getTypeDesc() {
			return "登出";
		}		
	}, 
	execute("EXE") {
		public String getTypeDesc() {
			return "执行";
		}		
	}, 
	create("GRE") {
		public String getTypeDesc() {
			return "生成";
		}		
	}, 
	export("EPT") {
		public String getTypeDesc() {
			return "导出";
		}		
	}, 
	clear("CLR") {
		public String getTypeDesc() {
			return "清除";
		}		
	}, 
	restore("RCR") {
		public String getTypeDesc() {
			return "恢复";
		}		
	}, 
	print("PRINT") {
		public String getTypeDesc() {
			return "打印";
		}		
	},
	;
	
	/**
	 * The code returned by toString. The field is public and not final, so an assignment anywhere
	 * changes the code for every user of that constant.
	 */
	public String value;
	
	OperType(String value) {
		this.value = value;
	}
		
	
	public String toString() {
		return this.value;
	}
	
	
	/**
	 * Every constant supplies its own body, so a new constant without one does not compile.
	 */
	public abstract String getTypeDesc();
}
