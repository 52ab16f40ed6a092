/*
 * Remote interface through which clients fetch market, stock and portfolio names and request a
 * refresh.
 */
package StockMarket;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface StockFeed extends Remote {
    public String[] getMarketNames() throws RemoteException;

    public String[] getStockNames() throws RemoteException;

    public String[] getPortfolios() throws RemoteException;

    public String refresh() throws RemoteException;

}
