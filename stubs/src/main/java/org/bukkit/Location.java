/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit;

public class Location {
    private double x, y, z;

    public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setY(double value) { y = value; }
    public Location clone() { return new Location(x, y, z); }
}
