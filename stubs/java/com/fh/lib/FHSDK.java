// Stand-in for the vendor fisheye library com.fh.lib (no public artifact): only the members this app calls.
package com.fh.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fisheye projection limits per render window. The imaging type is the mounting of the lens:
 * 0 ceiling (the default), 1 wall. A wall-mounted lens sees half the vertical range and can be
 * pushed in deeper.
 */
public class FHSDK {

    private static final Map<Long, Integer> imagingTypes = new ConcurrentHashMap<>();

    public static void setImagingType(long hwin, int imagingType) {
        imagingTypes.put(hwin, imagingType);
    }

    /**
     * Largest vertical view angle, in degrees.
     */
    public static float getMaxVDegress(long hwin) {
        return imagingType(hwin) == 1 ? 45f : 90f;
    }

    /**
     * Largest zoom depth of the projection.
     */
    public static float getMaxZDepth(long hwin) {
        return imagingType(hwin) == 1 ? 2.0f : 1.0f;
    }

    private static int imagingType(long hwin) {
        Integer type = imagingTypes.get(hwin);
        return type == null ? 0 : type;
    }
}
