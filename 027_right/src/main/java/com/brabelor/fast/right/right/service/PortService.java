/*
 * Adapts the product information port service to the right module's port and data-right
 * interfaces. The class keeps no fields, so calls share no state and need no order. Most public
 * methods get that service's IPortService from YssServiceFactory on each call and forward their
 * arguments unchanged. Methods that take or return the framework Port type pass the ports through
 * the private BeanUtils converters, which copy same-named properties between the two Port classes.
 * Every overload that accepts a customParam map ignores it and calls the matching overload that
 * has no map.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.ams.product.information.support.modules.ab.port.service.IRightPortService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.service.DataRightProvider;
import com.brabelor.right.service.IPortService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Delegates port queries to the product information port service; the provider of the portfolios' data
 * rights (type 1), which take no custom parameters.
 */
public class PortService extends DataRightProvider implements IPortService, IRightPortService {

	/**
	 * Copies each matching property of the product information Port onto a new framework Port. If
	 * BeanUtils throws, the exception is caught and the new Port is still returned, possibly with
	 * some properties unset, so this method never returns null.
	 */
	private Port productInfomationPortToFrameworkPort(com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port port) {
		Port port2return = new Port();;
		try {
			// BeanUtils takes the destination first and the source second. Swapping them would
			// copy the blank new Port's values onto the caller's object.
			BeanUtils.copyProperties(port2return, port);
		} catch (Exception e) {
			//todo ... 日志
		}
		return port2return;
	}
	
	/**
	 * Works like the converter above in the other direction: it copies a framework Port into a new
	 * product information Port, and it also returns the new object when the copy throws.
	 */
	private com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port frameworkPortToProductInfoPort(Port port) {
		com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port port2return = new com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port();;
		try {
			BeanUtils.copyProperties(port2return, port);
		} catch (Exception e) {
			//todo ... 日志
		}
		return port2return;
	}
	
	/**
	 * Converts a framework Port list one element at a time through the single-Port converter,
	 * which always returns an object. The result therefore has the same size and order as the
	 * input. A null list throws NullPointerException at the loop.
	 */
	private List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> frameworkPortToProductInfoPort(List<Port> port){
		List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> rs = new ArrayList<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port>();
		for(Port portTemp:port){
			rs.add(frameworkPortToProductInfoPort(portTemp));
		}
		return rs;
	}
	
	/**
	 * Unlike the list converter above, this one copies inside its own try block, so a Port whose
	 * copy throws is left out. The result keeps the input order but can be shorter than the input.
	 * For example, if three Ports come in and the second fails to copy, the result is a
	 * two-element list holding the first and the third.
	 */
	private List<Port> productInfomationPortToFrameworkPort(List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> port) {
		List<Port> list = new ArrayList<Port>();
		for (com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port p : port) {
			try{
				Port port2return = new Port();;
				BeanUtils.copyProperties(port2return, p);
				list.add(port2return);
			}catch(Exception e){
				//todo ... 日志
			}
			
		}
		return list;
	}

	@Override
	public List<DataRight> query() {
		// createService is called again on every invocation because this class caches nothing. The
		// service's DataRight list is returned as is, and the other plain query overloads below
		// follow the same pattern.
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.query();
	}

