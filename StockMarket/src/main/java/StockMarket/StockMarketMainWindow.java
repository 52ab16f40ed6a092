/*
 * Runs a stock-trading client as an applet, or as a standalone application through main. It first
 * logs the user in to a remote service over RMI, then shows a tree of instruments, a price field,
 * history text, a chart and two scrolling tickers. init calls login, which fills a UserInfo from a
 * password dialog, looks up "ObjectFactoryImpl" in the registry at the provider URL, falls back to
 * a secondary URL, and asks the factory for a Login session; the layout is built only when that
 * session is non-null. SymMouse routes clicks to the handlers below: a tree selection calls
 * updateStockInfo, which sets the shared stock field that the Details and Buy/Sell handlers read.
 * Every opened dialog is kept in tradingWindows, which resetWindow creates, so Logout can dispose
 * them all before logging in again.
 */
package StockMarket;

import com.lanretro.itools.javax.swing.JChart;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;
import com.lanretro.itools.javax.swing.borders.MatteBorder;
import com.lanretro.itools.javax.swing.borders.TitledBorder;
import com.lanretro.itools.javax.swing.models.StringListModel;
import com.lanretro.itools.javax.swing.models.StringTreeModel;
import com.lanretro.itools.util.GetFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import symantec.itools.awt.ImagePanel;
import symantec.itools.multimedia.ScrollingText;
import symantec.itools.net.RelativeURL;

public class StockMarketMainWindow      extends JApplet {
    /**
     * Backs the StockList tree; resetWindow refills it from stockListCollection on each login.
     */
    StringTreeModel stringTreeModel1 = new StringTreeModel();
    JTree StockList=new JTree();
    JTextArea History=new JTextArea();
    JButton Refresh=new JButton();
    JButton Detail=new JButton();
    JButton Action=new JButton();
    JChart PriceChart=new JChart();
    MatteBorder matteBorder1=new MatteBorder();
    EtchedBorder etchedBorder=new EtchedBorder();
    JTextField StockPrice=new JTextField();
    TitledBorder titledBorder1=new TitledBorder();
    JTextArea UserName=new JTextArea();
    ScrollingText News=new ScrollingText();
    ImagePanel imagePanel1=new ImagePanel();
    ImagePanel imagePanel2=new ImagePanel();
    ScrollingText scrollingText1=new ScrollingText();
    Login loginSession;                                 //Current login() reference.

    /**
     * Last instrument fetched by updateStockInfo; the Buy/Sell and Details handlers use it, so
     * they act on whatever was selected last.
     */
    Stock stock;
    /**
     * Instrument names copied from the session's stock list, turned into an array for the tree
     * model.
     */
    StringListModel stockListCollection;
    /**
     * Open Details and Buy/Sell dialogs; its size plus one numbers each new dialog title, and
     * Logout disposes every entry.
     */
    StringListModel tradingWindows;
    /**
     * Remote factory found by login; it supplies Stock objects, the news feed and login sessions.
     */
    ObjectFactory factoryRef;
    
    /**
     * Credentials and server URLs from the most recent login dialog; the user-name label is built
     * from it.
     */
    private UserInfo userInfo;
    boolean waiting;
    /**
     * main sets this to true before init; login then exits the process when both lookups fail, and
     * init keeps the light grey background.
     */
    public Boolean isApp =new Boolean(false);     //Are we running as an Application or Applet.

    /**
     * Opens a non-modal trading dialog for the current stock. With two dialogs already tracked,
     * the title ends in " 3". Any exception, such as stock being null before any selection, is
     * caught here, and no dialog is recorded.
     */
    void Action_mouseClicked(MouseEvent event)  {
        try{
           
            BuyandSell BuyandSell1=new BuyandSell(this,factoryRef,loginSession,stock);
             
           BuyandSell1.setModal(false);
           String title=new String("Buy/Sell         "+stock.getName());
           tradingWindows.trimToSize();
           title=title+" "+(tradingWindows.getSize()+1);
           BuyandSell1.setTitle(title);
           BuyandSell1.setVisible(true);
           // Recording the dialog lets the Logout handler close it.
           tradingWindows.addElement(BuyandSell1);
        } catch (Exception e) {}
    }


