/*
 * Request handler for removing exported files. It forwards a single relative path, or a list of
 * them, to the IExpFileOperService from getService().
 */
package com.brabelor.fast.systemmanager.fileoper.expfile.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.fileoper.expfile.controller.IExpFileOperController;
import com.brabelor.platform.support.fileoper.expfile.service.IExpFileOperService;

import java.util.List;

public class ExpFileOperControllerImpl extends AbstractBaseController<IExpFileOperService>  implements IExpFileOperController{
    @Override
    public boolean expFileDel(String sPath) throws Exception {
        // The result and any exception come straight from the service.
        return getService().expFileDel(sPath);
    }

    @Override
    public boolean expFileDel(List<String> pathList) throws Exception {
        return getService().expFileDel(pathList);
    }
}
