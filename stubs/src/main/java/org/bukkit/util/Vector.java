// Stand-in for Bukkit's org.bukkit.util.Vector: each operation returns the result as a new vector.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
    public Vector add(Vector o) {
        return new Vector(x + o.x, y + o.y, z + o.z);
    }

    public Vector multiply(double m) {
        return new Vector(x * m, y * m, z * m);
    }

    public Vector normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return new Vector(x / length, y / length, z / length);
    }
}
