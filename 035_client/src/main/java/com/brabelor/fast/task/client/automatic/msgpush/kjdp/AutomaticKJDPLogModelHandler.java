/*
 * Filters KJDP log records for one subscription and pushes the ones that pass to the front end
 * through FrontMsgPushProductor, in batches of 40. A record passes only if its C_TRADE equals the
 * subscription's EXE_DATE parameter. It must also either have no port, or have a port that appears
 * as a whole code in PORT_CODES. handle does the filtering, containsCode does the port test, and
 * sendMessage does the batching. The single shared instance is obtained through getInstance.
 */
package com.brabelor.fast.task.client.automatic.msgpush.kjdp;

import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AutomaticKJDPLogModelHandler
{
	private static AutomaticKJDPLogModelHandler instance = new AutomaticKJDPLogModelHandler();

	private AutomaticKJDPLogModelHandler()
	{

	}

	public void handle(QueryParam queryParam,List<AutomaticKJDPLogPojo> models)
	{
		if(null==models||models.isEmpty())
		{
			return;
		}
		List<AutomaticKJDPLogPojo> validateModels = new ArrayList<AutomaticKJDPLogPojo>();
		String portInQueryParam = queryParam.getParamMap().get("PORT_CODES");
		String execDate = queryParam.getParamMap().get("EXE_DATE");

		for (AutomaticKJDPLogPojo automaticKJDPLogPojo : models)
		{
			// String.equalsIgnoreCase returns false for a null argument, so when EXE_DATE is
			// absent no record passes.
			if(automaticKJDPLogPojo.getC_TRADE().equalsIgnoreCase(execDate))
			{
				// A record with no port goes to every subscription whose date matches, whatever
				// that subscription's PORT_CODES holds.
				if (StringUtil.IsNullOrEmpty(automaticKJDPLogPojo.getC_PORT()))
				{
					validateModels.add(automaticKJDPLogPojo);
				}
				else if(!StringUtil.IsNullOrEmpty(portInQueryParam))
				{
					// This matches the port as a whole code within the PORT_CODES string. A
					// subscription without port codes gets only records that have no port.
					if (containsCode(portInQueryParam, automaticKJDPLogPojo.getC_PORT()))
					{
						validateModels.add(automaticKJDPLogPojo);
					}
				}
			}
		}

		sendMessage(queryParam,validateModels);

	}


	/**
	 * Returns true when code occurs in codes with no letter or digit directly before or after it.
	 * With codes "P01,P012" and code "P01", the first hit is at 0 and ends at 3, where ','
	 * follows, so it matches. With codes "P12,P3" and code "P1", the only hit is at 0, but '2'
	 * follows it, so the result is false.
	 */
	private static boolean containsCode(String codes, String code)
	{
		int from = codes.indexOf(code);
		while (from >= 0)
		{
			int end = from + code.length();
			boolean startOk = from == 0 || !Character.isLetterOrDigit(codes.charAt(from - 1));
			boolean endOk = end == codes.length() || !Character.isLetterOrDigit(codes.charAt(end));
			if (startOk && endOk)
			{
				return true;
			}
			// The search restarts one character past the last hit, not past its end, so
			// overlapping occurrences are still tried.
			from = codes.indexOf(code, from + 1);
		}
		return false;
	}

	/**
	 * Each message carries 40 records. For 95 records, messages go out after the 40th and the
	 * 80th, and the last 15 go out in the final block. For 80 records, the final block is skipped,
	 * so no empty message is sent.
	 */
	private void sendMessage(QueryParam queryParam,List<AutomaticKJDPLogPojo> models)
	{
		if (null == models || 0 == models.size())
		{
			return;
		}
		AutoFrontMsgPushMessage objAutoFrontMsgPushMessage = new AutoFrontMsgPushMessage();

		List<BasePojo> refreshPojos = new ArrayList<BasePojo>();

		objAutoFrontMsgPushMessage.setBaseModels(refreshPojos);

		for (int i = 0; i<models.size();i++)
		{
			refreshPojos.add(models.get(i));

			if(0==(i+1)%40)
			{
				objAutoFrontMsgPushMessage.setMsgType("AutomaticKJDPLogPojo");
				objAutoFrontMsgPushMessage.setFunCode(queryParam.getFunCode());
				objAutoFrontMsgPushMessage.setUserCode(queryParam.getUserCode());
				objAutoFrontMsgPushMessage.setUniqueKey(queryParam.getUniqueKey());
				objAutoFrontMsgPushMessage.setClientUuid(queryParam.getClientUuid());
				FrontMsgPushProductor.getInstance().sendMessage(objAutoFrontMsgPushMessage);

				// A fresh message and list start the next batch, so records already sent are not
				// carried into it.
				objAutoFrontMsgPushMessage = new AutoFrontMsgPushMessage();

				refreshPojos = new ArrayList<BasePojo>();

				objAutoFrontMsgPushMessage.setBaseModels(refreshPojos);
			}
		}



		if(0!=models.size()%40)
		{
			objAutoFrontMsgPushMessage.setMsgType("AutomaticKJDPLogPojo");
			objAutoFrontMsgPushMessage.setFunCode(queryParam.getFunCode());
			objAutoFrontMsgPushMessage.setUserCode(queryParam.getUserCode());
			objAutoFrontMsgPushMessage.setUniqueKey(queryParam.getUniqueKey());
			objAutoFrontMsgPushMessage.setClientUuid(queryParam.getClientUuid());
			FrontMsgPushProductor.getInstance().sendMessage(objAutoFrontMsgPushMessage);
		}
	}

	public static AutomaticKJDPLogModelHandler getInstance()
	{
		return instance;
	}


}
