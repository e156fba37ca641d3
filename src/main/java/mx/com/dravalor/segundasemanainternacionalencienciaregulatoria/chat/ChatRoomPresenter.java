/*
 * Loads what ChatRoomFragment needs. start fetches the signed-in user through GetUserData and
 * hands it to saveUserData. The view then calls getConversations with both ids, and the history it
 * fetches goes to showConversation. Every callback stops once the view is no longer active, and
 * both failures show default_error.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetConversation;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.chat.domain.usecase.GetUserData;

public class ChatRoomPresenter implements Contract.RoomPresenter{

    private final UseCaseHandler mUseCaseHandler;
    private final Contract.RoomView mView;
    private final GetConversation mGetConversation;
    private final GetUserData mUserData;

    public ChatRoomPresenter(UseCaseHandler useCaseHandler, Contract.RoomView view,
                         GetUserData userDataUseCase, GetConversation getConversation) {

        mUseCaseHandler        = useCaseHandler;
        mView                  = view;
        mUserData              = userDataUseCase;
        mGetConversation       = getConversation;
        // The view gets this presenter only through this call, so building a ChatRoomPresenter is
        // enough to wire it; the instance need not be kept anywhere else.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

        mUseCaseHandler.execute(mUserData, new GetUserData.RequestValues(), new UseCase.UseCaseCallback<GetUserData.ResponseValue>() {
            @Override
            public void onSuccess(GetUserData.ResponseValue response) {
                if (!mView.isActive()) {
                    return;
                }
                mView.saveUserData(response.getUserData());
            }

            @Override
            public void onError() {
                if (!mView.isActive()) {
                    return;
                }
                mView.showError(R.string.default_error);
            }
        });

    }

    @Override
    public void getConversations(String idUser, String idContact) {
        // RequestValues takes the user id first and the contact id second, the order in which the
        // room fragment passes them.
        mUseCaseHandler.execute(mGetConversation, new GetConversation.RequestValues(idUser,idContact), new UseCase.UseCaseCallback<GetConversation.ResponseValue>() {
            @Override
            public void onSuccess(GetConversation.ResponseValue response) {
                if (!mView.isActive()) {
                    return;
                }
                mView.showConversation(response.getConversations());
            }

            @Override
            public void onError() {
                if (!mView.isActive()) {
                    return;
                }
                mView.showError(R.string.default_error);
            }
        });

    }
}
