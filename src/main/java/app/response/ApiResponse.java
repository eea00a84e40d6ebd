package app.response;

import ef.g0_2;
import ef.h0_2;

/** Common class used by API responses. */
public final class ApiResponse<T> {

  /**
   * Requires h() to be true and never sets an error body, so a failed raw response cannot be
   * wrapped as a success.
   */
  public static <T> ApiResponse<T> success(T body, g0_2 response) {
    if (!response.h()) {
      throw new IllegalArgumentException("rawResponse must be successful response");
    }
    return new ApiResponse<>(response, body, null);
  }
  public final g0_2 response;
  public final T body;

  public final h0_2 errorBody;

  public ApiResponse(g0_2 response, T body, h0_2 errorBody) {
    this.response = response;
    this.body = body;
    this.errorBody = errorBody;
  }

  public boolean isSuccessful() {
    return response.h();
  }

  @Override public String toString() {
    return response.toString();
  }
}