    /**
     * Shows the details of the current stock in a non-modal dialog. The name lookup on the next
     * line runs outside the try, so its failures go to SymMouse, which discards them.
     */
    void Detail_mouseClicked(MouseEvent event) throws RemoteException {
        String StockName=new String(stock.getName());
        // An empty name means there is no instrument to describe, so no dialog opens.
        if (StockName.length()<1){
             return;
        }
        
        try{
        // Fetches the stock again from the factory by name instead of reusing the stock field, so
        // the details are current.
        Details Details1 = new Details(factoryRef.Stock(StockName).getDetails());
        Details1.setModal(false);
        tradingWindows.trimToSize();

        String title=new String("Details on "+ StockName);
        title=title+" "+(tradingWindows.getSize()+1);
        Details1.setTitle(title);
        tradingWindows.addElement(Details1);
        Details1.show();
        }catch (Exception e){}
    }

    /**
     * Handler for the button labelled Logout: hides the applet, disposes every tracked dialog and
     * runs login again. On success resetWindow rebuilds the window and shows it again; on failure
     * the applet stays hidden.
     */
    void Refresh_mouseClicked(MouseEvent event) {
        
        this.setVisible(false); 
        for (int counter=0;counter<tradingWindows.getSize();counter++){
            // Each dialog is closed in its own try, so one failing entry does not stop the rest
            // from being closed.
            try{
                ((JDialog) tradingWindows.get(counter)).removeNotify();
                ((JDialog) tradingWindows.get(counter)).setVisible(false);
                ((JDialog) tradingWindows.get(counter)).dispose();
            }catch(Exception e){}
            
            
        }
        
        tradingWindows.removeAllElements();
        tradingWindows.trimToSize();
        
        // login does a fresh registry lookup and reassigns factoryRef as a side effect.
        loginSession=login(factoryRef);
        if (loginSession !=null){
            resetWindow();
        } else {
            show(false);
        }
    }
  

    /**
     * Treats the name of the last selected tree node as the instrument name. With no selection,
     * JTree returns null and the toString call throws outside the try; SymMouse discards that
     * exception.
     */
    void StockList_mouseClicked(MouseEvent event)   {
        JTree StockListObject=(JTree) (event.getSource());
        String selectedStock=StockListObject.getLastSelectedPathComponent().toString();

        try { updateStockInfo(selectedStock);} catch (Exception e){};
         
    }

    void StockMarketMainWindow_componentShown(ComponentEvent event)    {
         StockMarketMainWindow_componentShown_Interaction1(event);
    }

    /**
     * Empty, so showing the applet currently triggers no extra work.
     */
    void StockMarketMainWindow_componentShown_Interaction1(ComponentEvent event) {
    }
   
    /**
     * Logs in before building anything. A cancelled or failed login leaves the content pane empty
     * and the applet unshown. On success every component is placed at fixed pixel bounds inside a
     * 645 by 415 area.
     */
    public void init() {
         
         
         // Tells Swing to skip its check for access to the system event queue, which an applet may
         // not be allowed to access.
         this.getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);            
         
         System.out.println("[New Client Session]*\r\n\r\n");
         //Perform initializations
         try{ loginSession=login(factoryRef); } catch (Exception e) {};
        
