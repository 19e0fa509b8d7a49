package com.brabelor.framework.resource.mgr.vo;

/** Arguments of moving resources: the source files and the target virtual path. */
public class MmoveResToNewPathVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private java.util.List<String> sourceFile;

	public java.util.List<String> getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(java.util.List<String> sourceFile) {
		this.sourceFile = sourceFile;
	}

	private String targetPath;

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}
