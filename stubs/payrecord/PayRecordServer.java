// Stand-in for the game's pay-record server (a PHP page that is not to be had):
// keeps each record posted to it and answers with the record's number and fields.
package payrecord;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayRecordServer {
	public final List<Map<String, String>> records = new ArrayList<>();
	public final HttpServer server;

	public PayRecordServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/globalpayrecord/record/record.php", exchange -> {
			String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
			Map<String, String> fields = new LinkedHashMap<>();
			for (String pair : (body == null ? "" : body).split("&")) {
				int eq = pair.indexOf('=');
				fields.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
			}
			String reply;
			synchronized (records) {
				records.add(fields);
				reply = "record " + records.size() + " " + fields;
			}
			byte[] out = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream stream = exchange.getResponseBody()) {
				stream.write(out);
			}
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new PayRecordServer(Integer.parseInt(args[0]));
		System.out.println("pay-record stand-in on 127.0.0.1:" + args[0]);
	}
}
