package com.brabelor.framework.advance.search.pojo;

import java.io.Serializable;

/** One filter of an advanced search. */
public class AdvanceSearchPojo implements Serializable {

	private static final long serialVersionUID = 1L;
}
