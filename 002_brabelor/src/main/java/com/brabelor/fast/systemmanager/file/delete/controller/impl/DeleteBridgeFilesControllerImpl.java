/*
 * Request handler for deleting files. deleteFileFromFast takes the path and the list of file names
 * out of the request object and passes them to the IDeleteBridgeFiles service from getService().
 */
package com.brabelor.fast.systemmanager.file.delete.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.systemmanager.IDeleteBridgeFiles;
import com.brabelor.framework.api.systemmanager.controller.IDeleteBridgeFilesController;
import com.brabelor.framework.api.systemmanager.vo.DeleteFileFromFastVo;

public class DeleteBridgeFilesControllerImpl extends AbstractBaseController<IDeleteBridgeFiles> implements IDeleteBridgeFilesController {
    @Override
    public String deleteFileFromFast(DeleteFileFromFastVo vo) {
        // The service's result message is returned unchanged.
        return getService().deleteFileFromFast(vo.getPath(),vo.getFileNames());
    }
}
