package com.evsatec.qilii.util;

import com.evsatec.qilii.model.Paragraph;

import java.util.List;

/**
 * Gives each paragraph a share of the track's duration in proportion to its text length, and
 * maps a playback position to the paragraph whose span holds it (the last one past the end).
 */
public class ParagraphTimeCalculator {
    /** End of each paragraph's span, in ms. */
    private final long[] ends;

    public ParagraphTimeCalculator(List<Paragraph> paragraphs, int durationMs) {
        ends = new long[paragraphs.size()];
        long total = 0;
        for (Paragraph p : paragraphs) {
            total += p.text.length();
        }
        long sum = 0;
        for (int i = 0; i < ends.length; i++) {
            sum += paragraphs.get(i).text.length();
            ends[i] = total == 0 ? 0 : durationMs * sum / total;
        }
    }

    public int findIndex(long positionMs) {
        for (int i = 0; i < ends.length; i++) {
            if (positionMs < ends[i]) {
                return i;
            }
        }
        return ends.length - 1;
    }
}
