/*
 * Serves remote calls on a StockImpl object: dispatch receives a call, an operation number and a
 * hash, works out which of seventeen operations is meant, reads any single argument, invokes the
 * matching StockImpl method and writes its result back. The operations array lists the signatures
 * in the same order as the switch cases, so an index means the same method in both. Every case
 * keeps a fixed order: read the argument if there is one, release the input stream, call the
 * object, then open the result stream. Stream failures while reading arguments become
 * UnmarshalException, and stream failures while writing the result become MarshalException.
 */
package StockMarket;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Holds no instance fields; the only things shared across calls are the static operations table
 * and the interface hash.
 */
public final class StockImpl_Skel implements Skeleton
{

    /**
     * Empty constructor, since the class keeps no per-instance state to set up.
     */
    public StockImpl_Skel()
    {
    }

    /**
     * Turns opnum into an index, casts remote to StockImpl and runs exactly one case. Exceptions
     * thrown by the StockImpl method itself are not caught here and leave through the throws
     * Exception clause to whoever called dispatch.
     */
    public void dispatch(Remote remote, RemoteCall remotecall, int opnum, long hash)
        throws Exception
    {
        // A negative operation number means the method is identified by its hash;
        // otherwise the hash must be the interface hash.
        if(opnum < 0)
        {
            // Each known hash maps to the index of the same method in operations. For example,
            // opnum -1 with hash 6317137956467216454L becomes 2 and is served by getName. Any
            // other hash with a negative opnum ends the call with UnmarshalException before the
            // object is touched.
            if(hash == 3937439704403665320L)
                opnum = 0;
            else
            if(hash == -914905843200579934L)
                opnum = 1;
            else
            if(hash == 6317137956467216454L)
                opnum = 2;
            else
            if(hash == -5023984871071480522L)
                opnum = 3;
            else
            if(hash == 5817166454440771207L)
                opnum = 4;
            else
            if(hash == 4996236043273553376L)
                opnum = 5;
            else
            if(hash == -7099637809161892547L)
                opnum = 6;
            else
            if(hash == -1839555486148286050L)
                opnum = 7;
            else
            if(hash == -5013858639939630501L)
                opnum = 8;
            else
            if(hash == 4008471530001494426L)
                opnum = 9;
            else
            if(hash == -8044503614538988291L)
                opnum = 10;
            else
            if(hash == 2190835989880669787L)
                opnum = 11;
            else
            if(hash == 1344297395548290975L)
                opnum = 12;
            else
            if(hash == -1207120486457435314L)
                opnum = 13;
            else
            if(hash == -268186313038942511L)
                opnum = 14;
            else
            if(hash == 6331330381684457392L)
                opnum = 15;
            else
            if(hash == 1280084423979775606L)
                opnum = 16;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != interfaceHash)
            throw new SkeletonMismatchException("interface hash mismatch");
        // Precondition: remote must be a StockImpl, or the cast throws ClassCastException before
        // any stream is read.
        StockImpl stockimpl = (StockImpl)remote;
        // Case numbers must stay in step with the operations array, because a caller that sends a
        // non-negative opnum selects the method by this index alone.
        switch(opnum)
        {
        case 0:
            // There is no argument to read, so the input stream is released at once, before the
            // object is called.
            remotecall.releaseInputStream();
            String details[] = stockimpl.getDetails();
            try
            {
                // Passing true opens the result stream for a normal return, and the String array
                // is then written as a single serialized object.
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(details);
                break;
            }
            catch(java.io.IOException e) {
                // The break above runs only after the write succeeded; an IOException instead
                // lands here and is rethrown as MarshalException carrying the cause.
                throw new MarshalException("error marshalling return", e);
            }

        case 1:
            remotecall.releaseInputStream();
            String history = stockimpl.getHistory();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(history);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 2:
            remotecall.releaseInputStream();
            String name = stockimpl.getName();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(name);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 3:
            remotecall.releaseInputStream();
            String news[] = stockimpl.getNews();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(news);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 4:
            remotecall.releaseInputStream();
            float price = stockimpl.getPrice();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                // The float is written as a primitive with writeFloat rather than as an object, so
                // the receiving side must read it with readFloat.
                output.writeFloat(price);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 5:
            remotecall.releaseInputStream();
            String table[] = stockimpl.getTable();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(table);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 6:
            remotecall.releaseInputStream();
            boolean container = stockimpl.isContainer();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                // Like the price, the boolean goes out as a primitive through writeBoolean, not as
                // a boxed object.
                output.writeBoolean(container);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 7:
            remotecall.releaseInputStream();
            stockimpl.refresh();
            try
            {
                // For a void method the result stream is still requested with true to report a
                // normal return, and no value is written after it.
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 8:
            remotecall.releaseInputStream();
            stockimpl.remove();
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 9:
            boolean newContainer;
            try
            {
                // The argument is read before the object is called. The finally block releases the
                // input stream whether the read succeeds or throws, and an IOException is rethrown
                // as UnmarshalException.
                java.io.ObjectInput input = remotecall.getInputStream();
                newContainer = input.readBoolean();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            // Called only after the input stream has been released, so the argument is already
            // fully read at this point.
            stockimpl.setContainer(newContainer);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 10:
            String newDetails[];
            try
            {
                java.io.ObjectInput input = remotecall.getInputStream();
                // readObject returns Object and the result is cast to String[]. A
                // ClassNotFoundException is wrapped the same way as an IOException, while an
                // object of another type in the stream surfaces as ClassCastException from the
                // cast.
                newDetails = (String[])input.readObject();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            stockimpl.setDetails(newDetails);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 11:
            String newHistory;
            try
            {
                java.io.ObjectInput input = remotecall.getInputStream();
                // Same read pattern as the array setters, but the value is cast to a single
                // String.
                newHistory = (String)input.readObject();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            stockimpl.setHistory(newHistory);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 12:
            String newName;
            try
            {
                java.io.ObjectInput input = remotecall.getInputStream();
                newName = (String)input.readObject();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            stockimpl.setName(newName);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 13:
            String newNews[];
            try
            {
                java.io.ObjectInput input = remotecall.getInputStream();
                newNews = (String[])input.readObject();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            stockimpl.setNews(newNews);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 14:
            float newPrice;
            try
            {
                java.io.ObjectInput input = remotecall.getInputStream();
                // Example: opnum 14 arriving with a hash equal to interfaceHash reaches this
                // point, reads one primitive float, releases the stream, passes the value to
                // setPrice and answers with an empty normal result.
                newPrice = input.readFloat();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            stockimpl.setPrice(newPrice);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 15:
            String newTable[];
            try
            {
                java.io.ObjectInput input = remotecall.getInputStream();
                newTable = (String[])input.readObject();
            }
            catch(java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(java.lang.ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally {
                remotecall.releaseInputStream();
            }
            // A null read from the stream is passed through unchanged, since nothing in this case
            // checks the value.
            stockimpl.setTable(newTable);
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        case 16:
            remotecall.releaseInputStream();
            stockimpl.update();
            try
            {
                remotecall.getResultStream(true);
                break;
            }
            catch(java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }

        default:
            // Reached only from a non-negative opnum outside 0 to 16, because every hash match
            // above yields a value inside that range.
            throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations()
    {
        // Returns a copy so callers cannot reorder or replace entries in the shared static table
        // that the switch indices depend on. The copy is shallow, so the Operation objects
        // themselves are still shared.
        return (Operation[])operations.clone();
    }

    /**
     * Signatures in dispatch order: entry i describes the method that case i invokes. Array return
     * types appear as brackets after the parameter list, as in getDetails()[].
     */
    private static final Operation operations[] = {
        new Operation("java.lang.String getDetails()[]"), new Operation("java.lang.String getHistory()"), new Operation("java.lang.String getName()"), new Operation("java.lang.String getNews()[]"), new Operation("float getPrice()"), new Operation("java.lang.String getTable()[]"), new Operation("boolean isContainer()"), new Operation("void refresh()"), new Operation("void remove()"), new Operation("void setContainer(boolean)"), 
        new Operation("void setDetails(java.lang.String[])"), new Operation("void setHistory(java.lang.String)"), new Operation("void setName(java.lang.String)"), new Operation("void setNews(java.lang.String[])"), new Operation("void setPrice(float)"), new Operation("void setTable(java.lang.String[])"), new Operation("void update()")
    };
    /**
     * Compared against the hash of every call that arrives with a non-negative opnum; any other
     * value ends the call with SkeletonMismatchException.
     */
    private static final long interfaceHash = 7620113084564249055L;

}
