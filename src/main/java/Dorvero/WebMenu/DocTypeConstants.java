/*
 * Integer codes naming document types, from none (0) up to XHTML 1.0 Transitional (4).
 */
package Dorvero.WebMenu;

public class DocTypeConstants {

	public final static int None = 0 ;
	public final static int HTML401Quirks = 1 ;
	public final static int HTML401Transitional = 2 ;
	public final static int HTML401Strict = 3 ;
	public final static int XHTML10Transitional = 4 ;
}
