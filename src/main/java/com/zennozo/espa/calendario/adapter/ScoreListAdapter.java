/*
 * Lists matches grouped by day in a sectioned RecyclerView: each DateGroup is one section, whose
 * header shows its date and whose items are its MatchItems. The sectioned adapter library sizes
 * the list from getSectionCount and getItemCount(section), then creates holders by view type and
 * fills them through the header and item bind methods. One ScoreViewHolder class serves both the
 * header and the item layouts, so each holder has only the fields of its own layout filled.
 */
package com.zennozo.espa.calendario.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import com.zennozo.espa.calendario.CalendarUtils;
import com.zennozo.espa.calendario.R;
import com.zennozo.espa.calendario.model.DateGroup;
import com.zennozo.espa.calendario.model.MatchItem;

import java.util.ArrayList;
import java.util.Date;

public class ScoreListAdapter extends SectionedRecyclerViewAdapter<ScoreListAdapter.ScoreViewHolder>
{

    /**
     * Section list read on every count and bind call, indexed by section number.
     */
    ArrayList<DateGroup> sections;
    Context context;

    public ScoreListAdapter(ArrayList<DateGroup> sections, Context context)
    {
        super();
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition)
    {
        // section 1 uses view type 0
        if (section == 1) return 0;
        else return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public int getItemCount(int section)
    {
        return sections.get(section).getMatches().size();
    }

    @Override
    public int getSectionCount()
    {
        return sections.size();
    }

    @Override
    public void onBindHeaderViewHolder( ScoreViewHolder scoreViewHolder,int headerPosition)
    {
        // Any parse failure is printed, and the title keeps whatever text the recycled holder had.
        try {

            String today = CalendarUtils.dateFormat.format(new Date());
            // Days between the header date and today. Today is formatted and reparsed, so both
            // sides carry only what dateFormat keeps. Rounding absorbs a daylight-saving hour: a
            // 23-hour gap is 0.958 days and rounds to 1.
            long days = Math.round((CalendarUtils.dateFormat.parse(sections.get(headerPosition).getDate()).getTime() - CalendarUtils.dateFormat.parse(today).getTime()) / (1000.0*60*60*24));

            // A difference of 0 or 1 prefixes the today or tomorrow text, and -1 appends
            // yesterday. Below -1, the count is made positive with the pastday text, so -3 gives
            // the date followed by (3 and that text). Anything above 1 shows the count with the
            // nextday text.
            if (days == 0)
                scoreViewHolder.title.setText(context.getResources().getString(R.string.today) + " "  + sections.get(headerPosition).getDate() );
            else if (days == 1)
                scoreViewHolder.title.setText(context.getResources().getString(R.string.tomorrow) + " "  + sections.get(headerPosition).getDate() );
            else if (days == -1)
                scoreViewHolder.title.setText(sections.get(headerPosition).getDate() + " (" + context.getResources().getString(R.string.yesterday) + ")" );
            else if (days < -1)
                scoreViewHolder.title.setText( sections.get(headerPosition).getDate() + " (" + days *-1 + " " +  context.getResources().getString(R.string.pastday) + ")" );
            else
                scoreViewHolder.title.setText(sections.get(headerPosition).getDate() + " (" + days + " " +  context.getResources().getString(R.string.nextday) + ")");



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder scoreViewHolder, int sectionPosition, int itemPositionInSection, int itemCountInSection)
    {

        ArrayList<MatchItem> matchItems = sections.get(sectionPosition).getMatches();
        MatchItem m = matchItems.get(itemPositionInSection);
        scoreViewHolder.clubA.setText(m.getClubA());
        scoreViewHolder.clubB.setText(m.getClubB());

        scoreViewHolder.scoreA.setText(m.getScoreA());
        scoreViewHolder.scoreB.setText(m.getScoreB());
        scoreViewHolder.time.setText(m.getStatus());
        // All four are reset to normal first, because holders are recycled and a bold from an
        // earlier match would otherwise stay.
        scoreViewHolder.scoreA.setTypeface(null, Typeface.NORMAL);
        scoreViewHolder.clubA.setTypeface(null, Typeface.NORMAL);
        scoreViewHolder.scoreB.setTypeface(null, Typeface.NORMAL);
        scoreViewHolder.clubB.setTypeface(null, Typeface.NORMAL);

        // the longer score is the higher one: "10" beats "9"
        int r = m.getScoreA().length() - m.getScoreB().length();
        // Equal lengths fall back to text order, so 3 against 1 gives r>0. When scoreA is -1, both
        // getters return ?, so r is 0 and nothing is bolded.
        if (r == 0)
            r = m.getScoreA().compareToIgnoreCase(m.getScoreB());
        if (r>0)
        {
            scoreViewHolder.scoreA.setTypeface(null, Typeface.BOLD);
            scoreViewHolder.clubA.setTypeface(null, Typeface.BOLD);
        }
        else if (r<0)
        {
            scoreViewHolder.scoreB.setTypeface(null, Typeface.BOLD);
            scoreViewHolder.clubB.setTypeface(null, Typeface.BOLD);
        }
        // Parity restarts in each section because itemPositionInSection counts from 0 per section.
        if (itemPositionInSection % 2 == 0)
            scoreViewHolder.scoreLayout.setBackgroundColor(context.getResources().getColor(R.color.AntiqueWhite));
        else
            scoreViewHolder.scoreLayout.setBackgroundColor(context.getResources().getColor(R.color.White));

    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Only the library's header type gets the header layout; every other type, including 0
        // from getItemViewType, gets the score layout.
        int layout = (viewType == VIEW_TYPE_HEADER)  ? R.layout.list_item_header: R.layout.list_item_score;
        View rowView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ScoreViewHolder scoreViewHolder = new ScoreViewHolder(rowView);

        return scoreViewHolder;
    }



    public static class ScoreViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;
        TextView clubA;
        TextView clubB;
        TextView scoreA;
        TextView scoreB;
        TextView time;
        LinearLayout scoreLayout;

        /**
         * A field stays null when the inflated layout lacks its id. A cast failure inside a try
         * block skips the remaining lookups in that block without stopping holder creation.
         */
        public ScoreViewHolder(View view)
        {
            super(view);

            try {
                title = (TextView) view.findViewById(R.id.title);
            }catch(Exception e)
            {

            }
            try {
                scoreLayout = (LinearLayout) view.findViewById(R.id.llscore);
                clubA = (TextView) view.findViewById(R.id.cluba);
                clubB = (TextView) view.findViewById(R.id.clubb);
                scoreA = (TextView) view.findViewById(R.id.scorea);
                scoreB = (TextView) view.findViewById(R.id.scoreb);
                time = (TextView) view.findViewById(R.id.tvtime);
                ImageView imgClubA = (ImageView) view.findViewById(R.id.imgcluba);
                ImageView imgClubB = (ImageView) view.findViewById(R.id.imgclubb);
                ImageView reminder = (ImageView) view.findViewById(R.id.tbReminder);
            }catch(Exception e)
            {

            }
        }
    }

}
