/*
 * Fixed description of one parsed service method. The constructor copies the URL, method, headers,
 * body flags and parameter handlers out of a ServiceMethodBuilder.
 */
package unnamed;

import java.lang.reflect.Method;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

public final class ServiceMethod {
    public final HttpUrl baseUrl;
    public final Headers headers;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    public final boolean isSuspend;
    public final MediaType contentType;
    public final boolean hasBody;
    public final String httpMethod;
    public final ParameterHandler[] parameterHandlers;
    public final Method method;
    public final String relativeUrl;

    public ServiceMethod(ServiceMethodBuilder builder) {
        this.method = builder.method;
        // The base URL is read from the builder's registry, not from the builder itself.
        this.baseUrl = builder.serviceRegistry.baseUrl;
        this.relativeUrl = builder.relativeUrl;
        this.httpMethod = builder.httpMethod;
        this.headers = builder.headers;
        this.contentType = builder.contentType;
        this.hasBody = builder.hasBody;
        this.isFormEncoded = builder.isFormEncoded;
        this.isMultipart = builder.isMultipart;
        // The handler array reference is stored as given, not copied, so writes through the
        // builder's array show up here too.
        this.parameterHandlers = builder.parameterHandlers;
        this.isSuspend = builder.isSuspend;
    }
}
