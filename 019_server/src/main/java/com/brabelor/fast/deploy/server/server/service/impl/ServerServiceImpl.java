/*
 * Implements ServerService with two groups of work. Each database method opens its own MyBatis
 * SqlSession from the DBTools singleton, takes a mapper from it, and closes the session in
 * finally. Write methods commit before that close. The JavaMelody methods use isInJavaMelody,
 * which reads the monitored applications as JSON, to decide what to change. The add method POSTs
 * an appName and URL for each server not yet present, and the remove method sends a
 * remove_application GET for each server that is present.
 */
package com.brabelor.fast.deploy.server.server.service.impl;

import com.brabelor.fast.deploy.server.server.mapper.ServerInfoMapper;
import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;
import com.brabelor.fast.deploy.server.server.service.ServerService;
import com.brabelor.fast.deploy.server.util.DBTools;
import com.brabelor.fast.deploy.server.util.NetUtil;
import com.brabelor.fast.deploy.support.util.HttpUtil;
import com.brabelor.fast.deploy.support.web.annotation.Service;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

@Service
public class ServerServiceImpl implements ServerService {
	
	private static final Logger logger = LogManager.getLogger(ServerServiceImpl.class);
	
	/**
	 * Not set by the methods below; each call uses a local mapper of its own session, usable
	 * only until that session is closed.
	 */
	private ServerInfoMapper mapper = null;
	
	
	@Override
	public List<ServerInfo> list(){
		List<ServerInfo> lst = null;
		// openSession() with no arguments does not auto-commit, which is why the write methods
		// below call commit.
		SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
		try{
			ServerInfoMapper mapper = session.getMapper(ServerInfoMapper.class);
			lst = mapper.list();
		}finally{
			// The list is fully loaded before close, so it stays usable after the session ends.
			session.close();
		}
		return lst;
	}
	
	@Override
	public ServerInfo queryById(int id){
		return null;
	}
	
	@Override
	public int insert(ServerInfo serverInfo){
		int i = -1;
		SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
		try{
			ServerInfoMapper mapper = session.getMapper(ServerInfoMapper.class);
			i = mapper.insert(serverInfo);
			// Without this commit the insert is discarded when the session closes; if the mapper
			// throws, commit is skipped and the exception leaves the method.
			session.commit();
		}finally{
			session.close();
		}
		return i;
	}
	
	@Override
	public int update(ServerInfo serverInfo){
		int i = -1;
		SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
		try{
			ServerInfoMapper mapper = session.getMapper(ServerInfoMapper.class);
			i = mapper.update(serverInfo);
			session.commit();
		}finally{
			session.close();
		}
		return i;
	}
	
	@Override
	public int delete(ServerInfo serverInfo){
		int i = -1;
		SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
		try{
			ServerInfoMapper mapper = session.getMapper(ServerInfoMapper.class);
			i = mapper.delete(serverInfo);
			session.commit();
		}finally{
			session.close();
		}
		return i;
	}
	
	@Override
	public ServerInfo queryByCode(String code){
		ServerInfo info = null;
		SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
		try{
			ServerInfoMapper mapper = session.getMapper(ServerInfoMapper.class);
			// null when no row has this code.
			info = mapper.selectServerInfoByCode(code);
		}finally{
			session.close();
		}
		return info;
	}

	@Override
	public List<String> addJavaMelodyMonitor(String javamelodyUrl, List<String> serverCodes) {
		List<String> result = new ArrayList<String>();
		// Codes are skipped when blank, unknown in the database, or already monitored. For ["A",
		// "", "B"], with B already monitored and the POST for A succeeding, the result is ["A"].
		for(String serverCode:serverCodes){
			if(StringUtils.isNotBlank(serverCode)){
				ServerInfo serverInfo = this.queryByCode(serverCode);
				if(null != serverInfo){
					if(!this.isInJavaMelody(javamelodyUrl,serverCode)){
						String targetUrl = MessageFormat.format("http://{0}:{1}/{2}", serverInfo.getC_IP(),String.valueOf(serverInfo.getN_PORT()),serverInfo.getC_CONTEXT());
						Map<String, String> params = new HashMap<String, String>();
						params.put("appName", serverInfo.getC_CODE());
						params.put("appUrls", targetUrl);
						try {
							// A failed POST is only logged; the loop goes on and the code is left
							// out of the result.
							HttpUtil.post(javamelodyUrl,params);
							result.add(serverCode);
						} catch (Exception e) {
							logger.error(MessageFormat.format("将服务器{0}，增加到javamelody失败", serverCode),e);
						}
					}
					
				}
			}
		}
		return result;
	}

