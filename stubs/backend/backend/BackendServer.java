// Stand-in for the app's backend: HTTP server with the app's envelope, headers and body encryption.
package backend;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Serves the app's API on a free localhost port. Each POST under /api/ carries a JSON body; unless
 * the request says debugEnabled=1, that body is AES-encrypted under a random key which is
 * RSA-encrypted into the "key" header, and "sign" is the SHA-256 hex of key+body+nonce+timestamp
 * (as HeaderInterceptor/AesCrypto build them). Answers are the {code,msg,data} envelope,
 * encrypted back the same way (new AES key, RSA-encrypted into the response "key" header).
 * Multipart uploads (sent plain, as the app sends files) are kept and served back under /media/upload/.
 * GET /media/NAME.png returns a small generated picture for the seed's media paths, NAME.svga a
 * placeholder for a gift's animation.
 *
 * <pre>BackendServer.shared()   // app tests and RunApp: one server per JVM, app.base.url set to it
 * BackendServer s = BackendServer.start(); ... s.stop();   // a separate server</pre>
 *
 * The seed file is stubs/backend/seed.json (or System property backend.seed); the RSA pair is the
 * app's own, read from its asset a_12_pull.png (public key) and raw app_key (private key).
 */
public final class BackendServer {
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  private final HttpServer http;
  private final ExecutorService pool;
  private final String baseUrl;
  private final Store store;
  private final RSA rsa;
  private static BackendServer shared;

