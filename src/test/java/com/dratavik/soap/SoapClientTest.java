/*
 * Drives SoapClient.getInstance().queryIllegal against the local server started by
 * StandInServer.start, and checks both directions: the XML envelope the server received and the
 * QueryResponse handed to a ResultCallback. Each query builds a QueryRequest with fixed engine,
 * frame and type values and a given plate, then polls until the callback holds a response or an
 * error. The server starts once for the class, so later assertions read the last request it
 * recorded for a path.
 */
package com.dratavik.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavik.app.callback.ResultCallback;
import com.dratavik.app.model.response.QueryResponse;
import com.dratavik.soap.client.request.QueryRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The violation query: the SOAP envelope SoapClient builds and the reply it maps back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoapClientTest {

	/**
	 * Shared by all tests in the class; server.last(path) gives only the most recent request to a
	 * path, so a request must be checked before another query reaches the same path.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	/**
	 * Collects what the client reports; await counts a non-null response or error as finished, and
	 * onStart only sets a flag.
	 */
	static class Result implements ResultCallback<QueryResponse> {
		boolean started;
		QueryResponse response;
		String error;

		@Override
		public void onStart() {
			started = true;
		}

		@Override
		public void onSuccess(QueryResponse response) {
			this.response = response;
		}

		@Override
		public void onError(String error) {
			this.error = error;
		}
	}

	/**
	 * Returns at once, before any reply; the fields of the returned Result fill in later, once the
	 * main looper runs the callbacks.
	 */
	private static Result send(String plate) {
		QueryRequest request = new QueryRequest();
		request.setLicenceNo(plate);
		request.setEngineNo("E12345");
		request.setCarFrameNo("F12345");
		request.setCarType("02");
		Result result = new Result();
		SoapClient.getInstance().queryIllegal(request, result);
		return result;
	}

	private static void await(Result result) throws Exception {
		// Ten-second deadline; each pass sleeps 20 ms, then idles the main looper so callbacks
		// posted to the main thread run on this test thread.
		long end = System.currentTimeMillis() + 10000;
		while (result.response == null && result.error == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Robolectric's main looper does not run posted work by itself, so without this idle
			// the callback would never fire and the loop would time out.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Result query(String plate) throws Exception {
		Result result = send(plate);
		await(result);
		return result;
	}

	@Test
	public void sendsSignedEnvelopeAndMapsTheViolations() throws Exception {
		Result result = query("B12345");
		assertTrue(result.started);
		assertEquals("0", result.response.getError().getCode());
		assertEquals("B12345", result.response.getTitle());
		assertEquals(2, result.response.getItems().size());
		assertEquals("200", result.response.getItems().get(0).getFine());
		assertEquals("3", result.response.getItems().get(0).getPoints());
		assertEquals("4403", result.response.getItems().get(0).getAreaCode());

		// the stand-in parses bodies as forms; the XML comes back whole by joining the pairs
		StringBuilder body = new StringBuilder();
		for (java.util.Map.Entry<String, String> e : server.last("/tsp-api-jax-ws/TourServiceImplPort").params.entrySet()) {
			body.append(e.getKey()).append('=').append(e.getValue());
		}
		String xml = body.toString();
		assertTrue(xml, xml.contains("<n0:queryIllegalInfo xmlns:n0=\"http://impl.services.biz.richinfo.cn/\"><arg0><appId>"));
		// The sign must be 32 uppercase hex characters and the timestamp 14 digits; arg1 to arg4
		// must follow arg0 in the order plate, engine, frame, type.
		assertTrue(xml, xml.matches(".*<sign>[0-9A-F]{32}</sign><timestamp>\\d{14}</timestamp></arg0><arg1>B12345</arg1>"
				+ "<arg2>E12345</arg2><arg3>F12345</arg3><arg4>02</arg4>.*"));
	}

	@Test
	public void aPlateWithoutRecordsGivesNoItems() throws Exception {
		Result result = query("Z99999");
		assertNotNull(result.response);
		assertEquals("0", result.response.getError().getCode());
		// For a plate with no records the item list is null, not empty, while the error code still
		// reads "0".
		assertEquals(null, result.response.getItems());
	}

	/** Two plates asked at once (one query per car): each answer reaches its own caller. */
	@Test
	public void twoQueriesAtOnceEachGetTheirOwnAnswer() throws Exception {
		Result first = send("B12345");
		Result second = send("Z99999");
		// Both requests are sent before either wait, so they are in flight together; each title
		// must match its own plate, so swapped replies fail the test.
		await(first);
		await(second);
		assertEquals("B12345", first.response.getTitle());
		assertEquals("Z99999", second.response.getTitle());
	}
}
