/*
 * A bottom dialog that lists tracks from the local LitePal table and runs the query again each
 * time a tab is pressed. The field shown holds the list most recently handed to the adapter, so
 * the click handler can index it by adapter position and pass that same list on to the caller.
 */
package com.evsatec.qilii.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatec.qilii.R;
import com.evsatec.qilii.adapter.MusicAdapter;
import com.evsatec.qilii.model.FMDetailData;

import org.litepal.LitePal;

import java.util.List;

/**
 * Song list with the tabs 全部 and 收藏 (isFavourite = 1). A tap reports the track, its position
 * and the list shown, then closes.
 */
public class PlaySongListDialog extends Dialog {

    /**
     * Called after dismiss() has been requested; selectedData is dataList.get(position), the tab's
     * list at the moment of the tap.
     */
    public interface OnSongSelectedListener {
        void onSongSelected(FMDetailData selectedData, int position, List<FMDetailData> dataList);
    }

    private OnSongSelectedListener listener;
    private final MusicAdapter adapter = new MusicAdapter();
    private List<FMDetailData> shown;

    public PlaySongListDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(R.layout.dialog_play_song_list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = findViewById(R.id.rv_songlist);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        // The adapter was fed shown, so its position indexes shown directly.
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            if (listener != null) {
                listener.onSongSelected(shown.get(position), position, shown);
            }
        });
        findViewById(R.id.tv_total_list).setOnClickListener(v -> showTab(false));
        findViewById(R.id.tv_favourite_list).setOnClickListener(v -> showTab(true));
        findViewById(R.id.v_close_dialog).setOnClickListener(v -> dismiss());
        // Opens on the full list, which also sets shown before any tap can read it.
        showTab(false);
    }

    private void showTab(boolean favourites) {
        // Favourites are rows whose isFavourite column is 1, and any other value appears only in
        // the full list. Changes saved elsewhere show up at the next tab press.
        shown = favourites ? LitePal.where("isFavourite = ?", "1").find(FMDetailData.class)
                : LitePal.findAll(FMDetailData.class);
        // The two background views act as the tab highlight, one visible at a time; INVISIBLE
        // keeps their space in the layout.
        findViewById(R.id.v_total_list_bg).setVisibility(favourites ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.v_favor_list_bg).setVisibility(favourites ? View.VISIBLE : View.INVISIBLE);
        adapter.setDataSafe(shown);
    }

    public void setOnSongSelectedListener(OnSongSelectedListener listener) {
        this.listener = listener;
    }
}
