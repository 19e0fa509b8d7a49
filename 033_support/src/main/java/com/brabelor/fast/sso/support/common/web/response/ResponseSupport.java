/*
 * Converts Response objects to and from XML with XStreamUtils, and signs or checks them. Signing
 * clears the signature, takes the MD5 of the XML, passes it through CommonUtils.encrypt and stores
 * the result before serializing. Checking passes the stored signature through CommonUtils.decrypt
 * and compares it with a fresh MD5 taken while the signature is cleared.
 */
package com.brabelor.fast.sso.support.common.web.response;

import com.brabelor.fast.sso.support.common.web.util.CommonUtils;
import com.brabelor.fast.sso.support.utils.XStreamUtils;
import com.brabelor.framework.util.EncodeUtil;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.Assert;

public class ResponseSupport {
  
  public static String response2XML(Response resp){
    return XStreamUtils.toXml(resp);
  }
  
  public static Response xml2Response(String xml){
    return XStreamUtils.toBean(xml, Response.class);
  }
  
  
  
  /**
   * The signature is cleared before hashing so the digest never covers an older signature. This is
   * the same state validateResponse recreates before it hashes. The passed Response is changed in
   * place and then serialized with its new signature.
   */
  public static String generateResponseSignature(Response resp, String privateKeyStore){
    Assert.notNull(resp);
    Assert.isTrue(StringUtils.isNotBlank(privateKeyStore));
    resp.setSignature(null);
    String hashCodeStr = fetchHashCode(resp);
    //私钥加密
    String signature = CommonUtils.encrypt(hashCodeStr, privateKeyStore);
    resp.setSignature(signature);
    return response2XML(resp);
  }
  
  
  private static String fetchHashCode(Response resp){
    //xml字符串的MD5哈希散列
   return EncodeUtil.encryptMD5(response2XML(resp));
  }
  
  
  /**
   * A blank signature returns false straight away. Otherwise the signature field of resp is left
   * null after the call, because it must be cleared to rebuild the hash that
   * generateResponseSignature signed. The comparison ignores case, so hex digests in upper or
   * lower case both match.
   */
  public static boolean validateResponse(Response resp,String publicKeyStore){
    String signature  = resp.getSignature();
    if(StringUtils.isBlank(signature)) return false;
    //公钥解密
    String sha1Hex = CommonUtils.decrypt(resp.getSignature(), publicKeyStore);
    //清空签名，使用MD5的哈希散列
    resp.setSignature(null);
    String hashCodeStr = fetchHashCode(resp);
    return sha1Hex.equalsIgnoreCase(hashCodeStr);
  }
  
}
