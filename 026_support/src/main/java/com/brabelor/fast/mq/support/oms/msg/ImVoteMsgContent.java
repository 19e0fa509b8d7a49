/*
 * Vote message content: a title, an int vote type, n_PUBLISH and n_END ints, and a list of
 * ImVoteOption entries. The three ints read 0 on any bean that never had them set, so 0 cannot be
 * told apart from unset.
 */
package com.brabelor.fast.mq.support.oms.msg;

import java.util.ArrayList;

public class ImVoteMsgContent {
	private String c_VOTE_TITLE;
	private int n_VOTE_TYPE;
	private int n_PUBLISH;
	private int n_END;
	private ArrayList<ImVoteOption> options;
	public String getC_VOTE_TITLE() {
		return c_VOTE_TITLE;
	}
	public void setC_VOTE_TITLE(String c_VOTE_TITLE) {
		this.c_VOTE_TITLE = c_VOTE_TITLE;
	}
	public int getN_VOTE_TYPE() {
		return n_VOTE_TYPE;
	}
	public void setN_VOTE_TYPE(int n_VOTE_TYPE) {
		this.n_VOTE_TYPE = n_VOTE_TYPE;
	}
	public int getN_PUBLISH() {
		return n_PUBLISH;
	}
	public void setN_PUBLISH(int n_PUBLISH) {
		this.n_PUBLISH = n_PUBLISH;
	}
	public int getN_END() {
		return n_END;
	}
	public void setN_END(int n_END) {
		this.n_END = n_END;
	}
	public ArrayList<ImVoteOption> getOptions() {
		return options;
	}
	public void setOptions(ArrayList<ImVoteOption> options) {
		this.options = options;
	}
	
}
