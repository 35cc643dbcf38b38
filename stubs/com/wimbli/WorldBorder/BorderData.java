// Stand-in for the WorldBorder plug-in's BorderData: a centre, radii along x and z, round or square.
package com.wimbli.WorldBorder;

public class BorderData {

    private final double x, z;
    private final int radiusX, radiusZ;
    private final boolean round;

    public BorderData(double x, double z, int radiusX, int radiusZ, boolean round) {
        this.x = x;
        this.z = z;
        this.radiusX = radiusX;
        this.radiusZ = radiusZ;
        this.round = round;
    }

    /** True when the border is round. */
    public boolean getShape() {
        return round;
    }

    /** Inside the rectangle, or the ellipse when round. */
    public boolean insideBorder(double xLoc, double zLoc, boolean round) {
        double dx = (xLoc - x) / radiusX, dz = (zLoc - z) / radiusZ;
        return round ? dx * dx + dz * dz <= 1 : Math.abs(dx) <= 1 && Math.abs(dz) <= 1;
    }
}
