package com.brabelor.fast.doctor.surport.conndoctor.service;

import com.brabelor.doctor.pojo.ConnDoctor;
import com.brabelor.doctor.pojo.ConnResult;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

/**
 * 连接诊疗服务
 */
public interface IConnDoctorService extends IServiceBus
{

    // 查询已启用的连接体检列表
    public List<ConnDoctor> getAllEnabledList();
    
    // 测试连接
    public ConnResult doTestConnDoctor(ConnDoctor connDoctor);
}
