/*
 * Maps each message kind to a dialog descriptor. Each constant builds a new FormType on every
 * call, with its own id, title, icon code and button group code. toString returns the kind name
 * given to the constructor.
 */
package com.brabelor.fast.systemmanager.support.showinfo.enums;

import com.brabelor.fast.systemmanager.support.showinfo.pojo.FormType;

public enum FormTypeEnum {
	INFO ("INFO") {
		@Override
		public FormType getForType() {
			FormType formType = new FormType();
			formType.setId("info");
			formType.setTitle("消息");
			formType.setIcon("64");
			formType.setButtonGroup("0");
			return formType;
		}
	}, HINT ("HINT") {
		@Override
		public FormType getForType() {
			FormType formType = new FormType();
			formType.setId("hint");
			formType.setTitle("提示");
			formType.setIcon("32");
			// HINT is the only kind given button group 4; every other kind uses 0.
			formType.setButtonGroup("4");
			return formType;
		}
	}, WARN ("WARN") {
		@Override
		public FormType getForType() {
			FormType formType = new FormType();
			formType.setId("warn");
			formType.setTitle("警告");
			formType.setIcon("48");
			formType.setButtonGroup("0");
			return formType;
		}
	}, ERR ("ERR") {
		@Override
		public FormType getForType() {
			FormType formType = new FormType();
			formType.setId("err");
			formType.setTitle("错误");
			formType.setIcon("16");
			formType.setButtonGroup("0");
			return formType;
		}
	}, ATT ("ATT") {
		@Override
		public FormType getForType() {
			FormType formType = new FormType();
			formType.setId("att");
			// ATT reuses the HINT title but takes the INFO icon and button group 0.
			formType.setTitle("提示");
			formType.setIcon("64");
			formType.setButtonGroup("0");
			return formType;
		}
	};
	
	/**
	 * Public and mutable; it holds the same text that toString returns.
	 */
	public String value;
	
	private FormTypeEnum(String value) {
		this.value = value;
	}
	
	public abstract FormType getForType();
	// 返回枚举对象的值
	public String toString() {
		return value;
	}
}
