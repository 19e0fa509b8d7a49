package com.brabelor.framework.launcher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The REST face of a {@code @RestfulSupported} service interface that no controller publishes:
 * POST /ws/&lt;interface name with /&gt;/&lt;method&gt; calls that method of the registered service.
 * The body: for a method linked to a controller method ({@code @LinkControllerMethod}) its VO as
 * JSON, each argument taken from the VO property its {@code @LinkControllerMethodArgu} names; for
 * one argument that argument (a String as the raw body, else JSON); for more, a JSON array of them.
 * A String result is answered as it is, any other as JSON.
 */
@Path("/")
public class RestfulSupportedResource {

	private final Class<?> iface;

	public RestfulSupportedResource(Class<?> iface) {
		this.iface = iface;
	}

	@POST
	@Path("{method}")
	public Response invoke(@PathParam("method") String name, String body) {
		ObjectMapper mapper = JsonUtil.getMapper();
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			JsonNode json = body == null || body.trim().isEmpty() ? null : readTree(mapper, body);
			Method method = method(name, json);
			if (method == null) {
				return Response.status(Response.Status.NOT_FOUND).entity(iface.getName() + "." + name).build();
			}
			Object service = YssServiceFactory.getInstance().createService(iface);
			Thread.currentThread().setContextClassLoader(service.getClass().getClassLoader());
			Object result = method.invoke(service, arguments(mapper, method, body, json));
			if (result == null || result instanceof String) {
				return Response.ok(result == null ? "" : result, "text/plain;charset=UTF-8").build();
			}
			return Response.ok(mapper.writeValueAsString(result), "application/json;charset=UTF-8").build();
		} catch (InvocationTargetException e) {
			return error(e.getCause());
		} catch (Exception e) {
			return error(e);
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	private static JsonNode readTree(ObjectMapper mapper, String body) {
		try {
			return mapper.readTree(body);
		} catch (Exception notJson) {
			return null;
		}
	}

	/** The method linked to name, else the one so named that takes as many arguments as the body holds. */
	private Method method(String name, JsonNode json) {
		int count = json == null ? 0 : json.isArray() ? json.size() : 1;
		Method named = null;
		for (Method m : iface.getMethods()) {
			LinkControllerMethod link = m.getAnnotation(LinkControllerMethod.class);
			if (link != null && java.util.Arrays.asList(link.value()).contains(name)) {
				return m;
			}
			if (m.getName().equals(name) && (named == null || m.getParameterCount() == count)) {
				named = m;
			}
		}
		return named;
	}

	private static Object[] arguments(ObjectMapper mapper, Method m, String body, JsonNode json) throws Exception {
		Type[] types = m.getGenericParameterTypes();
		Object[] args = new Object[types.length];
		if (m.isAnnotationPresent(LinkControllerMethod.class)) {
			Map<?, ?> vo = json == null ? new java.util.HashMap<Object, Object>() : mapper.convertValue(json, Map.class);
			for (int i = 0; i < args.length; i++) {
				for (Object a : m.getParameterAnnotations()[i]) {
					if (a instanceof LinkControllerMethodArgu) {
						args[i] = convert(mapper, vo.get(((LinkControllerMethodArgu) a).value()), types[i]);
					}
				}
			}
		} else if (args.length == 1) {
			args[0] = types[0] == String.class ? body : json == null ? null : convert(mapper, json, types[0]);
		} else {
			for (int i = 0; i < args.length && json != null; i++) {
				args[i] = convert(mapper, json.get(i), types[i]);
			}
		}
		return args;
	}

	private static Object convert(ObjectMapper mapper, Object value, Type type) {
		return value == null ? null : mapper.convertValue(value, mapper.getTypeFactory().constructType(type));
	}

	private static Response error(Throwable e) {
		return Response.serverError().type("text/plain;charset=UTF-8").entity(String.valueOf(e.getMessage())).build();
	}
}
