/*
 * Matches one fixed protocol name against a comma-separated list offered by the other endpoint,
 * ignoring spaces; equality, hashing, copying and string form all rest on that single name.
 */
package protocol;

import java.util.regex.Pattern;

public class CommaProtocolList implements Protocol {
	
	public static final Pattern SPACE_PATTERN = Pattern.compile(" ");

	public static final Pattern COMMA_PATTERN = Pattern.compile(",");
	
	public final String providedProtocol;
	
	public CommaProtocolList(final String providedProtocol) {
		// A null name is rejected up front, since equals, hashCode and matching all dereference
		// it.
		if (providedProtocol == null) {
			throw new IllegalArgumentException();
		}
		this.providedProtocol = providedProtocol;
	}

	@Override
	public boolean acceptProvidedProtocol(final String providedProtocol) {
		// Removing every space first means "a, b" splits into "a" and "b", so "b" matches.
		final String formattedProvidedProtocol = SPACE_PATTERN.matcher(providedProtocol).replaceAll("");
		// Each token must equal the stored name exactly and case-sensitively; the first hit
		// returns true.
		for (final String protocol : COMMA_PATTERN.split(formattedProvidedProtocol)) {
			if (this.providedProtocol.equals(protocol)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Protocol copyInstance() {
		return new CommaProtocolList(getProvidedProtocol());
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || CommaProtocolList.class != object.getClass()) {
			return false;
		}
		final CommaProtocolList that = (CommaProtocolList) object;
		return this.providedProtocol.equals(that.providedProtocol);
	}

	@Override
	public String getProvidedProtocol() {
		return providedProtocol;
	}

	@Override
	public int hashCode() {
		return providedProtocol.hashCode();
	}
	
	@Override
	public String toString() {
		return getProvidedProtocol();
	}

}