	@Override
	public List<DataRight> queryByDimension(String dimensionType) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.queryByDimension(dimensionType);
	}

	@Override
	public List<DataDimension> queryDataDimensions() {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.queryDataDimensions();
	}
	
	@Override
	public List<DataRight> query(String[] codes) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.query(codes);
	}

	/**
	 * The customParam map is ignored, so this call behaves exactly like query() and filling the
	 * map changes nothing.
	 */
	@Override
	public List<DataRight> query(HashMap<String, String> customParam) {
		return query();
	}

	@Override
	public List<DataRight> query(String[] codes, HashMap<String, String> customParam) {
		return query(codes);
	}

	@Override
	public List<DataRight> queryByDimension(String dimensionType, HashMap<String, String> customParam) {
		return queryByDimension(dimensionType);
	}

	/**
	 * Drops customParam but keeps both dimensionType and codes, going through the two-argument
	 * overload below, which then calls the service.
	 */
	@Override
	public List<DataRight> queryByDimension(String dimensionType, String[] codes, HashMap<String, String> customParam) {
		return queryByDimension(dimensionType, codes);
	}

	@Override
	public List<DataRight> queryByDimension(String dimensionType, String[] codes) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.queryByDimension(dimensionType, codes);
	}

	/**
	 * Returns the service's key conversion map without changes, and any ServiceException the
	 * service raises reaches the caller.
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getKeyConvertMap(listKey);
	}

	/**
	 * K is fixed by the caller's assignment target and is not checked here. Because the list is
	 * passed straight through, a wrong K only fails with ClassCastException when an element is
	 * used as a K.
	 */
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getDataList();
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getDataListRes();
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getDataByCode(dataCode);
	}

	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getPojoByCode(pojoCode);
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getDataListByTypes(types);
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getQueryResByTypes(types);
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getDataListByKeys(keys);
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getQueryResByKeys(keys);
	}

	@Override
	public List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> getRightManagePortList(HashMap<String, Object> paraMap) throws Exception {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getRightManagePortList(paraMap);
	}

	@Override
	public List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> getRightManagePortList() throws Exception {
		return null;
	}
	
	@Override
	public List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> getPortInfoList(HashMap<String, Object> paraMap) throws Exception {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return null;
	}

	/**
	 * paraMap is passed on to the product information port service's right-manage list method.
	 */
	@Override
	public List<com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port> getRightManagePortTree(HashMap<String, Object> paraMap) throws Exception {
		// Calls the same service method as getRightManagePortList(paraMap), so both return the
		// same list for the same map.
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getRightManagePortList(paraMap);
	}

	@Override
	public QueryRes getPlanRelaPortAdd(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getPlanRelaPortAdd(paraMap);
	}

	@Override
	public QueryRes getPlanRelaPortBrow(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getPlanRelaPortBrow(paraMap);
	}

	@Override
	public List<Port> getParamSetPortList(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		// The service returns product information Ports, and the inline list converter turns them
		// into framework Ports. Any entry whose copy throws is missing from the result.
		return productInfomationPortToFrameworkPort(service.getParamSetPortList(paraMap));
	}

	@Override
	public QueryRes getDspPort(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getDspPort(paraMap);
	}

	@Override
	public List<Port> getRightManagePortListExpertAdd(HashMap<String, Object> paraMap) throws Exception {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		// Uses the same conversion as getParamSetPortList, so the returned list can be shorter
		// than the service's list.
		return productInfomationPortToFrameworkPort(service.getRightManagePortListExpertAdd(paraMap));
	}

	@Override
	public QueryRes queryDataByBrow(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.queryDataByBrow(paraMap);
	}

	@Override
	public QueryRes getTreeViewData(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getTreeViewData(paraMap);
	}

	@Override
	public QueryRes getUnitPortData(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getUnitPortData(paraMap);
	}

	@Override
	public QueryRes getAssetTreeView(HashMap<String, Object> paraMap) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getAssetTreeView(paraMap);
	}

	@Override
	public QueryRes getPortAssTreeList(HashMap<String, Object> paraMap) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getPortAssTreeList(paraMap);
	}

	@Override
	public QueryRes getPortAssTreeListAddForm(HashMap<String, Object> paraMap) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getPortAssTreeListAddForm(paraMap);
	}

	@Override
	public String operDQQR(List<Port> lstPort) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.operDQQR(frameworkPortToProductInfoPort(lstPort));
	}

	@Override
	public String operDQQX(List<Port> lstPort) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.operDQQX(frameworkPortToProductInfoPort(lstPort));
	}

	@Override
	public String operQSQR(List<Port> lstPort) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.operQSQR(frameworkPortToProductInfoPort(lstPort));
	}

	@Override
	public String operQSQX(List<Port> lstPort) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.operQSQX(frameworkPortToProductInfoPort(lstPort));
	}

	@Override
	public String operQSGZ(List<Port> lstPort) throws ServiceException, Exception {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.operQSGZ(frameworkPortToProductInfoPort(lstPort));
	}

	@Override
	public String operGZCX(List<Port> lstPort) throws ServiceException {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.operGZCX(frameworkPortToProductInfoPort(lstPort));
	}

	@Override
	public List<Port> getTheSameAssCodeList(String portCode, String assCode) throws ServiceException{
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return productInfomationPortToFrameworkPort(service.getTheSameAssCodeList(portCode, assCode));
	}
	
	@Override
	public Map<String, String> getPortDatClsMap(String[] portCodes) {
		com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService service = YssServiceFactory.getInstance().createService(com.brabelor.ams.product.information.support.modules.ab.port.service.IPortService.class);
		return service.getPortDatClsMap(portCodes);
	}
}
