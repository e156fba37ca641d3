/*
 * Shows the event program as a list filtered by day and forum. On start the presenter checks the
 * session and answers through checkSessionBack, which stores the result and loads day 1. After
 * that, day buttons load the full program when there is a session and the quick one otherwise, and
 * each load resets the forum filter to the common forum. Item clicks show the full text only with
 * a session, and a briefcase argument switches the list into a mode with an extra button that
 * opens the briefcase.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.BriefcaseFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.BriefcasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.home.HomeActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.adapter.ProgramAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance.PortraitsFragment;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.semblance.PortraitsPresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Constants;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.LanguageHelper;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

public class ProgramFragment extends Fragment implements View.OnClickListener, Contract.View,
        ProgramAdapter.OnClickItemListener {

    private Contract.Presenter presenter;

    /**
     * Opening tag for the HTML shown in a WebView item: justified white text on a transparent
     * background; JUSTIFY_FINAL closes it.
     */
    private static final String JUSTIFY = "<html><body style=\"text-align:justify; background-color:transparent; color:white;\">";
    private static final String JUSTIFY_FINAL = "</body></Html>";
    private Button mProgramButton1;
    private Button mProgramButton2;
    private Button mProgramButton3;
    private TextView mProgramDate;
    private ImageView mProgramType1;
    private ImageView mProgramType2;
    private ImageView mProgramType3;
    private TextView mProgramTitle;
    private ProgramAdapter adapter;
    private FloatingActionButton mSemblance;
    /**
     * False until the presenter reports the session, so a day chosen before that loads the quick
     * program.
     */
    private boolean checkSession;
    private static final String TAG = "ProgramFragment";

    /**
     * Set from the fragment arguments in onCreateView; it decides whether the briefcase button is
     * shown and is passed to ProgramAdapter.
     */
    private boolean isBrief = false;

    public ProgramFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.program_fragment, container, false);

        // Must be read before initView, which uses isBrief. Only the exact string "ok" under
        // "briefcase" turns the mode on, and missing arguments leave it off.
        Bundle extras = this.getArguments();
        if( extras != null )
        {
            String value = extras.getString("briefcase");
            if("ok".equals(value) ){
                isBrief = true;
            }
        }
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needs the presenter to be set through setPresenter beforehand; the session check it
        // starts leads to checkSessionBack and the first load.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each day button shows its date string and loads that day, numbered 1 to 3.
            case R.id.program_button_1:
                chooseProgram(R.string.date_1, mProgramButton1, 1);
                break;
            case R.id.program_button_2:
                chooseProgram(R.string.date_2, mProgramButton2, 2);
                break;
            case R.id.program_button_3:
                chooseProgram(R.string.date_3, mProgramButton3, 3);
                break;
            // Forum icons only change the filter on data the adapter already holds; no load is
            // started.
            case R.id.program_type_1:
                setForum(R.string.foro_common, mProgramType1, R.drawable.circle_common, Constants.FORUM_COMMON);
                break;
            case R.id.program_type_2:
                setForum(R.string.foro_medical, mProgramType2, R.drawable.circle_medical, Constants.FORUM_MEDICAL);
                break;
            case R.id.program_type_3:
                setForum(R.string.foro_devices, mProgramType3, R.drawable.circle_devices, Constants.FORUM_DEVICES);
                break;
            // Creates a presenter for the portraits screen from the injected use case handler and
            // use case, then navigates to it.
            case R.id.semblance:
                PortraitsFragment portraitsFragment = new PortraitsFragment();
                new PortraitsPresenter(Injection.provideUseCaseHandler(), portraitsFragment,
                        Injection.provideGetPortraitsUseCase(App.getContext()));

                App.navigateToView(getActivity().getSupportFragmentManager(),
                        portraitsFragment);
                break;
            // Reachable only in briefcase mode, since the listener is set only then; opens the
            // briefcase with a new presenter and its session, list and delete use cases.
            case R.id.button_ok:

                BriefcaseFragment briefcaseFragment = new BriefcaseFragment();
                new BriefcasePresenter(Injection.provideUseCaseHandler(), briefcaseFragment,
                        Injection.provideCheckSessionUseCase(App.getContext()),
                        Injection.provideGetPresentationsUseCase(App.getContext()),
                        Injection.provideDeletePresentationUseCase(App.getContext()));

                App.navigateToView(getActivity().getSupportFragmentManager(),
                        briefcaseFragment);
                break;
        }
    }

    /**
     * Picks the loader by the stored session flag; both loaders first update the date text and the
     * highlighted button.
     */
    private void chooseProgram(int date, View button, int day) {
        if (checkSession) {
            setAllProgram(date, button, day);
        } else {
            setQuickProgram(date, button, day);
        }

    }

    private void initView(View view) {
        View buttonOk = view.findViewById(R.id.button_ok);
        mProgramButton1 = view.findViewById(R.id.program_button_1);
        mProgramButton2 = view.findViewById(R.id.program_button_2);
        mProgramButton3 = view.findViewById(R.id.program_button_3);
        mProgramDate = view.findViewById(R.id.program_date);
        mProgramType1 = view.findViewById(R.id.program_type_1);
        mProgramType2 = view.findViewById(R.id.program_type_2);
        mProgramType3 = view.findViewById(R.id.program_type_3);
        mProgramTitle = view.findViewById(R.id.program_title);
        RecyclerView list = view.findViewById(R.id.program_list);
        mSemblance = view.findViewById(R.id.semblance);
        mSemblance.setOnClickListener(this);
        mProgramButton1.setOnClickListener(this);
        mProgramButton2.setOnClickListener(this);
        mProgramButton3.setOnClickListener(this);
        mProgramType1.setOnClickListener(this);
        mProgramType2.setOnClickListener(this);
        mProgramType3.setOnClickListener(this);
        // Outside briefcase mode the button keeps its layout visibility and gets no click
        // listener.
        if (isBrief) {
            buttonOk.setVisibility(View.VISIBLE);
            buttonOk.setOnClickListener(this);
        }
        adapter = new ProgramAdapter(this, isBrief);
        adapter.onAttachedToRecyclerView(list);
        list.setAdapter(adapter);

        // The title, notes icon and back behaviour belong to the hosting activity, which must be a
        // BaseActivity or the cast fails; they are skipped when the fragment has no activity.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            TextView title = activity.findViewById(R.id.title);
            title.setText(R.string.title_program);
            activity.findViewById(R.id.icon_notes).setVisibility(View.GONE);

            // Back opens HomeActivity and finishes the hosting activity instead of popping the
            // fragment.
            activity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    Intent homeIntent = new Intent(getContext(), HomeActivity.class);
                    startActivity(homeIntent);
                    getActivity().finish();
                }
            });
        }
    }

    public void setQuickProgram(int date, View button, int day) {
        configureView(date, button);
        presenter.loadQuickProgram(day, LanguageHelper.getLocale());
    }

    private void setAllProgram(int date, View button, int day) {
        configureView(date, button);
        presenter.loadAllProgram(day, LanguageHelper.getLocale());
    }

    /**
     * Resets all three day buttons to the plain background before marking the chosen one, so only
     * one is highlighted; for day 2 only mProgramButton2 gets the active background.
     */
    private void configureView(int date, View button) {
        mProgramDate.setText(date);
        mProgramButton1.setBackgroundResource(R.drawable.button_calendar);
        mProgramButton2.setBackgroundResource(R.drawable.button_calendar);
        mProgramButton3.setBackgroundResource(R.drawable.button_calendar);
        button.setBackgroundResource(R.drawable.button_calendar_active);
    }

    /**
     * Same pattern for forums: all three icons are emptied, then the chosen one gets its filled
     * circle, the title changes and the adapter filters to type.
     */
    public void setForum(int title, ImageView imageView, int image, int type) {
        mProgramTitle.setText(title);
        mProgramType1.setImageResource(R.drawable.program_circle_empty);
        mProgramType2.setImageResource(R.drawable.program_circle_empty);
        mProgramType3.setImageResource(R.drawable.program_circle_empty);
        imageView.setImageResource(image);
        adapter.displayForum(type);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void displayData(Collection<Program> data) {
        adapter.updateCollection(data);
        setForum(R.string.foro_common, mProgramType1, R.drawable.circle_common, Constants.FORUM_COMMON);
    }

    @Override
    public void showError(int error) {
        // Besides the toast, shows the activity's no-connection dialog. Its button retries day 1
        // with the current session flag and hides the dialog, so the retry goes to day 1 whichever
        // day failed.
        FancyToast.makeText(getContext(), getString(error), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseProgram(R.string.date_1, mProgramButton1, 1);
                    activity.hideNoConnectionDialog();
                }
            });
        }
    }

    @Override
    public void checkSessionBack(boolean checkSession) {
        // Hides the portraits button when there is no session, then loads day 1 as the first
        // screen.
        this.checkSession = checkSession;
        mSemblance.setVisibility(this.checkSession ? View.VISIBLE : View.GONE);
        chooseProgram(R.string.date_1, mProgramButton1, 1);
    }

    @Override
    public void presentationAdded() {
        Print.i(TAG, "presentationAdded");
    }

    @Override
    public void onClickItem(View view, Program program) {
        Print.d("Program", program.toString());
        // The clicked view is cast to WebView, so items that report a click must pass one. The
        // Spanish locale uses title and content; any other locale uses the _en fields. The text is
        // wrapped in the HTML frame and padded with a space on each side.
        if (checkSession) {
            if (LanguageHelper.getLocale().equals("es")) {
                String text = String.format(" %s ", JUSTIFY + program.getTitle() + "<br><br>" + program.getContent() + "\n" + JUSTIFY_FINAL);
                ((WebView) view).loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            } else {
                String text = String.format(" %s ", JUSTIFY + program.getTitle_en() + "<br><br>" + program.getContent_en() + "\n" + JUSTIFY_FINAL);
                ((WebView) view).loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            }
        } else {
            // Without a session the item is not expanded; the activity shows its no-session dialog
            // instead.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.showNoSessionDialog(true);
            }
        }
    }

    @Override
    public void addPresentation(Program program) {
        // Called from the adapter; the result comes back through presentationAdded or showError.
        presenter.addPresentation(program);
    }

    @Override
    public void goToURL(String url) {
        // Opens the given path under a fixed base address in whatever app handles ACTION_VIEW;
        // requireActivity throws if the fragment is not attached.
        Uri uri = Uri.parse("https://www.event-host.example/Cofepris.gob/" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        requireActivity().startActivity(intent);
    }
}
