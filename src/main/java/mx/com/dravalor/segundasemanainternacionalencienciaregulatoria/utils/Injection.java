/*
 * Builds the app's use-case objects by hand, with no fields or caching of its own. Each public
 * provider that takes a Context first checks it with Guava's Preconditions.checkNotNull, which
 * throws NullPointerException carrying the message "Context can't be null". It then constructs a
 * new use case around the Repository returned by provideRepository. That repository comes from
 * Repository.getInstance, given a remote and a local data source that each come from their own
 * getInstance(context). provideUseCaseHandler is the exception: it takes no Context and just
 * returns UseCaseHandler.getInstance().
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.content.Context;

import com.google.common.base.Preconditions;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeleteNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeletePresentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetNotes;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetPresentations;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.SaveNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.UpdateNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.DeletePhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetContacts;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetConversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetUserData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.UploadPhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Repository;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote.RemoteDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase.GetGallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.AttemptLogin;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.RegisterUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.SendPollData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetCollaboratorsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetPublishUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.GetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.SetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.AddToBriefCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.GetPortraitsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.LoadProgram;

public class Injection {
    /**
     * Whether callers share one handler is decided inside UseCaseHandler.getInstance, not here;
     * this method creates and checks nothing.
     */
    public static UseCaseHandler provideUseCaseHandler() {
        return UseCaseHandler.getInstance();
    }

    /**
     * Private and without a null check of its own: it relies on each public provider having
     * validated the context before calling it. The same Context goes to both data sources.
     */
    private static Repository provideRepository(Context context) {
        // Runs on every provider call, so building one use case costs three getInstance lookups;
        // whether they return the same objects each time is up to those factories.
        return Repository.getInstance(RemoteDataSource.getInstance(context), LocalDataSource.getInstance(context));
    }

    /**
     * Each call constructs a new AttemptLogin, so a caller that wants to reuse one must keep the
     * reference itself.
     */
    public static AttemptLogin provideAttemptLoginUseCase(Context context) {
        // Checking before provideRepository means a null Context stops here, before any
        // data-source factory receives it.
        Preconditions.checkNotNull(context, "Context can't be null");
        return new AttemptLogin(provideRepository(context));
    }

    /**
     * Like every provider below it, this one fails fast on a null Context and wraps the repository
     * in a fresh object; only the use-case class changes.
     */
    public static RegisterUser provideRegisterUserUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new RegisterUser(provideRepository(context));
    }

    public static SendPollData provideSendPollDataUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new SendPollData(provideRepository(context));
    }

    public static CheckSession provideCheckSessionUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new CheckSession(provideRepository(context));
    }

    public static LoadProgram provideLoadProgramUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new LoadProgram(provideRepository(context));
    }

    /**
     * The class names of the collaborators and publish use cases end in UseCase, and the method
     * names repeat that suffix.
     */
    public static GetCollaboratorsUseCase provideGetCollaboratorsUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetCollaboratorsUseCase(provideRepository(context));
    }

    public static GetPublishUseCase provideGetPublishUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetPublishUseCase(provideRepository(context));
    }

    /**
     * GetUserData comes from the chat package but is built over the same kind of repository as the
     * login and program use cases.
     */
    public static GetUserData provideGetUserDataUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetUserData(provideRepository(context));
    }

    public static GetPortraitsUseCase provideGetPortraitsUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetPortraitsUseCase(provideRepository(context));
    }

    /**
     * GetNotes, GetNote, DeleteNote, UpdateNote and SaveNote each get their own instance over the
     * repository, even when one screen requests several.
     */
    public static GetNotes provideGetNotesUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetNotes(provideRepository(context));
    }

    public static GetNote provideGetNoteUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetNote(provideRepository(context));
    }

    /**
     * The method says Del but returns a DeleteNote; provideUpdNoteUseCase likewise shortens
     * UpdateNote.
     */
    public static DeleteNote provideDelNoteUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new DeleteNote(provideRepository(context));
    }

    public static UpdateNote provideUpdNoteUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new UpdateNote(provideRepository(context));
    }

    /**
     * Named Set but returns a SaveNote, so search by return type when tracing where notes are
     * saved.
     */
    public static SaveNote provideSetNoteUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new SaveNote(provideRepository(context));
    }

    public static GetContacts provideGetContactsUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetContacts(provideRepository(context));
    }

    public static GetPresentations provideGetPresentationsUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetPresentations(provideRepository(context));
    }

    public static DeletePresentation provideDeletePresentationUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new DeletePresentation(provideRepository(context));
    }

    /**
     * AddToBriefCase lives in the program package though it is grouped with the briefcase
     * providers here.
     */
    public static AddToBriefCase provideAddToBriefCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new AddToBriefCase(provideRepository(context));
    }

    /**
     * From here on the method names add Case before UseCase, as in provideGetGalleryCaseUseCase
     * returning GetGallery; callers must use these exact names.
     */
    public static GetGallery provideGetGalleryCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetGallery(provideRepository(context));
    }

    public static GetPolls provideGetPollsCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetPolls(provideRepository(context));
    }

    /**
     * SetPolls and GetPolls are separate objects; anything they share goes through the repository
     * they both receive.
     */
    public static SetPolls provideSetPollsCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new SetPolls(provideRepository(context));
    }

    public static GetConversation provideGetConversationCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new GetConversation(provideRepository(context));
    }

    /**
     * UploadPhoto and DeletePhoto, like GetConversation, are chat use cases built the same way.
     */
    public static UploadPhoto provideUploadPhotoCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new UploadPhoto(provideRepository(context));
    }

    /**
     * Last provider; a further use case is added by importing it and repeating this pattern with
     * its own class.
     */
    public static DeletePhoto provideDeletePhotoCaseUseCase(Context context) {
        Preconditions.checkNotNull(context, "Context can't be null");
        return new DeletePhoto(provideRepository(context));
    }
}
