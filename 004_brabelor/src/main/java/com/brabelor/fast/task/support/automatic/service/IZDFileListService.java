/*
 * Declares one lookup of data-import interface entries for a list of group codes and a fact type.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;

import java.util.List;

public interface IZDFileListService {
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(List<String> groupCodes,String factType);
}
