/*
 * Vote prompt content: an int voteOrder and a list of Integer voteOptions. voteOrder reads 0 until
 * it is set, and the list stays null until then.
 */
package com.brabelor.fast.mq.support.oms.msg;

import java.util.ArrayList;

public class ImVotePromptMsgContent {

	private int voteOrder;
	
	private ArrayList<Integer> voteOptions;

	
	public int getVoteOrder() {
		return voteOrder;
	}

	public void setVoteOrder(int voteOrder) {
		this.voteOrder = voteOrder;
	}

	public ArrayList<Integer> getVoteOptions() {
		return voteOptions;
	}

	public void setVoteOptions(ArrayList<Integer> voteOptions) {
		this.voteOptions = voteOptions;
	}
	
}
