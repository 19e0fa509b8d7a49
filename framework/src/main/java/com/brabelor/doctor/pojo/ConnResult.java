package com.brabelor.doctor.pojo;

/** The outcome of a connection test. */
public class ConnResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
