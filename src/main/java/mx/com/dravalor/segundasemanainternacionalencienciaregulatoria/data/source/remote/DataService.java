/*
 * Declares the remote API as a Retrofit interface, so each method becomes a form-encoded POST
 * whose returned Call sends nothing until it is executed or enqueued. The relative path picks the
 * operation: its query string names a resource and an action in source1 and source2, for example
 * nota and getnotas. The body reuses the same names, source1 up to source6, as positional argument
 * slots whose meaning changes from call to call. List calls send a token, a page value and a page
 * size. Reads sit under the GET/ path and writes under POST/, although every method is an HTTP
 * POST.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote;

import java.util.List;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Note;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.briefcase.domain.models.Presentation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Contact;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model.Gallery;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.SessionUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.Status;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Collaborators;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.organizers.coe.domain.model.Publish;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.polls.domain.model.Poll;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Program;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.program.domain.model.Semblance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataService {

    /**
     * The path's query string and the form body both use the names source1 and source2, so the
     * request carries both; here body source1 is the token, source2 the page and source3 a count
     * named total.
     */
    @FormUrlEncoded
    @POST("GET/?source1=usuario&source2=getu")
    Call<List<Contact>> getAllContacts(@Field("source1") String token,
                                       @Field("source2") int page,
                                       @Field("source3") int total);

    @FormUrlEncoded
    @POST("GET/?source1=nota&source2=getnotas")
    Call<List<Note>> getNotes(@Field("source1") String token,
                              @Field("source2") int page,
                              @Field("source3") int pageSize);

    @FormUrlEncoded
    @POST("GET/?source1=programas&source2=getprogramasdia")
    Call<List<Program>> loadProgram(@Field("source1") String token,
                                    @Field("source2") int page,
                                    @Field("source3") int pageSize);

    @FormUrlEncoded
    @POST("GET/?source1=maletin&source2=getmaletin")
    Call<List<Presentation>> getPresentations(@Field("source1") String token,
                                              @Field("source2") int page,
                                              @Field("source3") int pageSize);

    /**
     * Only the presentation id is sent, in body source1; no token goes with this call.
     */
    @FormUrlEncoded
    @POST("POST/?source1=maletin&source2=delmaletinid")
    Call<Status> deletePresentation(@Field("source1") String presentationId);

    @FormUrlEncoded
    @POST("POST/?source1=maletin&source2=setmaletin")
    Call<Status> setBriefCase(
            @Field("source1") String token,
            @Field("source2") String idPresentation
    );

    @FormUrlEncoded
    @POST("GET/?source1=galerias&source2=getgalerias")
    Call<List<Gallery>> getGallery(@Field("source1") String token,
                                   @Field("source2") int page,
                                   @Field("source3") int pageSize);

    /**
     * No source1 field is sent in the body; the user id goes only in source2.
     */
    @FormUrlEncoded
    @POST("GET/?source1=encuestas&source2=getencuestaidp")
    Call<Poll> getPolls(@Field("source2") String idUser);

    /**
     * Unlike the other calls, the token travels in a field named apiToken, while source1 carries
     * the user id and all answers go as one string in source3.
     */
    @FormUrlEncoded
    @POST("POST/?source1=encuesta&source2=setencuestarespuestas")
    Call<Status> setPolls(
            @Field("source1") String idUsuario,
            @Field("source2") String idPoll,
            @Field("source3") String answers,
            @Field("apiToken") String token
    );

    /**
     * The login sends just the name in source1, and the whole session comes back as a SessionUser.
     */
    @FormUrlEncoded
    @POST("GET/?source1=validacion&source2=login")
    Call<SessionUser> loginProcess(
            @Field("source1") String nameLogin
    );

    @FormUrlEncoded
    @POST("POST/?source1=usuario&source2=registro")
    Call<Status> registerProcess(
            @Field("source1") String mail,
            @Field("source2") String password,
            @Field("source3") int typeUser,
            @Field("source4") String name,
            @Field("source5") String lastName,
            @Field("source6") String company
    );

    /**
     * The user id is sent under the field name source, not source1, so the body holds source and
     * source2 to source5.
     */
    @FormUrlEncoded
    @POST("POST/?source1=encuesta&source2=setencus")
    Call<Status> sendPollDataForm(
            @Field("source") String idUser,
            @Field("source2") String city,
            @Field("source3") String participantType,
            @Field("source4") String audienceType,
            @Field("source5") String interestArea
    );

    /**
     * A new note is keyed by the user id, while updateNote and delNote below are keyed by the note
     * id in the same source1 slot.
     */
    @FormUrlEncoded
    @POST("POST/?source1=nota&source2=setnota")
    Call<Status> saveNote(
            @Field("source1") String idUser,
            @Field("source2") String title,
            @Field("source3") String bodyNote
    );

    @FormUrlEncoded
    @POST("POST/?source1=nota&source2=updnota")
    Call<Status> updateNote(
            @Field("source1") String noteId,
            @Field("source2") String title,
            @Field("source3") String bodyNote
    );

    @FormUrlEncoded
    @POST("POST/?source1=nota&source2=delnotaid")
    Call<Status> delNote(
            @Field("source1") String noteId
    );

    /**
     * The path names only the upload resource with no action, and the image itself goes as a form
     * string in source1 beside its file name.
     */
    @FormUrlEncoded
    @POST("POST/?source1=upload")
    Call<Status> uploadPhoto(
            @Field("source1") String image,
            @Field("source2") String fileName
    );

    @FormUrlEncoded
    @POST("GET/?source1=colaborador&source2=getcolaboradores")
    Call<List<Collaborators>> getCollaborators(
            @Field("source1") String token,
            @Field("source2") int page,
            @Field("source3") int pageSize
    );

    /**
     * The first argument fills the source1 slot that the other list calls use for the token.
     */
    @FormUrlEncoded
    @POST("GET/?source1=semblanza&source2=getsemblanzas")
    Call<List<Semblance>> getPortraits(
            @Field("source1") String idPortraits,
            @Field("source2") int page,
            @Field("source3") int pageSize
    );

    @FormUrlEncoded
    @POST("GET/?source1=publicaciones&source2=getpublicaciones")
    Call<List<Publish>> getPublications(
            @Field("source1") String token,
            @Field("source2") int page,
            @Field("source3") int pageSize
    );

}
