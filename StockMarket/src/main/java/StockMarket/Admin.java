/*
 * Admin applet showing a logo, a title and two buttons: clicking User creates a UserManager and
 * clicking Market creates a ManageInstruments, each given a back-reference to this applet. One
 * shared mouse listener routes both clicks by comparing the event source.
 */
package StockMarket;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JButton;

import symantec.itools.awt.ImagePanel;

/*
 * StockMarket Simulator
 *
 * Buy sell Shares in Stock over Network
 *
 */


public class Admin extends JApplet
{
  JButton User = new JButton();
  JButton Market = new JButton();
  ImagePanel imagePanel1 = new ImagePanel();
  Label label2 = new Label();


  /**
   * Each click builds a fresh ManageInstruments held only in a local variable, so repeated clicks
   * create separate instances.
   */
  void Market_mouseClicked(MouseEvent event)
  {
  ManageInstruments stockmanager= new ManageInstruments();
  stockmanager.applet=this;

  }

  /**
   * Like Market, each click builds a new UserManager and hands it this applet through its applet
   * field.
   */
  void User_mouseClicked(MouseEvent event)
  {

  UserManager usermanager= new UserManager();
  usermanager.applet=this;
  }

  public void init()
  {
    //Init applet variables
    com.lanretro.itools.lang.Context.setApplet(this);

    getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
    // With a null layout, each component's setBounds call is its only placement, and all bounds
    // fit the 426x99 applet size.
    getContentPane().setLayout(null);
    getContentPane().setBackground(Color.white);
    setSize(426,99);
    User.setText("User");
    // Action commands are set, but clicks are dispatched by the mouse listener below, not by
    // action events.
    User.setActionCommand("Detail");
    getContentPane().add(User);
    User.setBackground(Color.red);
    User.setBounds(312,6,84,40);
    Market.setText("Market");
    Market.setActionCommand("Action");
    getContentPane().add(Market);
    Market.setBackground(Color.green);
    Market.setBounds(312,48,84,40);
    // Failures to locate or set the logo are swallowed, so the panel is just left without an
    // image.
    try { imagePanel1.setImageURL(symantec.itools.net.RelativeURL.getURL("images/logo.gif")); } catch (java.net.MalformedURLException e) { } catch (java.beans.PropertyVetoException e) { }
    try { imagePanel1.setStyle(ImagePanel.IMAGE_NORMAL); } catch (java.beans.PropertyVetoException e) { }
    imagePanel1.setLayout(null);
    getContentPane().add(imagePanel1);
    imagePanel1.setBounds(18,18,42,42);
    label2.setText("StockMarket System Administrator");
    getContentPane().add(label2);
    label2.setForeground(Color.darkGray);
    label2.setFont(new Font("Dialog", Font.BOLD, 12));
    label2.setBounds(78,18,204,36);
    // One listener instance serves both buttons; it tells them apart by source identity.
    SymMouse aSymMouse = new SymMouse(this);
    User.addMouseListener(aSymMouse);
    Market.addMouseListener(aSymMouse);
  }

  static class SymMouse extends MouseAdapter
  {
    private final Admin owner;

    SymMouse(Admin owner)
    {
      this.owner = owner;
    }
    public void mouseClicked(MouseEvent event)
    {
      Object object = event.getSource();
      // Clicks from any component other than the two buttons fall through and are ignored.
      if (object == owner.User)
        owner.User_mouseClicked(event);
      else if (object == owner.Market)
        owner.Market_mouseClicked(event);
    }
  }
}
