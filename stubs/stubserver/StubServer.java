package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's dealer backend (the endpoints SCApiManager calls under
 * SCAppConfig.BASE_URL) and for the Aliyun OSS object store the OSS client uploads to. A plain
 * HTTP/1.1 server (JDK only) that knows nothing of the business: it answers what was put in and
 * records what it was sent. It sits on java.net.ServerSocket rather than com.sun.net.httpserver
 * because the latter rewrites response header names ("ETag" to "Etag", "x-oss-request-id" to
 * "X-oss-request-id") and the OSS client looks both up by their exact names.
 * <p>
 * Answers: answer(path, json) sets the JSON a later request for that path gets; the path is given
 * without the leading slash and without the query, e.g. "sc/customer/add". A path without an
 * answer gets {"code":"0"}, the envelope of an empty success.
 * <p>
 * Answers folder (answersFrom, and the second argument of main): one file per path, named after the
 * path with every '/' replaced by '_', with or without ".json" at the end; e.g. the answer for
 * "sc/customer/add" is the file "sc_customer_add.json". Paths are matched in that form, so
 * answer("sc/customer/add", ...) and the file both set the same answer.
 * <p>
 * Object store: the OSS client (oss-android-sdk 2.9.5) puts the bucket into the host name only for
 * aliyuncs hosts. For an IP endpoint, "http://127.0.0.1:PORT", it sends PUT //key (the bucket does
 * not reach the server) and needs ClientConfiguration.setIpWithHeader(host), which it sends as the
 * Host header: without it the client fails with "value for name Host == null" (under Robolectric
 * "localhost" takes the same path; a CNAME host name would give PUT /key). Objects are kept under
 * their key, the path without its leading slashes. A PUT answers as OSS does: 200, ETag = the
 * quoted upper-case hex MD5, x-oss-request-id, x-oss-hash-crc64ecma. A GET of a stored key returns
 * the bytes; every other GET is an endpoint. The STS credentials only sign the request
 * (Authorization "OSS accessKeyId:signature" and x-oss-security-token); they are recorded like any
 * header and not checked.
 * <p>
 * Every request is recorded (requests(), requests(path)) and logged to System.out in one line.
 */
public class StubServer {

