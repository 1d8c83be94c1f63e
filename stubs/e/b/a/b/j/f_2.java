// Stand-in for the payment SDK's component input type, which card.f.a_2 implements.
package e.b.a.b.j;

public interface f_2 {
}
