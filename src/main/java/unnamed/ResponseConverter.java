/*
 * Turns an OkHttp Response into a body object and may throw any exception.
 */
package unnamed;

import okhttp3.Response;

public interface ResponseConverter {
    Object convert(Response response) throws Exception;
}
