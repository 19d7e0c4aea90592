/*
 * Unlike Drive, it has no accounts or sharing: any bearer token is accepted, every caller shares
 * the one folder, and stored files are never trashed, changed or deleted, since store always
 * writes under a new random id.
 */
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Replacement for Google Drive's server, for runs on this machine: a small HTTP server on the loopback
 * address that keeps folders and uploaded files on disk and answers the Drive v3 calls the app makes:
 * files.list with a query, files.create of a folder, and files.create with a multipart upload. Each
 * file is stored as id.json (its metadata) and, when it has content, id.bin. Requests need a bearer
 * token. Point the app at it with the system property drive.rootUrl set to {@link #rootUrl()}.
 *
 * Run alone: java driveserver.DriveServer PORT FOLDER
 */
public class DriveServer {
    public static final String FOLDER_TYPE = "application/vnd.google-apps.folder";
    private static final Gson GSON = new Gson();
    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents|(name|mimeType|trashed)\\s*(=|!=)\\s*(?:'((?:[^'\\\\]|\\\\.)*)'|(true|false)))\\s*");

    private final HttpServer server;
    private final File folder;

    public DriveServer(int port, File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Drive replacement at " + server.rootUrl());
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The metadata of the stored files that match a Drive query, as files.list answers it; never while a file is half written. */
    public synchronized List<JsonObject> list(String query) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        File[] entries = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (entries == null) {
            return found;
        }
        Arrays.sort(entries);
        for (File entry : entries) {
            JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(entry.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (matches(file, query == null ? "" : query)) {
                found.add(file);
            }
        }
        return found;
    }

    /** The stored content of a file. */
    public byte[] content(String id) throws IOException {
        return Files.readAllBytes(new File(folder, id + ".bin").toPath());
    }

    private static boolean matches(JsonObject file, String query) {
        if (query.trim().isEmpty()) {
            return true;
        }
        // Only clauses joined by and are read, each either 'id' in parents or name, mimeType or
        // trashed with = or !=. Anything else Drive accepts, such as or, not, contains or other
        // fields, throws here, and handle turns that into a 400 answer.
        for (String clause : query.split("\\s+and\\s+")) {
            Matcher m = CLAUSE.matcher(clause);
            if (!m.matches()) {
                throw new IllegalArgumentException("Unsupported query: " + clause);
            }
            boolean holds;
            if (m.group(1) != null) {
                holds = file.getAsJsonArray("parents").contains(GSON.toJsonTree(unquote(m.group(1))));
            } else if (m.group(2).equals("trashed")) {
                // No file is trashed here, so trashed = false holds for every file and trashed =
                // true for none; a quoted value never holds, and != reverses each result.
                holds = String.valueOf(false).equals(m.group(5));
            } else {
                holds = file.get(m.group(2)).getAsString().equals(unquote(m.group(4)));
            }
            if (holds == "!=".equals(m.group(3))) {
                return false;
            }
        }
        return true;
    }

    private static String unquote(String value) {
        return value.replace("\\'", "'").replace("\\\\", "\\");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, error(401, "Login Required"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                JsonObject answer = new JsonObject();
                JsonArray files = new JsonArray();
                // Every match comes back in one answer with no nextPageToken, ordered by the
                // random file ids, and pageSize, pageToken, orderBy and fields are ignored, unlike
                // Drive, which splits long lists into pages.
                for (JsonObject file : list(param(exchange, "q"))) {
                    files.add(file);
                }
                answer.add("files", files);
                send(exchange, 200, answer);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                send(exchange, 200, store(JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonObject(), null));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST") && "multipart".equals(param(exchange, "uploadType"))) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                List<byte[]> parts = parts(body(exchange), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                JsonObject metadata = JsonParser.parseString(new String(partBody(parts.get(0)), StandardCharsets.UTF_8)).getAsJsonObject();
                send(exchange, 200, store(metadata, partBody(parts.get(1))));
            } else {
                send(exchange, 404, error(404, "Not found: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private synchronized JsonObject store(JsonObject metadata, byte[] content) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream");
        file.add("parents", metadata.has("parents") ? metadata.getAsJsonArray("parents") : new JsonArray());
        if (content != null) {
            Files.write(new File(folder, id + ".bin").toPath(), content);
            file.addProperty("size", String.valueOf(content.length));
        }
        Files.write(new File(folder, id + ".json").toPath(), GSON.toJson(file).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String param(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The parts of a multipart body, each with its headers. */
    private static List<byte[]> parts(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') {
                break;
            }
            from += 2;
            int next = indexOf(body, delimiter, from);
            if (next < 0) {
                break;
            }
            parts.add(Arrays.copyOfRange(body, from, next - 2));
            start = next;
        }
        return parts;
    }

    private static byte[] partBody(byte[] part) {
        int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), 0);
        return Arrays.copyOfRange(part, split + 4, part.length);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", inner);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
