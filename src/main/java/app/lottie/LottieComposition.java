/*
 * Holds a parsed Lottie animation: its layers, precompositions, images, fonts, markers, bounds and
 * frame range, along with the warnings collected while parsing. Duration, marker lookup and layer
 * lookup are derived from these fields, so the fields must be filled before those methods are
 * called.
 */
package app.lottie;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public final HashSet<String> warnings = new HashSet<>();

    public Map<String, List<Layer>> precomps;
    public Map<String, LottieImageAsset> images;
    public Map<String, Font> fonts;
    public List<Marker> markers;
    public SparseArrayCompat<FontCharacter> characters;
    public LongSparseArray<Layer> layerMap;
    public List<Layer> layers;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean pathsEnabled;

    public int drawnLayerCount = 0;

    public LottieComposition() {
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        Logger.warning(warning);
        warnings.add(warning);
    }

    public float getDurationMs() {
        // Frames divided by frame rate, in milliseconds, cut to whole milliseconds by the long
        // cast: frames 0 to 50 at 30 fps give 1666.67, returned as 1666.
        return (long) (getDurationFrames() / frameRate * 1000.0F);
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    /**
     * Returns the first marker whose name matches without regard to case, or null if none does.
     */
    @Nullable
    public Marker getMarker(String markerName) {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, markersSize = markers.size(); i < markersSize; i++) {
            Marker marker = markers.get(i);
            boolean matches = marker.getName().equalsIgnoreCase(markerName);
            // a marker name may end with a trailing carriage return
            if (!matches && marker.getName().endsWith("\r")) {
                String name = marker.getName();
                // Drops the last character, so a stored "Intro\r" matches "intro".
                matches = name.substring(0, name.length() - 1).equalsIgnoreCase(markerName);
            }
            if (matches) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Returns null when no layer has that id.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer getLayerById(long id) {
        return layerMap.get(id);
    }

    @Override
    public String toString() {
        // Each top-level layer adds its own text, indented by one tab.
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
