/*
 * Matches file names against configured patterns and expands bracketed tokens in paths. changeDir
 * turns each [..] segment into formatted date text, with an optional hex-month prefix; the
 * three-argument form can insert a port value instead. check turns '.', '*' and '?' in the
 * configured name into a case-insensitive regex anchored at both ends and tests the file name
 * against it. The date overload of check runs changeDir first, so tokens are resolved before
 * matching.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileCheckUtils {
    static Logger logger = LogManager.getLogger(AutomaticHepler.class);
    /**
     * Matches one bracketed segment such as [yyyymmdd]. A segment cannot contain ], so brackets
     * never nest.
     */
    static String patt = "\\[[^]]*\\]";

    private FileCheckUtils(){}

    /**
     * 判断是否是需要的文件
     */
    public static boolean check(String fileName, String configName, Date date) {
        configName = changeDir(configName, date);
        return check(fileName,configName);
    }

    public static boolean check(String fileName, String configName) {

        // Example: "ab*.TXT" becomes ^ab.*\.TXT$, so ab01.txt matches. '?' becomes .? and so also
        // matches no character at all. Other regex metacharacters in the configured name are not
        // escaped.
        configName = "^" + configName.replace(".", "\\.").replace("*", ".*").replace("?", ".?"); //配置文件名包含三个特殊字符，*任意字符，基于特殊字符的含义进行替换
        Pattern pattern = Pattern.compile(configName + "$", Pattern.CASE_INSENSITIVE); //忽略大小写
        Matcher matcher = pattern.matcher(fileName);
        if (matcher.find()) { //根据正则来判断是不是配置的文件
            return true;
        }

    	return false;
    }

    public static String changeDir(String fileName,Date date){
        StringBuffer sb=new StringBuffer();
        Pattern pattern = Pattern.compile(patt);
        Matcher matcher = pattern.matcher(fileName);
        while (matcher.find()) {
            String regString = matcher.group(0);
            regString = regString.substring(1, regString.length() - 1);
            String hexMonth = "";
            // In month 12 the hex prefix is c. On day 5, [@MDD] therefore becomes c05: @M is
            // removed and DD is mapped to dd.
            if (regString.contains("@M") || regString.contains("@m")) {
                //转换为十六进制
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hexMonth = Integer.toHexString(calendar.get(Calendar.MONTH) + 1);
                regString = regString.replace("@M", "");
                regString = regString.replace("@m", "");
            }
            regString = regString.replace("Y", "y");
            regString = regString.replace("D", "d");
            // This mapping turns every m into month M, so yyyymmdd becomes yyyyMMdd. If formatting
            // throws, the match is skipped and its bracketed text stays in the output unchanged.
            regString = regString.replace("m", "M");
            try {
                String afterString = DateUtil.dateToString(date, regString);
                matcher.appendReplacement(sb, "" + hexMonth + afterString);
            } catch (Exception e) {
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
    
    
    public static String changeDir(String fileName,Date date, String port){
        StringBuffer sb=new StringBuffer();
        Pattern pattern = Pattern.compile(patt);
        Matcher matcher = pattern.matcher(fileName);
        while (matcher.find()) {
            String regString = matcher.group(0);
            regString = regString.substring(1, regString.length() - 1);
            String hexMonth = "";
            // A segment containing 基金代码 gets the port text in its place, with no date formatting.
            // appendReplacement treats $ and \ in that text specially.
            if(regString.contains("基金代码")) {
            	regString = regString.replace("基金代码", port);
            	matcher.appendReplacement(sb, "" + regString);
            	continue;
            }
            
            // Only upper-case @M is recognised here, unlike the two-argument form.
            if (regString.contains("@M")) {
                //转换为十六进制
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hexMonth = Integer.toHexString(calendar.get(Calendar.MONTH) + 1);
                regString = regString.replace("@M", "");
            }
            regString = regString.replace("Y", "y");
            regString = regString.replace("D", "d");
            regString = regString.replace("m", "M");
            try {
                String afterString = DateUtil.dateToString(date, regString);//将日期转换为字符串
                matcher.appendReplacement(sb, "" + hexMonth + afterString);
            } catch (Exception e) {
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
    
    
    /**
     * With port 1213, in month 12 on day 5, the second call yields /home/c05/1213.
     */
    public static void main(String[] args) {
    	String b = FileCheckUtils.changeDir("/home/[yyyymmdd]", new Date());
    	b = FileCheckUtils.changeDir("/home/[@MDD]/[基金代码]", new Date(), "1213");
	}
}
