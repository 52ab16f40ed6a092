/*
 * Remote interface for a login session, offering stock list access, user removal and the session
 * string used in trades.
 */
package StockMarket;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Login extends Remote {
    void removeUser() throws RemoteException;
    java.util.Vector getStockList() throws RemoteException;
    void setStockList(java.util.Vector v) throws RemoteException;
    java.lang.String getSession() throws RemoteException;
}
