// Stand-in for the payment SDK's component error: a() the exception.
package e.b.a.b;

public final class d_2 {

  private final Exception exception;

  public d_2(Exception exception) {
    this.exception = exception;
  }

  public Exception a() {
    return exception;
  }
}
