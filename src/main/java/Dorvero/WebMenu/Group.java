/*
 * Holds one menu group's display properties and its item collection, and converts them to and from
 * a block stream. read checks the header identifier against four accepted values, then reads
 * fields in a fixed order, using the stream's version to decide which fields are present and
 * assigning defaults for the ones an older stream lacks. write always uses the newest identifier
 * and writes every field in that same order, so the two methods must be changed together. The tag
 * field is kept only in memory and is neither read nor written.
 */
package Dorvero.WebMenu;

import java.io.InputStream;
import java.io.OutputStream;

public class Group {

	/**
	 * Any object can be stored, but write keeps it only when it is a non-empty String, so anything
	 * else reads back as null.
	 */
	private Object userData ;
	/**
	 * Created with the group and never replaced; getItems returns this same instance, so callers
	 * change the group's items through it.
	 */
	private Items items = new Items() ;
	private String identifier ;	
	/**
	 * Each colour and image string starts as the literal "Inherited", the same value read assigns
	 * when a stream is too old to carry these fields.
	 */
	private String outerHighlightColor = "Inherited" ;
	private String outerShadowColor = "Inherited" ;
	private String innerHighlightColor = "Inherited" ;
	private String innerShadowColor = "Inherited" ;
	private String backgroundColor = "Inherited" ;
	private String selectedColor = "Inherited" ;
	private String backgroundImage = "Inherited" ;	
	private String caption ;
	private String downLevelURL ;
	private boolean showMenuBarItem = true  ;
	private String selectedHighlightColor = "Inherited" ;
	private String selectedShadowColor = "Inherited" ;
	private String selectedBackgroundImage = "Inherited" ;
	private String onMenuBarClick ;
	/**
	 * Icon sizes start at zero, matching the defaults read assigns for streams older than version
	 * 94.
	 */
	private int iconWidth  = 0, iconHeight  = 0, iconPaddingRight =0 ;
	private String iconImage ;
	private String iconToolTip ;
	private boolean clickOnMouseDown  = true ;
	private String tag ; // helper property, not serialized

