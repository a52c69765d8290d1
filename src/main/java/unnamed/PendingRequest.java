package unnamed;

public class PendingRequest {
    public RequestOwner owner;
    public ResultCallback callback;
    public Object result;
    public boolean finished;

    public PendingRequest(RequestOwner owner, ResultCallback callback, Object result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }
}
