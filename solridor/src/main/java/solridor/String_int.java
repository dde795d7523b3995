/*
 * Mutable pair of a public String and int, as returned by Filemust.read_tx.
 */
package solridor;

public class String_int {
	public String s;
	public int i;
}
