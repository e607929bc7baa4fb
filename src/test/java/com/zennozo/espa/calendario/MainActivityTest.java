/*
 * Checks MainActivity's start screen in Robolectric: the two league rows, their backgrounds, and
 * the extras in the intent that a tap sends to ScoreActivity.
 */
package com.zennozo.espa.calendario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsLeaguesAndOpensTheTappedOne() {
        // setupActivity runs create, start and resume, so the list is laid out and its rows exist
        // as children.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("Premier League", ((TextView) list.getChildAt(0).findViewById(R.id.itemname)).getText().toString());
        assertEquals("Champions League", ((TextView) list.getChildAt(1).findViewById(R.id.itemname)).getText().toString());
        // Row 0 is AntiqueWhite and row 1 is White.
        assertEquals(activity.getResources().getColor(R.color.AntiqueWhite), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.White), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());

        // Clicking row 1 must send the second league's code and name, read from the same position
        // in MainActivity.leagues.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("champions", started.getStringExtra("liga"));
        assertEquals("Champions League", started.getStringExtra("title"));
    }
}
