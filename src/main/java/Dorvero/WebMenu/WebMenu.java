/*
 * Holds every setting for one menu and turns them into page HTML. A page fills the groups, menu
 * bar and fonts through their getters, sets colours, images, paths and flags through the setters,
 * and then calls Generate. Generate passes this whole object to MenuRenderer twice, first for the
 * CSS rules and then for the markup, and both calls append to one HtmlBuilder. Setters store
 * exactly what they are given with no checks, so null, negative or out-of-range values reach the
 * renderer unchanged.
 */
package Dorvero.WebMenu;

/**
 * The menu component a page creates: groups of items, colours, fonts and a menu bar. Colours and
 * images set here are the last fallback for groups and items that say "Inherited". Image names
 * are joined to the image path with no separator, so the path needs its own trailing slash.
 */
public class WebMenu {

	/**
	 * These four parts are created with the object and no setter replaces them, so getGroups,
	 * getMenuBar, getItemFont and getButtonFont never return null. Callers change the menu by
	 * editing the instances those getters return.
	 */
	private Groups groups = new Groups() ;
	private MenuBar menuBar = new MenuBar() ;
	private Font itemFont = new Font() ;
	private Font buttonFont = new Font() ;
	private String generatedPrefix = "WM" ;
	private int zIndex = 1000 ;
	/**
	 * setDocType accepts any int, so the value can end up outside the DocTypeConstants set this
	 * default comes from.
	 */
	private int docType = DocTypeConstants.None ;
	/**
	 * Zero means no bits are set. setBehaviorFlags replaces the whole int, so adding one flag
	 * means reading the current value, OR-ing the new bit in and writing the result back.
	 */
	private int behaviorFlags = 0 ;
	private int accessorKeyCode = 0 ;
	/**
	 * The colour defaults are concrete hex strings rather than Inherited, so a group or item that
	 * inherits all the way up still ends with a real colour.
	 */
	private String backgroundColor = "#F0F0F0" ;
	private String selectedColor = "#C8D8F0" ;
	private String selectedHighlightColor = "#316AC5" ;
	private String selectedShadowColor = "#316AC5" ;
	private String selectedTextColor = "#000000" ;
	private String disabledTextColor = "#808080" ;
	private String outerHighlightColor = "#D4D0C8" ;
	private String outerShadowColor = "#404040" ;
	private String innerHighlightColor = "#FFFFFF" ;
	private String innerShadowColor = "#808080" ;
	private int borderSize = 1 ;
	/**
	 * The image names and both image paths start as null rather than as empty strings.
	 */
	private String backgroundImage ;
	private String selectedBackgroundImage ;
	private String popupIcon ;
	private String selectedPopupIcon ;
	private String clearPixelImage ;
	private String scrollUpEnabledImage ;
	private String scrollDownEnabledImage ;
	/**
	 * Each image name is appended directly after a path. For example, path images/ and name up.gif
	 * give images/up.gif, while path images gives imagesup.gif.
	 */
	private String serverImagePath ;
	private String localImagePath ;
	/**
	 * Both numbers are stored unchecked, so zero or negative values are kept as given.
	 */
	private int hideTimer = 500 ;
	private int maxTextLength = 0 ;
	private int popupMode = 1 ;
	private boolean scrollEnabled = false ;
	private String mouseCursor = "default" ;
	private boolean overlayIEObjects = false ;
	private boolean flat = false ;
	private boolean preview = false ;
	private boolean remote = false ;
	private boolean embedded = false ;

	/**
	 * Returns what a page prints for one GenerateConstants platform: a style element holding the
	 * menu's CSS rules, followed by the popup and menu bar markup. Platform None gives plain links
	 * to each group's down-level URL.
	 */
	public String Generate(int platform) throws Exception {

		// One builder collects the whole result, so the styles and the markup come out as a single
		// string in the order the calls run.
		HtmlBuilder html = new HtmlBuilder() ;
		// This method opens and closes the style element around the output of writeStyles.
		// writeStyles therefore appends bare CSS rules, and the markup from writeMenu lands after
		// the closing tag.
		html.append("<style type=\"text/css\">") ;
		MenuRenderer.writeStyles(this, html) ;
		html.append("</style>") ;
		// The platform value is passed on unchanged. If either renderer call throws, the exception
		// propagates and no partial HTML is returned.
		MenuRenderer.writeMenu(this, platform, html) ;
		return html.toString() ;
	}

	/**
	 * There is no licence here, so the output always carries the evaluation comment.
	 */
	public boolean isLicensed() {
		return false ;
	}

