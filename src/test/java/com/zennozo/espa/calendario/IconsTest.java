/*
 * Robolectric tests for the icon screens: the credits list reached from MainActivity's menu,
 * spinner rows built from ReminderScheduler's icons, the icon and asset-image grids that frame the
 * selected item, and the touch listener that reports taps and long presses by position. Each test
 * gets a fresh MainActivity as its context, and the grid tests lay out their RecyclerView at a
 * fixed 480 by 800 so rows exist before they are inspected.
 */
package com.zennozo.espa.calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.espa.calendario.adapter.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private RecyclerView list(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The view is never attached to a window, so it is measured and laid out by hand; without
        // this it has no child rows and image() finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Only positions laid out within the 800-pixel height have holders; any other position gives
     * null and a NullPointerException.
     */
    private static ImageView image(RecyclerView list, int position) {
        return (ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageViewIcon);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void creditsScreenFromTheMenuListsEachIconOnce() {
        // Opening the credits twice checks that a second visit does not add the icons again, so
        // the count stays 29.
        for (int open = 0; open < 2; open++) {
            shadowOf(activity).clickMenuItem(R.id.action_settings);
            IconLicenseActivity credits = Robolectric.buildActivity(IconLicenseActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ListView listView = (ListView) credits.findViewById(R.id.listViewIcon);
            ListAdapter adapter = listView.getAdapter();
            assertEquals(29, adapter.getCount());
            View first = adapter.getView(0, null, listView);
            assertEquals("Artist One\nhttp://www.kde-look.org/usermanager/search.php?username=artistone", text(first, R.id.company));
            assertNotNull(((ImageView) first.findViewById(R.id.image)).getDrawable());
            // Position 28 is the last of the 29 rows.
            assertEquals("Dinosoftlabs\nhttps://www.iconfinder.com/dinosoftlabs", text(adapter.getView(28, null, listView), R.id.company));
        }
    }

    @Test
    public void spinnerRowsShowTheItemsNameAndIcon() {
        ReminderScheduler.populateIcons();
        IconSpinnerAdapter adapter = new IconSpinnerAdapter(activity, R.layout.spinner_rows,
                ReminderScheduler.iconItems, activity.getResources());
        // Position 2 is checked the same way both in the closed spinner and in its drop-down list.
        for (View row : Arrays.asList(adapter.getView(2, null, null), adapter.getDropDownView(2, null, null))) {
            assertEquals("cumpleaños", text(row, R.id.company));
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
        }
    }

    @Test
    public void iconGridFramesOnlyTheSelectedIcon() {
        ReminderScheduler.populateIcons();
        RecyclerView list = list(new IconAdapter(activity, ReminderScheduler.iconItems, 1));

        assertNotNull(image(list, 0).getDrawable());
        // Selected index 1 gets a GradientDrawable frame, while the others keep a plain
        // AntiqueWhite ColorDrawable.
        assertTrue(image(list, 1).getBackground() instanceof GradientDrawable);
        for (int position : new int[]{0, 2}) {
            assertEquals(activity.getResources().getColor(R.color.AntiqueWhite),
                    ((ColorDrawable) image(list, position).getBackground()).getColor());
        }
    }

    @Test
    public void imagesFromAssetsFrameTheSelectedOneAndLeaveMissingOnesEmpty() {
        // Asset names: "test" twice and one name with no asset behind it, with position 0
        // selected.
        RecyclerView list = list(new ImageAdapter(activity, Arrays.asList("test", "test", "missing"), 0));

        assertNotNull(image(list, 0).getDrawable());
        assertTrue(image(list, 0).getBackground() instanceof GradientDrawable);
        assertTrue(image(list, 1).getBackground() instanceof ColorDrawable);
        // A name with no asset leaves both image and background null, and the bind still
        // completes.
        assertNull(image(list, 2).getDrawable());
        assertNull(image(list, 2).getBackground());
    }

    @Test
    public void touchListenerReportsTapAndLongPressWithThePosition() {
        ReminderScheduler.populateIcons();
        RecyclerView list = list(new IconAdapter(activity, ReminderScheduler.iconItems, 0));
        final List<String> seen = new ArrayList<String>();
        list.addOnItemTouchListener(new RecyclerItemTouchListener(activity, list, new RecyclerItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                seen.add("tap " + position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                seen.add("long " + position);
            }
        }));
        // Two pixels below a row's top keeps the touch inside that row, and an x of 5 lies within
        // the 480-wide list.
        float y = list.getChildAt(2).getTop() + 2;
        long down = SystemClock.uptimeMillis();
        // A down followed by an up 50 ms later is short enough to count as a tap on row 2.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, y, 0));

        y = list.getChildAt(1).getTop() + 2;
        down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        // A down with no up, followed by a second of idle time on the main looper, passes the
        // long-press timeout, so row 1 gets a long click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("tap 2", "long 1"), seen);
    }
}
