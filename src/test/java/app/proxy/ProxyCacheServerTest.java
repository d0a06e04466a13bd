/*
 * Puts ProxyCacheServer in front of a local JDK HttpServer origin and checks the cache path. The
 * first GET must stream the whole body from the origin with 200 while writing it to the cache
 * folder. A later ranged GET must come from the cached file with 206 and a matching Content-Range.
 * The origin counter proves the second request never reached the source. fetch hands the server
 * raw request text through ObjectUtils and a loopback socket pair, then reads back every byte the
 * server wrote.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import filecache.NameGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import storage.SourceStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProxyCacheServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * 36 ASCII characters repeated 1000 times gives 36000 bytes; being ASCII, byte and character
     * offsets match, so the String comparisons on the body hold.
     */
    private static final byte[] VIDEO = "0123456789abcdefghijklmnopqrstuvwxyz".repeat(1000).getBytes(StandardCharsets.UTF_8);

    @Test
    public void theFirstRequestFillsTheCacheAndTheNextIsServedFromItWithoutTheSource() throws Exception {
        AtomicInteger sourceRequests = new AtomicInteger();
        // Port 0 lets the system choose a free port, which url then reads back.
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/v.mp4", exchange -> {
            // Counts every hit on the origin; the test expects exactly one.
            sourceRequests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, VIDEO.length);
            exchange.getResponseBody().write(VIDEO);
            exchange.close();
        });
        origin.start();
        String url = "http://127.0.0.1:" + origin.getAddress().getPort() + "/v.mp4";
        Map<String, Long> lengths = new HashMap<>();
        // In-memory SourceStorage: a map from url to the content length the server reports.
        SourceStorage storage = new SourceStorage() {
            @Override
            public Long getLength(String u) {
                return lengths.get(u);
            }

            @Override
            public void putLength(String u, long length) {
                lengths.put(u, length);
            }

            @Override
            public void release() {
            }
        };
        // Every url maps to the one name "v.mp4", so the test knows which file in the temporary
        // folder to check.
        NameGenerator names = u -> "v.mp4";
        ProxyCacheConfig config = new ProxyCacheConfig(folder.getRoot(), names, file -> { }, storage, u -> null);
        ProxyCacheServer server = new ProxyCacheServer(url, config);
        try {
            // The proxied origin url follows the leading slash of the request path; the blank line
            // ends the headers.
            String first = fetch(server, "GET /" + url + " HTTP/1.1\n\n");
            assertTrue(first, first.startsWith("HTTP/1.1 200 OK"));
            assertTrue(first.endsWith(new String(VIDEO, StandardCharsets.UTF_8)));
            File cached = new File(folder.getRoot(), "v.mp4");
            assertTrue(cached.exists());
            // The cached file must hold the full 36000 bytes after the first response.
            assertEquals(VIDEO.length, Files.readAllBytes(cached.toPath()).length);

            // "bytes=10-" asks from offset 10 to the end: with 36000 bytes that is "bytes
            // 10-35999/36000" and a 35990-byte body.
            String ranged = fetch(server, "GET /" + url + " HTTP/1.1\nRange: bytes=10-\n\n");
            assertTrue(ranged, ranged.startsWith("HTTP/1.1 206 PARTIAL CONTENT"));
            assertTrue(ranged.contains("Content-Range: bytes 10-" + (VIDEO.length - 1) + "/" + VIDEO.length));
            assertTrue(ranged.endsWith(new String(VIDEO, 10, VIDEO.length - 10, StandardCharsets.UTF_8)));
            // Still one origin request, so the ranged answer came from the cache.
            assertEquals(1, sourceRequests.get());
        } finally {
            // Stops the origin with no delay even if an assertion failed.
            origin.stop(0);
        }
    }

    /**
     * listener accepts on a free port; client is the reading end and accepted is the end handed to
     * the server.
     */
    private static String fetch(ProxyCacheServer server, String request) throws Exception {
        try (ServerSocket listener = new ServerSocket(0);
             Socket client = new Socket("127.0.0.1", listener.getLocalPort());
             Socket accepted = listener.accept()) {
            server.processRequest(new ObjectUtils(request), accepted);
            // Half-closing the server's end gives the client end-of-stream, so the read loop below
            // stops at -1 instead of blocking.
            accepted.shutdownOutput();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = client.getInputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            // Headers and body are ASCII, so UTF-8 decoding keeps them byte for byte.
            return body.toString("UTF-8");
        }
    }
}
