/*
 * Checks how the generic service-bus controller builds its query condition and which pojo class
 * its write side resolves. RowController's service is a dynamic proxy that keeps the map passed as
 * its first argument in `asked` and answers a QueryRes whose list is null when that map has the
 * key "none". The first test reads `asked` after each queryByCondition call, and the second calls
 * the static servicePojo on two controller classes, one whose service interface carries
 * @GenericPojo and one whose does not.
 */
package com.brabelor.framework.api.restful.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

class AbstractBaseServiceBusControllerTest {

	public static class Row extends BasePojo {
		private static final long serialVersionUID = 1L;
	}

	interface IRowController extends IBaseServiceBusController<Row, IServiceBus> {
	}

	/** The controller as the parts write them; its service records the condition it is asked. */
	static class RowController extends AbstractBaseServiceBusController<Row, IServiceBus> implements IRowController {
		HashMap<String, Object> asked;

		@Override
		@SuppressWarnings("unchecked")
		public IServiceBus getService() {
			// Each call through the proxy, whatever its method, treats args[0] as the condition
			// map and replaces `asked` with it.
			return (IServiceBus) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IServiceBus.class }, (p, m, args) -> {
				asked = (HashMap<String, Object>) args[0];
				QueryRes res = new QueryRes();
				res.setDataList(asked.containsKey("none") ? null : new ArrayList<BasePojo>());
				return res;
			});
		}
	}

	@Test
	void theGenericQueryReadsTheControllersPojoUnlessTheConditionNamesOne() throws Exception {
		RowController controller = new RowController();
		controller.queryByCondition(new HashMap<String, Object>());
		assertEquals(Row.class.getName(), controller.asked.get("dataClass"));
		HashMap<String, Object> named = new HashMap<String, Object>();
		named.put("dataClass", "Other");
		controller.queryByCondition(named);
		assertEquals("Other", controller.asked.get("dataClass"));
		named.put("none", "1");
		// With "none" in the condition the service answers a null list, yet the controller's
		// result still has a list of size 0.
		assertEquals(0, controller.queryByCondition(named).getDataList().size(), "a service's null list is no rows");
	}

	public static class Plan extends BasePojo {
		private static final long serialVersionUID = 1L;
	}

	@GenericPojo(pojo = Plan.class)
	interface IPlanService extends IServiceBus {
	}

	/** A controller whose rows it lists (P) are not the rows its service saves (as 001's dispatch plans). */
	static class PlanController extends AbstractBaseServiceBusController<Row, IPlanService> {
	}

	@Test
	void theWriteEndpointsReadTheServicesPojoWhereItDeclaresAnother() {
		assertEquals(Plan.class, AbstractBaseServiceBusController.servicePojo(PlanController.class));
		// RowController's service type is plain IServiceBus, with no @GenericPojo on it, so
		// servicePojo gives null.
		assertNull(AbstractBaseServiceBusController.servicePojo(RowController.class));
	}
}
