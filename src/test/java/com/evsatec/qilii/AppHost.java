package com.evsatec.qilii;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.evsatec.qilii.activity.MainActivity;
import com.evsatec.qilii.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part that Android does and Robolectric leaves to the caller: the replacement API
 * server with the app's server setting pointed at it, the bound music service, the main looper.
 */
public class AppHost {
    public static ApiServer startServer() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** The binder that the last registered music service hands to its clients. */
    public static MusicService.MusicControl musicControl;

    /** Lets bindService(MusicService) reach a created service, as Android would. */
    public static MusicService registerMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        IBinder binder = service.onBind(null);
        musicControl = (MusicService.MusicControl) binder;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        return service;
    }

    public static MainActivity launchMain() {
        registerMusicService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("condition not met in time");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }
}
