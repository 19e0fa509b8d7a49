/*
 * Sends one hand-built system monitoring message through the MQ producer API from a runnable main.
 * main configures the MQ client and builds the sample rows from initData. It wraps them in a
 * MessageTree stamped with the current time and typed SYSTEM, then sends the tree as the single
 * entry of a request on the distributed monitor topic. initTableInfo describes a table whose
 * column names match the keys of those rows.
 */
package com.brabelor.fast.monitor.msg;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.doctor.support.monitor.service.message.MessageType;
import com.brabelor.fast.doctor.support.monitor.service.pojo.TableColumnInfo;
import com.brabelor.fast.doctor.support.monitor.service.pojo.TableColumnType;
import com.brabelor.fast.doctor.support.monitor.service.pojo.TableInfo;
import com.brabelor.fast.doctor.support.monitor.service.productor.MessageTreeFactory;
import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生产消息
 *
 */
@SuppressWarnings("unused")
public class Producer {
	static DefaultMQProducer producer;
	
	static AtomicInteger msgCount = new AtomicInteger(1);
	static long totalCost;
   
	public static void main(String[] args) throws MQClientException, MessageQueueException {
		// Initialises the MQ config and then sets the name-server address, both before the
		// producer is built.
		FastMqConfig.init();
		FastMqConfig.setNamesrvAddress("127.0.0.1:9876");
		IProducer p = new ProducerImpl();
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.DISTRIBUTED_MONITOR);
		List<Map<String,String>> data = initData();
		MessageTree tree = MessageTreeFactory.getInstance().createMessageTree();
		tree.setTimestamp(System.currentTimeMillis());
		// The rows are serialised to a JSON string here and the whole tree is serialised again
		// below, so the sent payload carries the rows as a JSON string nested inside JSON.
		tree.setData(JsonUtil.toString(data));
		tree.setType(MessageType.SYSTEM);
		List<String> msgs = new ArrayList<>();
		msgs.add(JsonUtil.toString(tree));
		req.setMsgs(msgs);
		p.produceMsg(req);
	}
	
	private static TableInfo initTableInfo() {
		TableInfo systemTbInfo =new TableInfo();
		systemTbInfo.setTableName("T_M_DATA_SYSTEM");
		// Anonymous list subclass filled by an instance initializer; as a subclass of a
		// Serializable list it declares its own serialVersionUID. Each column is of String type,
		// with a length between 20 and 60.
		List<TableColumnInfo> columns =  new ArrayList<TableColumnInfo>() {
			private static final long serialVersionUID = -1826600162477858548L;
			{
				add(new TableColumnInfo("C_OS",TableColumnType.STRING, 40));
				add(new TableColumnInfo("C_PORT",TableColumnType.STRING, 20));
				add(new TableColumnInfo("C_CPU",TableColumnType.STRING, 40));
				add(new TableColumnInfo("C_MEMORY",TableColumnType.STRING, 40));
				add(new TableColumnInfo("C_MEMORY_USE",TableColumnType.STRING, 20));
				add(new TableColumnInfo("C_CPU_USE",TableColumnType.STRING, 20));
				add(new TableColumnInfo("C_APPNAME",TableColumnType.STRING, 60));
				add(new TableColumnInfo("C_OS_TYPE",TableColumnType.STRING, 40));
			}
		};
		systemTbInfo.setColumns(columns);
		return systemTbInfo;
	}
	
	private static List<Map<String,String>> initData(){
		// One row only: a map keyed by the same column names that initTableInfo declares, with
		// every value a String.
		List<Map<String,String>> data =  new ArrayList<Map<String,String>>() {
			private static final long serialVersionUID = 1L;
			{
				add(new HashMap<String,String>() {
					private static final long serialVersionUID = 1L;
					{
						put("C_OS","centos 6.5 x64");
						put("C_PORT","8083");
						put("C_CPU","Inter(R) Core(TM) i7-6700 CPU @ 3.40Ghz");
						put("C_MEMORY","64G");
						put("C_MEMORY_USE","80%");
						put("C_CPU_USE","20%");
						put("C_APPNAME","UCO");
						put("C_OS_TYPE","linux");
					}
				});
			}
		};
		
		return data;
	}
}
