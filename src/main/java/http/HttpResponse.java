package http;

/**
 * The response an HTTP stack returns (written from its caller net/calnovan/HttpStack: type only).
 */
public class HttpResponse {
}
