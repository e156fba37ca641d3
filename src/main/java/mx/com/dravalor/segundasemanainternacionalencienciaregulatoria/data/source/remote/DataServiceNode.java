/*
 * Package-private Retrofit interface with one form-encoded POST that fetches the conversation
 * between a user and a contact; its path uses one source query parameter, not a source1 and
 * source2 pair.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.data.source.remote;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.model.Conversation;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface DataServiceNode {

    @FormUrlEncoded
    @POST("GET/?source=getconversacion")
    Call<Conversation> getConversation(
            @Field("source1") String idUser,
            @Field("source2") String contactIdUser
    );

}
