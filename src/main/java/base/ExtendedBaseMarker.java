package base;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adds no members and inherits everything from KMappedMarker.
 */
public interface ExtendedBaseMarker extends KMappedMarker {
}
