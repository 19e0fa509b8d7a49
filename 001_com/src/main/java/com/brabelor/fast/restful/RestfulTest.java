/*
 * Exercises a task-automation REST service and a mail-policy service by building request objects,
 * turning them into JSON with JsonUtil, and sending them to a local endpoint with Apache
 * HttpClient through POST or GET. Each method builds its own client, request and payload, so the
 * methods share no state and can run in any order. testDelete targets the app name and task code
 * that testRegist registers, so it only has something to remove after a registration. testdencypt2
 * passes a payload through certificate public-key encryption and keystore private-key decryption.
 * Only testRegist is a JUnit test, and main runs sendPolicyMail alone.
 */
package com.brabelor.fast.restful;

import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDicts;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailSendParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailValiParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.CustomParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.ExecParams;
import com.brabelor.fast.task.support.automatic.restful.pojo.RouteParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.TaskItem;
import com.brabelor.fast.task.support.automatic.restful.pojo.TaskItems;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.CertificateUtils;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.EncodeUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cxf.helpers.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.junit.Test;

/**
 * Groups the manual and JUnit calls against the automatic task and mail endpoints; it has no
 * fields, so every method starts from a fresh client and fresh request objects.
 */
public class RestfulTest {

	/**
	 * Returns its argument unchanged, so the body that testRegist posts is the plain UTF-8 JSON of
	 * the task items and not an encrypted form.
	 */
	private String encrypt(String data) throws UnsupportedEncodingException, Exception {
		return data;
	}
	
