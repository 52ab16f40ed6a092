/*
 * Remote interface for one stock or stock group reached over RMI. Its price, name, detail, news
 * and table lines and a history string can each be read and written, and refresh, update and
 * remove act on it remotely.
 */
package StockMarket;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Stock extends Remote {
     /**
      * Every call can fail with RemoteException, so callers must handle network errors.
      */
     public boolean isContainer() throws RemoteException;

     public void setContainer(boolean b) throws RemoteException;

     public void refresh() throws RemoteException;

     public void update() throws RemoteException;

     public float getPrice() throws RemoteException;

     public void setPrice(float f) throws RemoteException;

     public String getName() throws RemoteException;

     public void setName(String n) throws RemoteException;
     
     public String[] getDetails() throws RemoteException;

     public void setDetails(String[] d) throws RemoteException;
     
     public String[] getNews() throws RemoteException;

     public void setNews(String[] news) throws RemoteException;

     public String[] getTable() throws RemoteException;

     public void setTable(String[] table) throws RemoteException;

     public String getHistory() throws RemoteException;

     public void setHistory(String history) throws RemoteException;
    
    public void remove() throws RemoteException;

}
