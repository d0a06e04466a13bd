package headers;

import java.util.Map;

/**
 * Extra request headers the caching proxy sends to the source for a url.
 */
public interface HeaderSupplier {

    Map<String, String> addHeaders(String url);
}
