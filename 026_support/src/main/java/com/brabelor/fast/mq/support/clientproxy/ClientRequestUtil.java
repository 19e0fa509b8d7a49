/*
 * Decodes JSON messages from non-Java clients, encodes outgoing ones with a 4-byte length header,
 * and routes each decoded message by connection type (nonzero means short, 0 means long), source
 * (0 means producer, anything else means consumer) and state. Producer messages go out through a
 * cached producer for the user and topic, or through a newly built one. Consumer messages join one
 * broadcast push consumer per topic. That consumer's listener is kept in TOPIC_LISTENER_MAP and
 * holds the user codes fed by it. After routing, the client is registered with ClientProxy and
 * stored messages are replayed through MessageCenter.
 */
package com.brabelor.fast.mq.support.clientproxy;

import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.remoting.common.RemotingHelper;
import org.apache.rocketmq.remoting.exception.RemotingException;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.consumer.ConsumerImpl;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.fast.mq.support.oms.service.IImSendMsgService;
import com.brabelor.fast.mq.support.oms.service.impl.ImSendMsgServiceImpl;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import org.apache.rocketmq.client.producer.SendResult;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.mq.support.usermsgcenter.MessageCenter;
import com.brabelor.framework.api.util.JsonUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.internal.StringUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消费者主动发出消息,和被动从其他消费者收到消息,都需要经过这个class处理
 *
 */
public class ClientRequestUtil {
    /**
     * The user code under which the one shared broadcast consumer per topic is registered in
     * ClientProxy, so every user subscribing to a topic reuses that consumer instead of getting
     * their own.
     */
    public static final String ALL_IN_ONE_USER_CODE = "ALL_IN_ONE";


    /**
     * 保存该topic的 生产者和 消费者的listener
     */
    public static ConcurrentHashMap<String, ClientProxyAllInOneListener> TOPIC_LISTENER_MAP;

    static {
        // Keyed by topic name; this class only adds entries (via setTopicListenerMap), and
        // removeClientProxyListener shrinks a listener's user set without removing the entry.
        TOPIC_LISTENER_MAP = new ConcurrentHashMap<String, ClientProxyAllInOneListener>();
    }


    /**
     * 设置该topic的 监听器，并将该用户加入到该监听器中
     */
    private static synchronized ClientProxyAllInOneListener setTopicListenerMap(String topic, String usercode) {

        // The method is synchronized, and putIfAbsent followed by a fresh get keeps the instance
        // stored in the map as the one that is used, even if another path inserted a listener in
        // between.
        ClientProxyAllInOneListener listener = TOPIC_LISTENER_MAP.get(topic);
        if (listener == null) {
            listener = new ClientProxyAllInOneListener();
            listener.setTopic(topic);
            TOPIC_LISTENER_MAP.putIfAbsent(topic, listener);
            listener = TOPIC_LISTENER_MAP.get(topic);
        }
        // The user is added whether the listener is new or already existed, so repeated
        // subscriptions land in the same listener.
        listener.addListenerMap(usercode);
        return listener;
    }