  private BackendServer(Path seed) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
    // media paths in the seed become URLs on this server
    String text = Files.readString(seed).replace("\"media/", "\"" + baseUrl + "media/");
    JsonObject data = JsonParser.parseString(text).getAsJsonObject();
    rsa = new RSA(Files.readString(Path.of("src/main/res/raw/app_key")).trim(),
        Files.readString(Path.of("src/main/assets/a_12_pull.png")).trim());
    store = new Store(data, baseUrl);
    io.agora.rtm.SignallingServer.addServerListener(store.hostDevices);
    pool = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "backend-stand-in");
      t.setDaemon(true);
      return t;
    });
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts a server with a fresh store seeded from the seed file. */
  public static BackendServer start() {
    try {
      return new BackendServer(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
    } catch (IOException e) {
      throw new IllegalStateException("backend stand-in did not start", e);
    }
  }

  /**
   * The one server of this JVM, started on the first call, with System property app.base.url set
   * to it (the app reads its base URL once). Never stopped, so the app's client keeps reaching it.
   */
  public static synchronized BackendServer shared() {
    if (shared == null) {
      shared = start();
      System.setProperty("app.base.url", shared.baseUrl());
    }
    return shared;
  }

  /** http://localhost:PORT/ */
  public String baseUrl() {
    return baseUrl;
  }

  /** The in-memory data, for a test that needs to look at or change it. */
  public Store store() {
    return store;
  }

  public void stop() {
    io.agora.rtm.SignallingServer.removeServerListener(store.hostDevices);
    http.stop(0);
    pool.shutdownNow();
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if (path.startsWith("/media/")) {
        media(ex, path);
        return;
      }
      if (!"POST".equals(ex.getRequestMethod()) || !store.serves(path)) {
        send(ex, 404, "text/plain", "no such endpoint: " + path);
        return;
      }
      Headers h = ex.getRequestHeaders();
      byte[] raw = ex.getRequestBody().readAllBytes();
      String body = new String(raw, StandardCharsets.UTF_8);
      String key = h.getFirst("key");
      boolean encrypted = !"1".equals(h.getFirst("debugEnabled")) && key != null && !key.isBlank();
      String type = String.valueOf(h.getFirst("Content-Type"));
      JsonObject answer;
      if (type.startsWith("multipart/form-data")) {
        answer = store.call(path, multipart(raw, type.substring(type.indexOf("boundary=") + 9)), h);
      } else if (encrypted && !sign(key, body, h.getFirst("nonce"), h.getFirst("timestamp")).equalsIgnoreCase(String.valueOf(h.getFirst("sign")))) {
        answer = Store.envelope(1004, "bad sign", null);
      } else {
        String json = body;
        if (encrypted) {
          String aesKey = new String(rsa.decrypt(Base64.decode(key), KeyType.PrivateKey), StandardCharsets.UTF_8);
          json = body.isEmpty() ? "" : SecureUtil.aes(aesKey.getBytes(StandardCharsets.UTF_8)).decryptStr(Base64.decode(body));
        }
        JsonElement params = json.isBlank() ? new JsonObject() : JsonParser.parseString(json);
        answer = store.call(path, params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(), h);
      }
      String out = GSON.toJson(answer);
      if (encrypted) {
        String aesKey = RandomUtil.randomString(32);
        ex.getResponseHeaders().add("key", Base64.encode(rsa.encrypt(aesKey, KeyType.PublicKey)));
        out = Base64.encode(SecureUtil.aes(aesKey.getBytes(StandardCharsets.UTF_8)).encrypt(out));
      }
      send(ex, 200, "application/json; charset=utf-8", out);
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", String.valueOf(e));
    } finally {
      ex.close();
    }
  }

  /** The "sign" header: SHA-256 hex over key, data, nonce and timestamp. */
  static String sign(String key, String data, String nonce, String timestamp) {
    return SecureUtil.sha256(key + data + nonce + timestamp);
  }

  /** The parts of a multipart body as its form fields plus {files: [{name, filename, data (base64)}]}. */
  private static JsonObject multipart(byte[] raw, String boundary) {
    byte[] sep = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
    JsonArray files = new JsonArray();
    JsonObject fields = new JsonObject();
    int at = indexOf(raw, sep, 0);
    while (at >= 0) {
      int next = indexOf(raw, sep, at + sep.length);
      if (next < 0) break;
      String part = new String(raw, at + sep.length, next - at - sep.length, StandardCharsets.ISO_8859_1);
      int split = part.indexOf("\r\n\r\n");
      if (split > 0) {
        String head = part.substring(0, split);
        String value = part.substring(split + 4, part.length() - 2);
        if (field(head, "filename") == null) {
          // a part without a filename is a form field, not a file
          fields.addProperty(field(head, "name"), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        } else {
          JsonObject f = new JsonObject();
          f.addProperty("name", field(head, "name"));
          f.addProperty("filename", field(head, "filename"));
          f.addProperty("data", Base64.encode(value.getBytes(StandardCharsets.ISO_8859_1)));
          files.add(f);
        }
      }
      at = next;
    }
    fields.add("files", files);
    return fields;
  }

  private static String field(String head, String name) {
    Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
    return m.find() ? m.group(1) : null;
  }

  private static int indexOf(byte[] data, byte[] part, int from) {
    outer:
    for (int i = from; i <= data.length - part.length; i++) {
      for (int j = 0; j < part.length; j++) {
        if (data[i + j] != part[j]) continue outer;
      }
      return i;
    }
    return -1;
  }

  private void media(HttpExchange ex, String path) throws IOException {
    byte[] upload = store.upload(path.substring("/media/".length()));
    if (upload != null) {
      ex.getResponseHeaders().add("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(path)));
      ex.sendResponseHeaders(200, upload.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(upload);
      }
      return;
    }
    if (path.endsWith(".svga")) {
      // a placeholder for a gift's animation: the SVGA stand-in only checks that it is served
      send(ex, 200, "application/octet-stream", "placeholder animation " + path);
      return;
    }
    if (!path.endsWith(".png")) {
      send(ex, 404, "text/plain", "no such media: " + path);
      return;
    }
    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
    int rgb = path.hashCode() | 0x404040;
    for (int y = 0; y < 96; y++) {
      for (int x = 0; x < 96; x++) img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? rgb : rgb & 0xe0e0e0);
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(img, "png", png);
    ex.getResponseHeaders().add("Content-Type", "image/png");
    ex.sendResponseHeaders(200, png.size());
    try (OutputStream os = ex.getResponseBody()) {
      png.writeTo(os);
    }
  }

  private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().add("Content-Type", type);
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }
}
