package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.FareRules;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This is the fragment which contains the FareRules and Notes - related to a
 * specific booking
 */
public class BookFlightFareRules extends DialogFragment {

  Context context;
  View v;
  TextView header_title;
  Button rightAction;
  Button leftAction;
  Activity act;
  FareRules fareRules;
  private String leftTitle = "";
  private String centerTitle = "";
  /**
   * The right header button carries the "Done" label and closes the dialog.
   */
  View.OnClickListener rightActionOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      getDialog().dismiss();
    }
  }; // close onClickListener

  /**
   * Releases object references
   */
  @Override
  public void onDestroy() {
    System.out.println("onDestroy");
    fareRules = null;
    act = null;
    context = null;
    v = null;
    header_title = null;
    rightAction = null;
    leftAction = null;
    super.onDestroy();
  } // close method

  /** {@inheritDoc} */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // There is no dialog frame, and the platform full-screen theme applies. The window is sized
    // and placed in onActivityCreated.
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
  } // close onCreate

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // fareRules arrives through a setter, not through arguments, so it is saved here as serialized
    // bytes under "fareRules" to survive recreation.
    System.out.println("Alex BookFlightFareRules: Saving Lost data.");
    byte[] serializedFareRules = Serializer.serializeObject(fareRules);
    savedInstanceState.putByteArray("fareRules", serializedFareRules);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
    getDialog().getWindow().getAttributes().windowAnimations =
        R.style.DialogAnimation;
    // The dialog is sized to the activity's decor view, so it covers the whole screen from the
    // bottom.
    getDialog()
        .getWindow()
        .setLayout(
            getActivity().getWindow().peekDecorView().getWidth(),
            getActivity().getWindow().peekDecorView().getHeight());
    // This call does nothing when fareRules is already set, either by the setter or by the restore
    // in onCreateView.
    restoreInstance(savedInstanceState);
  }

  private void restoreInstance(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      System.out.println("Alex BookFlightFareRules: Restoring Lost data.");
      // A value given through setBookFlightFareRulesInfo takes precedence over saved state. On
      // first creation the bundle is null and nothing is read.
      if (fareRules == null) {
        byte[] serializedFareRules =
            savedInstanceState.getByteArray("fareRules");
        fareRules =
            (FareRules) Serializer.deserializeObject(serializedFareRules);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    act = getActivity();

    // Clears the "fromCalendar" extra on the hosting activity's intent each time this view is
    // created.
    act.getIntent().putExtra("fromCalendar", false);
    // The window feature must be requested before the dialog's content is set.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Restoring happens before the views are built, since they are filled from fareRules.
    restoreInstance(savedInstanceState);
    context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);

    v =
        inflater.cloneInContext(context).inflate(
            R.layout.book_flight_farerules, container, false);
    // Init header title
    centerTitle =
        getResources().getString(R.string.book_search_result_farerules_title);
    leftTitle = getResources().getString(R.string.Profile_done);

    // Define action buttons for header
    setApplicationHeader(v);

    // With no fare rules, the header still shows and both sections stay empty.
    if (fareRules != null) {
      // Get and populate text views
      TextView fareRulesAndNotes_Title = (TextView) v.findViewById(R.id.tv_book_flight_farerulesAndnotes_title_title);
      TextView fareRulesAndNotes_SubTitle = (TextView) v.findViewById(R.id.tv_book_flight_farerulesAndnotes_title_sub);

      // update title in layout
      fareRulesAndNotes_Title.setText(fareRules.getCode());

      // Update subtitle in layout
      fareRulesAndNotes_SubTitle.setText(fareRules.getName() + " for "
          + fareRules.getValue());

      // Add Fare rules
      LinearLayout fareRulesLayout =
          (LinearLayout) v.findViewById(R.id.book_flight_farerulesAndnotes_farerules);
      int sizeRules = fareRules.getListFareRules().size();
      for (int i = 0; i < sizeRules; i++) {
        // The last flag hides the separator under the final row. For example, with 3 rules only
        // index 2 has it hidden.
        boolean last = (i == sizeRules - 1) ? true : false;
        View t = addFareRule(fareRules.getListFareRules().get(i), last);
        if (t != null) {
          fareRulesLayout.addView(t);
        }
      }

      // Add FareNotes
      LinearLayout fareNotesLayout =
          (LinearLayout) v.findViewById(R.id.book_flight_farerulesAndnotes_farenotes);
      // sizeRules is reused to hold the note count.
      sizeRules = fareRules.getListFareNotes().size();
      for (int i = 0; i < fareRules.getListFareNotes().size(); i++) {
        boolean last = (i == sizeRules - 1) ? true : false;
        View t = addFareNote(fareRules.getListFareNotes().get(i), last, i);
        if (t != null) {
          fareNotesLayout.addView(t);
        }
      }
    }
    return v;
  } // close onCreateView

  /**
   * Copies fareRules data into global member.
   * @param fareRules
   */
  public void setBookFlightFareRulesInfo(FareRules fareRules) {
    this.fareRules = fareRules;
  } // close setBookFlightFareRulesInfo

  /**
   * Adds a FareRule to the fragment
   * @param fareRule The farerule to add
   * @param last TRUE if it is this is the last FareRule to add
   * @return the itemView added
   */
  private View addFareRule(FareRules fareRule, boolean last) {
    View v =
        getActivity().getLayoutInflater().inflate(
            R.layout.book_flight_farerules_item, null);
    TextView itemTextLeft =
        (TextView) v.findViewById(R.id.tv_book_flight_farerules_item_left);
    TextView itemTextRight =
        (TextView) v.findViewById(R.id.tv_book_flight_farerules_item_right);
    itemTextLeft.setText(fareRule.getName());
    itemTextRight.setText(fareRule.getValue());
    if (last) {
      View line =
          v.findViewById(R.id.v_book_flight_farerules_item_separator);
      line.setVisibility(View.GONE);

    }
    return v;
  } // close addFareRule

  /**
   * Adds a FareNote to the fragment
   * @param fareNote The fare note to add
   * @param last TRUE if this is the last FareNote to add
   * @param index a FareNote index to track the first FareNote added to the fragment
   * @return the itemView added
   */
  private View addFareNote(FareRules fareNote, boolean last, int index) {
    View v =
        getActivity().getLayoutInflater().inflate(
            R.layout.book_flight_farenotes_item, null);
    TextView itemText =
        (TextView) v.findViewById(R.id.tv_book_flight_farenotes_item);

    String endline = "";
    String startLine = "";
    // For 3 notes, index 0 gets no prefix or newline, index 1 gets a trailing "\n", and index 2
    // gets a "* " prefix. A single note counts as last, so it gets "* ".
    if (!last && index != 0) {
      endline = "\n";
    } else if (last) {
      startLine = "* ";
    }

    // The name and value are joined with no separator.
    itemText.setText(startLine + fareNote.getName() + fareNote.getValue()
        + endline);

    return v;
  } // closeaddFareNote

  /**
   * Sets the title and the titles of the left and right action buttons of the
   * header with Application's style
   * @param v The view of the fragment <b>R.layout.book_flight_farerules</b>
   */
  private void setApplicationHeader(View v) {
    // Set title
    header_title = (TextView) v.findViewById(R.id.header_title);
    header_title.setText(centerTitle);
    // Set right action, which dismisses the dialog
    rightAction = (Button) v.findViewById(R.id.header_rightAction);
    rightAction.setVisibility(View.VISIBLE);
    rightAction.setOnClickListener(rightActionOnClickListener);
    // The right button shows the "Done" text held in leftTitle.
    rightAction.setText(leftTitle);

    // Left action is hidden
    leftAction = (Button) v.findViewById(R.id.header_leftAction);
    // The left button is hidden but keeps its space, and its listener does nothing.
    leftAction.setVisibility(View.INVISIBLE);
    leftAction.setOnClickListener(leftActionOnClickListener);
    leftAction.setText(leftTitle);
  } // close setApplicationHeader

  /**
   * Click listener for the left action; does nothing.
   */
  View.OnClickListener leftActionOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    }
  };
} // close class
