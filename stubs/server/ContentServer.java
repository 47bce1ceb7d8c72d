/*
 * Stand-in for the app's content server (not rebuilt here). It builds database.db from the app's
 * schema (src/main/res/raw/schema.sql) and the made-up data file stubs/server/data.sql, serves it
 * for download (GET /database.db) and answers ApiService's three requests (GET /api/content,
 * /api/favorites, /api/categories) as JSON from that database. Needs org.xerial:sqlite-jdbc.
 * Run from the project directory: java -cp <classes>:<sqlite-jdbc.jar>:<gson.jar> server.ContentServer [port]
 * (default 8765 on 127.0.0.1).
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {
    public final File file;
    public final Connection connection;
    public final HttpServer http;

    public ContentServer(int port) throws Exception {
        file = new File(Files.createTempDirectory("content-server").toFile(), "database.db");
        // Loaded by name: under Robolectric's class loader the driver isn't found as a service.
        Class.forName("org.sqlite.JDBC");
        connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
        try (Statement statement = connection.createStatement()) {
            for (String path : new String[]{"src/main/res/raw/schema.sql", "stubs/server/data.sql"}) {
                for (String sql : new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).split(";")) {
                    if (sql.replaceAll("(?m)^--.*$", "").trim().length() > 0) statement.execute(sql);
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/database.db", exchange -> send(exchange, "application/octet-stream", database()));
        http.createContext("/api/content", exchange -> send(exchange, "application/json", rows("SELECT * FROM final_data ORDER BY final_id")));
        http.createContext("/api/favorites", exchange -> send(exchange, "application/json", rows("SELECT final_data.*, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id")));
        http.createContext("/api/categories", exchange -> send(exchange, "application/json", rows("SELECT * FROM main_category ORDER BY main_id")));
    }

    public static ContentServer start(int port) throws Exception {
        ContentServer server = new ContentServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        try {
            connection.close();
        } catch (SQLException ignored) {
        }
        file.delete();
        file.getParentFile().delete();
    }

    // Changes the server's data (the tests change an entry); values are bound as parameters.
    public synchronized int execute(String sql, Object... args) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) statement.setObject(i + 1, args[i]);
            return statement.executeUpdate();
        }
    }

    public synchronized byte[] database() throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    // {"rows": [{column: value as text, ...}, ...]}
    public synchronized byte[] rows(String sql) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        try (Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(sql)) {
            ResultSetMetaData meta = result.getMetaData();
            while (result.next()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) row.put(meta.getColumnName(i), result.getString(i));
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        return new Gson().toJson(Collections.singletonMap("rows", rows)).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Content server on http://127.0.0.1:" + port + "/");
    }
}
