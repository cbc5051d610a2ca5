/*
 * Walks the app from launch to the home screen as a first-time user would, both as a runnable test
 * and as a helper for other tests. walk starts the local API server, grants runtime permissions,
 * launches SplashActivity with a launcher intent, taps agree on the disclaimer, waits for the
 * splash to finish, starts the activity it launched and waits until the welfare tabs load. show
 * and collect print the visible texts of each screen reached.
 */
package com.pritania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pritania.activity.SplashActivity;
import com.pritania.core.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the stand-in server on this machine, starts SplashActivity as the
 * launcher intent does, agrees to the disclaimer as a new user would and walks on to MainActivity,
 * printing each screen reached and its visible texts. Run with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The last walk's MainActivity, to drive its lifecycle. */
    public static ActivityController<MainActivity> mainController;

    @Test
    public void start() {
        walk(true);
    }

    /** Launch to the loaded welfare home; returns MainActivity. */
    public static MainActivity walk(boolean print) {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Action, category and explicit class together match a launcher start, so SplashActivity
        // sees the same intent it would get on a device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The disclaimer is found by its fragment tag; a null or a failed cast here means it was
        // not shown.
        DialogFragment disclaimer = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("LoginDisclaimerDialog");
        show(print, splash, disclaimer.getDialog().getWindow().getDecorView());
        disclaimer.getDialog().findViewById(R.id.tv_agree).performClick();

        // Agreeing starts network work, so the splash finishes asynchronously, and the next
        // started activity can be read from its shadow only after that.
        assertTrue(TestServer.idleUntil(splash::isFinishing));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent the splash started is replayed into a new controller, which is kept in
        // mainController for lifecycle steps in other tests.
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class, next).setup()).get();
        // The tabs exist only once the index fragment has a view and its data has arrived, hence
        // the poll for a tab count above zero.
        assertTrue(TestServer.idleUntil(() -> welfareTabs(main) != null && welfareTabs(main).getTabCount() > 0));
        show(print, main, main.getWindow().getDecorView());
        return main;
    }

    /** The welfare home's type tabs, once IndexFragment's view exists. */
    public static TabLayout welfareTabs(FragmentActivity main) {
        // Takes the first fragment in the manager as the index fragment, and returns null while
        // that fragment or its view does not exist yet.
        View index = main.getSupportFragmentManager().getFragments().isEmpty() ? null
                : main.getSupportFragmentManager().getFragments().get(0).getView();
        return index == null ? null : index.findViewById(R.id.tab_layout);
    }

    private static void show(boolean print, Activity activity, View root) {
        if (print) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree, and GONE and INVISIBLE both
        // count as hidden, so only what a user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk is depth-first, so texts come out in layout order, and empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
