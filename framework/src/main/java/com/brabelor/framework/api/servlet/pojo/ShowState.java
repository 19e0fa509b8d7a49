package com.brabelor.framework.api.servlet.pojo;

/** How a list shows audit states: whether at all, and whether as PLM relations. */
public class ShowState implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean show;
	private boolean isPlm;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean getIsPlm() {
		return isPlm;
	}
}
