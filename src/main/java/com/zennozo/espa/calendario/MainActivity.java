/*
 * Shows the leagues as icon rows and opens ScoreActivity for the tapped one, passing its code as
 * "liga" and its name as "title". The options menu's settings item opens IconLicenseActivity
 * instead. The static helper turns an event type number into an icon description taken from
 * ReminderScheduler's shared icon list, and fills that list first if it is empty.
 */
package com.zennozo.espa.calendario;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennozo.espa.calendario.adapter.IconAdapter;
import com.zennozo.espa.calendario.model.League;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * The adapter shows this same list, so a row's click position indexes it directly; rows and
     * entries stay in step only while both use this one list.
     */
    final ArrayList<League> leagues = new ArrayList<League>();

    // Icon name of an event type, as ReminderScheduler.iconItems describes it
    public static String typeNameFor(String evtype) {
        if (ReminderScheduler.iconItems.size() == 0) {
            ReminderScheduler.populateIcons();
        }
        // evtype is 1-based: "1" reads iconItems.get(0). A non-numeric type throws
        // NumberFormatException, and a number past the list size throws IndexOutOfBoundsException.
        return ReminderScheduler.iconItems.get(Integer.parseInt(evtype) - 1).getDescription();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        leagues.add(new League("epl", "Premier League", R.drawable.soccer, "Inglaterra"));
        leagues.add(new League("champions", "Champions League", R.drawable.soccer, "Europa"));

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new IconAdapter(this, R.layout.rowiconew, leagues));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ScoreActivity.class);
                intent.putExtra("liga", leagues.get(position).getCode());
                intent.putExtra("title", leagues.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon_license, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, IconLicenseActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
