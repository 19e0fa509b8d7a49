/*
 * Implements IHttpRemoteTest with fixed responses that ignore their arguments. Each method returns
 * a predictable value of a different shape: a string, a list of Post, a list of maps, or a list of
 * Notice.
 */
package com.brabelor.fast.systemmanager;

import com.brabelor.fast.systemmanager.support.test.IHttpRemoteTest;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.framework.api.common.co.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestImpl implements IHttpRemoteTest {

	@Override
	public String testString(String argu) {
		return "fdjsafjksajfsajflsajfksa";
	}

	@Override
	public List<Post> testListPost(HashMap<String, String> argu) {
		List<Post> rs = new ArrayList<Post>();
		Post p = new Post();
		// Only the post code is set, so every other Post field keeps the value a new Post has.
		p.setC_POST_CODE("sampleusertest");
		rs.add(p);
		return rs;
	}

	@Override
	public List<HashMap<String, String>> testHashMap(Post post) {
		List<HashMap<String, String>> rs = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> temp = new HashMap<String, String>();
		// One map holding one entry is returned, whatever the Post argument contains.
		temp.put("sampleuser", "test");
		rs.add(temp);
		return rs;
	}

	@Override
	public List<Notice> testPojoNotIn(String argu) {
		List<Notice> rs = new ArrayList<Notice>();
		// Holds a single Notice with no fields set.
		rs.add(new Notice());
		return rs;
	}

}
