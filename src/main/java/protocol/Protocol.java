package protocol;

/**
 * Protocol is to identify version and type of protocol.
 * 
 *
 */
public interface Protocol {

	/**
	 * Accepts a protocol version identification sequence other endpoint provides,
	 * and returns a result whether the protocol supports the given protocol. 
	 * @param providedProtocol the protocol identification sequence the other endpoint provides
	 * 
	 * @return acceptability of the given protocol version identification sequence.
	 */
	boolean acceptProvidedProtocol(final String providedProtocol);
	
	/**
	 * Creates a copy of this protocol instance.
	 * 
	 * @return new protocol instance.
	 */
	Protocol copyInstance();

	/**
	 * Gets a protocol version sequence the endpoint provides. 
	 * @return protocol version sequence.
	 */
	String getProvidedProtocol();
	
	/**
	 * Redeclared to make the string form part of the contract. CommaProtocolList returns its
	 * provided protocol sequence unchanged.
	 */
	@Override
	String toString();
	
}