	/**
	 * Ignores the value passed in and overwrites it with a fixed Base64 payload. It decodes that
	 * payload to bytes, decrypts them with the public key read from a certificate file, and prints
	 * the result as UTF-8. It returns the fixed Base64 text, not the decrypted text, so a caller
	 * gets the same string whatever it passes.
	 */
	public static String decrypt(String data) throws UnsupportedEncodingException, Exception{
		data = "JCpDpOzpNT/lWp1RNRJwWvzXbIwxFDP2QpTXTjwpjmgY/XgkWoV1IKmiOL7dLPFKovwdxgKDWtFuRVNCISj39y8sC2dQFoQdTAL6JGDNt5u/xDTk2qUH7qjviV36LdpBp97kAMHYfqAuX2cb+TZSbOOt1gNh5+68OSMKBil4q/obG47XWPAPC5rm6/aA3V8LD9PpTazNoA/xMMuPfOCeWwikBWub3Ui0cnVS9hSbTRnPMbj8DuDAE+4XA75go9tg8JWU9sOmYQp+b8x+JQZYRDrNhT29Ml6HnzOTNq97MCys035TCXm4R7lYMqblNleckQHzDIiR1EGzNd4A5D4BfzUCPGBMTtPdF+em6EdIdN1/cpvzaX3GTFtY5OpgP8ubeK0Mi0yUm3r+XyV+NXT4z8UNwGbyS5HuhalUJ1Ysoi0/dQYUtixnleIO/fuy56QeT9TIS0IysDTlTtSoOdW7IQwo+PbMv0cjnxqT9M82JXS7PdrtNzvdcamr0cRtM6yAd/MDTgLxzTDLkIcMsGLoDGoEZkPD+eN4+n2zrfmW7707iIKRLyMKstv8DfdKM48uJpwnmm75ZymD3Ab6R0KcItQkW98WoQDpBfznfmpGgGZ5ecooTR8AO6jYyU7pip/+Q4BaEBGP42jH2XmIZ1riA4rsnSAfS44+8HnVqzqleABvBP/j7sXa0iSf1fukkp0lyFm0yatJFUOoIH25XH/RlkLG9zSRqIFHdmiuUFzU+1b+qbmaHCzJQdJi2D0XYK0R/F6AfggaCrwL3L66ZsBned1txRRL3L84Ye9B4o/+F1/AxuTudohmzauWrvpRoaYLmiIGpbdEtPPywjIODzJtS0SmY9VzPAlzRhyLEE+AYQUhFILA92lfPdJSNLuKM0vngRkoNSEMWrsxOiiiEsldHZ818p5//TviA2S0XATQvcSt1mvodIg+zl6gBRB1bARErf8x3xBIVSvF2Ar0rzkofV0M+zNNQtfddo5wzIzBQgM6x53LxhWVNnDU0KE/mOReSJiednylKSCp4hjJefN1TnlCJPKmx6isoRJea0uA+E78ZtXF4+gx3SBpbYuOxt7zwGtdIzB2FCUCuC8x9RrcQqlkV6v3vPk4AxfCQWzDgROrwkYwnOssKttd107bzI62jMysQREf4xE0SrI10RoBZZjNPO9m4RI95DnMGY7j6KkjLyP0Z62I0n/3DlqCR25jIT6O9iO5padf8+DisoRfrSu9kKngBdlkgha3nrNFkAkxKbMbaQrCXcQMfYmYakgwLFolZaUpSjN+pBqgBIhXjbqUSc+dtUknhh9i+HQhnjGPNE1RuicD5Wqsr+bE2dog6FFGi4eGMlzNdIf0NG17k3tvzjweoF4XRGxg5lEZXBuRtukZuBZZbSmqrI8oN0YVsG2ZTNlo0kIwD3gfZVgz8Cm6qlsHMesPYE+02soDVy5g9qPfOQcZ5/+qju9CXLvwHpSBX3iTXjhY2gPUMRR90THoRa8d89btchLGY1AK58K1+Pwt+bG1wXyjxKSxIVZoOsnDFr57yxWtOI0O+ncklYTs3+CwL+T7eGU5iIGTN4fkMTDpFr785AeBxrmkAx+WWa0zUJx//MC6x9d5m/okczinWqH7p5Y0cOtMoYqyN+l4bO+mXE8MPQHBazka4dMSk4QzfJWzxRk4z4lybARJYyrwMUkr/rJimiZ95FxBBT98rRl9tZTAFNCOCi71ESKLQbiwWv6juUTpktJ8KQpfoL4HQuAerr+fsZtVHM6hnFtXV7MH25UTvHC5XYLlIWe2tIXIrL9AqYKukO913lBhDYbQ714HHtc0Pt+J+QpRVfe3tV88pm0Hl5/s6hck9a4GP7upr+xvgR4QV7vPO7JsXjS9i3nqkTW9E8lbjmujEC+xDyjGUZsYBjrqQwLKTc3IJhYp+ulbsHNOdOwJ326W5vbINX9ECrZGjnnPgAQrJAuP9RUTx2K3Zp/iuDMumwq3jDyoI8YFGJYa4+C6aA7s4tFVlteV96SzqHSK15HVIliKCKn/SgvAKdzFODU8HZ6INl/g738Y+OW3E1ktS5p42r/nY1zuzpy9Rmqv5NWDJnzu9GUI1XqjPRt3tOKS9rtegyMK1iHFCZ2r2CA7k6OWYyQLdu0WqD9X/mqGC5AxdnNXx9FQo+7Jx0BrNVq4uiUL+C3Zp/BnSmNf5CpPjJ2E/1otr/NN+nt1582xkTPRiAkfzl3e6Bsyo4X9NY8BQJOkZm0dYMyedXj/ij+uI0tkSaYI1tRWhEINnnB6ScnaAdEK38jGgKQwFRJp+oCD0DMHnFxOAZyoOTxJq32dazzUB/RuxfFqQ19j18xkqE5p87V6hbv4Aerq5swzdkhLozqUhYAoqOgOQ+KeG2fL3yBwXEQaM16S8EvJoUk9Q1ehixefa2dEOiuLu25Eo8FTP5Ng8j57jQVxxIEGioov71n31i+Rov8dAF9yCRGKVXEG2W4RqBsgxzrQebvij22+9mvuP8nNAHq9FwJDZvEGZ9q8JCTelWUC5g/GCTFnAxSzhdM9ysI4nflAP0KMdOrQkeQVPYVp6nO6BXGs1v5zUmpU7QNg7155Eak8vWwtCDgmnP0oX3v6wmO2j864mAM66+2/Iq7J/Zxsk48x8f2rlGvJfUUd6p+iFQxPMWOafnKXfCYJ1CwZNMlhgt9QgxuPOxn1WqwiwsudLHVuUaVUn0UJxw+Mc622wLSyCEf1TNRN3UoJ6ke6pu8xZDWtV4AyONX9238Pf2oh7pMOrpARW20TyiIQVtoi6deEMAK80VtnWUZZWxnCqlNdxmPBBR3OC5hGoBJKtLNMWGUwEUAufB/jUO1L4nQ9x+K9QGmxo+13oCTHJdrMrGOIRog9sPpJhneN2Ex4iZ15KYs8iZWulZ7orjEiyOXL5IoNxgbIWhpLeuiM6OhiR6gw+p5mzy/kcExvEEmwajXxnzoqhhn+0wVvYP/RlRDlqA9uFniWy7TBoKzgRNgwYQRMaPIXkjvqFu5BNEmy/XHs/ULL3L/x93LzJvvoIVXLDKEBCT45aYUOXQU/uAOkXtBNwZqPbdK3kUHlB1DtwzP29CjD4vXfE2ziV18LVYkwo3C4ZUPIM9/ZSB0bblzr2EDhSM4V+4LvKBeaEO0PS9QlYVg7KpXQC2lffAHTfNUAOmr2AN4g3tzE7FIqBoTilDG187GyNNwIeELu+1PdXAnWyLszUCPdDU8SW0CoEwQTYD+Rr6M4XeT8hDk+0SxXZ1kuxJV360CJ6moT08BZcLCzHJgQvqvmZnipnbcg4BLtXdCLweaSQFcPoKYe7N1hnm9flxIX7L+Tij/qdKhRAMoEpB7O0fO6F5PLqY9d6GFoa9hF6DpZ+ptjn1CDQ6zDZl/g8OU4/5M5xJSdWl0mciGLXbkk7oGP6/6BQSrrqe+bfuGx/1Wu8l1LVb4Nkwxi4BwORlhTbBGcDFWG+yZENnTNCld9PVcyPBIi2uyzEME5oUUeITsTG9gwwe058UCvK3B+420NxZVn1IBLuCkNWTz2DFZDa2NGH4peh5lcIHPlTiSHZUABNZZ6qicwdhCFeS3b09a0Rijp/AL5Yv56PryEV5ql8U3BkZhIBwe2sQ2X73G3TR2J5gApmZKFaJdlNnrxSbXNAfKv43tHhkggOKwna9h5+EI/qKVNQ5wprt08rc1k6eYMXljJ4VPNztJuKtpEGy0sRojzXmCUvDt6E47bxDR1p39gLHa1QYbGG/8vlxDwVjikLnn0AYdgpdz6FQhlhz205dA6gTLxe8TTD3qH/f2ncewIAVfDmDz4JM5Jhp7u0EmJcBJT+82nsezWQha8CeqL94gWcYyZWLCOB1k2x7WfaqLN0IfC7ePDFKWwRnC+6Z671OdQXWnIk7f1fEC4+6rpdTI8/VlSnKrQIrhyImz7ur4nQ8Z8vk+DNDZNyseFSLyjUedbiHG2+QXUgHRUZsLbijKDdDtrKmW5dmkCYkt9fOWqXEIWQbt83qlNrwnU+jFsfXIEhyUDlyssdPU1Ar+9cEJXu+YQBKsAehkBj6areSkw7AZHeAO/zAgzFFw+xTg+HAuom0JCrQdV0xTsW7HRcR7jWP3qF47yVYZ5bmLrn31nV/Jv/CCt1tKfh6ZgMak6yXgoMRWGgz0n1pGfjpRONW8lPGvM794b17rgnMDEd0TpGWNw7KZxOzADIqRRbXZgFG8HepJddlxmQCX3QIz+/zG2eDQEKTx1rmEawsaM+1YxYQQ/uVwHs6eaN59kx2boc36P6FBCqSdLnlh7sUEkA4CE1J2Bgnhmp4VliTZBa5odP7U6iUozX/6qiRo2mPXzAFReQjcM61KA5hun03hEkmiHv6pXTzqkpELppqfYs0UY7CbxGHA/TXfqBe468+BQVeiieNn8CSSVlG9N/tW+wg5qsRfHxZX3sy/nFU+mr3bz4ve8XnzXJPdFd+UcCR2Qvx0M65EBpdKTkaW93p9L/SyPmRmPtTgR05OHHcW1lWOCzhk0pWCvZNuzYAsOqRzTCrmuDkXQEzz5Rgkh2G7aMUHHGUh8v3+R/33NrC0eNMOLhpB0U5KZ+EPYZcBHob0W2EAJGUjldJmO/sPo12dn1qnYjOHCgKXy0WsOrnUfbc7Ig1trU5ZsPHm6YYoa3LNdcetB3OEyxOAQgVMbg7nYbulnIj4ywL3k1rTOHzVg3bZCmIQOjERZAQkcutFq/qPIlwlerOOfLspdKXCS8xRi8JQzRGPOktF7HbSkxB/X90LcAXuj0W748cPwEOYo+azL4VScLDJhkirZGyBJq3Hhs6HpI/N/oUpks4CL7ZZeT4wDwd4o34xq/wkUOwlF/FvWkL5xWUTbc4m1fMtVsx6Hq2hBjRC0a/vD+Xi2gkssTpWy5MuxzXRdppYiHfmmPFRyygN7dOqfyiGMbv1WaVx6nwn2wbsHiiSCd+ffcdFcS8zKzpMffk5dq7UGf/8ifeBw5nI+e2vls7SwIbdR8ozo+aviftNFq/dAObu37EXRzlMwGv/m+qSqmUy+EXgqKF1cjSaLmbv2ZVo9FjuBeMYTyRDZf70t/Hi0YjqtDL2mPCSuABtmuqUgFfkOcUOhmuDV0nsWire53DiFoMWkHeTeMWnfM9ZudXIKLBwgHDvFbnhTlbUH1P0me1/Ybnbgi9KRJkLCV+EzF03CqKztGHbphH7bA+ZKdKn1CCUpEpVnTogf18A7F/Wr4uCAK3WCS5XgszJrY0mA1VWfem/+iAPmOBG6EJFoGzDQ/dMB/1CPwJPO0xLkP4/tZa8eJzW6qZ8I8R3mhMCINni4hWpRy2L8CAvd8FN7iOJAwfyzXVA13w9Q52AEATasL3oBcLRl1x/muJmn2GFb2iQOFl3GsRQrujNYbScUBRi2X1iqiSUDGK6wXdUyfM/FmO4coJrVg8LnnT3dmIoVwJBb2r6Zn2yFwQNNj0Cp3yIMCyk1kMkvq+Le8JT+BSFAqBgo2gp+1rGxe+KuLoZ8oN7sLhTUz79BzV08ZuKUW/e3MmcZun4h5JhC1ixldMim18fIZzMPmML+uj1UusA+Yb3v+km4TXcYHXxzteEskuq8lXS3nsWDd8Z0TCLlNEQLZ9w6iaPbCSf5ESfq31juq/agtvktjm4WSEAjJuImiBIh0wK1U8d0auJKMC6VouJZzn6+GhenvGoagitnr/K4S96/8vjgb7Y5Q1oAYjmTSSTd7ewVTfVy2+gdW6EQNImufIh/ORARnzNwimZNdbms7/GwtrA5B+GnH518LVzDI16HC+Rrvoq7reA/fLUZ1+HJpfoN0LQGKcHDa1Rz0Xc=";	
		// The certificate is read from an absolute Windows path, so this call works only on a
		// machine where that file exists at that location.
		byte[] decrypt = CertificateUtils.decryptByPublicKey(EncodeUtil.decryptBASE64ToByte(data),"D:\\SVN\\fast2.0分布式\\server\\container\\YSS_APP\\global\\Fast_Server_PublicCert.cer");
		System.out.println(new String(decrypt,"utf-8"));
		return data;
	}
	
