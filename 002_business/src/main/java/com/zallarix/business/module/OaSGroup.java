/*
 * Serializable bean for one group: its code, name, title, sort order and a 0/1 enabled state, with
 * an empty constructor, a code-only constructor and a full one; the getters and setters only read
 * and write the fields.
 */
package com.zallarix.business.module;

import java.io.Serializable;

/**
 * OaSGroup实体
 */
public class OaSGroup implements Serializable{
	
	/**
	 * 群组代码
	 */
	private String GId;

	/**
	 * 群组名称
	 */
	private String GName;

	/**
	 * 群组标题
	 */
	private String GTitle;

	/**
	 * 排序
	 */
	private Integer GSort;

	/**
	 * 取值0、1（0 不启用，1为启用）
	 */
	private Integer GState;

	public OaSGroup() {
	}
	
	/**
	 * 按群组代码构造
	 * @param gId 群组代码
	 */
	public OaSGroup(String gId) {
		// Only GId is set; the other fields stay null until their setters are called.
		super();
		this.GId = gId;
	}

	/**
	 * Arguments are stored in order without checks, so gState is not limited to 0 or 1 here.
	 */
	public OaSGroup(String gId, String gName, String gTitle, Integer gSort, Integer gState) {
		super();
		GId = gId;
		GName = gName;
		GTitle = gTitle;
		GSort = gSort;
		GState = gState;
	}

	public String getGId() {
		return GId;
	}

	public void setGId(String gId) {
		GId = gId;
	}

	public String getGName() {
		return GName;
	}

	public void setGName(String gName) {
		GName = gName;
	}

	public String getGTitle() {
		return GTitle;
	}

	public void setGTitle(String gTitle) {
		GTitle = gTitle;
	}

	public Integer getGSort() {
		return GSort;
	}

	public void setGSort(Integer gSort) {
		GSort = gSort;
	}

	public Integer getGState() {
		return GState;
	}

	public void setGState(Integer gState) {
		GState = gState;
	}

}
