/*
 * Request handler with four test endpoints. Each passes its argument unchanged to the
 * IHttpRemoteTest service from getService() and returns the result. Together they cover a String,
 * a HashMap argument, a Post argument and a list of Notice objects.
 */
package com.brabelor.fast.systemmanager.httpremate.controller.impl;

import com.brabelor.fast.systemmanager.support.test.IHttpRemoteTest;
import com.brabelor.fast.systemmanager.support.test.controller.IHttpRemoteTestController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class HttpRemoteTestControllerImpl extends AbstractBaseController<IHttpRemoteTest> implements IHttpRemoteTestController {
    @Override
    public String testString(String argu) {
        return getService().testString(argu);
    }

    @Override
    public List<Post> testListPost(HashMap<String, String> argu) {
        return getService().testListPost(argu);
    }

    @Override
    public List<HashMap<String, String>> testHashMap(Post post) {
        // Takes a Post and returns a list of string maps, the reverse of the shapes used by
        // testListPost.
        return getService().testHashMap(post);
    }

    @Override
    public List<Notice> testPojoNotIn(String argu) {
        return getService().testPojoNotIn(argu);
    }
}
