package com.brabelor.doctor.pojo;

/** A configured connection that the connection doctor tests. */
public class ConnDoctor implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
