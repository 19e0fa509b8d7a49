/*
 * Derives consumer group names for third-party consumers from the shared request info, and leaves
 * consumer() to subclasses. createGroupId() uses the topic as key. In broadcasting mode each call
 * appends a fresh random UUID, so no two calls return the same name. In any other mode the name
 * joins the key with the listener's class name, so consumers using the same topic and listener
 * class get the same group.
 */
package com.brabelor.fast.mq.support.thirdparty;

import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;

import java.util.UUID;

/**
 * @Describe 消费者基类
 */
public abstract class BaseThirdpartyConsumer implements IBaseThirdpartyConsumer {

    private final String QUEUE_GROUP_PRE = "QUEUE_GROUP_";

    protected ThirdpartyConsumerReqInfo info = null;

    public BaseThirdpartyConsumer(ThirdpartyConsumerReqInfo info){
        this.info = info;
    }

    @Override
    public String createGroupId() {
        return createGroupId(info.getTopic());
    }

    /**
     * 格式化名字
     * @param name 要格式化的名字
     * @return 格式后的名字
     */
    private String formatName(String name){
        // A null name gives an empty string rather than failing.
        if (name == null){
            return "";
        }
        name = name.replace("-","_")
                .replace(".","_")
                .replace("\\","_")
                .replace("/","_");
        return name;
    }

    @Override
    public String createGroupId(String key) {

        if (info.getMessageModel() == MessageModel.BROADCASTING){
            // The UUID's hyphens become underscores here, so key "a.b" yields "QUEUE_GROUP_a_b"
            // followed by the UUID with underscores.
            return formatName(QUEUE_GROUP_PRE + (key + UUID.randomUUID().toString()));
        }

        // Example: key "t" with listener class "com.x.Foo$1" becomes "t_COM_X_FOO-1", then
        // formatName turns the hyphen into an underscore, giving "t_COM_X_FOO_1".
        return formatName(key + "_" + info.getListener().getClass().getName()
                .toUpperCase()
                .replaceAll("\\.","_")
                .replaceAll("\\$","-"));
    }
}
