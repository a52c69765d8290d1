/*
 * Holds a HandlerHolder, set by the constructor, plus a wakeup listener and three flags that start
 * false.
 */
package unnamed;

public class Session extends BaseSession {
    public HandlerHolder sessionHandler;
    public WakeupListener wakeupListener;
    public boolean bufferingFlag;
    public boolean pending;
    public boolean sleepRequested;

    public Session(HandlerHolder sessionHandler) {
        this.sessionHandler = sessionHandler;
    }
}
