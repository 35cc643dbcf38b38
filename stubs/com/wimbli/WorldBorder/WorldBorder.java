// Stand-in for the WorldBorder plug-in: each world's border, set by the stand-in server.
package com.wimbli.WorldBorder;

import java.util.HashMap;
import java.util.Map;

public class WorldBorder {

    public static WorldBorder plugin;

    private final Map<String, BorderData> borders = new HashMap<>();

    /** That world's border, or null when it has none. */
    public BorderData getWorldBorder(String worldName) {
        return borders.get(worldName);
    }

    public void setBorder(String worldName, BorderData border) {
        borders.put(worldName, border);
    }
}
