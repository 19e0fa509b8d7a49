/*
 * Serves diagnostic configuration. It looks up data items, indexes and their threshold parameters
 * through the service factory. It stores per-owner strategy values in two properties files under
 * the path FileStorePathUtil resolves for the doctor root: one for data items and one for indexes.
 * Each entry is keyed as "<ownerID>.<paramID>". The save methods write these keys, and the get
 * methods read them back by splitting each key at its last dot and keeping the entries whose owner
 * ID matches.
 */
package com.brabelor.fast.doctor.cfg.service;

import com.brabelor.fast.doctor.support.cfg.service.IDoctorConfigService;
import com.brabelor.fast.doctor.support.data.service.IDiagnosticDataService;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticIndexMeta;
import com.brabelor.fast.doctor.support.extended.service.IDoctorExtendedService;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;
import com.brabelor.fast.doctor.support.index.service.IDiagnosticIndexService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoctorConfigService implements IDoctorConfigService {

	private static final String STRATEGY_FILE_DATA = "data_strategy.properties";//策略存放文件(诊断项)
	private static final String STRATEGY_FILE_INDEX = "index_strategy.properties";//策略存放文件(诊断指标)
	private static final String DOCTOR_DIR = "com.brabelor.fast.doctor";	//疾病诊断根目录
	
	/**
	 * 返回所有的诊断项
	 * @return key:诊断项ID  value:诊断项名称
	 */
	@Override
	public Map<String, String> getAllDiagnosticDataMeta() {
		Map<String, String> keyNameMap = new HashMap<String, String>();
		IDoctorExtendedService service = YssServiceFactory.getInstance().getSingletonService(IDoctorExtendedService.class);
		Map<String, DiagnosticDataMeta> map = service.getAllDiagnosticDataMeta();
		Set<String> keySet = map.keySet();
		// Only the name of each meta object is kept, so callers get plain ID-to-name pairs.
		for (String key : keySet) {
			keyNameMap.put(key,map.get(key).getName());
		}
		return keyNameMap;
	}
	
	@Override
	public List<ThresholdParam> getDiagnosticDataParamsByID(String id) {
		// The factory is given the data-item ID as well as the interface, so each item resolves to
		// its own implementation.
		IDiagnosticDataService service = YssServiceFactory.getInstance().getSingletonService(IDiagnosticDataService.class,id);
		List<ThresholdParam> params = service.getThresholdParams();
		//加上刷新频率参数设置
		ThresholdParam param = new ThresholdParam();
		param.setId("refresh_rate");
		param.setName("刷新频率(ms)");
		param.setType("int");
		param.setValue(60000);
		params.add(param);
		return params;
	}

	/**
	 * 返回诊断项下的所有诊断指标
	 * @param dataMetaID 诊断项ID
	 * @return key:诊断指标类名 value:诊断指标名称
	 */
	@Override
	public Map<String, String> getDiagnosticIndexMetaByDataMetaID(String dataMetaID) {
		Map<String, String> keyNameMap = new HashMap<String, String>();
		IDoctorExtendedService service = YssServiceFactory.getInstance().getSingletonService(IDoctorExtendedService.class);
		List<DiagnosticIndexMeta> list = service.getAllDiagnosticIndexMetaByDataMetaID(dataMetaID);
		for (DiagnosticIndexMeta indexMeta : list) {
			// Keyed by class name, so two indexes with the same class leave only the last one's
			// name.
			keyNameMap.put(indexMeta.getClazz(), indexMeta.getName());
		}
		return keyNameMap;
	}

	@Override
	public List<ThresholdParam> getDiagnosticIndexParamsByID(String id) {
		IDiagnosticIndexService service = YssServiceFactory.getInstance().getSingletonService(IDiagnosticIndexService.class,id);
		// Returned unchanged; unlike the data-item variant, no refresh_rate entry is added.
		return service.getThresholdParams();
	}

	@Override
	public void saveDiagnosticDataStrategy(String dataMetaID,List<ThresholdParam> strategys) {
		// A null list writes nothing and leaves the file untouched; an empty list still creates a
		// missing file but writes no keys.
		if(strategys != null){
			FileStorePathUtil fileUtil = new FileStorePathUtil(DOCTOR_DIR);
			// The directory path and file name are joined by plain concatenation, so getFilePath
			// must end with a separator for the file to sit inside that directory.
			String fileName = fileUtil.getFilePath()+STRATEGY_FILE_DATA;
			File f = new File(fileName);
			// A failure to create the file is ignored here; only a failure to load it below
			// reaches the caller.
			if(!f.exists()){
				try {
					f.createNewFile();
				} catch (IOException e) {
				}
			}
			
			PropertiesUtil propertyUitl = null;
			try {
				// A failure here is reported to the caller with its cause.
				propertyUitl = new PropertiesUtil(fileName);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot load strategy file " + fileName, e);
			}
			for (ThresholdParam param : strategys) {
				// For example, ID cpu and param max give the key cpu.max. String.valueOf turns a
				// null value into the text "null".
				propertyUitl.setValue(dataMetaID+"."+param.getId(), String.valueOf(param.getValue()));
			}
		}
	}
	@Override
	public void saveDiagnosticIndexStrategy(String indexMetaID,List<ThresholdParam> strategys) {
		// Same steps as saveDiagnosticDataStrategy, but against the index strategy file with keys
		// "<indexMetaID>.<paramId>".
		if(strategys != null){
			FileStorePathUtil fileUtil = new FileStorePathUtil(DOCTOR_DIR);
			String fileName = fileUtil.getFilePath()+STRATEGY_FILE_INDEX;
			File f = new File(fileName);
			if(!f.exists()){
				try {
					f.createNewFile();
				} catch (IOException e) {
				}
			}
			
			PropertiesUtil propertyUitl = null;
			try {
				propertyUitl = new PropertiesUtil(fileName);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot load strategy file " + fileName, e);
			}
			for (ThresholdParam param : strategys) {
				propertyUitl.setValue(indexMetaID+"."+param.getId(), String.valueOf(param.getValue()));
			}
		}
	}

	/**
	 * 获取诊断项及其诊断指标阈值设置的策略参数
	 * @param dataMeta
	 * @return 该诊断项的策略参数列表(id与值)
	 */
	@Override
	public List<ThresholdParam> getDataMetaStrategy(DiagnosticDataMeta dataMeta) {
		FileStorePathUtil fileUtil = new FileStorePathUtil(DOCTOR_DIR);
		String fileName = fileUtil.getFilePath()+STRATEGY_FILE_DATA;
		File f = new File(fileName);
		// Reading also creates the file when absent, so a first lookup leaves an empty strategy
		// file behind.
		if(!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
			}
		}
		PropertiesUtil propertyUtil = null;
		// A load failure is swallowed here and yields an empty list, unlike the save methods,
		// which throw.
		try {
			propertyUtil = new PropertiesUtil(fileName);
		} catch (Exception e) {
		}
		List<ThresholdParam> params = new ArrayList<ThresholdParam>();
		if(propertyUtil!=null){
			Map<String, String> map = propertyUtil.getAll();
// 				处理结果
			Set<String> keys = map.keySet();
			for (String key : keys) {
				String value = map.get(key);
				
				// Splitting at the last dot lets owner IDs contain dots: key a.b.max gives owner
				// a.b and param max.
				int index = key.lastIndexOf(".");
				String dataMetaID = key.substring(0, index);
				String paramID = key.substring(index+1);
				
				//只返回对应诊断项的策略参数
				if(dataMetaID.equals(dataMeta.getID())){
					// Only id and value are filled, and the value stays the raw string read from
					// the file; name and type remain unset.
					ThresholdParam param = new ThresholdParam();
					param.setId(paramID);
					param.setValue(value);
					params.add(param);
				}
				
			}
			return params;
		}
		
		
	
		return params;
	}

	/**
	 * 获取诊断指标阈值设置的策略参数
	 * @param indexID
	 * @return 该诊断指标的策略参数列表(id与值)
	 */
	@Override
	public List<ThresholdParam> getIndexStrategyByID(String indexID) {
		// Reads the index strategy file, creating it if missing and returning an empty list when
		// it cannot be loaded.
		FileStorePathUtil fileUtil = new FileStorePathUtil(DOCTOR_DIR);
		String fileName = fileUtil.getFilePath()+STRATEGY_FILE_INDEX;
		File f = new File(fileName);
		if(!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
			}
		}
		PropertiesUtil propertyUtil = null;
		try {
			propertyUtil = new PropertiesUtil(fileName);
		} catch (Exception e) {
		}
		List<ThresholdParam> params = new ArrayList<ThresholdParam>();
		if(propertyUtil!=null){
			Map<String, String> map = propertyUtil.getAll();
// 			处理结果
			Set<String> keys = map.keySet();
			for (String key : keys) {
				String value = map.get(key);
				// Same last-dot split as for data items: key x.y.min gives index x.y and param
				// min.
				int index = key.lastIndexOf(".");
				String id = key.substring(0, index);
				String paramID = key.substring(index+1);
				if(indexID.equals(id)){
					ThresholdParam param = new ThresholdParam();
					param.setId(paramID);
					param.setValue(value);
					params.add(param);
				}
			}
			return params;
		}
		return params;
		
	}

}
