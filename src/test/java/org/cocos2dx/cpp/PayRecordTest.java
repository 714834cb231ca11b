/*
 * Tests PayRecord's sign-content string and its HTTP send. Sending is checked against the local
 * PayRecordServer stub. The target URL goes through the payrecord.url system property, which each
 * send test sets before calling SendRecord, so the tests share that global setting.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.ServerSocket;
import org.junit.Test;
import payrecord.PayRecordServer;

public class PayRecordTest {
	@Test
	public void signContentJoinsSetFieldsInOrder() {
		PayRecord full = new PayRecord();
		full.setProtoID("1001");
		full.setGameName("game");
		full.setGameVersion("1.0");
		full.setChannelName("store");
		full.setDeviceID("dev42");
		full.setAmount("6");
		full.setProductName("coins");
		assertEquals("proto_id=1001&game_name=game&game_version=1.0&channel_name=store&device_id=dev42&amount=6&product_name=coins",
				full.getSignContent());

		// The expected strings show that proto_id always appears, even when never set. The empty
		// game_name is left out, and setting proto_id to "" leaves the output unchanged.
		PayRecord sparse = new PayRecord();
		sparse.setGameName("");
		sparse.setAmount("6");
		assertEquals("proto_id=&amount=6", sparse.getSignContent());
		sparse.setProtoID("");
		assertEquals("proto_id=&amount=6", sparse.getSignContent());
	}

	@Test
	public void sendRecordPostsBodyAndReturnsReply() throws IOException {
		// Port 0 lets the system pick a free port, which is read back from the server address to
		// build the URL.
		PayRecordServer stub = new PayRecordServer(0);
		try {
			System.setProperty("payrecord.url", "http://127.0.0.1:" + stub.server.getAddress().getPort()
					+ "/globalpayrecord/record/record.php");
			PayRecord record = new PayRecord();
			record.setProtoID("7");
			record.setAmount("6");
			// The stub numbers records from 1 and prints the fields in arrival order, so the first
			// post yields "record 1 {proto_id=7, amount=6}".
			assertEquals("record 1 {proto_id=7, amount=6}", record.SendRecord());
			assertEquals("6", stub.records.get(0).get("amount"));
		} finally {
			// Stopping in finally releases the port even when an assertion fails.
			stub.server.stop(0);
		}
	}

	@Test(expected = IOException.class)
	public void sendRecordFailsWhenNothingListens() throws IOException {
		int port;
		// The socket is closed before use, so the port was free and nothing listens on it. The
		// connection is refused and SendRecord must throw IOException.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("payrecord.url", "http://127.0.0.1:" + port + "/globalpayrecord/record/record.php");
		new PayRecord().SendRecord();
	}
}