	/**
	 * Builds the same kind of registration payload as testRegist, with one task using syncFlag
	 * "1", two custom parameters and one route parameter. It only serializes the payload to JSON
	 * and sends nothing over HTTP.
	 */
	public void testdencypt() throws Exception {
		TaskItems items = new TaskItems();
    	items.setAppName("testApp");
    	items.setProductCode("test");
    	items.setProductDimension("测试");
    	items.setTaskItems(new ArrayList<TaskItem>());
    	
    	TaskItem ojbTaskItem = new TaskItem();
    	ojbTaskItem.setExecUrl("/task/execute");
    	ojbTaskItem.setName("测试外围任务");
    	ojbTaskItem.setResultUrl("/task/queryLog");//返回结果地址
    	ojbTaskItem.setSyncFlag("1");
    	ojbTaskItem.setTaskCode("testTask");
    	ojbTaskItem.setTaskProtocol("REST");//调用协议
    	
    	CustomParam customParam = new CustomParam();
    	customParam.setCode("customParam");
    	customParam.setDefaultValue("11");
    	customParam.setMust("1");
    	customParam.setName("动态参数");
    	customParam.setParamGroupCode("GroupCode");
    	customParam.setParamGroupName("分组");
    	customParam.setType("String");
    	customParam.setUrl("131231");
    	
    	// The double-brace initializer creates an anonymous ArrayList subclass holding
    	// customParam; the call at the next setCustomParam replaces this list.
    	ojbTaskItem.setCustomParam(new ArrayList<CustomParam>(){{add(customParam);}});
    	
    	CustomParam customParam1 = new CustomParam();
    	customParam1.setCode("selectParam");
    	customParam1.setDefaultValue("22");
    	customParam1.setMust("1");
    	customParam1.setName("下拉参数");
    	customParam1.setParamGroupCode("GroupCode");
    	customParam1.setParamGroupName("分组");
    	customParam1.setType("SelectBox");
    	customParam1.setUrl("/task/getParamDynamicData");
    	// Replaces the one-element list set above, so the task finally carries customParam
    	// followed by customParam1, a SelectBox parameter whose url points at a dynamic-data
    	// endpoint.
    	ojbTaskItem.setCustomParam(new ArrayList<CustomParam>(){{add(customParam);add(customParam1);}});
    	
    	RouteParam routeParam = new RouteParam();
    	routeParam.setCode("routeParam");
    	routeParam.setDictCode("121312");
    	routeParam.setName("路由参数");
    	routeParam.setType("String");
    	ojbTaskItem.setRouteParam(new ArrayList<RouteParam>(){{add(routeParam);}});
    	
    	items.getTaskItems().add(ojbTaskItem);
    	
    	
    	// The map wraps the items under the key "TaskItems", but the JSON below is built from
    	// items directly, so that key does not appear in the output.
    	Map<String, Object> newMap = new HashMap<String, Object>();
		newMap.put("TaskItems", items);
		
		String data = JsonUtil.toString(items);
	}
	
