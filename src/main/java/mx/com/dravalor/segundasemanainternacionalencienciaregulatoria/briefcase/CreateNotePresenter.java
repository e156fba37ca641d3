/*
 * Backs the note editor: it turns the fragment's text into a Note and runs either the save or the
 * update use case through the UseCaseHandler. The view hears back through showSuccess or
 * showError, but only while it is still active. start does nothing because the editor has nothing
 * to load up front.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import static com.google.common.base.Preconditions.checkNotNull;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.SaveNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.UpdateNote;

public class CreateNotePresenter implements Contract.CreateNotePresenter {
  private final UseCaseHandler mUseCaseHandler;
  private final Contract.CreateNoteView mView;
  private final SaveNote mSaveNoteUseCase;
  private final UpdateNote mUpdateNote;

  /**
   * Registers itself with the view on construction, so the fragment gets its presenter just by
   * creating this object.
   */
  CreateNotePresenter(UseCaseHandler useCaseHandler, Contract.CreateNoteView view,
      SaveNote saveNote, UpdateNote updateNote) {
    this.mUseCaseHandler = checkNotNull(useCaseHandler);
    this.mView = checkNotNull(view);
    this.mSaveNoteUseCase = checkNotNull(saveNote);
    this.mUpdateNote = checkNotNull(updateNote);
    mView.setPresenter(this);
  }

  @Override public void start() {

  }

  /**
   * A new note is built from the title and content only; any other fields come from Note's
   * two-argument constructor.
   */
  @Override public void saveNote(String title, String content) {
    Note note = new Note(title, content);
    mUseCaseHandler.execute(mSaveNoteUseCase, new SaveNote.RequestValues(note),
        new UseCase.UseCaseCallback<SaveNote.ResponseValue>() {
          @Override public void onSuccess(SaveNote.ResponseValue response) {
            // Results that arrive after the fragment is detached are dropped, so a late callback
            // cannot show a toast or navigate.
            if (!mView.isActive()) {
              return;
            }
            mView.showSuccess(R.string.success_set_note);
          }

          @Override public void onError() {
            if (!mView.isActive()) {
              return;
            }
            mView.showError(R.string.default_error);
          }
        });
  }

  @Override public void updateNote(Note note, String title, String content) {
    // Copies the id, user id and date from the edited note, so the update targets the same record
    // and keeps its date, and only the title and content change.
    Note noteUp = new Note(note.getId(), note.getIdUser(), title, content, note.getDate());
    mUseCaseHandler.execute(mUpdateNote, new UpdateNote.RequestValues(noteUp),
        new UseCase.UseCaseCallback<UpdateNote.ResponseValue>() {
          @Override public void onSuccess(UpdateNote.ResponseValue response) {
            if (!mView.isActive()) {
              return;
            }
            mView.showSuccess(R.string.success_set_note);
          }

          // An update failure gives the same generic error as a save failure; the view cannot tell
          // them apart.
          @Override public void onError() {
            if (!mView.isActive()) {
              return;
            }
            mView.showError(R.string.default_error);
          }
        });
  }
}
