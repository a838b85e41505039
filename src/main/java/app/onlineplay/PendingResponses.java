/*
 * Routes each incoming message to the oldest registered request that matches it, and then to an
 * optional downstream handler. Callers register before sending, block in awaitResponse, and
 * unregister afterwards. The deque is guarded by its own monitor, while futures are completed
 * outside the lock. failAll empties the queue and fails every future, waking all waiters.
 */
package app.onlineplay;

import CommonLibrary.Serialization.Message;

import app.net.responses.ResponseMessage;

import lombok.SneakyThrows;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

public final class PendingResponses implements CommonLibrary.network.client.MessageHandler<Message> {
    private static final Predicate<ResponseMessage> ACCEPT_ALL = new AcceptAll();
    private final ArrayDeque<PendingRequest> pending = new ArrayDeque<>();
    private final CommonLibrary.network.client.MessageHandler<Message> downstream;

    public PendingResponses(CommonLibrary.network.client.MessageHandler<Message> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void deliver(Message response) {
        PendingRequest completed = null;
        // Scanning in insertion order gives the response to the oldest matching waiter; each
        // message completes at most one request.
        synchronized (pending) {
            Iterator<PendingRequest> iterator = pending.iterator();
            while (iterator.hasNext()) {
                PendingRequest candidate = iterator.next();
                if (candidate.matches(response)) {
                    iterator.remove();
                    completed = candidate;
                    break;
                }
            }
        }
        if (completed != null) {
            // The caller waiting in awaitResponse is woken up by completing the future.
            completed.future.complete(response);
        }
        // Every message reaches downstream, whether or not a waiter took it.
        if (downstream != null) {
            downstream.deliver(response);
        }
    }

    public PendingRequest register(
            Class<? extends Message> responseType,
            Predicate<? extends ResponseMessage> responseFilter
    ) {
        PendingRequest request = new PendingRequest(responseType, responseFilter);
        synchronized (pending) {
            pending.add(request);
        }
        return request;
    }

    public void unregister(PendingRequest request) {
        synchronized (pending) {
            // Removing a request that is already gone does nothing, so both awaitResponse and the
            // caller's finally block can unregister.
            pending.remove(request);
        }
    }

    public void failAll(Throwable cause) {
        Objects.requireNonNull(cause, "cause");
        // Snapshot under the lock, then fail the futures outside the lock.
        PendingRequest[] snapshot;
        synchronized (pending) {
            snapshot = pending.toArray(new PendingRequest[0]);
            pending.clear();
        }
        for (PendingRequest request : snapshot) {
            request.future.completeExceptionally(cause);
        }
    }

    @SneakyThrows
    public Message awaitResponse(PendingRequest request, long timeout, TimeUnit unit) {
        try {
            return request.future.get(timeout, unit);
        } catch (TimeoutException | ExecutionException ignored) {
            return null;
        } finally {
            unregister(request);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends ResponseMessage> Predicate<T> acceptAll() {
        return (Predicate<T>) (Predicate<?>) ACCEPT_ALL;
    }
}
