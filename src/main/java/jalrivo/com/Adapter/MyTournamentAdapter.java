/*
 * Shows tournament cards in a RecyclerView. Each bind writes the name, a "start to end" date line
 * and "ground, city" from a MyTournamentDetail. It then loads the banner and user image with
 * Picasso and wires a tap on the banner to the listener. The list is raw and is cast to
 * MyTournamentDetail on each bind. setListener and setOnItemClickListener write the same field,
 * and one of them must be called before the first tap.
 */
package jalrivo.com.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import jalrivo.com.Interface.OnItemClickListener;
import jalrivo.com.R;
import jalrivo.com.model.MyTournamentDetail;

import java.util.ArrayList;

/**
 * Adapter for My Tournament
 */
public final class MyTournamentAdapter extends RecyclerView.Adapter {
    public OnItemClickListener listener;
    private final ArrayList dataList;
    private final Context context;


    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_tournament, parent, false));
    }

    /**
     * Not an override, because the adapter is raw. The generic onBindViewHolder below forwards
     * here after a cast.
     */
    public void onBindViewHolder(BindingHolder holder, final int position) {
        final MyTournamentDetail dataL = (MyTournamentDetail) dataList.get(position);
        Log.d("dataList", "name=" + dataList.size());
        Log.d("dataList", "name=" + ((MyTournamentDetail) dataList.get(position)).getId());
        holder.getTitle().setText(dataL.getTournamentName());
        // Plain concatenation: a start of "A" and an end of "B" displays "A to B", and a null
        // value shows as "null".
        holder.getDate().setText(dataL.getStartDate() + " to " + dataL.getEndDate());
        holder.getPlace().setText(dataL.getGround() + ", "
                + dataL.getCity());
        // With a null context, images and the click handler are skipped. A recycled holder then
        // keeps the previous item's images and listener.
        if (context != null) {
            Picasso.with(context).load(dataL.getBanner()).into(holder.getBanner());
            Picasso.with(context).load(dataL.getUserImg()).into(holder.getUserImage());
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Uses the position captured at bind time and throws NullPointerException if
                    // no listener has been set.
                    MyTournamentAdapter.this.getListener().onClick(dataL, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BindingHolder.
        onBindViewHolder((BindingHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // No null check, so the list passed to the constructor must not be null.
        return dataList.size();
    }

    public final void setOnItemClickListener( OnItemClickListener listener) {
        this.listener = listener;
    }

    public final ArrayList getDataList() {
        return this.dataList;
    }

    public MyTournamentAdapter(ArrayList dataList, Context context) {
        super();
        this.dataList = dataList;
        this.context = context;
    }

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        private final ImageView banner;
        private final TextView title;
        private final CircularImageView userImage;
        private final TextView date;
        private final TextView place;
        private final ImageView rootView;
        private final View view;

        public final ImageView getBanner() {
            return this.banner;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final CircularImageView getUserImage() {
            return this.userImage;
        }

        public final TextView getDate() {
            return this.date;
        }

        public final TextView getPlace() {
            return this.place;
        }

        public final ImageView getRootView() {
            return this.rootView;
        }

        public final View getView() {
            return this.view;
        }

        public BindingHolder( View view) {
            super(view);
            this.view = view;
            this.banner = (ImageView) this.view.findViewById(R.id.banner);
            this.title = (TextView) this.view.findViewById(R.id.tournament_title);
            this.userImage = (CircularImageView) this.view.findViewById(R.id.userImage);
            this.date = (TextView) this.view.findViewById(R.id.date);
            this.place = (TextView) this.view.findViewById(R.id.place);
            // rootView is looked up by the banner id, so it is the same ImageView as banner. Only
            // the banner area responds to taps.
            this.rootView = (ImageView) this.view.findViewById(R.id.banner);
        }
    }
}
