/*
 * Implements DataSource as one shared instance that sits between a remote and a local DataSource,
 * holding in-memory caches for notes, presentations, program items and publications, plus the
 * logged-in SessionUser. attemptLogin and checkSession fill the session and destroySession clears
 * it; most forwarding methods stamp its id, or an empty string when there is none, onto the
 * request before calling the remote. Notes and presentations are read from the cache first, then
 * local storage, then the remote, and a dirty flag forces the next read to reload from the remote
 * and rewrite both cache and local storage. Single-item writes go to the remote first and are
 * mirrored locally and in the cache only after it succeeds, while bulk saves and deletes hit all
 * three at once.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.local.LocalDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote.RemoteDataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase.GetGallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.AttemptLogin;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.RegisterUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.SendPollData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetCollaboratorsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetPublishUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.GetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.SetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.AddToBriefCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.GetPortraitsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.LoadProgram;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Constants;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Concrete implementation to load data from cache, local and remote source.
 * For simplicity, this implements a dumb synchronisation between local and remote data source.
 * <p>
 * Access to the constructor is hidden using a static method.
 */
public class Repository implements DataSource {

    /**
     * The one shared instance, created lazily by getInstance and dropped by destroyInstance.
     */
    private static Repository INSTANCE = null;
    private final DataSource mRemote;
    private final DataSource mLocal;
    /**
     * Presentation cache keyed by presentation id. It stays null until the first load or write,
     * and as a LinkedHashMap its values come out in insertion order when copied for callers.
     */
    private Map<String, Presentation> mCachedPresentation;
    /**
     * Note cache keyed by note id. A null map means nothing has been loaded yet; an empty map is a
     * valid cached result that getNotes returns without asking local or remote.
     */
    private Map<String, Note> mCachedNotes;
    /**
     * Program cache keyed by program id. It is only served while a session exists.
     */
    private Map<String, Program> mCachedProgram;
    /**
     * In-memory logged-in user. Its id is stamped on outgoing requests, and when it is null an
     * empty id is sent instead.
     */
    private SessionUser session;
    /**
     * When true, the next getNotes skips both cache and local storage and reloads from the remote.
     * Only refreshCache for notes sets it back to false.
     */
    private boolean mCacheNotesIsDirty = false;
    /**
     * Same role as the notes flag, for presentations; refreshCacheP resets it.
     */
    private boolean mCachePresentationsIsDirty = false;
    /**
     * Publications from the first successful remote call. Nothing in this class resets it, so
     * later getPublications calls never reach the remote again.
     */
    private Collection<Publish> cachePublish;

    // Prevent direct instantiation.
    private Repository(@NonNull DataSource remote, @NonNull DataSource local) {
        mRemote = remote;
        mLocal = local;
    }

    /**
     * The sources are only used on the first call; after that the existing instance is returned
     * and any sources passed in are ignored.
     */
    public static Repository getInstance(DataSource remote, DataSource local) {
        if (INSTANCE == null) {
            INSTANCE = new Repository(remote, local);
        }
        return INSTANCE;
    }

    /**
     * Also clears the remote and local singletons, so the next getInstance starts with no caches
     * and no session held here.
     */
    public static void destroyInstance() {
        INSTANCE = null;
        RemoteDataSource.destroyInstance();
        LocalDataSource.destroyInstance();
    }

    @Override
    public void registerUser(RegisterUser.RequestValues requestParam,
                             UseCase.UseCaseCallback<RegisterUser.ResponseValue> callback) {
        // Passed straight to the remote; no session id is stamped and nothing is cached.
        mRemote.registerUser(requestParam, callback);
    }

