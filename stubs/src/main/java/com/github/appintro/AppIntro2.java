// Stand-in for AppIntro (com.github.appintro.AppIntro2): a working slide pager with back/next/done buttons and a page indicator.
package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is built in code: a ConstraintLayout "background" holding the ViewPager "view_pager", the
 * "indicator_container" and the "back", "next" and "done" buttons. The ids are the app's resource ids of those
 * names (declare them as id resources), so that the activity can look the views up by its R.
 * Next goes one slide on, back (wizard mode) one back, done (last slide) calls onDonePressed.
 */
public abstract class AppIntro2 extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private SlideAdapter adapter;
    private ImageButton backButton;
    private ImageButton nextButton;
    private ImageButton doneButton;
    private TextView indicator;
    private boolean wizardMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout background = new ConstraintLayout(this);
        background.setId(idOf("background"));

        pager = new ViewPager(this);
        pager.setId(idOf("view_pager"));
        FrameLayout indicatorContainer = new FrameLayout(this);
        indicatorContainer.setId(idOf("indicator_container"));
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        indicatorContainer.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backButton = button("back", "Back", android.R.drawable.ic_media_previous);
        nextButton = button("next", "Next", android.R.drawable.ic_media_next);
        doneButton = button("done", "Done", android.R.drawable.checkbox_on_background);

        int bar = Math.round(56 * getResources().getDisplayMetrics().density);
        ConstraintLayout.LayoutParams pagerParams = new ConstraintLayout.LayoutParams(0, 0);
        pagerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        pagerParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        pagerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        pagerParams.bottomToTop = indicatorContainer.getId();
        background.addView(pager, pagerParams);
        ConstraintLayout.LayoutParams indicatorParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bar);
        indicatorParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        indicatorParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        indicatorParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        background.addView(indicatorContainer, indicatorParams);
        background.addView(backButton, barButton(bar, true));
        background.addView(nextButton, barButton(bar, false));
        background.addView(doneButton, barButton(bar, false));
        setContentView(background);

        adapter = new SlideAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This moves on with no slide policy or permission check, whereas AppIntro makes
                // that check before it leaves a slide.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed(slides.isEmpty() ? null : slides.get(pager.getCurrentItem()));
            }
        });
        updateControls();
    }

    protected void addSlide(Fragment fragment) {
        slides.add(fragment);
        adapter.notifyDataSetChanged();
        updateControls();
    }

    protected void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** In wizard mode the back button leads to the previous slide. */
    protected void setWizardMode(boolean wizardMode) {
        this.wizardMode = wizardMode;
        updateControls();
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    private void updateControls() {
        int current = pager.getCurrentItem();
        boolean last = current >= slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        // Outside wizard mode this slot stays empty, because there is no skip button here, where
        // AppIntro shows one.
        backButton.setVisibility(wizardMode && current > 0 ? View.VISIBLE : View.GONE);
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            // The indicator here is text rather than AppIntro's dot views: a filled circle marks
            // the current slide, so slide 2 of 3 shows ○●○.
            dots.append(i == current ? '\u25CF' : '\u25CB');
        }
        indicator.setText(dots);
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private ImageButton button(String idName, String label, int image) {
        ImageButton button = new ImageButton(this);
        button.setId(idOf(idName));
        button.setImageResource(image);
        button.setContentDescription(label);
        return button;
    }

    private static ConstraintLayout.LayoutParams barButton(int size, boolean start) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (start) {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        return params;
    }

    private final class SlideAdapter extends FragmentPagerAdapter {
        SlideAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return slides.get(position);
        }

        @Override
        public int getCount() {
            return slides.size();
        }
    }
}
