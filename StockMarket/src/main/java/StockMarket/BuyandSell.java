/*
 * Dialog for trading one Stock: it shows the stock's name and remotely fetched price, a quantity
 * changed in steps of 100, a checkbox that locks or unlocks the price field, and a purchase method
 * choice. BUY and SELL each build a four-element string array (name, session, "true" or "false",
 * quantity), ask the factory for a Trade, call Confirm, and then call Commit with the typed price,
 * the chosen method and element 2 of the confirmation. If the parent main window is no longer
 * visible, the dialog disposes itself instead of trading. Exceptions thrown by the click handlers
 * are caught and printed in SymMouse.
 */
package StockMarket;

import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;
import com.lanretro.itools.javax.swing.icons.ImageIcon;

import java.awt.Color;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 *
 * StockMarket window for buying and selling shares.
 * Provides GUI to select instrument, price, quantity, form of purchase.
 *
 * Generates Trade object which enters in communication with stockexchange
 */


public class BuyandSell extends javax.swing.JDialog
{
  /**
   * Guards addNotify so the inset growth of the window is applied once, even if the peer is
   * created again.
   */
  boolean frameSizeAdjusted = false;

  JTextField StockName = new JTextField();
  JTextField Price = new JTextField();
  JTextField quanity = new JTextField();
  EtchedBorder etchedBorder1 = new EtchedBorder();
  JButton Up = new JButton();
  ImageIcon imageIcon1 = new ImageIcon();
  BevelBorder bevelBorder1 = new BevelBorder();
  JButton Down = new JButton();
  JTextField statictext = new JTextField();
  JButton buy = new JButton();
  JButton sell = new JButton();
  JButton exit = new JButton();
  ImageIcon imageIcon2 = new ImageIcon();
  java.awt.Checkbox LockBid = new java.awt.Checkbox();
  java.awt.Choice PurchaseType = new java.awt.Choice();
  java.awt.Label label1 = new java.awt.Label();

  /**
   * The parent is used only as a visibility check before each trade.
   */
  StockMarketMainWindow parent;
  Login loginSession;
  ObjectFactory factory;
  Stock stock;
  String origPrice;

