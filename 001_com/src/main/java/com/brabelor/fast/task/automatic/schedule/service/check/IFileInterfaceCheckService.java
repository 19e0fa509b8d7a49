package com.brabelor.fast.task.automatic.schedule.service.check;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;

import java.util.List;

/**
 * 
 * 文件接口检查接口服务
 *
 */
public interface IFileInterfaceCheckService {
    
    /**
     * 检查文件并将检查到的文件记录到接口表中
     * @param autoMatchInterface 要更新的接口
     * @param autoFiles 
     * @param updateFiles
     * @param dataImpInterfaceInfo
     * @return
     */
    public AutoMatchInterface check(AutoMatchInterface autoMatchInterface,
                                  List<AutoFile> autoFiles,
                                  List<String> updateFiles,
                                  DataImpInterfaceInfo dataImpInterfaceInfo);
    
    /**
     * 检查文件并将检查到的文件记录到接口表中
     * @param autoTaskConfigParam
     * @param autoFiles
     * @param dataImpInterfaceInfo
     * @return
     */
    public AutoMatchInterface check(AutoTaskConfigParam autoTaskConfigParam,
                                  List<AutoFile> autoFiles,
                                  DataImpInterfaceInfo dataImpInterfaceInfo);
    
}
