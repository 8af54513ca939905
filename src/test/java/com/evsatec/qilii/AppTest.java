/*
 * JUnit base for Robolectric tests: before each test it starts the replacement API server and sets
 * the api.server property to its port, and after each test it stops it and clears the property so
 * no later test reaches a closed port. Helpers sign in, find the newest shown dialog holding a
 * view, and click while draining the main looper.
 */
package com.evsatec.qilii;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * Base of the app's tests: the replacement server runs on 127.0.0.1 for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.server");
    }

    /** Signs in as a tourist through the app's login dialog. */
    protected static void signIn(Activity activity) {
        // Both callbacks are empty; success is detected by polling for a stored token instead.
        new LoginDialog(activity, new LoginListener() {
            @Override
            public void LoginSuccess() {
            }

            @Override
            public void LoginFail() {
            }
        }).show();
        clickInDialog(com.calbevik.common.R.id.tv_tourist_login);
        // The login reply arrives on another thread, so waitFor idles the looper until a non-empty
        // token is stored.
        AppHost.waitFor(() -> !SPUtils.getParam("token", "").toString().isEmpty());
    }

    /** The most recent shown dialog that holds a view with this id. */
    protected static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, so a dialog opened on top of another wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    protected static void clickInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        // Runs what the click posted to the main looper before the test continues.
        AppHost.idle();
    }

    protected static void click(View view) {
        view.performClick();
        AppHost.idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
