/*
 * Drives ScoreActivity end to end in Robolectric: a tap on a MainActivity league row sends the
 * intent the activity is built from, a LeagueServer on the api_url port answers its requests, and
 * StartApp.load runs the main looper until the progress dialog closes. Rows are then read as text
 * through StartApp.rows, with bold text shown between asterisks. Further tests cover the timeout
 * toast when no server is running, the wording of day headers and the time-zone formatting of
 * kick-off times.
 */
package com.zennozo.espa.calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.espa.calendario.adapter.ScoreListAdapter;
import com.zennozo.espa.calendario.model.DateGroup;
import com.zennozo.espa.calendario.model.MatchItem;

import leagueserver.LeagueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

// The tests run in UTC (surefire's argLine), so kick-off times show as the league data gives them.
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    /**
     * Stays null in tests that start no server, such as the timeout test, hence the null check
     * before stopping.
     */
    private LeagueServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * row indexes MainActivity's leagues: 0 is the Premier League and 1 the Champions League.
     */
    private ScoreActivity open(int row) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView leagues = (ListView) main.findViewById(R.id.list);
        leagues.performItemClick(leagues.getChildAt(row), row, row);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Until load has run, the server's answers have not been handled and the list is still
        // empty.
        StartApp.load();
        return score;
    }

    private static List<String> rows(ScoreActivity score) {
        return StartApp.rows((RecyclerView) score.findViewById(R.id.list));
    }

    @Test
    public void eplGroupsFixturesByDayAndFiltersByClub() throws Exception {
        server = StartApp.startLeagueServer(RuntimeEnvironment.getApplication());
        ScoreActivity score = open(0);

        assertEquals("Premier League", score.getSupportActionBar().getTitle().toString().trim());
        Spinner spinner = (Spinner) score.findViewById(R.id.spinnerClub);
        List<String> clubs = new ArrayList<String>();
        for (int i = 0; i < spinner.getCount(); i++) {
            clubs.add((String) spinner.getItemAtPosition(i));
        }
        // The first entry is the no-filter choice, followed by the club codes in the order the
        // test fixes.
        assertEquals(Arrays.asList("Todos los clubes", "ARS", "CHE", "LIV", "MCI", "MUN", "TOT"), clubs);

        List<String> all = rows(score);
        // 17 rows are 5 day headers, at positions 0, 4, 7, 9 and 13, plus 12 matches.
        assertEquals(17, all.size());
        assertTrue(all.get(0).contains("05-Dec-2026"));
        // Bold marks the winner and its score: ARS beat CHE 2-1, while the 1-1 draw on the next
        // row has no bold.
        assertEquals("*ARS* *2* FT 1 CHE", all.get(1));
        assertEquals("LIV 1 FT 1 MCI", all.get(2));
        assertEquals("MUN 0 FT *2* *TOT*", all.get(3));
        assertTrue(all.get(4).contains("08-Dec-2026"));
        assertTrue(all.get(7).contains("09-Dec-2026"));
        assertTrue(all.get(9).contains("13-Dec-2026"));
        // Unplayed matches show "?" for each score and the kick-off time where FT would be.
        assertEquals("ARS ? 12:30 ? LIV", all.get(10));
        assertTrue(all.get(13).contains("20-Dec-2026"));
        assertEquals("MCI ? 16:30 ? CHE", all.get(16));

        spinner.setSelection(clubs.indexOf("ARS"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> arsenal = rows(score);
        // Filtering to ARS leaves 4 matches, each after its own day header, so every odd row holds
        // ARS.
        assertEquals(8, arsenal.size());
        for (int i = 1; i < arsenal.size(); i += 2) {
            assertTrue(arsenal.get(i), arsenal.get(i).contains("ARS"));
        }

        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing position 0 again must bring back exactly the unfiltered rows.
        assertEquals(all, rows(score));
    }

    @Test
    public void championsHasNoClubSpinnerAndLoadsFixturesOnly() throws Exception {
        server = StartApp.startLeagueServer(RuntimeEnvironment.getApplication());
        ScoreActivity score = open(1);

        assertEquals(View.GONE, score.findViewById(R.id.spinnerClub).getVisibility());
        assertTrue(score.standings.isEmpty());
        List<String> rows = rows(score);
        // Two day headers, at positions 0 and 3, each followed by two matches.
        assertEquals(6, rows.size());
        assertTrue(rows.get(0).contains("09-Dec-2026"));
        assertEquals("*RMA* *2* FT 1 BAY", rows.get(1));
        assertTrue(rows.get(3).contains("16-Dec-2026"));
        assertEquals("BAY ? 20:00 ? PSG", rows.get(5));
    }

    @Test
    public void noServerGivesTheTimeoutToast() throws Exception {
        // No server is started, so the request fails; the dialog must still close, and the timeout
        // text is shown as a toast.
        open(0);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayHeadersSayHowFarTheDayIs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<DateGroup> groups = new ArrayList<DateGroup>();
        List<String> expected = new ArrayList<String>();
        String[] texts = {"Hoy %s", "Mañana %s", "%s (ayer)", "%s (3 días antes)", "%s (4 días después)"};
        // Offsets pair with texts: 0 is Hoy, 1 Mañana, -1 ayer, and other offsets count days, so
        // -3 gives "(3 días antes)".
        int[] offsets = {0, 1, -1, -3, 4};
        for (int i = 0; i < offsets.length; i++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, offsets[i]);
            // The groups have no matches, so each one renders as a header row only.
            groups.add(new DateGroup(day.format(cal.getTime()), new ArrayList<MatchItem>()));
            expected.add(String.format(texts[i], ReminderScheduler.displayDateFormat.format(cal.getTime())));
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new ScoreListAdapter(groups, context));

        assertEquals(expected, StartApp.rows(list));
    }

    @Test
    public void kickOffTimesTakeHalfHourOffsetsOnEitherSide() throws Exception {
        java.util.Date kickOff = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-10 10:00");

        // 10:00 UTC plus 5:30 gives 15:30 and minus 3:30 gives 06:30, so half-hour offsets are
        // kept on both sides.
        assertEquals("15:30", CalendarUtils.formatInTimezone(kickOff, "GMT+05:30", "HH:mm"));
        assertEquals("06:30", CalendarUtils.formatInTimezone(kickOff, "GMT-03:30", "HH:mm"));

        MatchItem unplayed = new MatchItem();
        // The status of an unplayed match is its kick-off time as HH:mm, taken from the timestamp.
        unplayed.setTimestamp("2026-12-13 12:30:00");
        assertEquals("12:30", unplayed.getStatus());
    }
}
