/*
 * Sends a client call as one HTTP request to the single application recorded in the service map,
 * decompresses the reply and wraps it as the result. When the caller already belongs to a service
 * chain, invoke records a RUNNING chain entry before sending and passes its root and own ids to
 * the HTTP requester. In every case it closes the entry afterwards with SUCCESS or ERROR. Failures
 * are rethrown as runtime exceptions carrying the URL.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.ServiceChainContext;
import com.brabelor.framework.api.context.ServiceInvokeStatus;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * 远程客户端调用服务端代理类
 *      宏观设计：借助HTTP通信，获取服务端远程调用
 */
public class ClientRemoteInvokeProxy {
    /**
     * Service metadata whose application gives the target address and whose service info names the
     * class recorded in the chain.
     */
    private final ServiceMap sm;
    private final TransStructure transStructure;

    public ClientRemoteInvokeProxy(ServiceMap sm, TransStructure transStructure) {
        this.sm = sm;
        this.transStructure = transStructure;
    }

    /**
     * 调用服务端的服务进行业务信息处理
     * @param clientStr : 客户端相关参数，包括调用参数、日志、上下文相关信息
     * @return 服务端执行结果
     */
    public ClientInvokeResult invoke(String clientStr) {
        String uri = ""; //统一资源标识符
        String json = "";
        Exception exception = null;
        ServiceChainContext serviceChainContext = null;
        try {
            serviceChainContext = createServiceChain(clientStr);
            uri = getAppURL(sm);//http://ip:port/webContent/remoteCall
            //如果获取到了调用链，那么就用调用链的ID值创建RPC请求
            HttpRequester http = new HttpRequester();
            if (null != serviceChainContext) {
               // The requester carries the chain's root and own ids only when an entry was
               // created; otherwise a plain requester is used.
               http  = new HttpRequester(serviceChainContext.getRootId(), serviceChainContext.getSelfId());
            }
            HttpResponse hr = http.send(clientStr, uri, 100000000); // 借助HTTP获取服务端JSON交互数据
            json = hr.getContent();
            //服务端返回数据进行解压
            json = StringUtil.uncompress(json);
        } catch (Exception e) {
            //定义远程业务中节点代表的节点错误信息
            exception = e;
            // exception is set before rethrowing so the finally block records the chain entry as
            // ERROR with its stack trace.
            throw new YssRuntimeException("客户端远程调用出错，URL：" + uri, e);
        } finally {
            endServiceChain(serviceChainContext, exception);
        }
        return new ClientInvokeResult(json);
    }

    private static final Logger LOGGER = LogManager.getLogger(ClientRemoteInvokeProxy.class);

    private ServiceChainContext createServiceChain(String clientStr) {
        ServiceChainContext contextLocal = null;
        try {
            ServiceChainContext context = YssContextFactory.getInstance().getServiceChain();
            //上一个环节存在调用链的话，就更新下一个环节
            if (!StringUtils.isEmpty(context.getRootId())) {
                // A new entry is made only for a caller chain with a non-empty root id; its parent
                // is the caller's own id and its target is the application's node.
                contextLocal = new ServiceChainContext();
                contextLocal.setStatus(ServiceInvokeStatus.RUNNING);
                contextLocal.setBeginDate(new Date());
                contextLocal.setFrom(RpcConstants.RPC_CONFIG.getIp() + ":" + RpcConstants.RPC_CONFIG.getPort());
                contextLocal.setFromType("server");
                contextLocal.setTo(sm.getApp().getNode().getIp() + ":" + sm.getApp().getNode().getPort());
                contextLocal.setFunCode(context.getFunCode());
                contextLocal.setImplClass(sm.getServiceInfo().getClassName());
                contextLocal.setMethodName(transStructure.getMethodName());
                contextLocal.setParentId(context.getSelfId());
                contextLocal.setRootId(context.getRootId());
                contextLocal.setServiceIdChain(sm.getServiceInfo().getClassId()).syncDb();
            }
        } catch (Throwable ex) {
            // Any failure here is logged and gives null, so invoke goes on without chain records.
            LOGGER.error("ClientRemoteInvokeProxy生成服务调用链失败", ex);
        }
        return contextLocal;

    }

    /**
     * Skipped for a null entry; otherwise it sets the end time, SUCCESS or ERROR with the full
     * stack trace, and persists the entry.
     */
    private void endServiceChain(ServiceChainContext serviceChainContext, Exception exception) {
        if (null != serviceChainContext) {
            serviceChainContext.setEndDate(new Date());
            if (null != exception) {
                serviceChainContext.setStatus(ServiceInvokeStatus.ERROR);
                serviceChainContext.setErrorStackTrace(ExceptionUtils.getFullStackTrace(exception));
            } else {
                serviceChainContext.setStatus(ServiceInvokeStatus.SUCCESS);
            }
            serviceChainContext.syncDb();
        }

    }

    private String getAppURL(ServiceMap serviceMap) throws Exception {
        Application app = serviceMap.getApp();
        StringBuffer sb = new StringBuffer();
        sb.append("http://");
        sb.append(app.getIp());
        sb.append(":");
        sb.append(app.getPort());
        sb.append("/");
        sb.append(app.getWebContent());
        sb.append("/");
        sb.append("remoteCall");
        return sb.toString();
    }

}
