/*
 * Drives the stock market main window end to end against a server that TestServer.start serves
 * from a fresh copy of the data. loggedIn puts the window in a frame and runs its init on a second
 * thread, while answerLogin fills in the login dialog from the test thread. pick selects a tree
 * row and calls the window's click handler directly, so the labels are updated before pick
 * returns. After each test, closeWindows hides every window, so the next lookup of a showing
 * dialog can only find a new one.
 */
package StockMarket;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Test;

public class MainWindowTest
{
    /**
     * Set by loggedIn, so a test can read the server's portfolios beside what the window shows.
     */
    ObjectFactory factory;

    /** Answers the login dialog a login is waiting on: no password first, which keeps it open. */
    static void answerLogin(String user) throws Exception
    {
        PasswordDialog dialog = (PasswordDialog) TestServer.showing(PasswordDialog.class);
        dialog.setUserName(user);
        dialog.okButton_MouseClicked(null);
        assertTrue(dialog.isVisible());
        dialog.setPassword("pw");
        // The second click, with a password, closes the dialog; that lets the thread that opened
        // it finish.
        dialog.okButton_MouseClicked(null);
        assertFalse(dialog.isVisible());
    }

    /** The main window as main starts it, logged in through its dialog. */
    StockMarketMainWindow loggedIn(String user) throws Exception
    {
        factory = TestServer.start();
        StockMarketMainWindow app = new StockMarketMainWindow();
        Frame frame = new Frame();
        frame.add(app, "Center");
        frame.setSize(640, 450);
        frame.setVisible(true);
        // init runs on its own thread so the test thread stays free to answer the dialog it opens.
        Thread init = new Thread(app::init);
        init.start();
        answerLogin(user);
        // The wait is capped at 10 seconds; if init is still running, the test goes on and its
        // assertions decide.
        init.join(10000);
        return app;
    }

    static void pick(StockMarketMainWindow app, int row)
    {
        app.StockList.setSelectionRow(row);
        // The event is a single click at (5, 5) with no modifiers. It is handed to the handler,
        // not dispatched, so it runs on the test thread.
        app.StockList_mouseClicked(new MouseEvent(app.StockList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    }

    @After
    public void closeWindows()
    {
        TestServer.hideWindows();
    }

    @Test
    public void loginShowsTheMarketsThenTheStocks() throws Exception
    {
        StockMarketMainWindow app = loggedIn("alice");
        assertEquals("Stock Portfolio for alice", app.UserName.getText());
        TreeModel tree = app.StockList.getModel();
        // The order is the server's list, as ServerTest expects it: NYSE, NASDAQ, IBM, SUNW, ORCL.
        // So pick row 0 is a market and row 2 is a stock.
        assertEquals(5, tree.getChildCount(tree.getRoot()));
        assertEquals("NYSE", tree.getChild(tree.getRoot(), 0).toString());
        assertEquals("IBM", tree.getChild(tree.getRoot(), 2).toString());
    }

    @Test
    public void stockShowsPriceHistoryAndChartMarketShowsCurrentAt() throws Exception
    {
        StockMarketMainWindow app = loggedIn("alice");
        pick(app, 2);
        assertEquals("IBM=$112.25", app.StockPrice.getText());
        assertTrue(app.History.getText().startsWith("Open 110.5"));
        assertEquals("IBM", app.PriceChart.getModel().getColumnName(0));
        // The chart's one column is named for the stock, and row 5 holds the same 112.25 as the
        // price label.
        assertEquals("112.25", app.PriceChart.getModel().getValueAt(5, 0));
        assertTrue(app.Action.isVisible());
        pick(app, 0);
        assertEquals("NYSE is current at 10512.25", app.StockPrice.getText());
        assertFalse(app.Action.isVisible());
        assertTrue(app.Detail.isVisible());
    }

    @Test
    public void detailsListsTheDetails() throws Exception
    {
        StockMarketMainWindow app = loggedIn("alice");
        pick(app, 2);
        app.Detail_mouseClicked(null);
        // tradingWindows records the windows the main window opens; this is the first one in this
        // test.
        Details details = (Details) app.tradingWindows.get(0);
        assertTrue(details.textArea1.getText().startsWith("International Business Machines"));
        assertTrue(details.textArea1.getText().contains("Listed on NYSE"));
    }

    @Test
    public void buyAndSellLandInThePortfolioAndLogoutLogsInAgain() throws Exception
    {
        StockMarketMainWindow app = loggedIn("alice");
        pick(app, 2);
        app.Action_mouseClicked(null);
        BuyandSell trading = (BuyandSell) app.tradingWindows.get(0);
        // Up before buy and Down before sell change the quantity, so after both trades alice holds
        // 100 IBM.
        trading.Up_mouseClicked(null);
        trading.buy_mouseClicked(null);
        trading.Down_mouseClicked(null);
        trading.sell_mouseClicked(null);
        assertEquals("alice: IBM 100", factory.StockFeed().getPortfolios()[0]);
        // 1000 is more than the 100 held. The refusal only shows on System.out, so standard output
        // is swapped for a buffer while the click runs.
        trading.quanity.setText("1000");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Dispatched this time, so the sell button's own listener handles the click.
        trading.sell.dispatchEvent(new MouseEvent(trading.sell, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        System.setOut(out);
        assertTrue(printed.toString(), printed.toString().contains("cannot sell 1000"));

        // Refresh logs out and shows the login again, so it runs on a thread like init.
        Thread logout = new Thread(() -> app.Refresh_mouseClicked(null));
        logout.start();
        answerLogin("bob");
        logout.join(10000);
        // Logging out disposes the trading window and clears the price label.
        assertFalse(trading.isDisplayable());
        assertEquals("Stock Portfolio for bob", app.UserName.getText());
        assertEquals("", app.StockPrice.getText());
    }
}
