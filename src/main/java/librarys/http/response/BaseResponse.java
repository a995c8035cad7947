package librarys.http.response;

/**
 * A server response carrying a payload of type T.
 */
public class BaseResponse<T> {
}
