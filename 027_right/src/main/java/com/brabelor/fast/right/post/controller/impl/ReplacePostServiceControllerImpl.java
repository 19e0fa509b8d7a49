/*
 * Forwards replacement-post operations to IReplacePostService. These cover lookups of function and
 * data details by replaceId, queries by trustor and check state, and inserts from either a
 * web-service list or an uploaded FileTrans. The class holds no state of its own. The only
 * reshaping is in getPostDataByReplaceId, which wraps the service result as typed DataRight rows.
 */
package com.brabelor.fast.right.post.controller.impl;

import com.brabelor.fast.right.support.post.controller.IReplacePostServiceController;
import com.brabelor.fast.right.support.post.pojo.ReplacePost;
import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.post.pojo.ReplaceRightImport;
import com.brabelor.fast.right.support.post.service.IReplacePostService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

public class ReplacePostServiceControllerImpl 
    extends AbstractBaseServiceBusController<ReplacePost,IReplacePostService>
    implements IReplacePostServiceController{

    public List<ReplacePostDetail> queryPostReplaceFuncByReplaceId(String replaceId) {
        return getService().queryPostReplaceFuncByReplaceId(replaceId);
    }

    public List<ReplacePostData> queryPostReplaceDataByReplaceId(String replaceId) {
        return getService().queryPostReplaceDataByReplaceId(replaceId);
    }

    public List<ReplacePost> queryByTrustor(String trustorCode, String checkState) {
        // Both the trustor code and the check state are passed through to filter the query.
        return getService().queryByTrustor(trustorCode, checkState);
    }

    public String insertByWebService(List<ReplacePost> datas) {
        return getService().insertByWebService(datas);
    }

    /**
     * Declared throws Exception, so failures while the service processes the uploaded file
     * propagate to the caller. The returned ReplaceRightImport list is the service's.
     */
    public List<ReplaceRightImport> insertByExcel(FileTrans file) throws Exception {
        return getService().insertByExcel(file);
    }

    public RestfulQueryResult<DataRight> getPostDataByReplaceId(String dataType, String replaceId) {
        // queryResToT is given DataRight.class so that the wrapped result is typed as DataRight
        // rather than a generic pojo.
        return queryResToT(getService().getPostDataByReplaceId(dataType, replaceId), DataRight.class);
    }
}
