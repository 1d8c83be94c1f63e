// Stand-in for React Native's ReactActivity: a plain FragmentActivity, as no JS bundle is hosted here.
package com.facebook.react;

import androidx.fragment.app.FragmentActivity;

/**
 * Concrete here; React Native's ReactActivity is abstract and extends AppCompatActivity.
 */
public class ReactActivity extends FragmentActivity {
}