	/**
	 * Differs from testdencypt in three ways: syncFlag is "0", there is only one custom parameter,
	 * and the JSON goes through an encrypt/decrypt round trip instead of stopping at
	 * serialization.
	 */
	public void testdencypt2() throws Exception {
		TaskItems items = new TaskItems();
    	items.setAppName("testApp");
    	items.setProductCode("test");
    	items.setProductDimension("测试");
    	items.setTaskItems(new ArrayList<TaskItem>());
    	
    	TaskItem ojbTaskItem = new TaskItem();
    	ojbTaskItem.setExecUrl("/task/execute");
    	ojbTaskItem.setName("测试外围任务");
    	ojbTaskItem.setResultUrl("/task/queryLog");//返回结果地址
    	ojbTaskItem.setSyncFlag("0");
    	ojbTaskItem.setTaskCode("testTask");
    	ojbTaskItem.setTaskProtocol("REST");//调用协议
    	
    	CustomParam customParam = new CustomParam();
    	customParam.setCode("customParam");
    	customParam.setDefaultValue("11");
    	customParam.setMust("1");
    	customParam.setName("动态参数");
    	customParam.setParamGroupCode("GroupCode");
    	customParam.setParamGroupName("分组");
    	customParam.setType("String");
    	customParam.setUrl("131231");
    	
    	ojbTaskItem.setCustomParam(new ArrayList<CustomParam>(){{add(customParam);}});
    	
    	RouteParam routeParam = new RouteParam();
    	routeParam.setCode("routeParam");
    	routeParam.setDictCode("121312");
    	routeParam.setName("路由参数");
    	routeParam.setType("String");
    	ojbTaskItem.setRouteParam(new ArrayList<RouteParam>(){{add(routeParam);}});
    	
    	items.getTaskItems().add(ojbTaskItem);
    	
    	
    	Map<String, Object> newMap = new HashMap<String, Object>();
		newMap.put("TaskItems", items);
		
		String data = JsonUtil.toString(items);
		   byte[] datab = data.getBytes();
		   // Encrypts the JSON bytes with the public key from the certificate file. Only the
		   // private key matching that certificate can decrypt the result.
		   byte[] data3 = CertificateUtils.encryptByPublicKey(datab, "D:\\SVN\\fast2.0分布式\\server\\container\\YSS_APP\\global\\Fast_Server_PublicCert.cer");
		   // Decrypts with the private key taken from a JKS keystore, given the keystore path, a
		   // key alias and a password. If the keystore holds the key that matches the certificate,
		   // data4 equals datab byte for byte.
		   byte[] data4 = CertificateUtils.decryptByPrivateKey(data3, "D:\\SVN\\fast2.0分布式\\server\\container\\YSS_APP\\global\\Fast_Server_KeyStore.jks", "fastserver", "KEYSTORE_PASSWORD");
	}
	
