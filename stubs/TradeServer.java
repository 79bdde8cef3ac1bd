/*
 * Serves HTTP on localhost at the given port, reads the request name from the posted XML and
 * answers get_server_name with the given name, anything else with RETCODE -1.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the trade server, which can't be had here: an HTTP server on localhost at the port
 * given. It answers get_server_name with RETCODE 0 and the server name given at its start, and any
 * other request with RETCODE -1 and a message.
 * Start: java stubs/TradeServer.java 18765 "Test trade server"
 */
public class TradeServer {
	private static final Pattern PROTOCOL = Pattern.compile("<REQ name=\"([^\"]*)\"");

	private HttpServer server;

	public TradeServer(int port, final String serverName) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Matcher matcher = PROTOCOL.matcher(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				String protocol = matcher.find() ? matcher.group(1) : "";
				String result = "get_server_name".equals(protocol)
						? "<RETCODE>0</RETCODE><MESSAGE></MESSAGE><SERVER_NAME>" + serverName + "</SERVER_NAME>"
						: "<RETCODE>-1</RETCODE><MESSAGE>unknown request: " + protocol + "</MESSAGE>";
				byte[] reply = ("<GNNT><REP name=\"" + protocol + "\"><RESULT>" + result + "</RESULT></REP></GNNT>").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new TradeServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "Trade server");
		System.out.println("TradeServer on localhost:" + args[0]);
	}
}
