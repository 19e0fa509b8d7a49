/*
 * Round-trips ticket check replies through ResponseSupport. A success reply signed with the server
 * keystore must parse back and pass validation with the client keystore, keeping every value
 * exactly. Replies that were changed or never signed must fail validation, and a failure reply
 * must read back with no success part. It also checks that CommonUtils ticket ids carry their
 * prefix and are unique.
 */
package com.brabelor.fast.sso.support.common.web.response;

import static org.junit.jupiter.api.Assertions.*;

import com.brabelor.fast.sso.support.common.web.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ResponseSupportTest {

  /**
   * The values include a Chinese login name and an attribute that ends in a comma, so the round
   * trip shows that text is kept exactly.
   */
  private static Response success() {
    UserPrincipalResp principal = new UserPrincipalResp();
    principal.setUserCode("admin");
    principal.setLoginName("管理员");
    Map<String, Object> attributes = new HashMap<>();
    attributes.put("username", "P01,");
    principal.setAttributes(attributes);
    Assertion assertion = new Assertion();
    assertion.setPrincipal(principal);
    assertion.setArtifact("ST_1");
    Success success = new Success();
    success.setAssertion(assertion);
    Response resp = new Response();
    resp.setSuccess(success);
    resp.setIssuer("http://127.0.0.1:8080/webplus/sso");
    return resp;
  }

  /** The server's signed ticket reply is read back and checked by the client. */
  @Test
  void signedReplyIsParsedAndValidated() {
    // The reply is signed with the server keystore and then checked below with the client
    // keystore, so the two files must belong together.
    String xml = ResponseSupport.generateResponseSignature(success(), "server.ks");
    Response read = ResponseSupport.xml2Response(xml);
    assertNotNull(read.getSignature());
    assertTrue(ResponseSupport.validateResponse(read, "client.ks"));
    assertNull(read.getFailure());
    UserPrincipalResp principal = read.getSuccess().getAssertion().getPrincipal();
    assertEquals("admin", principal.getUserCode());
    assertEquals("管理员", principal.getLoginName());
    assertEquals("P01,", principal.getAttributes().get("username"));
    assertEquals("ST_1", read.getSuccess().getAssertion().getArtifact());
  }

  @Test
  void alteredOrUnsignedReplies() {
    String xml = ResponseSupport.generateResponseSignature(success(), "server.ks");
    // Changing the user code after signing must make the signature check fail.
    Response altered = ResponseSupport.xml2Response(xml.replace("admin", "root"));
    assertFalse(ResponseSupport.validateResponse(altered, "client.ks"));
    // a reply without signature is refused
    assertFalse(ResponseSupport.validateResponse(ResponseSupport.xml2Response(ResponseSupport.response2XML(success())), "client.ks"));
    // A blank keystore name is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> ResponseSupport.generateResponseSignature(success(), " "));
  }

  @Test
  void failureReply() {
    Failure failure = new Failure();
    failure.setCode("E1");
    failure.setContent("票据无效");
    Response resp = new Response();
    resp.setFailure(failure);
    // Nothing is signed here; the test only checks that the failure code and content survive the
    // XML round trip.
    Response read = ResponseSupport.xml2Response(ResponseSupport.response2XML(resp));
    assertNull(read.getSuccess());
    assertEquals("E1", read.getFailure().getCode());
    assertEquals("票据无效", read.getFailure().getContent());
  }

  @Test
  void ticketIdsArePrefixedAndUnique() {
    // The id is the prefix, an underscore and at least one more character, and two calls give
    // different ids.
    String id = CommonUtils.getUniqueId("ST");
    assertTrue(id.startsWith("ST_") && id.length() > 3, id);
    assertNotEquals(id, CommonUtils.getUniqueId("ST"));
  }
}