    /**
     * 移除该用户
     *
     * @param usercode
     */
    public static void removeClientProxyListener(String usercode) {
        // Visits every topic's listener, so a user registered on several topics is dropped from
        // all of them; the listeners and their consumers stay in place.
        Iterator<Map.Entry<String, ClientProxyAllInOneListener>> entries = TOPIC_LISTENER_MAP.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, ClientProxyAllInOneListener> next = entries.next();
            ClientProxyAllInOneListener value = next.getValue();
            value.removeListenerMap(usercode);
        }

    }

    static final Logger log = LoggerFactory.getLogger("FastMqNonJavaClient");

    /**
     * 解码，获得 消息
     *
     * @param ctx
     * @param in
     * @return
     * @throws UnsupportedEncodingException
     */
    public static FastMqMessage decocdeClientMsg(ChannelHandlerContext ctx, ByteBuffer in) throws UnsupportedEncodingException {
        // The context is not used; decoding depends only on the buffer contents.
        return getMessage(in);
    }

    public static FastMqMessage getMessage(ByteBuffer in) throws UnsupportedEncodingException {
        // Reads limit() bytes, so the buffer must be positioned at 0 and hold exactly one JSON
        // document with no length header.
        int msgLength = in.limit();
        byte[] req = new byte[msgLength];
        in.get(req);
        String body = new String(req, "UTF-8");
        return JsonUtil.toBean(body, FastMqMessage.class);
    }

    /**
     * 编码，写入带长度头的消息
     *
     * @param ctx
     * @param msg
     * @param out
     * @throws UnsupportedEncodingException
     */
    public static void encodeClientMsg(ChannelHandlerContext ctx, FastMqMessage msg, ByteBuf out) throws UnsupportedEncodingException {
        out.writeBytes(getMessageByte(msg));

    }

    /**
     * Layout is a 4-byte length followed by the UTF-8 JSON. For example, a 300-byte JSON body
     * gives the header 00 00 01 2C and a 304-byte array in total.
     */
    public static byte[] getMessageByte(FastMqMessage msg) throws UnsupportedEncodingException {
        String jsonString = JsonUtil.toString(msg);
        byte[] msgByte = jsonString.getBytes("UTF-8");
        byte[] lenByte = intToByteArray(msgByte.length);
        byte[] sendByte = new byte[4 + msgByte.length];
        System.arraycopy(lenByte, 0, sendByte, 0, 4);
        System.arraycopy(msgByte, 0, sendByte, 4, msgByte.length);
        return sendByte;
    }

    public static byte[] intToByteArray(int value) {
        // Big-endian, the same order DataInputStream.readInt and ByteBuffer.getInt use by default;
        // for example, 300 becomes {0, 0, 1, 44}.
        return new byte[]{(byte) ((value >> 24) & 0xFF), (byte) ((value >> 16) & 0xFF), (byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};

    }

    /**
     * 发送短连接消息
     *
     * @param msg
     * @throws UnsupportedEncodingException
     * @throws MQClientException
     * @throws RemotingException
     * @throws MQBrokerException
     * @throws InterruptedException
     */
    private void sendMessageForShortConnect(FastMqMessage msg) throws UnsupportedEncodingException, MQClientException,
            RemotingException, MQBrokerException, InterruptedException {

        // OMS IM messages first pass through IImSendMsgService; a false result drops the message
        // before anything reaches the MQ.
        if (TopicConstants.OMS_IM_MSG.toString().equalsIgnoreCase(msg.getTopic())) {

            IImSendMsgService imSendMsgService = new ImSendMsgServiceImpl();
            boolean omsSendResult = imSendMsgService.sendMsg(msg);
            if (!omsSendResult) {
                log.error("非法的 OMS 消息， 不做下一步的分发");
                return;
            }

        }

        // If a producer is already cached for this sender and topic, it sends synchronously and
        // the body is recorded in MessageCenter together with the broker's message id.
        if (ClientProxy.getInstance().getProducer(msg.getSendUser(), msg.getTopic()) != null) {
            log.debug("用户【" + msg.getSendUser() + "】对主题【" + msg.getTopic() + "】的生产者尚存，无需新建，直接使用原生产者发送消息");
            Message sendMsg = new Message();
            sendMsg.setTopic(msg.getTopic());

            if (!StringUtil.isNullOrEmpty(msg.getTag())) {
                sendMsg.setTags(msg.getTag());
            }
            // The text body is sent as UTF-8 bytes; the tag is set only when it is non-empty.
            sendMsg.setBody(msg.getMsg().getBytes("UTF-8"));
            DefaultMQProducer p = ClientProxy.getInstance().getProducer(msg.getSendUser(), msg.getTopic());
            SendResult sendResult = p.send(sendMsg);
            MessageCenter.getInstance().insertIntoDb(msg.getMsg(), sendResult.getMsgId(), msg.getTopic());
            log.info(sendResult.toString());
        } else {
            // With no cached producer, a one-message request is built and handed to ProducerImpl.
            // TopicConstants.valueOf needs the topic to match a constant name exactly, unlike the
            // case-insensitive comparisons used elsewhere.
            IProducer prod = new ProducerImpl();
            ProducerReqInfo req = new ProducerReqInfo(TopicConstants.valueOf(msg.getTopic()));
            if (!StringUtil.isNullOrEmpty(msg.getTag())) {
                req.setTag(msg.getTag());
            }
            List<String> msgs = new ArrayList<String>();
            msgs.add(msg.getMsg());
            req.setMsgs(msgs);
            // 发完就不管了
            prod.produceMsg(req);
        }
    }

    /**
     * 获取或创建该topic共用的广播消费者，并将发送用户加入其监听器
     */
    private DefaultMQPushConsumer consumeMsg(FastMqMessage msg) throws MQClientException {
        // This fast path runs without a lock; an existing consumer just gets the sender added to
        // its listener, and a listener of another type is only logged.
        DefaultMQPushConsumer c = ClientProxy.getInstance().getConsumer(ALL_IN_ONE_USER_CODE, msg.getTopic());
        if (c != null) {
            log.debug("用户【" + msg.getSendUser() + "】对主题【" + msg.getTopic() + "】的消费者代理尚存，无需新建");
            try {
                ClientProxyAllInOneListener listener = (ClientProxyAllInOneListener) (c.getMessageListener());
                listener.addListenerMap(msg.getSendUser());
            } catch (Exception e) {
                log.error("listener转换失败" + e.getMessage());
            }
        } else {
            // Locks on an interned per-topic string, so concurrent first subscriptions to the same
            // topic build exactly one consumer; the lookup is repeated inside the lock for that
            // reason.
            synchronized (("Consumer" + msg.getTopic()).intern()) {
                c = ClientProxy.getInstance().getConsumer(ALL_IN_ONE_USER_CODE, msg.getTopic());
                if (c == null) {
                    ClientProxyAllInOneListener listener = setTopicListenerMap(msg.getTopic(), msg.getSendUser());
                    ConsumerReqInfo req = new ConsumerReqInfo(TopicConstants.valueOf(msg.getTopic()), listener);
                    // MsgPushClientTopic gets a fixed pool of 24 consume threads and every other
                    // topic a fixed 8, since min and max are set equal.
                    if (TopicConstants.MsgPushClientTopic.toString().equalsIgnoreCase(msg.getTopic())) {
                        req.setMaxConsumerThread(24);
                        req.setMinConsumerThread(24);

                    } else {
                        req.setMaxConsumerThread(8);
                        req.setMinConsumerThread(8);
                    }
                    // A consumer group seen for the first time starts from the earliest offset
                    // rather than the latest.
                    req.setFirstOnLineConsumeLocation(ConsumeFromWhere.CONSUME_FROM_FIRST_OFFSET);
                    if (!StringUtil.isNullOrEmpty(msg.getTag())) {
                        req.setTag(msg.getTag());
                    }
                    // For example, topic "a.b" gives the instance name "ALLinOne_a_b".
                    String instanceName = getConsumerInstanceName("ALLinOne", msg.getTopic());
                    req.setInstanceName(instanceName);
                    IConsumer ic = new ConsumerImpl();
                    //处理消息，此处为广播消费
                    c = ic.consumeBroadCastMsg(req);
                    // Registering under ALL_IN_ONE_USER_CODE lets later calls for this topic take
                    // the fast path.
                    ClientProxy.getInstance().addToConsumerMap(ALL_IN_ONE_USER_CODE, msg.getTopic(), c);
                }
            }
        }
        return c;
    }

    /**
     * 发送长连接消息
     *
     * @param msg
     * @param remoteAddress
     * @param ctx
     * @throws UnsupportedEncodingException
     * @throws MQClientException
     * @throws RemotingException
     * @throws MQBrokerException
     * @throws InterruptedException
     */
    private void sendMsgForLongConnect(FastMqMessage msg, String remoteAddress, ChannelHandlerContext ctx)
            throws UnsupportedEncodingException, MQClientException,
            RemotingException, MQBrokerException, InterruptedException {
        // Unlike the short-connect path, p is kept in both branches so the producer can be
        // registered with the long connection afterwards.
        DefaultMQProducer p = null;
        IImSendMsgService imSendMsgService = null;

        if (TopicConstants.OMS_IM_MSG.toString().equalsIgnoreCase(msg.getTopic())) {

            imSendMsgService = new ImSendMsgServiceImpl();
            boolean omsSendResult = imSendMsgService.sendMsg(msg);
            if (!omsSendResult) {
                log.error("非法的 OMS 消息， 不做下一步的分发");
                return;
            }

        }


        if (ClientProxy.getInstance().getProducer(msg.getSendUser(), msg.getTopic()) != null) {
            log.debug("用户【" + msg.getSendUser() + "】对主题【" + msg.getTopic() + "】的生产者尚存，无需新建，直接使用原生产者发送消息");
            Message sendMsg = new Message();
            sendMsg.setTopic(msg.getTopic());
            if (!StringUtil.isNullOrEmpty(msg.getTag())) {
                sendMsg.setTags(msg.getTag());
            }
            sendMsg.setBody(msg.getMsg().getBytes("UTF-8"));
            p = ClientProxy.getInstance().getProducer(msg.getSendUser(), msg.getTopic());
            SendResult sendResult = p.send(sendMsg);
            MessageCenter.getInstance().insertIntoDb(msg.getMsg(), sendResult.getMsgId(), msg.getTopic());
            log.info(sendResult.toString());
        } else {
            IProducer prod = new ProducerImpl();
            ProducerReqInfo req = new ProducerReqInfo(TopicConstants.valueOf(msg.getTopic()));
            if (!StringUtil.isNullOrEmpty(msg.getTag())) {
                req.setTag(msg.getTag());
            }
            List<String> msgs = new ArrayList<String>();
            msgs.add(msg.getMsg());
            req.setMsgs(msgs);
            // The producer is started explicitly and put into the request, so the same instance
            // sends the message and is then passed to longConnectProducerIn.
            p = prod.start(req);
            req.setProducer(p);
            prod.produceMultiMsg(req);
        }
        ClientProxy.getInstance().longConnectProducerIn(msg.getSendUser(), remoteAddress, msg.getTopic(), ctx, p);

        // afterSendMsg runs only when the OMS check passed and the send completed without
        // throwing; it reuses the service instance created earlier when there is one.
        if (TopicConstants.OMS_IM_MSG.toString().equalsIgnoreCase(msg.getTopic())) {
            if (imSendMsgService == null) {
                imSendMsgService = new ImSendMsgServiceImpl();
            }
            imSendMsgService.afterSendMsg(msg);
        }

    }

    /**
     * Starts a new, unpooled thread for each message so the caller returns at once; exceptions are
     * only logged and nothing is written back to the client.
     */
    public void startProcessThread(FastMqMessage msg, ChannelHandlerContext ctx) {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    processMessage(msg, ctx);
                } catch (Exception e) {
                    log.error("proxy process error:" + e.getMessage(), e);
                }
            }
        });
        t.start();
    }

    public void processMessage(FastMqMessage msg, ChannelHandlerContext ctx) throws UnsupportedEncodingException,
            MQClientException, RemotingException, MQBrokerException, InterruptedException {
        /**
         * 按连接类型(短/长)和来源(生产者/消费者)分别处理；没有主题的消息只作为心跳记录
         */
        String remoteAddress = RemotingHelper.parseChannelRemoteAddr(ctx.channel());
        // A missing message or an empty topic ends processing with no reply; state 3 marks a
        // long-connection heartbeat and is only logged.
        if (msg == null || StringUtil.isNullOrEmpty(msg.getTopic())) {
            if (msg != null && msg.getState() == 3)
                log.debug(new Timestamp(System.currentTimeMillis()) + "【" + remoteAddress + "】：长连接心跳来了");


            return;
        }
        // Short connection: a producer with state 2 sends; a consumer with state 2 joins the
        // topic's broadcast consumer, is registered by its proxy ip:port, and gets stored messages
        // replayed.
        if (msg.getConnectionType() != 0) {


            if (msg.getSource() == 0) {
                if (msg.getState() == 2) {
                    sendMessageForShortConnect(msg);
                }
            } else {
                if (msg.getState() == 2) {
                    DefaultMQPushConsumer c = consumeMsg(msg);
                    ClientProxy.getInstance().shortConnectIn(msg.getSendUser(), msg.getTopic(), c, msg.getClientProxyIpPort());
                    MessageCenter.getInstance().pushMsgFromDb(msg.getTopic(), msg.getSendUser(), msg.getConnectionType(), msg.getClientProxyIpPort());

                }

            }
            // The body is cleared before the message is echoed back, so the acknowledgement
            // carries only the metadata.
            msg.setMsg(null);
            ctx.writeAndFlush(msg);
        } else {
            // Long connection: producers send only in state 2, while consumers are registered in
            // every state; state 4 skips the replay of stored messages. No acknowledgement is
            // written on this path.
            if (msg.getSource() == 0) {

                if (msg.getState() == 2) {
                    sendMsgForLongConnect(msg, remoteAddress, ctx);
                }
            } else {
                ClientProxy.getInstance().print();
                DefaultMQPushConsumer c = consumeMsg(msg);
                ClientProxy.getInstance().addIP_REMOTEADDRESS_MAP(getClientIp(remoteAddress), remoteAddress);
                if (!StringUtil.isNullOrEmpty(msg.getClientUuid())) {
                    // Each comma-separated uuid is mapped to this remote address; for example,
                    // "u1,u2" adds two entries.
                    String[] clientUuids = msg.getClientUuid().split(",");
                    if (clientUuids != null && clientUuids.length > 0) {
                        for (String clientUuid : clientUuids) {
                            ClientProxy.getInstance().addIP_CLIENTUUID_MAP(remoteAddress, clientUuid);
                        }
                    }
                }
                ClientProxy.getInstance().longConnectConsumerIn(msg.getSendUser(), remoteAddress, msg.getTopic(), ctx, c);
                if (msg.getState() != 4)
                    MessageCenter.getInstance().pushMsgFromDb(msg.getTopic(), msg.getSendUser(), msg.getConnectionType(), remoteAddress);
            }
            msg.setMsg(null);
        }
    }

    /**
     * 生成消费者实例名，将点号和美元符替换掉
     *
     * @param userCode
     * @param topic
     * @return
     */
    private String getConsumerInstanceName(String userCode, String topic) {
        // Dots become underscores and dollar signs become hyphens; for example, "ALLinOne" and
        // "a.b$c" give "ALLinOne_a_b-c".
        return (userCode + "_" + topic).replaceAll("\\.", "_").replaceAll("\\$", "-");
    }


    /**
     * Returns the part before the first colon, so "h:9000" gives "h". An empty input logs an error
     * and returns an empty string.
     */
    public static String getClientIp(String _remoteAddress) {
        if (StringUtil.isNullOrEmpty(_remoteAddress)) {
            log.error("ip串不合法");
        }
        String[] split = _remoteAddress.split(":");
        return split[0];

    }

    public static void main(String[] args) {
        String userCode = "abc.abc";
        String topic = "1111";

    }


}
