/*
 * Robolectric helpers that drive the app screen by screen. launch builds the launcher activity and
 * waits for its start button. tap clicks a view, and next builds whichever activity that click
 * started, from the intent Robolectric recorded. home, pickChapter and open chain these down to a
 * chapter's dialog and the screen its button opens.
 */
package org.daldanor.learnsanskrit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks the app as a user does: from the launcher, on through each screen that a tap opens.
 */
class Flow {
    static SplashScreen launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        View button = splash.findViewById(R.id.determinate);
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds in all, idling the main looper
        // so posted work runs. On timeout the splash is returned anyway and the caller's
        // assertions fail.
        for (int i = 0; i < 500 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Runs the callbacks the click posted, so the start request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the recorded intent off the queue; if there is none, the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent, so a caller expecting a different T gets a
        // ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T tap(Activity activity, int id) throws ClassNotFoundException {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    static Home home(int card) throws Exception {
        return tap(tap(launch(), R.id.determinate), card);
    }

    static AlertDialog pickChapter(Home home, int position) {
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Scrolling lays out the card first; a position that is not bound has no view holder.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The screen that the button of the dialog of the chapter at position opens. */
    static <T extends Activity> T open(int card, int position, int button) throws Exception {
        Home home = home(card);
        pickChapter(home, position).getButton(button).performClick();
        return next(home);
    }
}
