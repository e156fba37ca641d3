/*
 * Defines how use-case work is run through execute, and how a finished response, or an error, is
 * handed back to that use case's callback.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria;

public interface UseCaseScheduler {

    void execute(final Runnable runnable);

    <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValue> void onError(
            final UseCase.UseCaseCallback<V> useCaseCallback);
}
