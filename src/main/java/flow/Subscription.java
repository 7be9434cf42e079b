package flow;

/**
 * Subscription represents a reference between a Publisher and a Subscriber.
 * 
 */
public interface Subscription {
	
	/**
	 * Requests items from the associated Publisher.
	 * 
	 * @param itemSize number of items to be requested
	 */
	void request(long itemSize);
	
	/**
	 * Stops receiving items from the Publisher.
	 */
	void cancel();
}
