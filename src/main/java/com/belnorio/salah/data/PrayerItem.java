/*
 * Plain name/text pair; being Serializable lets SalahDetailFragment put it in its arguments Bundle
 * and read it back when the page view is built.
 */
package com.belnorio.salah.data;

import java.io.Serializable;

/**
 * One entry of a language's JSON asset: its "@name" and its "#text".
 */
public class PrayerItem implements Serializable {
    private String name;
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
