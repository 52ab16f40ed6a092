package StockMarket;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * One BUY or SELL order, made by ObjectFactory.Trade from {symbol, session, "true" for BUY,
 * quantity}. Confirm gives the confirmation, whose entry [2] is the trade's number; Commit with
 * that number records the trade in the user's portfolio.
 */
public interface Trade extends Remote {
    /**
     * Fills and returns the confirmation; entry [2] is the trade number Commit must be given.
     */
    public String[] Confirm(String[] confirm) throws RemoteException;

    public void Commit(float price, String method, String confirmation) throws RemoteException;
}
