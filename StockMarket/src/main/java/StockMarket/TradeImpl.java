package StockMarket;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * One BUY or SELL order of a logged-in user. Confirm numbers the trade; Commit with that number
 * records it once in the user's portfolio: the quantity is added for BUY and taken for SELL,
 * and a SELL of more than the user holds is refused.
 */
public class TradeImpl extends UnicastRemoteObject implements Trade
{
    /**
     * Shared by every trade, so numbers never repeat across users; only nextNumber changes it.
     */
    static int lastTrade = 0;

    InstrumentStore store;
    String user;
    String symbol;
    boolean buy;
    int quantity;
    String confirmation;    // the trade's number, given by Confirm
    boolean committed;

    /** details: {symbol, session, "true" for BUY or "false" for SELL, quantity}. */
    TradeImpl(InstrumentStore store, String user, String[] details) throws RemoteException
    {
        this.store = store;
        this.user = user;
        symbol = details[0];
        buy = details[2].equals("true");
        quantity = Integer.parseInt(details[3]);
        // Zero or less is refused here, since a negative SELL would turn into a buy in Commit.
        if (quantity < 1)
            throw new RemoteException("Cannot trade a quantity of " + quantity);
    }

    /**
     * Static and synchronized so that two trades confirming at once still get different numbers.
     */
    static synchronized String nextNumber()
    {
        return Integer.toString(++lastTrade);
    }

    /** Fills {symbol, user, trade number, "BUY" or "SELL", quantity} into the array given. */
    public synchronized String[] Confirm(String[] confirm)
    {
        // A repeated Confirm keeps the first number, so a confirmation already handed out stays
        // valid.
        if (confirmation == null)
            confirmation = nextNumber();
        // A null or short array is replaced, so callers must use the returned array.
        if (confirm == null || confirm.length < 5)
            confirm = new String[5];
        confirm[0] = symbol;
        confirm[1] = user;
        confirm[2] = confirmation;
        confirm[3] = buy ? "BUY" : "SELL";
        confirm[4] = Integer.toString(quantity);
        return confirm;
    }

    public synchronized void Commit(float price, String method, String confirmation) throws RemoteException
    {
        // An unconfirmed trade or a wrong number is refused before the store is touched.
        if (this.confirmation == null || !this.confirmation.equals(confirmation))
            throw new RemoteException("Trade " + confirmation + " was not confirmed");
        if (committed)
            throw new RemoteException("Trade " + confirmation + " is already committed");
        // committed is set only after the store accepts, so a refused trade can be committed
        // later.
        if (!store.trade(user, symbol, buy ? quantity : -quantity))
            throw new RemoteException(user + " holds " + store.holding(user, symbol) + " " + symbol
                + ", cannot sell " + quantity);
        committed = true;
        System.out.println("Trade " + confirmation + ": " + user + (buy ? " bought " : " sold ")
            + quantity + " " + symbol + " at " + price + " (" + method + ")");
    }
}
