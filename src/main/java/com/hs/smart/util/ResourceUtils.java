package com.hs.smart.util;

import android.content.Context;

/**
 * Looks up resources by name, such as the country flags "flag_us".
 */
public class ResourceUtils {

    /**
     * Returns the id of the mipmap with the given name, or 0 when there is none.
     */
    public static int getMipmapResourceIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
