/*
 * Builds lists of tags and checks the map that LabelModel.Companion.getTags returns, keyed
 * "region" and "flag". The cases cover a region and a flag coming from different tags, a later
 * type-3 tag replacing an earlier region, and an empty list.
 */
package com.elbevo.chat.data.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** LabelModel.getTags picks the region text and the flag image out of a user's tags. */
public class LabelModelTest {

    /**
     * Only the four fields that getTags is tested on are set.
     */
    private static LabelModel tag(int type, int bizType, String text, String image) {
        LabelModel m = new LabelModel();
        m.setType(type);
        m.setBizType(bizType);
        m.setText(text);
        m.setImage(image);
        return m;
    }

    @Test
    public void regionFromTypeOneFlagFromBizTypeTwo() {
        Map<String, String> tags = LabelModel.Companion.getTags(Arrays.asList(
                tag(1, 2, "Brazil", "ignored.png"),   // type 1 is checked first: region only
                tag(0, 2, "x", "br.png")));
        assertEquals("Brazil", tags.get("region"));
        assertEquals("br.png", tags.get("flag"));
        // A size of 2 shows that the second tag's text "x" did not become another entry.
        assertEquals(2, tags.size());
    }

    @Test
    public void typeThreeSetsBothAndLaterTagsWin() {
        Map<String, String> tags = LabelModel.Companion.getTags(Arrays.asList(
                tag(1, 0, "Brazil", null),
                tag(3, 0, "Peru", "pe.png")));
        // Peru replaces Brazil because the type-3 tag comes later in the list.
        assertEquals("Peru", tags.get("region"));
        assertEquals("pe.png", tags.get("flag"));
    }

    @Test
    public void noTagsGiveAnEmptyMap() {
        // An empty list gives an empty map, not null.
        assertTrue(LabelModel.Companion.getTags(Collections.<LabelModel>emptyList()).isEmpty());
    }
}
