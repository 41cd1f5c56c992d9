/*
 * Pages a ViewPager through a list of Summary slides, one page per item. Each page is inflated
 * fresh in instantiateItem, attached to the container and returned as its own key, so
 * isViewFromObject compares by identity and destroyItem removes that same view. Each slide shows
 * text as the heading, label as the subheading and code as the image.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quarovex.common.activity.BaseActivity;

import app.model.Summary;
import app.ui.binding.AbstractWelcomeSlideBinding;

import java.util.ArrayList;

public class CarouselAdapter extends PagerAdapter {
    private ArrayList<Summary> items;

    private BaseActivity activity;


    public CarouselAdapter(final BaseActivity activity, ArrayList<Summary> items) {
        this.items = items;
        this.activity = activity;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        AbstractWelcomeSlideBinding itemBinding = AbstractWelcomeSlideBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        container.addView(itemBinding.getRoot());
        itemBinding.headingTV.setText(items.get(position).text);
        itemBinding.subHeadingTV.setText(items.get(position).label);
        // code must be a valid drawable resource id, since setImageResource resolves it directly.
        itemBinding.imageIV.setImageResource(items.get(position).code);
        return itemBinding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
