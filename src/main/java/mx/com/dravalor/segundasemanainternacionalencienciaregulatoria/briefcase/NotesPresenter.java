package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase;

import com.google.common.base.Preconditions;

import java.util.Collection;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeleteNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetNotes;

public class NotesPresenter implements Contract.NotesPresenter {
    /**
     * An item offset rather than a page number. It grows by 20 per load-more and nothing here
     * resets it, so a refresh does not rewind it.
     */
    private int page = 0;
    private boolean mFirstLoad = true;

    private final Contract.NotesView mView;
    private final UseCaseHandler mUseCaseHandler;
    private final GetNotes mGetNotes;
    private final DeleteNote mDelNoteUseCase;

    NotesPresenter(UseCaseHandler useCaseHandler, Contract.NotesView view,
                   GetNotes getNotes, DeleteNote delNoteUseCase) {
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        mView = Preconditions.checkNotNull(view);
        mGetNotes = Preconditions.checkNotNull(getNotes);
        mDelNoteUseCase = Preconditions.checkNotNull(delNoteUseCase);

        // Registers itself on the view, so the view gets its presenter just by constructing this
        // one.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadNotes(false, false);
    }

    @Override
    public void loadNotes(boolean forceUpdate, boolean isPagination) {
        // The very first load is always forced, whatever the caller asks. For example, start()
        // first sends forceUpdate=true, and later calls send false.
        loadNotes(forceUpdate || mFirstLoad, isPagination, true);
        mFirstLoad = false;
    }

    private void loadNotes(boolean forceUpdate, final boolean isPagination, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.setLoadingIndicator(true);
        }

        GetNotes.RequestValues requestValues = new GetNotes.RequestValues(forceUpdate);
        // The offset moves before the request is sent. The first load-more asks for 20, the next
        // for 40; a failed page moves it back, so it is asked for again.
        if (isPagination){
            page = page + 20;
            requestValues.setPage(page);
        } else {
            page = 0;
        }
        // Non-paged requests carry no page at all; they load the list from its start.
        mUseCaseHandler.execute(mGetNotes, requestValues,
                new UseCase.UseCaseCallback<GetNotes.ResponseValue>() {
                    @Override
                    public void onSuccess(GetNotes.ResponseValue response) {
                        Collection<Note> notes = response.getAllNotes();
                        // The view may not be able to handle UI updates anymore
                        if (!mView.isActive()) {
                            return;
                        }
                        if (showLoadingUI) {
                            mView.setLoadingIndicator(false);
                        }

                        // isPagination travels with the response so the view knows whether to
                        // append or replace.
                        mView.showNotes(notes, isPagination);
                    }

                    @Override
                    public void onError() {
                        if (isPagination) {
                            page = page - 20;
                        }
                        // The view may not be able to handle UI updates anymore
                        if (!mView.isActive()) {
                            return;
                        }
                        if (showLoadingUI) {
                            mView.setLoadingIndicator(false);
                        }
                        mView.showError(R.string.error_load_notes);
                    }
                });
    }

    @Override
    public void deleteNote(String noteId) {
        // On success the view shows a confirmation and reloads the list.
        mUseCaseHandler.execute(mDelNoteUseCase, new DeleteNote.RequestValues(noteId),
                new UseCase.UseCaseCallback<DeleteNote.ResponseValue>() {
                    @Override
                    public void onSuccess(DeleteNote.ResponseValue response) {
                        // The view may not be able to handle UI updates anymore
                        if (!mView.isActive()) {
                            return;
                        }
                        mView.showSuccess(R.string.note_deleted);
                    }

                    @Override
                    public void onError() {
                        // The view may not be able to handle UI updates anymore
                        if (!mView.isActive()) {
                            return;
                        }
                        mView.showError(R.string.default_error);
                    }
                });
    }
}
