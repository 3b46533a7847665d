// Stand-in for the online dictionary pages and the backup server the app uses (neither can be used here): a small HTTP server on this machine.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    /** Word pages by key "lang\tlowercased word"; each value is the line's fields. */
    private final Map<String, String[]> words = new HashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in-http");
        t.setDaemon(true);
        return t;
    });
    final HttpServer server;

    private StandInServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Path.of(dataFile), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 5) continue;
            words.putIfAbsent(f[0] + "\t" + f[1].toLowerCase(Locale.ROOT), f);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handleWord);
        server.createContext("/dict/setData.php", this::handleBackupUpload);
        server.createContext("/dict_backup/", this::handleBackupGet);
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        StandInServer s = new StandInServer(port, dataFile);
        s.server.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** GET /from/to/word; getPath() has already decoded %XX (a '+' stays a plus). */
    private void handleWord(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/", 4);
        String[] f = p.length == 4 && p[0].isEmpty() && !p[2].isEmpty() && "GET".equals(ex.getRequestMethod())
                ? words.get(p[1] + "\t" + p[3].toLowerCase(Locale.ROOT)) : null;
        if (f == null) send(ex, 404, "text/plain; charset=utf-8", "Not found\n");
        else send(ex, 200, "text/html; charset=utf-8", page(f));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    // Stand-in for the backup server (the app's real one can't be used here): keeps the zip of a
    // multipart POST /dict/setData.php (fields mail, lang, backup_zip) in memory as
    // /dict_backup/<lang>/<mail>.zip and serves it back by GET; 404 when there is none.
    private final Map<String, byte[]> backups = new ConcurrentHashMap<>();

    private void handleBackupUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // ISO-8859-1 keeps each byte as one char, so the zip survives the split
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int name = part.indexOf("name=\""), data = part.indexOf("\r\n\r\n");
            if (name < 0 || data < 0) continue;
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(data + 4, part.length() - 2));
        }
        backups.put("/dict_backup/" + fields.get("lang") + "/" + fields.get("mail") + ".zip",
                fields.get("backup_zip").getBytes(StandardCharsets.ISO_8859_1));
        send(ex, 200, "text/plain; charset=utf-8", "OK\n");
    }

    private void handleBackupGet(HttpExchange ex) throws IOException {
        byte[] zip = backups.get(ex.getRequestURI().getPath());
        if (zip == null) send(ex, 404, "text/plain; charset=utf-8", "Not found\n");
        else send(ex, 200, "application/zip", zip);
    }

    static String page(String[] f) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><title>").append(esc(f[1])).append("</title></head><body>\n")
          .append("<h1 class=\"word\">").append(esc(f[1])).append("</h1>\n")
          .append("<span class=\"transcription\">").append(esc(f[2])).append("</span>\n")
          .append("<ul class=\"translations\">");
        for (String t : f[3].split(";")) {
            if (!t.isBlank()) sb.append("<li class=\"translation\">").append(esc(t.trim())).append("</li>");
        }
        sb.append("</ul>\n<div class=\"phrases\">\n");
        int n = 0;
        for (String ph : f[4].split(";")) {
            String[] side = ph.split("\\|", 2);
            if (side.length < 2) continue;
            sb.append("<p><sup>").append(++n).append("</sup><span class=\"\">").append(phraseSide(side[0]))
              .append("</span> <span class=\"nobold\">").append(phraseSide(side[1])).append("</span></p>\n");
        }
        return sb.append("</div>\n</body></html>\n").toString();
    }

    /** "before *em* after" -> nested tm-p- spans; before/after spans are always emitted. */
    private static String phraseSide(String s) {
        int a = s.indexOf('*'), b = a < 0 ? -1 : s.indexOf('*', a + 1);
        String before = b < 0 ? s : s.substring(0, a), em = b < 0 ? "" : s.substring(a + 1, b);
        String after = b < 0 ? "" : s.substring(b + 1);
        return "<span class=\"tm-p-\"><span class=\"tm-p-\">" + esc(before) + "</span><span class=\"tm-p-em\">"
                + esc(em) + "</span><span class=\"tm-p-\">" + esc(after) + "</span></span>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/standin/words.tsv");
        System.out.println("http://127.0.0.1:" + s.getPort());
    }
}
