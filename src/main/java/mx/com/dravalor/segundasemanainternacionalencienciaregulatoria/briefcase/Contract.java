/*
 * Defines the view and presenter contracts for the briefcase screens: the presentation list, the
 * notes list and the note editor. Each view takes its presenter through BaseView, and each
 * presenter extends BasePresenter with that screen's actions.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BasePresenter;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.base.BaseView;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;

public interface Contract {
  interface View extends BaseView<Presenter> {
    void checkSessionBack(boolean isLoggedIn);

    void showError(int message);

    /**
     * more set to true means the collection is an extra page to append; false means it replaces
     * the list.
     */
    void showPresentations(Collection<Presentation> presentations, boolean more);

    void showSuccess(int message);
  }

  interface NotesView extends BaseView<NotesPresenter> {
    void showError(int message);

    void setLoadingIndicator(boolean active);

    void showNotes(Collection<Note> collection, boolean isPagination);

    void showSuccess(int message);
  }

  interface CreateNoteView extends BaseView<CreateNotePresenter> {
    void showError(int message);

    void showSuccess(int message);
  }

  interface Presenter extends BasePresenter {
    void loadPresentations(boolean more);
    void deletePresentation(Presentation presentation);
  }

  interface NotesPresenter extends BasePresenter {
    /**
     * isPagination separates loading a further page from refreshing the list; forceUpdate is
     * passed on to the implementation.
     */
    void loadNotes(boolean forceUpdate, boolean isPagination);
    void deleteNote(String id);
  }

  interface CreateNotePresenter extends BasePresenter {
    void saveNote(String title, String description);
    /**
     * The existing note supplies the identity fields, and only the title and description are
     * replaced.
     */
    void updateNote(Note note, String title, String description);
  }
}
