// Stand-in for Bukkit's org.bukkit.block.data.Ageable: the growth stage of a crop.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    private final int maximumAge;
    private int age;

    public Ageable(Material material, int maximumAge) {
        super(material);
        this.maximumAge = maximumAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        if (age < 0 || age > maximumAge) {
            throw new IllegalArgumentException("age " + age + " is out of 0.." + maximumAge);
        }
        this.age = age;
    }

    public int getMaximumAge() {
        return maximumAge;
    }
}
