/*
 * Runs the onboarding carousel with next and skip buttons, using the same resource-built slides
 * and dot indicator as the help screen. The binding is inflated once and reused when the view is
 * made again, so loadSlides removes its page listener before adding it back. pageListener redraws
 * the dots, and on the last page it turns next into start and hides skip. onClick either advances
 * the pager or, past the last page or on skip, marks the welcome as seen and opens the main
 * screen.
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
import com.quarovex.utils.ZoomOutPageTransformer;

import app.adapter.CarouselAdapter;
import app.fragment.BaseFragment;
import app.model.Summary;
import app.ui.binding.ViewPagerBaseBinding;

import java.util.ArrayList;

/**
 * The WelcomeFragment fragment shows the onboarding slides with next and skip buttons
 */
public class WelcomeFragment extends BaseFragment {

    /**
     * Kept for the fragment's lifetime: onCreateView inflates only when it is null, and
     * onDestroyView does not clear it.
     */
    private ViewPagerBaseBinding binding;

    private ArrayList<Summary> slides = new ArrayList<>();

    /**
     * Rebuilt in full on each call; colours are picked by page index, so both colour arrays need
     * an entry for every slide.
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

        // Guards the empty case, where there is no dot to mark.
        if (size > 0)
            dots[currentPage].setTextColor(activeColor[currentPage]);
    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Dots first, then the buttons: with 4 slides, position 3 is last, so next reads start
            // and skip disappears, while any earlier page brings back next and skip.
            updateDots(position);

            // changing the next button text between 'next' and 'start'
            if (position == slides.size() - 1) {

                // last page. make button text start and hide skip
                binding.btnNext.setText(getString(R.string.start));
                binding.btnSkip.setVisibility(View.GONE);
            } else {
                // still pages are left
                binding.btnNext.setText(getString(R.string.next));
                binding.btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Index count pages past the one shown; onClick passes 1 to look one page ahead.
     */
    private int nextPageIndex(int count){
        return binding.pagerVP.getCurrentItem() + count;
    }

    private void loadSlides() {

        // The title count sets the number of slides; the other arrays are read at the same
        // indexes, and a missing image gives -1.
        String title_array[] = getResources().getStringArray(R.array.mobile_title_array);
        String des_array[] = getResources().getStringArray(R.array.mobile_des_array);
        TypedArray mobile_resource_ids = getResources().obtainTypedArray(R.array.mobile_img_array);
        TypedArray tablet_resource_ids = getResources().obtainTypedArray(R.array.tab_img_array);
        // The kept binding's view can be made again: its slides and page listener then replace the old ones.
        slides.clear();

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
        // Marks page 0, because the listener is attached only further down.
        updateDots(0);

        // Recycled once the ids have been copied into the slides.
        tablet_resource_ids.recycle();
        mobile_resource_ids.recycle();

        CarouselAdapter pagerAdapter = new CarouselAdapter(activity, slides);
        binding.pagerVP.setAdapter(pagerAdapter);
        // Removing first keeps the reused pager from holding the listener twice, which would
        // redraw the dots twice per page change.
        binding.pagerVP.removeOnPageChangeListener(pageListener);
        binding.pagerVP.addOnPageChangeListener(pageListener);

        binding.pagerVP.setPageTransformer(true, new ZoomOutPageTransformer());

        // Both buttons go to onClick, which tells them apart by view id.
        binding.btnSkip.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }

    /**
     * A LARGE or XLARGE screen size counts as tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // checking for last page
                // if last page home screen will be launched
                int current = nextPageIndex(1);
                // With 4 slides on page 2, index 3 is valid and the pager moves; on page 3, index
                // 4 is out of range, so the welcome is marked seen and the main screen opens. With
                // no slides, any press finishes.
                if (current < slides.size()) {
                    // move to next screen
                    binding.pagerVP.setCurrentItem(current);
                } else {
                    activity.setWelcomeSeen(Boolean.TRUE);
                    activity.goToMain();
                }
                break;

            // Skip ends onboarding the same way from any page.
            case R.id.btnSkip:
                activity.setWelcomeSeen(Boolean.TRUE);
                activity.goToMain();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is made again, the kept binding and its views are returned instead of
        // inflating new ones.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container, false);

        return binding.getRoot();
    }


    /**
     * Leaves binding in place so onCreateView can reuse it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, WelcomeFragment.class.getSimpleName(), WelcomeFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on each view creation, rebuilding the slides and rebinding the pager of the kept
        // binding.
        loadSlides();
    }
}
