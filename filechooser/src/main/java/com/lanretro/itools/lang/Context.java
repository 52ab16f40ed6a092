package com.lanretro.itools.lang;

import java.applet.Applet;

/**
 * Holds the applet the program runs as, so that code without a reference to it (such as
 * relative URLs) can reach its document base. Null when the program runs as an application.
 */
public class Context {
  /**
   * One value for all code of this class loader; the last setApplet wins.
   */
  private static Applet applet;

  public static void setApplet(Applet a) {
    applet = a;
  }

  public static Applet getApplet() {
    return applet;
  }
}
