/*
 * Holds the inputs for a repeated-virtual-path check as a plain bean: a list of virtual paths, a
 * function code and a replace word, each stored and returned by reference with no copying or
 * validation.
 */
package com.brabelor.fast.document.support.config.vo;

import java.util.List;

/**
 * checkRepeatVirtualPath的参数：虚拟路径、功能编码和替换词
 */
public class CheckRepeatVirtualPathVo {

	private List<String> virtualPaths;
	private String funCode;
	private String replaceWord;

	public List<String> getVirtualPaths() {
		return virtualPaths;
	}

	public void setVirtualPaths(List<String> virtualPaths) {
		this.virtualPaths = virtualPaths;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getReplaceWord() {
		return replaceWord;
	}

	public void setReplaceWord(String replaceWord) {
		this.replaceWord = replaceWord;
	}
}