  //Construct and initialize window
  public BuyandSell(StockMarketMainWindow parent,ObjectFactory factory, Login loginSession,Stock stock )  throws RemoteException
  {
    // A null owner frame leaves the dialog independent of the main window's lifetime, which is why
    // trades check parent.isVisible().
    super((java.awt.Frame)null);
    this.parent=parent;
    this.factory=factory;
    this.loginSession=loginSession;
    this.stock=stock;
    StockName.setText(stock.getName());
    // The price is read remotely once here; a RemoteException aborts construction.
    java.lang.Float price=new java.lang.Float(stock.getPrice());
    Price.setText(price.toString());
    setTitle("Buy/Sell Instrument-Stock");
    getContentPane().setLayout(null);
    setSize(446,213);
    // The dialog starts hidden; the overridden setVisible places it at 50,50 when shown.
    setVisible(false);
    StockName.setEditable(false);
    StockName.setSelectionColor(Color.lightGray);
    StockName.setDisabledTextColor(Color.white);
    getContentPane().add(StockName);
    StockName.setForeground(java.awt.Color.red);
    StockName.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 20));
    StockName.setBounds(24,12,336,48);
    // Starts non-editable to match LockBid being checked further down.
    Price.setEditable(false);
    getContentPane().add(Price);
    Price.setForeground(java.awt.Color.blue);
    Price.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
    Price.setBounds(216,72,144,40);
    statictext.setEditable(false);
    statictext.setText("@");
    statictext.setScrollOffset(8);
    getContentPane().add(statictext);
    statictext.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
    statictext.setBounds(156,72,36,40);
    buy.setText("BUY");
    buy.setActionCommand("BUY");
    getContentPane().add(buy);
    buy.setBackground(java.awt.Color.green);
    buy.setBounds(18,156,156,40);
    sell.setText("SELL");
    sell.setActionCommand("SELL");
    getContentPane().add(sell);
    sell.setBackground(java.awt.Color.red);
    sell.setBounds(192,156,168,40);
    exit.setText("Exit");
    exit.setActionCommand("Exit");
    getContentPane().add(exit);
    exit.setBackground(java.awt.Color.blue);
    exit.setBounds(372,36,60,96);
    quanity.setBorder(etchedBorder1);
    // 100 is the default quantity, the same value the key and button handlers fall back to.
    quanity.setText("100");
    getContentPane().add(quanity);
    quanity.setForeground(java.awt.Color.blue);
    quanity.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
    quanity.setBounds(24,78,96,24);
    Up.setBorder(bevelBorder1);
    Up.setText("+");
    Up.setActionCommand("+");
    getContentPane().add(Up);
    Up.setBounds(126,66,18,24);
    Down.setBorder(bevelBorder1);
    Down.setText("-");
    Down.setActionCommand("-");
    getContentPane().add(Down);
    Down.setBounds(126,90,18,24);
    LockBid.setState(true);
    LockBid.setLabel("Lock bid price");
    getContentPane().add(LockBid);
    LockBid.setForeground(java.awt.Color.blue);
    LockBid.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9));
    LockBid.setBounds(228,120,100,24);
    PurchaseType.setForeground(java.awt.Color.blue);
    getContentPane().add(PurchaseType);
    PurchaseType.setBounds(72,120,102,25);
    label1.setText("Method");
    getContentPane().add(label1);
    label1.setForeground(java.awt.Color.blue);
    label1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9));
    label1.setBounds(24,126,36,12);
    Down.setIcon(imageIcon2);
    Up.setIcon(imageIcon1);
    getContentPane().add(statictext);
    getContentPane().add(buy);
    getContentPane().add(sell);
    getContentPane().add(exit);
    // One mouse listener serves all five buttons, and one key listener serves both the quantity
    // and price fields.
    SymMouse aSymMouse = new SymMouse(this);
    buy.addMouseListener(aSymMouse);
    sell.addMouseListener(aSymMouse);
    exit.addMouseListener(aSymMouse);
    Up.addMouseListener(aSymMouse);
    Down.addMouseListener(aSymMouse);
    SymKey aSymKey = new SymKey(this);
    quanity.addKeyListener(aSymKey);
    Price.addKeyListener(aSymKey);
    // SymItem is an inner class, so it reads LockBid directly instead of holding an owner
    // reference.
    SymItem lSymItem = new SymItem();
    LockBid.addItemListener(lSymItem);
    //add items to choice so that they appear in list
    PurchaseType.add("account");
    // Because "account" is added first, Choice selects it by default, so a trade made without
    // touching the list commits with method "account".
    PurchaseType.add("margin");
    PurchaseType.add("daily");
  }

  class SymItem implements java.awt.event.ItemListener
  {
    public void itemStateChanged(java.awt.event.ItemEvent event)
    {
      Object object = event.getSource();
      if (object == LockBid)
        LockBid_ItemStateChanged(event);
    }
  }

  /**
  * Shrink quantity
  */
  void Down_mouseClicked(java.awt.event.MouseEvent event)
  {
    // If parsing fails, last stays 0. Text longer than one character is reset to "100", while a
    // single bad character such as "x" is left for the user to finish typing.
    int last=0;
    //try constructing an integer from the quantity
    try { last = new java.lang.Integer(quanity.getText()).intValue(); } catch (Exception e ) {
      if (quanity.getText().length()>1)
        quanity.setText("100");
      }
    // The quantity decreases only when it is strictly above 100: for example "150" becomes "50",
    // but "100" or "50" stay unchanged.
    if(last>100)
      quanity.setText(new java.lang.Integer(last-100).toString());
  }

  void LockBid_ItemStateChanged(java.awt.event.ItemEvent event)
  {
    // Checked locks the price to the fetched value; unchecked lets the user type a price.
    boolean state=LockBid.getState();
    Price.setEditable(!state);
  }

  void Price_keyReleased(java.awt.event.KeyEvent event)
  {
    float price=0;
    //try constructing a float from the price
    try { price = new java.lang.Float(Price.getText()).floatValue(); } catch (Exception e ) {
      if (Price.getText().length()>1)
      {
        try {price = stock.getPrice();} catch(RemoteException et){System.out.println("Error Requesting Stock Price");}
        Price.setText(new java.lang.Float(price).toString());
      }
      }

  }

  /**
  * Expand quantity
  */
  void Up_mouseClicked(java.awt.event.MouseEvent event)
  {
    int last=0;
    // A failed parse leaves last at 0, so any non-numeric text ends up as "100" (0+100) after this
    // method.
    try { last = new java.lang.Integer(quanity.getText()).intValue(); } catch (Exception e ) {
      if (quanity.getText().length()>1)
        quanity.setText("100");
      }
    // The quantity increases only while below 30000: for example "29950" becomes "30050", but
    // "30000" stays unchanged.
    if(last<30000)
      quanity.setText(new java.lang.Integer(last+100).toString());
  }

  /**
   * The size is captured before super.addNotify because insets are only known once the peer
   * exists. The window then grows by the insets so the content area keeps its designed 446x213.
   */
  public void addNotify()
  {
    // Record the size of the window prior to calling parents addNotify.
    java.awt.Dimension size = getSize();

    super.addNotify();

    if (frameSizeAdjusted)
      return;
    frameSizeAdjusted = true;

    // Adjust size of frame according to the insets
    java.awt.Insets insets = getInsets();

    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height );
  }

  //Purchase as a BUY trade
  void buy_mouseClicked(java.awt.event.MouseEvent event) throws RemoteException
  {
    // If the main window has been closed or hidden, no trade is sent and the dialog tears itself
    // down instead.
    if(parent.isVisible()==true)
    {
      String[] tradeInfo = new String[4];
      tradeInfo[0] = stock.getName();
      // The session string is passed as-is here, while sell runs it through Integer first.
      tradeInfo[1] = loginSession.getSession();
      tradeInfo[2] = "true";
      // Round-tripping through Integer normalises input such as "0100" to "100". Non-numeric text
      // throws NumberFormatException before any Trade is created, and SymMouse reports that as
      // "Trade not placed".
      tradeInfo[3] = new java.lang.Integer(quanity.getText()).toString();
      //Create Trade Object
      Trade trade = factory.Trade(tradeInfo);
      System.out.println("Buy " + tradeInfo[0]);
      String[] confirm = new String[5];
      // Confirm receives an empty five-element array and its returned array replaces it; only
      // element 2 is used afterwards.
      confirm = trade.Confirm(confirm);
      // The price is read from the field at commit time, so an unlocked, edited price is what gets
      // committed. Unparsable text throws at this point, after Confirm has already run.
      trade.Commit(new java.lang.Float(Price.getText()).floatValue(),PurchaseType.getSelectedItem(),confirm[2]);
    }else
    { //main parent application has vanished ---> exit self
       // The dialog calls removeNotify, then hides, then disposes, the same shutdown sequence as
       // exit_mouseClicked.
       this.removeNotify();
       this.setVisible(false);
       this.dispose();
    }

  }

  void exit_mouseClicked(java.awt.event.MouseEvent event)
  {
    //dismissal at user request
    this.removeNotify();
    this.setVisible(false);
    this.dispose();
  }

  void quanity_keyPressed(java.awt.event.KeyEvent event)
  {

  }

  //reset quantity to default if keyboard input is not a number
  void quanity_keyReleased(java.awt.event.KeyEvent event)
  {
    //try constructing an integer from the quantity
    try { new java.lang.Integer(quanity.getText()).intValue(); } catch (Exception e ) {
      if (quanity.getText().length()>1)
        quanity.setText("100");
      }
  }

  // selling activity - sell to stock market
  void sell_mouseClicked(java.awt.event.MouseEvent event) throws RemoteException
  {
    if(parent.isVisible()==true)
    {
      System.out.println("Displaying Buy/Sell window");
      //Assign username and stockselected stockvalue
      String[] tradeInfo = new String[4];
      tradeInfo[0] = stock.getName();
      // The session must be a decimal integer here; otherwise Integer throws and the sell is
      // abandoned before a Trade exists.
      tradeInfo[1] = new java.lang.Integer(loginSession.getSession()).toString();
      tradeInfo[2] = "false";
      tradeInfo[3] = new java.lang.Integer(quanity.getText()).toString();

      //Create Trade object to communicate with StockMarket
      Trade trade = factory.Trade(tradeInfo);
      System.out.println("Sell " + tradeInfo[0]);
      //Send stock purchase
      String[] confirm = new String[5];
      confirm = trade.Confirm(confirm);
      trade.Commit(new java.lang.Float(Price.getText()).floatValue(),PurchaseType.getSelectedItem(),confirm[2]);
    }else
    { //main parent application has vanished ---> exit self
       this.removeNotify();
       this.setVisible(false);
       this.dispose();
    }
  }

    /**
     * Every time the dialog is shown it is placed at the fixed screen position 50,50.
     */
    public void setVisible(boolean b)
    {
        if(b)
            setLocation(50,50);
        super.setVisible(b);
    }


  static class SymMouse extends java.awt.event.MouseAdapter
  {
    private final BuyandSell owner;
    SymMouse(BuyandSell owner)
    {
      this.owner = owner;
    }
    public void mouseClicked(java.awt.event.MouseEvent event)
    {
      Object object = event.getSource();
      // Any exception from a handler, including RemoteException or a number-parse failure, is
      // printed here, and the dialog stays open.
      try
      {
        if (object == owner.buy)
          owner.buy_mouseClicked(event);
        else if (object == owner.sell)
          owner.sell_mouseClicked(event);
        else if (object == owner.exit)
          owner.exit_mouseClicked(event);
        else if (object == owner.Up)
          owner.Up_mouseClicked(event);
        else if (object == owner.Down)
          owner.Down_mouseClicked(event);
      }catch(Exception e){ System.out.println("Trade not placed: " + e); }
    }
  }
  /**
   * Handle the keypress, makes sure only digits and the correct stuff is in there!
   */
  static class SymKey extends java.awt.event.KeyAdapter
  {
    private final BuyandSell owner;

    SymKey(BuyandSell owner)
    {
      this.owner = owner;
    }
    public void keyPressed(java.awt.event.KeyEvent event)
    {
      Object object = event.getSource();
      if (object == owner.quanity)
        owner.quanity_keyPressed(event);
    }

    /**
     * The two checks are independent ifs, each matching only its own field.
     */
    public void keyReleased(java.awt.event.KeyEvent event)
    {
      Object object = event.getSource();
      if (object == owner.quanity)
        owner.quanity_keyReleased(event);
      if(object == owner.Price)
        owner.Price_keyReleased(event);
    }
  }
}
