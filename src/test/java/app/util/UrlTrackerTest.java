/*
 * Checks UrlTracker. Query parameters are read from a query that sits after a '#' route.
 * appendParams adds pairs in map order, joining with '?' or '&' depending on whether the url
 * already has a query, and leaves the url unchanged for an empty map. appendFullScreenParam adds
 * windowType=fullScreen in the same way.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlTrackerTest {

    @Test
    public void queryParamsAreReadBehindAHashRouteAndAppendedWithTheRightSeparator() {
        // The query sits inside the fragment after "#/pay", not in the url's own query part.
        Map<String, ?> params = UrlTracker.getQueryParamMap(Uri.parse("https://h5.example/index.html#/pay?sku=gold&uid=7"));
        assertEquals("gold", params.get("sku"));
        assertEquals("7", params.get("uid"));

        // LinkedHashMap keeps lang before v, so the expected strings have a fixed order.
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("lang", "en");
        extra.put("v", "2");
        assertEquals("https://h5.example/a?lang=en&v=2", UrlTracker.INSTANCE.appendParams("https://h5.example/a", extra));
        // An existing query gets '&' before the new pairs.
        assertEquals("https://h5.example/a?x=1&lang=en&v=2", UrlTracker.INSTANCE.appendParams("https://h5.example/a?x=1", extra));
        // An empty map leaves the url unchanged, with no trailing '?'.
        assertEquals("https://h5.example/a", UrlTracker.INSTANCE.appendParams("https://h5.example/a", Collections.emptyMap()));
        assertEquals("https://h5.example/a?x=1&windowType=fullScreen", UrlTracker.INSTANCE.appendFullScreenParam("https://h5.example/a?x=1"));
    }
}
