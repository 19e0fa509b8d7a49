/*
 * Lets callers unload a template document. unDeploy unpacks the VO's readme value and template
 * code and passes them, in that order, to the service's unDeploy, letting any exception it raises
 * propagate.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IDocumentDataController;
import com.brabelor.uco.dataintegration.support.trep.document.dataservice.IDocumentDataService;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;
import com.brabelor.uco.dataintegration.support.vo.DocumentUnDeployVo;

public class DocumentDataControllerImpl extends AbstractBaseServiceBusController<Document, IDocumentDataService> implements
        IDocumentDataController {

    /**
     * 功能说明:模板文件卸载清除
     *
     * @param documentUnDeployVo
     */
    @Override
    public void unDeploy(DocumentUnDeployVo documentUnDeployVo) throws Exception {
        getService().unDeploy(documentUnDeployVo.getReadme(),documentUnDeployVo.getTempCode());
    }
}
