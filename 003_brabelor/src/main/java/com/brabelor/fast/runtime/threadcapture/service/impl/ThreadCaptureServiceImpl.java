/*
 * Lists, schedules, produces and prunes JVM thread-dump files for a platform node, and forwards
 * requests aimed at another registered node as HTTP bridge calls. A capture request is validated,
 * then either sent to the target node by forwardInsert or added to a static priority queue shared
 * by all instances. generator takes the head task and starts an InvokeExecuteThread once its begin
 * time has passed; that thread calls back executor, which writes a dump, or a note when CPU or
 * memory use is over its threshold, under a per-port directory. Batch tasks write into a per-run
 * subdirectory, which ZipMultipleFile folds into one zip through AppendZip before re-queuing the
 * task at its next interval. queryByCondition builds its list by parsing stored file names, and
 * deleteExpire removes files older than the keep-hours setting.
 */
package com.brabelor.fast.runtime.threadcapture.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.runtime.threadcapture.pojo.QueryResExt;
import com.brabelor.fast.runtime.threadcapture.pojo.ThreadCapturePojo;
import com.brabelor.fast.runtime.threadcapture.service.IThreadCaptureService;
import com.brabelor.fast.runtime.threadcapture.thread.InvokeExecuteThread;
import com.brabelor.fast.runtime.threadcapture.util.SystemInfo;
import com.brabelor.fast.runtime.threadcapture.util.ThreadCaptureTool;
import com.brabelor.fast.runtime.threadcapture.util.Util;
import com.brabelor.fast.runtime.threadcapture.util.Variables;
import com.brabelor.framework.advance.search.pojo.AdvanceSearchPojo;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CopyRes;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.servlet.pojo.TransDataObj;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.FileUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.returninfo.ReturnObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class ThreadCaptureServiceImpl extends ServiceBus<ThreadCaptureServiceImpl> implements IThreadCaptureService
{
	/**
	 * Shared by every instance of the service. addTask and generator take the class-object lock
	 * around each add and poll. Each task carries the priority computed by getPriority before it
	 * is queued.
	 */
	private static PriorityBlockingQueue<ThreadCapturePojo> queue = new PriorityBlockingQueue<ThreadCapturePojo>();

    /**
     * Millisecond epoch filled in by the static block. addCaptureTask rejects begin times earlier
     * than it, and getPriority counts seconds from it.
     */
    private static long firstMS = 0L;

    // 发布请求工具
    private HttpRequester request = new HttpRequester();
    
    /**
     * Used by fillResultObject to look up list-head metadata and placed in every error and success
     * string; setMenuId can replace it.
     */
    private String menuId = "ThreadCapture"; // 菜单id

    /**
     * Dump files end in ".txt" and batch archives in ".zip"; addList and deleteExpire strip the
     * last four characters of a name on the basis of these three-letter extensions.
     */
    private final String EXTENSTION_NAME_TXT = "txt";
    private final String EXTENSTION_NAME_ZIP = "zip";
    
    /**
     * Runs once when the class loads. It builds local midnight in the JVM default time zone, so
     * the absolute value of firstMS depends on that zone.
     */
    static
    { 
    	Calendar orgFirst = Calendar.getInstance();
    	orgFirst.set(Calendar.YEAR, 2018);
    	orgFirst.set(Calendar.MONTH, Calendar.JANUARY);
    	orgFirst.set(Calendar.DATE, 1);
    	orgFirst.set(Calendar.HOUR_OF_DAY, 0);
    	orgFirst.set(Calendar.MINUTE, 0);
    	orgFirst.set(Calendar.SECOND, 0);
    	orgFirst.set(Calendar.MILLISECOND, 0);
    	
    	firstMS = orgFirst.getTime().getTime();
    }
    
    @Override
	public QueryRes getOccupyConfig(String targetIP, int targetPort) 
	{	
		return queryCoccupyConfig(targetIP, targetPort);
	}

	@Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap)
    { 
    	// The page passed on is null, so fillResultObject creates a fresh PageInation and sets no
    	// total.
    	return queryCaptureList(paraMap, null);
    }
    
	@Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page)
    {
        return null;
    }
    
    public QueryRes queryByConditionAdvance(HashMap<String, Object> paraMap, List<AdvanceSearchPojo> advFilterList)
    {
        return null;
    }

    public QueryRes queryByConditionAdvance(HashMap<String, Object> paraMap, PageInation page, List<AdvanceSearchPojo> advFilterList)
    {
        return null;
    }

    public Map<String, Object> querySpecificalFieldsById(List<String> fieldNames, String id)
    {
    	return null;
    }

    @Override
    public String insert(List<BasePojo> pojoList) 
    {
    	// addCaptureTask reads only the first element of the list.
    	return addCaptureTask(pojoList);
	}

    @Override
    public <K extends BasePojo> String insert(K pojo)
    {
    	return null;
    }

    @Override
    public <K extends BasePojo> String insertList(List<K> pojoList)
    {
    	return null;
    }

    @Override
    public <K extends BasePojo> String update(K pojo)
    {
    	return null;
    }

    @Override
    public <K extends BasePojo> String updateById(K pojo)
    {
    	return null;
    }

    @Override
    public String updateById(List<BasePojo> pojoList)
    {
    	return null;
    }

    public <K extends BasePojo> String delete(K pojo)
    {
    	return null;
    }

    public <K extends BasePojo> String delete(List<BasePojo> pojoList)
    {
    	return null;
    }

    @Override
    public String deleteById(List<BasePojo> pojoList)
    {
    	return null;
    }
    
    @Override
    public String deleteById(BasePojo pojo)
    {
    	return null;
    }

    @Override
    public String auditById(BasePojo pojo)
    {
    	return null;
    }

    @Override
    public String auditById(List<BasePojo> pojoList)
    {
    	return null;
    }

    @Override
    public String unAuditById(BasePojo pojo)
    {
    	return null;
    }

    @Override
    public String unAuditById(List<BasePojo> pojoList)
    {
    	return null;
    }
    
    @Override
    public <K extends BasePojo> QueryRes select(K pojo)
    {
    	return null;
    }

    public <K extends BasePojo> QueryRes select(K pojo, PageInation page)
    {
    	return null;
    }

    @Override
    public String saveDelRecord(List<BasePojo> pojoList)
    {
        return null;
    }

    public String clearDelRecord(List<BasePojo> pojoList)
    {
        return null;
    }

    public String recoverDelRecord(List<BasePojo> pojoList)
    {
        return null;
    }

    public QueryRes queryByConditionRecycle(HashMap<String, Object> paraMap, PageInation page)
    {
        return null;
    }
    
	@Override
	public void setCurrentUser(String userCode)
	{
	}
	
	@Override
    public <K extends BasePojo> List<K> queryListByCondition(HashMap<String, Object> paraMap)
    {
        return null;

    }

	@Override
    public <K extends BasePojo> List<K> queryPageListByCondition(HashMap<String, Object> paraMap, PageInation page) throws Exception
    {
        return null;
    }
    
	@SuppressWarnings("hiding")
	public <K extends BasePojo> List<K> queryByPojoIds(List<BasePojo> pojos) throws Exception
	{
		return null;
	}

	@Override
	public <K extends BasePojo> void setServiceBindingClass(Class<K> bindingClazz)
	{

	}

	@SuppressWarnings("hiding")
	public <K extends BasePojo> void overwrite(List<K> pojoList) throws Exception
	{

	}
	
	@Override
	public void setSafeData(SafeData safeData)
	{

	}
	
	//获取线程快照列表
	private QueryRes queryCaptureList(@SuppressWarnings("rawtypes") HashMap paraMap, PageInation page)
	{
		// Builds a listing of locally stored dumps, forwards the query to a registered remote
		// node, or falls back to an empty successful result. It returns a non-null QueryRes except
		// when filling a local result throws.
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		QueryRes queryRes = null;
		
		// A missing or malformed IP or port gives an empty result instead of an error. For
		// example, a port value of "80a" fails isInteger and an IP with five octets fails
		// isValidIPv4.
		if(!paraMap.containsKey("C_Server_IP") || !paraMap.containsKey("N_Server_Port")
				|| !Util.isValidIPv4(paraMap.get("C_Server_IP").toString())
				|| !StringUtil.isInteger(paraMap.get("N_Server_Port").toString()))
		{
			if(queryRes == null)
			{
				queryRes = new QueryRes();
				
				try
				{
					fillResultObject(queryRes, new ArrayList<BasePojo>(), 0, page, menuId);
				}
				catch(Exception ex)
				{
					logger.log("查询线程快照列表记录异常", ex);
				}
			}
			
			return queryRes;
		}
		
		String targetIP = paraMap.get("C_Server_IP").toString();
		// Safe to parse here, because the guard above has already checked the value with
		// isInteger.
		int targetPort = Integer.valueOf(paraMap.get("N_Server_Port").toString());
		
		SystemInfo systemInfo = new SystemInfo();
		
        // A node that is neither this JVM nor registered leaves queryRes null, and the block below
        // then supplies an empty result.
        if(systemInfo.isLocalPlatFormJVM(targetIP, targetPort))
        {
            addList(dataList, paraMap);
        
            try
            {
                queryRes = new QueryRes();
                fillResultObject(queryRes, dataList, 0, page, menuId);
            }
            catch(Exception ex)
            {
                logger.log("查询线程快照列表记录异常.", ex);
                // In this branch a filling failure is rethrown. The fallback paths only log it.
                throw new ServiceException(ex);
            }
        }
        else if(systemInfo.isRegisteredNode(targetIP, targetPort))
        {
            // forwardQuery returns null on any transport or parsing failure, which also leads to
            // the empty-result fallback.
            queryRes = forwardQuery(paraMap, targetIP, targetPort);
        }
        
        if(queryRes == null)
        {
        	queryRes = new QueryRes();
			
			try
			{
				fillResultObject(queryRes, new ArrayList<BasePojo>(), 0, page, menuId);
			}
			catch(Exception ex)
			{
				logger.log("查询线程快照列表记录异常", ex);
			}
        }
        
        return queryRes;
	}
	
	private void addList(List<BasePojo> dataList, @SuppressWarnings("rawtypes") HashMap paraMap)
	{
		// The whole scan sits in one try block. A malformed D_Begin_Time or D_End_Time aborts it
		// before any file is read, and a file name whose parts do not parse stops the loop,
		// keeping only the entries added so far.
		try
		{
			String strPort = paraMap.get("N_Server_Port").toString();
			String strIp = paraMap.get("C_Server_IP").toString();
			Date dtBeginTime = null;
			Date dtEndTime = null;
			SimpleDateFormat sdf4Query = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			if(paraMap.containsKey("D_Begin_Time"))
			{
				dtBeginTime = sdf4Query.parse(paraMap.get("D_Begin_Time").toString());
			}
			
			if(paraMap.containsKey("D_End_Time"))
			{
				dtEndTime = sdf4Query.parse(paraMap.get("D_End_Time").toString());
			}
			
			// Dumps are grouped by port in one directory per port. The IP is matched only by
			// file-name prefix further down.
			String path = Variables.THREADCAPTURE_SAVE_PATH + strPort + File.separator;
			path = PreventInjectionUtility.pathManipulation(path);
			File captureSavePath = new File(path);
			
			if(captureSavePath.exists())
			{
				File[] captureFiles = captureSavePath.listFiles();
				
				for(File item : captureFiles)
				{	
					if(Util.isValidThreadCaptureFile(item.getName()))
					{
						String fileName = item.getName();
						
						if(!fileName.startsWith(strIp + "_"))
						{
							continue;
						}
						
						//ip_port_date_time_millisecond.extentionname
						String mainFileName = fileName.substring(0, fileName.length() - 4);
						// Splitting on underscores gives parts 0 (IP), 1 (port), and 2, 3, 4
						// (date, time, milliseconds). The last three are joined as "date
						// time.millis" to match the yyyyMMdd HHmmss.SSS pattern below; a port part
						// of "8080" gives N_Server_Port 8080 and an IP_PORT value of "ip:8080".
						String[] parts = mainFileName.split("_");
						String strDate = parts[2] + " " + parts[3] + "." + parts[4];
						
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss.SSS");
						
						ThreadCapturePojo pojo = new ThreadCapturePojo();
						pojo.setC_Server_IP_PORT(parts[0] + ":" + parts[1]);
						pojo.setD_Begin_Time(sdf.parse(strDate));
						// The type label comes from the extension: a .txt file gets the single-run
						// label, and anything else, in practice a batch .zip, gets the batch
						// label.
						pojo.setC_Generate_Type(item.getName().endsWith(".txt") ? "单次" : "批量");
						pojo.setC_Capture_File_Name(fileName);
						pojo.setC_Server_IP(parts[0]);
						pojo.setN_Server_Port(Integer.valueOf(parts[1]));
						
						// Filters on the time parsed from the file name, with both bounds
						// inclusive. With bounds of 10:00:00 and 11:00:00, a file stamped exactly
						// 11:00:00.000 is kept and one stamped 11:00:00.001 is dropped.
						if(dtBeginTime == null && dtEndTime == null)
						{
							dataList.add(pojo);
						}
						else if(dtEndTime == null && dtBeginTime != null && dtBeginTime.getTime() <= pojo.getD_Begin_Time().getTime())
						{
							dataList.add(pojo);
						}
						else if(dtBeginTime == null && dtEndTime != null && dtEndTime.getTime() >= pojo.getD_Begin_Time().getTime())
						{
							dataList.add(pojo);
						}
						else if(dtBeginTime != null && dtEndTime != null
								&& dtBeginTime.getTime() <= pojo.getD_Begin_Time().getTime()
								&& dtEndTime.getTime() >= pojo.getD_Begin_Time().getTime())
						{
							dataList.add(pojo);
						}
					}
				}// for(File item : captureFiles)
			}// if(captureSavePath.exists())
		}
		catch(Exception ex)
		{
			logger.log("获取线程快照存放目录文件异常.", ex);
		}
	}

	//向服务器发布线程快照采集请求
	private String addCaptureTask(List<BasePojo> pojoList)
	{
		// Checks run in a fixed order, and the first failure logs and returns an error string from
		// Util.getOperErrorStr. Only pojoList.get(0) is used, and it must be a ThreadCapturePojo
		// or the cast throws.
		boolean caputreLocal = true; 
		String retInfo = "";
		ThreadCapturePojo threadCapturePojo = null;
	    List<String> cidenList = new ArrayList<String>();
		
		if(pojoList == null || pojoList.size() < 1)
		{
			logger.error("请求生成线程快照失败，未提供有效的生成参数.");
			retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "未提供有效的生成参数");
			return retInfo;
		}
			
		threadCapturePojo = (ThreadCapturePojo) pojoList.get(0);
		
		if(StringUtil.IsNullOrEmptyT(threadCapturePojo.getC_Server_IP()))
		{
			logger.error("要获取线程快照的服务器IP地址不能为空.");
			retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "要获取线程快照的服务器IP地址不能为空.");
			return retInfo;
		}
		
		if(!Util.isValidIPv4(threadCapturePojo.getC_Server_IP()))
		{
			logger.error("要获取线程快照的服务器IP地址格式不正确.");
			retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "要获取线程快照的服务器IP地址格式不正确.");
			return retInfo;
		}
		
		// Ports 1 to 65534 are accepted, so 65535 is rejected.
		if(threadCapturePojo.getN_Server_Port() < 1 || threadCapturePojo.getN_Server_Port() > 65534)
		{
			logger.error("请求生成线程快照失败，服务器端口无效.");
			retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，服务器端口无效.");
			return retInfo;
		}

        //生成方式：1 单次，2 批量
        if(threadCapturePojo.getN_Generate_Type() != Util.ONCE && threadCapturePojo.getN_Generate_Type() != Util.MULTIPLE)
        {
            logger.error("请求生成线程快照失败，生成方式无效.");
            retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，生成方式无效.");
            return retInfo;
        }
		
        if(threadCapturePojo.getD_Begin_Time() == null)
        {
            logger.error("请求生成线程快照失败，开始生成时间无效.");
            retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，开始生成时间无效.");
            return retInfo;
        }

        // Besides enforcing the earliest allowed start, this check keeps getPriority from going
        // negative.
        if(threadCapturePojo.getD_Begin_Time().getTime() < firstMS)
        {
            logger.error("请求生成线程快照失败，开始生成时间必须在2018-01-01之后.");
            retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，开始生成时间必须在2018-01-01之后.");
            return retInfo;
        }
        
        // Batch tasks need a gap of at least 1, one of the four known units and an end time not
        // earlier than the begin time. Equal begin and end times are allowed and give exactly one
        // run.
        if(threadCapturePojo.getN_Generate_Type() == Util.MULTIPLE)
        {
            if(threadCapturePojo.getN_Generate_Gap() < 1)
            {
                logger.error("请求生成线程快照失败，生成间隔必须大于0.");
                retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，生成间隔必须大于0.");
                return retInfo;
            }
            
            //间隔单位：1 分钟，2 小时，3 天，4 秒
            if(threadCapturePojo.getN_Generate_Gap_Unit() != Util.Minute
            && threadCapturePojo.getN_Generate_Gap_Unit() != Util.Hour
            && threadCapturePojo.getN_Generate_Gap_Unit() != Util.Day
            && threadCapturePojo.getN_Generate_Gap_Unit() != Util.Second
            )
            {
                logger.error("请求生成线程快照失败，生成间隔时间单位无效.");
                retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，生成间隔时间单位无效.");
                return retInfo;
            }
            
            if(threadCapturePojo.getD_End_Time() == null)
            {
                logger.error("请求生成线程快照失败,结束生成时间无效.");
                retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败,结束生成时间无效.");
                return retInfo;
            }
            
            if(threadCapturePojo.getD_Begin_Time().getTime() > threadCapturePojo.getD_End_Time().getTime())
            {
                logger.error("请求生成线程快照失败，结束生成的时间不能小于开始时间.");
                retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，结束生成的时间不能小于开始时间.");
                return retInfo;
            }
        }
        
        //生成优先级
        threadCapturePojo.setPriority(getPriority(threadCapturePojo));
        
		// Locality is decided before any queuing. A remote target must be registered, and its own
		// node then validates the request again and produces the dump.
		SystemInfo systemInfo = new SystemInfo();
		
		try
		{
			caputreLocal = systemInfo.isLocalPlatFormJVM(threadCapturePojo.getC_Server_IP(), threadCapturePojo.getN_Server_Port());
		}
		catch(YssRuntimeException ex)
		{
			logger.log("请求生成线程快照验证是否为本机时异常.", ex);
			retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照验证是否为本机时异常.");
			return retInfo;
		}
		
		//要取的不是本机线程快照，只转发给注册中心登记的节点
        if(caputreLocal == false && !systemInfo.isRegisteredNode(threadCapturePojo.getC_Server_IP(), threadCapturePojo.getN_Server_Port()))
        {
            logger.error("请求生成线程快照失败，服务器不是已登记的节点.");
            retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "请求生成线程快照失败，服务器不是已登记的节点.");
            return retInfo;
        }
        
		//要取的不是本机线程快照转发请求，由接收端生产快照
        if(caputreLocal == false)
		{
			// The remote node runs its own insert with the same pojo, including the priority set
			// above. A null result means the call or the reply parsing failed, and a reply is
			// wrapped in a ReturnObj under the JSON return-info prefix.
			RetInfo rt = forwardInsert(threadCapturePojo);//转发请求并获取结果
			
			if(rt == null)
			{
				retInfo = Util.getOperErrorStr(MvcConstant._CodeSaveErr, menuId, "获取远程服务器线程快照信息异常.");
			}
			else
			{
				ReturnObj retObj = new ReturnObj();
				retObj.setRET_INFO(rt);
				
				retInfo = MvcConstant._JSONRetInfoTitle + JsonUtil.toString(retObj);
			}
		}
		else//要取的是本机线程快照
		{
			// Setting N_Reset_Config to 1 overwrites the process-wide thresholds, each capped at
			// Util.MaxOccupy. executor reads them on every run and queryCoccupyConfig reports
			// them.
			if(threadCapturePojo.getN_Reset_Config() == 1)
			{
				Variables.THREADCAPTURE_GENERATE_MAX_CPU = Math.min(threadCapturePojo.getN_Cpu_Occupy(), Util.MaxOccupy);
				Variables.THREADCAPTURE_GENERATE_MAX_ROM = Math.min(threadCapturePojo.getN_Rom_Occupy(), Util.MaxOccupy);
			}
			
			// generator handles only the current head of the queue, which may be an earlier task
			// than this one. If the head is not yet due, it goes back and waits for a later
			// generator call.
			addTask(threadCapturePojo);
			generator();
			
			retInfo = ReturnInfoGenerator.getSaveOKStr(menuId, cidenList);
		}
		
		return retInfo;
	}
	
	private int getPriority(ThreadCapturePojo threadCapturePojo)
	{
		// Whole seconds from firstMS to the begin time, truncated and cast to int. A begin time
		// 90,500 ms after firstMS gives 90. The int covers about 68 years of seconds.
		return (int)((threadCapturePojo.getD_Begin_Time().getTime() - firstMS) / 1000l);
	}
	
	//获取查询结果数据对象
	private QueryRes getQueryRes(String encodeContent)
	{
		// Decompresses the reply, parses it as a TransDataObj and defaults an empty dataList to
		// "[]". It then re-serializes the object and unquotes nested JSON. The result is parsed
		// twice: once as QueryRes for the page and head fields, and once as QueryResExt to get a
		// typed ThreadCapturePojo list that replaces the untyped data list. Any failure returns
		// null.
		QueryRes queryRes = new QueryRes();
		QueryResExt queryResExt = null;
		
		String content = null;
		
		try
		{
			content = StringUtil.uncompress(encodeContent);
			
			TransDataObj transObj = JsonUtil.toBean(content, TransDataObj.class);
			
			if(StringUtils.isEmpty(transObj.getDataList()))
			{
				transObj.setDataList("[]");
			}
			
			
			content = JsonUtil.toString(transObj);
			
            //修正json字符串,将data节点中,dataList的数组和对象两边的引号去掉
            content = content.replaceAll(":\"\\s*\\[", ": [");
            content = content.replace("]\"", "]");
            content = content.replaceAll(":\"\\s*\\{", ": {");
            content = content.replace("}\"", "}");
            content = content.replace("\\\"", "\"");
			
			queryRes = JsonUtil.toBean(content, QueryRes.class);
			
			queryResExt = JsonUtil.toBean(content, QueryResExt.class);
			
			List<ThreadCapturePojo> list = queryResExt.getDataList();
			
			// The untyped entries parsed into QueryRes are dropped so that the list holds only
			// ThreadCapturePojo objects.
			queryRes.getDataList().clear();
			
			for(BasePojo pojo : list)
			{
				queryRes.getDataList().add(pojo);
			}
		}
		catch(Exception ex)
		{
			logger.log("获取接收到的数据对象时出现异常.", ex);
			return null;
		}
		
		return queryRes;
	}
	
	//获取返回信息对象
	private RetInfo getRetInfo(String encodeContent)
	{
		// Decompresses the reply and parses it as a TransDataObj. It expects the retValue text to
		// carry a "JSON_INFO:" prefix, which is cut off by length alone. It then reads the
		// "ret_INFO" node into a RetInfo. A missing retValue or node throws NullPointerException,
		// which is caught, so the method returns null.
		RetInfo retInfo = null;
		
		String content = null;
		TransDataObj transDataObj = null;
		String retValueString = null;
		
		try
		{
			content = StringUtil.uncompress(encodeContent);
			transDataObj = JsonUtil.toBean(content, TransDataObj.class);
			retValueString = transDataObj.getRetValue();

            retValueString = retValueString.substring("JSON_INFO:".length());
            ObjectMapper mapper = new ObjectMapper();
            retValueString = PreventInjectionUtility.jsonInjection(retValueString);
            JsonNode rootNode = mapper.readTree(retValueString);
            
            JsonNode rtInfo = rootNode.get("ret_INFO");
            
            retInfo = JsonUtil.toBean(rtInfo.toString(), RetInfo.class);
		}
		catch(Exception ex)
		{
			logger.log("获取接收到的数据对象时出现异常.", ex);
			return null;
		}
		
		return retInfo;
	}
	
	private QueryRes forwardQuery(@SuppressWarnings("rawtypes") HashMap paraMap, String targetIP, int targetport)
	{
		QueryRes queryRes = null;
		String url = "http://" + targetIP + ":" + String.valueOf(targetport) + "/" + YssConstant.YSSUCOBRIDGE_MARK;
		String jsonPojo = JsonUtil.toString(paraMap);
		// Escaping the quotes lets the map's JSON sit inside the string value of paraValue. The
		// receiving node calls its own queryByCondition, where the same IP and port count as
		// local.
		jsonPojo = jsonPojo.replace("\"", "\\\"");
		
		StringBuilder msg = new StringBuilder();
		msg.append("{\"className\":\"IThreadCaptureService\",\"methodName\":\"queryByCondition\",\"paraAssemble\":[");
		msg.append("{\"paraType\":\"HashMap\",\"paraValue\":\"");
		msg.append(jsonPojo);
		msg.append("\"}");
		msg.append("]}");
		
		if(!url.endsWith("/"))
		{
			url += "/";
		}
		
		url += "comm";
		
		try
		{
			// request.send is called without the timeout argument that forwardQueryCoccupyConfig
			// passes, and any exception makes this method return null.
			HttpResponse response = request.send(msg.toString(), url);			
			String encodeContent = response.getContent();
			
			queryRes = getQueryRes(encodeContent);
		}
		catch(Exception ex)
		{
			logger.log("向发布post请求查询线程快照信息异常.", ex);
			return null;
		}
		
		return queryRes;
	}
	
  private RetInfo forwardInsert(ThreadCapturePojo pojo)
  {
      RetInfo retInfo = null;
      String url = "http://" + pojo.getC_Server_IP() + ":" + pojo.getN_Server_Port() + "/" + YssConstant.YSSUCOBRIDGE_MARK;
      String jsonPojo = JsonUtil.toString(pojo);
      // The escaped pojo JSON is wrapped in brackets below, so the receiver gets a one-element
      // list that matches insert(List<BasePojo>).
      jsonPojo = jsonPojo.replace("\"", "\\\"");

      StringBuilder msg = new StringBuilder();
      msg.append("{\"className\":\"IThreadCaptureService\",\"methodName\":\"insert\",\"paraAssemble\":[");
      msg.append("{\"paraType\":\"ThreadCapturePojo\",\"paraValue\":\"[");
      msg.append(jsonPojo);
      msg.append("]\"}");
      msg.append("]}");

      if (!url.endsWith("/"))
      {
          url += "/";
      }

      url += "comm";

      try
      {
          HttpResponse response = request.send(msg.toString(), url);
          String encodeContent = response.getContent();

          retInfo = getRetInfo(encodeContent);
      }
      catch (Exception ex)
      {
          logger.log("向发布post请求获取线程快照信息异常.", ex);
          return null;
      }

      return retInfo;
  }
	
	//向线程快照队列添加任务
	private void addTask(ThreadCapturePojo pojo)
	{
		// This lock on the class object also guards the poll in generator, so adds and polls from
		// the executor threads and callers never interleave inside these blocks.
		synchronized(ThreadCaptureServiceImpl.class)
		{
			queue.add(pojo);
		}
	}
	
	//从优先级队列取出任务，到时则提交生成线程
    @Override
	public void generator()
	{
    	// Removes at most one task per call. An expired task is logged and dropped. A task at
    	// least 1000 ms past its begin time runs on a new thread, and any other task is put back.
    	// For example, a begin time 500 ms ago puts the task back and 1500 ms ago starts it.
    	ThreadCapturePojo pojo = null;
		
		synchronized(ThreadCaptureServiceImpl.class)
		{
			pojo = queue.poll();
		}
		
		if(pojo == null)
		{
			return;
		}
		
		Date now = new Date();
		
		//超期4小时未执行的任务直接抛弃
		if((pojo.getN_Generate_Type() == Util.ONCE && now.getTime() - pojo.getD_Begin_Time().getTime() >= Util.CAPTURETASKEXPIRETIME)
		|| (pojo.getN_Generate_Type() == Util.MULTIPLE && now.getTime() - pojo.getD_End_Time().getTime() >= Util.CAPTURETASKEXPIRETIME))
		{
			logger.log("该任务超期未执行，直接抛弃：" + JsonUtil.toString(pojo));
			
			return;
		}
		
		//当前时间已超过开始时间1秒，向线程提交生成任务
		if(now.getTime() - pojo.getD_Begin_Time().getTime() >= 1000l)
		{
			// InvokeExecuteThread is given this service and the pojo, and executor is then
			// expected to run off the caller's thread.
			InvokeExecuteThread invokeThread = new InvokeExecuteThread(this, pojo);
			invokeThread.start();
		}
		else
		{
			addTask(pojo);
		}
	}
	
	@Override
	public void executor(ThreadCapturePojo pojo)
	{
		SystemInfo systemInfo = new SystemInfo();
		ThreadCaptureTool threadCaptureTool = new ThreadCaptureTool();
		
		double dCPUOcupy = 0;
		double dMemoryOcupy = 0;
		
		Date now = new Date();
		// The file name is built from the IP, the port and the current time rather than the
		// scheduled time. addList and deleteExpire later read the timestamp back from this name.
		pojo.setC_Capture_File_Name(threadCaptureTool.getCaptureFilename(pojo.getC_Server_IP(), pojo.getN_Server_Port(), now));
		String filePath4Once = Variables.THREADCAPTURE_SAVE_PATH + String.valueOf(pojo.getN_Server_Port()) + File.separator;
		String filePath4Multiple = Variables.THREADCAPTURE_SAVE_PATH + String.valueOf(pojo.getN_Server_Port()) + File.separator
                                 + pojo.getC_Capture_File_Name() + File.separator;
		
		File orgDir = null;
		String fileName = pojo.getC_Capture_File_Name() + "." + EXTENSTION_NAME_TXT;
		
		// Only the first run of a batch sets the zip name. The same pojo object is re-queued by
		// ZipMultipleFile, so every later run appends to the same archive.
		if(StringUtil.IsNullOrEmptyT(pojo.getC_Zip_File_Name()))
		{
		    pojo.setC_Zip_File_Name(pojo.getC_Capture_File_Name());
		}

        if (Util.MULTIPLE == pojo.getN_Generate_Type())
        {
        	filePath4Multiple = PreventInjectionUtility.pathManipulation(filePath4Multiple);
            orgDir = new File(filePath4Multiple);

            // On failure the task is re-queued with its begin time unchanged, so the next
            // generator call that reaches it retries at once.
            if (!orgDir.exists() && !orgDir.mkdirs()) {
                logger.error("获取线程快照时创建目录" + filePath4Multiple + "失败.");
                addTask(pojo);

                return;
            }
        }

		try
		{
			// A measurement failure also re-queues the task without advancing it.
			dCPUOcupy = systemInfo.getCPUOcupy();
			dMemoryOcupy = systemInfo.getMemoryOcupy();
		}
		catch(YssRuntimeException ex)
		{
			addTask(pojo);
			logger.log("获取线程快照时异常.", ex);
			
			return;
		}
		
		// The comparison is strict, so usage equal to the threshold still allows a dump. An
		// over-threshold batch run writes a note in place of a dump, is still zipped and still
		// advances its schedule.
		if(dCPUOcupy > Variables.THREADCAPTURE_GENERATE_MAX_CPU)
		{
		    String content ="JVM CPU占用超过阀值[" + dCPUOcupy + "% >= " + Variables.THREADCAPTURE_GENERATE_MAX_CPU + "%]，禁止生成线程快照。";

            if (Util.ONCE == pojo.getN_Generate_Type())
            {
                threadCaptureTool.writeLineToFile(content, filePath4Once ,fileName);
            }
            else
            {
                threadCaptureTool.writeLineToFile(content, filePath4Multiple ,fileName);

                ZipMultipleFile(filePath4Multiple, orgDir, pojo);
            }

			return;
		}
		
		if(dMemoryOcupy > Variables.THREADCAPTURE_GENERATE_MAX_ROM)
		{
		    String content="JVM 内存占用超过阀值[" + dMemoryOcupy + "% >= " + Variables.THREADCAPTURE_GENERATE_MAX_ROM + "%]，禁止生成线程快照。";

            if (Util.ONCE == pojo.getN_Generate_Type())
            {
                threadCaptureTool.writeLineToFile(content, filePath4Once ,fileName);
            }
            else
            {
                threadCaptureTool.writeLineToFile(content, filePath4Multiple, fileName);

                ZipMultipleFile(filePath4Multiple, orgDir, pojo);
            }

            return;
		}
		
		if (Util.ONCE == pojo.getN_Generate_Type())
        {
		    threadCaptureTool.captureThreadDump(filePath4Once, fileName, now);
		}
		else
		{
		    // This is the same name as fileName; the dump lands in the per-run subdirectory that
		    // ZipMultipleFile zips and then removes.
		    threadCaptureTool.captureThreadDump(filePath4Multiple, pojo.getC_Capture_File_Name() + "." + EXTENSTION_NAME_TXT, now);

		    ZipMultipleFile(filePath4Multiple, orgDir, pojo);
		}
	}
	
	//删除过期线程快照文件
	@Override
	public void deleteExpire()
	{
		// Normalizes the save path and writes it back into the shared static variable, which
		// executor and addList use afterwards.
		Variables.THREADCAPTURE_SAVE_PATH = PreventInjectionUtility.pathManipulation(Variables.THREADCAPTURE_SAVE_PATH);
		
		File threadPath = new File(Variables.THREADCAPTURE_SAVE_PATH);
		
		String[] paths = threadPath.list();
		
		if(paths == null || paths.length < 1)
		{
			return;
		}
		
		for(String item : paths)
		{
			// Only entries whose names pass isValidPort are treated as per-port dump directories.
			if(Util.isValidPort(item))
			{
				String strPath = Variables.THREADCAPTURE_SAVE_PATH + item + File.separator;
				//fortify 路径规范化,防止路径注入漏洞
				strPath = PreventInjectionUtility.pathManipulation(strPath);
				File specialThreadPath = new File(strPath);
				
				File[] threadFiles = specialThreadPath.listFiles();
				
				for(File threadFile : threadFiles)
				{					
					// The isFile check skips the per-run subdirectories of batches that are still
					// in progress.
					if(threadFile.isFile() && Util.isValidThreadCaptureFile(threadFile.getName()))
					{	
						String mainFileName = threadFile.getName().substring(0, threadFile.getName().length() - 4);
						
						String[] parts = mainFileName.split("_");
						
						String strDate = parts[2] + " " + parts[3] + "." + parts[4];
						
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss.SSS");
						
						Date fileDate = null;
						Date now = new Date();
						
						try
						{
							fileDate = sdf.parse(strDate);
						}
						catch(ParseException e)
						{
							// A file whose name passes validation but whose timestamp parts do not
							// parse is left in place.
							continue;
						}
						
						// The millisecond difference is divided as a long before widening, so the
						// age is whole hours truncated. 2 h 59 min counts as 2, and a file is
						// deleted once its age reaches keep-hours plus one.
						double subHour = (now.getTime() - fileDate.getTime()) / 3600000;
						
						//已过保存时长
						if(subHour > Variables.THREADCAPTURE_KEEP_HOURS)
						{
							File delFile = new File(threadFile.getPath());
							boolean delRt = delFile.delete();
							
							if(!delRt)
							{
								logger.warn("delete expire thread capture file " + threadFile.getName() + " fail.");
							}
						}
					}
				}
			}
		}
	}
    
    /**
     * Zips every file in the per-run directory into the batch archive, removes the directory and
     * schedules the next run. If zipping throws, the task is re-queued unchanged and the directory
     * is left in place for the retry.
     */
    private void ZipMultipleFile(String filePath4Multiple ,File orgDir, ThreadCapturePojo pojo){
        List<String> listFiles = new ArrayList<String>();

        File[] orgFiles = orgDir.listFiles();
        // An empty directory skips archiving, but cleanup and rescheduling still happen.
        if(orgFiles.length > 0)
        {
            for (File orgFile : orgFiles) {
                listFiles.add(orgFile.getAbsolutePath());
            }

            try
            {
                AppendZip(listFiles, Variables.THREADCAPTURE_SAVE_PATH + pojo.getN_Server_Port() + File.separator + pojo.getC_Zip_File_Name() + "." + EXTENSTION_NAME_ZIP);
            } catch (Exception ex)
            {
                logger.log("将快照文件压缩到zip文件异常.", ex);

                addTask(pojo);
                return;
            }
        }

        if(orgDir.exists()) {
            FileUtil.cleanFile(filePath4Multiple);
            if (!orgDir.delete())
            {
            	logger.warn("删除临时目录" + orgDir.getPath() + "失败.");
            }
        }
        
        //重新放入队列
        long nextTimeGap = pojo.getN_Generate_Gap();
        
        // Converts the gap to milliseconds. For example, 5 with the minute unit gives 300,000 ms
        // and 2 with the hour unit gives 7,200,000 ms. An unknown unit leaves the raw number as
        // milliseconds, although addCaptureTask rejects such units.
        switch (pojo.getN_Generate_Gap_Unit()){
            case Util.Minute:
                nextTimeGap *= 60 * 1000l;
                break;
            case Util.Hour:
                nextTimeGap *= 60 * 60 * 1000l;
                break;
            case Util.Day:
                nextTimeGap *= 24 * 60 * 60 * 1000l;
                break;
            case Util.Second:
                nextTimeGap *= 1000l;
                break;
            default:
                break;
        }

        // The next time is measured from the previous scheduled time, not from now. When runs fall
        // behind, several slots can be due at once and then run on consecutive generator calls.
        pojo.setD_Begin_Time(new Date(pojo.getD_Begin_Time().getTime() + nextTimeGap));
        
        // Once the next time passes the end time, the task is not re-queued and the batch
        // finishes.
        if(pojo.getD_Begin_Time().getTime() <= pojo.getD_End_Time().getTime())
        {
        	pojo.setPriority(getPriority(pojo));
        	addTask(pojo);
        }
    }
    
    /**
     * Builds the new archive in "<zip>.tmp". It copies every entry of any existing archive, adds
     * each listed file under its base name, and then deletes the old archive and renames the
     * temporary file into its place. A failure is logged and rethrown before the delete and rename
     * run, so the previous archive is kept.
     */
    private boolean AppendZip(List<String> listFiles, String zipFileName) throws Exception
	{
		boolean bResult = false;
		ZipOutputStream output = null;
		FileInputStream input = null;
		File zipFile = null;
		
		try
		{
			//Fortify 路径操纵漏洞
			String path = zipFileName + ".tmp";
			path = PreventInjectionUtility.pathManipulation(path);
			output = new ZipOutputStream(new FileOutputStream(path));
			
			//Fortify 路径操纵漏洞
			zipFileName = PreventInjectionUtility.pathManipulation(zipFileName);
			zipFile = new File(zipFileName);
			
			if(zipFile.exists() && zipFile.isFile()) 
			{
				ZipFile zip = new ZipFile(zipFileName);
				
				try
				{
					Enumeration<ZipEntry> zipEnum = zip.getEntries();
					
					while(zipEnum.hasMoreElements())
					{
						ZipEntry entry = zipEnum.nextElement();
						
						// Each existing entry is reused with its own metadata, and its bytes are
						// streamed from the old archive below.
						output.putNextEntry(entry);
						
						if(!entry.isDirectory()) {
							InputStream entryInput = zip.getInputStream(entry);
							try
							{
								byte[] buffer = new byte[8 * 1024];
								int bytesRead = 0;

								while ((bytesRead = entryInput.read(buffer, 0, buffer.length)) != -1) {
									output.write(buffer, 0, bytesRead);
								}
							}
							finally
							{
								entryInput.close();
							}
						}

						output.closeEntry();
					}
				}
				finally
				{
					zip.close();
				}
			}

			for(String fileName : listFiles)
			{
				File orgFile = new File(fileName);
				
				if(orgFile.exists())
				{
					String tempFileName = orgFile.getName();
					
					// Entries are named by base name only, so the per-run directory path does not
					// appear inside the archive.
					output.putNextEntry(new ZipEntry(tempFileName));
					
					input = new FileInputStream(orgFile);
					int readLen = 0;
					byte[] buffer = new byte[8 * 1024];
					
					while((readLen = input.read(buffer,0,buffer.length)) != -1)
					{
						output.write(buffer, 0, readLen);
					}
					
					CloseUtil.close(input);
				}
			}
			
			output.flush();
			bResult = true;
		}
		catch(Exception ex)
		{
			bResult = false;
			logger.log("压缩失败", ex);
			throw ex;
		}
		finally
		{
			// Closing the output writes the archive's central directory, which must happen before
			// the temporary file replaces the old one.
			CloseUtil.close(input, output);
		}
		
		// Deleting the old archive first clears the target name for the rename below.
		if(zipFile.exists() && zipFile.isFile())
		{
			zipFile.delete();
		}
		
		//Fortify 路径操纵漏洞
		String path = zipFileName + ".tmp";
		path = PreventInjectionUtility.pathManipulation(path);
		File tmpZipFile = new File(path);
		
		//Fortify 路径操纵漏洞
		zipFileName = PreventInjectionUtility.pathManipulation(zipFileName);
		tmpZipFile.renameTo(new File(zipFileName));
		
		return bResult;
	}
	
	/**
	 * 填充查询结果集合对象
	 * 
	 * @param queryRes
	 * @param dataList
	 * @param countAll
	 * @param page
	 * @param menuId
	 * @throws Exception 
	 */
	protected void fillResultObject(QueryRes queryRes, List<BasePojo> dataList, int countAll, PageInation page, String menuId) throws Exception
	{	
        //listhead 赋值 Begin
        ListHeadDtl listHeadInfo = null;
        // In OSGi mode the list-head metadata comes from the application context found by the
        // bundle's app code. Otherwise it comes from the AppContext singleton. Both are keyed by
        // the menu id.
        boolean isOSGI = YssContextFactory.getInstance().getOSGI();

        if (isOSGI)
        {
            Context context = YssContextFactory.getInstance().getAppContext(bundleContext.getAppCode());
            listHeadInfo = context.getListHeadMap(menuId);
        }
        else
        {
            listHeadInfo = AppContext.getInstance().getListHeadMap(menuId);
        }

        List<HeadKey> headKeyList = listHeadInfo.getHeadKeyList();
        queryRes.setHeadKeyList(headKeyList);

        queryRes.setDataList(dataList);

        // A null page is replaced by a fresh PageInation without a total. A supplied page gets
        // countAll as its total.
        if (page == null)
        {
            page = new PageInation();
        }
        else
        {
            page.setTotalNum(countAll);
        }
        queryRes.setPage(page);

        queryRes.setOperRes("Success");
        queryRes.setMenuId(menuId);
        //listhead 赋值 End

        queryRes.setHeadKeyList(headKeyList);
	}
	
	@Override
    public QueryRes queryByIds(HashMap<String, Object> paraMap)
    {
    	return null;
    }
	
	@Override
	public String queryDataTotal(HashMap<String, Object> paraMap){
		return null;
	}
	
	public String queryDataTotal(HashMap<String, Object> paraMap, List<AdvanceSearchPojo> advFilterList){
		return null;
	}
	
	@Override
	public void setBundlContext(BundleContextWrapper bundleContext) {
		  // Stores the wrapper in the inherited field that fillResultObject reads in OSGi mode to
		  // find the app code.
		  this.bundleContext = bundleContext;
	}
	
	/**
	 * 根据主键Id加载数据明细
	 * 
	 * @param ids
	 *            主键id数组
	 * @return 数据明细
	 */
	public QueryRes queryByIdsForWF(String[] ids)
	{
		return null;
	}
    
	public List<CopyRes> copyList(List<BasePojo> pojoList)
    {  
        return null;
    }

   
    public Map<String, ServiceBus<?>> getChildServiceBus()
    {
        return null;
    }

    public String getMenuId()
    {
        return menuId;
    }

    @Override
    public void setMenuId(String menuId)
    {
        this.menuId = menuId;
    }
    
    private QueryRes queryCoccupyConfig(String ip, int port)
    {
    	// Returns the current CPU and memory thresholds as a single pojo for this JVM, forwards
    	// the query for a registered node, and returns null for any other target, unlike
    	// queryCaptureList's empty fallback.
    	SystemInfo systemInfo = new SystemInfo();
		QueryRes queryRes = null;
    	
        if(systemInfo.isLocalPlatFormJVM(ip, port))
        {
        	List<BasePojo> dataList = new ArrayList<BasePojo>();
        	queryRes = new QueryRes();
        	ThreadCapturePojo threadCapturePojo = new ThreadCapturePojo();
        	threadCapturePojo.setN_Cpu_Occupy(Variables.THREADCAPTURE_GENERATE_MAX_CPU);
        	threadCapturePojo.setN_Rom_Occupy(Variables.THREADCAPTURE_GENERATE_MAX_ROM);
        	
        	dataList.add(threadCapturePojo);
        	
        	try
            {
                fillResultObject(queryRes, dataList, 0, null, menuId);
            }
            catch(Exception ex)
            {
                logger.log("获取资源占用配置时填充数据弃常", ex);
            }
            
        }
        else if(systemInfo.isRegisteredNode(ip, port))
        {
            queryRes = forwardQueryCoccupyConfig(ip, port);
        }
        
        return queryRes;
	}
	
	private QueryRes forwardQueryCoccupyConfig(String targetIP, int targetport)
	{
		QueryRes queryRes = null;
		// Asks the remote node's getOccupyConfig with its own IP and port, typed as
		// "System.String" and "System.Int32". The receiver therefore sees itself as local and
		// reports its thresholds.
		String url = "http://" + targetIP + ":" + String.valueOf(targetport) + "/" + YssConstant.YSSUCOBRIDGE_MARK;
		
		StringBuilder msg = new StringBuilder();
		msg.append("{\"className\":\"IThreadCaptureService\",\"methodName\":\"getOccupyConfig\",\"paraAssemble\":[");
		msg.append("{\"paraType\":\"System.String\",\"paraValue\":\"" + targetIP + "\"}");
		msg.append(",");
		msg.append("{\"paraType\":\"System.Int32\",\"paraValue\":\"" + targetport + "\"}");
		msg.append("]}");
		
		if(!url.endsWith("/"))
		{
			url += "/";
		}
		
		url += "comm";
		
		try
		{
			// This call passes a third argument of 2000, which the other forwarding calls do not.
			HttpResponse response = request.send(msg.toString(), url, 2000);			
			String encodeContent = response.getContent();
			queryRes = getQueryRes(encodeContent);
		}
		catch(Exception ex)
		{
			logger.log("向发布post请求查询线程快照信息异常.", ex);
		}
		
		// Any failure, including a parse failure that leaves queryRes null, gives an empty
		// successful result, so this method never returns null.
		if(queryRes == null)
		{
			queryRes = new QueryRes();
			
			try
			{
				fillResultObject(queryRes, new ArrayList<BasePojo>(), 0, null, menuId);
			}
			catch(Exception ex)
			{
				logger.log("获取资源占用配置时填充数据弃常", ex);
			}
		}
					
		return queryRes;
	}
}
