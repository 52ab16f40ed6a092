// Stand-in for the outside class symantec.itools.net.RelativeURL (no registry serves it),
// written from its callers in StockMarket.
package symantec.itools.net;

import java.applet.Applet;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import com.lanretro.itools.lang.Context;

public class RelativeURL {
  /**
   * The URL of spec taken relative to the document base of the applet in Context, or to the
   * working folder when there is no applet or it has no host. An absolute spec is returned as
   * it is.
   */
  public static URL getURL(String spec) throws MalformedURLException {
    URL base = null;
    Applet applet = Context.getApplet();
    if (applet != null) {
      try {
        base = applet.getDocumentBase();
      } catch (NullPointerException e) {
        // An applet that was never given a stub (run without a host).
      }
    }
    if (base == null) {
      base = new File(System.getProperty("user.dir")).toURI().toURL();
    }
    return new URL(base, spec);
  }
}
