/*
 * Shows the user's briefcase of presentations, split into three day tabs. On start the presenter
 * checks the session and calls checkSessionBack; a logged-in user gets a first load, and later
 * pages load as the list scrolls. The presenter answers with showPresentations, showError or
 * showSuccess, and every result is filtered to the day in mDay. Clicks open notes, open the
 * program to add presentations, or switch day tabs. Each call to the presenter goes through
 * getPresentations, which also shows the loading view.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.adapter.PresentationAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.ProgramPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollLinealRefresh;

public class BriefcaseFragment extends Fragment
    implements View.OnClickListener, Contract.View, PresentationAdapter.OnActionListener {

  private static final String TAG = "BriefcaseFragment";
  private Contract.Presenter presenter;
  private TextView mCompleteDate;
  private TextView mFirstDay;
  private TextView mSecondDay;
  private TextView mThirdDay;
  private PresentationAdapter adapter;
  private View mLoading;
  /** The day whose tab is highlighted; each load shows that day's presentations. */
  private int mDay = 1;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.briefcase_fragment, container, false);
    initViews(view);
    return view;
  }

  /**
   * presenter must already be set by the time the fragment starts; the BriefcasePresenter
   * constructor sets it through setPresenter.
   */
  @Override public void onStart() {
    super.onStart();
    presenter.start();
  }

  // START - View methods and properties
  private void initViews(View view) {
    RecyclerView listPresentation = view.findViewById(R.id.list_presentation);
    View addPresentation = view.findViewById(R.id.add_presentation);
    adapter = new PresentationAdapter(this);
    addPresentation.setOnClickListener(this);
    adapter.onAttachedToRecyclerView(listPresentation);
    listPresentation.setAdapter(adapter);
    // Scrolling near the end asks for the next page with more = true, so the result is appended
    // instead of replacing the list.
    listPresentation.addOnScrollListener(new ScrollLinealRefresh() {
      @Override public void onLoadMore() {
        Print.i(TAG, "onLoadMore");
        getPresentations(true);
      }
    });
    mLoading = view.findViewById(R.id.loading);
    mCompleteDate = view.findViewById(R.id.complete_date);
    mFirstDay = view.findViewById(R.id.first_day);
    mSecondDay = view.findViewById(R.id.second_day);
    mThirdDay = view.findViewById(R.id.third_day);
    mFirstDay.setOnClickListener(this);
    mSecondDay.setOnClickListener(this);
    mThirdDay.setOnClickListener(this);
    // The title and notes icon belong to the host activity, so they are only set up while the
    // fragment has one.
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity != null) {
      TextView title = activity.findViewById(R.id.title);
      ImageView iconNotes = activity.findViewById(R.id.icon_notes);
      iconNotes.setVisibility(View.VISIBLE);
      title.setText(R.string.title_my_briefcase);
      iconNotes.setOnClickListener(this);
      // Back from the briefcase always goes to HomeActivity and finishes the current activity, not
      // the previous fragment.
      activity.setBackListener(new BaseActivity.OnBackListener() {
        @Override public void onClick() {
          Intent intent = new Intent(getContext(), HomeActivity.class);
          startActivity(intent);
          getActivity().finish();
        }
      });
    }
  }
  // END
  @Override public void setPresenter(Contract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public boolean isActive() {
    return isAdded();
  }

  /**
   * A valid session starts a full reload, which sets the presenter's page offset back to 0.
   * Without a session no data is requested and the host shows its no-session dialog.
   */
  @Override public void checkSessionBack(boolean isLoggedIn) {
    if (isLoggedIn) {
      getPresentations(false);
    } else {
      BaseActivity activity = (BaseActivity) getActivity();
      if (activity != null) {
        activity.showNoSessionDialog();
      }
    }
  }

  /**
   * The message id is not shown. Any failure hides the loader and offers a retry that reloads from
   * the first page, not the page that failed.
   */
  @Override public void showError(int message) {
    mLoading.setVisibility(View.GONE);
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity != null) {
      activity.showNoConnectionDialog(new View.OnClickListener() {
        @Override public void onClick(View view) {
          getPresentations(false);
        }
      });
    }
  }

  @Override public void showPresentations(Collection<Presentation> presentations, boolean more) {
    mLoading.setVisibility(View.GONE);
    if (more) {
      adapter.addMore(presentations);
    } else {
      adapter.addAll(presentations);
    }
    // Any load, including an appended page, keeps showing the day whose tab is highlighted.
    adapter.displayDay(mDay);
  }

  /**
   * Called after a delete succeeds. The list is reloaded from the start so the deleted
   * presentation disappears.
   */
  @Override public void showSuccess(int message) {
    FancyToast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
    getPresentations(false);
  }

  // START - Listeners
  @Override public void onClick(View v) {
    if (v.getId() == R.id.icon_notes) {
      BaseActivity activity = (BaseActivity) getActivity();
      // The presenter instance is not kept here; it is built only to be wired with the new notes
      // fragment through its constructor.
      NotesFragment notesFragment = new NotesFragment();
      new NotesPresenter(Injection.provideUseCaseHandler(), notesFragment,
          Injection.provideGetNotesUseCase(App.getContext()),
          Injection.provideDelNoteUseCase(App.getContext()));
      App.navigateToView(activity.getSupportFragmentManager(), notesFragment);
    } else if (v.getId() == R.id.add_presentation) {
      goToProgram();
    } else {
      checkDays(v);
    }
  }

  @Override public void onDeleteClick(Presentation presentation) {
    presenter.deletePresentation(presentation);
  }

  @Override public void onTitleClick(Presentation presentation) {

  }
  // End

  private void goToProgram() {
    // The "briefcase" argument tells ProgramFragment that it was opened from this screen.
    Fragment fragment = new ProgramFragment();
    Bundle args = new Bundle();
    args.putString("briefcase", "ok");
    fragment.setArguments(args);
    new ProgramPresenter(Injection.provideUseCaseHandler(), (ProgramFragment) fragment,
        Injection.provideCheckSessionUseCase(App.getContext()),
        Injection.provideLoadProgramUseCase(App.getContext()),
        Injection.provideAddToBriefCaseUseCase(App.getContext()));
    App.navigateToView(getActivity().getSupportFragmentManager(), fragment);
  }

  /**
   * Clears the highlight from all three tabs before marking the clicked one, so only one tab looks
   * selected. Any view that is not the first or second tab is treated as the third. The adapter
   * filters its current list without a new load.
   */
  private void checkDays(View view) {
    mFirstDay.setBackgroundResource(0);
    mSecondDay.setBackgroundResource(0);
    mThirdDay.setBackgroundResource(0);
    mFirstDay.setTextColor(getResources().getColor(R.color.textColorPrimary));
    mSecondDay.setTextColor(getResources().getColor(R.color.textColorPrimary));
    mThirdDay.setTextColor(getResources().getColor(R.color.textColorPrimary));
    view.setBackgroundResource(R.drawable.circle_brown);
    ((TextView) view).setTextColor(getResources().getColor(R.color.text));
    if (view == mFirstDay) {
      mCompleteDate.setText(R.string.date_1);
      mDay = 1;
    } else if (view == mSecondDay) {
      mCompleteDate.setText(R.string.date_2);
      mDay = 2;
    } else {
      mCompleteDate.setText(R.string.date_3);
      mDay = 3;
    }
    adapter.displayDay(mDay);
  }

  /**
   * Also closes any open no-connection dialog, so a retry from that dialog removes it while the
   * loader shows.
   */
  public void getPresentations(boolean more) {
    presenter.loadPresentations(more);
    mLoading.setVisibility(View.VISIBLE);
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity != null) {
      activity.hideNoConnectionDialog();
    }
  }
}
