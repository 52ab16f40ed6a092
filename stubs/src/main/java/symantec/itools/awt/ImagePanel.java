// Stand-in for the outside class symantec.itools.awt.ImagePanel (no registry serves it),
// written from its callers in StockMarket.
package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

/**
 * A panel that draws an image read from a URL, centred or at the top left.
 */
public class ImagePanel extends Panel {
  public static final int IMAGE_CENTERED = 1;
  public static final int IMAGE_NORMAL = 3;

  protected Image image;
  protected int style = IMAGE_NORMAL;

  public void setImageURL(URL url) throws PropertyVetoException {
    image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    repaint();
  }

  /**
   * IMAGE_CENTERED or IMAGE_NORMAL (at the top left).
   */
  public void setStyle(int s) throws PropertyVetoException {
    style = s;
    repaint();
  }

  public void paint(Graphics g) {
    if (image == null) {
      return;
    }
    int iw = image.getWidth(this);
    int ih = image.getHeight(this);
    if (iw <= 0 || ih <= 0) {
      return; // not loaded yet: imageUpdate repaints
    }
    if (style == IMAGE_CENTERED) {
      g.drawImage(image, (getWidth() - iw) / 2, (getHeight() - ih) / 2, this);
    } else {
      g.drawImage(image, 0, 0, this);
    }
  }
}
