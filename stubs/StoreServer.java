// Stands in for the store's server, which can't be had here: `java stubs/StoreServer.java` from the
// project's root listens on localhost:8642, where server_url points. It answers StoreDetail and
// StoreLogout from the csv files beside it, and serves those files and the logos.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StoreServer {

    static final Path DIR = Paths.get("stubs");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8642), 0);
        server.createContext("/", StoreServer::handle);
        server.start();
        System.out.println("Store server listening on http://localhost:8642/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int code = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(URLDecoder.decode(keyValue[0], UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "");
            }
            body = reply(form, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/").getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            Path file = DIR.resolve(new File(exchange.getRequestURI().getPath()).getName());
            body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            code = body.length > 0 ? 200 : 404;
        }
        exchange.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String reply(Map<String, String> form, String baseUrl) throws IOException {
        String id = form.getOrDefault("user_id", "");
        String[] store = null;
        for (String[] row : read("stores.csv")) {
            if (row[0].equals(id)) {
                store = row;
            }
        }
        String action = form.getOrDefault("action", "");
        if (!action.equals("StoreDetail") && !action.equals("StoreLogout")) {
            return json("status", "failed", "message", "Unknown action: " + action);
        }
        if (store == null) {
            return json("status", "failed", "message", "No store with user id '" + id + "'");
        }
        if (action.equals("StoreLogout")) {
            return json("status", "success", "message", "Logged out successfully");
        }
        int products = 0, orders = 0, delivered = 0;
        double sales = 0;
        Set<String> customers = new HashSet<>();
        for (String[] product : read("products.csv")) {
            products += product[1].equals(id) ? 1 : 0;
        }
        for (String[] order : read("orders.csv")) {
            if (order[1].equals(id)) {
                orders++;
                sales += Double.parseDouble(order[3]);
                delivered += order[4].equals("delivered") ? 1 : 0;
                customers.add(order[2]);
            }
        }
        return json("status", "success", "name", store[1], "phone", store[2], "email", store[3],
                "store_logo", store[5].isEmpty() ? "" : baseUrl + store[5],
                "salesPrice", String.format(Locale.ROOT, "%.2f", sales), "totalOrders", "" + orders,
                "deliveredCount", "" + delivered, "totalCustomers", "" + customers.size(),
                "storeProduct", "" + products, "planProduct", store[4]);
    }

    static List<String[]> read(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve(name))) {
            rows.add(line.split(",", -1));
        }
        return rows.subList(1, rows.size());
    }

    static String json(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
