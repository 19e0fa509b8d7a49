/*
 * Static helpers for version strings of the form prefix_a.b.c. compareVersion strips the prefix
 * and orders versions segment by segment. findMaxVersion sorts an array in descending order using
 * compareVersion and returns the top entry without its prefix. increamentVersionByOne bumps the
 * last segment. Failures in the two array and increment helpers are logged and rethrown as
 * YssRuntimeException.
 */
package com.brabelor.fast.runtime.clientUpdate.util;

import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.lang.ArrayUtils;
import org.apache.cxf.common.util.StringUtils;

public final class VersionUtil {

	private static final Logger LOGGER = LogManager.getLogger(VersionUtil.class);

	/**
	 * 构造方法私有化
	 */
	private VersionUtil() {

	}

	/**
	 * 将版本号最后一位自增一（返回值不含前缀）
	 * A_2.2.3 -> 2.2.4
	 * 
	 * @param version
	 *            版本号 例如：A_2.2.1
	 * 
	 * @return String 返回新的版本号
	 */
	public static String increamentVersionByOne(String version) {
		String version2return = "";
		try {
			String newVersion ="";
			// Only the text between the first and second underscore is kept. Without an
			// underscore, newVersion stays empty and parseInt fails, so the input must carry a
			// prefix. For example, A_2.2.3 splits into 2, 2 and 3, the last becomes 4, and the
			// result is 2.2.4.
			if (version.indexOf("_") != -1) {
				newVersion = version.split("_")[1];
			}
			String[] versionArray1 = newVersion.split("\\.");
			String lastno = versionArray1[versionArray1.length - 1];
			lastno = String.valueOf(Integer.parseInt(lastno) + 1);
			for (int i = 0; i < versionArray1.length - 1; i++) {
				version2return = version2return + versionArray1[i] + ".";
			}
			version2return = version2return + lastno;
			return version2return;
		} catch (Exception ex) {
			LOGGER.error("版本号自增发生错误，对应版本号为：" + version, ex);
			throw new YssRuntimeException("版本号自增发生错误，对应版本号为：" + version, ex);
		}
	}

	/**
	 * 比较版本号，查找最大版本
	 * 
	 * @param versions
	 *            版本号数组， 例：A_2.2.1
	 * 
	 * @return String 最大的版本号
	 */
	public static String findMaxVersion(String[] versions) {
		try {
			
			// This reassigns only the loop variable, so the array elements keep their prefixes;
			// the prefix is removed from the winning element after sorting.
			for(String version : versions){
				if(version.indexOf("_")!= -1){
					version = version.split("_")[1];
				}
			}
			// A null array already fails in the loop above with a NullPointerException, which is
			// wrapped like any other exception.
			if (ArrayUtils.isEmpty(versions)) {
				throw new IllegalArgumentException("版本号数组不能为空");
			}
			// Sorts the caller's array in place, largest first. An element without an underscore
			// makes compareVersion throw, which is wrapped below.
			Arrays.sort(versions, new Comparator<String>() {
				@Override
				public int compare(String o1, String o2) {
					// compareVersion按升序比较，此处取反以降序排列
					return compareVersion(o1, o2) * -1;
				}
			});
			if (versions[0].indexOf("_")!= -1) {
				return versions[0].split("_")[1];
			} else {
				return versions[0];
			}
		} catch (Exception ex) {
			LOGGER.error("寻找最大版本号发生错误，对应版本号数组为：" + versions, ex);
			throw new YssRuntimeException("寻找最大版本号发生错误，对应版本号数组为：" + versions, ex);
		}

	}

	/**
	 * 比较版本号
	 * 
	 * @param version
	 *            版本号，例：A_2.2.4
	 * 
	 * @param anotherVersion
	 *            另一个版本号，例A_2.2.5
	 * 
	 * @return int 版本号1大于版本号2 返回正数，小于的话返回负数 ， 等于返回0
	 */
	public static int compareVersion(String version, String anotherVersion) {
		String versionLocal = "";
		String anotherVersionLocal = "";
		// A version without an underscore leaves its local copy empty, which triggers the
		// IllegalArgumentException below.
		if (version.indexOf("_") != -1) {
			versionLocal = version.split("_")[1];
		}
		if (anotherVersion.indexOf("_") != -1) {
			anotherVersionLocal = anotherVersion.split("_")[1];
		}
		if (StringUtils.isEmpty(versionLocal) || StringUtils.isEmpty(anotherVersionLocal)) {
			throw new IllegalArgumentException("两个版本号都不为空或null");
		}
		String[] versionArray1 = versionLocal.split("\\.");
		String[] versionArray2 = anotherVersionLocal.split("\\.");
		int minLength = Math.min(versionArray1.length, versionArray2.length);
		int diff = 0;
		// For each shared segment, a longer digit string ranks higher first, and equal-length
		// strings then compare lexicographically. For example, 2.10 versus 2.9 gives 1 from the
		// lengths of the second segments, so 2.10 is greater.
		for (int idx = 0; idx < minLength; idx++) {
			diff = versionArray1[idx].length() - versionArray2[idx].length();
			if (diff != 0) {
				break;
			}
			diff = versionArray1[idx].compareTo(versionArray2[idx]);
			if (diff !=0) {
				break;
			}
		}
		// When all shared segments match, the version with more segments is greater: 2.2 versus
		// 2.2.0 gives -1. Callers get a signed difference, not just -1, 0 or 1.
		diff = diff != 0 ? diff : versionArray1.length - versionArray2.length;
		return diff;
	}
}
