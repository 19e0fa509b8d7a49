/*
 * Returns a JSON snapshot of the running context, built from the nodes and applications known to
 * AppContext and from every full service map held by the context factory. The services are grouped
 * under their original keys, and each service map is converted to its context-info form. GET
 * delegates to POST, so both methods answer the same way.
 */
package com.brabelor.fast.runtime.contextInfo;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.context.YssContextInfo;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.ServiceMapContextInfo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.ConcurrentHashSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.MapUtils;

public class ContextInfoServlet extends HttpServlet {

	private static final long serialVersionUID = -1880893618217026108L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		this.doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		YssContextInfo result = new YssContextInfo();
		// The map values are copied into new lists, so the result does not hold live map views.
		result.setNodes(new ArrayList<>(AppContext.getInstance().getAllNodes().values()));

		result.setApps(new ArrayList<>(AppContext.getInstance().getAllApps().values()));

		Map<String, ConcurrentHashSet<ServiceMap>> allSrvs = YssContextFactory.getInstance().getAllFullServiceMaps();
		Map<String,List<ServiceMapContextInfo>> srvMaps = new HashMap<String,List<ServiceMapContextInfo>>();
		// A null or empty service map registry leaves services as an empty map rather than null.
		if(MapUtils.isNotEmpty(allSrvs)){
			for(Map.Entry<String,ConcurrentHashSet<ServiceMap>> srv : allSrvs.entrySet()){
				List<ServiceMapContextInfo> listtemp = new ArrayList<ServiceMapContextInfo>();
				for(ServiceMap sm: srv.getValue()){
					// Each conversion is guarded on its own, so one failing service map does not
					// abort the snapshot. Instead it adds a placeholder entry whose interface name
					// carries the error message.
					try {
						listtemp.add(sm.toContextInfo());
					} catch (Exception ex) {
						ServiceMapContextInfo errorInfo = new ServiceMapContextInfo();
						errorInfo.setInterfaceName(sm.getInterfaceName()+"--toContextInfo出错，原因："+ex.getMessage());
						listtemp.add(errorInfo);
					}
				}
				srvMaps.put(srv.getKey(), listtemp);
			}
		}
		result.setServices(srvMaps);
		// Set before getWriter, because the servlet API ignores a character encoding set after the
		// writer has been obtained.
		resp.setCharacterEncoding("utf-8");
		resp.getWriter().print(JsonUtil.toString(result));

	}

}
