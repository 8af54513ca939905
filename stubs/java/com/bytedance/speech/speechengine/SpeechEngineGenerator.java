/*
 * Stand-in for the ByteDance speech engine (a device and cloud service, not rebuilt here).
 * PrepareEnvironment only remembers the context; getInstance hands out the one SpeechEngine.
 */
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public class SpeechEngineGenerator {
    private static SpeechEngine engine;

    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }

    public static SpeechEngine getInstance() {
        if (engine == null) {
            engine = new SpeechEngine();
        }
        return engine;
    }
}
