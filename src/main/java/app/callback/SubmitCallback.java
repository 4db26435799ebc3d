/*
 * Two-way result of a submit request: either a parsed AddStatusResponse or a failure message.
 */
package app.callback;

import app.api.AddStatusResponse;

public interface SubmitCallback {
    void onAddStatusResponse(AddStatusResponse response);

    void onFailed(String message);
}
