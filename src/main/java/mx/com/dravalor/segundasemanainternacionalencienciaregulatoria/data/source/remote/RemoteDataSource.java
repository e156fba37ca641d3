/*
 * Implements the app's DataSource over HTTP through Retrofit, with a Simulation switch that can
 * answer from local JSON instead. Each data method first passes a label, a request description and
 * the request text to simulation.serverLog. It then either parses simulationRequest(label) with
 * Gson and calls the callback before returning, or builds a Retrofit call and enqueues it so the
 * callback fires later. Transport failures and null bodies are turned into the callback's error
 * method, and paged list requests write the received item count back into the request values. One
 * shared instance lives in a static field until destroyInstance clears it.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote;

import android.content.Context;

import com.google.common.collect.Lists;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.BuildConfig;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeleteNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.DeletePresentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetNotes;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.GetPresentations;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.SaveNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.usecase.UpdateNote;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Conversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Message;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.DeletePhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetContacts;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetConversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetUserData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.UploadPhoto;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.DataSource;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.Simulation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.usecase.GetGallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.domain.usecase.CheckSession;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.FormData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.RegisterItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.Status;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.AttemptLogin;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.RegisterUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.SendPollData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetCollaboratorsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.usecase.GetPublishUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.GetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.usecase.SetPolls;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.AddToBriefCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.GetPortraitsUseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.usecase.LoadProgram;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.App;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Print;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared gateway to both back ends. The constructor is private and builds the Retrofit clients, so
 * callers obtain the object only through getInstance.
 */
public class RemoteDataSource implements DataSource {
   /**
    * Tag passed to Print.w whenever a request ends in Retrofit's onFailure.
    */
   private static final String TAG = "RemoteDataSource";

   /**
    * Shared instance, created lazily by getInstance and reset to null by destroyInstance.
    */
   private static RemoteDataSource INSTANCE;

   /**
    * Client bound to BuildConfig.URL_SERVICE. Every network request in this class goes through it
    * except getConversation.
    */
   private DataService service;
   /**
    * Client bound to BuildConfig.URL_NODE. Only getConversation uses it.
    */
   private DataServiceNode serviceNode;
   /**
    * Decides on each call whether the mock branch runs, and supplies serverLog, delay and the mock
    * JSON strings keyed by label.
    */
   private Simulation simulation;
   /**
    * Parses mock JSON only. Network responses are parsed by the GsonConverterFactory attached to
    * each Retrofit client.
    */
   private final Gson gson;

   /**
    * The context argument is only null-checked here. The Simulation is fetched with
    * App.getContext() instead of this argument.
    */
   private RemoteDataSource(Context context) {
      Preconditions.checkNotNull(context);
      // Two Retrofit instances are built because a Retrofit builder holds a single base URL, and
      // the two service interfaces use different URLs from BuildConfig.
      Retrofit serviceRetrofit = new Retrofit.Builder()
              .baseUrl(BuildConfig.URL_SERVICE)
              .addConverterFactory(GsonConverterFactory.create()).build();
      service = serviceRetrofit.create(DataService.class);
      Retrofit nodeRetrofit = new Retrofit.Builder()
              .baseUrl(BuildConfig.URL_NODE)
              .addConverterFactory(GsonConverterFactory.create()).build();
      serviceNode = nodeRetrofit.create(DataServiceNode.class);
      // Simulation is itself a shared instance, so it is taken here and released again in
      // destroyInstance.
      simulation = Simulation.getInstance(App.getContext());
      gson = new Gson();
   }

   /**
    * The first caller's context builds the instance. Later calls return that same object whatever
    * context they pass, so the context matters only on the first call after a destroyInstance.
    */
   public static RemoteDataSource getInstance(Context context) {
      if (INSTANCE == null) {
         INSTANCE = new RemoteDataSource(context);
      }
      return INSTANCE;
   }

   /**
    * Clears both shared instances, so the next getInstance builds fresh Retrofit clients and a new
    * Simulation. References already handed out still point to the old objects.
    */
   public static void destroyInstance() {
      INSTANCE = null;
      Simulation.destroyInstance();
   }

