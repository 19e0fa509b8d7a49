/*
 * Models an MQ product configuration: a product name and code, plus one message section listing
 * the topics the product publishes and subscribes to. Topics share the message-type shape. That
 * shape can nest child types and carries an importance level and a durability flag. The lookup
 * methods match codes against direct list entries only, ignoring case.
 */
package com.brabelor.fast.mq.support.manager.start.config;

import com.brabelor.fast.mq.support.manager.util.ImportantLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MQConfigFile implements Serializable {


    private static final long serialVersionUID = -2606885175838306896L;
    private String productName;
    private String productCode;
    /**
     * Starts as an empty Message, so getSystemMessage returns a non-null value unless a caller
     * sets null.
     */
    private Message systemMessage = new Message();

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Message getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(Message systemMessage) {
        this.systemMessage = systemMessage;
    }

    /**
     * This is an inner, non-static class, so each Message is bound to an enclosing MQConfigFile,
     * and serializing a Message also serializes that enclosing object.
     */
    public class Message implements Serializable {

        private static final long serialVersionUID = -1725319501571785201L;
        /**
         * Both lists start empty. The setters may replace them with null, which the contains
         * methods treat as having no topics.
         */
        private List<Topic> publishTopic = new ArrayList<Topic>();
        private List<Topic> subscribeTopic = new ArrayList<Topic>();

        /**
         * Walks the publish list and returns true at the first topic whose code equals the
         * argument ignoring case; for example, "order" matches a topic coded "ORDER". Null entries
         * are skipped, but each non-null entry must have a non-null code because that code is
         * dereferenced. A null argument never matches.
         */
        public boolean containsPublishTopic(String code) {
            if (this.publishTopic == null)
                return false;
            Iterator<Topic> iter = this.publishTopic.iterator();
            while (iter.hasNext()) {
                Topic topic = iter.next();
                if (topic != null && topic.getCode().equalsIgnoreCase(code))
                    return true;
            }
            return false;
        }

        /**
         * Uses the same matching as containsPublishTopic, applied to the subscribe list.
         */
        public boolean containsSubscribeTopic(String code) {
            if (this.subscribeTopic == null)
                return false;
            Iterator<Topic> iter = this.subscribeTopic.iterator();
            while (iter.hasNext()) {
                Topic topic = iter.next();
                if (topic != null && topic.getCode().equalsIgnoreCase(code))
                    return true;
            }
            return false;
        }

        public List<Topic> getSubscribeTopic() {
            return subscribeTopic;
        }

        public void setSubscribeTopic(List<Topic> subscribeTopic) {
            this.subscribeTopic = subscribeTopic;
        }

        public List<Topic> getPublishTopic() {
            return publishTopic;
        }

        public void setPublishTopic(List<Topic> publishTopic) {
            this.publishTopic = publishTopic;
        }
    }

    public class MsgType implements Serializable {


        private static final long serialVersionUID = -4290232513167829224L;
        private String code;
        private String name;
        /**
         * Child types let a MsgType form a tree, but contains looks only one level down.
         */
        private List<MsgType> msgType;
        private String ids;
        /**
         * Unless set otherwise, a type defaults to Normal importance and is not durable.
         */
        private ImportantLevel importantLevel = ImportantLevel.Normal;
        private boolean durability = false;

        /**
         * The child list is created here so that contains works on a freshly built instance.
         */
        public MsgType() {
            this.msgType = new ArrayList<MsgType>();
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MsgType> getMsgType() {
            return msgType;
        }

        public void setMsgType(List<MsgType> msgType) {
            this.msgType = msgType;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public ImportantLevel getImportantLevel() {
            return importantLevel;
        }

        public void setImportantLevel(ImportantLevel importantLevel) {
            this.importantLevel = importantLevel;
        }

        /**
         * Returns true if a direct child's code equals the argument ignoring case. Grandchildren
         * are not searched. Null children are skipped, and a null argument or a null child list
         * gives false.
         */
        public boolean contains(String msgTypeCode) {
            if (this.msgType == null)
                return false;
            Iterator<MsgType> iter = this.msgType.iterator();
            while (iter.hasNext()) {
                MsgType mstType = iter.next();
                if (mstType != null && mstType.getCode().equalsIgnoreCase(msgTypeCode))
                    return true;
            }
            return false;
        }

        public boolean isDurability() {
            return durability;
        }

        public void setDurability(boolean durability) {
            this.durability = durability;
        }
    }

    /**
     * Adds nothing to MsgType, so a topic has the same code, name, child types, level and
     * durability. Like the other inner classes, it needs an enclosing MQConfigFile instance to be
     * created.
     */
    public class Topic extends MsgType {

        private static final long serialVersionUID = -4222093989021324502L;
    }
}
