package com.brabelor.fast.db.migration.support.util.pojo;

/** One column of an index, at its position in the index. */
public class IndexColumnInfo {

	private String name;
	private int position;

	public IndexColumnInfo(String name, int position) {
		this.name = name;
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}
}
