package com.brabelor.framework.api.common.co;

import java.io.Serializable;

/** The result of copying one record. */
public class CopyRes implements Serializable {

	private static final long serialVersionUID = 1L;
}
