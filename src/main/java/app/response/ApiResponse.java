/*
 * Pairs an OkHttp Response with either a parsed body or an error body. success() accepts only a
 * successful response and leaves the error body null.
 */
package app.response;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Common class used by API responses. */
public final class ApiResponse<T> {

  public static <T> ApiResponse<T> success(T body, Response response) {
    // OkHttp counts codes 200 to 299 as successful; any other code throws here.
    if (!response.isSuccessful()) {
      throw new IllegalArgumentException("rawResponse must be successful response");
    }
    return new ApiResponse<>(response, body, null);
  }
  public final Response response;
  public final T body;

  public final ResponseBody errorBody;

  public ApiResponse(Response response, T body, ResponseBody errorBody) {
    this.response = response;
    this.body = body;
    this.errorBody = errorBody;
  }

  /**
   * Depends only on the raw response code, not on whether body or errorBody is set.
   */
  public boolean isSuccessful() {
    return response.isSuccessful();
  }

  @Override public String toString() {
    return response.toString();
  }
}
