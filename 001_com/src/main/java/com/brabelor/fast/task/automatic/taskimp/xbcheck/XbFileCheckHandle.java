/*
 * Checks pairs of files in directories, records a pass flag and message on each CheckFiles entry,
 * and returns true only when every entry passes. For each entry it scans the directory's top
 * level, matches names against the first and second file patterns through FileCheckUtils, and
 * requires both files to exist, be non-empty, and have the first modified no later than the
 * second.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck;

import com.brabelor.fast.task.automatic.util.CheckFiles;
import com.brabelor.fast.task.automatic.util.FileCheckUtils;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.List;

public class XbFileCheckHandle {
	
	private XbFileCheckHandle(){}
	
	private static XbFileCheckHandle instance = new XbFileCheckHandle();
	
	public static XbFileCheckHandle getInstance(){
		return instance;
	}
	
	
	public boolean check(List<CheckFiles> checkFiles){
		
		StringBuffer result = new StringBuffer();
		boolean bResult = true;
		// A null or empty list counts as a failed check, not as a pass.
		if(checkFiles==null || checkFiles.isEmpty()){
			return false;
		}else{
			long firstFileLastModified = 0L;
			long secondFileLastModified = 0L;
			String sPath = null;
			File dirFile = null;
			File[] files = null;
			boolean firstFileExist = false;
			boolean secondFileExist = false;
			
			for(CheckFiles checkFile : checkFiles){
				checkFile.setIsCheck(true);
				firstFileLastModified = 0L;
				secondFileLastModified = 0L;
				sPath = checkFile.getDir();
				sPath = PreventInjectionUtility.pathManipulation(sPath);
				dirFile = new File(sPath);
				firstFileExist = false;
				secondFileExist = false;
				if(dirFile.exists() && dirFile.isDirectory()){
					files = dirFile.listFiles();
					// listFiles returns null on an I/O error; treating that as an empty directory
					// makes both files count as missing.
					if(files == null) files = new File[0];
					for(File file : files){
						if(!file.isDirectory()){
							// If several files match a pattern, the timestamp of the last
							// non-empty match seen wins; any zero-length match fails the entry
							// even when another match is non-empty.
							if(FileCheckUtils.check(file.getName(), checkFile.getFirstFile())){
								//获取文件最后一次更新时间
								if(file.length() > 0) firstFileLastModified = file.lastModified();
								else{
									checkFile.setIsCheck(checkFile.getIsCheck() && false);
								}
								firstFileExist = true;
							}else if(FileCheckUtils.check(file.getName(), checkFile.getSecondFile())){
								if(file.length() > 0) secondFileLastModified = file.lastModified();
								else{
									checkFile.setIsCheck(checkFile.getIsCheck() && false);
								}
								secondFileExist = true;
							}
						}
					}
				}
				
				if(firstFileLastModified > 0L && secondFileLastModified > 0L){
					// Example: first modified at 2000 ms and second at 1500 ms fails; equal times
					// pass.
					if(firstFileLastModified > secondFileLastModified){
						checkFile.setIsCheck(checkFile.getIsCheck() && false);
						result.append(checkFile.getSecondFile()).append("的修改时间小于").append(checkFile.getFirstFile()).append("的修改时间。");
					}
				}else if(firstFileLastModified == 0 && secondFileLastModified == 0){
					checkFile.setIsCheck(checkFile.getIsCheck() && false);
					if(firstFileExist) result.append(checkFile.getFirstFile()).append("为0KB;"); else result.append(checkFile.getFirstFile()).append("不存在;");
					if(secondFileExist) result.append(checkFile.getSecondFile()).append("为0KB;");else result.append(checkFile.getSecondFile()).append("不存在;");
				}else if(firstFileLastModified == 0 && secondFileLastModified > 0){
					if(firstFileExist) result.append(checkFile.getFirstFile()).append("为0KB;");else result.append(checkFile.getFirstFile()).append("不存在;");
					checkFile.setIsCheck(checkFile.getIsCheck() && false);
				}else if(firstFileLastModified > 0 && secondFileLastModified == 0){
					checkFile.setIsCheck(checkFile.getIsCheck() && false);
					if(secondFileExist) result.append(checkFile.getSecondFile()).append("为0KB;");else result.append(checkFile.getSecondFile()).append("不存在;");
				}
				
				checkFile.setResult(result.toString());
				bResult = checkFile.getIsCheck() && bResult;
				
				// The buffer is cleared after each entry so every message covers only its own
				// pair.
				result.delete(0, result.length());
			}
		}
		
		return bResult;
	}
}
