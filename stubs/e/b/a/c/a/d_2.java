// Stand-in for the payment SDK's environments: n0 live, m0 test.
package e.b.a.c.a;

public enum d_2 {
  n0,
  m0
}
