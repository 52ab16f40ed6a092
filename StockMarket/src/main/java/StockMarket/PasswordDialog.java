/*
 * Builds a modal login dialog that collects a user name, password, a primary provider URL picked
 * from a list and a secondary URL, and copies them into the shared UserInfo object when OK is
 * pressed. The constructor places components at fixed positions and fills the provider list from
 * applet parameters, then a client.properties file, then a localhost RMI default. It also wires
 * two inner adapters that route button clicks and the window-closed event back to handler methods.
 * addNotify later shifts every child by the frame insets. Cancel and window close either exit the
 * JVM or send the browser to an exit page.
 */
package StockMarket;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import symantec.itools.awt.ImagePanel;
import symantec.itools.awt.util.dialog.ModalDialog;
import symantec.itools.net.RelativeURL;

public class PasswordDialog extends ModalDialog {
    /**
     * Set once addNotify has grown the dialog and shifted the children by the insets, so a
     * repeated addNotify does not shift them a second time.
     */
    boolean fComponentsAdjusted = false;
    Label nameLabel = new Label();
    TextArea Disclaimer = new TextArea("", 1, 6, TextArea.SCROLLBARS_VERTICAL_ONLY);
    Label passwordLabel = new Label();
    TextField userTextField = new TextField();
    TextField passTextField = new TextField();
    Button okButton = new Button();
    Button cancelButton = new Button();
    TextField SecondaryURL = new TextField();
    Label label1 = new Label();
    symantec.itools.awt.ImagePanel imagePanel1 = new symantec.itools.awt.ImagePanel();
    symantec.itools.awt.ImagePanel imagePanel2 = new symantec.itools.awt.ImagePanel();
    Choice PrimaryProvider = new Choice();
    Label label2 = new Label();
    public UserInfo userInfo;
    public Applet applet;

