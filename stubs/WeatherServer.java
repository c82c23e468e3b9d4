/*
 * Stand-in for the weather server that WeatherService asks; the real one can't be had here.
 * Run: java stubs/WeatherServer.java [port] [data file]   (defaults 8089 and stubs/weather.properties)
 *
 * GET /weather?city=CODE answers that city's current weather as JSON
 * {cityId, cityName, type, curr, high, low} (temperatures in Fahrenheit); without a city it
 * answers the data file's home city, the place it gives the caller; an unknown city gives 404.
 * The data file is read again on each request.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class WeatherServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String dataFile = args.length > 1 ? args[1] : "stubs/weather.properties";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/weather", exchange -> answer(exchange, dataFile));
		server.start();
		System.out.println("weather server stand-in on http://localhost:" + port + "/weather");
	}

	private static void answer(HttpExchange exchange, String dataFile) throws IOException {
		Properties data = new Properties();
		try (InputStream in = new FileInputStream(dataFile)) {
			data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		String city = data.getProperty("home");
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("city=")) {
					city = URLDecoder.decode(pair.substring(5), "UTF-8");
				}
			}
		}
		int status = 200;
		String body;
		if (city == null || data.getProperty(city + ".name") == null) {
			status = 404;
			body = "{\"error\":\"unknown city\"}";
		} else {
			body = "{\"cityId\":\"" + city + "\",\"cityName\":\"" + data.getProperty(city + ".name")
					+ "\",\"type\":" + Integer.parseInt(data.getProperty(city + ".type"))
					+ ",\"curr\":" + Float.parseFloat(data.getProperty(city + ".curr"))
					+ ",\"high\":" + Float.parseFloat(data.getProperty(city + ".high"))
					+ ",\"low\":" + Float.parseFloat(data.getProperty(city + ".low")) + "}";
		}
		System.out.println(exchange.getRequestURI() + " -> " + status);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