   /**
    * Registration. In mock mode the status string comes from the mock "RegisterUser" JSON.
    * Otherwise the six RegisterItem fields are sent as separate arguments, and the status string
    * from the response body is wrapped in a ResponseValue.
    */
   @Override
   public void registerUser(final RegisterUser.RequestValues values, final UseCase.UseCaseCallback<RegisterUser.ResponseValue> callback) {
      Preconditions.checkNotNull(values);
      simulation.serverLog("RegisterUser", "POST/?source1=usuario&source2=registro", values.toString());
      // In mock mode the callback runs on the caller's thread before this method returns. In
      // network mode enqueue returns at once, and Retrofit calls back later, on the Android main
      // thread by default.
      if (simulation.isMock()) {
         simulation.delay();
         String responseJson = simulation.simulationRequest("RegisterUser");
         Status status = gson.fromJson(responseJson, Status.class);
         callback.onSuccess(new RegisterUser.ResponseValue(status.getStatus()));
      } else {
         // The RegisterItem is read only in the network branch. The mock branch uses values solely
         // for the log text.
         final RegisterItem registerItem = values.getRegisterItem();
         Call<Status> call = service.registerProcess(
                 registerItem.getMail(),
                 registerItem.getPassword(),
                 registerItem.getType(),
                 registerItem.getName(),
                 registerItem.getLastName(),
                 registerItem.getCompany());
         // enqueue runs the request asynchronously, so callback must stay valid until onResponse
         // or onFailure is delivered.
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               Status status = response.body();
               // Retrofit returns a null body for non-2xx responses, so this one check also sends
               // HTTP errors to onError.
               if (status == null) {
                  callback.onError();
               } else {
                  Print.i("REQUEST", "server sync with response = [" + status.toString() + "]");
                  callback.onSuccess(new RegisterUser.ResponseValue(status.getStatus()));
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               // Retrofit reports both I/O errors and response-conversion errors here. The message
               // and cause are logged before the error callback.
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Login sends only values.getKey(). The SessionUser body is handed to success unchanged, and a
    * null body, including any HTTP error, goes to onError.
    */
   @Override
   public void attemptLogin(AttemptLogin.RequestValues values, final LoginCallback callback) {
      simulation.serverLog("Login", "GET/?source1=validacion&source2=login", values.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Login");
         // In mock mode the parsed SessionUser reaches success without any check of its contents.
         SessionUser sessionUser = gson.fromJson(jsonResponse, SessionUser.class);
         Print.i("onResponse", sessionUser.toString());
         callback.success(sessionUser);
      } else {
         // The whole request is reduced to one key argument. Any other data in values appears only
         // in the log text.
         Call<SessionUser> call = service.loginProcess(values.getKey());
         call.enqueue(new Callback<SessionUser>() {
            @Override
            public void onResponse(Call<SessionUser> call, Response<SessionUser> response) {
               SessionUser sessionUser = response.body();
               if (sessionUser == null) {
                  callback.onError();
               } else {
                  Print.i("onResponse", sessionUser.toString());
                  callback.success(sessionUser);
               }
            }

            @Override
            public void onFailure(Call<SessionUser> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Sends requestValues.getId() and four FormData fields. This callback type reports through sent
    * and error rather than onSuccess and onError.
    */
   @Override
   public void sendPollData(SendPollData.RequestValues values, final SendPollDataCallback callback) {
      simulation.serverLog("PollData", "POST/?source1=encuesta&source2=setencus", values.toString());
      Preconditions.checkNotNull(values);
      if (simulation.isMock()) {
         simulation.delay();
         String response = simulation.simulationRequest("PollData");
         Status status = gson.fromJson(response, Status.class);
         callback.sent(status.getStatus());
      } else {
         FormData formData = values.getFormData();
         // The argument order (id, city, participant type, audience type, interest area) must
         // match the DataService method's parameter order, since Retrofit binds arguments by
         // position.
         Call<Status> call = service.sendPollDataForm(
                 values.getId(),
                 formData.getCity(),
                 formData.getParticipantType(),
                 formData.getAudienceType(),
                 formData.getInterestArea());
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               // As in registration, a null body covers both an empty answer and a non-2xx status,
               // and both reach callback.error.
               Status status = response.body();
               if (status == null) {
                  callback.error();
               } else {
                  callback.sent(status.getStatus());
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.error();
            }
         });
      }
   }

   /**
    * Picks a mock key from the program type and language, then loads the program list either from
    * mock JSON or from the service.
    */
   @Override
   public void loadProgram(LoadProgram.RequestValues values, final LoadProgramCallback callback) {
      Preconditions.checkNotNull(values);
      // The key joins two parts. The prefix is Q for type "quick" and A for any other type, and
      // the suffix is Es for language "es" and En otherwise. Example: type "quick" with lang "es"
      // gives "QProgramEs", and type "full" with lang "fr" gives "AProgramEn".
      String type;
      // A null language falls to En because "es".equals(null) is false. A null type throws a
      // NullPointerException here, because equals is called on it.
      if (values.getType().equals("quick")) {
         if ("es".equals(values.getLang())) {
            type = "QProgramEs";
         } else {
            type = "QProgramEn";
         }
      } else {
         if ("es".equals(values.getLang())) {
            type = "AProgramEs";
         } else {
            type = "AProgramEn";
         }
      }
      // The same key labels the server log entry, so the log shows which of the four variants was
      // asked for.
      simulation.serverLog(type, "GET/?source1=programas&source2=getprogramasdia", values.toString());
      // This mock branch calls simulationRequest without simulation.delay(), so the list comes
      // back at once.
      if (simulation.isMock()) {
         String jsonResponse = simulation.simulationRequest(type);
         // Lists.newArrayList copies the parsed array into a mutable ArrayList before it reaches
         // the callback.
         List<Program> programList = Lists.newArrayList(gson.fromJson(jsonResponse, Program[].class));
         callback.programLoaded(programList);
      } else {
         // The network request carries only values.getId() plus fixed arguments. Type and language
         // affect only the mock key and the log label.
         Call<List<Program>> call = service.loadProgram(values.getId(), 0, 1);
         call.enqueue(new Callback<List<Program>>() {
            @Override
            public void onResponse(Call<List<Program>> call, Response<List<Program>> response) {
               List<Program> programList = response.body();
               if (programList == null) {
                  callback.onError();
               } else {
                  callback.programLoaded(programList);
               }
            }

            @Override
            public void onFailure(Call<List<Program>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   @Override
   public void deleteAllPresentations() {
   }

   @Override
   public void deleteAllNotes() {
   }

   @Override
   public void destroySession() {
   }

   @Override
   public void saveNotes(Collection<Note> notes) {
   }

   @Override
   public void savePresentations(Collection<Presentation> presentations) {
   }

   @Override
   public void refreshNotes() {
   }

   @Override
   public void refreshPresentations() {
   }

   /**
    * Paged collaborators list. The page from the request values is forwarded, and on success the
    * received count is written back with setTotal.
    */
   @Override
   public void getCollaborators(final GetCollaboratorsUseCase.RequestValues requestValues, final UseCase.UseCaseCallback<GetCollaboratorsUseCase.ResponseValue> callback) {
      simulation.serverLog("Collaborators", "GET/?source1=colaborador&source2=getcolaboradores", requestValues.toString());
      // The mock branch returns the whole mock array and leaves the request's total untouched.
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Collaborators");
         Collaborators[] array = gson.fromJson(jsonResponse, Collaborators[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onSuccess(new GetCollaboratorsUseCase.ResponseValue(Lists.newArrayList(array)));
      } else {
         // The third argument is a fixed literal shared by every paged call in this class. Only
         // the id and page vary per request.
         Call<List<Collaborators>> call = service.getCollaborators(requestValues.getId(), requestValues.getPage(), 1);
         call.enqueue(new Callback<List<Collaborators>>() {
            @Override
            public void onResponse(Call<List<Collaborators>> call, Response<List<Collaborators>> response) {
               // List requests test isSuccessful first and then still guard against a null body.
               // Either failure leads to the same onError.
               if (response.isSuccessful()) {
                  List<Collaborators> collaboratorsList = response.body();
                  if (collaboratorsList == null) {
                     callback.onError();
                  } else {
                     // requestValues is captured by the callback, so setTotal changes the caller's
                     // object after this method has returned. An empty page sets it to 0.
                     requestValues.setTotal(collaboratorsList.size());
                     callback.onSuccess(new GetCollaboratorsUseCase.ResponseValue(collaboratorsList));
                  }
               } else {
                  callback.onError();
               }

            }

            @Override
            public void onFailure(Call<List<Collaborators>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Publications follow the paged pattern, except that the network call passes a fixed 0 where
    * the other paged calls pass requestValues.getPage().
    */
   @Override
   public void getPublications(final GetPublishUseCase.RequestValues requestValues, final UseCase.UseCaseCallback<GetPublishUseCase.ResponseValue> callback) {
      simulation.serverLog("Publish", "GET/?source1=publicaciones&source2=getpublicaciones", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Publish");
         Publish[] array = gson.fromJson(jsonResponse, Publish[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onSuccess(new GetPublishUseCase.ResponseValue(Lists.newArrayList(array)));
      } else {
         Call<List<Publish>> call = service.getPublications(requestValues.getId(), 0, 1);
         call.enqueue(new Callback<List<Publish>>() {
            @Override
            public void onResponse(Call<List<Publish>> call, Response<List<Publish>> response) {
               if (response.isSuccessful()) {
                  List<Publish> publishList = response.body();
                  if (publishList == null) {
                     callback.onError();
                  } else {
                     // The total stored here is the size of this one response. For example, 12
                     // items received gives setTotal(12), and the value is logged as well.
                     requestValues.setTotal(publishList.size());
                     Print.i("RemoteDataSourceonResponse", "publications size = " + publishList.size());
                     callback.onSuccess(new GetPublishUseCase.ResponseValue(publishList));
                  }
               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<List<Publish>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Portraits, as Semblance items, follow the paged pattern. requestValues must be non-null, the
    * page is forwarded and the received count is stored with setTotal.
    */
   @Override
   public void getPortraits(final GetPortraitsUseCase.RequestValues requestValues, final UseCase.UseCaseCallback<GetPortraitsUseCase.ResponseValue> callback) {
      Preconditions.checkNotNull(requestValues);
      simulation.serverLog("Portraits", "GET/?source1=semblanza&source2=getsemblanzas", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Portraits");
         Semblance[] array = gson.fromJson(jsonResponse, Semblance[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onSuccess(new GetPortraitsUseCase.ResponseValue(Lists.newArrayList(array)));
      } else {
         // The page number comes straight from the request values, so the caller chooses which
         // slice is fetched on each call.
         Call<List<Semblance>> call = service.getPortraits(requestValues.getId(), requestValues.getPage(), 1);
         call.enqueue(new Callback<List<Semblance>>() {
            @Override
            public void onResponse(Call<List<Semblance>> call, Response<List<Semblance>> response) {
               if (response.isSuccessful()) {
                  List<Semblance> semblanceList = response.body();
                  if (semblanceList == null) {
                     callback.onError();
                  } else {
                     requestValues.setTotal(semblanceList.size());
                     callback.onSuccess(new GetPortraitsUseCase.ResponseValue(semblanceList));
                  }
               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<List<Semblance>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Notes report every failure through onDataNotAvailable instead of onError: a null body, a
    * non-2xx status and a transport failure alike.
    */
   @Override
   public void getNotes(final GetNotes.RequestValues requestValues, final LoadNotesCallback callback) {
      simulation.serverLog("Notes", "GET/?source1=nota&source2=getnotas", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Notes");
         Note[] array = gson.fromJson(jsonResponse, Note[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onNotesLoaded(Lists.newArrayList(array));
      } else {
         // The request uses requestValues.getId() and getPage(). The same requestValues object
         // later receives the item count.
         Call<List<Note>> call = service.getNotes(requestValues.getId(), requestValues.getPage(), 1);
         call.enqueue(new Callback<List<Note>>() {
            @Override
            public void onResponse(Call<List<Note>> call, Response<List<Note>> response) {
               if (response.isSuccessful()) {
                  List<Note> noteList = response.body();
                  if (noteList == null) {
                     callback.onDataNotAvailable();
                  } else {
                     requestValues.setTotal(noteList.size());
                     callback.onNotesLoaded(noteList);
                  }
               } else {
                  callback.onDataNotAvailable();
               }
            }

            @Override
            public void onFailure(Call<List<Note>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onDataNotAvailable();
            }
         });
      }
   }

   /**
    * Deletes one note by id. Only the callback is null-checked, so a null noteId is not rejected
    * here and reaches both the log and the request.
    */
   @Override
   public void deleteNote(final String noteId, final UseCase.UseCaseCallback<DeleteNote.ResponseValue> callback) {
      Preconditions.checkNotNull(callback);
      simulation.serverLog("deleteNote", "POST/?source1=nota&source2=delnotaid", noteId);
      if (simulation.isMock()) {
         simulation.delay();
         String responseJson = simulation.simulationRequest("deleteNote");
         Status status = gson.fromJson(responseJson, Status.class);
         // The status string is passed through without interpretation, in both the mock and
         // network branches.
         callback.onSuccess(new DeleteNote.ResponseValue(status.getStatus()));
      } else {
         Call<Status> call = service.delNote(noteId);
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               Status status = response.body();
               if (status == null) {
                  callback.onError();
               } else {
                  Print.i("REQUEST", "server sync with response = [" + status.toString() + "]");
                  callback.onSuccess(new DeleteNote.ResponseValue(status.getStatus()));
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Creates a note under values.getId() with the note's title and content, then stamps the id
    * from the returned Status onto that same Note.
    */
   @Override
   public void saveNote(SaveNote.RequestValues values, final UseCase.UseCaseCallback<SaveNote.ResponseValue> callback) {
      // Both checks run before the note is read, so a null argument fails here rather than inside
      // the log call or an asynchronous callback.
      Preconditions.checkNotNull(values);
      Preconditions.checkNotNull(callback);
      final Note note = values.getNote();
      simulation.serverLog("SaveNote", "POST/?source1=nota&source2=setnota", note.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String responseJson = simulation.simulationRequest("SaveNote");
         // simulate the remote data source setting the remote data id on the note param
         // it occurs when the content is successfully saved.
         Status status = gson.fromJson(responseJson, Status.class);
         note.setId(status.getId());
         callback.onSuccess(new SaveNote.ResponseValue(note));
      } else {
         // Only title and content are sent. Any id already on the note is replaced once the
         // response arrives.
         Call<Status> call = service.saveNote(values.getId(), note.getTitle(), note.getContent());
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               Status status = response.body();
               if (status == null) {
                  callback.onError();
               } else {
                  Print.i("REQUEST", "server sync with response = [" + status.toString() + "]");
                  // The Note passed in is mutated, so every other holder of that object sees the
                  // new id. The response value wraps this same instance.
                  note.setId(status.getId());
                  callback.onSuccess(new SaveNote.ResponseValue(note));
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Updates an existing note addressed by note.getId(), not by values.getId(). Success requires
    * the status string to equal "ok" exactly.
    */
   @Override
   public void updateNote(final UpdateNote.RequestValues values, final UseCase.UseCaseCallback<UpdateNote.ResponseValue> callback) {
      Preconditions.checkNotNull(values);
      Preconditions.checkNotNull(callback);
      final Note note = values.getNote();
      simulation.serverLog("UpdateNote", "POST/?source1=nota&source2=updnota", note.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String responseJson = simulation.simulationRequest("UpdateNote");
         Status status = gson.fromJson(responseJson, Status.class);
         // "ok".equals also copes with a null status string. A null, "OK" or "error" status all
         // lead to onError.
         if ("ok".equals(status.getStatus())) {
            callback.onSuccess(new UpdateNote.ResponseValue(note));
         } else {
            callback.onError();
         }
      } else {
         // The note's own id picks the record, so a note that has never been through saveNote has
         // no server id to send.
         Call<Status> call = service.updateNote(note.getId(), note.getTitle(), note.getContent());
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               Status status = response.body();
               if (status == null) {
                  callback.onError();
               } else {
                  Print.i("REQUEST", "server sync with response = [" + status.toString() + "]");
                  if ("ok".equals(status.getStatus())) {
                     callback.onSuccess(new UpdateNote.ResponseValue(note));
                  } else {
                     callback.onError();
                  }
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Contacts follow the paged pattern, forwarding the page and writing the received count back
    * with setTotal.
    */
   @Override
   public void getContacts(final GetContacts.RequestValues requestValues, final UseCase.UseCaseCallback<GetContacts.ResponseValue> callback) {
      simulation.serverLog("Contacts", "GET/?source1=usuario&source2=getu", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Contacts");
         Contact[] array = gson.fromJson(jsonResponse, Contact[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onSuccess(new GetContacts.ResponseValue(Lists.newArrayList(array)));
      } else {
         // The service method here is getAllContacts, but the page argument still narrows each
         // request to one page.
         Call<List<Contact>> call = service.getAllContacts(requestValues.getId(), requestValues.getPage(), 1);
         call.enqueue(new Callback<List<Contact>>() {
            @Override
            public void onResponse(Call<List<Contact>> call, Response<List<Contact>> response) {
               if (response.isSuccessful()) {
                  List<Contact> contactList = response.body();
                  if (contactList == null) {
                     callback.onError();
                  } else {
                     requestValues.setTotal(contactList.size());
                     callback.onSuccess(new GetContacts.ResponseValue(contactList));
                  }
               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<List<Contact>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   @Override
   public void getUserData(GetUserData.RequestValues requestValues, UseCase.UseCaseCallback<GetUserData.ResponseValue> callback) {
   }

   /**
    * Presentations mirror getNotes: a paged request, the count written back, and every failure
    * reported as onDataNotAvailable.
    */
   @Override
   public void getPresentations(final GetPresentations.RequestValues requestValues, final LoadPresentationsCallback callback) {
      simulation.serverLog("Presentation", "GET/?source1=maletin&source2=getmaletin", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Presentation");
         Presentation[] array = gson.fromJson(jsonResponse, Presentation[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onPresentationsLoaded(Lists.newArrayList(array));
      } else {
         // The same three-argument paging form as notes, contacts and gallery.
         Call<List<Presentation>> call = service.getPresentations(requestValues.getId(), requestValues.getPage(), 1);
         call.enqueue(new Callback<List<Presentation>>() {
            @Override
            public void onResponse(Call<List<Presentation>> call, Response<List<Presentation>> response) {
               if (response.isSuccessful()) {
                  List<Presentation> presentationList = response.body();
                  if (presentationList == null) {
                     callback.onDataNotAvailable();
                  } else {
                     requestValues.setTotal(presentationList.size());
                     callback.onPresentationsLoaded(presentationList);
                  }
               } else {
                  callback.onDataNotAvailable();
               }
            }

            @Override
            public void onFailure(Call<List<Presentation>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onDataNotAvailable();
            }
         });
      }
   }

   /**
    * Deletes the presentation whose id comes from requestValues.getPresentation(). That id is also
    * the log text.
    */
   @Override
   public void deletePresentation(DeletePresentation.RequestValues requestValues, final UseCase.UseCaseCallback<DeletePresentation.ResponseValue> callback) {
      Preconditions.checkNotNull(callback);
      // getPresentation() is dereferenced at once, so the request must carry a presentation with
      // an id before the call is made.
      String id = requestValues.getPresentation().getId();
      simulation.serverLog("delete_presentation", "POST/?source1=maletin&source2=delmaletinid", id);
      if (simulation.isMock()) {
         simulation.delay();
         String responseJson = simulation.simulationRequest("deleteNote");
         Status status = gson.fromJson(responseJson, Status.class);
         callback.onSuccess(new DeletePresentation.ResponseValue(status.getStatus()));
      } else {
         Call<Status> call = service.deletePresentation(id);
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               Status status = response.body();
               if (status == null) {
                  callback.onError();
               } else {
                  Print.i("REQUEST", "server sync with response = [" + status.toString() + "]");
                  callback.onSuccess(new DeletePresentation.ResponseValue(status.getStatus()));
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Adds a program to the briefcase by sending requestValues.getId() and the program's id.
    * Success requires a status of "ok".
    */
   @Override
   public void addToBriefCase(AddToBriefCase.RequestValues requestValues, final UseCase.UseCaseCallback<AddToBriefCase.ResponseValue> callback) {
      // The Program is read before branching because its toString feeds the server log in both
      // modes.
      Program program = requestValues.getProgram();
      simulation.serverLog("addBrief", "POST/?source1=maletin&source2=setmaletin", program.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("addBrief");
         Status status = gson.fromJson(jsonResponse, Status.class);
         if ("ok".equals(status.getStatus())) {
            callback.onSuccess(new AddToBriefCase.ResponseValue());
         } else {
            callback.onError();
         }
      } else {
         Call<Status> call = service.setBriefCase(requestValues.getId(), requestValues.getProgram().getId());
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               Status status = response.body();
               if (status == null) {
                  callback.onError();
               } else {
                  // The sync line is logged only for an "ok" status. Any other value goes straight
                  // to onError without logging.
                  if ("ok".equals(status.getStatus())) {
                     Print.i("REQUEST", "server sync with response = [" + status.toString() + "]");
                     callback.onSuccess(new AddToBriefCase.ResponseValue());
                  } else {
                     callback.onError();
                  }

               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Gallery follows the paged pattern: the page is forwarded and the item count is stored with
    * setTotal on success.
    */
   @Override
   public void getGallery(final GetGallery.RequestValues requestValues, final UseCase.UseCaseCallback<GetGallery.ResponseValue> callback) {
      simulation.serverLog("gallery", "GET/?source1=galerias&source2=getgalerias", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("gallery");
         Gallery[] array = gson.fromJson(jsonResponse, Gallery[].class);
         Print.i("RemoteDataSourceonResponse", array.length);
         callback.onSuccess(new GetGallery.ResponseValue(Lists.newArrayList(array)));
      } else {
         Call<List<Gallery>> call = service.getGallery(requestValues.getId(), requestValues.getPage(), 1);
         call.enqueue(new Callback<List<Gallery>>() {
            @Override
            public void onResponse(Call<List<Gallery>> call, Response<List<Gallery>> response) {
               if (response.isSuccessful()) {
                  List<Gallery> galleryList = response.body();
                  if (galleryList == null) {
                     callback.onError();
                  } else {
                     requestValues.setTotal(galleryList.size());
                     callback.onSuccess(new GetGallery.ResponseValue(galleryList));
                  }
               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<List<Gallery>> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Fetches a single Poll object, not a list, addressed only by requestValues.getId().
    */
   @Override
   public void getPolls(GetPolls.RequestValues requestValues, final UseCase.UseCaseCallback<GetPolls.ResponseValue> callback) {
      simulation.serverLog("Polls", "GET/?source1=encuestas&source2=getencuestaidp", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Polls");
         Poll poll = gson.fromJson(jsonResponse, Poll.class);
         Print.i("RemoteDataSourceonResponse", poll.toString());
         callback.onSuccess(new GetPolls.ResponseValue(poll));
      } else {
         // No page or fixed arguments here, unlike the list requests.
         Call<Poll> call = service.getPolls(requestValues.getId());
         call.enqueue(new Callback<Poll>() {
            @Override
            public void onResponse(Call<Poll> call, Response<Poll> response) {
               if (response.isSuccessful()) {
                  Poll poll = response.body();
                  callback.onSuccess(new GetPolls.ResponseValue(poll));
               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<Poll> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Submits poll answers as a JSON string taken from requestValues.getJson(), together with
    * getId() and getIdPoll(). The fourth argument is always an empty string.
    */
   @Override
   public void setPolls(SetPolls.RequestValues requestValues, final UseCase.UseCaseCallback<SetPolls.ResponseValue> callback) {
      simulation.serverLog("SetPoll", "POST/?source1=encuesta&source2=setencuestarespuestas", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("SetPoll");
         Status status = gson.fromJson(jsonResponse, Status.class);
         Print.i("RemoteDataSourceonResponse", status.toString());
         callback.onSuccess(new SetPolls.ResponseValue());
      } else {
         Call<Status> call = service.setPolls(requestValues.getId(), requestValues.getIdPoll(), requestValues.getJson(), "");
         call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
               if (response.isSuccessful()) {
                  Status status = response.body();

                  // Success needs three things together: a 2xx response, a non-null body and the
                  // status "ok". Missing any one leads to onError.
                  if (status != null && "ok".equals(status.getStatus())) {
                     callback.onSuccess(new SetPolls.ResponseValue());
                  } else {
                     callback.onError();
                  }
               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Conversation is the only request sent through serviceNode. It asks for the messages between
    * getIdUser() and getContactIdUser() and maps them to Message objects.
    */
   @Override
   public void getConversation(GetConversation.RequestValues requestValues, final UseCase.UseCaseCallback<GetConversation.ResponseValue> callback) {
      simulation.serverLog("Conversation", "GET/?source=getconversacion", requestValues.toString());
      if (simulation.isMock()) {
         simulation.delay();
         String jsonResponse = simulation.simulationRequest("Conversation");
         Conversation conversation = gson.fromJson(jsonResponse, Conversation.class);
         Print.i("RemoteDataSourceonResponse", conversation.toString());
         List<Message> list = new ArrayList<>();
         // Each ConversationBean becomes a Message built from the sender id, receiver id and text,
         // in the order received. For example, three beans yield a three-element list in the same
         // order.
         for (Conversation.ConversationBean bean : conversation.getConversations()) {
            list.add(new Message.Builder(bean.getIdUserSender())
                    .receiver(bean.getIdUserReceiver())
                    .message(bean.getMessage())
                    .build());
         }
         callback.onSuccess(new GetConversation.ResponseValue(list));
      } else {
         // The user id is read once and passed first, then the contact's id. The argument order
         // must match the DataServiceNode method's parameters.
         String id = requestValues.getIdUser();
         Call<Conversation> call = serviceNode.getConversation(id, requestValues.getContactIdUser());
         call.enqueue(new Callback<Conversation>() {
            @Override
            public void onResponse(Call<Conversation> call, Response<Conversation> response) {

               // Both checks are needed because the body is dereferenced right away. A non-2xx
               // response or a null body goes to onError.
               if (response.isSuccessful() && response.body() != null) {
                  Conversation conversation = response.body();
                  List<Message> list = new ArrayList<>();
                  for (Conversation.ConversationBean bean : conversation.getConversations()) {
                     list.add(new Message.Builder(bean.getIdUserSender())
                             .receiver(bean.getIdUserReceiver())
                             .message(bean.getMessage())
                             .build());
                  }
                  list = Lists.newArrayList(list);
                  callback.onSuccess(new GetConversation.ResponseValue(list));

               } else {
                  callback.onError();
               }
            }

            @Override
            public void onFailure(Call<Conversation> call, Throwable t) {
               Print.w(TAG, t.getMessage(), t.getCause());
               callback.onError();
            }
         });
      }
   }

   /**
    * Has no mock branch: it always uses the network, even when Simulation is in mock mode. It
    * reports success on any 2xx response without reading the body.
    */
   @Override
   public void deletePhoto(DeletePhoto.RequestValues requestValues, final UseCase.UseCaseCallback<DeletePhoto.ResponseValue> callback) {
      simulation.serverLog("upload", "POST/?source1=upload", requestValues.toString());
      // The file name comes from the id, so id "42" gives "42_pic.png". uploadPhoto builds the
      // name the same way, so both methods send the same name for a given id.
      String fileName = requestValues.getId() + "_pic.png";
      // an empty upload replaces the stored picture
      Call<Status> call = service.uploadPhoto("", fileName);
      call.enqueue(new Callback<Status>() {
         @Override
         public void onResponse(Call<Status> call, Response<Status> response) {
            if (response.isSuccessful()) {
               callback.onSuccess(new DeletePhoto.ResponseValue());
            } else {
               callback.onError();
            }
         }

         @Override
         public void onFailure(Call<Status> call, Throwable t) {
            Print.w(TAG, t.getMessage(), t.getCause());
            callback.onError();
         }
      });
   }

   /**
    * Uploads the Base64 string from the request under the id-derived file name. Like deletePhoto,
    * it has no mock branch and checks only isSuccessful.
    */
   @Override
   public void uploadPhoto(UploadPhoto.RequestValues requestValues, final UseCase.UseCaseCallback<UploadPhoto.ResponseValue> callback) {
      simulation.serverLog("upload", "POST/?source1=upload", requestValues.toString());
      String fileName = requestValues.getId() + "_pic.png";
      // The picture travels as a Base64 string argument. The request's size therefore grows with
      // the image, about four bytes for every three of the original.
      Call<Status> call = service.uploadPhoto(requestValues.getBase64(), fileName);
      call.enqueue(new Callback<Status>() {
         @Override
         public void onResponse(Call<Status> call, Response<Status> response) {
            if (response.isSuccessful()) {
               callback.onSuccess(new UploadPhoto.ResponseValue());
            } else {
               callback.onError();
            }
         }

         @Override
         public void onFailure(Call<Status> call, Throwable t) {
            Print.w(TAG, t.getMessage(), t.getCause());
            callback.onError();
         }
      });
   }

   @Override
   public void saveSession(SessionUser sessionUser) {
   }

   @Override
   public void checkSession(UseCase.UseCaseCallback<CheckSession.ResponseValue> callback) {
   }
}