    private static final String EMPTY_SUCCESS = "{\"code\":\"0\"}";

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket serverSocket;
    private final ExecutorService executor;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    /**
     * @param port 0 for a free port
     */
    public StubServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "StubServer");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void start() {
        executor.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    sockets.add(socket);
                    executor.execute(() -> serve(socket));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        for (Socket socket : sockets) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        executor.shutdownNow();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * "http://127.0.0.1:PORT/", the value for the base URL and (without the slash) the OSS endpoint
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The JSON that later requests for path get.
     */
    public void answer(String path, String json) {
        answers.put(key(path), json);
    }

    /**
     * Reads a folder of answers, one file per path (see the top of this file).
     */
    public void answersFrom(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) throw new IOException("not a folder: " + dir);
        for (File file : files) {
            if (!file.isFile()) continue;
            String name = file.getName();
            if (name.endsWith(".json")) name = name.substring(0, name.length() - ".json".length());
            answers.put(name, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * The recorded requests for one path (without the leading slash and the query).
     */
    public List<Request> requests(String path) {
        List<Request> result = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) result.add(request);
        }
        return result;
    }

    /**
     * Forgets the answers put in: every path answers the empty success again.
     */
    public void forgetAnswers() {
        answers.clear();
    }

    /**
     * Forgets the recorded requests; answers and stored objects stay.
     */
    public void clear() {
        requests.clear();
    }

    /**
     * The bytes stored by a PUT of the object key, or null.
     */
    public byte[] object(String key) {
        return objects.get(key);
    }

    private static String key(String path) {
        return path.replace('/', '_');
    }

    /**
     * Answers the requests of one connection until the client closes it or asks to.
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) return;
                if (requestLine.isEmpty()) continue;
                String[] parts = requestLine.split(" ");
                if (parts.length < 2) return;
                Map<String, List<String>> headers = new LinkedHashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) continue;
                    headers.computeIfAbsent(line.substring(0, colon).trim(), k -> new ArrayList<>())
                            .add(line.substring(colon + 1).trim());
                }
                byte[] body = readBody(in, headers);
                // The target is split by hand: the OSS client sends "//key", which URI would read
                // as a host name.
                String target = parts[1];
                int mark = target.indexOf('?');
                String path = decode(mark < 0 ? target : target.substring(0, mark));
                while (path.startsWith("/")) path = path.substring(1);
                String query = mark < 0 ? "" : target.substring(mark + 1);
                Map<String, List<String>> fixedHeaders = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    fixedHeaders.put(header.getKey(), Collections.unmodifiableList(header.getValue()));
                }
                Request request = new Request(parts[0], path, query,
                        Collections.unmodifiableMap(fixedHeaders), new String(body, StandardCharsets.UTF_8));
                requests.add(request);
                System.out.println("[StubServer] " + request);

                respond(out, request, body);
                if ("close".equalsIgnoreCase(request.header("Connection"))) return;
            }
        } catch (IOException e) {
            // the connection was closed
        } finally {
            sockets.remove(socket);
        }
    }

    private void respond(OutputStream out, Request request, byte[] body) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        byte[] answer;
        if ("PUT".equals(request.method)) {
            objects.put(request.path, body);
            String type = request.header("Content-Type");
            if (type != null) objectTypes.put(request.path, type);
            putObjectHeaders(headers, body);
            answer = new byte[0];
        } else if ("GET".equals(request.method) && objects.containsKey(request.path)) {
            answer = objects.get(request.path);
            putObjectHeaders(headers, answer);
            String type = objectTypes.get(request.path);
            headers.put("Content-Type", type != null ? type : "application/octet-stream");
        } else {
            String json = answers.get(key(request.path));
            headers.put("Content-Type", "application/json;charset=utf-8");
            answer = (json != null ? json : EMPTY_SUCCESS).getBytes(StandardCharsets.UTF_8);
        }
        StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(answer.length).append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(request.method)) out.write(answer);
        out.flush();
    }

    /**
     * A line of the request head without its CRLF, or null at the end of the stream.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The body by its Content-Length, or chunk by chunk.
     */
    private static byte[] readBody(InputStream in, Map<String, List<String>> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String contentLength = header(headers, "Content-Length");
        if ("chunked".equalsIgnoreCase(header(headers, "Transfer-Encoding"))) {
            while (true) {
                String size = readLine(in);
                if (size == null) throw new SocketException("connection closed in a chunk");
                int semicolon = size.indexOf(';');
                int length = Integer.parseInt((semicolon < 0 ? size : size.substring(0, semicolon)).trim(), 16);
                if (length == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are dropped
                    }
                    break;
                }
                body.write(readFully(in, length));
                readLine(in);
            }
        } else if (contentLength != null) {
            body.write(readFully(in, Integer.parseInt(contentLength)));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(bytes, read, length - read);
            if (n == -1) throw new SocketException("connection closed in a body");
            read += n;
        }
        return bytes;
    }

    private static void putObjectHeaders(Map<String, String> headers, byte[] bytes) {
        headers.put("ETag", "\"" + md5Hex(bytes) + "\"");
        headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * CRC-64/ECMA-182 as OSS computes it (reflected, initial and final value all ones).
     */
    private static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    /**
     * One recorded request.
     */
    public class Request {
        public final String method;
        /**
         * without the leading slash and the query
         */
        public final String path;
        /**
         * the raw query, "" when none
         */
        public final String query;
        /**
         * names as the client sent them (header() finds one in any case)
         */
        public final Map<String, List<String>> headers;
        /**
         * the body as UTF-8 text, "" when none
         */
        public final String body;

        Request(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /**
         * The first value of a header, by its name in any case, or null.
         */
        public String header(String name) {
            return StubServer.header(headers, name);
        }

        /**
         * The query's parameters, decoded.
         */
        public Map<String, String> queryMap() {
            return split(query);
        }

        /**
         * The body as a map: a JSON object (nested objects as maps, arrays as lists, numbers as
         * Integer, Long or Double, JSON null as null), else a form (a=1&b=2).
         */
        public Map<String, Object> bodyMap() {
            String text = body.trim();
            if (text.startsWith("{")) {
                return (Map<String, Object>) new JsonReader(text).value();
            }
            return new LinkedHashMap<String, Object>(split(text));
        }

        @Override
        public String toString() {
            String text = body.length() > 300 ? body.substring(0, 300) + "…(" + body.length() + " chars)" : body;
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (text.isEmpty() ? "" : " " + text);
        }
    }

    private static String header(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * Percent-escapes of a path decoded ('+' stays '+').
     */
    private static String decode(String path) {
        try {
            return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> split(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return map;
        try {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /**
     * Reads one JSON value (the server is JDK only, so it brings its own few lines of JSON).
     */
    private static class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (text.charAt(pos) == '}') {
                    pos++;
                    return map;
                }
                while (true) {
                    skipSpace();
                    String name = string();
                    skipSpace();
                    expect(':');
                    map.put(name, value());
                    skipSpace();
                    if (text.charAt(pos++) == '}') return map;
                }
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (text.charAt(pos) == ']') {
                    pos++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skipSpace();
                    if (text.charAt(pos++) == ']') return list;
                }
            } else if (c == '"') {
                return string();
            } else if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            if (number.isEmpty()) throw new IllegalStateException("not JSON at " + start + ": " + text);
            if (number.contains(".") || number.contains("e") || number.contains("E")) {
                return Double.parseDouble(number);
            }
            long value = Long.parseLong(number);
            return value == (int) value ? (Object) (int) value : (Object) value;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        private void expect(char c) {
            if (text.charAt(pos) != c) throw new IllegalStateException("not JSON at " + pos + ": " + text);
            pos++;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }
    }

    /**
     * Runs on its own: java stubserver.StubServer [port [answersFolder]] (port 0 or none: a free
     * port). Stops with the process.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer stubServer = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            stubServer.answersFrom(new File(args[1]));
        }
        stubServer.start();
        System.out.println("[StubServer] listening at " + stubServer.baseUrl());
        // the server's threads are daemons: main keeps the process alive
        Thread.currentThread().join();
    }
}
