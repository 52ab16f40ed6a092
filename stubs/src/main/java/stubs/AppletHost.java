// Stands in for an applet viewer (a browser's or the JDK's old appletviewer), which no
// registry serves for this Java: it does the host's part for the project's applets and no more.
package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Runs an applet in a frame:
 * <pre>java stubs.AppletHost &lt;applet class&gt; [codebase=&lt;folder&gt;] [name=value ...]</pre>
 * Code base and document base are the folder given by codebase= (relative to the working
 * folder), else the working folder itself. Every name=value is a parameter (names in any
 * case). The applet context shows no documents.
 */
public class AppletHost implements AppletStub, AppletContext {
  Applet applet;
  Frame frame;
  URL base;
  Hashtable parameters = new Hashtable();
  boolean active;

  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("usage: java stubs.AppletHost <applet class> [codebase=<folder>] [name=value ...]");
      System.exit(2);
    }
    AppletHost host = new AppletHost();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      if (eq > 0) {
        host.parameters.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
      }
    }
    String folder = (String) host.parameters.get("codebase");
    host.base = new File(folder == null ? "." : folder).getCanonicalFile().toURI().toURL();
    host.start((Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance());
  }

  void start(Applet a) {
    applet = a;
    applet.setStub(this);
    frame = new Frame(a.getClass().getName());
    frame.setLayout(null);
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    applet.init();
    if (applet.getWidth() <= 0 || applet.getHeight() <= 0) {
      applet.setSize(640, 480);
    }
    appletResize(applet.getWidth(), applet.getHeight());
    frame.setVisible(true);
    active = true;
    applet.start();
  }

  // AppletStub

  public boolean isActive() {
    return active;
  }

  public URL getDocumentBase() {
    return base;
  }

  public URL getCodeBase() {
    return base;
  }

  public String getParameter(String name) {
    return (String) parameters.get(name.toLowerCase());
  }

  public AppletContext getAppletContext() {
    return this;
  }

  /**
   * Sizes the frame to hold the applet at the given size.
   */
  public void appletResize(int width, int height) {
    frame.addNotify();
    Insets insets = frame.getInsets();
    applet.setBounds(insets.left, insets.top, width, height);
    frame.setSize(insets.left + insets.right + width, insets.top + insets.bottom + height);
  }

  // AppletContext

  public AudioClip getAudioClip(URL url) {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name) {
    // Null for every name, unlike a browser's context, which finds the page's applet of that name.
    return null;
  }

  public Enumeration getApplets() {
    Vector applets = new Vector();
    applets.addElement(applet);
    return applets.elements();
  }

  public void showDocument(URL url) {
  }

  public void showDocument(URL url, String target) {
  }

  /**
   * Dropped here; a browser shows it in its status line.
   */
  public void showStatus(String status) {
  }

  /**
   * Ignored, and getStream gives null, unlike the AppletContext contract, which keeps the stream
   * under its key.
   */
  public void setStream(String key, InputStream stream) {
  }

  public InputStream getStream(String key) {
    return null;
  }

  public Iterator getStreamKeys() {
    return new Vector().iterator();
  }
}
