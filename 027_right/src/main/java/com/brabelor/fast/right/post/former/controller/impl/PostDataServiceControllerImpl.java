/*
 * Exposes post data operations by forwarding each call to the IPostDataService returned by
 * getService(). Plain list and single-object methods return the service's result directly, with a
 * cast to Post where the service's declared type is wider. Methods returning RestfulQueryResult
 * pass the service's query result through queryResToT with the element class the interface
 * promises, BasePojo or Post.
 */
package com.brabelor.fast.right.post.former.controller.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.controller.IPostDataServiceController;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 类功能说明:岗位数据服务实现类
 */
public class PostDataServiceControllerImpl extends
        AbstractBaseController<IPostDataService> implements
        IPostDataServiceController {
    @Override
    public Post getPojoByCode(String pojoCode) {
        // The service result is cast to Post, so a non-Post object from the service fails here
        // with ClassCastException.
        return (Post) getService().getPojoByCode(pojoCode);
    }

    @Override
    public List<BasePojo> getDataListByTypes(String[] typeArrays) {
        return getService().getDataListByTypes(typeArrays);
    }

    @Override
    public RestfulQueryResult<BasePojo> getQueryResByTypes(String[] array) {
        // queryResToT converts the service's query result to one typed for BasePojo elements.
        return queryResToT(getService().getQueryResByTypes(array), BasePojo.class);
    }

    @Override
    public List<BasePojo> getDataListByKeys(String[] typeArrays) {
        // Keys and types use separate service methods, although both take string arrays.
        return getService().getDataListByKeys(typeArrays);
    }

    @Override
    public RestfulQueryResult<BasePojo> getQueryResByKeys(String[] array) {
        return queryResToT(getService().getQueryResByKeys(array), BasePojo.class);
    }

    @Override
    public List<Post> getDataList() {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<Post> getDataListRes() {
        // Unlike the type and key variants, this result is converted to Post elements.
        return queryResToT(getService().getDataListRes(), Post.class);
    }

    @Override
    public Post getDataByCode(String dataCode) {
        // The same cast as in getPojoByCode applies, but through the service's getDataByCode
        // method.
        return (Post) getService().getDataByCode(dataCode);
    }

    @Override
    public List<Post> getByUser(String userCode) throws Exception {
        // Checked exceptions from the service propagate unchanged to the caller.
        return getService().getByUser(userCode);
    }

    @Override
    public RestfulQueryResult<Post> getQueryByUser(String userCode) throws Exception {
        return queryResToT(getService().getQueryByUser(userCode), Post.class);
    }

    @Override
    public Post getByUserAndPost(String userCode, String postCode) {
        // This returns the service's Post directly, with no cast.
        return getService().getByUserAndPost(userCode, postCode);
    }

    @Override
    public List<Post> getPostByPanel(String wk_code) {
        return getService().getPostByPanel(wk_code);
    }

    @Override
    public List<Post> getPostsByFuncodeAndOgcode(String funCode, String ogCode) {
        return getService().getPostsByFuncodeAndOgcode(funCode, ogCode);
    }

    @Override
    public List<Post> queryAllPosts() {
        // queryAllPosts and getAllPost are separate service calls with no mapping between them.
        return getService().queryAllPosts();
    }

    @Override
    public List<Post> getAllPost() {
        return getService().getAllPost();
    }

    @Override
    public HashMap<String, String> getAllCheckedPostMap() {
        return getService().getAllCheckedPostMap();
    }

}
