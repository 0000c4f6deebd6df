/*
 * Holds a type and a text, each null until its setter runs.
 */
package com.belnorio.salah.data;

/**
 * A section title of the prayer: its type (takbirat, qiraa, ...) and its text in the chosen language.
 */
public class PrayerSection {
    private String type;
    private String text;

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
