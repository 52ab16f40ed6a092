/*
 * A dialog that lists every portfolio on the server and removes the selected user. The no-argument
 * constructor builds the widgets, login() looks up the server's factory in the RMI registry at the
 * URL in the text field, and then updateUserList() asks the factory's StockFeed for the portfolio
 * lines and shows the window. Remove reads the user name off the selected line, removes that user
 * through a login made for it, and lists again. factoryRef is the state these steps share, so
 * login() has to run first.
 */
package StockMarket;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.MouseEvent;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JDialog;

/**
 * The administrator's user window: one line per user's portfolio, and Remove to take the
 * selected user and portfolio off the server.
 */
public class UserManager extends JDialog {
	boolean frameSizeAdjusted = false;
	Label label6 = new Label();
	TextField providerURL = new TextField();
	Label label1 = new Label();
	List Users = new List();
	Button Remove = new Button();
	ObjectFactory factoryRef;
	public Applet applet;

	public UserManager() {
		this((Frame)null);
		// login must come first: updateUserList and Remove both call through factoryRef, which
		// only login sets.
		login();
		updateUserList();
	}

	public UserManager(Frame parent) {
		super(parent);
		setTitle("Users");
		// With no layout manager, each widget is placed by its own setBounds call below.
		getContentPane().setLayout(null);
		setSize(420,300);
		setVisible(false);
		label6.setText("Manage Users");
		getContentPane().add(label6);
		label6.setForeground(Color.blue);
		label6.setFont(new Font("Dialog", Font.PLAIN, 14));
		label6.setBounds(12,12,144,42);
		providerURL.setText("rmi://localhost:1099");
		getContentPane().add(providerURL);
		providerURL.setBounds(168,18,240,24);
		label1.setText("Portfolios");
		getContentPane().add(label1);
		label1.setFont(new Font("Dialog", Font.PLAIN, 11));
		label1.setBounds(12,60,102,24);
		getContentPane().add(Users);
		Users.setBounds(12,84,396,162);
		Remove.setLabel("Remove");
		getContentPane().add(Remove);
		Remove.setBackground(Color.lightGray);
		Remove.setBounds(324,252,84,36);

		SymMouse aSymMouse = new SymMouse(this);
		Remove.addMouseListener(aSymMouse);
	}

	/**
	 * Removes the selected line's user through that user's own login, then lists again.
	 */
	void Remove_MouseClicked(MouseEvent event) {
		String line = Users.getSelectedItem();
		if (line != null) {
			UserInfo userInfo = new UserInfo();
			// Lines look like "alice: IBM 200", so the text before the first ':' is the user name.
			userInfo.UserName = line.substring(0, line.indexOf(':'));
			System.out.println("Removing..."+userInfo.UserName);
			try {
				// The factory's Login adds the user if unknown and returns a login for that name;
				// its removeUser deletes the user and the portfolio on the server.
				factoryRef.Login(userInfo).removeUser();
			} catch (java.rmi.RemoteException e) {
				System.out.println("Error removing user on server...");
			}
		}
		// Runs whether or not a line was selected or the removal worked, so the list shows the
		// server's current state.
		updateUserList();
	}

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		// The insets are only known once super.addNotify has made the native window; the size
		// saved before it is the wanted content size.
		super.addNotify();

		if (frameSizeAdjusted)
			return;
		// The flag keeps a later addNotify from growing the dialog by the insets again.
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width,
			insets.top + insets.bottom + size.height);
	}

	/**
	 * Finds the server's factory at the provider URL.
	 */
	public void login() {
		System.out.print("Locating Server ("+providerURL.getText()+")...");
		java.util.Hashtable envClient = new java.util.Hashtable(5, 0.75f);
		// JNDI's RMI registry provider, so lookup() below searches the registry at the URL typed
		// in the field.
		envClient.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
		envClient.put(Context.PROVIDER_URL, providerURL.getText());
		try {
			Context ictx = new InitialContext(envClient);
			// The name under which ObjectFactoryImpl.main binds the factory.
			factoryRef = (ObjectFactory) ictx.lookup("ObjectFactoryImpl");
			System.out.println("Found!");
		} catch (javax.naming.NamingException e) {
			System.out.println("Error getting InitialContext");
		}
	}

	public void setVisible(boolean b) {
		if (b) setLocation(50, 50);
		super.setVisible(b);
	}

	/**
	 * Lists one line per portfolio, e.g. "alice: IBM 200", and shows the window.
	 */
	public void updateUserList() {
		// Cleared first so that repeated calls do not add duplicate lines.
		Users.removeAll();
		try {
			String portfolios[] = factoryRef.StockFeed().getPortfolios();
			for (int counter = 0; counter < portfolios.length; counter++)
				Users.add(portfolios[counter]);
		} catch (Exception e) {
			System.out.println("Error requesting users from server...");
		}
		// Shown even when the request failed, in which case the list is empty.
		setVisible(true);
	}

	class SymMouse extends java.awt.event.MouseAdapter {
		UserManager adaptee;

		SymMouse(UserManager adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			// Only clicks on Remove are passed on.
			if (object == adaptee.Remove)
				adaptee.Remove_MouseClicked(event);
		}
	}
}
