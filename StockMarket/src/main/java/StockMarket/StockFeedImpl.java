package StockMarket;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The server's read-only feed: instrument names, the portfolios, and the ticker text.
 */
public class StockFeedImpl extends UnicastRemoteObject implements StockFeed
{
    InstrumentStore store;

    StockFeedImpl(InstrumentStore store) throws RemoteException
    {
        this.store = store;
    }

    public String[] getMarketNames()
    {
        return store.names(true);
    }

    public String[] getStockNames()
    {
        return store.names(false);
    }

    /** One line a portfolio, e.g. "alice: IBM 200". */
    public String[] getPortfolios()
    {
        return store.portfolios();
    }

    /** The text of the main window's second ticker: every instrument with its price. */
    public String refresh()
    {
        StringBuffer text = new StringBuffer();
        String[] markets = store.names(true);
        String[] stocks = store.names(false);
        for (int i = 0; i < markets.length; i++)
            text.append(markets[i] + " " + store.get(markets[i]).price + "     ");
        for (int i = 0; i < stocks.length; i++)
            text.append(stocks[i] + " " + store.get(stocks[i]).price + "     ");
        // trim drops the final run of spaces. An empty store yields an empty string.
        return text.toString().trim();
    }
}
