package Dorvero.WebMenu;

/**
 * Holds only static helpers and is package-private, so only code in Dorvero.WebMenu can call it.
 */
class OxC7683264
{
    //-------------------------------------------------------------------------
    // Writes styles for WebMenu component.
    //
    // @param :
    //    WebMenu   wm - WebMenu component to write out
    //    CssWriter sw - style sheet writer
    //+---------------------------------------------------------------------------
    static void OxFF3E65BA( WebMenu wm, CssWriter sw )
    {
        // The menu bar and both fonts are read at the start, so none of them may be null, even for
        // rules that never use them. Values are appended as they are, with no escaping.
        String prefix = wm.getGeneratedPrefix();
        MenuBar mb = wm.getMenuBar();
    	int z = wm.getZIndex();
    	String background = wm.getBackgroundColor();
    	String stColor = wm.getSelectedTextColor();
    	String sbColor = wm.getSelectedColor();
    	String siColor = wm.getSelectedHighlightColor();
    	String seColor = wm.getSelectedShadowColor();
    	String disColor = wm.getDisabledTextColor();
    	boolean scroll = wm.getScrollEnabled();
    	String cursor = wm.getMouseCursor();
    	
    	Font itemFont = wm.getItemFont();
    	String color = itemFont.getColor();
    	String family = itemFont.getFamily();
    	String size = itemFont.getSize();
    	String style = itemFont.getStyle();
    	String textDecoration = itemFont.getTextDecoration();
    	String weight = itemFont.getWeight();
	int paddingRight = itemFont.getPaddingRight();
	int paddingLeft = itemFont.getPaddingLeft();
	int paddingBottom = itemFont.getPaddingBottom();
    	int paddingTop = itemFont.getPaddingTop();

    	// Only display modes 1 and 2 get their own rules. Any other value writes only the shared
    	// item rules that start at Itm.
    	int style_ = mb.getDisplayMode();
    	boolean absoluteDock = mb.getAbsoluteDockEnabled();
    	boolean absoluteDrag = mb.getAbsoluteDragEnabled();
    	String menuBackgroundColor = mb.getBackgroundColor();
    	int menuBorderType = mb.getBorderSize();
    	String menuHiBorder = mb.getInnerHighlightColor();
    	String menuShBorder = mb.getInnerShadowColor();
    	String menuHoBorder = mb.getOuterHighlightColor();
    	String menuSoBorder = mb.getOuterShadowColor();
    	
    	Font buttonFont = wm.getButtonFont();
    	int buttonPaddingRight = buttonFont.getPaddingRight();
    	int buttonPaddingLeft = buttonFont.getPaddingLeft();
    	int buttonPaddingBottom = buttonFont.getPaddingBottom();
        int buttonPaddingTop = buttonFont.getPaddingTop();
    	String buttonColor = buttonFont.getColor();
    	String buttonFamily = buttonFont.getFamily();
    	String buttonSize = buttonFont.getSize();
    	String buttonStyle = buttonFont.getStyle();
    	String buttonTextDecoration = buttonFont.getTextDecoration();
    	String buttonWeight = buttonFont.getWeight();

    	
        if ( style_ == 1 ) {
        	// The dock starts hidden (display:none) and sits at the top-left corner, spanning the
        	// full width.
        	sw.append("\r\n.").append(prefix).append("Dock{");
        	sw.append("display:none;");
        	sw.append("position:absolute;");
        	sw.append("top:0px;left:0px;");
        	sw.append("border:dotted #000000 1px;");
        	sw.append("padding:0px;");
        	sw.append("width:100%;");
        	sw.append("}");
        	
                sw.append("\r\n.").append(prefix).append("Btns{");
                // Positioning and z-index are written only when the bar can dock or be dragged.
                // Otherwise the bar stays in normal flow.
                if ( absoluteDock || absoluteDrag )
                {
                    sw.append("position:absolute;");
                    sw.append("z-index:").append(z).append(";");
                }
                sw.append("text-align:left;");
                sw.append("top:0px;left:0px;background-color:").append(menuBackgroundColor).append(";");
                // The outer border is written for any non-zero border type, including negative
                // values, or whenever absolute docking is on. Mode 2 instead tests for a value
                // greater than zero.
                if (menuBorderType != 0 || absoluteDock )
                {
                    sw.append("border-top: solid ").append(menuHoBorder ).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHoBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuSoBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuSoBorder).append(" 1px;");
                }
                sw.append("padding:0px;");
                sw.append("cursor:").append(cursor).append(";");
                // A bar that can dock or be dragged shrinks to fit its contents. A bar in normal
                // flow fills the full width.
                if ( absoluteDock || absoluteDrag ) {
                    sw.append("width:auto;}");
                } else {
                    sw.append("width:100%;}");
                }
        	
                sw.append("\r\n.").append(prefix).append("IBr{");
                sw.append("background-color:").append(menuBackgroundColor).append(";");
                // The inner border appears only for border type 2, unless absolute docking forces
                // it.
                if (menuBorderType == 2 || absoluteDock )
                {
                    sw.append("border-top: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuShBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuShBorder).append(" 1px;");
                }
                sw.append("padding:0px;");
                sw.append("width:100%;}");
        	
                sw.append("\r\n.").append(prefix).append("Btn{");
                sw.append("background-color:").append(menuBackgroundColor).append(";");
                // The borders use the bar's own background colour. They still take 1px on each
                // side, so the button keeps the same size as rules that draw visible 1px borders.
                sw.append("border-top: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-left: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-bottom: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-right: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:center;");
                sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                sw.append("}");
        	
                sw.append("\r\n.").append(prefix).append("Hdl{");
                sw.append("background-color:").append(menuBackgroundColor).append(";");
                sw.append("border-top: solid ").append(menuHiBorder).append(" 1px;");
                sw.append("border-left: solid ").append(menuHiBorder).append(" 1px;");
                sw.append("border-bottom: solid ").append(menuShBorder).append(" 1px;");
                sw.append("border-right: solid ").append(menuShBorder).append(" 1px;");
                sw.append("cursor:move;");
                sw.append("width:3px;}");
        	
                sw.append("\r\n.").append(prefix).append("R7{");
                sw.append("position:absolute;");
                sw.append("border:outset #808080 1px;");
                sw.append("width:100%;");
                sw.append("color:#d0d0d0;");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:center;");
                // This second text-decoration wins over the one above it, so R7 text is never
                // decorated, whatever the button font says.
                sw.append("text-decoration:none;");
                sw.append("padding:3px;}");

                sw.append("\r\n.").append(prefix).append("S1{");
                sw.append("position:absolute;}");
        	
                sw.append("\r\n.").append(prefix).append("A0{");
                sw.append("border-style:outset;");
                sw.append("border-color:").append(menuBackgroundColor).append(";");
                sw.append("border-width:1px;");
                sw.append("}");

                // A bar that can dock or be dragged gets a fixed 3px padding on H0. Otherwise H0
                // uses the button font's four paddings.
                if ( absoluteDrag || absoluteDock ) {
                    sw.append("\r\n.").append(prefix).append("H0{");
                    sw.append("color:").append(buttonColor).append(";");
                    sw.append("font-family:").append(buttonFamily).append(";");
                    sw.append("font-size:").append(buttonSize).append(";");
                    sw.append("font-style:").append(buttonStyle).append(";");
                    sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                    sw.append("font-weight:").append(buttonWeight).append(";");
                    sw.append("text-align:center;");
                    sw.append("padding:3px;}");
                } else {
                    sw.append("\r\n.").append(prefix).append("H0{");
                    sw.append("color:").append(buttonColor).append(";");
                    sw.append("font-family:").append(buttonFamily).append(";");
                    sw.append("font-size:").append(buttonSize).append(";");
                    sw.append("font-style:").append(buttonStyle).append(";");
                    sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                    sw.append("font-weight:").append(buttonWeight).append(";");
                    sw.append("text-align:center;");
                    sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                    sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                    sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                    sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                    sw.append("}");
                }
        	
                sw.append("\r\n.").append(prefix).append("C7{");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:center;");
                sw.append("padding:3px;}");
        }
        
        if ( style_ == 2 )
        {
        	sw.append("\r\n.").append(prefix).append("Btns{");
        	sw.append("position:relative;");
        	sw.append("background-color:").append(menuBackgroundColor).append(";");
        	if ( menuBorderType > 0 ) {
                    sw.append("border-top: solid ").append(menuHoBorder).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHoBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuSoBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuSoBorder).append(" 1px;");
                    }
                sw.append("padding:0px;");
                sw.append("width:100%;");
                sw.append("cursor:").append(cursor).append(";}");
        	
        	sw.append("\r\n.").append(prefix).append("IBr{");
        	sw.append("background-color:").append(menuBackgroundColor).append(";");
        	if ( menuBorderType == 2 ) {
                    sw.append("border-top: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuShBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuShBorder).append(" 1px;");
                    }
                sw.append("padding:0px;");
                sw.append("width:100%;}");
        	
        	sw.append("\r\n.").append(prefix).append("Btn{");
        	sw.append("background-color:").append(menuBackgroundColor).append(";");
                sw.append("border-top: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-left: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-bottom: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-right: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                sw.append("}");
        	
                sw.append("\r\n.").append(prefix).append("BF{");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("}");
        	
                sw.append("\r\n.").append(prefix).append("H0{");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:left;");
                sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                sw.append("}");
        }

        // This is the only shared rule that starts with a line break, and each shared rule ends
        // with one. The rules after it start with "." alone, so they depend on this order to land
        // on separate lines.
        sw.append("\r\n.").append(prefix).append("Itm {font-family:").append(family).append("; ");
        sw.append("font-size:").append(size).append("; ");
        sw.append("font-weight:").append(weight).append("; ");
        sw.append("font-style:").append(style).append("; ");
        sw.append("color:").append(color).append("; ");
        sw.append("text-align:left").append("; ");
        sw.append("text-decoration:").append(textDecoration).append("; ");
        // The shorthand order is top, right, bottom, left. For example, paddings 2, 4, 2, 4 give
        // "padding:2px 4px 2px 4px".
        sw.append("padding:").append(paddingTop).append("px ");
        sw.append(paddingRight).append("px ");
        sw.append(paddingBottom).append("px ");
        sw.append(paddingLeft).append("px}\r\n");

        sw.append(".").append(prefix).append("IO {font-family:").append(family).append("; ");
        sw.append("font-size:").append(size).append("; ");
        sw.append("font-weight:").append(weight).append("; ");
        sw.append("font-style:").append(style).append("; ");
        // This matches Itm except for the text colour, which is the selected text colour. It also
        // sets no text-align.
        sw.append("color:").append(stColor).append("; ");
        sw.append("text-decoration:").append(textDecoration).append("; ");
        sw.append("padding:").append(paddingTop).append("px ");
        sw.append(paddingRight).append("px ");
        sw.append(paddingBottom).append("px ");
        sw.append(paddingLeft).append("px}\r\n");

        // The four border-color values run top, right, bottom, left. The highlight colour goes on
        // top and left, and the shadow colour on right and bottom. A blank colour leaves its slot
        // empty, so with one colour blank the list has only two values.
        sw.append(".").append(prefix).append("IC {border-color:");
        if( !StringUtil.isBlank (siColor) ) sw.append(siColor);
        sw.append(" ");
        if( !StringUtil.isBlank (seColor) ) sw.append(seColor);
        sw.append(" ");
        if( !StringUtil.isBlank (seColor) ) sw.append(seColor);
        sw.append(" ");
        if( !StringUtil.isBlank (siColor) ) sw.append(siColor);
        sw.append("; border-style:solid; border-width:0px;");
        // The 1px padding is added only when at least one of the highlight or shadow colours is
        // set.
        if ( !( StringUtil.isBlank (siColor) && StringUtil.isBlank (seColor)) )
                sw.append("padding:1px;");
        sw.append("}\r\n");

        sw.append(".").append(prefix).append("Exp {");
        sw.append("cursor:").append(cursor).append(";");
        sw.append("}\r\n");
	
        sw.append(".").append(prefix).append("PB {");
        sw.append("cursor:").append(cursor).append("; ");
        sw.append("position:absolute; left:-500; display:none; ");
        // This stays 1000 above the menu's own z-index, so z = 10 gives 1010. A z within 1000 of
        // Integer.MAX_VALUE wraps around to a negative value.
        sw.append("z-index:").append(z+1000).append("; text-align:left;");
        sw.append("}\r\n");
	
        sw.append(".").append(prefix).append("Dis {");
        // This rule has no closing semicolon, which CSS allows on the last declaration.
        sw.append("color:").append(disColor);
        sw.append("}\r\n");
	
        // The scroll rule is written only when scrolling is on. It uses the same z-index offset as
        // PB and the component background colour.
        if ( scroll ) {
            sw.append(".").append(prefix).append("Scr {");
            sw.append("cursor:").append(cursor).append("; ");
            sw.append("padding-top:2px; padding-bottom:2px; ");
            sw.append("text-align:center; ");
            sw.append("position:absolute; left:-500; display:none; ");
            sw.append("background-color:").append(background).append("; ");
            sw.append("z-index:").append(z+1000).append("}\r\n");
        }
    }

}
