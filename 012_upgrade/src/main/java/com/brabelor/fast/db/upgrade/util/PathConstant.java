/*
 * Fixed relative paths for generated SQL files, the checkpoint XML and the upload/download
 * temporary folder.
 */
package com.brabelor.fast.db.upgrade.util;

/**
 * 描述：存放sql生成的文件路径
 *
 */
public class PathConstant { 
	
	public static final String sqlCreatePath = "../../WEB-INF/config/dbbase/view/"; //生成sql文件的地址
	
	public static final String checkPoint = "../../WEB-INF/config/dbbase/dbcheck/checkpoint.xml"; //复制执行的检核的xml文件 
	
	public static final String UPDOWN_TEMP = "../../file/updowntemp/"; //用户临时文件夹，记录上传下载文件的目录
	
}