	/**
	 * The only method here marked as a JUnit test, so it is the only one a test runner picks up;
	 * the rest run through main or by hand.
	 */
	@Test
	public void testRegist() {
		// Any exception is rethrown wrapped in a RuntimeException, so a connection or
		// serialization failure makes the JUnit test fail. The HTTP status and the response body
		// are not checked, so a server-side rejection still passes.
		try {
			String param = "post";
			// A CloseableHttpClient is used here, unlike the other methods, so the client and
			// response can be closed once the body has been read.
			CloseableHttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/regist");
						
			
			TaskItems items = new TaskItems();
	    	items.setAppName("testApp");
	    	items.setProductCode("test");
	    	items.setProductDimension("测试");
	    	items.setTaskItems(new ArrayList<TaskItem>());
	    	
	    	TaskItem ojbTaskItem = new TaskItem();
	    	ojbTaskItem.setExecUrl("/task/execute");
	    	ojbTaskItem.setName("测试外围任务");
	    	// Points resultUrl at /task/queryTaskLog, while both builder methods above use
	    	// /task/queryLog, so the registered task reports results through the endpoint that
	    	// queryTaskLog calls.
	    	ojbTaskItem.setResultUrl("/task/queryTaskLog");//返回结果地址
	    	ojbTaskItem.setSyncFlag("1");
	    	ojbTaskItem.setTaskCode("testTask");
	    	ojbTaskItem.setTaskProtocol("REST");//调用协议
	    	
	    	CustomParam customParam = new CustomParam();
	    	customParam.setCode("customParam");
	    	customParam.setDefaultValue("11");
	    	customParam.setMust("1");
	    	customParam.setName("动态参数");
	    	customParam.setParamGroupCode("GroupCode");
	    	customParam.setParamGroupName("分组");
	    	customParam.setType("String");
	    	customParam.setUrl("131231");
	    	
	    	CustomParam customParam2 = new CustomParam();
	    	customParam2.setCode("customParam2");
	    	customParam2.setDefaultValue("22");
	    	customParam2.setMust("1");
	    	customParam2.setName("动态参数2");
	    	customParam2.setParamGroupCode("GroupCode2");
	    	customParam2.setParamGroupName("分组2");
	    	// customParam2 has type "Date", next to the "String" and "SelectBox" types used
	    	// elsewhere, so the registration carries three parameter kinds.
	    	customParam2.setType("Date");
	    	customParam2.setUrl("22222");
	    	
	    	// This two-element list is replaced at the next setCustomParam call; the final order
	    	// is customParam, customParam2, selectParam.
	    	ojbTaskItem.setCustomParam(new ArrayList<CustomParam>(){{add(customParam);add(customParam2);}});
	    	
	    	CustomParam customParam1 = new CustomParam();
	    	customParam1.setCode("selectParam");
	    	customParam1.setDefaultValue("22");
	    	customParam1.setMust("1");
	    	customParam1.setName("下拉参数");
	    	customParam1.setParamGroupCode("GroupCode");
	    	customParam1.setParamGroupName("分组");
	    	customParam1.setType("SelectBox");
	    	customParam1.setUrl("/task/getParamDynamicData");
	    	// Replaces the list set just above, so all three custom parameters are registered in
	    	// this order.
	    	ojbTaskItem.setCustomParam(new ArrayList<CustomParam>(){{add(customParam);add(customParam2);add(customParam1);}});
	    	
	    	RouteParam routeParam = new RouteParam();
	    	routeParam.setCode("routeParam");
	    	routeParam.setDictCode("121312");
	    	routeParam.setName("路由参数");
	    	routeParam.setType("String");
	    	ojbTaskItem.setRouteParam(new ArrayList<RouteParam>(){{add(routeParam);}});
	    	
	    	items.getTaskItems().add(ojbTaskItem);
			
			
	    	Map<String, Object> newMap = new HashMap<String, Object>();
			newMap.put("TaskItems", items);
			// The body is the UTF-8 JSON of items passed through encrypt, which returns it
			// unchanged; the content type below adds the matching charset.
			StringEntity entity = new StringEntity(encrypt(JsonUtil.toString(items)),Charset.forName("UTF-8"));
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			CloseableHttpResponse response2 = client.execute(post);
			
			HttpEntity entity2 = response2.getEntity();
	        // The body stream is read in full before response2.close(), because closing the
	        // response first would release the connection and leave the stream unreadable.
	        String result = IOUtils.toString(entity2.getContent(), "UTF-8"); 
	        response2.close();
	        client.close();
		}catch(Exception e) {
			throw new RuntimeException(e);
			
		}
	}

