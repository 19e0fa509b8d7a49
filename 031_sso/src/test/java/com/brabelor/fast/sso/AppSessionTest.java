/*
 * Drives the session controller and service inside a Subject built without a web request, so both
 * work on a plain Shiro session. One test sets, reads, lists and clears an attribute and reads the
 * timeout. The other checks that a post list replaces the earlier post codes.
 */
package com.brabelor.fast.sso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.sso.controller.impl.AppSessionControllerImpl;
import com.brabelor.fast.sso.service.impl.AppSessionServiceImpl;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.context.vo.UpdateSessionAttributeVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.shiro.subject.Subject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The session API (controller and service) on the Shiro session, outside an HTTP request. */
class AppSessionTest {

	@BeforeAll
	static void start() throws Exception {
		SsoTestSupport.start();
	}

	@Test
	void controllerSetsReadsAndRemovesAttributes() {
		new Subject.Builder().buildSubject().execute(() -> {
			AppSessionControllerImpl controller = new AppSessionControllerImpl();
			UpdateSessionAttributeVo vo = new UpdateSessionAttributeVo();
			vo.setKey("k");
			vo.setValue("v");
			controller.setAttribute(vo);
			assertEquals("v", controller.getAttribute("k"));
			assertTrue(controller.getAttributeKeys().contains("k"));
			// A null value is expected to remove the key, so the read below gives null.
			vo.setValue(null);
			controller.setAttribute(vo);
			assertNull(controller.getAttribute("k"));
			// 30 * 60 * 1000 = 1,800,000 ms, thirty minutes, which is Shiro's default session
			// timeout.
			assertEquals(30 * 60 * 1000L, controller.getTimeout());
		});
	}

	@Test
	void aNewPostListReplacesThePostCodes() {
		new Subject.Builder().buildSubject().execute(() -> {
			AppSessionServiceImpl service = new AppSessionServiceImpl();
			service.setUserPosts(Arrays.asList("OLD"));
			List<Post> posts = new ArrayList<Post>();
			for (String code : new String[] { "P01", "P02" }) {
				Post post = new Post();
				post.setC_POST_CODE(code);
				posts.add(post);
			}
			service.setUserPostList(posts);
			// OLD is gone, and the codes come from the posts in list order.
			assertEquals(Arrays.asList("P01", "P02"), service.getUserPosts());
		});
	}
}
