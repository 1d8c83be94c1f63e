// Stand-in for the payment SDK's payment component: input goes in through r(), states come out
// through LiveData, observed with q().
package e.b.a.b.j;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public abstract class d_2<I extends f_2, S> {

  protected final MutableLiveData<S> state = new MutableLiveData<>();

  public void q(LifecycleOwner owner, Observer<S> observer) {
    state.observe(owner, observer);
  }

  public abstract void r(I input);
}
