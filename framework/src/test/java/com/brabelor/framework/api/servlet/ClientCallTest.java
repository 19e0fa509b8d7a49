/*
 * Covers two steps of a client call: picking a provider for an interface from the registered
 * service maps, then choosing the method and decoding its arguments from a transfer structure.
 * provider() builds a ServiceMap for an interface on a given address, and the first test registers
 * several in the shared YssContextFactory before asking ServiceBalanceUtil which one it picks. The
 * other tests parse a JSON call with ClientDataTransferServerData, give the result to
 * MethodExecuteUtil.getInvoiceMethod against IProbe's methods, and pass the chosen method on to
 * getMethodArgs.
 */
package com.brabelor.framework.api.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.distributed.balance.ServiceBalanceUtil;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.servlet.util.MethodExecuteUtil;

/** How a client call finds its provider and its method. */
class ClientCallTest {

	/**
	 * IProbe gives the method lookup two overloads of find, with one and two parameters, and a
	 * generic save whose parameter type is a type variable bounded by BasePojo.
	 */
	public interface IProbe {
		String find(String code, HashMap<String, Object> filter);

		String find(String code);

		<K extends com.brabelor.framework.api.common.co.BasePojo> String save(K pojo);
	}

	private static ServiceMap provider(String iface, String ip, String port) {
		ServiceMap sm = new ServiceMap();
		sm.setInterfaceName(iface);
		// The implementation class name is the interface name plus Impl, e.g. a.IBoth gives
		// a.IBothImpl.
		sm.getServiceInfo().setClassName(iface + "Impl");
		Application app = new Application();
		app.setAppCode("A");
		app.setIp(ip);
		app.setPort(port);
		sm.setApp(app);
		sm.setInterfaceClazz(IProbe.class);
		return sm;
	}

	@Test
	void thisNodesProviderIsCalledLocallyAndAnotherNodesOverHttp() {
		Node here = AppContext.getInstance().getCurrentNode();
		YssContextFactory.getInstance().addServiceMap(provider("a.IRemoteOnly", "10.9.9.9", "1"));
		YssContextFactory.getInstance().addServiceMap(provider("a.IBoth", "10.9.9.9", "1"));
		YssContextFactory.getInstance().addServiceMap(provider("a.IBoth", here.getIp(), here.getPort()));

		// Asked by its simple name, without the "a." prefix, and still expected to be found, as a
		// remote provider reached over HTTP.
		ServiceMap remote = ServiceBalanceUtil.balanceService("IRemoteOnly", false);
		assertEquals(ServiceLocation.REMOTE, remote.getLocation());
		assertEquals(Protocol.HTTP, remote.getProtocol());
		ServiceMap both = ServiceBalanceUtil.balanceService("a.IBoth", false);
		assertEquals(ServiceLocation.LOCAL, both.getLocation());
		assertEquals(here, both.getApp().getNode());
		// An interface with no registered map yields null rather than an exception.
		assertNull(ServiceBalanceUtil.balanceService("a.INone", false));
	}

	@Test
	@SuppressWarnings("unchecked")
	void theMethodIsTheOneOfTheCallsNameAndParametersAndItsArgumentsAreReadAsItsTypes() throws Exception {
		TransStructure ts = new ClientDataTransferServerData().getTransStructureObj("{\"className\":\"IProbe\",\"methodName\":\"find\","
				+ "\"paraAssemble\":[{\"paraType\":\"String\",\"paraValue\":\"c1\"},{\"paraType\":\"HashMap\",\"paraValue\":\"{\\\"n\\\":2}\"}]}");
		// Two entries in paraAssemble select find(String, HashMap) over find(String).
		Method m = MethodExecuteUtil.getInvoiceMethod(IProbe.class.getMethods(), ts);
		assertEquals(2, m.getParameterCount());
		Object[] args = MethodExecuteUtil.getMethodArgs(ts.getParaList(), m, ts);
		assertEquals("c1", args[0]);
		// The HashMap's paraValue is itself a JSON string; its number 2 comes back as an Integer
		// equal to 2.
		assertEquals(2, ((HashMap<String, Object>) args[1]).get("n"));
		ts.setMethodName("lose");
		assertNull(MethodExecuteUtil.getInvoiceMethod(IProbe.class.getMethods(), ts));
		ts.setParaList(List.of());
		ts.setMethodName("find");
		// An empty parameter list matches neither find overload, since both take at least one
		// parameter, so the lookup gives null.
		assertNull(MethodExecuteUtil.getInvoiceMethod(IProbe.class.getMethods(), ts), "no find without parameters");
	}

	@Test
	void aPojoArgumentOfATypeVariableIsReadAsTheClassTheCallNames() throws Exception {
		TransStructure ts = new ClientDataTransferServerData().getTransStructureObj("{\"className\":\"IProbe\",\"methodName\":\"save\","
				+ "\"paraAssemble\":[{\"paraType\":\"Application\",\"paraValue\":\"{\\\"appCode\\\":\\\"A1\\\"}\"}]}");
		Method m = MethodExecuteUtil.getInvoiceMethod(IProbe.class.getMethods(), ts);
		// save's parameter is a type variable, so the class named in paraType, Application,
		// decides what the JSON is read into.
		assertEquals("A1", ((Application) MethodExecuteUtil.getMethodArgs(ts.getParaList(), m, ts)[0]).getAppCode());
	}
}
