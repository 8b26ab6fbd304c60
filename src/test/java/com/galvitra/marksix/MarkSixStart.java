package com.galvitra.marksix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host, Robolectric: launches the launcher activity that the manifest
 * names and prints what the screen shows. Run it with `mvn -q test -Dtest=MarkSixStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkSixStart {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println(activity.getTitle());
        System.out.println("numbers: " + images(activity.getWindow().getDecorView(), "number"));
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        System.out.println("saved sets: " + list.getAdapter().getItemCount());
        for (String row : rows(list)) {
            System.out.println(row);
        }
    }

    /** Starts the launcher activity of the app's manifest, with its loads finished on the main looper. */
    static Activity launch() throws ClassNotFoundException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvitra.marksix");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Each shown row of the saved list: its number drawables, its date and its id. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(images(row, "itemnumber") + " "
                    + ((TextView) row.findViewById(R.id.list_item_date_textview)).getText() + " #"
                    + ((TextView) row.findViewById(R.id.list_item_id_textview)).getText());
        }
        return rows;
    }

    /** The drawable names that the image views prefix1..prefix6 show. */
    static String images(View root, String prefix) {
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            int id = root.getResources().getIdentifier(prefix + i, "id", root.getContext().getPackageName());
            ImageView view = root.findViewById(id);
            int drawable = shadowOf(view.getDrawable()).getCreatedFromResId();
            shown.append(i > 1 ? " " : "").append(root.getResources().getResourceEntryName(drawable));
        }
        return shown.toString();
    }
}
