package com.evsatec.qilii.util;

import com.evsatec.qilii.model.Paragraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a description into paragraphs at line breaks; blank lines are dropped.
 */
public class ParagraphParser {
    public static List<Paragraph> parse(String text) {
        List<Paragraph> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String line : text.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                list.add(new Paragraph(line.trim()));
            }
        }
        return list;
    }
}
