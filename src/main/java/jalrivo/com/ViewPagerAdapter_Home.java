/*
 * Pages through match summaries in a ViewPager. The data lives in public static parallel lists,
 * where index i of every list describes the same match. The page count comes from team1image
 * alone, so every other list read here needs at least that many entries. Each page is inflated on
 * demand and shows a Live or Result state depending on whether the match result is empty. Tapping
 * a page opens TournamentScoreCardActivity with that match's teams, ids, toss text and match id.
 */
package jalrivo.com;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jalrivo.com.scorecard.TournamentScoreCardActivity;

import java.util.ArrayList;

public class ViewPagerAdapter_Home extends PagerAdapter {
    /**
     * Static, so every instance of this adapter reads the same lists, and they are read again each
     * time a page is built.
     */
    public static ArrayList<String> team1image = new ArrayList<String>();
    public static ArrayList<String> team1name = new ArrayList<String>();
    public static ArrayList<String> team2name = new ArrayList<String>();
    public static ArrayList<String> team2image = new ArrayList<String>();

    public static ArrayList<String> team1score = new ArrayList<String>();
    public static ArrayList<String> team2score = new ArrayList<String>();
    public static ArrayList<String> team1over = new ArrayList<String>();
    public static ArrayList<String> team2over = new ArrayList<String>();
    public static ArrayList<String> tossresult = new ArrayList<String>();
    public static ArrayList<String> datee = new ArrayList<String>();
    public static ArrayList<String> matchresult = new ArrayList<String>();
    public static ArrayList<String> matchid = new ArrayList<String>();
    public static ArrayList<String> team1id = new ArrayList<String>();
    public static ArrayList<String> team2id = new ArrayList<String>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ViewPagerAdapter_Home(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // If another list is shorter than team1image, building a page at a later index throws
        // IndexOutOfBoundsException.
        return team1image.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page key is the inflated view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched again for every page and stored in the field.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.live_match_adapter, null);
        TextView status_icon = (TextView) view.findViewById(R.id.status_icon);
        TextView country1 = (TextView) view.findViewById(R.id.country1);
        TextView country2 = (TextView) view.findViewById(R.id.country2);
        TextView over1 = (TextView) view.findViewById(R.id.over1);
        TextView over2 = (TextView) view.findViewById(R.id.over2);
        TextView score1 = (TextView) view.findViewById(R.id.score1);
        TextView score2 = (TextView) view.findViewById(R.id.score2);
        TextView tossresult_text = (TextView) view.findViewById(R.id.tossresult_text);
        TextView matchdate = (TextView) view.findViewById(R.id.matchdate);
        ImageView flag_url1 = (ImageView) view.findViewById(R.id.flag_url1);
        ImageView flag_url2 = (ImageView) view.findViewById(R.id.flag_url2);

        LinearLayout mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
        // An empty match result means the match is live: the toss text and a "Live" badge are
        // shown. Otherwise the result text replaces the toss text under a "Result" badge. A null
        // entry here throws NullPointerException.
        if (matchresult.get(position).equals("")) {
            tossresult_text.setText(tossresult.get(position));
            // Context.getDrawable(int) needs API level 21 or higher.
            status_icon.setBackgroundDrawable(context.getDrawable(R.drawable.live_button));
            // A colour resource passed to getDrawable comes back as a solid-colour drawable used
            // as the background.
            tossresult_text.setBackgroundDrawable(context.getDrawable(R.color.navigation_header_color));
            status_icon.setText("Live");

        } else {
            status_icon.setBackgroundDrawable(context.getDrawable(R.drawable.result_button));
            tossresult_text.setBackgroundDrawable(context.getDrawable(R.color.new_orange));
            status_icon.setText("Result");
            tossresult_text.setText(matchresult.get(position));
        }

        country1.setText(team1name.get(position));
        country2.setText(team2name.get(position));
        score1.setText(team1score.get(position));
        over1.setText(team1over.get(position));
        over2.setText(team2over.get(position));
        score2.setText(team2score.get(position));
        matchdate.setText(datee.get(position));

        Picasso.with(context).load(team1image.get(position)).into(flag_url1);
        Picasso.with(context).load(team2image.get(position)).into(flag_url2);
        mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The lists are read when the tap happens, using the position fixed when the page
                // was built.
                String social_id = matchid.get(position);
                Intent intent = new Intent(view.getContext(), TournamentScoreCardActivity.class);
                intent.putExtra("teamA", team1name.get(position));
                intent.putExtra("teamA_id", team1id.get(position));
                intent.putExtra("teamB", team2name.get(position));
                intent.putExtra("teamB_id", team2id.get(position));
                // The toss text is sent even when the page shows a match result instead.
                intent.putExtra("toss", tossresult.get(position));
                intent.putExtra("matchid", matchid.get(position));

                view.getContext().startActivity(intent);

            }
        });
        ViewPager vp = (ViewPager) container;
        // Adding the view to the pager is required before returning it, since the pager does not
        // attach pages itself.
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        // Removes the same view object that instantiateItem returned as the page key.
        vp.removeView(view);
    }

}
