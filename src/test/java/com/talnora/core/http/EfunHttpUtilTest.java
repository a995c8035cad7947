/*
 * Each test starts a local JDK HTTP server and checks that EfunHttpUtil's GET and form POST return
 * the response body as a string. A 500 status, a refused connection and a malformed URL must each
 * give "". The /echo handler writes back the method, raw query, body and Content-Type, separated
 * by spaces, so one string comparison checks all four.
 */
package com.talnora.core.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EfunHttpUtilTest {

	private HttpServer server;
	private String base;

	/** /echo answers the method, the query and the body it got; /broken answers 500. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, so runs never collide on a fixed one; base
		// reads the chosen port back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			InputStream in = exchange.getRequestBody();
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body
					+ " " + exchange.getRequestHeaders().getFirst("Content-Type")).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.createContext("/broken", exchange -> {
			// A length of -1 sends the 500 with no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getAndFormPostGiveTheBody() {
		// "GET uid=7 " is ten characters: method, raw query and an empty body. Cutting there
		// leaves out whatever Content-Type the GET carries.
		assertEquals("GET uid=7 ", EfunHttpUtil.efunGetRequest(base + "/echo?uid=7").substring(0, 10));
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("name", "Ива н&co"),
				new BasicNameValuePair("empty", null), new BasicNameValuePair("code", "1=2"));
		// The raw query is null because the URL has none. The body shows the space as "+", escapes
		// "&" and "=", writes non-ASCII letters as percent-escaped UTF-8 bytes, and turns the null
		// value into an empty one.
		assertEquals("POST null name=%D0%98%D0%B2%D0%B0+%D0%BD%26co&empty=&code=1%3D2 application/x-www-form-urlencoded; charset=UTF-8",
				EfunHttpUtil.efunExecutePostRequest(base + "/echo", params));
	}

	@Test
	public void aFailedRequestGivesAnEmptyString() throws Exception {
		assertEquals("", EfunHttpUtil.efunGetRequest(base + "/broken"));
		assertEquals("", EfunHttpUtil.efunExecutePostRequest(base + "/broken", Arrays.<NameValuePair>asList()));
		int closedPort;
		// Closing the socket frees the port it was given, so the post below, with a null list,
		// finds nothing listening there unless another process takes the port first.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals("", EfunHttpUtil.efunExecutePostRequest("http://127.0.0.1:" + closedPort + "/", null));
		assertEquals("", EfunHttpUtil.efunGetRequest("not a url"));
	}
}
