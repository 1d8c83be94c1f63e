// Stand-in for the payment SDK's checked field: a() the value, c() whether it is valid.
package e.b.a.b.m;

public final class a_2<T> {

  private final T value;
  private final boolean valid;

  public a_2(T value, boolean valid) {
    this.value = value;
    this.valid = valid;
  }

  public T a() {
    return value;
  }

  public boolean c() {
    return valid;
  }
}
