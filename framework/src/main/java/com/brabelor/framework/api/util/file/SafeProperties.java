package com.brabelor.framework.api.util.file;

import java.util.Properties;

/** Properties read from a settings file. */
public class SafeProperties extends Properties {

	private static final long serialVersionUID = 1L;
}
