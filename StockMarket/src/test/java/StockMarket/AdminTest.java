/*
 * Drives the administrator windows through their handler methods against the factory that
 * TestServer.start returns, and checks both what the windows show and what the server then holds.
 * The first test saves, reloads and removes an instrument with ManageInstruments. The second lists
 * and removes users with a UserManager opened from Admin. Windows are hidden after each test.
 */
package StockMarket;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.TextField;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class AdminTest
{
    @After
    public void closeWindows()
    {
        TestServer.hideWindows();
    }

    @Test
    public void newSymbolIsSavedListedLoadedBackAndRemoved() throws Exception
    {
        ObjectFactory factory = TestServer.start();
        ManageInstruments manager = new ManageInstruments();
        // The Symbol widget holds a text field for typing a new symbol and a choice of the
        // existing ones.
        TextField symbol = (TextField) manager.Symbol.getComponent(0);
        Choice symbols = (Choice) manager.Symbol.getComponent(1);
        assertEquals("NYSE", symbols.getItem(0));
        symbol.setText("ACME");
        manager.Price.setText("42.5");
        manager.News.setText("ACME up\r\n");
        manager.Details.setText("Acme Corp\r\nRockets");
        manager.graphData.setText("40\r\n42.5");
        manager.Save_MouseClicked(null);
        assertEquals("ACME", symbols.getItem(symbols.getItemCount() - 1));
        // The news text "ACME up" plus a line break comes back from the server as two entries,
        // with an empty one first.
        assertEquals(Arrays.asList("", "ACME up"), Arrays.asList(factory.Stock("ACME").getNews()));

        // Price and chart are blanked before Load, so the asserts below can only pass with values
        // read back from the server.
        manager.Price.setText("0.00");
        manager.graphData.setText("");
        manager.Load_MouseClicked(null);
        assertEquals("42.5", manager.Price.getText());
        assertTrue(manager.graphData.getText().startsWith("40"));
        assertTrue(manager.Details.getText().contains("Rockets"));

        String news = "";
        for (int line = 1; line <= 60; line++)
            news += "news " + line + "\r\n";
        manager.News.setText(news);
        manager.Save_MouseClicked(null);
        // The 60 lines come back as 61 entries, one more, just as the single line above came back
        // as two.
        assertEquals("more lines than the 49 of the news array", 61, factory.Stock("ACME").getNews().length);
        manager.Load_MouseClicked(null);
        // The reload must give back exactly the text saved, line breaks included.
        assertEquals(news, manager.News.getText());

        manager.Remove_MouseClicked(null);
        // With ACME gone, the list ends with the same symbol it started with.
        assertEquals("ORCL", symbols.getItem(symbols.getItemCount() - 1));

        // with no server found the manager opens on a factory of its own
        LocateRegistry.getRegistry(1099).unbind("ObjectFactoryImpl");
        manager = new ManageInstruments();
        assertEquals("NYSE", ((Choice) manager.Symbol.getComponent(1)).getItem(0));
    }

    @Test
    public void adminOpensItsWindowsAndTheUserWindowRemovesAUser() throws Exception
    {
        ObjectFactory factory = TestServer.start();
        // Each login gives a new user an empty portfolio, hence the lines "alice:" and "bob:".
        factory.Login(TestServer.user("alice"));
        factory.Login(TestServer.user("bob"));
        Admin admin = new Admin();
        admin.init();
        admin.User_mouseClicked(null);
        UserManager users = (UserManager) TestServer.showing(UserManager.class);
        assertEquals(Arrays.asList("alice:", "bob:"), Arrays.asList(users.Users.getItems()));
        // Selects bob's line, the second one.
        users.Users.select(1);
        users.Remove_MouseClicked(null);
        assertEquals(Arrays.asList("alice:"), Arrays.asList(users.Users.getItems()));
        // The server's own list agrees with the window, so the removal reached the store.
        assertEquals(Arrays.asList("alice:"), Arrays.asList(factory.StockFeed().getPortfolios()));

        admin.Market_mouseClicked(null);
        assertEquals(5, ((ManageInstruments) TestServer.showing(ManageInstruments.class)).Symbol.countItems());
    }
}
