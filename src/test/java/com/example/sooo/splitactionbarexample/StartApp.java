/*
 * Makes AsyncTask work run in place, then reuses AppTest.submit to fill in and send the login
 * form. If an intent was started, it builds MainActivity from that intent and prints it. Otherwise
 * it prints the login screen again so its status text shows. Printing walks the content view tree
 * depth-first.
 */
package com.example.sooo.splitactionbarexample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part: launches the launcher activity do_login under Robolectric and prints its screen.
 * With -Dlogin=user:password it also logs in and prints what follows. Run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        do_login login = Robolectric.buildActivity(do_login.class).setup().get();
        print(login);
        // With a limit of 2, "budi:budi123" splits into two parts and "a:b:c" keeps "b:c" as the
        // password. The default "" gives a single element, so only the first screen is printed.
        String[] credentials = System.getProperty("login", "").split(":", 2);
        if (credentials.length == 2) {
            AppTest.submit(login, credentials[0], credentials[1]);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(login).getNextStartedActivity();
            // A null intent means the login started nothing, so the login screen with its status
            // is printed instead.
            print(next == null ? login : Robolectric.buildActivity(MainActivity.class, next).setup().get());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // App resource ids carry package id 0x7f in their top byte, so framework views are
        // skipped. Views with no id are skipped too, since -1 >>> 24 is 0xff.
        if (view.getId() >>> 24 == 0x7f) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + (view instanceof TextView ? ((TextView) view).getText() : view.getClass().getSimpleName()));
        }
        // Children are visited in order, each printed before its own children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
