package com.brabelor.right.pojo;

/** The answer of a right query. */
public class RightResult<T> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
