/*
 * Stand-in for the app's server padapi.ashx, which can't be had here. It runs on the JDK alone,
 * listens on 127.0.0.1, keeps what it receives in a data folder and answers from it: accounts,
 * records, photos, and the returns a reviewer writes by hand into a small JSON file.
 *
 *   java stubs/java/padapi/PadApiServer.java <port> [dataDir] [codeTablesFile] [returnsFile]
 *
 * Data folder: accounts.json (userId -> the register json), records/<type>/<addperson>/<tableid>.json
 * (the json as received), photos/<userId>/<fileName> (the uploaded bytes).
 */
package padapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PadApiServer {

    static final String[] RECORD_TYPES = {"receiveData", "receiveMice", "receiveAdultM"};

    private final File dataDir;
    private final File codeTables;
    private final File returns;

    PadApiServer(File dataDir, File codeTables, File returns) {
        this.dataDir = dataDir;
        this.codeTables = codeTables;
        this.returns = returns;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        File codeTables = new File(args.length > 2 ? args[2] : "src/main/assets/initConfig.cfg");
        File returns = new File(args.length > 3 ? args[3] : "stubs/returns.json");
        HttpServer server = start(port, dataDir, codeTables, returns);
        System.out.println("padapi stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/padapi.ashx, data in " + dataDir.getAbsolutePath());
    }

    /** Starts the server (port 0 = any free port); the caller stops it with server.stop(0). */
    public static HttpServer start(int port, File dataDir, File codeTables, File returns) throws IOException {
        PadApiServer api = new PadApiServer(dataDir, codeTables, returns);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String reply;
        String contentType = "application/json; charset=utf-8";
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                reply = statistics(parseQuery(ex.getRequestURI().getRawQuery()));
                contentType = "text/html; charset=utf-8";
            } else {
                Map<String, String> form = new LinkedHashMap<>();
                Map<String, byte[]> files = new LinkedHashMap<>();
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/form-data")) {
                    parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), form, files);
                } else {
                    form = parseQuery(new String(body, StandardCharsets.UTF_8));
                }
                reply = toJson(answer(form, files));
            }
        } catch (Exception e) {
            reply = toJson(result("0", "stand-in error: " + e));
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(Map<String, String> form, Map<String, byte[]> files) throws IOException {
        String type = form.get("type");
        Map<String, Object> accounts = readAccounts();
        Map<String, Object> json = form.containsKey("json") ? (Map<String, Object>) parseJson(form.get("json")) : null;
        if ("checkPerson".equals(type)) {
            Map<String, Object> account = (Map<String, Object>) accounts.get(json.get("userId"));
            if (account == null) return result("0", "unknown account " + json.get("userId"));
            if (!String.valueOf(account.get("password")).equals(json.get("password")))
                return result("0", "wrong password");
            return result("1", "welcome " + json.get("userId"));
        } else if ("register".equals(type)) {
            String userId = (String) json.get("userId");
            if (accounts.containsKey(userId)) return result("0", "account " + userId + " is already taken");
            accounts.put(userId, json);
            write(new File(dataDir, "accounts.json"), toJson(accounts).getBytes(StandardCharsets.UTF_8));
            return result("1", "account " + userId + " registered");
        } else if ("getParam".equals(type)) {
            if (!codeTables.isFile()) return result("0", "no code tables file " + codeTables);
            return new Raw(new String(Files.readAllBytes(codeTables.toPath()), StandardCharsets.UTF_8));
        } else if ("receiveData".equals(type) || "receiveMice".equals(type) || "receiveAdultM".equals(type)) {
            String addperson = (String) json.get("addperson");
            if (!accounts.containsKey(addperson)) return result("0", "unknown account " + addperson);
            Object tableId = json.containsKey("TableID") ? json.get("TableID") : json.get("tableid");
            File file = new File(dataDir, "records/" + type + "/" + addperson + "/" + tableId + ".json");
            write(file, form.get("json").getBytes(StandardCharsets.UTF_8));
            return result("1", "record " + tableId + " received");
        } else if ("receivePhoto".equals(type) || "receiveSurveyPhoto".equals(type)) {
            String userId = form.containsKey("userId") ? form.get("userId") : form.get("userid");
            String fileName = form.containsKey("fileName") ? form.get("fileName") : form.get("filename");
            if (!files.containsKey("fileData")) return result("0", "no file part fileData");
            write(new File(dataDir, "photos/" + userId + "/" + new File(fileName).getName()), files.get("fileData"));
            return result("1", "photo " + fileName + " received");
        } else if ("getReturn".equals(type)) {
            String addperson = form.get("addperson");
            List<Object> list = new ArrayList<>();
            if (returns.isFile()) {
                for (Object o : (List<Object>) parseJson(new String(Files.readAllBytes(returns.toPath()), StandardCharsets.UTF_8))) {
                    Map<String, Object> entry = (Map<String, Object>) o;
                    // a record received again after the returns file was written is no longer returned
                    for (String t : RECORD_TYPES) {
                        File record = new File(dataDir, "records/" + t + "/" + addperson + "/" + entry.get("oldtableid") + ".json");
                        if (record.isFile() && record.lastModified() <= returns.lastModified()) {
                            list.add(entry);
                            break;
                        }
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("unSubmitList", list);
            return reply;
        }
        return result("0", "unknown type " + type);
    }

    private String statistics(Map<String, String> query) throws IOException {
        String uname = query.get("uname");
        Map<String, Object> account = (Map<String, Object>) readAccounts().get(uname);
        if (account == null || !md5(String.valueOf(account.get("password"))).equals(query.get("pwd")))
            return "<html><body><h1>Login failed</h1><p>Unknown account or wrong password.</p></body></html>";
        StringBuilder sb = new StringBuilder("<html><body><h1>Received from " + escape(uname) + "</h1><table>");
        for (String t : RECORD_TYPES) {
            sb.append("<tr><td>").append(t).append("</td><td>").append(count(new File(dataDir, "records/" + t + "/" + uname))).append("</td></tr>");
        }
        sb.append("<tr><td>photos</td><td>").append(count(new File(dataDir, "photos/" + uname))).append("</td></tr>");
        return sb.append("</table></body></html>").toString();
    }

    private static int count(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    private Map<String, Object> readAccounts() throws IOException {
        File file = new File(dataDir, "accounts.json");
        if (!file.isFile()) return new LinkedHashMap<>();
        return (Map<String, Object>) parseJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static void write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    private static Map<String, Object> result(String code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- form bodies ----

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Splits a multipart body: parts with a filename go to files, the others to form. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String delimiter = "--" + boundary.replace("\"", "");
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = text.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            String name = headerParam(headers, "name");
            if (headerParam(headers, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        int i = headers.indexOf("; " + param + "=\"");
        if (i < 0) return null;
        int start = i + param.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    // ---- minimal JSON: objects (LinkedHashMap), arrays (ArrayList), strings, numbers, true/false/null ----

    /** Text sent on as it is, e.g. the code tables file. */
    static final class Raw {
        final String text;
        Raw(String text) { this.text = text; }
    }

    static Object parseJson(String s) {
        int[] pos = {0};
        return readValue(s, pos);
    }

    private static Object readValue(String s, int[] pos) {
        skipSpace(s, pos);
        char c = s.charAt(pos[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            pos[0]++;
            skipSpace(s, pos);
            if (s.charAt(pos[0]) == '}') { pos[0]++; return map; }
            while (true) {
                skipSpace(s, pos);
                String key = (String) readValue(s, pos);
                skipSpace(s, pos);
                pos[0]++; // ':'
                map.put(key, readValue(s, pos));
                skipSpace(s, pos);
                if (s.charAt(pos[0]++) == '}') return map;
            }
        } else if (c == '[') {
            List<Object> list = new ArrayList<>();
            pos[0]++;
            skipSpace(s, pos);
            if (s.charAt(pos[0]) == ']') { pos[0]++; return list; }
            while (true) {
                list.add(readValue(s, pos));
                skipSpace(s, pos);
                if (s.charAt(pos[0]++) == ']') return list;
            }
        } else if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos[0]++;
            while ((c = s.charAt(pos[0]++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(pos[0]++);
                    switch (c) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16)); pos[0] += 4; break;
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
        int start = pos[0];
        while (pos[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
        String word = s.substring(start, pos[0]);
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        if (word.equals("null")) return null;
        return Double.valueOf(word);
    }

    private static void skipSpace(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    static String toJson(Object o) {
        if (o instanceof Raw) return ((Raw) o).text;
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(toJson(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) o) {
                if (sb.length() > 1) sb.append(',');
                sb.append(toJson(item));
            }
            return sb.append(']').toString();
        }
        if (o instanceof String) {
            StringBuilder sb = new StringBuilder("\"");
            for (char c : ((String) o).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            return sb.append('"').toString();
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }
}
