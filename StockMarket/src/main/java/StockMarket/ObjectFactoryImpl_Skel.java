/*
 * Server-side RMI skeleton for ObjectFactoryImpl. dispatch works out the requested operation,
 * reads its argument from the call's input stream, releases that stream, calls the matching
 * ObjectFactoryImpl method and writes the return value to the result stream. An operation is named
 * either by a non-negative number, which must come with the interface hash, or by a negative
 * number plus a per-method hash. Read and write failures are rethrown as RMI unmarshal and marshal
 * exceptions.
 */
package StockMarket;

public final class ObjectFactoryImpl_Skel implements java.rmi.server.Skeleton {
    /**
     * Order matters: index i here is the operation number handled by case i in dispatch, with 0
     * for Login, 1 for Stock, 2 for StockFeed and 3 for Trade.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("StockMarket.Login Login(StockMarket.UserInfo)"),
	new java.rmi.server.Operation("StockMarket.Stock Stock(java.lang.String)"),
	new java.rmi.server.Operation("StockMarket.StockFeed StockFeed()"),
	new java.rmi.server.Operation("StockMarket.Trade Trade(java.lang.String[])"),
    };
    
    /**
     * Caller and skeleton must agree on this value before a call named by operation number is
     * accepted.
     */
    private static final long interfaceHash = -3932108419867585491L;
    
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy so that callers cannot reorder or replace the entries of the shared static
	// table.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the method is named only by its hash, which maps to the same numbers
	// as the operations table; an unknown hash is rejected before anything is read.
	if (opnum < 0) {
	    if (hash == 2483413875407731043L) {
		opnum = 0;
	    } else if (hash == -5500125957194742704L) {
		opnum = 1;
	    } else if (hash == -3700772586718275642L) {
		opnum = 2;
	    } else if (hash == -3796129060784988753L) {
		opnum = 3;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast throws ClassCastException unless the exported object is an ObjectFactoryImpl.
	StockMarket.ObjectFactoryImpl server = (StockMarket.ObjectFactoryImpl) obj;
	switch (opnum) {
	case 0:
	    {
		StockMarket.UserInfo $param_UserInfo_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_UserInfo_1 =
			(StockMarket.UserInfo) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // Released in finally, so the stream is freed whether or not reading the argument
		    // succeeded, and before the server method runs.
		    call.releaseInputStream();
		}
		StockMarket.Login $result = server.Login($param_UserInfo_1);
		try {
		    // Passing true marks a normal return, so the client reads a value here rather than an
		    // exception.
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		}  catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 1:
	    {
		java.lang.String $param_String_2;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_2 = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		StockMarket.Stock $result = server.Stock($param_String_2);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		}  catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 2:
	    {
		// StockFeed takes no arguments, so the input is released without being read.
		call.releaseInputStream();
		StockMarket.StockFeed $result = server.StockFeed();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		}  catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 3:
	    {
		java.lang.String $param_arrayOf_String_3[];
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The whole String array travels as a single serialized object.
		    $param_arrayOf_String_3 =
			(java.lang.String[]) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		StockMarket.Trade $result = server.Trade($param_arrayOf_String_3);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		}  catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	// Reached by operation numbers above 3; negative ones were already mapped or rejected above.
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