	/**
	 * Returns the live collection, not a copy, so groups added through it appear in the next
	 * Generate output.
	 */
	public Groups getGroups() {
		return groups ;
	}

	public MenuBar getMenuBar() {
		return menuBar ;
	}

	public Font getItemFont() {
		return itemFont ;
	}

	public Font getButtonFont() {
		return buttonFont ;
	}

	public String getGeneratedPrefix() {
		return generatedPrefix ;
	}
	
	/**
	 * Stored as given. Null or an empty string is accepted without complaint.
	 */
	public void setGeneratedPrefix (String s) {
		this.generatedPrefix = s ;
	}

	public int getZIndex() {
		return zIndex ;
	}
	
	/**
	 * No range check is made; the default 1000 stays until this setter is called.
	 */
	public void setZIndex (int i) {
		this.zIndex = i ;
	}

	public int getDocType() {
		return docType ;
	}
	
	public void setDocType (int i) {
		this.docType = i ;
	}

	public int getBehaviorFlags() {
		return behaviorFlags ;
	}
	
	public void setBehaviorFlags (int i) {
		this.behaviorFlags = i ;
	}

	public int getAccessorKeyCode() {
		return accessorKeyCode ;
	}
	
	public void setAccessorKeyCode (int i) {
		this.accessorKeyCode = i ;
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

	public String getSelectedTextColor() {
		return selectedTextColor ;
	}
	
	public void setSelectedTextColor (String s) {
		this.selectedTextColor = s ;
	}

	public String getDisabledTextColor() {
		return disabledTextColor ;
	}
	
	public void setDisabledTextColor (String s) {
		this.disabledTextColor = s ;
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

	public int getBorderSize() {
		return borderSize ;
	}
	
	public void setBorderSize (int i) {
		this.borderSize = i ;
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

	public String getPopupIcon() {
		return popupIcon ;
	}
	
	public void setPopupIcon (String s) {
		this.popupIcon = s ;
	}

	public String getSelectedPopupIcon() {
		return selectedPopupIcon ;
	}
	
	public void setSelectedPopupIcon (String s) {
		this.selectedPopupIcon = s ;
	}

	public String getClearPixelImage() {
		return clearPixelImage ;
	}
	
	public void setClearPixelImage (String s) {
		this.clearPixelImage = s ;
	}

	public String getScrollUpEnabledImage() {
		return scrollUpEnabledImage ;
	}
	
	public void setScrollUpEnabledImage (String s) {
		this.scrollUpEnabledImage = s ;
	}

	public String getScrollDownEnabledImage() {
		return scrollDownEnabledImage ;
	}
	
	public void setScrollDownEnabledImage (String s) {
		this.scrollDownEnabledImage = s ;
	}

	public String getServerImagePath() {
		return serverImagePath ;
	}
	
	public void setServerImagePath (String s) {
		this.serverImagePath = s ;
	}

	public String getLocalImagePath() {
		return localImagePath ;
	}
	
	public void setLocalImagePath (String s) {
		this.localImagePath = s ;
	}

	public int getHideTimer() {
		return hideTimer ;
	}
	
	/**
	 * Any int is stored, including zero or a negative value.
	 */
	public void setHideTimer (int i) {
		this.hideTimer = i ;
	}

	public int getMaxTextLength() {
		return maxTextLength ;
	}
	
	public void setMaxTextLength (int i) {
		this.maxTextLength = i ;
	}

	public int getPopupMode() {
		return popupMode ;
	}
	
	public void setPopupMode (int i) {
		this.popupMode = i ;
	}

	public boolean getScrollEnabled() {
		return scrollEnabled ;
	}
	
	public void setScrollEnabled (boolean b) {
		this.scrollEnabled = b ;
	}

	public String getMouseCursor() {
		return mouseCursor ;
	}
	
	public void setMouseCursor (String s) {
		this.mouseCursor = s ;
	}

	public boolean getOverlayIEObjects() {
		return overlayIEObjects ;
	}
	
	public void setOverlayIEObjects (boolean b) {
		this.overlayIEObjects = b ;
	}

	public boolean isFlat() {
		return flat ;
	}
	
	public void setFlat (boolean b) {
		this.flat = b ;
	}

	public boolean isPreview() {
		return preview ;
	}
	
	public void setPreview (boolean b) {
		this.preview = b ;
	}

	public boolean isRemote() {
		return remote ;
	}
	
	public void setRemote (boolean b) {
		this.remote = b ;
	}

	public boolean isEmbedded() {
		return embedded ;
	}
	
	public void setEmbedded (boolean b) {
		this.embedded = b ;
	}
}
