/*
 * Finds the compiled classes of the rights support package by file-name suffix and checks the REST
 * contracts by reflection. Each controller must name an implementation and a service interface
 * that matches its generic parent, and must use a unique POST path for each method. Each service
 * method linked to a mixed-argument VO must name parameters that exist as public getters on that
 * VO. Count floors make a scan that finds too little fail.
 */
package com.brabelor.fast.right.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.ws.rs.POST;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.support.activator.RightSupportActivator;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

/** The REST surface of the rights API: controller interfaces and the VO links of the services. */
class RestContractTest {

	/**
	 * Works only when the activator's classes sit in a directory. From a jar, the resolved folder
	 * does not exist and Files.walk throws.
	 */
	private static List<Class<?>> classes(String suffix) throws Exception {
		Path base = Paths.get(RightSupportActivator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Path root = base.resolve("com/brabelor/fast/right/support");
		List<Class<?>> out = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				String name = base.relativize(p).toString();
				// Skips nested and anonymous classes, whose file names contain $. A match such as
				// com/x/FooController.class becomes com.x.FooController, with either path
				// separator turned into dots.
				if (name.endsWith(suffix + ".class") && !name.contains("$")) {
					out.add(Class.forName(name.replace(".class", "").replace('/', '.').replace('\\', '.')));
				}
			}
		}
		return out;
	}

	@Test
	void everyControllerNamesItsServiceAndHasUniquePostPaths() throws Exception {
		List<Class<?>> controllers = classes("Controller");
		// Floor on the count, so a broken scan that finds few or no controllers fails instead of
		// passing vacuously.
		assertTrue(controllers.size() > 25);
		for (Class<?> c : controllers) {
			RestfulClient client = c.getAnnotation(RestfulClient.class);
			assertNotNull(client, c.getName());
			assertNotNull(c.getAnnotation(javax.ws.rs.Path.class), c.getName());
			// The service type taken from the generic parent must be a supertype of the
			// annotation's interfaceClass. If serviceType finds nothing it returns null, and this
			// line fails with an exception rather than an assertion message.
			assertTrue(((Class<?>) serviceType(c)).isAssignableFrom(client.interfaceClass()), c.getName());
			assertFalse(client.impl().isEmpty(), c.getName());
			Set<String> paths = new HashSet<>();
			// Every declared method must be a POST, and Set.add returning false flags a second
			// method on the same path. A method without @Path fails with an exception here.
			for (Method m : c.getDeclaredMethods()) {
				assertNotNull(m.getAnnotation(POST.class), c.getName() + "." + m.getName());
				assertTrue(paths.add(m.getAnnotation(javax.ws.rs.Path.class).value()), c.getName() + "." + m.getName());
			}
		}
	}

	/**
	 * Returns the last type argument of the first parameterized parent interface. Raw parents that
	 * extend IBaseController are searched the same way, and null comes back when nothing matches.
	 * For IThirdPartyAuthFacadeServiceController this yields IThirdPartyAuthFacadeService.
	 */
	private static Type serviceType(Class<?> c) {
		for (Type t : c.getGenericInterfaces()) {
			if (t instanceof ParameterizedType) {
				Type[] args = ((ParameterizedType) t).getActualTypeArguments();
				// Takes the final argument, so a base type with several type parameters is read by
				// its last one.
				return args[args.length - 1];
			}
			if (t instanceof Class && IBaseController.class.isAssignableFrom((Class<?>) t)) {
				return serviceType((Class<?>) t);
			}
		}
		return null;
	}

	@Test
	void everyLinkedArgumentIsAPropertyOfItsVo() throws Exception {
		int links = 0;
		for (Class<?> s : classes("Service")) {
			for (Method m : s.getDeclaredMethods()) {
				LinkControllerMethod link = m.getAnnotation(LinkControllerMethod.class);
				// Only links that name exactly one argument type carrying ControllerMixArgu are
				// checked; all others are skipped.
				if (link == null || link.arguTypes().length != 1 || !link.arguTypes()[0].isAnnotationPresent(ControllerMixArgu.class)) {
					continue;
				}
				Class<?> vo = link.arguTypes()[0];
				for (int i = 0; i < m.getParameterCount(); i++) {
					for (Annotation a : m.getParameterAnnotations()[i]) {
						if (a instanceof LinkControllerMethodArgu) {
							String p = ((LinkControllerMethodArgu) a).value();
							// Builds the getter name by upper-casing the first letter, so
							// "userCode" must match a public getUserCode(), inherited ones
							// included. getMethod throws NoSuchMethodException rather than
							// returning null, and an empty value throws from charAt.
							assertNotNull(vo.getMethod("get" + Character.toUpperCase(p.charAt(0)) + p.substring(1)));
							links++;
						}
					}
				}
			}
		}
		// Floor on checked parameters, so the filter above cannot skip everything and still pass.
		assertTrue(links > 100);
	}
}
