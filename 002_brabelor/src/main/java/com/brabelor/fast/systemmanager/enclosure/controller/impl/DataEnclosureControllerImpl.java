/*
 * Forwards each controller method to the IDataEnclosureService returned by getService(), making
 * exactly one service call per method. Methods that take a VO unpack its fields into separate
 * service arguments, and the rest pass their parameters straight through. No validation or
 * exception handling happens here, so checked exceptions from the service reach the caller
 * unchanged and results are returned as the service produced them.
 */
package com.brabelor.fast.systemmanager.enclosure.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.enclosure.controller.IDataEnclosureController;
import com.brabelor.platform.support.enclosure.pojo.DataEnclosure;
import com.brabelor.platform.support.enclosure.service.IDataEnclosureService;
import com.brabelor.platform.support.enclosure.vo.DeleteByFuncodeAndDataIdListVo;
import com.brabelor.platform.support.enclosure.vo.GetDataEnclosuresVo;
import com.brabelor.platform.support.enclosure.vo.UploadVo;

import java.util.HashMap;
import java.util.List;

public class DataEnclosureControllerImpl extends AbstractBaseServiceBusController<DataEnclosure, IDataEnclosureService>
                               implements IDataEnclosureController {

    @Override
    public List<DataEnclosure> getDataEnclosures(GetDataEnclosuresVo getDataEnclosuresVo) throws Exception {
        // The VO is dereferenced directly, so a null request object fails with
        // NullPointerException before the service is reached; its function code and id list become
        // the two service arguments.
        return getService().getDataEnclosures(getDataEnclosuresVo.getFunCode(), getDataEnclosuresVo.getPojoIds());
    }

    @Override
    public String upload(UploadVo uploadVo) throws Exception {
        // Folder and file are read from the VO in the order the service signature expects.
        return getService().upload(uploadVo.getFolder(), uploadVo.getFile());
    }

    @Override
    public String deleteByIndex(DataEnclosure en) throws Exception {
        return getService().deleteByIndex(en);
    }

    @Override
    public String getServerFileLength(String c_FILENAE_S) throws Exception {
        return getService().getServerFileLength(c_FILENAE_S);
    }

    @Override
    public FileTrans downLoad(String c_FILENAME_S, int index) throws Exception {
        // The index is passed through unchanged and is not range-checked here, so any bounds rule
        // has to live in the service.
        return getService().downLoad(c_FILENAME_S, index);
    }

    @Override
    public DataEnclosure getDIRDataEnclosure(String funCode) throws Exception {
        return getService().getDIRDataEnclosure(funCode);
    }

    @Override
    public String updateDIRDataEnclosure(DataEnclosure dirDataEnclosure) {
        return getService().updateDIRDataEnclosure(dirDataEnclosure);
    }

    @Override
    public String qyDataEnclosure(String funCode, String userCode) {
        return getService().qyDataEnclosure(funCode, userCode);
    }

    @Override
    public List<String> queryFileTypeFuncode() {
        return getService().queryFileTypeFuncode();
    }

    @Override
    public String saveDataEnclosure(List<DataEnclosure> dataEnclosure) throws Exception {
        return getService().saveDataEnclosure(dataEnclosure);
    }

    @Override
    public void deleteByFuncodeAndDataIdList(DeleteByFuncodeAndDataIdListVo deleteByFuncodeAndDataIdListVo) throws Exception {
        // This method returns nothing, so an exception from the service is the caller's only
        // signal of failure.
        getService().deleteByFuncodeAndDataIdList(deleteByFuncodeAndDataIdListVo.getFunCode(),deleteByFuncodeAndDataIdListVo.getIdList());
    }

    @Override
    public String deleteByFunCode(String fileName, String dataId, String funCode) {
        return getService().deleteByFunCode(fileName, dataId, funCode);
    }

    @Override
    public String deleteByParaMap(HashMap<String, String> qyWherePara) {
        // The map is handed to the service as given, without copying or filtering its keys.
        return getService().deleteByParaMap(qyWherePara);
    }
}
