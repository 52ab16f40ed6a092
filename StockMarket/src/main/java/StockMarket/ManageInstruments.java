/*
 * Swing dialog for editing market instruments held on a remote server. It finds an ObjectFactory
 * in the RMI registry at the provider URL, logs in as Administrator, and fills the editable Symbol
 * combo with market and stock names from the factory's StockFeed. Load fetches the named Stock and
 * copies its news, price, history, details, table and container flag into the form. Save splits
 * those fields back into null-padded arrays and commits them with update(), and Remove deletes the
 * stock. Every action goes through factoryRef and the Symbol text, Save and Remove rebuild the
 * symbol list afterwards, and clicks reach the handlers through the inner SymMouse adapter.
 */
package StockMarket;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JDialog;

import symantec.itools.awt.ComboBox;
import symantec.itools.awt.ImagePanel;

public class ManageInstruments extends JDialog {
	/**
	 * Set once addNotify has grown the window by its insets, so later addNotify calls leave the
	 * size alone.
	 */
	boolean frameSizeAdjusted = false;
	ComboBox Symbol = new ComboBox();
	TextArea Details = new TextArea(1,6);
	TextArea News = new TextArea(1,6);
	TextArea graphData = new TextArea(1,6);
	Label label1 = new Label();
	Label label2 = new Label();
	Label label3 = new Label();
	TextField History = new TextField();
	Label label4 = new Label();
	Label label5 = new Label();
	Checkbox isContainer = new Checkbox();
	Button Load = new Button();
	Button Save = new Button();
	ImagePanel imagePanel2 = new ImagePanel();
	Label label6 = new Label();
	TextField Price = new TextField();
	Label label7 = new Label();
	TextField providerURL = new TextField();
	Label Updated = new Label();
	Button Remove = new Button();
	/**
	 * Last Stock fetched by a button handler; each handler replaces it before using it.
	 */
	Stock stock;
    /**
     * Remote factory used by all three handlers and by updateStockList; login overwrites it with
     * the registry lookup result when that lookup succeeds.
     */
    ObjectFactory factoryRef;
    /**
     * In login, decides between exiting the process and hiding the dialog when the registry lookup
     * fails; main sets it to true.
     */
    Boolean isApp = new Boolean(false);
    UserInfo userInfo;
    /**
     * Result of factory.Login, or null when the remote login threw.
     */
    Login loginSession;
    public Applet applet;

	/**
	 * The Frame constructor builds the UI first, so providerURL already holds its text when login
	 * reads it; the locally created ObjectFactoryImpl stays in factoryRef only if the registry
	 * lookup in login fails.
	 */
	public ManageInstruments() {
		this((Frame)null);
		try{
			factoryRef = new ObjectFactoryImpl();
		} catch (java.rmi.RemoteException e) {
		}
		login(factoryRef);
	}

