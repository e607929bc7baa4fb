package com.zennozo.espa.calendario;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: opens MainActivity in Robolectric, as Android's launcher does, and prints
 * what the screen shows. Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        System.out.println("== " + main.getTitle());
        ListView list = (ListView) main.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(text(list.getChildAt(i).findViewById(R.id.itemname)) + " - "
                    + text(list.getChildAt(i).findViewById(R.id.itemdesc)));
        }
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