    /**
     * userInfo supplies the starting secondary URL and receives the entered values on OK. applet
     * may be null; image loading and the provider list then fall through to their fallbacks.
     */
    public PasswordDialog(Frame parent, String title, UserInfo userInfo, Applet applet) {
        super(parent, title);
        setModal(true);
        this.userInfo = userInfo;
        this.applet = applet;
        // With no layout manager, each component keeps the bounds set below. These bounds are
        // measured from the outer corner until addNotify adds the insets.
        setLayout(null);
        setBackground(Color.lightGray);
        setSize(414, 353);
        setVisible(false);
        nameLabel.setText("Name:");
        add(nameLabel);
        nameLabel.setBounds(48, 18, 75, 15);
        Disclaimer.setEditable(false);
        Disclaimer.setText("Disclaimer:\r\n\r\nExample Software is not responsible for\r\n financial decisions implied by this demonstration\r\n version of software.\r\n\r\nExample Software makes no warranties as to the \r\naccuracy of the information\r\nprovided by this system.");
        add(Disclaimer);
        Disclaimer.setBounds(18, 228, 384, 112);
        passwordLabel.setText("Password:");
        add(passwordLabel);
        passwordLabel.setBounds(48, 48, 75, 15);
        add(userTextField);
        userTextField.setBounds(132, 12, 180, 24);
        passTextField.setEchoChar('*');
        add(passTextField);
        passTextField.setBounds(132, 48, 180, 24);
        okButton.setLabel("OK");
        add(okButton);
        okButton.setBounds(150, 90, 72, 36);
        cancelButton.setLabel("Cancel");
        // The cast is only a type test. A ClassCastException disables Cancel, while a null applet
        // passes the cast and leaves Cancel enabled.
        try {
            StockMarketMainWindow mainWindow = (StockMarketMainWindow)applet;
        }
        catch(Exception e) {
            cancelButton.enable(false);
        }
        add(cancelButton);
        cancelButton.setBounds(240, 90, 72, 36);
        add(SecondaryURL);
        SecondaryURL.setForeground(Color.blue);
        SecondaryURL.setBounds(132, 186, 246, 24);
        label1.setText("Primary ProviderURL:");
        add(label1);
        label1.setFont(new Font("Dialog", Font.PLAIN, 11));
        label1.setBounds(18, 150, 102, 24);
        // applet.getCodeBase() throws NullPointerException when applet is null, so the image is
        // retried with the bare relative path. Any other failure leaves the panel without an
        // image.
        try {
            imagePanel1.setImageURL(RelativeURL.getURL(applet.getCodeBase() + "images/duke.gif"));
        }
        catch(NullPointerException ex) {
            try {
                imagePanel1.setImageURL(RelativeURL.getURL("images/duke.gif"));
            }
            catch (Exception e) {}
        }
        catch(MalformedURLException ex2) {}
        catch (PropertyVetoException ex3) {}
        try {
            imagePanel1.setStyle(ImagePanel.IMAGE_NORMAL);
        }
        catch(PropertyVetoException e) {}
        imagePanel1.setLayout(null);
        add(imagePanel1);
        imagePanel1.setBounds(318, 18, 90, 102);
        // Uses the same null-applet fallback as the first image panel.
        try {
            imagePanel2.setImageURL(RelativeURL.getURL(applet.getCodeBase() + "images/swing.small.gif"));
        }
        catch(NullPointerException ex) {
            try {
                imagePanel2.setImageURL(RelativeURL.getURL("images/swing.small.gif"));
            }
            catch (Exception e) {}
        }
        catch(MalformedURLException ex2) {}
        catch (PropertyVetoException ex3) {}
        try {
            imagePanel2.setStyle(ImagePanel.IMAGE_CENTERED);
        }
        catch(PropertyVetoException e) {}
        imagePanel2.setLayout(null);
        add(imagePanel2);
        imagePanel2.setBounds(48, 66, 72, 72);
        PrimaryProvider.setForeground(Color.blue);
        add(PrimaryProvider);
        PrimaryProvider.setBounds(132, 144, 246, 36);
        label2.setText("Seconday URL:");
        add(label2);
        label2.setFont(new Font("Dialog", Font.PLAIN, 11));
        label2.setBounds(18, 192, 90, 18);
        // One SymMouse serves both buttons and tells them apart by event source.
        SymMouse aSymMouse = new SymMouse(this);
        okButton.addMouseListener(aSymMouse);
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        cancelButton.addMouseListener(aSymMouse);
        // This userInfo value is always replaced below, by the applet parameter, the properties
        // file or the localhost default.
        SecondaryURL.setText(userInfo.SecondaryURL);
        // Provider URLs come from applet parameters, else from client.properties, else defaults
        try {
            PrimaryProvider.removeAll();
            // Choice.add throws NullPointerException for a null item. So a missing parameter, for
            // which getParameter returns null, or a null applet sends control to the properties
            // file, whose removeAll clears any items already added.
            PrimaryProvider.add(applet.getParameter("primaryURL0"));
            PrimaryProvider.add(applet.getParameter("primaryURL1"));
            PrimaryProvider.add(applet.getParameter("primaryURL2"));
            PrimaryProvider.add(applet.getParameter("primaryURL3"));
            PrimaryProvider.add(applet.getParameter("primaryURL4"));
            SecondaryURL.setText(applet.getParameter("secondaryURL"));
        }
        catch(Exception e) {
            try {
                // The file is read from the working directory. A missing file or missing key drops
                // to a single localhost entry, which also replaces the secondary URL.
                FileInputStream inStream = new FileInputStream("client.properties");
                Properties prop = new Properties();
                prop.load(inStream);
                inStream.close();
                PrimaryProvider.removeAll();
                PrimaryProvider.add(prop.getProperty("primaryURL0"));
                PrimaryProvider.add(prop.getProperty("primaryURL1"));
                PrimaryProvider.add(prop.getProperty("primaryURL2"));
                PrimaryProvider.add(prop.getProperty("primaryURL3"));
                PrimaryProvider.add(prop.getProperty("primaryURL4"));
                SecondaryURL.setText(prop.getProperty("secondaryURL"));
            }
            catch (Exception ex) {
                PrimaryProvider.removeAll();
                PrimaryProvider.add("rmi://localhost:1099");
                SecondaryURL.setText("rmi://localhost:1099");
            }
        }
    }

