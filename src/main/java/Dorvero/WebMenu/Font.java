/*
 * Plain holder for text font and padding values: each getter returns its field and each setter
 * stores its argument unchecked, null and empty strings included, so callers must pass valid style
 * text such as "12px" with its unit.
 */
package Dorvero.WebMenu;

/**
 * Holds the font and padding of the item or button text. Values are written into the style rules
 * as they are, so sizes carry their unit, e.g. "11px".
 */
public class Font {

	/**
	 * Defaults give black 11px Arial, Helvetica, Sans-Serif text in normal style and weight with
	 * no decoration.
	 */
	private String color = "#000000" ;
	private String family = "Arial, Helvetica, Sans-Serif" ;
	private String size = "11px" ;
	private String style = "normal" ;
	private String textDecoration = "none" ;
	private String weight = "normal" ;
	/**
	 * Padding defaults to 3 above and below and 10 left and right, held as bare ints with no unit
	 * attached here.
	 */
	private int paddingTop = 3 ;
	private int paddingBottom = 3 ;
	private int paddingLeft = 10 ;
	private int paddingRight = 10 ;

	public String getColor() {
		return color ;
	}
	
	public void setColor (String s) {
		this.color = s ;
	}

	public String getFamily() {
		return family ;
	}
	
	public void setFamily (String s) {
		this.family = s ;
	}

	public String getSize() {
		return size ;
	}
	
	public void setSize (String s) {
		this.size = s ;
	}

	public String getStyle() {
		return style ;
	}
	
	public void setStyle (String s) {
		this.style = s ;
	}

	public String getTextDecoration() {
		return textDecoration ;
	}
	
	public void setTextDecoration (String s) {
		this.textDecoration = s ;
	}

	public String getWeight() {
		return weight ;
	}
	
	public void setWeight (String s) {
		this.weight = s ;
	}

	public int getPaddingTop() {
		return paddingTop ;
	}
	
	public void setPaddingTop (int i) {
		this.paddingTop = i ;
	}

	public int getPaddingBottom() {
		return paddingBottom ;
	}
	
	public void setPaddingBottom (int i) {
		this.paddingBottom = i ;
	}

	public int getPaddingLeft() {
		return paddingLeft ;
	}
	
	public void setPaddingLeft (int i) {
		this.paddingLeft = i ;
	}

	public int getPaddingRight() {
		return paddingRight ;
	}
	
	public void setPaddingRight (int i) {
		this.paddingRight = i ;
	}
}
