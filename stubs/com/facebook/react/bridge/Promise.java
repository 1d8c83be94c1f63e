// Stand-in for React Native's Promise: the JS side, handed in by the host.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  /**
   * React Native's Promise also has reject overloads taking a code and message.
   */
  void reject(Throwable throwable);
}