    /**
     * Exits the whole JVM when there is no applet or it runs as an application. Inside a browser
     * it shows the page named by the exitURL parameter and hides the dialog; a malformed URL is
     * swallowed and the dialog is left as it was.
     */
    void PasswordDialog_WindowClosed(WindowEvent event) {
        StockMarketMainWindow mainWindow = (StockMarketMainWindow)applet;
        if(mainWindow == null || mainWindow.isApp) {
            Runtime.getRuntime().exit(0);
        }
        else {
            try {
                mainWindow.getAppletContext().showDocument(new URL(mainWindow.getParameter("exitURL")));
                show(false);
            }
            catch(MalformedURLException e) {}
        }
    }

    /**
     * Size and child positions were set as if the dialog had no border. Once the peer exists and
     * getInsets is meaningful, the size grows by the insets and each child moves by the left and
     * top insets. d is read before super.addNotify so the constructor's size is the base. Example:
     * with left 4 and top 23, the Name label at (48,18) moves to (52,41).
     */
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();
        if(fComponentsAdjusted)
            return;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for(int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    /**
     * Same exit path as closing the window. It assumes applet is a StockMarketMainWindow, which
     * the constructor checks before enabling this button, or null when run as an application.
     */
    void cancelButton_MouseClicked(MouseEvent event) {
        StockMarketMainWindow mainWindow = (StockMarketMainWindow)applet;
        if(mainWindow == null || mainWindow.isApp){
            Runtime.getRuntime().exit(0);
        }
        else {
            try {
                mainWindow.getAppletContext().showDocument(new URL(mainWindow.getParameter("exitURL")));
                show(false);
            }
            catch(MalformedURLException e) {}
        }
    }

    public String getPassword() {
        return passTextField.getText();
    }

    /**
     * Choice.getSelectedItem returns null when the list is empty.
     */
    public String getProviderURL() {
        return PrimaryProvider.getSelectedItem();
    }

    public String getSecondaryURL() {
        return SecondaryURL.getText();
    }

    public String getUserName() {
        return userTextField.getText();
    }

    /**
     * Copies all four fields into userInfo on every click. It hides the dialog, ending the modal
     * show, only when both the secondary URL and the password are non-empty; otherwise the dialog
     * stays open. The user name and provider URL are not checked.
     */
    void okButton_MouseClicked(MouseEvent event) {
        userInfo.UserName = getUserName();
        userInfo.Password = getPassword();
        userInfo.ProviderURL = getProviderURL();
        userInfo.SecondaryURL = getSecondaryURL();
        if(userInfo.SecondaryURL.length() > 0 &&
        userInfo.Password.length() > 0) {
            setVisible(false);
        }
    }

    public void setPassword(String pass) {
        passTextField.setText(pass);
    }

    public void setSecondaryURL(String url) {
        SecondaryURL.setText(url);
    }

    public void setUserName(String name) {
        userTextField.setText(name);
    }

    /**
     * Sends a click to the OK or Cancel handler by comparing the event source with the two
     * buttons; clicks from any other source are ignored.
     */
    class SymMouse extends MouseAdapter {
        SymMouse(PasswordDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent event) {
            Object object = event.getSource();
            if(object == adaptee.okButton) {
                adaptee.okButton_MouseClicked(event);
            }
            else if(object == adaptee.cancelButton) {
                adaptee.cancelButton_MouseClicked(event);
            }
        }

        PasswordDialog adaptee;
    }

    /**
     * Forwards windowClosed only when it comes from this dialog. AWT delivers windowClosed after
     * the window is disposed, not when its close box is pressed.
     */
    class SymWindow extends WindowAdapter {
        SymWindow(PasswordDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosed(WindowEvent event) {
            Object object = event.getSource();
            if(object == adaptee) {
                adaptee.PasswordDialog_WindowClosed(event);
            }
        }

        PasswordDialog adaptee;
    }

}
