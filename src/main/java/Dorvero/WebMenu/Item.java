/*
 * Plain property holder for one menu entry: each getter returns its field and each setter stores
 * its argument with no checks, so nulls, empty strings and out-of-range ints are kept as given.
 * Link and script text, look, icon and divider fields sit side by side, and an item may carry a
 * nested Group of its own. Items.indexOf searches only its own list, so items inside such a nested
 * group are not found from the parent.
 */
package Dorvero.WebMenu;

/**
 * Holds one menu item's display properties. Colours and background images left "Inherited" take
 * the group's value, and through it the menu's. Style 0 is a normal item and style 1 a divider.
 */
public class Item {

	/**
	 * Read and written through getID and setID; Items.indexOf compares a lookup key against it
	 * only after trying every caption.
	 */
	private String identifier ;
	/**
	 * Items.indexOf tries captions first and returns the first match, so with duplicate captions
	 * only the earliest item is reachable by caption.
	 */
	private String caption ;
	private String URL ;
	private String onClick ;
	private String onMouseOver ;
	private String onMouseOut ;
	private String statusBar ;
	private String cssClass ;
	/**
	 * A new item starts enabled with style 0; setStyle accepts any int, so values other than 0 and
	 * 1 are kept as given.
	 */
	private boolean enabled = true ;
	private int style = 0 ;
	/**
	 * Null by default; setGroup stores the reference, so later changes to that Group object stay
	 * visible through this item.
	 */
	private Group group ;
	/**
	 * These six start as the literal text "Inherited"; setting any other string, null included,
	 * replaces that marker.
	 */
	private String backgroundColor = "Inherited" ;
	private String selectedColor = "Inherited" ;
	private String selectedHighlightColor = "Inherited" ;
	private String selectedShadowColor = "Inherited" ;
	private String backgroundImage = "Inherited" ;
	private String selectedBackgroundImage = "Inherited" ;
	/**
	 * Normal, selected and disabled icon paths all default to null, and width, height and right
	 * padding to 0.
	 */
	private String iconImage ;
	private String selectedIconImage ;
	private String disabledIconImage ;
	private int iconWidth = 0 ;
	private int iconHeight = 0 ;
	private int iconPaddingRight = 0 ;
	private String dividerColor = "#A0A0A0" ;
	private int dividerHeight = 1 ;
	private String dividerImage ;
	private String dividerBackgroundImage ;
	private String dividerImageAlignment ;

	public String getID() {
		return identifier ;
	}
	
	public void setID (String s) {
		this.identifier = s ;
	}

	public String getCaption() {
		return caption ;
	}
	
	public void setCaption (String s) {
		this.caption = s ;
	}

	public String getURL() {
		return URL ;
	}
	
	public void setURL (String s) {
		this.URL = s ;
	}

	public String getOnClick() {
		return onClick ;
	}
	
	public void setOnClick (String s) {
		this.onClick = s ;
	}

	public String getOnMouseOver() {
		return onMouseOver ;
	}
	
	public void setOnMouseOver (String s) {
		this.onMouseOver = s ;
	}

	public String getOnMouseOut() {
		return onMouseOut ;
	}
	
	public void setOnMouseOut (String s) {
		this.onMouseOut = s ;
	}

	public String getStatusBar() {
		return statusBar ;
	}
	
	public void setStatusBar (String s) {
		this.statusBar = s ;
	}

	public String getCssClass() {
		return cssClass ;
	}
	
	public void setCssClass (String s) {
		this.cssClass = s ;
	}

	public boolean getEnabled() {
		return enabled ;
	}
	
	public void setEnabled (boolean b) {
		this.enabled = b ;
	}

	public int getStyle() {
		return style ;
	}
	
	public void setStyle (int i) {
		this.style = i ;
	}

	public Group getGroup() {
		return group ;
	}
	
	/**
	 * Passing null detaches any nested group; the same Group may be given to several items, since
	 * nothing here checks for sharing.
	 */
	public void setGroup (Group value) {
		this.group = value ;
	}

	public String getBackgroundColor() {
		return backgroundColor ;
	}
	
	public void setBackgroundColor (String s) {
		this.backgroundColor = s ;
	}

	public String getSelectedColor() {
		return selectedColor ;
	}
	
	public void setSelectedColor (String s) {
		this.selectedColor = s ;
	}

	public String getSelectedHighlightColor() {
		return selectedHighlightColor ;
	}
	
	public void setSelectedHighlightColor (String s) {
		this.selectedHighlightColor = s ;
	}

	public String getSelectedShadowColor() {
		return selectedShadowColor ;
	}
	
	public void setSelectedShadowColor (String s) {
		this.selectedShadowColor = s ;
	}

	public String getBackgroundImage() {
		return backgroundImage ;
	}
	
	public void setBackgroundImage (String s) {
		this.backgroundImage = s ;
	}

	public String getSelectedBackgroundImage() {
		return selectedBackgroundImage ;
	}
	
	public void setSelectedBackgroundImage (String s) {
		this.selectedBackgroundImage = s ;
	}

	public String getIconImage() {
		return iconImage ;
	}
	
	public void setIconImage (String s) {
		this.iconImage = s ;
	}

	public String getSelectedIconImage() {
		return selectedIconImage ;
	}
	
	public void setSelectedIconImage (String s) {
		this.selectedIconImage = s ;
	}

	public String getDisabledIconImage() {
		return disabledIconImage ;
	}
	
	public void setDisabledIconImage (String s) {
		this.disabledIconImage = s ;
	}

	public int getIconWidth() {
		return iconWidth ;
	}
	
	public void setIconWidth (int i) {
		this.iconWidth = i ;
	}

	public int getIconHeight() {
		return iconHeight ;
	}
	
	public void setIconHeight (int i) {
		this.iconHeight = i ;
	}

	public int getIconPaddingRight() {
		return iconPaddingRight ;
	}
	
	public void setIconPaddingRight (int i) {
		this.iconPaddingRight = i ;
	}

	public String getDividerColor() {
		return dividerColor ;
	}
	
	public void setDividerColor (String s) {
		this.dividerColor = s ;
	}

	public int getDividerHeight() {
		return dividerHeight ;
	}
	
	public void setDividerHeight (int i) {
		this.dividerHeight = i ;
	}

	public String getDividerImage() {
		return dividerImage ;
	}
	
	public void setDividerImage (String s) {
		this.dividerImage = s ;
	}

	public String getDividerBackgroundImage() {
		return dividerBackgroundImage ;
	}
	
	public void setDividerBackgroundImage (String s) {
		this.dividerBackgroundImage = s ;
	}

	public String getDividerImageAlignment() {
		return dividerImageAlignment ;
	}
	
	public void setDividerImageAlignment (String s) {
		this.dividerImageAlignment = s ;
	}
}
