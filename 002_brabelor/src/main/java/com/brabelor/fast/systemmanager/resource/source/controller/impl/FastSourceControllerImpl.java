/*
 * Forwards resource-source queries, imports and exports to the IFastSourceService from
 * getService(). Query results are converted into a typed result of SourcePojo rows, and import
 * requests are unpacked into the uploaded archive and the overwrite flag.
 */
package com.brabelor.fast.systemmanager.resource.source.controller.impl;

import com.brabelor.fast.runtime.support.resource.source.pojo.SourcePojo;
import com.brabelor.fast.systemmanager.resource.source.controller.IFastSourceController;
import com.brabelor.fast.systemmanager.support.resource.source.service.IFastSourceService;
import com.brabelor.fast.systemmanager.support.resource.source.vo.ImportSourceDataVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * @Description 资源源接口实现
 */
public class FastSourceControllerImpl extends AbstractBaseController<IFastSourceService> implements IFastSourceController {

    public RestfulQueryResult<SourcePojo> querySources() throws Exception {
        return this.queryResToT(this.getService().querySources(), SourcePojo.class);
    }

    public String importData(ImportSourceDataVo vo) throws Exception {
        // The returned string is whatever the service reports for the import; the service's
        // default for a successful routed import is "true".
        return this.getService().importData(vo.getFileTrans(), vo.getIsCover());
    }
    
    public FileTrans exportData(String sourceType,String productLine,String dataJson) throws Exception{
    	return this.getService().exportData(sourceType, productLine, dataJson);
    }

}
