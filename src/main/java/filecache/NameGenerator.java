package filecache;

/**
 * Names the cache file of a url; one url always gets the same name.
 */
public interface NameGenerator {

    /**
     * FileStore appends ".download" while the file is filled, so a generated name must not itself
     * end with ".download"; otherwise the file would never count as completed.
     */
    String generate(String url);
}
