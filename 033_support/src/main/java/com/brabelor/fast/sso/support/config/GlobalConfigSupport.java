/*
 * Static helper that fills a ${name} placeholder in configuration text with the value stored under
 * that name in the match file loaded through MatchUtil.
 */
package com.brabelor.fast.sso.support.config;

import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.MatchUtil;
import com.brabelor.framework.api.util.file.SafeProperties;
import com.brabelor.framework.util.AssertUtil;

public class GlobalConfigSupport {

	
	/**
	 * 用匹配文件中 var 对应的值替换 content 中的 ${var} 占位符
	 */
	public static String replaceConfigVarableByParameters(String content,String var,String cfnFile){
		// Empty content or key returns content unchanged without loading the match file.
		if(AssertUtil.isEmpty(content)  || AssertUtil.isEmpty(var)) return content;
		SafeProperties matchFile = null;
		try{
			matchFile = MatchUtil.loadMatchFile();
		}catch(Exception e){
			// Any load failure is rethrown unchecked, carrying only the original message.
			throw new YssRuntimeException(e.getMessage());
		}
		String val = (String) matchFile.get(var);
		// An empty or missing value leaves content as is; e.g. var db with db=host turns
		// url=${db}/x into url=host/x, replacing every occurrence.
		if(AssertUtil.isNotEmpty(val)){
			String varableName = null;
			if(content.indexOf("${") != -1){
				varableName = "${" + var + "}";
				return content.replace(varableName, val);
			}
		}
		return content;
	}
 
	
	
}
