/*
 * Defines the data layer that the app's use cases call. Each operation takes the matching use
 * case's RequestValues and answers through a callback, not a return value. Most operations answer
 * through UseCase.UseCaseCallback typed to that use case's ResponseValue. Loading notes,
 * presentations and the program, logging in, and sending poll data use the nested callback
 * interfaces at the end instead. A group of methods takes no callback and only writes or clears
 * state: saving and refreshing collections, deleting all notes or presentations, and saving or
 * destroying the session.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source;

import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeleteNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeletePresentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetNotes;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetPresentations;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.SaveNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.UpdateNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.DeletePhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetContacts;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetConversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetUserData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.UploadPhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase.GetGallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.AttemptLogin;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.RegisterUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.SendPollData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetCollaboratorsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetPublishUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.GetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.SetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.AddToBriefCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.GetPortraitsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.LoadProgram;

public interface DataSource {
    void saveNote(SaveNote.RequestValues values, UseCase.UseCaseCallback<SaveNote.ResponseValue> callback);

    /**
     * Unlike most reads, answers through LoadNotesCallback, which keeps a loaded collection apart
     * from the case where no notes are available.
     */
    void getNotes(GetNotes.RequestValues values, LoadNotesCallback callback);

    /**
     * Has no callback, so the caller cannot learn from this call when, or whether, it finished.
     */
    void refreshNotes();

    /**
     * Takes a whole collection at once and gives no result back.
     */
    void saveNotes(Collection<Note> notes);

    void updateNote(UpdateNote.RequestValues values, UseCase.UseCaseCallback<UpdateNote.ResponseValue> callback);

    /**
     * The only delete here that takes a bare id instead of a RequestValues object.
     */
    void deleteNote(String id, UseCase.UseCaseCallback<DeleteNote.ResponseValue> callback);

    void savePresentations(Collection<Presentation> presentations);

    void refreshPresentations();

    void getPresentations(GetPresentations.RequestValues values, LoadPresentationsCallback callback);

    void getPolls(GetPolls.RequestValues values, UseCase.UseCaseCallback<GetPolls.ResponseValue> callback);

    void setPolls(SetPolls.RequestValues values, UseCase.UseCaseCallback<SetPolls.ResponseValue> callback);

    /**
     * Clears all notes with neither arguments nor a callback. deleteAllPresentations below does
     * the same for presentations.
     */
    void deleteAllNotes();

    void deleteAllPresentations();

    void deletePresentation(DeletePresentation.RequestValues values, UseCase.UseCaseCallback<DeletePresentation.ResponseValue> callback);

    /**
     * Takes a SessionUser directly, the same type that LoginCallback.success hands back.
     */
    void saveSession(SessionUser user);

    void registerUser(RegisterUser.RequestValues values, UseCase.UseCaseCallback<RegisterUser.ResponseValue> callback);

    void attemptLogin(AttemptLogin.RequestValues values, LoginCallback callback);

    void loadProgram(LoadProgram.RequestValues values, LoadProgramCallback callback);

    void uploadPhoto(UploadPhoto.RequestValues values, UseCase.UseCaseCallback<UploadPhoto.ResponseValue> callback);

    void getGallery(GetGallery.RequestValues values, UseCase.UseCaseCallback<GetGallery.ResponseValue> callback);

    void deletePhoto(DeletePhoto.RequestValues values, UseCase.UseCaseCallback<DeletePhoto.ResponseValue> callback);

    /**
     * Counterpart of saveSession. Neither method reports a result.
     */
    void destroySession();

    void getPublications(GetPublishUseCase.RequestValues values, UseCase.UseCaseCallback<GetPublishUseCase.ResponseValue> callback);

    void getContacts(GetContacts.RequestValues values, UseCase.UseCaseCallback<GetContacts.ResponseValue> callback);

    void getConversation(GetConversation.RequestValues values, UseCase.UseCaseCallback<GetConversation.ResponseValue> callback);

    /**
     * The only method with a use-case callback that takes no request argument at all.
     */
    void checkSession(UseCase.UseCaseCallback<CheckSession.ResponseValue> callback);

    void addToBriefCase(AddToBriefCase.RequestValues values, UseCase.UseCaseCallback<AddToBriefCase.ResponseValue> callback);

    void getPortraits(GetPortraitsUseCase.RequestValues values, UseCase.UseCaseCallback<GetPortraitsUseCase.ResponseValue> callback);

    void getCollaborators(GetCollaboratorsUseCase.RequestValues values, UseCase.UseCaseCallback<GetCollaboratorsUseCase.ResponseValue> callback);

    /**
     * Answers through SendPollDataCallback. sent carries the reply status, and error carries no
     * detail.
     */
    void sendPollData(SendPollData.RequestValues values, SendPollDataCallback callback);

    void getUserData(GetUserData.RequestValues values, UseCase.UseCaseCallback<GetUserData.ResponseValue> callback);

    interface SendPollDataCallback {
        void sent(String status);

        void error();
    }

    /**
     * onError has no parameters, so this interface gives the caller no reason for a failed login.
     */
    interface LoginCallback {
        void success(SessionUser user);

        void onError();

    }

    /**
     * Delivers the program as a List. It is the only callback here that uses an ordered list
     * rather than a Collection.
     */
    interface LoadProgramCallback {
        void programLoaded(List<Program> program);

        void onError();

    }

    /**
     * onDataNotAvailable has no parameters, so it carries no reason for the missing notes.
     */
    interface LoadNotesCallback {
        void onNotesLoaded(Collection<Note> notes);

        void onDataNotAvailable();
    }

    /**
     * Matches LoadNotesCallback for presentations, with the same two outcomes.
     */
    interface LoadPresentationsCallback {
        void onPresentationsLoaded(Collection<Presentation> presentations);

        void onDataNotAvailable();
    }

}
