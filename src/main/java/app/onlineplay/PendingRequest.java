/*
 * One waiting request: an optional expected response class, an optional filter, and the future
 * that receives the matched response.
 */
package app.onlineplay;

import CommonLibrary.Serialization.Message;

import app.net.responses.ResponseMessage;

import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public final class PendingRequest {
    private final Class<? extends Message> responseType;
    private final Predicate<? extends ResponseMessage> responseFilter;
    final CompletableFuture<Message> future = new CompletableFuture<>();

    PendingRequest(
            Class<? extends Message> responseType,
            Predicate<? extends ResponseMessage> responseFilter
    ) {
        this.responseType = responseType;
        this.responseFilter = responseFilter;
    }

    /**
     * A null type matches anything; otherwise the response must be an instance of the type and
     * then pass the filter, if one is set. The raw cast is needed because the filter's type
     * parameter is unknown here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final boolean matches(Message response) {
        if (responseType == null) {
            return true; // caller wants any response (e.g. key exchange handshake)
        }
        if (!responseType.isInstance(response)) {
            return false;
        }
        if (responseFilter == null) {
            return true;
        }
        return ((Predicate) responseFilter).test(response);
    }
}
