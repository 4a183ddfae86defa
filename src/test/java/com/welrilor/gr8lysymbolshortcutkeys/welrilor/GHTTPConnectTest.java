/*
 * Checks how GHTTPConnect posts commands and reads replies. The instance calls getPHPData and
 * getPHPValue return parsed JSON, the first line or null, while the static insert, update and
 * delete calls return whether the server answered with its success line. The server handler
 * captures each request body, so a test can check exactly what was posted, and a null body shows
 * that nothing was sent. Each test starts a new server on a free port, while the key store behind
 * it is shared.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.welrilor.gr8lysymbolshortcutkeys.IndexActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * GHTTPConnect against an HTTPS server of the test's own on loopback, with a self-signed
 * certificate for localhost that only this test trusts. /json answers a JSON object, /inserted and
 * /deleted the success lines, /empty nothing, /text two other lines, /error status 500.
 */
@RunWith(RobolectricTestRunner.class)
public class GHTTPConnectTest {
	/**
	 * Used as both the store password and, at key.init, the key password.
	 */
	private static final String PASSWORD = "localhost";
	/** Made once: the platform keeps the trust it first reads. */
	private static KeyStore keys;
	private HttpsServer server;
	private String url;
	/**
	 * The last request body the server read. JUnit makes a new instance per test, so it stays null
	 * until that test's first request arrives.
	 */
	private String body;

	/** A self-signed certificate for localhost, trusted from here on by this test alone. */
	private static KeyStore makeKeys() throws Exception {
		File store = File.createTempFile("localhost", ".p12");
		// Only the unique name is wanted; the empty file is removed so keytool creates the store
		// at that path itself.
		store.delete();
		// Runs the JDK's keytool to make an RSA key pair with a two-day certificate whose subject
		// alternative name is localhost, matching the host in url; waitFor blocks until the
		// process ends.
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
				"-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start().waitFor();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		// Both the platform defaults that TLSSocketFactory uses and the static calls' default factory.
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
		// A client context that trusts only this store becomes the default socket factory for
		// every HttpsURLConnection opened afterwards.
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext client = SSLContext.getInstance("TLS");
		client.init(null, trust.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
		return keys;
	}

	@Before
	public void startServer() throws Exception {
		if (keys == null)
			keys = makeKeys();
		KeyManagerFactory key = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		key.init(keys, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(key.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port, which is read back for url; a backlog of 0
		// takes the system default.
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// Read on every path, so a test can inspect what was posted whatever reply it asked
			// for.
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath();
			// The success lines carry a leading U+FEFF byte order mark, so the static calls
			// returning true shows that the client accepts that prefix.
			String text = path.equals("/json") ? "{\"ok\":1}\n" : path.equals("/empty") ? ""
					: path.equals("/inserted") ? "\ufeffInsert/Update successful\n"
					: path.equals("/deleted") ? "\ufeffDeletion successful\n" : "first\nsecond\n";
			byte[] reply = text.getBytes(StandardCharsets.UTF_8);
			// For /empty the length is 0, which this server treats as a chunked reply of unknown
			// length, here sent with no bytes.
			exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		url = "https://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Strips the form field name and URL-decodes the JSON command that the static calls post.
	 */
	private JSONObject postedCommand() throws Exception {
		assertTrue(body.startsWith("command="));
		return new JSONObject(URLDecoder.decode(body.substring("command=".length()), "UTF-8"));
	}

	private GHTTPConnect connect() {
		return new GHTTPConnect(RuntimeEnvironment.getApplication());
	}

	@Test
	public void getPHPDataPostsTheCommandAndReturnsTheJsonReply() throws Exception {
		JSONObject reply = connect().getPHPData("{\"query\":\"select\"}", url + "/json", false);
		assertEquals(1, reply.getInt("ok"));
		assertEquals("command=" + URLEncoder.encode("{\"query\":\"select\"}", "UTF-8"), body);
	}

	@Test
	public void getPHPDataIsNullForAPlainReply() {
		// The reply "first", "second" is not a JSON object, so the result is null.
		assertNull(connect().getPHPData("{}", url + "/text", false));
	}

	@Test
	public void offlineWithLoginShowsTheOfflineDialog() {
		IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the connection check sees the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(new GHTTPConnect(activity).getPHPData("{}", url + "/json", false));
		assertNull(ShadowDialog.getLatestDialog());
		// With the last flag true, the same offline call shows the "Internet Down" dialog; with
		// false it showed none.
		assertNull(new GHTTPConnect(activity).getPHPData("{}", url + "/json", true));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Internet Down", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(body);
	}

	@Test
	public void aRequestThatNeverOpensIsNullOrFalse() {
		// A command that is not JSON and a URL without a scheme both fail before any request is
		// sent, as the null body shows.
		assertNull(connect().getPHPData("not json", url + "/json", false));
		assertNull(connect().getPHPValue("a=1", "localhost/x", false));
		assertFalse(GHTTPConnect.insertData("{}", "localhost/x"));
		assertFalse(GHTTPConnect.updateData("users", "id", "7", "x", "localhost/x"));
		assertFalse(GHTTPConnect.deleteData("users", "7", "localhost/x"));
		assertNull(body);
	}

	@Test
	public void getPHPValuePostsTheRawBodyAndReturnsTheFirstLine() {
		assertEquals("first", connect().getPHPValue("a=1&b=2", url + "/text", true));
		// getPHPValue sends its argument as the raw body, without the command= wrapping.
		assertEquals("a=1&b=2", body);
	}

	@Test
	public void insertDataPostsItsCommand() throws Exception {
		assertTrue(GHTTPConnect.insertData("{\"query\":\"insert\"}", url + "/inserted"));
		assertEquals("insert", postedCommand().getString("query"));
	}

	@Test
	public void updateDataPostsItsFields() throws Exception {
		assertTrue(GHTTPConnect.updateData("users", "id", "7", "x", url + "/inserted"));
		// The table, key column, key value and new value travel as operation, in, val and upval
		// beside the update query.
		assertEquals("{\"query\":\"update\",\"operation\":\"users\",\"in\":\"id\",\"val\":\"7\",\"upval\":\"x\"}",
				postedCommand().toString());
	}

	@Test
	public void deleteDataPostsItsFields() throws Exception {
		assertTrue(GHTTPConnect.deleteData("users", "7", url + "/deleted"));
		assertEquals("{\"query\":\"delete\",\"operation\":\"users\",\"in\":\"7\"}", postedCommand().toString());
	}

	@Test
	public void anErrorStatusOrAnotherReplyIsFalse() {
		// A 500 status, a reply that is not a success line and an empty reply each make all three
		// calls return false.
		for (String reply : new String[] { "/error", "/text", "/empty" }) {
			assertFalse(GHTTPConnect.insertData("{}", url + reply));
			assertFalse(GHTTPConnect.updateData("users", "id", "7", "x", url + reply));
			assertFalse(GHTTPConnect.deleteData("users", "7", url + reply));
		}
	}
}
