package librarys.http.request;

/**
 * A request to the game helper server.
 */
public class BaseRequest {
}
