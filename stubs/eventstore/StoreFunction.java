// Stand-in for the event store's Function interface of a library transport (SQLiteEventStore.Function).
package eventstore;

public interface StoreFunction {
    Object apply(Object input);
}
