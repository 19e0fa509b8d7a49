package com.brabelor.uco.dataintegration.support.api.fun;

import com.brabelor.uco.dataintegration.support.dataservice.pojo.KeyPort;

import java.util.Date;

/**
 * The export path-name rules: the date and port tokens ([yyyyMMdd], [portCode], [PORT.CODE], ...) are
 * replaced by their callers; no further rule is named in this code, so a name passes unchanged.
 */
public class PathNameParse {

	public String filePathParse(String fileName, Date date, String hdayCode, KeyPort keyPort) {
		return fileName;
	}
}
