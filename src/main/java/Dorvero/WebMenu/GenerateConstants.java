/*
 * Integer codes naming target browser rendering platforms; the values skip some numbers, so code
 * should compare against these names rather than loop over a range.
 */
package Dorvero.WebMenu;

/* Target rendering platforms */
public class GenerateConstants {

	public final static int None = 0 ; // Not defined
	public final static int NN4DHTML = 3 ;
	public final static int NN6DHTML = 4 ;
	public final static int IE6DHTML = 5 ;
	public final static int Moz1DHTML = 6 ;
	public final static int Op7DHTML = 7 ;
	public final static int Op8DHTML = 8 ;
	public final static int Op9DHTML = 10 ;
	public final static int IE7DHTML = 11 ;
	public final static int IE8DHTML = 12 ;
	public final static int IE9DHTML = 13 ;
}
