/*
 * Parses the header block of a player's HTTP GET. read collects lines up to the first empty one.
 * The constructor then pulls the Range start and the decoded path out of that text, and it throws
 * IllegalArgumentException when no GET line is found.
 */
package app.proxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A player's GET request to the proxy: the proxied url (the request path) and the byte offset of
 * a Range header.
 */
public class ObjectUtils {

    /**
     * The character class also matches a comma before "ange". Only the start of the range is
     * captured, and any end value is ignored.
     */
    private static final Pattern RANGE_HEADER_PATTERN = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private static final Pattern URL_PATTERN = Pattern.compile("GET /(.*) HTTP");

    public final String uri;
    public final long rangeOffset;
    public final boolean partial;

    public ObjectUtils(String request) {
        Checks.notNull(request);
        long offset = findRangeOffset(request);
        // With no Range header, the offset is 0 and partial is false. "Range: bytes=500-" gives an
        // offset of 500 and partial true.
        this.rangeOffset = Math.max(0, offset);
        this.partial = offset >= 0;
        this.uri = findUri(request);
    }

    public static ObjectUtils read(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder request = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            request.append(line).append('\n');
        }
        return new ObjectUtils(request.toString());
    }

    private long findRangeOffset(String request) {
        Matcher matcher = RANGE_HEADER_PATTERN.matcher(request);
        if (matcher.find()) {
            return Long.parseLong(matcher.group(1));
        }
        return -1;
    }

    private String findUri(String request) {
        Matcher matcher = URL_PATTERN.matcher(request);
        if (matcher.find()) {
            try {
                return URLDecoder.decode(matcher.group(1), "UTF-8");
            } catch (IOException e) {
                throw new IllegalArgumentException("Error decoding url in request: " + request, e);
            }
        }
        throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
    }
}
