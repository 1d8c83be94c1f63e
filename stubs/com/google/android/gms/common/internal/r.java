// Stand-in for the minified name under which Google Play services' callers reach its
// preconditions; it hands on to Preconditions of the served play-services-basement.
package com.google.android.gms.common.internal;

public final class r {
  public static String f(String string) {
    return Preconditions.checkNotEmpty(string);
  }
}
