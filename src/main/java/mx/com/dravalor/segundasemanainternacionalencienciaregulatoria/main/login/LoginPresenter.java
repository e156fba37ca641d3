/*
 * Presenter that turns the view's three requests into use-case runs on the UseCaseHandler:
 * registration, mail login and poll submission. Each request shows a loader first, and both
 * callbacks of each run hide it before reporting. The status strings in the responses decide the
 * outcome. After login, a reply with no poll sends the user to the poll form, and submitting that
 * form through sendPollLogin ends in the same successLogin.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login;

import static com.google.common.base.Preconditions.checkNotNull;

import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.R;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCase;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.UseCaseHandler;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.FormData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.models.RegisterItem;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.AttemptLogin;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.RegisterUser;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.usecase.SendPollData;
import mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils.Constants;

public class LoginPresenter implements Contract.Presenter {

    private final Contract.View mView;
    private final UseCaseHandler mUseCaseHandler;
    private final AttemptLogin mAttemptLoginUseCase;
    private final RegisterUser mRegisterUserUseCase;
    private final SendPollData mSendPollData;

    /**
     * Package-private and only stores its arguments; start does nothing, so the request methods
     * can be called right after construction.
     */
    LoginPresenter(Contract.View view,
                   UseCaseHandler useCaseHandler,
                   AttemptLogin attemptLoginUseCase,
                   RegisterUser registerUserUseCase,
                   SendPollData sendPollDataUseCase) {

        mView = view;

        mUseCaseHandler = useCaseHandler;
        mAttemptLoginUseCase = attemptLoginUseCase;
        mRegisterUserUseCase = registerUserUseCase;
        mSendPollData = sendPollDataUseCase;
    }


    @Override
    public void registerUser(RegisterItem item) {
        mView.showLoaderRegisterUser(true);
        mUseCaseHandler.execute(mRegisterUserUseCase,
                new RegisterUser.RequestValues(item),
                new UseCase.UseCaseCallback<RegisterUser.ResponseValue>() {
                    @Override
                    public void onSuccess(RegisterUser.ResponseValue response) {
                        // A null response throws NullPointerException here, before the loader is
                        // hidden.
                        checkNotNull(response, "response can be null");
                        String status = response.getStatus();

                        mView.showLoaderRegisterUser(false);

                        // "ok" means registered and "existe" means the mail is already registered;
                        // any other status, null included, shows the generic error.
                        if ("ok".equals(status)) {
                            mView.successRegister();
                        } else if ("existe".equals(status)) {
                            mView.showError(R.string.mail_exist);
                        } else {
                            mView.showError(R.string.default_error);
                        }
                    }

                    @Override
                    public void onError() {
                        mView.showLoaderRegisterUser(false);
                        mView.showError(R.string.default_error);
                    }
                });
    }

    @Override
    public void attemptLogin(String mail) {
        mView.showLoaderLogin(true);
        mUseCaseHandler.execute(mAttemptLoginUseCase,
                new AttemptLogin.RequestValues(mail),
                new UseCase.UseCaseCallback<AttemptLogin.ResponseValue>() {
                    @Override
                    public void onSuccess(AttemptLogin.ResponseValue response) {
                        checkNotNull(response, "response can be null");
                        // Unlike the other two responses, the status here sits inside the nested
                        // data object.
                        String status = response.getData().getStatus();

                        mView.showLoaderLogin(false);

                        if ("ok".equals(status)) {
                            // No poll answered yet: ask for it before entering
                            if (response.getData().getPolls() == Constants.NO_POLL) {
                                mView.showPoll();
                            } else {
                                mView.successLogin();
                            }
                        } else if ("no registrado".equals(status)) {
                            mView.showError(R.string.unregister_error);
                        } else if ("error".equals(status)) {
                            mView.showError(R.string.access_data_error);
                        } else {
                            mView.showError(status);
                        }

                    }

                    @Override
                    public void onError() {
                        // A failed run hides the loader and shows the generic error, the same as
                        // in the other two requests.
                        mView.showLoaderLogin(false);
                        mView.showError(R.string.default_error);
                    }
                });
    }

    @Override
    public void sendPollLogin(FormData form) {
        mView.showLoaderLogin(true);
        mUseCaseHandler.execute(mSendPollData,
                new SendPollData.RequestValues(form), new
                        UseCase.UseCaseCallback<SendPollData.ResponseValue>() {
                            @Override
                            public void onSuccess(SendPollData.ResponseValue response) {
                                checkNotNull(response);
                                mView.showLoaderLogin(false);
                                String status = response.getStatus();
                                // Only "ok" completes the login; any other status text is shown as
                                // is.
                                if ("ok".equals(status))
                                    mView.successLogin();
                                else
                                    mView.showError(status);
                            }

                            @Override
                            public void onError() {
                                mView.showLoaderLogin(false);
                                mView.showError(R.string.default_error);
                            }
                        });
    }

    @Override
    public void start() {

    }


}