	@Override
	public List<String> removeJavaMelodyMonitor(String javamelodyUrl, List<String> serverCodes) {
		List<String> result = new ArrayList<String>();
		for(String serverCode : serverCodes){
			if(StringUtils.isNotBlank(serverCode)){
				// No database lookup is done here, so a code is removed only if JavaMelody reports
				// it, whether or not a record exists.
				if(this.isInJavaMelody(javamelodyUrl, serverCode)){
					Map<String, String> params = new HashMap<String, String>();
					params.put("action", "remove_application");
					params.put("application", serverCode);
					try {
						HttpUtil.get(javamelodyUrl, params);
						result.add(serverCode);
					} catch (Exception e) {
						logger.error(MessageFormat.format("将服务器{0}，删除javamelody监控失败", serverCode),e);
					}
				}
			}
		}
		return result;
	}

	@Override
	public boolean isExistsJavaMelody(String javamelodyUrl) {
		try{
			// Any response counts as reachable; any exception thrown by the request, of whatever
			// kind, gives false.
			NetUtil.sendGet(javamelodyUrl, 100);
			return true;
		}catch(Exception ex){
			return false;
		}
	}

	@Override
	public boolean isInJavaMelody(String javamelodyUrl, String serverCode) {
		boolean isIn = false;
		// The query string is appended directly, so javamelodyUrl must not already carry its own
		// query.
		String applicationsUrl = javamelodyUrl+"?part=applications&format=json";
		String jsonStr = "";
		try {
			jsonStr = HttpUtil.get(applicationsUrl);
			Map<String, Object> jsonResult = new HashMap<String, Object>();
			try{
				// Unparseable JSON gives false without logging.
				jsonResult = JsonUtil.toMap(jsonStr, String.class, Object.class);
			}catch(Exception ex){
				return false;
			}
			if(MapUtils.isNotEmpty(jsonResult)){
				for (Map.Entry<String, Object> temp : jsonResult.entrySet()) {
					// Each top-level value is expected to be a list of lists; a value of another
					// shape throws ClassCastException, which the outer catch logs before returning
					// false.
					List<Object> tempList = (List<Object>)temp.getValue();
					if(CollectionUtils.isNotEmpty(tempList)){
						for(Object temp2:tempList){
							List<Object> tempList2 = (List<Object>)temp2;
							if(CollectionUtils.isNotEmpty(tempList2)){
								// 匹配的应用项为两个元素，且第二个元素为空
								for(Object temp3:tempList2){
									if(temp3 != null && temp3.equals(serverCode)){
										if(tempList2.size() == 2){
											if(tempList2.get(1) == null){
												return true;
											}
										}
									}
								}
							}
						}
					}
				}
			}else{
				// An empty application map means nothing is monitored.
				return isIn;
			}
		} catch (Exception e) {
			logger.error("获取javamelody已监控服务器失败",e);
			return false;
		}
		// Reached when no inner list matched.
		return isIn;
	}
	
	/**
	 * 通过ip和端口查询服务器信息
	 */
	@Override
	public ServerInfo queryByIpAndPort(String ip,int port){
		ServerInfo info = null;
		SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
		try{
			ServerInfoMapper mapper = session.getMapper(ServerInfoMapper.class);
			// Returns null when no server has this IP and port.
			info = mapper.selectServerInfoByIpAndPort(ip, port);
		}finally{
			session.close();
		}
		return info;
	}
}
