/*
 * Declares four RestfulSupported remote-call signatures, each pairing a different parameter type
 * (String, HashMap or Post) with a different result, from a plain String to lists of Post, maps or
 * Notice.
 */
package com.brabelor.fast.systemmanager.support.test;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IHttpRemoteTest {

	public String testString(String param1);

	public List<Post> testListPost(HashMap<String, String> param1);

	public List<HashMap<String, String>> testHashMap(Post post);

	public List<Notice> testPojoNotIn(String noticeCode);

}
