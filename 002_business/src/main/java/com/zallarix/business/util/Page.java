/*
 * A mutable bean for one page of a paged query: the start row, the page size, the total row count
 * and that page's items. No setter checks its input, so nothing ties count to items.size() or
 * start to limit.
 */
package com.zallarix.business.util;

import java.util.List;

/**
 * 分页结果：起始行、每页行数、总行数与本页数据
 */
public class Page<T> {

	private int start;
	private int limit;
	private int count;
	private List<T> items;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}
}
