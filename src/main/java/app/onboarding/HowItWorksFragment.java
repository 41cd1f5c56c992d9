/*
 * Shows a swipeable carousel of help slides built from string and image resource arrays, with a
 * row of bullet dots marking the current page. onViewCreated calls loadSlides, which fills slides
 * with phone or tablet images depending on isTablet and draws the first dots. It then sets the
 * CarouselAdapter, the page listener and a zoom-out transformer on the pager. Each page change
 * rebuilds the dots through pageListener.
 */
package app.onboarding;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;
import com.quarovex.utils.ZoomOutPageTransformer;

import app.adapter.CarouselAdapter;
import app.fragment.BaseFragment;
import app.model.Summary;
import app.ui.binding.FragmentHowItWorksBinding;

import java.util.ArrayList;

/**
 * The HowItWorksFragment fragment explains to users how to go about using different features of the app
 */
public class HowItWorksFragment extends BaseFragment {

    private FragmentHowItWorksBinding binding;
    /**
     * Shared by the adapter and updateDots; its size sets how many dots are drawn.
     */
    private ArrayList<Summary> slides = new ArrayList<>();

    /**
     * Clears the row and adds one dot per slide on each call, so nothing carries over from the
     * last page. Both colour arrays are indexed by page number and need an entry for every page:
     * with 3 slides on page 1, all three dots get inactive[1], then the second gets active[1].
     */
    private void updateDots(int currentPage) {
        int size =slides.size();
        TextView[] dots = new TextView[size];
        int activeColor[] = getResources().getIntArray(R.array.array_dot_active);
        int inactiveColor[] = getResources().getIntArray(R.array.array_dot_inactive);
        binding.indicatorLL.removeAllViews();
        for (int i = 0; i < size; i++) {
            dots[i] = new TextView(activity);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColor[currentPage]);
            binding.indicatorLL.addView(dots[i]);
        }

        // With no slides no dot exists and neither colour array is read.
        if (size > 0)
            dots[currentPage].setTextColor(activeColor[currentPage]);
    }

    /**
     * Only page selection is handled; the scrolling callbacks do nothing.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            updateDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void loadSlides() {

        // The title count sets the loop length, so the description and image arrays need at least
        // as many entries; a missing or non-resource image gives -1.
        String title_array[] = getResources().getStringArray(R.array.mobile_title_array);
        String des_array[] = getResources().getStringArray(R.array.mobile_des_array);
        TypedArray mobile_resource_ids = getResources().obtainTypedArray(R.array.mobile_img_array);
        TypedArray tablet_resource_ids = getResources().obtainTypedArray(R.array.tab_img_array);
        // A view made again (Back to this screen) loads the slides again in place of the old ones.
        slides.clear();

        // Phones and tablets share the texts and differ only in the image array used.
        if (!isTablet(activity)) {

            for (int i = 0; i < title_array.length; i++) {
                Summary slide = new Summary();
                slide.label = title_array[i];
                slide.text = des_array[i];
                slide.code = mobile_resource_ids.getResourceId(i, -1);
                slides.add(slide);
            }
        } else {
            for (int i = 0; i < title_array.length; i++) {
                Summary slide = new Summary();
                slide.label = title_array[i];
                slide.text = des_array[i];
                slide.code = tablet_resource_ids.getResourceId(i, -1);
                slides.add(slide);
            }
        }
        // The listener is attached only further down, so the dots for page 0 come from this call.
        updateDots(0);

        // Released after the loops; neither array may be read after recycle.
        tablet_resource_ids.recycle();
        mobile_resource_ids.recycle();

        CarouselAdapter pagerAdapter = new CarouselAdapter(activity, slides);
        binding.pagerVP.setAdapter(pagerAdapter);
        binding.pagerVP.addOnPageChangeListener(pageListener);

        binding.pagerVP.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * Masks the size bits of screenLayout: LARGE and XLARGE count as tablet, SMALL and NORMAL as
     * phone.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.how_it_works), false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_how_it_works, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, HowItWorksFragment.class.getSimpleName(), HowItWorksFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the binding from onCreateView, so it runs here once the view exists.
        loadSlides();
    }
}
