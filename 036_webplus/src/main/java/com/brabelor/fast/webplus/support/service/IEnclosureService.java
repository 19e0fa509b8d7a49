/*
 * Attachment service opened to the REST layer by @RestfulSupported. download returns a FileTrans
 * for a path, upload and move act on stored files, and lookups by virtual path return a
 * ResourceMgr or an existence Boolean. upload and move are linked to controller methods whose
 * single UploadVo or MoveVo body supplies the arguments named in @LinkControllerMethodArgu.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.vo.MoveVo;
import com.brabelor.fast.webplus.support.vo.UploadVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;

import java.util.List;

@RestfulSupported
public interface IEnclosureService {

    public FileTrans download(String path);

    @LinkControllerMethod(value ="upload", arguTypes={UploadVo.class})
    public List<ResourceMgr> upload(@LinkControllerMethodArgu("files") List<FileTrans> fileList, @LinkControllerMethodArgu("folder") String folder);

    /**
     * The linking key is the annotation name "sourceFile", not the Java parameter name, so the
     * MoveVo property has to use that exact spelling.
     */
    @LinkControllerMethod(value ="move", arguTypes={MoveVo.class})
    public List<BasePojo> move(@LinkControllerMethodArgu("sourceFile") List<String> sourceFileList,@LinkControllerMethodArgu("newPath") String newPath);

    public ResourceMgr getResourceByVirtualPath(String virtualPath);

    public Boolean isExist(String virtualPath);

    public String batchDeleteFile(List<BasePojo> resources);

    /**
     * 查询附件列表
     * @param parameter
     * @return
     */
    public ResultDto query(Parameter parameter);
}
