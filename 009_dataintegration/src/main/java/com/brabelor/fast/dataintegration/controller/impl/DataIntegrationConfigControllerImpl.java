/*
 * Gives callers read-only access to data integration settings. Every method takes no arguments and
 * returns whatever the service from getService() yields, whether that is a whole
 * DataIntegrationConfig, a list of codes or patterns, a string setting or a boolean. Nothing is
 * cached or converted here, so every call goes to the service and methods can be called in any
 * order.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.uco.dataintegration.support.api.config.pojo.DataIntegrationConfig;
import com.brabelor.uco.dataintegration.support.api.config.service.IDataIntegrationConfigService;
import com.brabelor.uco.dataintegration.support.controller.IDataIntegrationConfigController;

import java.util.List;

/**
 * 功能说明： 数据集成-配置
 */
public class DataIntegrationConfigControllerImpl extends AbstractBaseController<IDataIntegrationConfigService> implements IDataIntegrationConfigController {
    /**
     * 功能说明： 返回配置，当前默认返回的为ini的配置文件信息
     *
     * @return 返回 配置信息
     */
    @Override
    public DataIntegrationConfig readDIConfig() {
        return this.getService().readDIConfig();
    }

    /**
     * 功能说明： 获取集团需要做序列化的报告定义编码（可依据需求再实现多条）
     *
     * @return 返回 需要序列化的报表编码
     */
    @Override
    public List<String> getSerialCfgCodes() {
        return this.getService().getSerialCfgCodes();
    }

    /**
     * 功能说明： 排除掉不可监听到的文件
     *
     * @return 返回 排除的扩展
     */
    @Override
    public List<String> getExcludeExtentions() {
        return this.getService().getExcludeExtentions();
    }

    /**
     * 功能说明：获取显示A区配置
     * @return  获取配置是否显示A区
     */
    @Override
    public String showAreaA() {
        // This returns a string, not a boolean, so callers must interpret the value themselves; by
        // contrast, getExportAutoDeploy and getImportAutoDeploy return primitives.
        return this.getService().showAreaA();
    }

    /**
     * 功能说明：获取默认匹配规则配置
     * @return  默认匹配规则配置
     */
    @Override
    public String getDefaultMatchType() {
        return this.getService().getDefaultMatchType();
    }

    /**
     * 功能说明：从服务器查询默认配置
     * @return 从服务器查询默认配置
     */
    @Override
    public String getDefaultSearchFromServer() {
        return this.getService().getDefaultSearchFromServer();
    }

    /**
     * 功能说明：是否进行非法文件路径检查配置
     * @return 是否进行非法文件路径检查配置
     */
    @Override
    public String getCheckInvalidPath() {
        return this.getService().getCheckInvalidPath();
    }

    /**
     * 功能说明：数据集成-导出序列化-需要单独处理的 报表编码配置
     * @return 数据集成-导出序列化-需要单独处理的 报表编码配置
     */
    @Override
    public String getExportSerialReportCodes() {
        // Unlike getSerialCfgCodes and getExportDistributedSerialReportCodes, which return lists,
        // this yields one string, so any splitting into codes is left to the caller.
        return getService().getExportSerialReportCodes();
    }

    /**
     * 功能说明：数据集成-导出是否自动回盘
     * @return 数据集成-导出是否自动回盘
     */
    @Override
    public boolean getExportAutoDeploy() {
        return getService().getExportAutoDeploy();
    }

    /**
     * 功能说明：数据集成-导入是否自动回盘
     * @return 数据集成-导入是否自动回盘
     */
    @Override
    public boolean getImportAutoDeploy() {
        return getService().getImportAutoDeploy();
    }

    /**
     * 功能说明：获取日期格式化配置
     * @return 日期格式化配置
     */
    @Override
    public List<String> getDateFormateConfig() {
        // Formatting patterns here and parsing patterns from getDateParsePatterns come from
        // separate service calls, so the two lists are fetched independently of each other.
        return getService().getDateFormateConfig();
    }

    /**
     * 功能说明：从插件环境变量-获取日期解析配置值
     *
     * @return List<String> 返回 数组日期解析格式
     */
    @Override
    public List<String> getDateParsePatterns() {
        return this.getService().getDateParsePatterns();
    }

    /**
     * 功能说明：数据集成-导入插件时，是否需要判定文件与系统设定日期为一致。
     * @return 数据集成-导入插件时，是否需要判定文件与系统设定日期为一致。
     */
    @Override
    public boolean getImportCheckFileDate() {
        return this.getService().getImportCheckFileDate();
    }

    /**
     * 功能说明：查询配置中，定义的需要序列化的分布式报表单据状态配置
     * @return  配置中，定义的需要序列化的分布式报表单据状态配置
     */
    @Override
    public List<String> getExportDistributedSerialReportCodes() {
        return this.getService().getExportDistributedSerialReportCodes();
    }

}
