package com.brabelor.fast.doctor.support.monitor.service.message;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

import com.brabelor.framework.api.common.co.BasePojo;

/** One monitor message: its type, the key (table) it belongs to and its data as JSON (an object or an array). */
public class MessageTree extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String messageId;
	private String uuid;
	private String key;
	private MessageType type;
	private long timestamp;
	private String data;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public MessageType getType() {
		return type;
	}

	public void setType(MessageType type) {
		this.type = type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/** The data as documents (one per array element), each with the message's timestamp. */
	public List<Document> toDocument() {
		List<Document> docs = new ArrayList<Document>();
		if (data == null) {
			return docs;
		}
		String json = data.trim();
		if (json.startsWith("[")) {
			for (Object o : Document.parse("{\"d\":" + json + "}").getList("d", Object.class)) {
				docs.add((Document) o);
			}
		} else {
			docs.add(Document.parse(json));
		}
		for (Document doc : docs) {
			doc.put("timestamp", timestamp);
		}
		return docs;
	}
}