	/**
	 * Returns false as soon as the header or any field fails to read, but fields assigned before
	 * that point keep their new values, so a failed call can leave the group partly overwritten.
	 */
	boolean read (InputStream in ) throws Exception
	{	
		// The header fills these counters; version decides which optional blocks follow, and
		// success is checked for zero after every field read.
		Counter version = new Counter(0);	
		Counter identifierID = new Counter(0);
		Counter blockID = new Counter(0) ;
		Counter blockVersion = new Counter(0) ;
		Counter success = new Counter(0) ;
		
		// Get identifierid, blockid, and version
		if ( !BlockStream.readHeader (in, identifierID, blockID , 
                              blockVersion , version) ) return false ;
		
		// Is this a serialized group block ?
		if (identifierID.value != 0x12CC8C4A
		&& identifierID.value != 0x12D38C4B
		&& identifierID.value != 0x12DE8C4B
		&& identifierID.value != 0x12E48C4B ) return false ;
		 
		// Read group ID and set it
		identifier = BlockStream.readString(in, success) ;
		// The identifier is present in every accepted version and always comes first after the
		// header.
		if (success.value == 0) return false ;
		
		// Read color and image properties
		if (version.value < 43) {
			// Streams below version 43 have no colour fields, so nothing is consumed here; for
			// example, version 42 goes straight on to the caption check.
			outerHighlightColor = "Inherited" ;
			outerShadowColor = "Inherited" ;
			innerHighlightColor = "Inherited" ;
			innerShadowColor = "Inherited" ;
			backgroundColor = "Inherited" ;
			selectedColor = "Inherited" ;
			backgroundImage = "Inherited" ;
		} else {
			// From version 43 on, the seven strings appear in this order, and each check stops the
			// parse before the next read.
			outerHighlightColor = BlockStream.readString(in, success) ;
			if (success.value == 0) return false ;	
	        outerShadowColor = BlockStream.readString(in, success) ;
	        if (success.value == 0) return false ;	
	        innerHighlightColor = BlockStream.readString(in, success) ;
	        if (success.value == 0) return false ;	
			innerShadowColor = BlockStream.readString(in, success) ;
	        if (success.value == 0) return false ;	
			backgroundColor = BlockStream.readString(in, success) ;
	        if (success.value == 0) return false ;	
			selectedColor = BlockStream.readString(in, success) ;
	        if (success.value == 0) return false ;	
			backgroundImage = BlockStream.readString(in, success) ;	
			 if (success.value == 0) return false ;
		}
			
        // Read caption and down level URL
		if (version.value < 64) {
			// Streams before version 64 have no caption, so it falls back to the identifier just
			// read; for example, a version 50 stream gets caption equal to its ID.
			caption = identifier ;
			downLevelURL = null ;
		} else {
			// The caption comes before the down-level URL, and the same order is used in write.
			caption = BlockStream.readString(in, success)  ;
            if (success.value == 0) return false ;
            downLevelURL = BlockStream.readString(in, success)  ;
            if (success.value == 0) return false ;
		}
			
		// Read showmenubaritem property
        if (version.value < 66)
           showMenuBarItem = true ;
        else {
          // This flag exists only from version 66; older streams keep the default true.
          showMenuBarItem = BlockStream.readBoolean(in, success) ;
          if (success.value == 0) return false ;
        }
	
	    // Read group user data
	    if (version.value < 71)
	    	userData = null ;
	    else {
		
		    // Try to decode it as a string
		   
	        String userText = BlockStream.readString(in, success) ;	
		    if (success.value == 0) return false ;
		    // A null or empty string both give null, so an empty-string userData that was written
		    // reads back as null.
		    if (userText == null || (userText.length()==0) )
		    	userData = null ;
		    else
		       userData = userText ;		
	    }

	    // Read selectedhighlightcolor, selectedshadowcolor, selectedbackgroundimage 
	    // and onmenubarclick properties
	    if (version.value < 79) {
	      // Before version 79 these four fields are absent; the three appearance fields go back to
	      // "Inherited" and the click handler to null.
	      selectedHighlightColor = "Inherited" ;
	      selectedShadowColor = "Inherited" ;
	      selectedBackgroundImage = "Inherited" ;
		  onMenuBarClick = null ;
	    } else {
		  // From version 79 on, these strings follow the user data in this order.
		  selectedHighlightColor = BlockStream.readString(in, success) ;
		  if (success.value == 0) return false ;
		  selectedShadowColor = BlockStream.readString(in, success) ;
		  if (success.value == 0) return false ;		
		  selectedBackgroundImage = BlockStream.readString(in, success) ;
		  if (success.value == 0) return false ;
		  onMenuBarClick = BlockStream.readString(in, success) ;
		  if (success.value == 0) return false ;		
	    }
	    
	    // Read icon properties
	    if (version.value < 94) {
	      // Before version 94 the icon block is absent; for example, a version 93 stream ends
	      // after onMenuBarClick and gets zero sizes, null image and tooltip, and clickOnMouseDown
	      // true.
	      iconWidth = 0 ;
	      iconHeight = 0 ;
	      iconPaddingRight = 0 ;
          iconImage = null ;
          iconToolTip = null ;
          clickOnMouseDown = true ;
	    } else {
		  // The icon block holds three ints (width, height, right padding), then two strings, then
		  // one boolean.
		  iconWidth = BlockStream.readInt(in, success) ;
		  if (success.value == 0) return false ;
		  iconHeight = BlockStream.readInt(in, success) ;
		  if (success.value == 0) return false ;
		  iconPaddingRight = BlockStream.readInt(in, success) ;
		  if (success.value == 0) return false ;
		  iconImage = BlockStream.readString(in, success) ;
		  if (success.value == 0) return false ;
		  iconToolTip = BlockStream.readString(in, success) ;
		  if (success.value == 0) return false ;
		  clickOnMouseDown = BlockStream.readBoolean (in, success) ;
		  if (success.value == 0) return false ;
    	}
		// Reaching this point means every field the stream's version requires was read
		// successfully.
		return true ;		
	}
	
