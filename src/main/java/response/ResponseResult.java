/*
 * An immutable triple fixed at construction; for example, AdmobNativeAdapter passes 200 with
 * isError false.
 */
package response;

/** A response's data, its code and whether it is an error (written from its caller eventstore/RefreshListener). */
public class ResponseResult<T> {
    public final T data;
    public final int code;
    public final boolean isError;

    public ResponseResult(T data, int code, boolean isError) {
        this.data = data;
        this.code = code;
        this.isError = isError;
    }
}
