/*
 * Declares the business operations over DocumentConfig: existence checks, lookups by function
 * code, port code or business conditions, default-config retrieval with optional creation, batch
 * lookups from one joined string of function codes, duplicate virtual-path checks, and the markets
 * and trading modes offered to a function. Most of the lookups take a function code as their first
 * argument. No method declares a checked exception.
 */
package com.brabelor.fast.document.support.config.service;

import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.framework.api.commonInfo.pojo.FastDttdMode;
import com.brabelor.framework.api.commonInfo.pojo.FastMkt;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GenericPojo ties this service to DocumentConfig, the type that its methods accept and return.
 */
@GenericPojo(pojo = DocumentConfig.class)
public interface IDocumentConfigService extends IServiceBus {

    /**
     * 判断组件配置是否存在
     * 
     * @param configInfo
     * @param portKey
     * @return:String
     */
    public String isExistsDocumentConfig(DocumentConfig configInfo, String portKey);

    /**
     * 根据关联ID获取对应的扩展信息
     * 
     * @param c_ID_P
     * @return:List<String>
     */
    public List<String> getDocumentConfigExtByRelationId(String c_ID_P);
    
    /**
     * Works like getDocumentConfigExtByRelationId but is keyed by function code, and it returns
     * strings rather than configuration objects.
     */
    public List<String> getDocumentConfigExtByFunCode(String c_Fun_Code);

    /**
     * 根据功能编码和组合ID判断组件属性配置是否存在
     * 
     * @param portKey
     * @param funCode
     * @return:DocumentConfig
     */
    public DocumentConfig getDocumentConfigByFunCodeAndPortCode(String funCode, String portKey);

    /**
     * 根据功能编码、组合代码和业务条件（C_DT_CODE、C_MKT_CODE）获取文档配置，组合代码为空时取默认配置
     */
    public DocumentConfig getDocumentConfigByCond(String funCode, String portCode, HashMap<String, String> buzConds);

    /**
     * 据组合号与功能编号取默认文档配置的详细配置
     * 
     * @param funCode
     * @param newCreate "true"时默认配置不存在则新建
     * @param userCode
     * @return:DocumentConfig
     */
    public DocumentConfig getDefaultDocumentConfigByFunCode(String funCode, String newCreate, String userCode);

    /**
     * 根据功能编码获取配置明细(多个)
     * @param funCodeAlls
     * @return:List<DocumentConfig>
     */
    public List<DocumentConfig> getDocumentConfigsByFunCodes(String funCodeAlls);
    
    /**
     * 获取功能编码对应配置Map
     * @param funCodeAlls 字符拼接的功能编码
     * @return:HashMap<String,DocumentConfig>
     */
    public HashMap<String,DocumentConfig> getDocumentConfigMapByFunCodes(String funCodeAlls);
    
    /**
     * 根据组件编码获取有下级的组件列表
     * @param funCode
     * @return:List<String>
     */
    public List<String> getFunCodesOfHasSubConfig(String funCode);
    
    /**
     * 验证是否存在重复的虚拟路径
     * @param virtualPaths
     * @param funCode
     * @param replaceWord
     * @return:Map<String,List<String>>
     */
	public Map<String,List<String>> checkRepeatVirtualPath(List<String> virtualPaths, String funCode, String replaceWord);

	/**
	 * 获取功能可用的交易方式
	 */
	public List<FastDttdMode> getDtTdModesByFun(String funCode);

	/**
	 * 根据功能编码和业务条件获取配置的组合代码
	 */
	public List<String> getDocumentConfigExtByCond(String funCode, HashMap<String, String> buzConds);

	/**
	 * 获取交易市场
	 */
	public List<FastMkt> getMkts();

}