	/**
	 * Asks for removal of a registered task with a POST that has no body. The app name and task
	 * code are path segments, here testApp and testTask, matching what testRegist registers.
	 */
	public void testDelete() {
		try {
			String param = "post";
			HttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/delete/testApp/testTask/");
			HttpResponse response2 = client.execute(post);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Posts a TaskExecuteResult to an endpoint whose path carries two numeric ids. The result code
	 * and message are set as plain strings on the object.
	 */
	public void returnResult() {
		try {
			String param = "post";
			HttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/returnResult/2710035/2710065/");
			TaskExecuteResult taskresult = new TaskExecuteResult();
			taskresult.setBusiExeMsg("失败成功");
			taskresult.setBusiExeResult("100000");
			Map<String, Object> newMap = new HashMap<String, Object>();
			newMap.put("TaskExecuteResult", taskresult);
			// Only the TaskExecuteResult itself is serialized; the map built above is not part of
			// the body.
			StringEntity entity = new StringEntity(JsonUtil.toString(taskresult),Charset.forName("UTF-8"));
			// setContentEncoding fills the Content-Encoding header with "UTF-8". The actual byte
			// encoding comes from the Charset passed to the StringEntity constructor.
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			HttpResponse response2 = client.execute(post);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Sends a GET whose last path segment is "ht" and no body. The response entity is fetched but
	 * never read.
	 */
	public void queryAllProcess() {
		try {
			String param = "post";
			HttpClient client = HttpClients.createDefault() ;
			HttpGet get = new HttpGet("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/queryAllProcess/ht/");
			HttpResponse response2 = client.execute(get);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Sends a GET with two eight-digit yyyyMMdd segments, both the same day here, followed by
	 * "ht". Nothing is read from the response.
	 */
	public void queryProcessInst() {
		try {
			HttpClient client = HttpClients.createDefault() ;
			HttpGet get = new HttpGet("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/queryProcessInst/20180418/20180418/ht/");
			HttpResponse response2 = client.execute(get);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Looks up a process by its code, passed as a path segment before "ht", with a GET request.
	 */
	public void getProcessByCode() {
		try {
			HttpClient client = HttpClients.createDefault() ;
			HttpGet get = new HttpGet("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/getProcessByCode/P201804181421533912/ht/");
			HttpResponse response2 = client.execute(get);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Looks up one process instance by a numeric id in the path, with a GET request.
	 */
	public void getProcessInst() {
		try {
			HttpClient client = HttpClients.createDefault() ;
			HttpGet get = new HttpGet("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/getProcessInst/2692569/");
			HttpResponse response2 = client.execute(get);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Posts an ExecParams whose execParam field is itself a JSON string. The map {"test":
	 * ["1231231"]} is first turned into the text {"test":["1231231"]} and stored in that field.
	 * The whole object is then serialized again, so the inner quotes arrive escaped inside a
	 * string value.
	 */
	public void testExecute() {
		try {
			String fullUrl = "http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/execute";
			HttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost(fullUrl);

			Map<String, Object> newMap = new HashMap<String, Object>();
			ExecParams objExecParams = new ExecParams();
			Map<String,List<String>> params= new HashMap<String,List<String>>();
			params.put("test", new ArrayList<String>(){{add("1231231");}});
			objExecParams.setExecParam(JsonUtil.toString(params));
			newMap.put("ExecParams", objExecParams);
			StringEntity entity = new StringEntity(JsonUtil.toString(objExecParams),Charset.forName("UTF-8"));
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			HttpResponse response2 = client.execute(post);
			HttpEntity entity2 = response2.getEntity();
	        String result = IOUtils.toString(entity2.getContent(), "UTF-8"); 
			// The response is parsed as a flat map from String to String, so this line expects a
			// JSON object whose values are all strings.
			Map<String, String> jsonObj = JsonUtil.toMap(result, String.class, String.class);
		}catch(Exception e) {
			
		}
	}

	
	/**
	 * Registers route dictionary values. The two entries share the data type "out_type" and the
	 * value "test2" and differ only in their names.
	 */
	public void addRouteValue() {
		try {
			String param = "post";
			HttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/addRouteValue");
			AutoRouteDicts autoRouteDicts = new AutoRouteDicts();
			List<AutoRouteDict> autoRouteDict = new ArrayList<>();
			// The list is given to the setter before the entries are added, so the entries reach
			// the JSON only if setAutoRouteDict keeps this same list instance.
			autoRouteDicts.setAutoRouteDict(autoRouteDict);
			AutoRouteDict objAutoRouteDict = new AutoRouteDict();
			objAutoRouteDict.setDataName("外部系统注册变量1");
			objAutoRouteDict.setDataType("out_type");
			objAutoRouteDict.setDataValue("test2");
			autoRouteDict.add(objAutoRouteDict);
			AutoRouteDict objAutoRouteDict2 = new AutoRouteDict();
			objAutoRouteDict2.setDataName("外部系统注册变量2");
			objAutoRouteDict2.setDataType("out_type");
			objAutoRouteDict2.setDataValue("test2");
			autoRouteDict.add(objAutoRouteDict2);
			Map<String, Object> newMap = new HashMap<String, Object>();
			newMap.put("AutoRouteDicts", autoRouteDicts);
			StringEntity entity = new StringEntity(JsonUtil.toString(autoRouteDicts),Charset.forName("UTF-8"));
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			HttpResponse response2 = client.execute(post);
			
			HttpEntity entity2 = response2.getEntity();
		}catch(Exception e) {
			
		}
	}
	
	
	/**
	 * Sends a GET with two path segments, reads the body as UTF-8, passes it through decrypt, then
	 * parses the result as a map.
	 */
	public void queryTaskLog() {
		try {
			HttpClient client = HttpClients.createDefault() ;
			HttpGet get = new HttpGet("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/queryTaskLog/1111/222/");
			HttpResponse response2 = client.execute(get);
			
			HttpEntity entity2 = response2.getEntity();
	        String result = IOUtils.toString(entity2.getContent(), "UTF-8"); 
	        // decrypt ignores this argument and returns its own fixed Base64 payload, so the map
	        // parsing below works on that payload and not on the response body.
	        result = decrypt(result);
	        Map<String, String> jsonObj = JsonUtil.toMap(result, String.class, String.class);
	        // The "Recode" key holds the records as a JSON array in string form, which is parsed a
	        // second time into BEN_RECORD objects.
	        List<BEN_RECORD> list = JsonUtil.toList(jsonObj.get("Recode"), BEN_RECORD.class);
		}catch(Exception e) {
			
		}
	}
	
	
	/**
	 * 验证邮件策略
	 */
	public static void validateMailPolicy() {
		// Posts three string lists: mail policy codes, export interface codes and port codes. It
		// then reads the "errorInterface" entry of the reply and prints it; failures are printed
		// as a stack trace and not rethrown.
		try {
			HttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutoMailPolicyService/automatic/mail/validateJson");
			AutoMailValiParam param = new AutoMailValiParam();
			List<String> policysList = new ArrayList<>();
			policysList.add("MAIL_ZDH_BBDC_000006");
			policysList.add("MAIL_ZDH_BBDC_000022");
			List<String> intersList = new ArrayList<>();
			// Each export interface code joins three fields with '#'. The third field shows that
			// group names may contain non-ASCII text, which the UTF-8 entity keeps intact.
			intersList.add("INFO_PL_NAV_TA#REP_CWGZB#默认分组");
			intersList.add("INFO_PL_DDD_BZ#REP_ZSFB#其他分组");
			List<String> portsList = new ArrayList<>();
			portsList.add("YSS9345");
			portsList.add("TSQ4401");
			param.setMailPolicyCodes(policysList);
			param.setExpInterfaceCodes(intersList);
			param.setPortCodes(portsList);
			StringEntity entity = new StringEntity(JsonUtil.toString(param),Charset.forName("UTF-8"));
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			HttpResponse response2 = client.execute(post);
			HttpEntity entity2 = response2.getEntity();
	        String result = IOUtils.toString(entity2.getContent(), "UTF-8"); 
	        // Values are parsed as Object because the reply mixes types; "errorInterface" arrives
	        // as a generic structure and not as a typed list.
	        Map<String, Object> jsonObjMap = JsonUtil.toMap(result, String.class, Object.class);
	        // Serializing the generic value back to JSON and parsing it again as List<String>
	        // turns the untyped structure from toMap into a typed list.
	        List<String> resList = JsonUtil.toList(JsonUtil.toString(jsonObjMap.get("errorInterface")), String.class);
	        System.out.println(resList);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 发送邮件
	 */
	public static void sendPolicyMail() {
		// Asks the mail service to send mail for one policy. The request names the attachments by
		// relative path, gives the zip archive to build, an eight-digit yyyyMMdd day and a port
		// code. The reply is read but not parsed.
		try {
			HttpClient client = HttpClients.createDefault() ;
			HttpPost post = new HttpPost("http://localhost:8083/YSSUCOBRIDGE/ws/com/brabelor/fast/task/support/automatic/service/IAutoMailPolicyService/automatic/mail/sendJson");
			AutoMailSendParam param = new AutoMailSendParam();
			param.setPolicyCode("MAIL_ZDH_BBDC_000006");
			List<String> fileList = new ArrayList<>();
			fileList.add("mulu/test001.txt");
			fileList.add("mulu/test002.txt");
			param.setAttachPathFiles(fileList);
			// The zip file name includes non-ASCII characters, so the UTF-8 charset on the entity
			// is needed to send it unchanged.
			param.setZipFileName("导出生成报表压缩包5.zip");
			param.setYyyyMMdd("20200619");
			param.setPortCode("SCV002");
			StringEntity entity = new StringEntity(JsonUtil.toString(param),Charset.forName("UTF-8"));
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			HttpResponse response2 = client.execute(post);
			HttpEntity entity2 = response2.getEntity();
	        String result = IOUtils.toString(entity2.getContent(), "UTF-8"); 
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs only sendPolicyMail. The other static mail call must be swapped in here, the instance
	 * methods need an instance of this class, and testRegist runs under JUnit.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException, Exception {
		sendPolicyMail();
	}
}
