/*
 * Stand-in for the articles API server (the maker's api.php, which cannot be had here).
 * It answers api.php?task=...&cat=...&article=... from data files: <data>/<cat>/<article>.txt
 * holds an article's title on its first line, its rank on the second, and its content after.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

	private static final int BEG_LENGTH = 100;

	//Serves the data folder on loopback at this port (0 for any free one).
	public static HttpServer start(int port, final File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for(String pair : (raw == null ? "" : raw).split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				int status = 200;
				String body;
				try {
					body = answer(new File(data, "" + query.get("cat")), query.get("task"), query.get("article"));
				} catch(IOException e) {
					status = 404;
					body = "No such article";
				}
				if(body == null) {
					status = 400;
					body = "Unknown task";
				}
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String answer(File cat, String task, String article) throws IOException {
		if("listCategory".equals(task)) {
			int last = -1;
			String[] names = cat.list();
			for(String name : names == null ? new String[0] : names) {
				if(name.matches("\\d+\\.txt")) {
					last = Math.max(last, Integer.parseInt(name.substring(0, name.length() - 4)));
				}
			}
			StringBuilder list = new StringBuilder();
			for(int i = 0; i <= last; i++) {
				File file = new File(cat, i + ".txt");
				list.append(i > 0 ? "{sep}" : "").append(file.exists() ? read(file).split("\n")[0] : "");
			}
			return list.toString();
		}
		String raw = read(new File(cat, article + ".txt"));
		String[] parts = raw.split("\n", 3);
		String content = parts.length > 2 ? parts[2] : "";
		if("getArticle".equals(task)) {
			return raw;
		} else if("getArticleTitle".equals(task)) {
			return parts[0];
		} else if("getArticleRank".equals(task)) {
			return parts[1];
		} else if("getArticleBeg".equals(task)) {
			return content.substring(0, Math.min(BEG_LENGTH, content.length()));
		} else if("getArticleContent".equals(task)) {
			return content;
		}
		return null;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
	}
}
