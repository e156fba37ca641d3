package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria;

/**
 * Runs {@link UseCase}s using a {@link UseCaseScheduler}. Results and errors reach the caller's
 * callback through the scheduler, so they arrive on the thread it delivers on.
 */
public class UseCaseHandler {

    private static UseCaseHandler INSTANCE;

    private final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    /**
     * Sets the values and a wrapped callback on the use case and runs it on the scheduler. The
     * values and the callback are set right before the run. A use case that hands the callback
     * itself to the repository answers each request through its own callback; one that reads
     * getUseCaseCallback() only when the answer comes (LoadProgram, GetNotes, GetPresentations,
     * AttemptLogin, SendPollData) answers through the callback of its latest run.
     */
    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, final T values, UseCase.UseCaseCallback<R> callback) {
        final UiCallbackWrapper<R> wrapper = new UiCallbackWrapper<>(callback, this);
        mUseCaseScheduler.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (useCase) {
                    useCase.setRequestValues(values);
                    useCase.setUseCaseCallback(wrapper);
                    useCase.run();
                }
            }
        });
    }

    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                                 final UseCase.UseCaseCallback<V> useCaseCallback) {
        mUseCaseScheduler.notifyResponse(response, useCaseCallback);
    }

    private <V extends UseCase.ResponseValue> void notifyError(
            final UseCase.UseCaseCallback<V> useCaseCallback) {
        mUseCaseScheduler.onError(useCaseCallback);
    }

    /**
     * Passes each result or error of a use case on to the scheduler instead of calling the
     * caller's callback on whatever thread the use case answered.
     */
    private static final class UiCallbackWrapper<V extends UseCase.ResponseValue> implements
            UseCase.UseCaseCallback<V> {
        private final UseCase.UseCaseCallback<V> mCallback;
        private final UseCaseHandler mUseCaseHandler;

        UiCallbackWrapper(UseCase.UseCaseCallback<V> callback,
                          UseCaseHandler useCaseHandler) {
            mCallback = callback;
            mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onSuccess(V response) {
            mUseCaseHandler.notifyResponse(response, mCallback);
        }

        @Override
        public void onError() {
            mUseCaseHandler.notifyError(mCallback);
        }
    }

    /**
     * One handler for the whole app, backed by a {@link UseCaseThreadPoolScheduler}.
     */
    public static UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UseCaseHandler(new UseCaseThreadPoolScheduler());
        }
        return INSTANCE;
    }
}
