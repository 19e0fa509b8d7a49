package com.brabelor.framework.api.cache;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;

/** A data service that remote cache nodes page their data in from. */
public interface IDataServiceForRemoteCache extends IDataServiceForCache {

	/** How many rows changed since the timestamp ("" for all). */
	int getAllDataCount(String timeStamp);

	/** The rows begin to end (of those changed since the timestamp). */
	CacheData loadDataByPage(int begin, int end, String timeStamp);

	/** The rows of the comma-separated ids. */
	CacheData loadDataByIds(String ids);

	<T extends BasePojo> List<T> queryByIds(String ids);
}
