/*
 * Supplies a ViewPager with the walkthrough's fixed number of pages. It inflates each page when
 * asked and removes it when the pager destroys it. The page view itself serves as the key object,
 * which isViewFromObject checks by identity.
 */
package dorlelor.app.com.yesmadamservices.views.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import dorlelor.app.com.yesmadamservices.R;

/**
 * Pages of the treatment walkthrough, one per step, read from the string arrays
 * wellness_treatment_titles and wellness_treatment_descriptions (paired by index).
 */
public class WellnessTreatmentAdapter extends PagerAdapter {

    /**
     * Fixed so that getCount() needs no context; the two arrays hold this many entries.
     */
    private static final int STEPS = 3;

    @Override
    public int getCount() {
        return STEPS;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.page_wellness_treatment, container, false);
        Resources resources = container.getResources();
        String[] titles = resources.getStringArray(R.array.wellness_treatment_titles);
        String[] descriptions = resources.getStringArray(R.array.wellness_treatment_descriptions);
        TextView vStep = page.findViewById(R.id.step);
        TextView vTitle = page.findViewById(R.id.title);
        TextView vDescription = page.findViewById(R.id.description);
        // The step label is 1-based. Example: position 0 fills wellness_treatment_step with 1 and
        // 3.
        vStep.setText(resources.getString(R.string.wellness_treatment_step, position + 1, STEPS));
        // If either array is shorter than STEPS, the missing title or description is left blank
        // instead of throwing.
        vTitle.setText(position < titles.length ? titles[position] : "");
        vDescription.setText(position < descriptions.length ? descriptions[position] : "");
        // PagerAdapter leaves attaching the page to instantiateItem. destroyItem removes the same
        // view again.
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
