package com.zennozo.espa.calendario;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import leagueserver.LeagueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: opens MainActivity in Robolectric, as Android's launcher does, and prints what
 * the screen shows. With -Dleague=KEY it also starts the stand-in league server, taps that league's
 * row and prints the fixtures screen once it has loaded. Run by the README's start command, not by
 * the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        System.out.println("== " + main.getTitle());
        ListView list = (ListView) main.findViewById(R.id.list);
        // When the property is unset, no league code matches, no row is tapped and the run ends
        // after the main list.
        String league = System.getProperty("league", "");
        // The child index stands for the league position, which holds while the list starts at its
        // first row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row.findViewById(R.id.itemname)) + " - " + text(row.findViewById(R.id.itemdesc)));
            if (main.leagues.get(i).getCode().equals(league)) {
                list.performItemClick(row, i, i);
            }
        }
        // Null when no row was tapped, and then the server is never started.
        Intent tapped = shadowOf(main).getNextStartedActivity();
        if (tapped == null) {
            return;
        }
        LeagueServer server = startLeagueServer(main);
        try {
            // Built from the tapped row's intent, so it carries that league's extras.
            ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, tapped).setup().get();
            // Reads the screen only after the fetch has finished.
            load();
            System.out.println("== " + score.getSupportActionBar().getTitle());
            Spinner spinner = (Spinner) score.findViewById(R.id.spinnerClub);
            List<String> clubs = new ArrayList<String>();
            // A hidden spinner gives an empty club list.
            for (int i = 0; spinner.getVisibility() == View.VISIBLE && i < spinner.getCount(); i++) {
                clubs.add(String.valueOf(spinner.getItemAtPosition(i)));
            }
            System.out.println("clubs: " + clubs);
            for (String row : rows((RecyclerView) score.findViewById(R.id.list))) {
                System.out.println(row);
            }
        } finally {
            // Stops the server even when the screen fails to load.
            server.stop();
        }
    }

    /** The stand-in league server, on the port of the app's api_url setting. */
    static LeagueServer startLeagueServer(android.content.Context context) throws Exception {
        // Only the port of api_url is used. The server listens there, so the app's requests reach
        // it.
        LeagueServer server = new LeagueServer(URI.create(context.getString(R.string.api_url)).getPort());
        server.start();
        return server;
    }

    /** Lets the main looper take the league server's answers until the progress dialog is gone. */
    static void load() throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds, then it returns even if the dialog still
        // shows. A dialog must already have been shown.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each row of a list as its text views show it, a bold one between asterisks. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder is built and bound for each position, so rows off screen are printed
            // too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView).trim());
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            Typeface face = ((TextView) view).getTypeface();
            String text = ((TextView) view).getText().toString();
            // Only a style of exactly BOLD is marked, so bold italic text is not.
            return face != null && face.getStyle() == Typeface.BOLD ? "*" + text + "*" : text;
        }
        String text = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            // Children with no text add nothing. Each other child adds a leading space, which rows
            // trims.
            text += child.isEmpty() ? "" : " " + child;
        }
        return text;
    }
}
