package com.zallarix.web;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The war as Jetty runs it: web.xml, struts.xml, the Spring context, Axis2 and the JSPs, on a copy
 * of src/main/webapp (the services write their settings back), a free port and an in-memory
 * database; once per test JVM.
 */
public abstract class WebTestBase {

	protected static final WebAppContext webapp;
	protected static final String base;

	static {
		try {
			System.setProperty("jdbc.url", "jdbc:h2:mem:web;DB_CLOSE_DELAY=-1");
			File dir = new File("target/test-webapp");
			FileUtils.copyDirectory(new File("src/main/webapp"), dir);
			Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
			webapp = new WebAppContext(dir.getPath(), "/zallarix");
			webapp.setParentLoaderPriority(true);
			webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts2-core-[^/]*\\.jar$");
			webapp.setAttribute("org.eclipse.jetty.containerInitializers",
					Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
			server.setHandler(webapp);
			server.start();
			base = "http://127.0.0.1:" + ((NetworkConnector) server.getConnectors()[0]).getLocalPort() + "/zallarix";
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** One HTTP answer: status, Location header and body. */
	protected static class Answer {
		public int status;
		public String location;
		public String body;
		public String cookie;
	}

	/** GET (or POST when form is given) of a path under the context, with the session cookie. */
	protected static Answer open(String path, String cookie, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		Answer a = new Answer();
		a.status = c.getResponseCode();
		a.location = c.getHeaderField("Location");
		String setCookie = c.getHeaderField("Set-Cookie");
		a.cookie = setCookie == null ? cookie : setCookie.split(";")[0];
		InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		}
		a.body = out.toString("UTF-8");
		return a;
	}

	/** A session holding the user that a login sets (the password query itself stays hidden). */
	protected static String session(String code, String emid) throws Exception {
		String cookie = open("/login", null, null).cookie;
		String id = cookie.substring(cookie.indexOf('=') + 1);
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("CODE", code);
		user.put("EMID", emid);
		user.put("EMNAME", emid);
		user.put("SESSIONID", id);
		user.put("QUANXIAN", "'M01','M0101'");
		webapp.getSessionHandler().getSession(webapp.getSessionHandler().getSessionIdManager().getId(id)).setAttribute("userInfo", user);
		return cookie;
	}
}
