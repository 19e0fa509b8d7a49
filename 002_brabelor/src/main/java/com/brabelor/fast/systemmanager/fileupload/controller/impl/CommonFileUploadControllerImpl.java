/*
 * Request handler for file uploads that forwards to the ICommonFileUploadService from
 * getService(). FileTransport takes the stream and the target path out of FileTransportVo, while
 * uploadLicenseFile passes the license stream through as it is.
 */
package com.brabelor.fast.systemmanager.fileupload.controller.impl;

import com.brabelor.fast.systemmanager.support.fileupload.controller.ICommonFileUploadController;
import com.brabelor.fast.systemmanager.support.fileupload.service.ICommonFileUploadService;
import com.brabelor.fast.systemmanager.support.fileupload.vo.FileTransportVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

public class CommonFileUploadControllerImpl extends AbstractBaseController<ICommonFileUploadService> implements ICommonFileUploadController {
    /**
     * 上传文件接口
     *
     * @param vo
     * @return 服务返回的结果
     */
    @Override
    public String FileTransport(FileTransportVo vo) {

        // CommonFileUploadService answers this call with null.
        return getService().FileTransport(vo.getFileStream(),vo.getStorePath());
    }

    @Override
    public String uploadLicenseFile(CommonFileStreamParam fileStream) {
        return getService().uploadLicenseFile(fileStream);
    }
}
