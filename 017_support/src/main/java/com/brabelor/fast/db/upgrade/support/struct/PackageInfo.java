package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.util.CRC32Util;
import com.brabelor.framework.api.util.StringUtil;

/**
 * Holds one package specification's name, source text and update metadata. The checksum is derived
 * lazily from the text when none was set.
 */
public class PackageInfo extends BaseObject{
	private static final long serialVersionUID = 1L;
	
	private String name;
	private String c_TEXT;//包定义的原文
	private String version ;
	private UpdateType updateType;
	private String updateId;
	private String crc32;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the c_TEXT
	 */
	public String getC_TEXT() {
		return c_TEXT;
	}

	/**
	 * @param c_TEXT the c_TEXT to set
	 */
	public void setC_TEXT(String c_TEXT) {
		this.c_TEXT = c_TEXT;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the updateType
	 */
	public UpdateType getUpdateType() {
		return updateType;
	}

	/**
	 * @param updateType the updateType to set
	 */
	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	/**
	 * @return the updateId
	 */
	public String getUpdateId() {
		return updateId;
	}

	/**
	 * @param updateId the updateId to set
	 */
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}

	/**
	 * @return the crc32
	 */
	public String getCrc32() {
		// Only a null or empty checksum triggers computation from c_TEXT. The result is kept, so
		// changing c_TEXT afterwards leaves the old checksum in place until setCrc32 clears it.
		if(StringUtil.IsNullOrEmpty(crc32)){
			crc32 = CRC32Util.getCrc32Value(this.c_TEXT);
		}
		return crc32;
	}

	/**
	 * @param crc32 the crc32 to set
	 */
	public void setCrc32(String crc32) {
		this.crc32 = crc32;
	}

	
}
