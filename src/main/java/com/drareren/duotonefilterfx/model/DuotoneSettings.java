/*
 * Holds one duotone preset: firstColor for highlights, secondColor for shadows, and a contrast
 * strength where 0 leaves contrast unchanged.
 */
package com.drareren.duotonefilterfx.model;

public class DuotoneSettings {

    public int firstColor;
    public int secondColor;
    public float strength;

    public DuotoneSettings() {

    }

    public DuotoneSettings(int firstColor, int secondColor, float strength) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.strength = strength;
    }

}
