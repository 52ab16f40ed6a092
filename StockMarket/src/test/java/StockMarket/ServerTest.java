/*
 * Exercises the server's remote object factory directly, without the window. Logins give sessions,
 * stocks come back as stubs, and a trade is built from {symbol, session, buy flag, quantity}. The
 * trade is then confirmed, and committed with the confirmation number at index 2. The stock feed
 * reports each user's holdings, so trade results are checked there.
 */
package StockMarket;

import static org.junit.Assert.*;

import java.rmi.RemoteException;
import java.util.Arrays;

import org.junit.Test;

public class ServerTest
{
    @Test
    public void serverServesLoginsStocksTradesAndFeed() throws Exception
    {
        ObjectFactory factory = TestServer.start();
        Login alice = factory.Login(TestServer.user("alice"));
        Login bob = factory.Login(TestServer.user("bob"));
        // getSession gives a string (it goes into the trade array below); Integer.valueOf parses
        // it before the two are compared.
        assertNotEquals(Integer.valueOf(alice.getSession()), Integer.valueOf(bob.getSession()));
        assertEquals(Arrays.asList("NYSE", "NASDAQ", "IBM", "SUNW", "ORCL"), alice.getStockList());

        Stock ibm = factory.Stock("IBM");
        // The client gets the generated RMI stub, not the implementation.
        assertTrue(ibm instanceof StockImpl_Stub);
        assertEquals(112.25f, ibm.getPrice(), 0);
        assertFalse(ibm.isContainer());
        assertTrue(factory.Stock("NYSE").isContainer());

        TestServer.trade(factory, alice, "IBM", true, 200);
        TestServer.trade(factory, alice, "IBM", false, 100);
        StockFeed feed = factory.StockFeed();
        // 200 bought minus 100 sold leaves 100; bob holds nothing and is listed as "bob:".
        assertEquals(Arrays.asList("alice: IBM 100", "bob:"), Arrays.asList(feed.getPortfolios()));
        assertTrue(feed.refresh().contains("IBM 112.25"));

        bob.removeUser();
        assertEquals(Arrays.asList("alice: IBM 100"), Arrays.asList(feed.getPortfolios()));
    }

    @Test
    public void tradesAreRefusedOnBadSessionsConfirmationsAndQuantities() throws Exception
    {
        ObjectFactory factory = TestServer.start();
        Login alice = factory.Login(TestServer.user("alice"));
        // A session string that neither login returned, a quantity of 0, and a sale of stock alice
        // does not hold are all refused.
        assertRefused(() -> factory.Trade(new String[] {"IBM", "999", "true", "100"}));
        assertRefused(() -> factory.Trade(new String[] {"IBM", alice.getSession(), "true", "0"}));
        assertRefused(() -> TestServer.trade(factory, alice, "IBM", false, 100));

        Trade trade = factory.Trade(new String[] {"IBM", alice.getSession(), "true", "100"});
        // Committing with a number before Confirm has issued one is refused.
        assertRefused(() -> trade.Commit(1f, "account", "1"));
        String[] confirm = trade.Confirm(new String[5]);
        assertEquals("BUY", confirm[3]);
        trade.Commit(1f, "account", confirm[2]);
        // A second commit with the same number is refused, so each number works once.
        assertRefused(() -> trade.Commit(1f, "account", confirm[2]));
        Trade other = factory.Trade(new String[] {"IBM", alice.getSession(), "false", "100"});
        assertNotEquals(confirm[2], other.Confirm(null)[2]);
        // The second trade was never committed, so only the one buy of 100 counts.
        assertEquals("alice: IBM 100", factory.StockFeed().getPortfolios()[0]);
    }

    /**
     * Unlike Runnable, this lets the lambdas throw checked exceptions.
     */
    interface Call { void run() throws Exception; }

    /**
     * Only a RemoteException passes. The AssertionError from fail is not one, so it reaches JUnit,
     * and so does any other exception.
     */
    static void assertRefused(Call call) throws Exception
    {
        try {
            call.run();
            fail("not refused");
        } catch (RemoteException e) {
        }
    }
}
