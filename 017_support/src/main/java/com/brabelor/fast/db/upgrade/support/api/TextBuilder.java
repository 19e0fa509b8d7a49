/*
 * Accumulates SQL lines for a parent builder; end_SQL returns that parent so call chains continue,
 * and the parent reads the result through getText.
 */
package com.brabelor.fast.db.upgrade.support.api;

import com.brabelor.framework.api.util.StringUtil;

public class TextBuilder {

    BaseBuilder baseBuilder = null;
    protected TextBuilder(BaseBuilder baseBuilder){
		this.baseBuilder = baseBuilder;
	}
	StringBuffer buf = new StringBuffer();
	/**
	 * Each kept line gets a trailing "\n"; lines that IsNullOrEmptyT flags are skipped.
	 */
	public TextBuilder appendLine(String line){
		if(!StringUtil.IsNullOrEmptyT(line)){
			buf.append(line).append("\n");
		}
		return this;
	}
	
	public BaseBuilder end_SQL(){
		return baseBuilder;
	}
	protected String getText() {
		return buf.toString();
	}
}
