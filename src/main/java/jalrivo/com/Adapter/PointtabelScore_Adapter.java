/*
 * Fills one RecyclerView row per team of a points table. Seven text views are set from the
 * matching getters of each PointTable_ScoreCarde. The holder looks the views up once per inflated
 * row, so binding only calls setText.
 */
package jalrivo.com.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalrivo.com.R;
import jalrivo.com.model.PointTable_ScoreCarde;

import java.util.ArrayList;

public class PointtabelScore_Adapter extends RecyclerView.Adapter<PointtabelScore_Adapter.SingleItemRowHolder> {

    private Context mContext;
    private ArrayList<PointTable_ScoreCarde> itemsList;



    public PointtabelScore_Adapter(Context context, ArrayList<PointTable_ScoreCarde> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with a null parent, so layout_ attributes on the row root are not applied
        // against the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tournament_pointtable, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        // Each call writes every field, so a recycled row never shows an earlier team's values.
        PointTable_ScoreCarde pointTable_scoreCarde = itemsList.get(i);
        holder.teamname.setText(pointTable_scoreCarde.getteam());
        holder.teamp.setText(pointTable_scoreCarde.getteam_p());
        holder.teamw.setText(pointTable_scoreCarde.getteam_w());
        holder.teaml.setText(pointTable_scoreCarde.getteam_l());
        holder.teamnr.setText(pointTable_scoreCarde.getteam_nr());
        holder.teamnrr.setText(pointTable_scoreCarde.getteam_nrr());
        holder.teampts.setText(pointTable_scoreCarde.getteam_pts());

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (this.itemsList != null) ? itemsList.size() : 0;
    }

    /**
     * Caches the seven text views found by id when the row is inflated.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView teamname;
        protected TextView teamp;
        protected TextView teamw;
        protected TextView teaml;
        protected TextView teamnr;
        protected TextView teampts;
        protected TextView teamnrr;
        protected TextView balltext;

        public SingleItemRowHolder(View view) {
            super(view);


            this.teamname = (TextView) view.findViewById(R.id.teamname);
            this.teamp = (TextView) view.findViewById(R.id.teamp);
            this.teamw = (TextView) view.findViewById(R.id.teamw);
            this.teaml = (TextView) view.findViewById(R.id.teaml);
            this.teamnr = (TextView) view.findViewById(R.id.teamnr);
            this.teampts = (TextView) view.findViewById(R.id.teampts);
            this.teamnrr = (TextView) view.findViewById(R.id.teamnrr);

        }

    }
}
