/*
 * Tests PendingResponses with no network: which registered waiter a delivered response completes,
 * and that failAll ends every wait.
 */
package app.onlineplay;

import app.net.responses.AuthenticateResponse;
import app.net.responses.RedirectResponse;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class PendingResponsesTest {
    private final PendingResponses responses = new PendingResponses(null);

    @Test
    void oldestMatchingWaiterGetsTheResponseAndNoOtherDoes() {
        PendingRequest redirect = responses.register(RedirectResponse.class, null);
        PendingRequest oldest = responses.register(AuthenticateResponse.class, null);
        PendingRequest newer = responses.register(AuthenticateResponse.class, null);
        AuthenticateResponse response = new AuthenticateResponse(true);
        // A single delivery completes only the oldest waiter of the matching class; the newer
        // AuthenticateResponse waiter and the RedirectResponse waiter stay pending.
        responses.deliver(response);
        assertSame(response, responses.awaitResponse(oldest, 1, TimeUnit.SECONDS));
        assertFalse(newer.future.isDone());
        assertFalse(redirect.future.isDone());
    }

    @Test
    void failAllEndsEveryWait() {
        // Registered with a null class, yet failAll still completes it exceptionally.
        PendingRequest first = responses.register(null, null);
        PendingRequest second = responses.register(AuthenticateResponse.class, null);
        responses.failAll(new IOException("gone"));
        assertTrue(first.future.isCompletedExceptionally());
        // A failed request makes awaitResponse return null instead of throwing.
        assertNull(responses.awaitResponse(second, 1, TimeUnit.MINUTES));
    }
}
