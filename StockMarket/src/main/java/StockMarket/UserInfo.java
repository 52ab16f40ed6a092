package StockMarket;

/**
 * Who logs in and where the server is. The login dialog fills it in place; the defaults let a
 * login go on (as "guest" on this machine's registry) when no dialog could be shown.
 */
public class UserInfo implements java.io.Serializable
{
    public String UserName = "guest";
    public String Password = "";
    public String ProviderURL = "rmi://localhost:1099";
    /**
     * Points at the same registry as ProviderURL unless the dialog changes it.
     */
    public String SecondaryURL = "rmi://localhost:1099";
}
