package flow;

/**
 * A producer of a sequence of items.
 *
 *@param <T> the type of items published by this Publisher
 */
public interface Publisher<T> {
	
	/**
	 * Adds the given Subscriber.
	 *  
	 * @param subscriber the subscriber
	 * @see Subscriber
	 * @see Subscription
	 */
	void subscribe(Subscriber<? super T> subscriber);
	
}
