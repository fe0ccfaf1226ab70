/*
 * Plain holder for menu bar settings: each getter returns its field and each setter stores its
 * argument unchecked, so any int, null colour or boolean is kept as given.
 */
package Dorvero.WebMenu;

/**
 * Holds the menu bar's display properties. Display mode 1 puts the buttons in one row, 2 gives
 * each button its own row, and any other value writes no bar.
 */
public class MenuBar {

	/**
	 * Default 1; values other than 1 and 2 are stored as they are, so a 0 here means no bar rather
	 * than an error.
	 */
	private int displayMode = 1 ;
	private int displayStyle = 0 ;
	/**
	 * Border size defaults to 1, and the outer highlight shares its default with the background
	 * colour, so that edge blends into the bar unless one of them is changed.
	 */
	private int borderSize = 1 ;
	private String backgroundColor = "#D4D0C8" ;
	private String innerHighlightColor = "#FFFFFF" ;
	private String innerShadowColor = "#808080" ;
	private String outerHighlightColor = "#D4D0C8" ;
	private String outerShadowColor = "#404040" ;
	/**
	 * Docking and dragging start off and showing on mouse over starts on; each is only a stored
	 * flag here.
	 */
	private boolean absoluteDockEnabled = false ;
	private boolean absoluteDragEnabled = false ;
	private boolean showOnMouseOver = true ;

	public int getDisplayMode() {
		return displayMode ;
	}
	
	public void setDisplayMode (int i) {
		this.displayMode = i ;
	}

	public int getDisplayStyle() {
		return displayStyle ;
	}
	
	public void setDisplayStyle (int i) {
		this.displayStyle = i ;
	}

	public int getBorderSize() {
		return borderSize ;
	}
	
	public void setBorderSize (int i) {
		this.borderSize = i ;
	}

	public String getBackgroundColor() {
		return backgroundColor ;
	}
	
	public void setBackgroundColor (String s) {
		this.backgroundColor = s ;
	}

	public String getInnerHighlightColor() {
		return innerHighlightColor ;
	}
	
	public void setInnerHighlightColor (String s) {
		this.innerHighlightColor = s ;
	}

	public String getInnerShadowColor() {
		return innerShadowColor ;
	}
	
	public void setInnerShadowColor (String s) {
		this.innerShadowColor = s ;
	}

	public String getOuterHighlightColor() {
		return outerHighlightColor ;
	}
	
	public void setOuterHighlightColor (String s) {
		this.outerHighlightColor = s ;
	}

	public String getOuterShadowColor() {
		return outerShadowColor ;
	}
	
	public void setOuterShadowColor (String s) {
		this.outerShadowColor = s ;
	}

	public boolean getAbsoluteDockEnabled() {
		return absoluteDockEnabled ;
	}
	
	public void setAbsoluteDockEnabled (boolean b) {
		this.absoluteDockEnabled = b ;
	}

	public boolean getAbsoluteDragEnabled() {
		return absoluteDragEnabled ;
	}
	
	public void setAbsoluteDragEnabled (boolean b) {
		this.absoluteDragEnabled = b ;
	}

	public boolean getShowOnMouseOver() {
		return showOnMouseOver ;
	}
	
	public void setShowOnMouseOver (boolean b) {
		this.showOnMouseOver = b ;
	}
}
