// Stand-in for the outside class symantec.itools.multimedia.ScrollingText (no registry serves
// it), written from its caller, StockMarket.StockMarketMainWindow.
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

/**
 * A ticker: its messages, one after another, scroll from right to left, scrollUnit pixels
 * every scrollInterval milliseconds, and start again when the last has gone by. The text is
 * drawn in the foreground colour, in the hilite colour while the mouse is over it.
 */
public class ScrollingText extends Canvas implements Runnable {
  protected String[] messages = new String[0];
  protected int scrollUnit = 1;
  protected int scrollInterval = 100;
  protected Color hiliteColor = Color.red;
  protected boolean hilite;
  protected int offset;
  protected Thread ticker;
  protected Image buffer;

  public ScrollingText() {
    addMouseListener(new SymMouse());
  }

  public void setMessageList(String[] list) throws PropertyVetoException {
    messages = list;
    offset = 0;
    repaint();
  }

  public void setScrollUnit(int unit) throws PropertyVetoException {
    scrollUnit = unit;
  }

  public void setScrollInterval(int millis) throws PropertyVetoException {
    scrollInterval = millis;
  }

  public void setHiliteColor(Color c) throws PropertyVetoException {
    hiliteColor = c;
  }

  String text() {
    StringBuffer all = new StringBuffer();
    for (int i = 0; i < messages.length; i++) {
      if (messages[i] != null) {
        all.append(messages[i]).append("      ");
      }
    }
    return all.toString();
  }

  public void addNotify() {
    super.addNotify();
    ticker = new Thread(this, "ScrollingText");
    ticker.setDaemon(true);
    ticker.start();
  }

  public void removeNotify() {
    ticker = null;
    super.removeNotify();
  }

  public void run() {
    Thread me = Thread.currentThread();
    while (ticker == me) {
      offset += scrollUnit;
      repaint();
      try {
        Thread.sleep(Math.max(scrollInterval, 10));
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics screen) {
    int w = getWidth();
    int h = getHeight();
    if (w <= 0 || h <= 0) {
      return;
    }
    if (buffer == null || buffer.getWidth(null) != w || buffer.getHeight(null) != h) {
      buffer = createImage(w, h);
    }
    Graphics g = buffer.getGraphics();
    g.setColor(getBackground());
    g.fillRect(0, 0, w, h);
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    String s = text();
    int textWidth = fm.stringWidth(s);
    if (offset > w + textWidth) {
      offset = 0;
    }
    g.setColor(hilite ? hiliteColor : getForeground());
    g.drawString(s, w - offset, (h + fm.getAscent() - fm.getDescent()) / 2);
    g.dispose();
    screen.drawImage(buffer, 0, 0, null);
  }

  class SymMouse extends MouseAdapter {
    public void mouseEntered(MouseEvent event) {
      hilite = true;
      repaint();
    }

    public void mouseExited(MouseEvent event) {
      hilite = false;
      repaint();
    }
  }
}
