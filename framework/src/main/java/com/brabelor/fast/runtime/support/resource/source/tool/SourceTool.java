package com.brabelor.fast.runtime.support.resource.source.tool;

/** Names of the source import/export files. */
public class SourceTool {

	/** The folder (under the bridge source path) where source zips are put. */
	public static final String downloadPath = "source/download/";

	/** The name prefix of a source rule file (which names the product line): source_rule<type>.xml. */
	public static final String filePrefix = "source_rule";

	public static final String fileXmlSuffix = ".xml";

	public static final String fileZipSuffix = ".zip";
}
