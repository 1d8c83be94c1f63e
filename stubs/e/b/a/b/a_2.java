// Stand-in for what the payment SDK's action components share: k() runs an action, and results
// and errors go out through LiveData, so observers added after k() still get them.
package e.b.a.b;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.adyen.checkout.base.model.payments.response.Action;

public abstract class a_2 {

  protected final MutableLiveData<b_2> results = new MutableLiveData<>();
  protected final MutableLiveData<d_2> errors = new MutableLiveData<>();

  public void o(LifecycleOwner owner, Observer<b_2> observer) {
    results.observe(owner, observer);
  }

  public void p(LifecycleOwner owner, Observer<d_2> observer) {
    errors.observe(owner, observer);
  }

  public abstract void k(Activity activity, Action action);
}
