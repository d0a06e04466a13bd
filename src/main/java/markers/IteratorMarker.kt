package markers

/**
 * Marker interface for read-only iterators.
 */
public interface IteratorMarker
