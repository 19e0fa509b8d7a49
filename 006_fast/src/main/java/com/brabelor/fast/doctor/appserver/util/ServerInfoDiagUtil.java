/*
 * Fetches a JavaMelody JSON report from a URL and turns the first entry that has memory
 * information into a flat list of name and value rows for display. Each row is a
 * DiagServerInfoData, and all rows from one call carry the same diagnosis timestamp in their
 * identity field. The rows are wrapped in a QueryRes along with the header keys for the
 * serverInfoDiagnosis menu, a newly constructed page object, a Success status and the menu id. A
 * DAO is built once, in a static initializer, from the shared connection pool.
 */
package com.brabelor.fast.doctor.appserver.util;

import com.brabelor.fast.doctor.activator.DoctorActivator;
import com.brabelor.fast.doctor.appserver.dao.DiagServerInfoDataDao;
import com.brabelor.fast.doctor.appserver.dao.DiagServerInfoDataSqlBuilder;
import com.brabelor.fast.doctor.common.CommonUtil;
import com.brabelor.fast.doctor.support.appserver.pojo.DiagServerInfoData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ServerInfoDiagUtil {

    /**
     * Separates the lines inside each Tomcat row's multi-line value; the last line gets no
     * separator.
     */
    final static String CARRIAGE_RETURN = "\r\n";

    static DiagServerInfoDataDao dao = null;

    static {
        // Runs once when the class loads; an exception here would surface as a class
        // initialization error on first use.
        DbPool dbPool = DbPoolFactory.getInstance().getPool();
        dao = new DiagServerInfoDataDao(dbPool, new DiagServerInfoDataSqlBuilder());
    }

    /**
     * Expects a JSON object that holds a list array. If no element has memoryInformations, the
     * result still gets headers and status but an empty data list.
     */
    public static QueryRes getServerInfoDiagDataList(String javaMelodyResponseUrl) {
        String jsonStr = CommonUtil.getJsonResponseFromURL(javaMelodyResponseUrl, "UTF-8");

        List<BasePojo> dataList = new ArrayList<>();

        JSONObject jsonObject = JSONObject.fromObject(jsonStr);

        QueryRes queryRes = new QueryRes();

        // Converting to a Map lets the list entry be fetched by key and then wrapped again as a
        // JSONArray on the next line.
        Map<String, List<?>> map = (Map) JSONObject.toBean(jsonObject, Map.class);

        JSONArray jsonArray = JSONArray.fromObject(map.get("list"));
        Iterator<JSONObject> it = jsonArray.iterator();
        while (it.hasNext()) {
            JSONObject jb = it.next();
            // Entries without memory information are skipped, so the break at the end is reached
            // only for the first entry that has it.
            if (!jb.containsKey("memoryInformations")) {
                continue;
            }

            // 提前计算内存
            JSONObject mjb = (JSONObject) jb.get("memoryInformations");
            // Bytes become whole megabytes by integer division, dropping any remainder; for
            // example, 1610612736 bytes gives 1536MB.
            String usedM = new StringBuilder(String.valueOf(mjb.getLong("usedMemory") / 1024 / 1024)).append("MB")
                    .toString();
            String maxM = new StringBuilder(String.valueOf(mjb.getLong("maxMemory") / 1024 / 1024)).append("MB")
                    .toString();

            String hostName = jb.getString("host");
            // Taken once for the converted entry and written into every row's identity field.
            String diagTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
            DiagServerInfoData temp = buildDiagServerInfoData(diagTime, "主机", hostName, "主机名称");
            dataList.add(temp);

            String os = jb.getString("os");
            String availableProcessor = String.valueOf(jb.getInt("availableProcessors"));
            // For example, an os value abc with 8 available processors becomes abc(8核).
            os = new StringBuilder(String.valueOf(os)).append("(").append(availableProcessor).append("核)").toString();
            temp = buildDiagServerInfoData(diagTime, "操作系统", os, "操作系统");
            dataList.add(temp);

            String serverInfo = jb.getString("serverInfo");
            temp = buildDiagServerInfoData(diagTime, "应用服务器信息", serverInfo, "应用服务器信息");
            dataList.add(temp);

            String javaVersion = jb.getString("javaVersion");
            temp = buildDiagServerInfoData(diagTime, "Java版本", javaVersion, "Java版本信息");
            dataList.add(temp);

            // Shows the used and maximum memory worked out above as one value, for example
            // 512MB/1536MB.
            temp = buildDiagServerInfoData(diagTime, "Java使用的内存", new StringBuilder(String.valueOf(usedM)).append("/")
                    .append(maxM).toString(), "Java使用的内存");
            dataList.add(temp);

            String jvmVersion = jb.getString("jvmVersion");
            temp = buildDiagServerInfoData(diagTime, "Jvm版本", jvmVersion, "Jvm版本信息");
            dataList.add(temp);

            String jvmArguments = jb.getString("jvmArguments");
            temp = buildDiagServerInfoData(diagTime, "Jvm参数", jvmArguments, "jvm参数信息");
            dataList.add(temp);

            // String.replace changes every occurrence of Mo in the text, including any inside
            // longer words.
            String memoryDetails = mjb.getString("memoryDetails").replace("Mo", "MB");
            temp = buildDiagServerInfoData(diagTime, "内存详细信息", memoryDetails, "内存详细信息");
            dataList.add(temp);

            // The raw startDate string goes to CommonUtil together with the JVM's default locale.
            String startDate = CommonUtil.utcConvertToLocale(jb.getString("startDate"), Locale.getDefault());
            temp = buildDiagServerInfoData(diagTime, "开始时间", startDate, "应用启动的开始时间");
            dataList.add(temp);

            // tomcat信息
            JSONArray tomcatArray = jb.getJSONArray("tomcatInformationsList");
            // Each Tomcat object in the array yields one row, named Tomcat followed by the
            // object's name.
            if (null != tomcatArray) {
                Iterator<JSONObject> tomcatIt = tomcatArray.iterator();
                while (tomcatIt.hasNext()) {
                    JSONObject tomcatObj = tomcatIt.next();
                    String tomcatName = new StringBuilder("Tomcat ").append(tomcatObj.getString("name")).toString();
                    String currentThreadCount = tomcatObj.getString("currentThreadCount");
                    String busyThreadCount = tomcatObj.getString("currentThreadsBusy");

                    String receivedBytes = tomcatObj.getString("bytesReceived");
                    String bytesSent = tomcatObj.getString("bytesSent");

                    String maxThreads = tomcatObj.getString("maxThreads");

                    String requestCount = tomcatObj.getString("requestCount");
                    String errorCount = tomcatObj.getString("errorCount");

                    String processingTime = tomcatObj.getString("processingTime");
                    String maxTime = tomcatObj.getString("maxTime");

                    // Builds one multi-line value per Tomcat object, with busy threads shown
                    // against maxThreads, for example 3/200.
                    StringBuilder sb = new StringBuilder();
                    sb.append("当前活动线程  = ").append(currentThreadCount).append(CARRIAGE_RETURN);
                    sb.append("忙的线程   = ").append(busyThreadCount).append("/").append(maxThreads).append(CARRIAGE_RETURN);
                    sb.append("收到的Bytes = ").append(receivedBytes).append(CARRIAGE_RETURN);
                    sb.append("发送的Bytes = ").append(bytesSent).append(CARRIAGE_RETURN);
                    sb.append("请求统计 = ").append(requestCount).append(CARRIAGE_RETURN);
                    sb.append("错误统计 = ").append(errorCount).append(CARRIAGE_RETURN);
                    sb.append("进程总时间(ms) = ").append(processingTime).append(CARRIAGE_RETURN);
                    sb.append("最大的进程时间 (ms) = ").append(maxTime);
                    temp = buildDiagServerInfoData(diagTime, tomcatName, sb.toString(), "应用服务器监控信息");
                    dataList.add(temp);
                }
            }

            // Stops after the first entry that has memory information, so later entries in the
            // list are never read.
            break;
        }
        queryRes.setDataList(dataList);

        // The same id selects the header keys from the DoctorActivator bundle and is also set on
        // the result.
        String menuId = "serverInfoDiagnosis";
        queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId, DoctorActivator.class));

        PageInation page = new PageInation();
        queryRes.setPage(page);
        queryRes.setOperRes("Success");
        queryRes.setMenuId(menuId);
        return queryRes;
    }

    /**
     * Fills one row; the identity argument receives the diagnosis time string, and the name, value
     * and description fill the other three fields.
     */
    private static DiagServerInfoData buildDiagServerInfoData(String identity, String paramName, String paramValue,
                                                              String desc) {
        DiagServerInfoData obj = new DiagServerInfoData();
        obj.setC_DIAG_IDENTITY(identity);
        obj.setC_PARAM_NAME(paramName);
        obj.setC_PARAM_VALUE(paramValue);
        obj.setC_PARAM_DESC(desc);
        return obj;
    }
}