	/**
	 * Writes the header and then every field with no version checks, in the same order as read's
	 * newest branches. Any new field must be added at the matching position in both methods, or
	 * streams will be misread from that field on. The first failed write returns false, and the
	 * bytes already written stay in the stream.
	 */
	boolean write (OutputStream out) throws Exception
	{		
	   String s ; // tmp string used to hold user data

	   // Write identifier ID, block ID, block version,
	   // and group version
	   if ( !BlockStream.writeHeader (out,0x12E48C4B,(short) 5,(short) 1) ) 
	        return false ;
	   
       // The identifier goes first, matching the first string read after the header.
       if( !BlockStream.writeString (out, identifier )) return false ;
       // Write colors and image properties
	   if( !BlockStream.writeString (out, outerHighlightColor )) return false ;
	   if( !BlockStream.writeString (out, outerShadowColor )) return false ;
	   if( !BlockStream.writeString (out, innerHighlightColor )) return false ;
	   if( !BlockStream.writeString (out, innerShadowColor )) return false ;
	   if( !BlockStream.writeString (out, backgroundColor )) return false ;
	   if( !BlockStream.writeString (out, selectedColor )) return false ;
	   if( !BlockStream.writeString (out, backgroundImage )) return false ;
	
      // Write caption and down level URL
	   if( !BlockStream.writeString (out, caption )) return false ;
       if( !BlockStream.writeString (out, downLevelURL )) return false ;
	
		// Write showmenubaritem property
       if( !BlockStream.writeBoolean (out, showMenuBarItem)) return false ;

	   // Write group user data
	    s = null ;
	    // s stays null unless userData is a non-empty String. Any other object type, or an empty
	    // string, is written as a null string, and the write call below runs in both cases.
	    if (userData instanceof String) {
		  if (userData.toString().length()>0 )
			s=userData.toString() ;
			if( !BlockStream.writeString (out, s)) return false ;
	    } else 
			if( !BlockStream.writeString (out, s)) return false ;
	
		// Write selectedhighlightcolor, selectedshadowcolor, selectedbackgroundimage, 
		// and onmenubarclick properties
		if( !BlockStream.writeString (out, selectedHighlightColor )) return false ;
		if( !BlockStream.writeString (out, selectedShadowColor )) return false ;
		if( !BlockStream.writeString (out, selectedBackgroundImage )) return false ;
		if( !BlockStream.writeString (out, onMenuBarClick )) return false ;
			
		// Write icon properties
		if( !BlockStream.writeInt (out, iconWidth )) return false ;
		if( !BlockStream.writeInt (out, iconHeight )) return false ;
		if( !BlockStream.writeInt (out, iconPaddingRight )) return false ;
		if( !BlockStream.writeString (out, iconImage )) return false ;
		if( !BlockStream.writeString (out, iconToolTip )) return false ;
		if( !BlockStream.writeBoolean (out, clickOnMouseDown )) return false ;
		
		return true ;
	}
	
	/**
	 * Package-private helper value; write never writes it, so it does not survive a write and
	 * read.
	 */
	String getTag() {

		return tag ;
	}

	void setTag(String tag) {
	    
		this.tag = tag ;
	}

	public Object getUserData() {
	
		return userData;
	}

	public void setUserData(Object userData) {
	
		this.userData = userData;
	}
		
	public Items getItems()
	{
		return items ;
	}

	/**
	 * Looks the item up by position in the items collection; any exception that lookup throws is
	 * passed on to the caller.
	 */
	public Item getItems (int index) throws Exception{
		return items.getItem(index) ;
	}

	/**
	 * Looks the item up by string key in the items collection; any exception that lookup throws is
	 * passed on to the caller.
	 */
	public Item getItems (String id) throws Exception{
		return items.getItem(id) ;
 
	}
	
	public String getID() {
		return identifier ;
	}
	
	/**
	 * Rejects the value if any character is whitespace according to Character.isWhitespace, and
	 * throws before assigning, so the old ID stays. For example, "Root 1" is rejected and "Root_1"
	 * is accepted. A null argument throws NullPointerException at s.length().
	 */
	public void setID (String s) throws Exception {
		 
		for (int i = 0; i<s.length(); i++)
		      if (Character.isWhitespace(s.charAt(i)))
				 throw new Exception ("Invalid property value");
		 
			this.identifier = s ;
	}
	
	public String getOuterHighlightColor() {
		return outerHighlightColor ;
	}
	
	/**
	 * The colour and image setters store any string, null included, with no check, unlike setID.
	 */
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
	
	public String getBackgroundImage() {
		return backgroundImage ;
	}
	
	public void setBackgroundImage (String s) {
		this.backgroundImage = s ;
	}
	
	public String getCaption() {
		return caption ;
	}
	
	public void setCaption (String s) {
		this.caption = s ;
	}
	
	public String getDownLevelURL() {
		return downLevelURL ;
	}
	
	public void setDownLevelURL (String s) {
		this.downLevelURL = s ;
	}
	
	public boolean getShowMenuBarItem() {
		return showMenuBarItem ;
	}
	
	public void setShowMenuBarItem (boolean b) {
		this.showMenuBarItem = b ;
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
	
	public String getSelectedBackgroundImage() {
		return selectedBackgroundImage ;
	}
	
	public void setSelectedBackgroundImage (String s) {
		this.selectedBackgroundImage = s ;
	}
	
	public String getOnMenuBarClick() {
		return onMenuBarClick ;
	}
	
	public void setOnMenuBarClick (String s) {
		this.onMenuBarClick = s ;
	}
		
	public int getIconWidth() {
		return iconWidth ;
	}
	
	/**
	 * Icon sizes are plain ints with no range check; negative values are stored and written as
	 * given.
	 */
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
	
	public String getIconImage() {
		return iconImage ;
	}
	
	public void setIconImage (String s) {
		this.iconImage = s ;
	}

	public String getIconToolTip() {
		return iconToolTip ;
	}
	
	public void setIconToolTip (String s) {
		this.iconToolTip = s ;
	}
	
	public boolean getClickOnMouseDown() {
		return clickOnMouseDown ;
	}
	
	public void setClickOnMouseDown (boolean b) {
		this.clickOnMouseDown = b ;
	}
}
