package com.brabelor.runtime.pojo.fileupload;

/** A file stream handed to an upload service. */
public class CommonFileStreamParam implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