	/**
	 * Places every widget at fixed pixel positions (null layout) on a 761 by 528 dialog and wires
	 * the three buttons to one SymMouse listener.
	 */
	public ManageInstruments(Frame parent) {
		super(parent);
		getContentPane().setLayout(null);
		setSize(761,528);
		setVisible(false);
		try{
			Symbol.setEditable(true);
		} catch (java.beans.PropertyVetoException e) {
		}
		try{
			Symbol.setSearchable(true);
		} catch (java.beans.PropertyVetoException e) {
		}
		getContentPane().add(Symbol);
		Symbol.setForeground(Color.red);
		Symbol.setFont(new Font("Dialog", Font.PLAIN, 12));
		Symbol.setBounds(12,90,114,24);
		getContentPane().add(Details);
		Details.setBounds(12,384,708,132);
		getContentPane().add(News);
		News.setBounds(12,222,708,132);
		getContentPane().add(graphData);
		graphData.setBounds(522,78,186,132);
		label1.setText("News");
		getContentPane().add(label1);
		label1.setFont(new Font("Dialog", Font.PLAIN, 11));
		label1.setBounds(12,198,102,24);
		label2.setText("Details");
		getContentPane().add(label2);
		label2.setFont(new Font("Dialog", Font.PLAIN, 11));
		label2.setBounds(18,360,102,24);
		label3.setText("GraphData");
		getContentPane().add(label3);
		label3.setFont(new Font("Dialog", Font.PLAIN, 11));
		label3.setBounds(522,54,102,24);
		getContentPane().add(History);
		History.setBounds(12,156,492,40);
		label4.setText("History");
		getContentPane().add(label4);
		label4.setFont(new Font("Dialog", Font.PLAIN, 11));
		label4.setBounds(12,132,102,24);
		label5.setText("Symbol");
		getContentPane().add(label5);
		label5.setFont(new Font("Dialog", Font.PLAIN, 11));
		label5.setBounds(18,66,102,24);
		isContainer.setLabel("Container");
		getContentPane().add(isContainer);
		isContainer.setFont(new Font("Dialog", Font.PLAIN, 11));
		isContainer.setBounds(426,90,72,40);
		Load.setLabel("Load");
		getContentPane().add(Load);
		Load.setBackground(Color.lightGray);
		Load.setBounds(150,90,60,40);
		Save.setLabel("Save");
		getContentPane().add(Save);
		Save.setBackground(Color.lightGray);
		Save.setBounds(216,90,60,40);
		try {
			imagePanel2.setImageURL(symantec.itools.net.RelativeURL.getURL("images/swing.small.gif"));
		} catch (java.net.MalformedURLException e) {
		} catch (java.beans.PropertyVetoException e) {
		}
		try{
			imagePanel2.setStyle(ImagePanel.IMAGE_CENTERED);
		} catch (java.beans.PropertyVetoException e) {
		}
		imagePanel2.setLayout(null);
		getContentPane().add(imagePanel2);
		imagePanel2.setBounds(180,18,60,66);
		label6.setText("Manage Instrument");
		getContentPane().add(label6);
		label6.setForeground(Color.blue);
		label6.setFont(new Font("Dialog", Font.PLAIN, 14));
		label6.setBounds(12,12,144,42);
		Price.setText("0.00");
		getContentPane().add(Price);
		Price.setForeground(Color.blue);
		Price.setFont(new Font("Dialog", Font.PLAIN, 18));
		Price.setBounds(300,90,114,40);
		label7.setText("Price");
		getContentPane().add(label7);
		label7.setFont(new Font("Dialog", Font.PLAIN, 11));
		label7.setBounds(300,66,102,24);
		getContentPane().add(providerURL);
		providerURL.setBounds(252,18,276,24);
		Updated.setText("Updated...");
		Updated.setEnabled(false);
		getContentPane().add(Updated);
		Updated.setForeground(Color.yellow);
		Updated.setFont(new Font("Dialog", Font.PLAIN, 9));
		Updated.setBounds(600,12,102,24);
		Updated.setVisible(false);
		Remove.setLabel("Remove");
		getContentPane().add(Remove);
		Remove.setBackground(Color.lightGray);
		Remove.setBounds(648,36,60,40);

		SymMouse aSymMouse = new SymMouse(this);
		Load.addMouseListener(aSymMouse);
		Save.addMouseListener(aSymMouse);
		Remove.addMouseListener(aSymMouse);
		// When reading the primaryURL parameter throws, the provider URL falls back to the local
		// registry on port 1099, which login then uses.
		try{
 		   applet.getParameter("primaryURL");
 		} catch (Exception e) {
 		System.out.println("using default server....");
 		providerURL.setText("rmi://localhost:1099");
	}
}

	/**
	 * Runs the full no-argument setup, including the remote login, before the title is applied.
	 */
	public ManageInstruments(String sTitle) {
		this();
		setTitle(sTitle);
	}

