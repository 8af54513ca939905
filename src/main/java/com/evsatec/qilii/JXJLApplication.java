package com.evsatec.qilii;

import com.calbevik.common.CApplication;
import com.evsatec.qilii.jy.AdJyUtils;
import com.evsatec.qilii.model.FMDetailData;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's Application. On first start it loads the FM catalogue (res/raw/fm_catalogue.json)
 * into LitePal.
 */
public class JXJLApplication extends CApplication {
    /**
     * Set before opening a secondary page, so coming back skips the warm-start ad once.
     */
    public boolean isBack = false;

    public static JXJLApplication getInstance() {
        return (JXJLApplication) CApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (LitePal.findAll(FMDetailData.class).isEmpty()) {
            FMDetailData[] tracks = new Gson().fromJson(new InputStreamReader(
                    getResources().openRawResource(R.raw.fm_catalogue), StandardCharsets.UTF_8), FMDetailData[].class);
            for (FMDetailData track : tracks) {
                track.save();
            }
        }
    }

    @Override
    public boolean consumeSkipWarmStart() {
        boolean skip = isBack || AdJyUtils.INSTANCE.getBackFromSec();
        isBack = false;
        AdJyUtils.INSTANCE.setBackFromSec(false);
        return skip;
    }
}
