/*
 * A plain holder for one registry change, passed to NotifyListener.notify. The type is a string
 * rather than an enum, so listeners compare it as text; besides path and data it can carry child
 * names and the owner's session id.
 */
package com.brabelor.framework.api.distributed.registry;

import java.util.List;

/** A change under a registry path: NODE_ADDED, NODE_REMOVED or NODE_UPDATED, with the node's data. */
public class ChildEvent {

	private String path;
	private String data;
	private String type;
	private List<String> children;
	private long ownerSessionId;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getChildren() {
		return children;
	}

	public void setChildren(List<String> children) {
		this.children = children;
	}

	public long getOwnerSessionId() {
		return ownerSessionId;
	}

	public void setOwnerSessionId(long ownerSessionId) {
		this.ownerSessionId = ownerSessionId;
	}
}
