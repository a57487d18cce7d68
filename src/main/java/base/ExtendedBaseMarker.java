package base;

import markers.BaseMarker;

/**
 * Adds no members and inherits everything from BaseMarker.
 */
public interface ExtendedBaseMarker extends BaseMarker {
}
