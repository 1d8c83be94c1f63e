// Stand-in for the payment SDK's component output type, which card.f.b_2 implements.
package e.b.a.b.j;

public interface g_2 {
}
