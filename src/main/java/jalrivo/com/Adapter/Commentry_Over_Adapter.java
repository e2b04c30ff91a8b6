/*
 * Binds a list of ball-by-ball items to RecyclerView rows. Each row shows the over-and-ball label,
 * the ball's text, and a small badge. The badge's text, colours and the row background are chosen
 * by keywords found in the ball text. Rows are recycled, so every branch in onBindViewHolder
 * resets the badge and background it changes. The holder keeps the badge's inflated text colour so
 * that later binds can restore it.
 */
package jalrivo.com.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalrivo.com.R;
import jalrivo.com.model.Over_BallItem;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Commentry_Over_Adapter extends RecyclerView.Adapter<Commentry_Over_Adapter.SingleItemRowHolder> {

    /**
     * The context is stored but not read by any method here; inflation uses the parent's context.
     */
    private Context mContext;
    private ArrayList<Over_BallItem> itemsList;


    public Commentry_Over_Adapter(Context context, ArrayList<Over_BallItem> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with no parent, so the root view's layout_ attributes are not resolved against
        // the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.over_singel_ball, null);
        return new SingleItemRowHolder(v);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        Over_BallItem over_ballItem = itemsList.get(i);
        // over_by_ball must contain a dot with text after it. For example, "12.3" splits into "12"
        // and "3". Both "12" and "12." give a one-element array, and overAndBall[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] overAndBall = over_ballItem.getover_by_ball().split(Pattern.quote("."));
        String firstPart = overAndBall[0];
        String ball = overAndBall[1];

        // Keywords are checked in order (Six, wide, Out, Boundary) with case-sensitive contains,
        // and the first match wins. For example, a text containing both "Out" and "Boundary" gets
        // the "W" badge, and "Wide" with a capital W falls through to the no-badge branch.
        if (over_ballItem.getover_ball_text().contains("Six")) {
            holder.bowladdon.setVisibility(View.VISIBLE);
            holder.bowladdon.setText("6");
            holder.bowladdon.setBackgroundResource(R.drawable.cirlcle_image_text_blue);
            holder.bowladdon.setTextColor(holder.bowlTextColors);
            holder.mailayout.setBackgroundResource(R.drawable.gradiant_background);

        } else if (over_ballItem.getover_ball_text().contains("wide")) {
            holder.bowladdon.setVisibility(View.VISIBLE);
            holder.bowladdon.setText("WD");
            holder.bowladdon.setBackgroundResource(R.drawable.cirlcle_image_text_white);
            // The wide and out branches set their own text colour. The six and boundary branches
            // restore the colour the badge had when the row was inflated.
            holder.bowladdon.setTextColor(Color.parseColor("#000000"));
            holder.mailayout.setBackgroundResource(R.drawable.gradiant_background);
        } else if (over_ballItem.getover_ball_text().contains("Out")) {
            holder.bowladdon.setVisibility(View.VISIBLE);
            holder.bowladdon.setText("W");
            holder.bowladdon.setBackgroundResource(R.drawable.cirlcle_image_text_white);
            holder.bowladdon.setTextColor(Color.parseColor("#ffff0000"));
            // Only this branch sets a plain colour instead of the gradient drawable. Every other
            // branch must therefore set the background again, or a recycled row would stay red.
            holder.mailayout.setBackgroundColor(Color.RED);

        }
        else if (over_ballItem.getover_ball_text().contains("Boundary")) {
            holder.bowladdon.setVisibility(View.VISIBLE);
            holder.bowladdon.setText("4");
            holder.bowladdon.setBackgroundResource(R.drawable.cirlcle_image_text_four);
            holder.bowladdon.setTextColor(holder.bowlTextColors);
            holder.mailayout.setBackgroundResource(R.drawable.gradiant_background);
        } else {
            // Hiding the badge is enough here, because a later match sets visibility, text and
            // colours all over again.
            holder.bowladdon.setVisibility(View.GONE);
            holder.mailayout.setBackgroundResource(R.drawable.gradiant_background);

        }

        // The full over_by_ball string is shown, not the split parts.
        holder.tvTitle.setText(over_ballItem.getover_by_ball());

        holder.balltext.setText(over_ballItem.getover_ball_text());
    }


    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return (this.itemsList != null) ? itemsList.size() : 0;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView balltext;
        protected TextView bowladdon;
        protected LinearLayout mailayout;
        protected ColorStateList bowlTextColors;


        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.balltext = (TextView) view.findViewById(R.id.balltext);
            this.bowladdon = (TextView) view.findViewById(R.id.bowladdon);
            this.mailayout = (LinearLayout) view.findViewById(R.id.mailayout);
            // Read once at construction, before any bind has changed the colour, so it holds the
            // layout's own colour.
            this.bowlTextColors = bowladdon.getTextColors();
        }

    }
}