         if (loginSession!=null){
         
             // With no layout manager, each setBounds call below fixes a component's position and
             // size.
             getContentPane().setLayout(null);
             getContentPane().setBackground(Color.lightGray);
             setSize(645,415);
    
             StockList.setToolTipText("Select the instrument you wish to view/operate on ");
             StockList.setBorder(etchedBorder);
             getContentPane().add(StockList);
             StockList.setBackground(Color.white);
             StockList.setForeground(Color.black);
             StockList.setFont(new Font("Dialog", Font.PLAIN, 12));
             StockList.setBounds(12,12,132,384);
             // Hidden until resetWindow gives it a model; Details and Buy/Sell also stay hidden
             // until a stock is selected.
             StockList.setVisible(false);

             History.setEditable(false);
             getContentPane().add(History);
             History.setForeground(Color.blue);
             History.setBounds(168,72,445,24);

             // This button logs out and in again; see Refresh_mouseClicked.
             Refresh.setText("Logout");
             Refresh.setActionCommand("Logout");
             getContentPane().add(Refresh);
             Refresh.setBackground(Color.blue);
             Refresh.setBounds(540,336,84,40);

             Detail.setText("Details");
             Detail.setActionCommand("Detail");
             getContentPane().add(Detail);
             Detail.setBackground(Color.red);
             Detail.setBounds(168,336,84,40);
             Detail.setVisible(false);

             Action.setText("Buy/Sell");
             Action.setActionCommand("Action");
             getContentPane().add(Action);
             Action.setBackground(Color.green);
             Action.setBounds(252,336,84,40);
             Action.setVisible(false);
             
             PriceChart.setTitle("Performance over time");
             PriceChart.setStyle(JChart.STYLE_LINE);
             PriceChart.setShowLegend(true);
             PriceChart.setShowGrid(true);
             PriceChart.setAutoscrolls(true);
             PriceChart.setNumYTicks(5);
             getContentPane().add(PriceChart);
             
             PriceChart.setBackground(Color.white);
             PriceChart.setBounds(168,102,456,156);

            
             StockPrice.setEditable(false);
             StockPrice.setBorder(titledBorder1);
             getContentPane().add(StockPrice);
             
             StockPrice.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 12));
             StockPrice.setBounds(168,12,444,40);

             UserName.setEditable(false);
             UserName.setAutoscrolls(false);
             UserName.setCaretColor(Color.black);
             getContentPane().add(UserName);
             UserName.setForeground(Color.blue);
             UserName.setFont(new Font("Dialog", Font.PLAIN, 9));
             UserName.setBounds(156,384,468,16);

             // Each ticker setter can throw PropertyVetoException and is caught on its own, so one
             // veto does not skip the remaining settings.
             try{ News.setScrollUnit(10);} catch (java.beans.PropertyVetoException e) {};
             try {
                  String[] tempString=new String[1];
                  tempString[0]=new String("World Financial News Feed...");
                  News.setMessageList(tempString);
             } catch (java.beans.PropertyVetoException e) {}
             try{ News.setHiliteColor(Color.red);} catch (java.beans.PropertyVetoException e) {};
             try{ News.setScrollInterval(150);} catch (java.beans.PropertyVetoException e) {};
             getContentPane().add(News);
             News.setBackground(Color.yellow);
             News.setBounds(180,264,444,24);
             // Run from main there is no applet stub, so getCodeBase throws NullPointerException
             // and the logo is loaded from a relative path instead.
             try{ imagePanel1.setImageURL(RelativeURL.getURL(getCodeBase()+"images/logo.gif"));
             } catch (NullPointerException e) {
                try{ imagePanel1.setImageURL(RelativeURL.getURL("images/logo.gif"));} catch (Exception e2){};

             }catch  (java.net.MalformedURLException e) {} catch (java.beans.PropertyVetoException e) {};
             try{ imagePanel1.setStyle(ImagePanel.IMAGE_NORMAL);} catch (java.beans.PropertyVetoException e) {};
             
             imagePanel1.setLayout(null);
             getContentPane().add(imagePanel1);
             imagePanel1.setBackground(Color.white);
             imagePanel1.setBounds(90,342,42,42);
             // Uses the same code-base-then-relative fallback as the logo.
             try{imagePanel2.setImageURL(RelativeURL.getURL(getCodeBase()+"images/swing.small.gif"));
             }  catch (NullPointerException e) {
                try {imagePanel2.setImageURL(RelativeURL.getURL("images/swing.small.gif"));}  catch(Exception e2){};

             }catch (java.net.MalformedURLException e) {} catch (java.beans.PropertyVetoException e) {};
             try{imagePanel2.setStyle(ImagePanel.IMAGE_CENTERED);   } catch (java.beans.PropertyVetoException e) {};
             imagePanel2.setLayout(null);
             getContentPane().add(imagePanel2);
             imagePanel2.setBounds(468,312,60,66);

             // The second ticker scrolls one unit every 30 ms, against 10 units every 150 ms for
             // News; resetWindow replaces its text with the remote feed.
             try{ scrollingText1.setScrollUnit(1); } catch (java.beans.PropertyVetoException e) {}; 
             try { 
                String[] tempString=new String[1];
                tempString[0]=new String("World Financial News Feed...");
                scrollingText1.setMessageList(tempString);
            } catch (java.beans.PropertyVetoException e) {}
            try { scrollingText1.setHiliteColor(Color.red); } catch (java.beans.PropertyVetoException e) {};
            try { scrollingText1.setScrollInterval(30); } catch (java.beans.PropertyVetoException e) {};	
            getContentPane().add(scrollingText1);
            scrollingText1.setBackground(Color.orange);
            scrollingText1.setBounds(180,288,444,24);
            
            // Only in applet mode do the pane and the second image switch to white.
            if (!isApp){
                 getContentPane().setBackground(Color.white);
                 imagePanel2.setBackground(Color.white);
                
            }
            
            //SYMANTEC INTEGRATION CODE
            SymMouse aSymMouse = new SymMouse(this);
            // One SymMouse instance serves all four components and dispatches by event source.
            StockList.addMouseListener(aSymMouse);
            SymComponent aSymComponent = new SymComponent(this);
            this.addComponentListener(aSymComponent);
            Detail.addMouseListener(aSymMouse);
            Refresh.addMouseListener(aSymMouse);
            Action.addMouseListener(aSymMouse);
            this.addMouseListener(aSymMouse);
            // resetWindow fills the tree and creates tradingWindows, which the dialog handlers
            // need before they can run.
            resetWindow();
            this.setVisible(true);
         }
        
    }

    /**
     * Returns the session from factory.Login. It returns null when remote login fails, or when the
     * dialog marked a cancel, even though the lookup and the Login call still run in that case.
     * factoryRef is set as a side effect.
     */
    public Login    login(ObjectFactory factory)    { 
         UserInfo userInfo=new UserInfo();
         // Tried only when the lookup at ProviderURL throws NamingException.
         userInfo.SecondaryURL="rmi://localhost:1099";
         boolean appletCanceled=false;
         
         //Ask the user for the login details
         try{
             // The dialog writes its fields into userInfo. If it cannot be created, a message is
             // printed and login continues with the fields as they stand.
             PasswordDialog pd=new PasswordDialog(GetFrame.find(this),"Login",userInfo, this);
             pd.setVisible(true);
         } catch (Exception e){System.out.println("***Security Disabled***");};

         System.out.println(userInfo.ProviderURL);

         // The text "(null)" in ProviderURL marks a cancel; the result is dropped only at the end
         // of the method.
         if (userInfo.ProviderURL.equals("(null)")){ 
              appletCanceled=true;
         }
         
         System.out.print("Locating Server ("+userInfo.ProviderURL + ")...");

         
         Hashtable env=new Hashtable(5,0.75f);
         try{
             // The RMI registry context factory makes InitialContext talk to an RMI registry, so
             // the lookup name is a registry binding.
             env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.sun.jndi.rmi.registry.RegistryContextFactory");
             env.put(
                Context.PROVIDER_URL, userInfo.ProviderURL);
             env.put(
                Context.SECURITY_PROTOCOL, "java.naming.security.protocol");
             env.put(
                Context.SECURITY_CREDENTIALS, "java.naming.security.credentials");
             
         } catch (NullPointerException e){ show(false); }
         
         //Get initialContext()
         try {
            InitialContext ictx = new InitialContext(env);
            factoryRef = (ObjectFactory) ictx.lookup("ObjectFactoryImpl");
         } catch (NamingException e) {

             // Second attempt, with the same settings except the provider URL.
             System.out.print("\r\nLocating Secondary Server ("+userInfo.SecondaryURL + ")...");
             Hashtable env2=new Hashtable(5,0.75f);
             env2.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.sun.jndi.rmi.registry.RegistryContextFactory");
             env2.put(
                Context.PROVIDER_URL, userInfo.SecondaryURL);
             env2.put(
                Context.SECURITY_PROTOCOL, "java.naming.security.protocol");
             env2.put(
                Context.SECURITY_CREDENTIALS, "java.naming.security.credentials");

             try {
               InitialContext ictx = new InitialContext(env2);
               factoryRef = (ObjectFactory) ictx.lookup("ObjectFactoryImpl");
             } catch (NamingException e2) {
                 System.out.println("Error getting InitialContext");
                 // As an application a second failure ends the process with status 1; as an applet
                 // it only hides, and factoryRef keeps its earlier value.
                 if (isApp){
                     Runtime.getRuntime().exit(1);
                 } else { 
                    show(false);
                 }
             }
        }
        System.out.println("Found!");
        // Reassigns only the parameter, so the caller's variable is not changed.
        factory=factoryRef;
        // show(false) hides the applet, but execution continues to the Login call.
        if (userInfo.UserName==null) { show(false); }; 
        this.userInfo=userInfo;
        Login loginSession;
               
         try{
         loginSession=factory.Login(userInfo);
         } catch (java.rmi.RemoteException e){ 
             loginSession=null;
             System.out.println("Remote Login Exception...");
         }
         // The label is set even when the session is null.
         UserName.setText("Stock Portfolio for "+ this.userInfo.UserName);
     
         if (appletCanceled) { return null;}
         else { return loginSession; }
    }

    
    /**
     * Wraps the applet in a Frame and calls init and start directly, as a browser would. Closing
     * the frame exits the process.
     */
    public static void main(String[] args) {
         // Create a frame to contain this instance and
         // run it standalone as an application.
         Frame frame = new Frame("StockMarket...");
          
         // Instantiate an Applet pane, add it to the frame
         StockMarketMainWindow app = new StockMarketMainWindow();
         // Must be set before init so that login and init choose application behaviour.
         app.isApp =new Boolean(true);
         frame.add(app,  "Center");
          
         // Pick a default width and height for the frame
         frame.setSize(640, 450);
        
         // Add a listener that quits the app when the
         // main window is closed.
         frame.addWindowListener(new WindowAdapter() { 
             public void windowClosing(WindowEvent e) { System.exit(0); }
         });
          
         // Show the frame and start app (applet) execution
         frame.setVisible(true);
         app.init();
         app.start();

    }

    /**
     * Rebuilds the window from the current loginSession: it copies the stock names, resets both
     * tickers, loads the tree, starts an empty tradingWindows and clears the price and history
     * text. Both init and Logout call it after a successful login.
     */
    public void resetWindow(){

        //Populate the Stock List from the login session
        //with a StringListModel.
        
        try {
            // stockListCollection is replaced only when this call and the copy succeed; otherwise
            // the previous list feeds the tree below.
            Vector collection=loginSession.getStockList();
            int counter=0;
            stockListCollection=new StringListModel();
            for (counter=0;counter<collection.size();counter++){
                stockListCollection.addElement(collection.get(counter));
            }
        } catch (java.rmi.RemoteException e) {
            System.out.println("Remote Exception...getStockList()");

        } catch (Exception e) { 
            System.out.println(e.toString()); 
        }
        
        //Reset News Ticker
        try {
                // Clears any stock-specific news left in the main ticker from the last selection.
                String[] tempString=new String[1];
                tempString[0]=(new String("World Financial News Feed..."));
                News.setMessageList(tempString);
        } catch (java.beans.PropertyVetoException e) {}    
                
        try {
                String[] tempString=new String[1];
                // The second ticker shows one message from the feed's refresh. On RemoteException
                // it keeps its old text and only the main ticker is reset.
                tempString[0]=(factoryRef.StockFeed()).refresh();
                scrollingText1.setMessageList(tempString);
        } catch (java.beans.PropertyVetoException e) {} 
        catch (java.rmi.RemoteException innerException) {
            try {
                String[] tempString=new String[1];
                tempString[0]=new String("World Financial News Feed...");
                News.setMessageList(tempString);
            } catch (java.beans.PropertyVetoException f) {}
            
        }
                
        
        StockList.setRootVisible(false);
        stringTreeModel1.setItems((String[]) stockListCollection.toArray());
        StockList.setModel(stringTreeModel1);
        StockList.setVisible(true);  
         // Replacing the model drops all old dialog references; Logout disposes them before this
         // runs.
         tradingWindows=new StringListModel();

         //Initialize the StockPrice Display
         History.setText("");
         StockPrice.setText("");
         this.setVisible(true);

    }

    /**
     * Fetches the named stock and updates the shared stock field, the news ticker, the price text
     * and the chart. For a non-container the text reads "ABC=$12.5" when the price is 12.5, the
     * history is shown and Buy/Sell is enabled. For a container it reads "ABC is current at 12.5",
     * with no history and Buy/Sell hidden.
     */
    public void updateStockInfo(String StockName){
        //Display requested stock information.
        System.out.println("Requesting..."+StockName);
        
        try {
            // Assigned first, so stock already points to the new instrument even if a later remote
            // call fails.
            stock=factoryRef.Stock(StockName);
            News.setMessageList(stock.getNews());
            Float price=new Float(stock.getPrice());
            
            if (!(stock.isContainer())){
                 String tempText=new String(StockName);
                 tempText=tempText+"=$";
                 tempText=tempText+price.toString();
                 StockPrice.setText(tempText);     
                 History.setText(stock.getHistory());
                 Action.setVisible(true);
            } else {
                 StockPrice.setText(StockName+" is current at "+stock.getPrice());
                 History.setText("");
                 Action.setVisible(false);
            }
            // Details is offered for both kinds of instrument.
            Detail.setVisible(true);
            // The chart model is built from the stock's table, with the stock name as the column
            // header.
            StockTableModel stockTableModel1=new StockTableModel();
            stockTableModel1.setItems(stock.getTable());
            stockTableModel1.setColumnHeaders(StockName);
            PriceChart.setModel(stockTableModel1);
        } catch (java.rmi.RemoteException e) {
             System.out.println("Error requesting Stock Instrument from server...");
        } catch (java.beans.PropertyVetoException e){
             System.out.println("Error with Remote News feed...");
        }
         catch (Exception e){
             System.out.println("Exception-"+e);
        }
    }


    //SYMANTEC INTEGRATION CODE******

    static class SymMouse extends java.awt.event.MouseAdapter {
         private final StockMarketMainWindow mainWindow;
         SymMouse(StockMarketMainWindow mainWindow) {
             this.mainWindow=mainWindow;
         }
         /**
          * Compares the event source by identity with the four fields to pick a handler. Any
          * exception a handler throws, including RemoteException from Details, is discarded here.
          */
         public void mouseClicked(java.awt.event.MouseEvent event) {
             try{
                 Object object = event.getSource();
                 if (object == mainWindow.StockList){
                     mainWindow.StockList_mouseClicked(event);
                 }
                 else if (object == mainWindow.Detail){
                     mainWindow.Detail_mouseClicked(event);
                 }
                 else if (object == mainWindow.Refresh){
                     mainWindow.Refresh_mouseClicked(event);
                 }
                 else if (object == mainWindow.Action){
                     mainWindow.Action_mouseClicked(event);
                 }
             } catch (Exception e) {}
         }
    }

    static class SymComponent extends java.awt.event.ComponentAdapter {
         private final StockMarketMainWindow mainWindow;
         SymComponent(StockMarketMainWindow mainWindow) {
             this.mainWindow=mainWindow;
         }
         /**
          * Forwards only componentShown events whose source is the applet itself.
          */
         public void componentShown(java.awt.event.ComponentEvent event) {
               Object object = event.getSource();
               if (object == mainWindow){
                   mainWindow.StockMarketMainWindow_componentShown(event);
               }
         }
    }
}
