/*
 * Supplies a ViewPager with one page per entry of the shared static list listofimage. Each page
 * inflates customr_layout_viewer and has Picasso load that entry into its imageView. The page view
 * itself is the key ViewPager tracks until destroyItem removes it.
 */
package jalrivo.com.market_place;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;

import java.util.ArrayList;

/**
 * Pager adapter that shows the images of listofimage, loaded with Picasso.
 */

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Static, so every adapter instance reads the same list. A caller that changes the list must
     * call notifyDataSetChanged, or ViewPager rejects the changed count.
     */
    public static ArrayList<String> listofimage = new ArrayList<>();

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return listofimage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.customr_layout_viewer, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // ArrayList.get throws IndexOutOfBoundsException if position is past the current list
        // size.
        Picasso.with(context).load(listofimage.get(position)).into(imageView);
        // The cast throws ClassCastException if the adapter is given a container that is not a
        // ViewPager.
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
