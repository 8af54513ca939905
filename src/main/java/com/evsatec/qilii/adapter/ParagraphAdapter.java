/*
 * A plain RecyclerView adapter that shows paragraph text and highlights the one at currentIndex by
 * fading every other row.
 */
package com.evsatec.qilii.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatec.qilii.R;
import com.evsatec.qilii.model.Paragraph;

import java.util.List;

public class ParagraphAdapter extends RecyclerView.Adapter<ParagraphAdapter.VH> {
    /**
     * Kept as given, not copied, so the caller's later changes to the list show up here once the
     * adapter is notified.
     */
    private final List<Paragraph> list;
    /**
     * -1 matches no position, so every row is faded. The value is read only while binding, so
     * after changing it the old and new rows must be notified before they redraw.
     */
    public int currentIndex = -1;

    public ParagraphAdapter(List<Paragraph> list) { this.list = list; }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_paragraph, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        h.tv.setText(list.get(pos).text);
        // With currentIndex 2, position 2 gets full alpha 1 and positions 0, 1 and 3 get 0.35.
        h.tv.setAlpha(pos == currentIndex ? 1f : 0.35f); // 非当前段落淡色
    }

    @Override public int getItemCount() { return list.size(); }

    static class VH extends RecyclerView.ViewHolder {
        TextView tv;
        VH(@NonNull View v) {
            super(v);
            tv = v.findViewById(R.id.tvText);
        }
    }
}
