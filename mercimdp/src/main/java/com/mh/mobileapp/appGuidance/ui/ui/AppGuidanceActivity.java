/*
 * Runs an onboarding slider on top of AppIntro2. onCreate reads a list of guidance models from the
 * launching intent, looks up the pager, buttons and layout, and restyles them. It then switches
 * the library to wizard mode and adds a leading slide followed by one slide per model. A page
 * listener hides the back button while the first page is showing. Pressing done calls
 * finishOnboarding, which either pushes a route through LaunchActivity or starts MainActivity
 * directly, then finishes this activity. Only bindViews sets the view fields, so every later step
 * relies on it having run first.
 */
package com.mh.mobileapp.appGuidance.ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.reduxAppStore.models.appGuidance.AppGuidanceModel;
import com.github.appintro.AppIntro2;
import com.mh.mobileapp.appGuidance.R;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.core.navigation.NavigationStack;
import shared.app.core.navigation.RouteRequest;
import shared.app.modules.common.style.theme.ThemeManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Onboarding activity that guides users through a series of slides.
 */
public final class AppGuidanceActivity extends AppIntro2 {

	private ConstraintLayout parentLayout;
	private ViewPager sliderViewPager;
	private ImageButton backButton;
	private ImageButton nextButton;
	private ImageButton doneButton;
	private FrameLayout indicatorContainer;
	/**
	 * Starts empty so that addSlides still works when the intent carries no list; onCreate
	 * replaces it only with a non-null extra.
	 */
	private ArrayList<AppGuidanceModel> appGuidanceModels = new ArrayList<>();

	private void addSlides() {
		// The leading slide comes before the model slides, so with N models the pager holds N + 1
		// pages and the models sit at pages 1 to N.
		addSlide(AppGuidanceFragment.SlideFactory.createSlide("", ""));
		for (AppGuidanceModel model : appGuidanceModels) {
			// Each header name is treated as a key and resolved through LocalizedStrings before it
			// reaches the slide.
			addSlide(AppGuidanceFragment.SlideFactory.createSlide(LocalizedStrings.INSTANCE.getText(model.getHeaderName()), model.getImage()));
		}
	}

	private void applyConstraints() {
		ConstraintSet constraintSet = new ConstraintSet();
		// Cloning copies the layout's current constraints, so only the four pager edges set below
		// change.
		constraintSet.clone(parentLayout);
		// The pager's bottom ends 30 dp above the indicator's top, which keeps the slides clear of
		// the indicator row.
		constraintSet.connect(sliderViewPager.getId(), ConstraintSet.BOTTOM, indicatorContainer.getId(), ConstraintSet.TOP, (int) DimensionExtensionsKt.getDp(30));
		constraintSet.connect(sliderViewPager.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
		constraintSet.connect(sliderViewPager.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
		constraintSet.connect(sliderViewPager.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
		constraintSet.applyTo(parentLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<AppGuidanceModel> models = getIntent().getParcelableArrayListExtra("APP_GUIDANCE_LIST");
		if (models != null) {
			appGuidanceModels = models;
		}
		// Order matters: styleButtons, addSlides and the listener all use fields that bindViews
		// fills, and addSlides reads the list set just above.
		bindViews();
		styleButtons();
		configureWizard();
		addSlides();
		addPageChangeListener();
	}

	@Override
	protected void onDonePressed(Fragment currentFragment) {
		finishOnboarding();
	}

	/**
	 * Modifies the onboarding wizard configuration.
	 */
	private void configureWizard() {
		showStatusBar(true);// To display status bar
		setWizardMode(true);
	}

	/**
	 * This method is used for copying information from one intent to another intent.
	 */
	private void copyExtras(Intent mInput, Intent mOutput) {
		mOutput.putExtras(mInput);
	}

	private void bindViews() {
		sliderViewPager = this.findViewById(R.id.view_pager);
		backButton = findViewById(R.id.back);
		nextButton = findViewById(R.id.next);
		doneButton = findViewById(R.id.done);
		parentLayout = findViewById(R.id.background);
		indicatorContainer = findViewById(R.id.indicator_container);
		// Runs last because it needs parentLayout, sliderViewPager and indicatorContainer already
		// looked up.
		applyConstraints();
	}

	/**
	 * Function to style the buttons (next, done and back) of the onboarding flow.
	 */
	private void styleButtons() {
		// Setting background color
		parentLayout.setBackgroundColor(ThemeManager.INSTANCE.getColor("primaryColor", R.color.color1));
		// Setting back button icon.
		backButton.setImageResource(R.drawable.ic_back);
		backButton.setRotation(-1f);
		backButton.setBackground(null);
		// Setting next button background.
		nextButton.setImageResource(R.drawable.ic_next);
		nextButton.setBackground(null);
		// Setting done button background.
		doneButton.setImageResource(R.drawable.ic_done);
		doneButton.setBackground(null);
	}

	/**
	 * Method to set onPageChangeListener to the sliderViewPager.
	 */
	private void addPageChangeListener() {
		sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				// Does not display back button on first slide.
				if (i == 0) {
					// Position 0 is the leading slide, so the back button is hidden there and
					// shown on any later page.
					backButton.setVisibility(View.GONE);
				} else {
					backButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageSelected(int postion) {
			}

			@Override
			public void onPageScrollStateChanged(int postion) {
			}
		});
	}

	/**
	 * Navigates through LaunchActivity to the given route, passing on the current intent.
	 */
	public void launchRoute(String route) {
		// The route list holds LaunchActivity first and the target second; the params carry a weak
		// reference to this activity and the launching intent under the key intent.
		ArrayList<String> routes = CollectionsKt.arrayListOf("LaunchActivity", route);
		RouteRequest params = new RouteRequest(new WeakReference<>(this));
		params.getParams().put("intent", getIntent());
		NavigationStack.push(routes, params);
	}

	/**
	 * Method to finish the onboarding flow and navigate to the next screen.
	 */
	public void finishOnboarding() {
		try {
			// With fewer than three entries on the navigation stack the flow goes through
			// launchRoute; otherwise MainActivity is started directly by class name with this
			// intent's extras copied over.
			if (NavigationStack.getStack().size() < 3) {
				if (Boolean.parseBoolean(LocalizedStrings.INSTANCE.getSetting("enableCookieConsent"))) {
					// The stored value is compared with the current time in milliseconds: while
					// now is earlier, MainActivity opens; otherwise the cookie preference screen
					// opens, including when nothing is stored and the default 0 applies.
					if (System.currentTimeMillis() < PreferencesHolder.INSTANCE.getPreferences().getLong("COOKIE_PREFERENCE_INTERVAL", 0L)) {
						launchRoute("MainActivity");
					} else {
						launchRoute("CookiePreferenceActivity");
					}
				} else {
					launchRoute("MainActivity");
				}
			} else {
				Intent intent = new Intent(this, Class.forName("com.dalrotia.mercimdp.activities.MainActivity"));
				copyExtras(getIntent(), intent);
				startActivity(intent);
			}
			// Reached after either branch, so the onboarding screen leaves the back stack; a
			// ClassNotFoundException from Class.forName skips it.
			finish();
		} catch (ClassNotFoundException e) {
			// The checked exception is rethrown as is, without a wrapper.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows a checked exception without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates while the
		// compiler treats it as unchecked; the RuntimeException return type only lets callers
		// write throw.
		throw (T) thrown;
	}
}