    @Override
    public void attemptLogin(AttemptLogin.RequestValues requestParam,
                             @NonNull final LoginCallback callback) {
        checkNotNull(requestParam);

        // Wraps the caller's callback so the session can be kept before the caller hears of it.
        mRemote.attemptLogin(requestParam, new LoginCallback() {
            @Override
            public void success(@NonNull SessionUser session) {
                // The session is kept in memory only when the server status is exactly "ok"; other
                // statuses still reach the caller below.
                if ("ok".equals(session.getStatus()))
                    Repository.this.session = session;

                // Persists the field rather than the parameter. For a non-ok status the field
                // still holds whatever session was there before, possibly null, and that is what
                // gets saved.
                if (session.getPolls() != Constants.NO_POLL)
                    saveSession(Repository.this.session);

                // The caller always receives the session the server returned, whatever its status.
                callback.success(session);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void sendPollData(SendPollData.RequestValues requestValues,
                             @NonNull final SendPollDataCallback callback) {

        checkNotNull(requestValues);
        checkNotNull(callback);

        // Without a session, the poll data goes out with an empty id.
        requestValues.setId(session != null ? session.getId() : "");

        mRemote.sendPollData(requestValues, new SendPollDataCallback() {

            @Override
            public void sent(@NonNull String webResponse) {
                // Only the exact reply "ok" keeps the session saved locally. Any other reply, or a
                // transport error below, wipes it both in memory and in local storage.
                if ("ok".equals(webResponse)) {
                    saveSession(session);
                } else {
                    destroySession();
                }
                callback.sent(webResponse);
            }

            @Override
            public void error() {
                destroySession();
                callback.error();
            }
        });
    }

    @Override
    public void saveSession(SessionUser session) {
        mLocal.saveSession(session);
    }

    @Override
    public void destroySession() {
        // Cleared in memory as well as locally, so every later request stamps an empty id until a
        // new login or checkSession.
        session = null;
        mLocal.destroySession();
    }

    @Override
    public void loadProgram(LoadProgram.RequestValues requestValues,
                            @NonNull final LoadProgramCallback callback) {
        checkNotNull(requestValues);
        String sessionId = "";
        if (session != null) sessionId = session.getId();

        // The cache is only served when a session id exists. Without a session each call goes to
        // the remote with an empty id, even if a program list is already cached.
        if (mCachedProgram != null && !sessionId.isEmpty()) {
            callback.programLoaded(new ArrayList<>(mCachedProgram.values()));
            return;
        }
        requestValues.setId(sessionId);
        mRemote.loadProgram(requestValues, new LoadProgramCallback() {
            @Override
            public void programLoaded(List<Program> program) {
                // Resolves to the Program overload of refreshCache because the argument's static
                // type is List<Program>.
                refreshCache(program);
                // Callers get a fresh list copied from the cache, so changing it does not touch
                // the cache.
                callback.programLoaded(new ArrayList<>(mCachedProgram.values()));
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Replaces the whole program cache. Items sharing an id collapse into one: ids A, B, A give
     * two entries, with A first but holding the second A.
     */
    private void refreshCache(List<Program> programs) {
        if (mCachedProgram == null) {
            mCachedProgram = new LinkedHashMap<>();
        }
        mCachedProgram.clear();
        for (Program program : programs) {
            mCachedProgram.put(program.getId(), program);
        }
    }

    @Override
    public void checkSession(@NonNull final UseCase.UseCaseCallback<CheckSession.ResponseValue> callback) {
        mLocal.checkSession(new UseCase.UseCaseCallback<CheckSession.ResponseValue>() {
            @Override
            public void onSuccess(CheckSession.ResponseValue response) {
                // Replaces the in-memory session with whatever the local store reports, so later
                // requests stamp that session's id.
                session = response.getSession();
                callback.onSuccess(response);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    @Override
    public void getCollaborators(GetCollaboratorsUseCase.RequestValues requestValues,
                                 @NonNull
                                 final UseCase.UseCaseCallback<GetCollaboratorsUseCase.ResponseValue>
                                         callback) {
        checkNotNull(requestValues);
        // Not cached; each call goes to the remote with the current session id.
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.getCollaborators(requestValues, callback);
    }

    @Override
    public void getPublications(GetPublishUseCase.RequestValues requestValues,
                                @NonNull final UseCase.UseCaseCallback<GetPublishUseCase.ResponseValue> callback) {
        checkNotNull(requestValues);
        checkNotNull(callback);
        // Any earlier successful result is reused, even an empty collection; the remote is asked
        // only while cachePublish is null.
        if (cachePublish != null) {
            callback.onSuccess(new GetPublishUseCase.ResponseValue(cachePublish));
        } else { // Only ask when no cache
            requestValues.setId(session != null ? session.getId() : "");
            mRemote.getPublications(requestValues, new UseCase.UseCaseCallback<GetPublishUseCase.ResponseValue>() {
                @Override
                public void onSuccess(GetPublishUseCase.ResponseValue response) {
                    // The cache takes the response's collection itself, so what later callers get
                    // is that same collection object.
                    cachePublish = response.getCollection();
                    callback.onSuccess(response);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

    @Override
    public void getUserData(GetUserData.RequestValues requestValues,
                            @NonNull UseCase.UseCaseCallback<GetUserData.ResponseValue> callback) {
        checkNotNull(callback);
        // The in-memory session wins. Local storage is consulted only when there is none, and its
        // answer goes straight to the caller without being stored in session.
        if (session != null)
            callback.onSuccess(new GetUserData.ResponseValue(session));
        else
            mLocal.getUserData(requestValues, callback);
    }

    @Override
    public void getPortraits(GetPortraitsUseCase.RequestValues requestValues,
                             @NonNull UseCase.UseCaseCallback<GetPortraitsUseCase.ResponseValue> callback) {
        checkNotNull(callback);
        // Portraits are not cached; the remote is asked every time.
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.getPortraits(requestValues, callback);
    }

    @Override
    public void getNotes(@NonNull GetNotes.RequestValues requestValues, @NonNull final LoadNotesCallback callback) {
        checkNotNull(requestValues);
        checkNotNull(callback);

        // Respond immediately with cache if available and not dirty
        if (mCachedNotes != null && !mCacheNotesIsDirty) {
            callback.onNotesLoaded(new ArrayList<>(mCachedNotes.values()));
            return;
        }

        if (mCacheNotesIsDirty) {
            // If the cache is dirty we need to fetch new data from the network.
            getNotesFromRemote(requestValues, callback);
        } else {
            // Query the local storage if available. If not, query the network.
            mLocal.getNotes(requestValues, new LoadNotesCallback() {
                @Override
                public void onNotesLoaded(Collection<Note> notes) {
                    // Reloading the cache from local storage also resets the dirty flag.
                    refreshCache(notes);

                    callback.onNotesLoaded(new ArrayList<>(mCachedNotes.values()));
                }

                @Override
                public void onDataNotAvailable() {
                    // Falls back to the remote when local storage has nothing, which then also
                    // writes the result into local storage.
                    getNotesFromRemote(requestValues, callback);
                }
            });
        }
    }

    @Override
    public void refreshNotes() {
        // Only marks the cache dirty; nothing is fetched until the next getNotes.
        mCacheNotesIsDirty = true;
    }

    @Override
    public void deleteAllNotes() {
        // Each erase, perform the same action in the local, remote and cache
        mRemote.deleteAllNotes();
        mLocal.deleteAllNotes();

        // The cache is left empty but non-null, so the next getNotes returns an empty list without
        // asking local or remote unless refreshNotes is called first.
        if (mCachedNotes == null) {
            mCachedNotes = new LinkedHashMap<>();
        }
        mCachedNotes.clear();
    }

    @Override
    public void saveNotes(Collection<Note> notes) {
        checkNotNull(notes);
        // Each save, perform the same action in the local, remote and cache
        mRemote.saveNotes(notes);
        mLocal.saveNotes(notes);

        if (mCachedNotes == null) {
            mCachedNotes = new LinkedHashMap<>();
        }

        // Merges into the cache without clearing it; a note whose id is already cached replaces
        // the old entry in its old position.
        for (Note note : notes) {
            mCachedNotes.put(note.getId(), note);
        }
    }

    /**
     * Delete first, then save, so local storage ends up holding exactly the given notes and
     * nothing older.
     */
    private void refreshLocal(Collection<Note> notes) {
        mLocal.deleteAllNotes();
        mLocal.saveNotes(notes);
    }

    /**
     * Replaces the note cache with exactly the given notes; duplicate ids keep the later note.
     */
    private void refreshCache(Collection<Note> notes) {
        if (mCachedNotes == null) {
            mCachedNotes = new LinkedHashMap<>();
        }
        mCachedNotes.clear();

        for (Note note : notes) {
            mCachedNotes.put(note.getId(), note);
        }
        // The dirty flag drops only after a full reload, whether that reload came from local
        // storage or the remote.
        mCacheNotesIsDirty = false;
    }

    private void getNotesFromRemote(@NonNull GetNotes.RequestValues requestValues, @NonNull final LoadNotesCallback callback) {
        // The remote read carries the current session id, or an empty one.
        requestValues.setId(session != null ? session.getId() : "");

        mRemote.getNotes(requestValues, new LoadNotesCallback() {
            @Override
            public void onNotesLoaded(Collection<Note> notes) {
                // The cache is refilled before local storage is rewritten, and the caller gets a
                // copy taken from the cache.
                refreshCache(notes);
                refreshLocal(notes);
                callback.onNotesLoaded(new ArrayList<>(mCachedNotes.values()));
            }

            @Override
            public void onDataNotAvailable() {
                // Remote failure is passed on as is; the cache and local storage keep their old
                // contents.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void deleteNote(@NonNull String noteId, @NonNull final UseCase.UseCaseCallback<DeleteNote.ResponseValue> callback) {
        final String idNote = checkNotNull(noteId);
        mRemote.deleteNote(idNote, new UseCase.UseCaseCallback<DeleteNote.ResponseValue>() {
            @Override
            public void onSuccess(DeleteNote.ResponseValue response) {
                // Local storage and cache change only after the remote confirms the deletion.
                // Local storage gets a null callback, so its outcome is never seen here.
                mLocal.deleteNote(checkNotNull(idNote), null);
                mCachedNotes.remove(idNote);
                callback.onSuccess(response);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    @Override
    public void saveNote(SaveNote.RequestValues requestValues, @NonNull final UseCase.UseCaseCallback<SaveNote.ResponseValue> callback) {
        checkNotNull(requestValues);

        // The new note goes to the remote under the current session id.
        requestValues.setId(session != null ? session.getId() : "");

        mRemote.saveNote(requestValues, new UseCase.UseCaseCallback<SaveNote.ResponseValue>() {

            @Override
            public void onSuccess(SaveNote.ResponseValue response) {
                // The note returned by the server, not the one in the request, is what gets stored
                // locally and cached.
                final Note note = response.getNote();
                mLocal.saveNote(new SaveNote.RequestValues(note), null);
                if (mCachedNotes == null)
                    mCachedNotes = new LinkedHashMap<>();

                mCachedNotes.put(note.getId(), note);
                callback.onSuccess(response);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void updateNote(UpdateNote.RequestValues requestValues, @NonNull final UseCase.UseCaseCallback<UpdateNote.ResponseValue> callback) {
        // Unlike saveNote, no session id is stamped; the request goes to the remote as given.
        mRemote.updateNote(requestValues, new UseCase.UseCaseCallback<UpdateNote.ResponseValue>() {
            @Override
            public void onSuccess(UpdateNote.ResponseValue response) {
                final Note note = response.getNote();
                // Local update uses a null callback, and the cache entry is replaced by id with
                // the server's version.
                mLocal.updateNote(new UpdateNote.RequestValues(note), null);

                if (mCachedNotes == null)
                    mCachedNotes = new LinkedHashMap<>();

                mCachedNotes.put(note.getId(), note);
                callback.onSuccess(response);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    @Override
    public void getContacts(GetContacts.RequestValues requestValues,
                            @NonNull final UseCase.UseCaseCallback<GetContacts.ResponseValue> callback) {
        checkNotNull(requestValues);
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.getContacts(requestValues, callback);
    }

    @Override
    public void getPresentations(GetPresentations.RequestValues requestValues, @NonNull final LoadPresentationsCallback callback) {
        checkNotNull(requestValues);
        checkNotNull(callback);

        // Respond immediately with cache if available and not dirty
        if (mCachedPresentation != null && !mCachePresentationsIsDirty) {
            callback.onPresentationsLoaded(new ArrayList<>(mCachedPresentation.values()));
            return;
        }

        if (mCachePresentationsIsDirty) {
            // If the cache is dirty we need to fetch new data from the network.
            getPresentationsFromRemote(requestValues, callback);
        } else {
            // Query the local storage if available. If not, query the network.
            mLocal.getPresentations(requestValues, new LoadPresentationsCallback() {
                @Override
                public void onPresentationsLoaded(Collection<Presentation> presentations) {
                    // Reloading from local storage resets the presentations dirty flag.
                    refreshCacheP(presentations);

                    callback.onPresentationsLoaded(new ArrayList<>(mCachedPresentation.values()));
                }

                @Override
                public void onDataNotAvailable() {
                    // When local storage has nothing, the remote is asked, and its answer rewrites
                    // local storage too.
                    getPresentationsFromRemote(requestValues, callback);
                }
            });
        }
    }

    /**
     * Same as the note cache refresh, with its own name because it takes a Collection just like
     * the notes version and so could not share its name.
     */
    private void refreshCacheP(Collection<Presentation> presentations) {
        if (mCachedPresentation == null) {
            mCachedPresentation = new LinkedHashMap<>();
        }
        mCachedPresentation.clear();

        for (Presentation presentation : presentations) {
            mCachedPresentation.put(presentation.getId(), presentation);
        }
        mCachePresentationsIsDirty = false;
    }

    /**
     * Delete, then save, so local storage holds exactly the remote's presentations.
     */
    private void refreshLocalP(Collection<Presentation> presentations) {
        mLocal.deleteAllPresentations();
        mLocal.savePresentations(presentations);
    }

    private void getPresentationsFromRemote(GetPresentations.RequestValues requestValues, @NonNull final LoadPresentationsCallback callback) {
        // The remote read carries the current session id, or an empty one.
        requestValues.setId(session != null ? session.getId() : "");

        mRemote.getPresentations(requestValues, new LoadPresentationsCallback() {
            @Override
            public void onPresentationsLoaded(Collection<Presentation> presentations) {
                // The cache is refilled before local storage is rewritten, and the caller gets a
                // copy taken from the cache.
                refreshCacheP(presentations);
                refreshLocalP(presentations);
                callback.onPresentationsLoaded(new ArrayList<>(mCachedPresentation.values()));
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refreshPresentations() {
        // Only marks the cache dirty; the next getPresentations goes to the remote.
        mCachePresentationsIsDirty = true;

    }

    @Override
    public void deleteAllPresentations() {
        // Each erase, perform the same action in the local, remote and cache
        mRemote.deleteAllPresentations();
        mLocal.deleteAllPresentations();

        // The cache is left empty but non-null, so later reads return an empty list until
        // refreshPresentations is called.
        if (mCachedPresentation == null) {
            mCachedPresentation = new LinkedHashMap<>();
        }
        mCachedPresentation.clear();

    }

    @Override
    public void savePresentations(Collection<Presentation> presentations) {
        checkNotNull(presentations);
        // Each save, perform the same action in the local, remote and cache
        mRemote.savePresentations(presentations);
        mLocal.savePresentations(presentations);

        if (mCachedPresentation == null) {
            mCachedPresentation = new LinkedHashMap<>();
        }

        // Merges without clearing; a presentation whose id is already cached replaces the old
        // entry.
        for (Presentation presentation : presentations) {
            mCachedPresentation.put(presentation.getId(), presentation);
        }
    }

    @Override
    public void deletePresentation(@NonNull DeletePresentation.RequestValues requestValues,
                                   @NonNull final UseCase.UseCaseCallback<DeletePresentation.ResponseValue> callback) {
        final DeletePresentation.RequestValues idRequest = checkNotNull(requestValues);
        mRemote.deletePresentation(idRequest, new UseCase.UseCaseCallback<DeletePresentation.ResponseValue>() {
            @Override
            public void onSuccess(DeletePresentation.ResponseValue response) {
                // Local deletion happens only after the remote succeeds, with a null callback so
                // its result is not seen here.
                mLocal.deletePresentation(checkNotNull(idRequest), null);
                // The cache entry is found through the id of the presentation carried in the
                // request.
                mCachedPresentation.remove(idRequest.getPresentation().getId());
                callback.onSuccess(response);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    @Override
    public void addToBriefCase(AddToBriefCase.RequestValues requestValue,
                               @NonNull final UseCase.UseCaseCallback<AddToBriefCase.ResponseValue> callback) {
        checkNotNull(requestValue);
        checkNotNull(callback);

        // The session id, or an empty one, is stamped before the request goes to the remote; the
        // result is not cached.
        requestValue.setId(session != null ? session.getId() : "");

        mRemote.addToBriefCase(requestValue, callback);
    }

    @Override
    public void getGallery(GetGallery.RequestValues requestValues,
                           UseCase.UseCaseCallback<GetGallery.ResponseValue> callback) {
        // Gallery, poll and photo calls below all stamp the current session id (empty without a
        // session) and forward to the remote uncached.
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.getGallery(requestValues, callback);
    }

    @Override
    public void getPolls(GetPolls.RequestValues requestValues,
                             UseCase.UseCaseCallback<GetPolls.ResponseValue> callback) {
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.getPolls(requestValues, callback);
    }

    @Override
    public void setPolls(SetPolls.RequestValues requestValues,
                         UseCase.UseCaseCallback<SetPolls.ResponseValue> callback) {
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.setPolls(requestValues, callback);
    }

    @Override
    public void getConversation(GetConversation.RequestValues requestValues,
                                UseCase.UseCaseCallback<GetConversation.ResponseValue> callback) {
        // Forwarded unchanged: unlike its neighbours, no session id is stamped here.
        mRemote.getConversation(requestValues, callback);
    }

    @Override
    public void deletePhoto(DeletePhoto.RequestValues requestValues,
                            UseCase.UseCaseCallback<DeletePhoto.ResponseValue> callback) {
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.deletePhoto(requestValues, callback);
    }

    @Override
    public void uploadPhoto(UploadPhoto.RequestValues requestValues,
                            UseCase.UseCaseCallback<UploadPhoto.ResponseValue> callback) {
        requestValues.setId(session != null ? session.getId() : "");
        mRemote.uploadPhoto(requestValues, callback);
    }
}
