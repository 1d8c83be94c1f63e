/*
 * Checks what React Native sees from both packages together: module names in package order, the
 * only view manager name, and that VideoPlayerPackage builds a new module on every call and no
 * view managers.
 */
package com.quabero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactPackage;
import com.velbetor.videoplayer.VideoPlayerPackage;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

  @Test
  public void reactNativeSeesTheModulesAndViewManagersOfBothPackages() {
    HostExample.Host host = new HostExample.Host();
    // The order follows Host's package order and each package's own list order.
    assertEquals(List.of("AAC3DSecure2Manager", "VideoPlayer"),
        host.modules.stream().map(module -> module.getName()).collect(Collectors.toList()));
    assertEquals(List.of("AACCreditCard"),
        host.viewManagers.stream().map(viewManager -> viewManager.getName()).collect(Collectors.toList()));

    ReactPackage videoPlayer = new VideoPlayerPackage();
    // Two calls must give two distinct module objects, not one cached instance.
    assertNotSame(videoPlayer.createNativeModules(host.context).get(0), videoPlayer.createNativeModules(host.context).get(0));
    assertTrue(videoPlayer.createViewManagers(host.context).isEmpty());
  }
}
