/*
 * Shows a list of the app's event icons with credit text for each one. onCreate sets the layout,
 * finds the ListView and then calls loadIcons. loadIcons refills the static icons list with 29
 * fixed entries and binds it to that ListView through an IconArrayAdapter. The options menu is
 * inflated, but the one item it handles does nothing beyond being consumed.
 */
package com.zennozo.espa.calendario;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

public class IconLicenseActivity extends Activity {
    /**
     * Assigned in onCreate and null before then, so loadIcons must not run earlier.
     */
    ListView listView;
    /**
     * Static, so every instance shares one list that outlives any single activity. Other code
     * reading IconLicenseActivity.icons sees whatever the last loadIcons call left in it.
     */
    public static ArrayList<IconItem> icons = new ArrayList<IconItem>();

    public void loadIcons(){
        // Clearing first keeps the count at 29 when the activity is created again. Without it,
        // each onCreate would append another full set to the shared list.
        icons.clear();

        //LOVE
        icons.add(new IconItem("1","Artist One\nhttp://www.kde-look.org/usermanager/search.php?username=artistone", R.drawable.love, "love"));
        // Each entry takes an id string counted up from "1", a credit name and link joined by a
        // newline, a drawable and a key string. The key does not always match the drawable name:
        // R.drawable.college is paired with "familly" and R.drawable.soccer with "soccer ball".
        icons.add(new IconItem("2","Artist Two\nhttp://artist-two.example/", R.drawable.idea, "idea")); //idea
        icons.add(new IconItem("3","Icon Eden\nhttp://www.iconeden.com/", R.drawable.birthday, "birthday")); //birthday
        icons.add(new IconItem("4","Artist Three\nhttp://artist-three.example/", R.drawable.smile, "smile")); //smile
        icons.add(new IconItem("5","Artist Two\nhttp://artist-two.example/", R.drawable.sad, "sad")); //sad
        icons.add(new IconItem("6","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.shopping, "shopping")); //shopping
        icons.add(new IconItem("7","Icon Eden\nhttp://www.iconeden.com", R.drawable.plane, "plane")); //plane
        icons.add(new IconItem("8","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.college, "familly")); //college
        icons.add(new IconItem("9","bevelandenboss.net\nhttp://bevelandemboss.net", R.drawable.task, "task")); //Task
        icons.add(new IconItem("10","Web Iconset.com\nhttp://webiconset.com", R.drawable.dollar, "dollar")); //Dollar
        icons.add(new IconItem("11","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.reward, "reward")); //Reward
        icons.add(new IconItem("12","Icon Design\nhttps://www.iconfinder.com/icondesigner", R.drawable.celebration, "celebration")); //celebration
        icons.add(new IconItem("13","bevelandenboss.net\nhttp://bevelandemboss.net", R.drawable.car, "car")); //car
        icons.add(new IconItem("14","Webalys\nhttps://www.iconfinder.com/webalys", R.drawable.bus, "bus")); //bus
        icons.add(new IconItem("15","AIGA\nhttp://www.aiga.org/", R.drawable.train, "train")); //train
        icons.add(new IconItem("16","Artist Four\nhttps://www.iconfinder.com/artistfour", R.drawable.boat, "boat")); //boat
        icons.add(new IconItem("17","Sibcode\nhttp://www.sibcode.com/", R.drawable.pill, "pill")); //pill
        icons.add(new IconItem("18","Artist Five\nhttps://www.iconfinder.com/artistfive", R.drawable.doctor, "doctor")); //doctor
        icons.add(new IconItem("19","Artist Four\nhttps://www.iconfinder.com/artistfour", R.drawable.soccer , "soccer ball")); //soccerball
        icons.add(new IconItem("20","Artist Six\nhttp://artist-six.example/", R.drawable.basket, "basket ball")); //basketball
        icons.add(new IconItem("21","IconEden\nhttp://www.iconeden.com/", R.drawable.ring, "ring")); //ring
        icons.add(new IconItem("22","Artist Seven\nhttps://www.iconfinder.com/icons/1608382/checkered_flag_icon", R.drawable.race, "race")); //race
        icons.add(new IconItem("23","Artist Eight\nhttps://www.iconfinder.com/icons/72144/android_base_btn_email_icon", R.drawable.email, "email")); //email
        icons.add(new IconItem("24","Gnome Project\nhttps://www.iconfinder.com/icons/21476/agreement_contract_deal_hand_meeting_partner_trust_icon", R.drawable.deal, "deal")); //deal
        icons.add(new IconItem("25","Artist Four\nhttps://www.iconfinder.com/artistfour", R.drawable.movie, "movie")); //movie
        icons.add(new IconItem("26","Artist Nine\nhttps://www.iconfinder.com/icons/572824/cooking_dinner_eat_food_meal_restaurant_icon", R.drawable.dinner, "dinner")); //dinner
        icons.add(new IconItem("27","AIGA\nhttps://www.iconfinder.com/icons/134159/aid_emergency_first_hospital_room_icon", R.drawable.hospital, "hospital")); //hospital
        icons.add(new IconItem("28","Artist Four\nhttps://www.iconfinder.com/artistfour", R.drawable.golf, "golf")); //golf
        icons.add(new IconItem("29","Dinosoftlabs\nhttps://www.iconfinder.com/dinosoftlabs", R.drawable.mic, "mic")); //mic

        // The adapter receives the activity, the row_icon row layout, the shared list and the
        // resources. listView must already be set by onCreate at this point.
        IconArrayAdapter adapter = new IconArrayAdapter(IconLicenseActivity.this, R.layout.row_icon, icons, getResources());
        listView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because findViewById only finds views in the inflated
        // layout, and loadIcons needs the ListView found by the next line.
        setContentView(R.layout.activity_icon_license);
        listView = (ListView)findViewById(R.id.listViewIcon);
        loadIcons();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_icon_license, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_settings is consumed without any action being taken. Every other item goes to the
        // default handling in the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
