package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public class RequestOwner {
    public final ArrayList<PendingRequest> pendingRequests = new ArrayList<>();

    // The result reaches the callback from the handler's thread, through DispatchRunnable 13.
    public PendingRequest deliver(Handler handler, ResultCallback callback, Object result) {
        PendingRequest request = new PendingRequest(this, callback, result);
        // Listed before posting, since the handler may run the runnable on its thread at once.
        pendingRequests.add(request);
        handler.post(new DispatchRunnable(request, 13));
        return request;
    }
}
