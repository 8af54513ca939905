package com.evsatec.qilii.model;

/**
 * One paragraph of a track's description.
 */
public class Paragraph {
    public String text;

    public Paragraph(String text) {
        this.text = text;
    }
}
