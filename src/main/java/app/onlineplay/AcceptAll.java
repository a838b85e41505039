/*
 * Response filter that accepts every response, so matching depends on type alone.
 */
package app.onlineplay;

import app.net.responses.ResponseMessage;

import java.util.function.Predicate;

final class AcceptAll implements Predicate<ResponseMessage> {
    @Override
    public boolean test(ResponseMessage response) {
        return true;
    }
}
