/*
 * Shows a paged, refreshable list of notes and passes user actions to a presenter that loads and
 * deletes them. The presenter arrives through setPresenter and must be set before onStart, because
 * onStart, the scroll and refresh listeners and the error dialog all call it. Loaded notes come
 * back through showNotes, which either replaces or appends to the adapter's list, and row taps
 * come back through onDeleteClick and onTitleClick. Adding a note, editing one and going back each
 * swap in another fragment, built together with its presenter just before navigating.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.adapter.NoteAdapter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollChildSwipeRefreshLayout;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.ScrollLinealRefresh;

public class NotesFragment extends Fragment
        implements View.OnClickListener, Contract.NotesView, NoteAdapter.OnActionListener {
    private static final String TAG = "NotesFragment";
    private Contract.NotesPresenter presenter;

    private RecyclerView listNotes;
    private NoteAdapter adapter;

    public NotesFragment() {
        // Requires empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.notes_fragment, container, false);
        initViews(root);
        return root;
    }

    /**
     * Wires the list, the add button, load-more scrolling, pull-to-refresh and the host activity's
     * title and back action. It runs on every onCreateView, so a recreated view gets fresh
     * listeners and a new, empty adapter.
     */
    private void initViews(View root) {
        listNotes = root.findViewById(R.id.list_notes);
        View button = root.findViewById(R.id.add_note);
        adapter = new NoteAdapter(this);
        button.setOnClickListener(this);
        adapter.onAttachedToRecyclerView(listNotes);
        listNotes.setAdapter(adapter);
        // Reaching the end of the list asks for the next page without forcing an update. showNotes
        // removes this listener once a page comes back empty.
        listNotes.addOnScrollListener(new ScrollLinealRefresh() {
            @Override
            public void onLoadMore() {
                /*Dont forecs load*/
                Print.i(TAG, "onLoadMore");
                presenter.loadNotes(false, true);
            }
        });

        ScrollChildSwipeRefreshLayout swipeRefreshLayout =
                root.findViewById(R.id.refresh_layout);

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Set the scrolling child in the SwipeRefreshLayout that must be used to
        // check for swipe refine gesture
        swipeRefreshLayout.setScrollUpChild(listNotes);
        // Pulling down forces an update and restarts from the first page, which replaces the whole
        // list instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNotes(true, false);
            }
        });

        // The header views belong to the host activity, so they are touched only while getActivity
        // returns one.
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null){
            TextView title = baseActivity.findViewById(R.id.title);
            baseActivity.findViewById(R.id.icon_notes).setVisibility(View.GONE);
            title.setText(R.string.title_notes);
            // The activity's back action opens the briefcase screen, whose presenter gets the
            // session, presentation-list and delete use cases.
            baseActivity.setBackListener(new BaseActivity.OnBackListener() {
                @Override
                public void onClick() {
                    BriefcaseFragment briefcaseFragment = new BriefcaseFragment();
                    new BriefcasePresenter(Injection.provideUseCaseHandler(),
                            briefcaseFragment,
                            Injection.provideCheckSessionUseCase(App.getContext()),
                            Injection.provideGetPresentationsUseCase(App.getContext()),
                            Injection.provideDeletePresentationUseCase(App.getContext()));
                    App.navigateToView(baseActivity.getSupportFragmentManager(), briefcaseFragment);
                }
            });
        }
    }

    /**
     * Each start reloads the first page, so coming back from the note editor shows the current
     * list.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void setPresenter(Contract.NotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        CreateNoteFragment createNoteFragment;

        // Only the add button is handled; any other view id does nothing.
        switch (viewId){
            case R.id.add_note:
                createNoteFragment = new CreateNoteFragment();
                navigateCreateNote(createNoteFragment);
                break;
        }
    }

    /**
     * The fragment's arguments decide what the editor opens with: none from the add button, or the
     * tapped note from onTitleClick. The casts require the fragment to be a CreateNoteFragment and
     * the host to be a BaseActivity.
     */
    private void navigateCreateNote(Fragment createNoteFragment) {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        new CreateNotePresenter(Injection.provideUseCaseHandler(),
                (CreateNoteFragment) createNoteFragment,
                Injection.provideSetNoteUseCase(App.getContext()),
                Injection.provideUpdNoteUseCase(App.getContext()));
        App.navigateToView(baseActivity.getSupportFragmentManager(), createNoteFragment);
    }

    @Override
    public void onDeleteClick(Note note) {
        Print.i(TAG, "onDeleteClick " + note.toString());
        // Deletion is sent by id only. The list changes later, when showSuccess restarts the load.
        presenter.deleteNote(note.getId());
    }

    @Override
    public void onTitleClick(Note note) {
        Print.i(TAG, "onTitleClick " + note.toString());

        CreateNoteFragment createNoteFragment = new CreateNoteFragment();
        Bundle args = new Bundle();
        // The note stored under "notes" is what separates editing a note from the add button's
        // fragment, which has no arguments.
        args.putSerializable("notes", note);
        createNoteFragment.setArguments(args);

        navigateCreateNote(createNoteFragment);
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this and drop results that arrive after the fragment is
        // detached.
        return isAdded();
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Without a view (before onCreateView or after the view is destroyed) there is no refresh
        // layout to update, so the call is ignored.
        if (getView() == null) {
            return;
        }
        final SwipeRefreshLayout srl =
                getView().findViewById(R.id.refresh_layout);

        // Make sure setRefreshing() is called after the layout is done with everything else.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(active);
            }
        });
    }

    @Override
    public void showError(int message) {
        // An error shows both a toast and the activity's no-connection dialog, whose button
        // retries by reloading the first page.
        FancyToast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT, FancyToast.ERROR,
                false).show();

        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null){
            baseActivity.showNoConnectionDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.start();
                }
            });
        }
    }

    @Override
    public void showNotes(Collection<Note> notes, boolean isPagination) {
        // An empty page during pagination means nothing more to load, so the load-more listener is
        // removed. Only a new view from initViews adds it back.
        if (notes.isEmpty() && isPagination){
            /*Clear all listener*/
            listNotes.clearOnScrollListeners();
        }

        // Pages are appended with updateList, while a non-paged load replaces the list with
        // addAll. For example, a refresh after two scrolled pages leaves only the first page's
        // notes.
        if (isPagination) {
            adapter.updateList(notes);
        } else {
            adapter.addAll(notes);
        }
    }

    @Override
    public void showSuccess(int message) {
        // After a deletion the list reloads from the first page, replacing the adapter's content,
        // including pages loaded by scrolling.
        FancyToast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT, FancyToast.SUCCESS,
                false).show();
        presenter.start();
    }
}
