/*
 * Server-side RMI skeleton for StockFeedImpl. dispatch maps an incoming call to one of four
 * no-argument methods, invokes it on the server object and writes its return value to the call's
 * result stream. The order of the operations array fixes the method numbers the switch uses.
 */
package StockMarket;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class StockFeedImpl_Skel
    implements Skeleton
{
    /**
     * Each entry's index is the opnum handled for it in dispatch, so reordering the entries would
     * route calls to the wrong method.
     */
    private static final Operation[] operations = {
	new Operation("java.lang.String getMarketNames()[]"),
	new Operation("java.lang.String getPortfolios()[]"),
	new Operation("java.lang.String getStockNames()[]"),
	new Operation("java.lang.String refresh()")
    };
    
    private static final long interfaceHash = -3358971760471200265L;
    
    public Operation[] getOperations() {
	// Returns a clone so callers cannot change the shared static array.
	return (Operation[]) operations.clone();
    }
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// a negative opnum means the method is identified by its hash
	if (opnum < 0) {
	    if (hash == 4833344416298176571L) {
		opnum = 0;
	    } else if (hash == -1875000409286086646L) {
		opnum = 1;
	    } else if (hash == -4050043343472875323L) {
		opnum = 2;
	    } else if (hash == -3783668899108005454L) {
		opnum = 3;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With a zero or positive opnum, the caller's interface hash must equal interfaceHash, so
	    // a stub built against a different interface is rejected.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	StockFeedImpl server = (StockFeedImpl) obj;
	switch (opnum) {
	case 0:
	    {
		// None of the four methods takes arguments, so the input stream is released before the
		// call.
		call.releaseInputStream();
		String $result[] = server.getMarketNames();
		try {
		    // true marks a normal return rather than a thrown exception. A failure while writing
		    // becomes a MarshalException.
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 1:
	    {
		call.releaseInputStream();
		String $result[] = server.getPortfolios();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 2:
	    {
		call.releaseInputStream();
		String $result[] = server.getStockNames();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 3:
	    {
		call.releaseInputStream();
		String $result = server.refresh();
		try {
		    ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	default:
	    // Reached only when a non-negative opnum with a matching interface hash is 4 or more,
	    // since hash lookups always yield 0 to 3.
	    throw new UnmarshalException("invalid method number");
	}
    }    
}
