// Stand-in for the app's update server, which can't be had here: serves the files under a folder
// (stubs/update-server by default) by their request path, on 127.0.0.1. The app's URL is left as it
// is and reaches it through the JVM's http.proxyHost and http.proxyPort.
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {
	public static final Path FILES = Paths.get("stubs", "update-server");
	private final HttpServer server;

	/** Starts serving root on a free port of 127.0.0.1. */
	public UpdateServer(Path root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
