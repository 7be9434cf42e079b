package flow;

/**
 * Receives items and completion or error signals from a Publisher.
 * 
 */
public interface Subscriber<T> {
	
	/**
	 * Called when the Subscriber has subscribed to a Publisher.
	 * 
	 * @param subscription subscription
	 */
	void onSubscribe(Subscription subscription);
	
	/**
	 * Notifies an item to this Subscriber.
	 * 
	 * @param item the item received
	 */
	void onNext(T item);
	
	/**
	 * Notifies that no more items will be emitted to this Subscriber.
	 * 
	 */
	void onComplete();
	
	/**
	 * Notifies that an error has occurred.
	 * 
	 * @param throwable error 
	 */
	void onError(Throwable throwable);
}
