package com.mh.mobileapp.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.feedback.R;
import com.mh.mobileapp.feedback.databinding.ActivityFeedbackBinding;
import com.mh.mobileapp.feedback.helper.FeedbackHelper;
import com.mh.mobileapp.feedback.helper.FeedbackSession;
import com.mh.mobileapp.mhUtils.model.QueAnsPojo;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>FeedbackMainActivity</h1> This activity is the main activity of the feedback module. It has a fragment container and a progress screen layout.
 */
public final class FeedbackMainActivity extends BaseActivity {
	private ActivityFeedbackBinding binding;

	/**
	 * Reads the result passed in the intent extras after a short delay.
	 * Sets up the page header and handles the case where no result is available.
	 * Based upon the result it shows the feedback questions or an error message.
	 */
	private void loadFeedback() {
		// A one-element array, so the anonymous Runnable can set the flag; captured locals must be
		// effectively final.
		final boolean[] hasShownErrorMessage = {false};
		final Bundle bundle = getIntent().getExtras();
		// The Handler is bound to this thread's looper. The load runs 50 ms later, after onCreate
		// has returned.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String title = "";
				setupPageHeader();
				try {
					ArrayList<QueAnsPojo> results = null;
					String response;
					if (bundle == null) {
						response = null;
					} else {
						response = bundle.getString("result");
					}
					// Only an empty string takes the else branch. A null response goes on to
					// parsing, and failures there other than JSONException reach the outer catch
					// and its toast.
					if (!"".equalsIgnoreCase(response)) {
						try {
							JSONObject mainObject = new JSONObject(response);
							// A missing errorCode throws JSONException, which is only logged, so
							// nothing is shown and the activity stays open.
							int errorCode = mainObject.getInt("errorCode");
							// 0 means success. 202 shows the server error and sets the flag so no
							// toast or finish follows. Any other code shows the error, then
							// results stays null, so the toast and finish also run.
							if (errorCode != 0) {
								if (errorCode != 202) {
									String errorMessage = mainObject.getString("errorMessage");
									new FeedbackHelper(FeedbackMainActivity.this).showError(errorMessage);
								} else {
									//the id for server side error
									hasShownErrorMessage[0] = true;
									new FeedbackHelper(FeedbackMainActivity.this).showServerError(FeedbackMainActivity.this, mainObject.getString("errorMessage"));
								}
							} else {
								results = new FeedbackHelper(FeedbackMainActivity.this).parseQuestions(response);
							}
							if (results == null) {
								if (!hasShownErrorMessage[0]) {
									Toast.makeText(FeedbackMainActivity.this, LocalizedStrings.INSTANCE.getText("str_no_resp"), Toast.LENGTH_SHORT).show();
									finish();
								}
							} else {
								FeedbackHelper helper = new FeedbackHelper(FeedbackMainActivity.this);
								if (bundle != null) {
									// The title comes from the bundle under the session's key and
									// stays empty if that key is absent.
									String value = bundle.getString(FeedbackSession.INSTANCE.getBundleKey());
									if (value != null) {
										title = value;
									}
								}
								helper.showQuestions(FeedbackMainActivity.this, results, title);
							}
						} catch (JSONException je) {
							je.printStackTrace();
						}
					} else {
						Toast.makeText(FeedbackMainActivity.this, LocalizedStrings.INSTANCE.getText("str_no_resp"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(FeedbackMainActivity.this, LocalizedStrings.INSTANCE.getText("str_no_resp"), Toast.LENGTH_SHORT).show();
				}
			}
		}, 50L);
	}

	/**
	 * Sets the page header text and icon colors and applies the onClickListeners on either of the icons when clicked.
	 */
	private void setupPageHeader() {
		CoordinatorLayout coordinatorLayout = binding.overviewCoordinatorLayout;
		TextStyler.applyBackground(coordinatorLayout, "color3");
		PageHeader pageHeader = binding.pageHeader;
		TextStyler.applyTextStyle(pageHeader.getPageHeaderText(), "headerText", pageHeader.getContext());
		pageHeader.getPageHeaderText().setText(LocalizedStrings.INSTANCE.getText("txt_feedback"));
		ImageView pageHeaderIcon3 = pageHeader.getPageHeaderIcon3();
		pageHeaderIcon3.setVisibility(View.VISIBLE);
		pageHeaderIcon3.setImageDrawable(ContextCompat.getDrawable(pageHeaderIcon3.getContext(), android.R.drawable.ic_menu_info_details));
		pageHeaderIcon3.setOnClickListener(view -> new FeedbackHelper(FeedbackMainActivity.this).showInfo(FeedbackMainActivity.this));
		ImageView pageHeaderIcon = pageHeader.getPageHeaderIcon();
		pageHeaderIcon.setVisibility(View.VISIBLE);
		pageHeaderIcon.setImageDrawable(ContextCompat.getDrawable(pageHeaderIcon.getContext(), R.drawable.ic_back));
		pageHeaderIcon.setOnClickListener(view -> onBackPressed());
	}

	/**
	 * This functions starts OptionalScreenActivity
	 */
	private void navigateToOptionalScreen() {
		Intent intent = new Intent(this, OptionalScreenActivity.class);
		// If OptionalScreenActivity is already in the task, the activities above it are cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * This function shows the feedback list to the user after content has been loaded.
	 */
	public void showContent() {
		View frameLayout = binding.frameLayout;
		frameLayout.setVisibility(View.VISIBLE);
		View lntProgressBack = binding.lntProgressBack;
		lntProgressBack.setVisibility(View.GONE);
	}

	/**
	 * This function shows the loading progress to the user while content is loaded.
	 */
	public void showProgress() {
		View frameLayout = binding.frameLayout;
		frameLayout.setVisibility(View.GONE);
		View lntProgressBack = binding.lntProgressBack;
		lntProgressBack.setVisibility(View.VISIBLE);
	}

	/**
	 * This function is overriden to handle fragment backstack
	 * This checks whether fragments are in stack or not,
	 * if not, then navigates to OptionalScreenActivity using navigateToOptionalScreen()
	 */
	@Override
	public void onBackPressed() {
		// super runs first: it pops a fragment off the back stack, or finishes the activity when
		// the stack is empty.
		super.onBackPressed();

		FeedbackSession session = FeedbackSession.INSTANCE;
		// The first back press on an uninitialized session only marks it initialized. Later
		// presses open the optional screen if a navigation is pending.
		if (session.isInitialized()) {
			if (session.isNavigationPending()) {
				session.setNavigationPending(false);
				navigateToOptionalScreen();
			}
		} else {
			session.setInitialized(true);
		}

		// An empty fragment back stack means no feedback page is left, so the flow leaves for
		// OptionalScreenActivity.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			navigateToOptionalScreen();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		loadFeedback();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reloads the feedback data when a new intent is received.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the old one, so the load reads its extras. Each new intent posts
		// another delayed load and sets up the page header again.
		setIntent(intent);
		loadFeedback();
	}
}