	/**
	 * Hides the Updated label and, only for a non-empty symbol, asks the factory for the Stock,
	 * refreshes it and copies each field into the form; a failure is printed and leaves the fields
	 * already filled as they are.
	 */
	void Load_MouseClicked(MouseEvent event) {
		String StockSymbol = Symbol.getText();
		this.Updated.show(false);
		if (StockSymbol.length() > 0){
			System.out.println("Requesting..."+StockSymbol);
			String stockNewsText = "";
			try {
				stock = factoryRef.Stock(StockSymbol);
				stock.refresh();
				String stockNews[] = stock.getNews();
				// news entry 0 is a blank placeholder written by Save
				try{
				// Null entries, such as the padding Save writes past the last line, are skipped;
				// each kept line ends with CRLF.
				for (int counter=1; counter < stockNews.length; counter++){
					if (stockNews[counter] != null)
						stockNewsText += stockNews[counter]+"\r\n";
				}
				} catch (Exception e){

				}
				this.News.setText(stockNewsText);
				Float price = new Float(stock.getPrice());
				this.Price.setText(price.toString());
				this.History.setText(stock.getHistory());
				String detailsText = "";
				String details[] = stock.getDetails();
				try{
				// Scans up to 1000 slots; when the array is shorter, the out-of-bounds exception
				// ends the loop and the text built so far is kept, so a 50-slot array yields its
				// non-null lines.
				for (int counter=0; counter < 1000; counter++){
					if (details[counter] != null)
						detailsText += details[counter]+"\r\n";
				}
				} catch (Exception e){

				}
				this.Details.setText(detailsText);
				String stockChartText = "";
				String stockChart[] = stock.getTable();
				try{
					// Same scan as for details; Save pads this table to at least 500 slots, and
					// all slots past the filled ones are null.
					for (int counter=0; counter < 1000; counter++){
						if (stockChart[counter] != null)
							stockChartText += stockChart[counter]+"\r\n";
					}
					} catch (Exception e){

					}
				this.graphData.setText(stockChartText);
				this.isContainer.setState(stock.isContainer());
 			} catch (java.rmi.RemoteException e) {
				System.out.println("Error requesting Stock Instrument from server...");
			} catch (Exception e) {
				System.out.println("Exception-"+e);
			}
		}
	}
	/**
	 * Needs a non-empty symbol; the symbol list is rebuilt afterwards whether or not the remote
	 * remove succeeded.
	 */
	void Remove_MouseClicked(MouseEvent event) {
		String StockSymbol = Symbol.getText();
		if (StockSymbol.length() > 0){
			System.out.println("Removing..."+StockSymbol);
			try {
				stock = factoryRef.Stock(StockSymbol);
				stock.remove();
 			} catch (java.rmi.RemoteException e) {
				System.out.println("Error removing Stock Instrument on server...");
			}
		}
		updateStockList(loginSession);
	}
	/**
	 * Only for a non-empty symbol, writes every form field onto the factory's Stock and commits
	 * with update(); the Updated label is shown only after update returns.
	 */
	void Save_MouseClicked(MouseEvent event) {
		String StockSymbol = Symbol.getText();
		this.Updated.show(false);

		if (StockSymbol.length() > 0){
			System.out.println("Sending..."+StockSymbol);
			try {
				stock = factoryRef.Stock(StockSymbol);
				String stockNewsText = this.News.getText();
				Vector stockNews = new Vector();
				// Slot 0 holds a blank entry, which Load skips when it reads the news back.
				stockNews.add(new String(""));
				// With CR and LF both treated as delimiters, runs of them collapse, so blank lines
				// in the text are dropped on save.
				StringTokenizer st = new StringTokenizer(stockNewsText, "\r\n", false);
				while (st.hasMoreTokens()){
					stockNews.add(st.nextToken());
				}
				// copyInto needs an array at least as long as the vector, and the max pads it to
				// 50 with nulls; for example, a blank entry plus three lines gives size 4, and
				// slots 4 to 49 stay null.
				String tempArray[] = new String[Math.max(50, stockNews.size())];
				stockNews.copyInto(tempArray);
				stock.setNews(tempArray);
				// A non-numeric price throws NumberFormatException, caught below, so update() is
				// never reached and Updated stays hidden, although the news has already been set
				// on the stock.
				Float price = new Float(this.Price.getText());
				stock.setPrice(price);
				stock.setHistory(this.History.getText());
				String DetailsText = this.Details.getText();
				Vector details = new Vector();
				st = new StringTokenizer(DetailsText, "\r\n", false);
				while (st.hasMoreTokens()){
					details.add(st.nextToken());
				}
				tempArray = new String[Math.max(50, details.size())];
				details.copyInto(tempArray);
				stock.setDetails(tempArray);
				String graphText = this.graphData.getText();
				Vector graph = new Vector();
				st = new StringTokenizer(graphText, "\r\n", false);
				while (st.hasMoreTokens()){
					graph.add(st.nextToken());
				}
				// The graph table is padded to at least 500 slots rather than 50.
				tempArray = new String[Math.max(500, graph.size())];
				graph.copyInto(tempArray);
				stock.setTable(tempArray);
				stock.setContainer(isContainer.getState());
				stock.update();
				this.Updated.show(true);
 			} catch (java.rmi.RemoteException e) {
				System.out.println("Error updating Stock Instrument on server...");
			} catch (Exception e) {
				System.out.println("Exception-"+e);
			}
		}
		// Runs even when saving failed, hiding the dialog while the Symbol combo is cleared and
		// refilled.
		updateStockList(loginSession);
	}
	/**
	 * The size read before the peer exists is the content size; once super.addNotify has made the
	 * insets known, they are added a single time, so insets of 30 on top and 4 on each other side
	 * turn 761 by 528 into 769 by 562.
	 */
	public void addNotify(){
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

	  if (frameSizeAdjusted)
		return;
	  frameSizeAdjusted = true;

	  // Adjust size of frame according to the insets
	  Insets insets = getInsets();
       setSize(insets.left + insets.right + size.width,
	          insets.top + insets.bottom + size.height);
	}
	/**
	 * Looks up ObjectFactoryImpl in the RMI registry at the provider URL, stores it in factoryRef,
	 * logs in as Administrator and refreshes the symbol list; returns the login session, or null
	 * when the remote login failed.
	 */
	public Login login(ObjectFactory factory) {
	    UserInfo userInfo = new UserInfo();
        userInfo.UserName = "Administrator";
		userInfo.ProviderURL = providerURL.getText();
		System.out.print("Locating Server ("+userInfo.ProviderURL+")...");
		java.util.Hashtable envClient = new java.util.Hashtable(5, 0.75f);
		try{
		  envClient.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
		  envClient.put(Context.PROVIDER_URL, userInfo.ProviderURL);
		  envClient.put(Context.SECURITY_PROTOCOL, Context.SECURITY_PROTOCOL);
		  envClient.put(Context.SECURITY_CREDENTIALS, Context.SECURITY_CREDENTIALS);
		} catch (NullPointerException e) {
		  this.show(false);
		}
		try {
		 Context ictx = new InitialContext( envClient );
		 factoryRef = (ObjectFactory) ( ictx.lookup("ObjectFactoryImpl") );
		}
		catch( javax.naming.NamingException e ) {
		  System.out.println("Error getting InitialContext");
		  // A failed lookup leaves factoryRef at its previous value; a standalone app exits with
		  // status 1, and otherwise the dialog is hidden and login continues.
		  if (isApp)
            Runtime.getRuntime().exit(1);
          else
             this.show(false);
        }
        System.out.println("Found!");

		// The argument is overwritten here, so the login below goes through factoryRef.
		factory = factoryRef;
		if (userInfo.UserName == null){
          this.show(false);
		}
		this.userInfo = userInfo;
		try{
		 this.loginSession = factory.Login(userInfo);
		} catch (java.rmi.RemoteException e) {
		 this.loginSession = null;
         System.out.println("Remote Login Exception...");
		}
		// Refreshed even when login failed, because the names are read through factoryRef rather
		// than through the session.
		updateStockList(this.loginSession);

		return this.loginSession;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(String args[]) {
		// Construction connects to the server, logs in and fills the symbol list before the window
		// is placed and shown.
		ManageInstruments app = new ManageInstruments();
		
		app.isApp = new Boolean(true);
		app.setVisible(true);
	}

	/**
	 * Each time the dialog is shown through setVisible, it is placed at 50,50 on screen.
	 */
	public void setVisible(boolean b) {
		if (b) setLocation(50, 50);
		super.setVisible(b);
	}

	/**
	 * Hides the dialog, empties the combo, adds the market names followed by the stock names from
	 * StockFeed, then shows the dialog again.
	 */
	public void updateStockList(Login loginSession) {
		this.show(false);
		String stocks[] = new String[1000];
		String markets[] = new String[1000];
		try {
			this.Symbol.delItems(0,this.Symbol.countItems());
		} catch (PropertyVetoException 	e){
		  System.out.println("-----");
		}
		try{
			stocks = factoryRef.StockFeed().getStockNames();
			markets = factoryRef.StockFeed().getMarketNames();
		} catch (Exception e){
			System.out.println("Error requesting Stock list from server...");

		}
		int counter = 0;
		try{
		// Adds up to 1000 entries; an exception, such as the out-of-bounds one when the returned
		// array is shorter, ends this loop but not the stock loop that follows.
		for (counter = 0; counter < 1000 ; counter++){
			try{
				this.Symbol.addItem(markets[counter]);
			} catch (PropertyVetoException 	e){

			}
		}
		} catch (Exception E){

		}
		try{
		for (counter = 0; counter < 1000 ; counter++){
			try{
				this.Symbol.addItem(stocks[counter]);
			} catch (PropertyVetoException 	e){
			}
		}
		} catch (Exception E){

		}
		// Because the dialog is shown at the end, every caller leaves it visible, including login
		// during construction.
		this.show(true);
	}

	/**
	 * Routes each click to the handler of the button that was its source, compared by reference;
	 * clicks from any other source do nothing.
	 */
	class SymMouse extends java.awt.event.MouseAdapter {
		ManageInstruments adaptee;
		
		SymMouse(ManageInstruments adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			if (object == adaptee.Load)
				adaptee.Load_MouseClicked(event);
			else if (object == adaptee.Save)
				adaptee.Save_MouseClicked(event);
			else if (object == adaptee.Remove)
				adaptee.Remove_MouseClicked(event);
		}
	}
}
