/*
 * Read-only pair of a name string and its value string.
 */
package core.meta.metaapp.net.pair;

public interface NameValuePair {
	String getName();

	String getValue();
}
