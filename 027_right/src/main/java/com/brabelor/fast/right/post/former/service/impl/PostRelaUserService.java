/*
 * Builds a two-level post-and-user tree from the cached user-post pairs, not from the database.
 * Each pair becomes a USER node under its post. Each distinct post code adds one POST node under
 * "root", so a client can render the tree from one flat list.
 */
package com.brabelor.fast.right.post.former.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.post.former.dao.PostDao;
import com.brabelor.fast.right.post.former.dao.PostSqlBuilder;
import com.brabelor.fast.right.right.cache.UserPostCache;
import com.brabelor.fast.right.support.post.former.pojo.PostRelaUser;
import com.brabelor.fast.right.support.post.former.service.IPostRelaUserService;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostRelaUserService extends ServiceBus <PostRelaUserService> implements IPostRelaUserService {

	private PostDao serviceDao=null;

	public PostRelaUserService() throws Exception {
		// Stores the DAO both in its own field and in the inherited dao field used by ServiceBus.
		// getUserRelaPost itself never touches it.
		serviceDao = new PostDao(DbPoolFactory.getInstance().getPool(),new PostSqlBuilder());
		dao = serviceDao;
	}

	@Override
	public List<PostRelaUser> getUserRelaPost() {
		// Reads the USERPOST cache group. The cast assumes that group is held by a UserPostCache.
		List<UserPost> userPosts = ((UserPostCache)CacheManager.getInstance().getCache(CacheGroup.USERPOST)).getCacheList();
		List<PostRelaUser> postRelaUsers = new ArrayList<PostRelaUser>();
		Set<String> postSet = new HashSet<String>();
		for (UserPost userPost : userPosts) {
			PostRelaUser postRelaUser = new PostRelaUser();
			// For a USER node, C_POST_CODE holds the user code and C_POST_CODE_P holds the post it
			// belongs to. The name field also carries the user name.
			postRelaUser.setC_POST_CODE(userPost.getC_USER_CODE());
			postRelaUser.setC_POST_CODE_P(userPost.getC_POST_CODE());
			postRelaUser.setC_POST_NAME(userPost.getC_USER_NAME());
			postRelaUser.setC_DATA_TYPE("USER");
			postRelaUsers.add(postRelaUser);
			// The set makes each post node appear only once, right after its first user. Example:
			// pairs (u1,p1), (u2,p1), (u3,p2) give u1, p1, u2, u3, p2.
			if(!postSet.contains(userPost.getC_POST_CODE())){
				postSet.add(userPost.getC_POST_CODE());
				PostRelaUser post = new PostRelaUser();
				post.setC_POST_CODE(userPost.getC_POST_CODE());
				// Every post node hangs under the fixed parent code "root".
				post.setC_POST_CODE_P("root");
				post.setC_POST_NAME(userPost.getC_POST_NAME());
				post.setC_DATA_TYPE("POST");
				postRelaUsers.add(post);
			}
		}

		return postRelaUsers;

	}
}
