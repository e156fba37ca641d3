/*
 * Edits a single note. If the fragment has arguments, it opens the "notes" note for editing;
 * otherwise it creates a new note. Pressing Done on the keyboard sends the text to the presenter
 * as either an update or a save. A successful save shows a toast and returns to a new notes list;
 * an error shows a toast and keeps the form open. Back from the host activity also returns to the
 * notes list.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.shashank.sony.fancytoastlib.FancyToast;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseActivity;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Injection;

public class CreateNoteFragment extends Fragment
    implements TextView.OnEditorActionListener, Contract.CreateNoteView {
  private EditText mTitleView;
  private EditText mContentView;
  private Contract.CreateNotePresenter presenter;
  private Note mNote;
  /**
   * Set whenever the fragment has arguments at all, whether or not the "notes" entry is present.
   */
  private boolean isEdit = false;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.create_note_fragment, container, false);
    Bundle args = getArguments();
    if (args != null) {
      mNote = (Note) args.getSerializable("notes");
      isEdit = true;
    }
    initViews(view);
    return view;
  }

  @Override public void onStart() {
    super.onStart();
  }

  private void initViews(View view) {
    mTitleView = view.findViewById(R.id.title_note);
    mContentView = view.findViewById(R.id.content_note);
    // The Done action together with the plain text input type makes the content field's keyboard
    // show Done, which triggers saving, in place of a new-line key.
    mContentView.setImeOptions(EditorInfo.IME_ACTION_DONE);
    mContentView.setRawInputType(InputType.TYPE_CLASS_TEXT);
    mTitleView.setOnEditorActionListener(this);
    mContentView.setOnEditorActionListener(this);

    // The host's title bar is reused: the notes icon is hidden on this screen and back is
    // redirected to the notes list.
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity != null) {
      TextView title = activity.findViewById(R.id.title);
      activity.findViewById(R.id.icon_notes).setVisibility(View.GONE);
      title.setText(R.string.title_notes);
      activity.setBackListener(new BaseActivity.OnBackListener() {
        @Override public void onClick() {
          stepBack();
        }
      });
    }

    if (mNote != null) {
      mTitleView.setText(mNote.getTitle());
      mContentView.setText(mNote.getContent());
    }
  }

  /**
   * Builds a new notes list screen and presenter each time rather than popping back, so the list
   * reloads after a save.
   */
  private void stepBack() {
    BaseActivity activity = (BaseActivity) getActivity();
    NotesFragment notesFragment = new NotesFragment();
    new NotesPresenter(Injection.provideUseCaseHandler(), notesFragment,
        Injection.provideGetNotesUseCase(App.getContext()),
        Injection.provideDelNoteUseCase(App.getContext()));
    App.navigateToView(activity.getSupportFragmentManager(), notesFragment);
  }

  @Override public void setPresenter(Contract.CreateNotePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public boolean isActive() {
    return isAdded();
  }

  /**
   * Next on the title moves to the content field. Done on either field saves or updates using the
   * current text of both fields. Returning false lets the system handle the action as usual.
   */
  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      mContentView.requestFocus();
    }
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      if (isEdit) {
        presenter.updateNote(mNote, mTitleView.getText().toString(),
            mContentView.getText().toString());
      } else {
        presenter.saveNote(mTitleView.getText().toString(), mContentView.getText().toString());
      }
    }
    return false;
  }

  @Override public void showSuccess(int message) {
    FancyToast.makeText(getContext(),
        getString(message), Toast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
    stepBack();
  }

  /**
   * The form stays open with its text, so the user can press Done again to retry.
   */
  @Override public void showError(int message) {
    FancyToast.makeText(getContext(),
        getString(message), Toast.LENGTH_SHORT, FancyToast.ERROR, false).show();
  }
}
