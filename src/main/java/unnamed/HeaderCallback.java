/*
 * Receives a response's status line, each header, a headers-done signal and its body parts.
 */
package unnamed;

public interface HeaderCallback {
    void onResponseStatus(HeaderBlock version, int status, HeaderBlock reason);

    void onResponseHeader(HeaderBlock name, HeaderBlock value);

    void onHeaderReceived();

    void onResponseBody(BodyPart part);
}
