/*
 * Static helpers for SSO web code. They generate prefixed unique ids, provide the encrypt and
 * decrypt hooks that ResponseSupport uses for signatures, and build the base URL of a request.
 */
package com.brabelor.fast.sso.support.common.web.util;

import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.util.IdUtil;

import javax.servlet.http.HttpServletRequest;

public class CommonUtils {
  
  
  /**
   * The result is generateType, then "_", then an EncryptUtil digest of the current time in
   * milliseconds joined with a uuid. The time and uuid make each digest input distinct, and the
   * prefix shows what kind of id it is.
   */
  public static String getUniqueId(String generateType){
    StringBuilder sb = new StringBuilder();
    StringBuilder sb1 = new StringBuilder();
    String date = String.valueOf(System.currentTimeMillis());
    String uuidValue = IdUtil.uuid();
    sb1.append(date);
    sb1.append(uuidValue);
    sb.append(generateType);
    sb.append("_");
    // 生成idvalue存入到sb中
    sb.append(EncryptUtil.YssCipherOrSHAorSM3Encrypt(sb1.toString()));
    return sb.toString();
  }


  public static String encrypt(String hashCode, String privateKeyStore) {
    return hashCode;
  }

  public static String decrypt(String value, String publicKeyStore) {
    return value;
  }

  
  
  public  static  String getBasePath(HttpServletRequest request){
     StringBuilder builder = new StringBuilder();
     builder.append(request.getScheme());
     builder.append("://");
     builder.append(request.getServerName());
     builder.append(":");
     builder.append(request.getServerPort());
     builder.append(request.getContextPath());
     return builder.toString();
  }
}
