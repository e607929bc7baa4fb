/*
 * Shows a league's fixtures grouped by day, with a club filter, after fetching the data from the
 * app's server through Volley. onCreate reads the league and title from the intent and calls
 * loadInitialData. For leagues other than "champions", that first fetches standings, and
 * parseStandings stores standings, top scorers and club codes in CalendarUtils before chaining to
 * loadFixtures. parseMatches fills allMatches, filterByClub narrows it into filteredMatches, and
 * showGroupedMatches regroups that list by date into a fresh adapter. A native install ad loads
 * separately into a placeholder frame.
 */
package com.zennozo.espa.calendario;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.espa.calendario.adapter.ScoreListAdapter;
import com.zennozo.espa.calendario.model.DateGroup;
import com.zennozo.espa.calendario.model.MatchItem;
import com.zennozo.espa.calendario.model.ScoreData;
import com.zennozo.espa.calendario.model.TeamStanding;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used by the request parameter builders and the match
     * list adapter.
     */
    Context context;
    private String league;
    private String headerTitle;
    private GridLayoutManager gridManager;
    private RecyclerView matchesRecycler;
    private RecyclerView standingsRecycler;
    private RecyclerView.LayoutManager linearManager;
    /**
     * After parseStandings, row 0 is the column-caption row from buildStandingsHeader and club
     * rows follow in server order; loadInitialData fetches only while this list is empty.
     */
    public ArrayList<TeamStanding> standings = new ArrayList<TeamStanding>();

    TextView todayLabel;
    private Spinner clubSpinner;
    private ProgressDialog progressDialog;
    private RequestQueue requestQueue;
    /**
     * The subset of allMatches now on screen; it is a separate list so filtering can clear and
     * refill it without losing allMatches.
     */
    ArrayList<MatchItem> filteredMatches = new ArrayList<MatchItem>();
    ArrayList<MatchItem> allMatches = new ArrayList<MatchItem>();
    ArrayList<DateGroup> dateGroups = new ArrayList<DateGroup>();
    /**
     * Club codes from the standings, sorted, with the all-clubs label inserted at index 0; spinner
     * positions index straight into this list.
     */
    private List<String> clubNames = new ArrayList<String>();

    /**
     * Binds each asset of the loaded install ad to its view inside adView, hiding the optional
     * ones the ad lacks.
     */
    private void populateAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        // Populate the UI.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // Missing price, store or rating views are made INVISIBLE rather than GONE, so the ad
        // layout keeps its size.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Replaces allMatches with the "data" array of the fixtures response, one MatchItem per entry.
     * A missing key or malformed JSON stops parsing at that entry and is only logged, leaving
     * allMatches partly filled and filteredMatches and the view as they were.
     */
    private void parseMatches(String response){
        try{
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("data");
            allMatches.clear();
            for(int i=0;i<array.length();i++) {
                MatchItem match=new MatchItem();
                JSONObject matchJson = array.getJSONObject(i);
                match.setDetail(matchJson.getString("ID"));
                match.setTimestamp(matchJson.getString("DDATE"));
                match.setClubA(matchJson.getString("HOME_TEAM"));
                match.setClubB(matchJson.getString("AWAY_TEAM"));
                match.setScoreA(matchJson.getString("HT_SCORE"));
                match.setScoreB(matchJson.getString("AT_SCORE"));
                allMatches.add(match);
            }
            // Clones are taken so that filterByClub clearing filteredMatches, or loadFixtures
            // clearing allMatches, does not empty the copy stored in CalendarUtils.
            this.filteredMatches = (ArrayList) allMatches.clone();
            CalendarUtils.matches = (ArrayList) allMatches.clone();
            showGroupedMatches();
            setupClubSpinner();

        }catch (JSONException e){
            Log.d("MainActivity", "errorJSONs");
        }
    }

    /**
     * Reads club rows from "data" and top scorers from "datatopscore", publishes both to
     * CalendarUtils, then starts the fixtures request. On a JSON error it only logs, and the
     * fixtures request is not sent.
     */
    private void parseStandings(String response){

        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("data");
            standings.clear();
            TeamStanding header = buildStandingsHeader();
            standings.add(header);
            for (int i = 0; i < array.length(); i++) {
                TeamStanding standing = new TeamStanding();
                JSONObject club = array.getJSONObject(i);
                standing.setId(club.getString("ID"));
                standing.setTeamName(club.getString("TEAM_NAME"));
                standing.setCode(club.getString("CODE"));
                standing.setPlayed(club.getString("P"));
                standing.setWin(club.getString("W"));
                standing.setDraw(club.getString("D"));
                standing.setLost(club.getString("L"));
                standing.setGoalsFor(club.getString("GF"));
                standing.setGoalsAgainst(club.getString("GA"));
                standing.setPoints(club.getString("POINT"));

                standings.add(standing);
                clubNames.add(standing.getCode());
            }
            // CalendarUtils receives this same list object, not a copy, so later changes to
            // standings show there too.
            CalendarUtils.standings = standings;

            CalendarUtils.topScorers.clear();
            // The first top-scorer row is a caption row with id "0", like the standings caption
            // row.
            ScoreData scoreHeader = new ScoreData("0", "Name", "Goal");
            CalendarUtils.topScorers.add(scoreHeader);

            JSONArray scoreArray = object.getJSONArray("datatopscore");
            for (int i = 0; i < scoreArray.length(); i++) {
                ScoreData scoreMaker = new ScoreData();
                JSONObject scoreJSon = scoreArray.getJSONObject(i);
                scoreMaker.setTitle(scoreJSon.getString("ID"));
                scoreMaker.setSubtitle(scoreJSon.getString("NAME"));
                scoreMaker.setFooter(scoreJSon.getString("QTY"));

                CalendarUtils.topScorers.add(scoreMaker);
            }

            // Example: codes C, A, B become A, B, C, and then the all-clubs label goes in front at
            // spinner position 0.
            Collections.sort(clubNames);
            clubNames.add(0, getResources().getString(R.string.allclub));
            CalendarUtils.clubNames.clear();
            CalendarUtils.clubNames.addAll(clubNames);
            loadFixtures();
        }catch (JSONException e){
            Log.d("MainActivity", "errorJSON");
        }
    }

    /**
     * Checks isShowing so that both request callbacks and onDestroy can call it whether or not the
     * dialog is up.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the first standings row, whose fields hold column captions instead of numbers; its id
     * and code are left unset.
     */
    private TeamStanding buildStandingsHeader(){
        TeamStanding header = new TeamStanding();
        header.setTeamName("Equipo");
        header.setPlayed("PJ");
        header.setDraw("E");
        header.setWin("G");
        header.setLost("P");
        header.setGoalsFor("GF");
        header.setGoalsAgainst("GC");
        header.setPoints("PT");

        return header;
    }

    /**
     * Looks the spinner up again and binds clubNames to it; picking an entry refilters the matches
     * by that club code.
     */
    private void setupClubSpinner(){
        clubSpinner = (Spinner) findViewById(R.id.spinnerClub);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, clubNames);
        clubSpinner.setAdapter(adapter);
        clubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id){
                filterByClub(clubNames.get(position));
            }

            public void onNothingSelected(AdapterView<?> parent){}
        });
    }

    /**
     * For "champions" the club spinner is hidden and only fixtures are requested; any other league
     * fetches standings first, and the fixtures request follows from parseStandings.
     */
    private void loadInitialData(){
        if(standings.size() == 0){
            if (league.equals("champions")) {
                clubSpinner.setVisibility(View.GONE);
                loadFixtures();
            }else{
                loadStandings();
            }

        }

    }

    /**
     * POSTs the league to the grouped-list endpoint. On success the dialog is dismissed before
     * parsing; on failure a centred timeout toast is shown.
     */
    private void loadStandings(){
        //Show dialog
        progressDialog.setMessage( getString(R.string.load_data_team) );
        showProgress();

        Request<String> stringRequest = new StringRequest(Request.Method.POST, getString(R.string.api_url) + "/api/listdatagrup.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        parseStandings(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                hideProgress();
                Toast t = Toast.makeText(getBaseContext(), getResources().getString(R.string.error_timeout), Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("liga", league);
                params.put("id", "0");
                // Example: package name a.b.c is sent as a_b_c; replaceAll takes a regex, hence
                // the escaped dot.
                params.put("skey", context.getPackageName().replaceAll("\\.", "_"));
                params.put("name", "A");


                return params;
            }
        };
        // Uses a 6000 ms timeout with one retry. Volley grows the timeout by timeout times the
        // multiplier 1.0, so the retry waits 12000 ms before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
        // Tagging each request with the activity lets onDestroy cancel every request it queued.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Clears allMatches before sending the request, then POSTs the league to the fixtures endpoint
     * with no name parameter.
     */
    private void loadFixtures(){
        allMatches.clear();
        //Show dialog
        progressDialog.setMessage( getString(R.string.load_data_fixtures) );
        showProgress();

        Request<String> stringRequest = new StringRequest(Request.Method.POST, getString(R.string.api_url) + "/api/listdata.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // parseMatches already groups the matches and sets up the spinner; the
                        // next two calls rebuild both from filteredMatches, and they run even
                        // after a parse error.
                        parseMatches(response);
                        showGroupedMatches();
                        setupClubSpinner();
                        hideProgress();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                hideProgress();
                Toast t = Toast.makeText(getBaseContext(), R.string.error_timeout, Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("liga", league);
                params.put("id", "0");
                params.put("skey", context.getPackageName().replaceAll("\\.", "_"));

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Groups filteredMatches by the text before the first space of each timestamp. Example:
     * timestamps "d2 18:00", "d1 20:00" and "d1 16:00" give group d1 with two matches in list
     * order, then group d2. Keys are sorted as strings, and each key scans the whole list again.
     */
    private void showGroupedMatches(){
        dateGroups.clear();

        Set<String> dates = new HashSet<String>();
        for (MatchItem m : filteredMatches) {
            String dateGroup = m.getTimestamp().split(" ")[0];
            dates.add(dateGroup);
        }

        ArrayList<String> dateList = new ArrayList<String>();
        dateList.addAll(dates);
        Collections.sort(dateList);

        for (String date : dateList) {
            ArrayList<MatchItem> groupedMatches = new ArrayList<MatchItem>();
            for (MatchItem m : filteredMatches) {
                if(date.equals(m.getTimestamp().split(" ")[0])){
                    groupedMatches.add(m);
                }
            }
            DateGroup dg = new DateGroup(date, groupedMatches);
            dateGroups.add(dg);
        }
        // A new adapter is created on every call instead of updating the old one, and the grid
        // manager is passed to it as well.
        ScoreListAdapter adapter = new ScoreListAdapter(dateGroups, context);
        adapter.setLayoutManager(gridManager);
        matchesRecycler.setAdapter(adapter);
    }

    /**
     * On Lollipop and newer the status bar is tinted FireBrick; on older versions the action bar
     * is set to FireBrick. Either way, the lines after the branch make the action bar
     * colorPrimary.
     */
    private void setupToolbar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.FireBrick));
        } else {
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.FireBrick));
            getSupportActionBar().setBackgroundDrawable(cd);
        }
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
        getSupportActionBar().setBackgroundDrawable(cd);
        // Wraps the title in a white font tag; without intent extras headerTitle is null, and the
        // concatenation shows the text null.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + headerTitle + " </font>"));
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Requests one native app-install ad; once it loads, a custom ad view is inflated, filled by
     * populateAdView and put in place of whatever the placeholder frame held. A failed load leaves
     * the frame untouched.
     */
    private void loadNativeAd(){
        AdLoader.Builder builderNativeAd = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdLoader adLoader;

            builderNativeAd.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install_custom, null);
                    populateAdView(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builderNativeAd.withNativeAdOptions(adOptions);

        adLoader = builderNativeAd.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder()
                            .addTestDevice("45FB59B799797D34D622E79B44789538")
                            .addTestDevice("EA5F8414FF9A5415D3861CA627595307")
                            .addTestDevice("50AF0294A45C7409FA9314F77DD055D9")
                            .addTestDevice("9447C92266E397AC47127859BD868B39")
                            .addTestDevice("C56149FAA2B164119A26A82B27476936")
                            .addTestDevice("C02D23B9ADA50746C1A7AAD18B78667F")
                            .build());
    }

    /**
     * Rebuilds filteredMatches from allMatches. The all-clubs label keeps every match, and any
     * other value keeps matches where either side equals that code, so team names in the matches
     * must use the same codes as the standings.
     */
    public void filterByClub(String clubName){
        filteredMatches.clear();

        if(clubName.equals(getResources().getString(R.string.allclub))){
            filteredMatches.addAll(allMatches);
        }else{
            for (MatchItem m : allMatches) {
                if(m.getClubA().equals(clubName) || m.getClubB().equals(clubName)){
                    filteredMatches.add(m);
                }
            }
        }
        showGroupedMatches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        context = this;

        //--------------------------------------------------------
        // Get the extras (if there are any)
        //--------------------------------------------------------
        Bundle extras = getIntent().getExtras();
        // Without extras the league defaults to "epl" and headerTitle stays null.
        if (extras==null) {
            league = "epl";
        } else {
            league = extras.getString("liga");
            headerTitle = extras.getString("title");
        }

        setupToolbar();

        todayLabel = (TextView) findViewById(R.id.tvtoday);
        todayLabel.setText(getResources().getString(R.string.schedule));

        clubSpinner = (Spinner) findViewById(R.id.spinnerClub);
        // The dialog and request queue must exist before loadInitialData runs, since every load
        // uses both.
        progressDialog = new ProgressDialog(this);
        requestQueue = Volley.newRequestQueue(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        matchesRecycler = (RecyclerView) findViewById(R.id.list);
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        gridManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_1));
        matchesRecycler.setLayoutManager(gridManager);

        standingsRecycler = (RecyclerView) findViewById(R.id.my_recycler_view);
        standingsRecycler.setHasFixedSize(true);
        linearManager = new LinearLayoutManager(this);
        standingsRecycler.setLayoutManager(linearManager);

        // The ad loads independently of the data; loadInitialData must come after the spinner,
        // dialog and queue above are assigned.
        loadNativeAd();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        // no answer may reach the closed screen, and its dialog goes with it
        requestQueue.cancelAll(this);
        requestQueue.stop();
        hideProgress();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon_license, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar Up button closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
