/*
 * Sends cache refresh messages either to the extra message-server nodes listed in the global
 * mq.xml or, when the fast MQ flag is set, through the framework publisher. The constructor reads
 * the configuration once and builds one producer per node. send then writes the same text to each
 * producer in list order. The available flag reports whether the configuration was usable, but
 * send does not consult it.
 */
package com.brabelor.fast.cache;

import com.brabelor.fast.mq.support.producer.FrameworkPublisherImpl;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.LocalFilePathUtil;
import com.brabelor.framework.api.util.file.XmlProcessor;
import com.brabelor.framework.msg.client.MessageProducer;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class  CachePublisher4LoadBalance{
    private List<MessageProducer> producers = new ArrayList<MessageProducer>();
    private String topic = "";
    private Logger logger = LogManager.getLogger(this.getClass());
    /**
     * Holds the last address tried, so the warning logged on failure names the node that was being
     * set up.
     */
    private String url = "";
    public CachePublisher4LoadBalance() throws MessageQueueException{
        if(!AppContext.getInstance().getUseFastMq()){
            LocalFilePathUtil fileUtil = new LocalFilePathUtil("global");
            String path = fileUtil.getFilePath() + "mq.xml";
            org.dom4j.Document doc = null;
            topic = TopicNames.CACHE.toString();
            MessageProducer prod = null;
            try {
                path=PreventInjectionUtility.pathManipulation(path);
                File f = new File(path);
                if(f.exists() == true){
                    doc = new XmlProcessor(path).getDocument();
                    Element element = doc.getRootElement();
                    Element server = element.element("mq-server");
                    String addrStr = server.attributeValue("address");
                    // Addresses are comma-separated host:port pairs. With "h1:1001,h2:1002" the
                    // loop builds one producer for h2 on port 1002, while a single address leaves
                    // the list empty and marks the publisher unavailable.
                    String [] tmp = addrStr.split(",");
                    if(tmp.length> 1){
                        // producers are created for every address after the first one
                        for(int i = 1;i < tmp.length;i++){
                            url = tmp[i];
                            String as [] = url.split(":");
                            // An entry with no port or a non-numeric port throws here. The catch
                            // then sets the flag to unavailable and keeps any producers already
                            // added.
                            prod = new MessageProducer(as[0],Integer.parseInt(as[1]),topic);
                            producers.add(prod);
                        }
                    }else{
                        available = false;
                    }
                }
                
            } catch (Exception ex) {
                available = false;
                logger.warn("分布式消息中心[" + url + "]无法连接" + ex.getMessage());
            }
        }
        
    }
    public void send(String msg)   throws MessageQueueException{
        if(!AppContext.getInstance().getUseFastMq()){
            com.brabelor.framework.msg.server.Message message = null;
            try {
                // The first producer that fails stops the loop, so later producers receive nothing
                // and the cause is wrapped in a MessageQueueException.
                for(int i = 0 ;i < producers.size();i++){
                    message = producers.get(i).createMessage();
                    message.setMsg(msg);
                    producers.get(i).send(message);
                }        
            } catch (Exception ex) {
                throw new MessageQueueException("消息【" + msg + "】发送到主题【" + topic + "】失败",ex);
            }
        }else{
            IFrameworkPublisher ifc = null;
            // A publisher is obtained anew on every call: from the service factory under OSGi, or
            // constructed directly otherwise.
            if(YssContextFactory.getInstance().getOSGI()){
                ifc = YssServiceFactory.getInstance().createService(IFrameworkPublisher.class);
            }else{
                ifc = new FrameworkPublisherImpl();
            }
            ifc.send(msg,TopicNames.CACHE.toString());
        }
    }
    /**
     * The flag is set to true before the constructor body runs, even though it is declared below,
     * so only the failure paths there make it false.
     */
    private boolean available = true;
    
    public boolean isAvailable() {
        return available;
    }
    
    public void send(CacheRefreshInfo info) throws MessageQueueException {
        send(JsonUtil.toString(info));
    }    
}
