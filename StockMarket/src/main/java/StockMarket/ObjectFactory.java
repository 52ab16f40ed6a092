/*
 * Remote interface through which clients get login sessions, stocks, trades and the stock feed.
 */
package StockMarket;

public interface ObjectFactory extends java.rmi.Remote {
	public Login Login(UserInfo userInfo)throws java.rmi.RemoteException;
	public Stock Stock(String symbol)throws java.rmi.RemoteException;
	public Trade Trade(String details[])throws java.rmi.RemoteException;
	public StockFeed StockFeed()throws java.rmi.RemoteException;
}
