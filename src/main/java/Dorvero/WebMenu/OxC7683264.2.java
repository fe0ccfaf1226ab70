package Dorvero.WebMenu;

/**
 * Writes the menu bar markup for a WebMenu: optional header and footer comments, per-group output,
 * then one bar layout picked by the menu bar's display mode and the body index.
 */
class OxC7683264
{
	/**
	 * Writes everything for one menu to writer in a fixed order: header comments, one Ox438127AA
	 * call per group, the bar (only for display modes 1 and 2), then the end comment. bodyIndex
	 * picks the layout: 5, 11, 12 and 13 share one; 7, 8 and 10 another; 4 and 6 another; 3 and 0
	 * each their own. Any other bodyIndex writes no bar. Every id, class and script name written
	 * is prefixed with generatedPrefix, so scripts that look these elements up must use the same
	 * prefix.
	 */
	static void Ox8A064C00(WebMenu menu, int bodyIndex, Writer writer)
		throws Exception
	{
		Items items;
		Groups groups;
		Groups allGroups;
		Group group;
		Group allGroup;
		MenuBar menuBar;
		Font buttonFont;
		String imagePath;
		String generatedPrefix;
		String id;
		String innerHighlightColor;
		String innerShadowColor;
		String outerHighlightColor;
		String outerShadowColor;
		String buttonColor;
		String family;
		String iconToolTip;
		String caption;
		String downLevelURL;
		String onMenuBarClick;
		String iconImage;
		int behaviorFlags;
		int buttonStyle;
		int paddingRight;
		int paddingLeft;
		int paddingBottom;
		int paddingTop;
		int groupCount;
		int itemCount;
		boolean licensed;
		boolean clickOnMouseDown;
		boolean showOnMouseOver;
		boolean overlayIEObjects;
		boolean dynamicDragEnabled;
		boolean dynamicDockEnabled;
		boolean showMenuBarItem;
		int zIndex;
		int borderSize;
		int itemSeparation;
		int iconWidth;
		int iconHeight;
		int iconPaddingRight;
		int index;
		int docType;
		int itemIndex;
		String backgroundColor;
		String serverImagePath;
		String localImagePath;
		String clearPixelImage;

		generatedPrefix = menu.getGeneratedPrefix();
		licensed = menu.isLicensed();
		imagePath = null;
		zIndex = menu.getZIndex();
		clearPixelImage = menu.getClearPixelImage();
		serverImagePath = menu.getServerImagePath();
		localImagePath = menu.getLocalImagePath();
		menu.getBackgroundColor();
		behaviorFlags = menu.getBehaviorFlags();
		menuBar = menu.getMenuBar();
		innerHighlightColor = menuBar.getInnerHighlightColor();
		innerShadowColor = menuBar.getInnerShadowColor();
		outerHighlightColor = menuBar.getOuterHighlightColor();
		outerShadowColor = menuBar.getOuterShadowColor();
		backgroundColor = menuBar.getBackgroundColor();
		borderSize = menuBar.getBorderSize();
		// The dock and drag flags come from the bar's absolute dock and drag settings. They decide
		// whether a dock area, drag handle and overlay iframe are written.
		dynamicDockEnabled = menuBar.getAbsoluteDockEnabled();
		dynamicDragEnabled = menuBar.getAbsoluteDragEnabled();
		showOnMouseOver = menuBar.getShowOnMouseOver();
		// buttonStyle holds the bar's display mode: 1 or 2 pick a bar layout below, and any other
		// value writes no bar. itemSeparation holds the bar's display style: 1 picks the BSX, BUX
		// and BDX handler variants.
		buttonStyle = menuBar.getDisplayMode();
		itemSeparation = menuBar.getDisplayStyle();
		overlayIEObjects = menu.getOverlayIEObjects();
		docType = menu.getDocType();
		buttonFont = menu.getButtonFont();
		buttonColor = buttonFont.getColor();
		family = buttonFont.getFamily();
		paddingRight = buttonFont.getPaddingRight();
		paddingLeft = buttonFont.getPaddingLeft();
		paddingBottom = buttonFont.getPaddingBottom();
		paddingTop = buttonFont.getPaddingTop();
		// Outside design mode, or inside the studio, images come from the server path; in design
		// mode outside the studio they come from the local path. There is no fallback to the other
		// path. A blank chosen path leaves imagePath null, and imagePath is prefixed to every
		// image file name written below.
		if (!menu.isDesignMode()||menu.isStudio()) {			
			if (!Strings.isBlank(serverImagePath)) {
				imagePath = serverImagePath;
			}
		}
		else {
			if (!Strings.isBlank(localImagePath)) {
				imagePath = localImagePath;
			}
		}
		// The header comments are written only for a menu that is not embedded. The evaluation
		// line appears only when the menu is unlicensed.
		if (!menu.isEmbedded()) {
			if (menu.isStudio()) {
				writer.write("\r\n<!-- Exampleware WebMenu Studio -->\r\n");
			}
			else {
				writer.write("\r\n<!-- Exampleware WebMenu for JSP -->\r\n");
			}
			if (!licensed)
				writer.write("<!-- EVALUATION VERSION -->\r\n");
			writer.write("<!-- WebMenu HTML Structure Copyright (c) 2000-2010 Exampleware -->\r\n");
		}
		// groupCount is taken once, from this collection. The bar loops below index the collection
		// fetched again at the start of each display-mode block with the same count, so both
		// fetches must hold the same groups.
		groups = menu.getGroups();
		groupCount = groups.getCount();
		// The same two Marker instances go to every Ox438127AA call, rather than new ones per
		// group.
		Marker marker = new Marker(0);
		Marker marker1 = new Marker(1);
		for (index = 0; index < groupCount; index++) {
			group = groups.getItem(index);
			id = group.getID();
			// A null ID stops the whole method here. No bar markup, no later groups and no end
			// comment are written. Groups before it have already gone through Ox438127AA.
			if (id == null) {
				return;
			}
			// Each group is given its ID before its own output is written.
			group.assignId(id);
			Ox438127AA(menu, group, bodyIndex, writer, null, 0, marker, marker1);
		}
		// Display mode 1 puts every visible group in one table row, side by side.
		if (buttonStyle == 1) {
			allGroups = menu.getGroups();
			// This layout takes the "jscript:" prefix on handlers and blocks text selection on the
			// bar.
			if (bodyIndex == 5 || bodyIndex == 11 || bodyIndex == 12 || bodyIndex == 13) {
				// The dock area is written before the bar container. It is a dotted 1-pixel box
				// holding a 1x1 clear image.
				if (dynamicDockEnabled) {							
					writer.write("\r\n<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\"><span id=\"");
					writer.write(generatedPrefix);
					writer.write("IDk\" style=\"display:block; border:dotted #ffffff 1px; width:100%;\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);
					writer.write("\" width=\"1\" height=\"1\" /></span></div>");
				}
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\"");
				// A draggable bar gets an explicit width: auto for docType 4, 1px otherwise.
				if (dynamicDragEnabled) {
					if (docType == 4) {
						writer.write(" style=\"width:auto\"");
					}
					else {
						writer.write(" style=\"width:1px\"");
					}
				}
				writer.write(" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" onselectstart=\"");
				// When bit 1 of behaviorFlags is set, every inline handler in this layout starts
				// with "jscript:".
				if ((behaviorFlags & 1) != 0) 
					writer.write("jscript:");
				writer.write("return false;\">");							
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\"");
				// For bodyIndex 12 or 13 with docType 4 the inner bar is sized automatically.
				if ((bodyIndex == 12 || bodyIndex == 13)  && docType == 4) {
					writer.write(" style=\"width:auto\"");
				}							
				writer.write(">");							
				// A 1-pixel-wide table with a final 100% cell keeps the buttons at their natural
				// width, packed to the left.
				writer.write("<table width=\"1\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
				writer.write("<tr>");
				if (dynamicDragEnabled) {
					// The drag handle sits in its own padded cell, followed by a 2px spacer cell
					// before the first button.
					writer.write("<td style=\"padding:2px; height:100%\" nowrap=\"nowrap\">");	
					writer.write("<span class=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\"");
					if (!((bodyIndex == 12 || bodyIndex == 13)  && docType == 4)) { //image for handle is not appropriate for graphic menu style								
						writer.write(" style=\"");
						// Whenever the style attribute is written it may be empty: block display
						// and 1px width are set only outside design mode (or in the studio) and
						// for docType above 1.
						if ((!menu.isDesignMode()||menu.isStudio()) && docType > 1) {
							writer.write("display:block;width:1px;");
						}
						writer.write("\"");
					}								
					writer.write(" onmousedown=\"");
					if ((behaviorFlags & 1) != 0) 
						writer.write("jscript:");
					// BDS is given the bar container, found through document.all by its prefixed
					// id, so pressing the handle acts on the whole bar.
					writer.write(generatedPrefix);
					writer.write("BDS(document.all.");
					writer.write(generatedPrefix);
					writer.write("Btns);\">");							
					// Only for bodyIndex 12 or 13 with docType 4 does the handle span get content:
					// a 1x1 clear image.
					if ((bodyIndex == 12 || bodyIndex == 13) && docType == 4) {
						writer.write("<img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=\"1\" height=\"1\" />");
					}							
					writer.write("</span>");							
					writer.write("</td>");
					writer.write("<td>");
					writer.write("<span style=\"display:block; width:2px\"></span>");
					writer.write("</td>");
				}
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					// In design mode the group's click script is replaced by an empty string, so
					// handlers run only the bar's own calls.
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method at once, after this group's settings are read but
					// before any of its markup. Nothing after this point is written, including the
					// closing tags below and the end comment.
					if (id == null) {
						return;
					}
					// A group with showMenuBarItem off gets no cell, but its null-key check above
					// still runs.
					if (showMenuBarItem) {
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();					
						writer.write("<td unselectable=\"on\" class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" onmouseover=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						// For onmouseover, a group with no items calls HP(0) first, then BSX when
						// itemSeparation is 1 and BSe otherwise. A group with items calls BSe when
						// showOnMouseOver is false and BD when it is true. All take (this.id,
						// '<key>'), e.g. wmHP(0);wmBSX(this.id, 'G1');
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						// For onmouseout, only a group with no items and itemSeparation 1 uses
						// BUX; every other case uses BUS.
						if (itemCount == 0) {
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						// With clickOnMouseDown the action below goes straight into onmousedown.
						// Without it, onmousedown gets only BSu(this.id), that attribute is closed
						// here and onclick is opened, so the action lands in onclick. Either way
						// exactly one handler attribute is left open, and each branch below closes
						// it with its final quote.
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
							if ((behaviorFlags & 1) != 0) 
								writer.write("jscript:");
						}
						// There are three action forms. With no items: BSu, the group's script,
						// then BDX when itemSeparation is 1 and BN otherwise. With items: the
						// script runs only when the page's BCS flag is truthy, then BD runs. With
						// no script: BD alone, even for a group with no items. Example, prefix
						// "wm", key "G1", items present, script "go()":
						// if(wmBCS){go();}wmBD(this.id, 'G1');
						if (!Strings.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (itemSeparation == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						writer.write(" nowrap=\"nowrap\"");
						// The padding style is skipped only when the bar background is
						// "transparent", in any letter case. A blank colour still gets it. Each
						// side is one pixel more than the button font padding: a paddingTop of 3
						// is written as 4.
						if (Strings.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");
						// The icon goes in a span before the caption. Its alignment is "middle"
						// for bodyIndex 12 or 13 with docType 4 and "absmiddle" otherwise.
						if (!Strings.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"");
							if ((bodyIndex == 12 || bodyIndex == 13) && docType == 4) {
								writer.write("middle");
							}
							else {
								writer.write("absmiddle");
							}								
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							// Height and width are written only when positive, so 0 leaves the
							// image at its own size.
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							// A title is written only for a non-blank tooltip. The bodyIndex 3 and
							// 0 layouts never write one.
							if (!Strings.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							// Right padding is a 1-pixel-high clear image of that width: an
							// iconPaddingRight of 6 gives a 6x1 spacer between icon and caption.
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"");
								if ((bodyIndex == 12 || bodyIndex == 13) && docType == 4) {
									writer.write("middle");
								}
								else {
									writer.write("absmiddle");
								}									
								writer.write("\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}
						// A blank caption is shown as "X". A caption starting with '[' is not
						// written at all, leaving only the icon. Blank is tested first, so
						// charAt(0) is reached only for a caption isBlank rejected.
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
					} 
				}						
				// The final 100% cell absorbs the remaining width so the buttons stay at their
				// natural size.
				writer.write("<td width=\"100%\"></td>");						
				writer.write("</tr>");
				writer.write("</table>");						
				writer.write("</div>");
				writer.write("</div>");
				// The overlay iframe is written only when IE object overlay is on and the bar can
				// move or dock. It starts hidden, at the top left, one level below the menu: a
				// zIndex of 1000 places it at 999.
				if (overlayIEObjects && (dynamicDragEnabled || dynamicDockEnabled)) {
					writer.write("<iframe src=\"javascript:false;\" id=\"");
					writer.write(generatedPrefix);
					writer.write("MBIF\" scrolling=\"no\" frameborder=\"0\" style=\"position:absolute;top:0px;left:0px;z-index:");
					writer.write(zIndex-1);
					writer.write(";display:none\"></iframe>");
				}
			}
			// This layout writes no "jscript:" prefixes and no onselectstart, and the handle
			// always has a fixed width and a non-breaking space as content.
			if (bodyIndex == 7 || bodyIndex == 8 || bodyIndex == 10) {						
				if (dynamicDockEnabled) {
					// Only a bar that can both dock and drag gets the full-size hidden DM layer,
					// one z-index below the menu and filled by a stretched clear image.
					if (dynamicDragEnabled) {
						writer.write("<div id=\"");
						writer.write(generatedPrefix);
						writer.write("DM\" style=\"position:absolute;display:none;z-index:");
						writer.write(zIndex - 1);
						writer.write(";width:100%;height:100%;\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=\"100%\" height=\"100%\" /></div>");
					}
					writer.write("\r\n<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\"><span id=\"");
					writer.write(generatedPrefix);
					writer.write("IDk\" style=\"display:block; border:dotted #ffffff 1px; width:100%;\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);
					writer.write("\" width=\"1\" height=\"1\" /></span></div>");
				}
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\">");						
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\">");						
				writer.write("<table width=\"1\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
				writer.write("<tr>");
				if (dynamicDragEnabled) {
					writer.write("<td style=\"padding:2px; height:100%\" nowrap=\"nowrap\">");
					writer.write("<span class=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" style=\"width:1px; display:block;\"");
					writer.write(" onmousedown=\"");
					writer.write(generatedPrefix);
					writer.write("BDS(document.all.");
					writer.write(generatedPrefix);
					writer.write("Btns);\">&nbsp;</span>");
					writer.write("</td>");
					writer.write("<td>");
					writer.write("<span style=\"width:2px; display:block;\"></span>");
					writer.write("</td>");
				}
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, as in the other layouts; none of the
					// closing markup below is written.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();							
						writer.write("<td class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						// Same mousedown/onclick split as the first layout: the action goes into
						// onmousedown when clicks fire on mouse down, and into onclick otherwise.
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!Strings.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (itemSeparation == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						writer.write(" nowrap=\"nowrap\"");
						// Same padding rule as the first layout: skipped only for a "transparent"
						// background, each side one pixel over the font padding.
						if (Strings.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");
						// Icons here always use "absmiddle" and the same clear-image spacer for
						// right padding.
						if (!Strings.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!Strings.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
					} 
				}					
				writer.write("<td width=\"100%\"></td>");
				writer.write("</tr>");
				writer.write("</table>");
				writer.write("</div>");						
				writer.write("</div>");						
			}
			// In this layout, without dock or drag the bar is two nested tables; with either it is
			// two divs. The closing tags after the loop follow the same test.
			if (bodyIndex == 4 || bodyIndex == 6) {
				// This dock area is a dotted black box around a dotted white box, whose id ends in
				// "DB".
				if (dynamicDockEnabled) {
					writer.write("<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" style=\"border-width:0px\"><div style=\"width:auto;border:dotted #000000 1px;\"><div id=\"");
					writer.write(generatedPrefix);
					writer.write("DB\" style=\"width:auto;border:dotted #ffffff 1px;\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);
					writer.write("\" width=\"1\" height=\"1\" /></div></div></div>");
				}
				if (!dynamicDockEnabled && !dynamicDragEnabled) {
					writer.write("<table class=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr><td>");							
					writer.write("<table class=\"");
					writer.write(generatedPrefix);
					writer.write("IBr\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr><td>");
				}
				else {
					writer.write("<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\">");													
					writer.write("<div class=\"");
					writer.write(generatedPrefix);
					writer.write("IBr\" style=\"width:");
					writer.write("auto");
					writer.write(";\">");
				}
				writer.write("<table width=\"1\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
				writer.write("<tr>");
				// The handle passes the mouse event to BDS instead of the container. A 4x1 clear
				// image follows as spacing.
				if (dynamicDragEnabled) {							
					writer.write("<td style=\"padding:2px; height:100%\" nowrap=\"nowrap\">");
					writer.write("<span class=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" onmousedown=\"");
					writer.write(generatedPrefix);
					writer.write("BDS(event)\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=\"1\" height=\"1\" /></span>");
					writer.write("</td>");							
					writer.write("<td>");
					writer.write("<img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=\"4\" height=\"1\" />");
					writer.write("</td>");
				}
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here; neither the cell nor the container closing
					// below is written.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {								
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();							
						writer.write("<td class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						// Same mousedown/onclick split as the first layout.
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!Strings.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (itemSeparation == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						writer.write(" nowrap=\"nowrap\"");
						// Here a blank background gives the cell a transparent border. No padding
						// style is written in this layout.
						if (Strings.isBlank(backgroundColor)) {
							writer.write(" style=\"border-color:transparent;\"");
						}
						writer.write(">");
						// Icon right padding here is a margin on the span: an iconPaddingRight of
						// 6 writes margin-right:6px.
						if (!Strings.isBlank(iconImage)) {
							writer.write("<span");
							if (iconPaddingRight > 0) {
								writer.write(" style=\"margin-right:");
								writer.write(iconPaddingRight);
								writer.write("px\"");
							}
							writer.write(">");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!Strings.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							writer.write("</span>");
						}							
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}									
						writer.write("</td>");
					}
				}							
				writer.write("<td width=\"100%\"></td>");								
				writer.write("</tr>");
				writer.write("</table>");						
				// This closes the two nested tables opened when neither dock nor drag is enabled.
				// The flags are unchanged since the opening, so the tags match.
				if (!dynamicDockEnabled && !dynamicDragEnabled) {
					writer.write("</td></tr></table>");
					writer.write("</td></tr></table>");
				}
				else {								
					writer.write("</div>");						
					writer.write("</div>");						
				}
			}
			// Without dock or drag the bar is a bordered table; with either it is built from layer
			// elements.
			if (bodyIndex == 3) {
				if (!dynamicDockEnabled && !dynamicDragEnabled) {
					// With a single ring, the inner cells are drawn in the outer colours. This
					// reassignment lasts for the rest of the call.
					if (borderSize == 1) {
						innerHighlightColor = outerHighlightColor;
						innerShadowColor = outerShadowColor;
					}
					// The border is built from 1-pixel table cells, each holding a 1x1 clear
					// image. With borderSize 2 every row spans 5 columns: outer highlight, inner
					// highlight, the content, inner shadow and outer shadow. The top and bottom
					// outer lines span those columns with colspan 3 or 5. With borderSize 1 there
					// are 3 columns and no outer lines. With 0 only the content row is written.
					// Values above 2 draw like 1, since only == 2 and >= 1 are tested.
					writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
					// The top edge. For borderSize 2 this is a full outer highlight row, then the
					// start of the inner highlight row, which is framed by outer cells.
					if (borderSize > 0) {
						writer.write("<tr>");
						if (borderSize == 2) {
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" colspan=3 width=\"100%\"><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("</tr>");

							writer.write("<tr>");
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}
						if (borderSize >= 1) {
							writer.write("<td bgcolor=\"");
							writer.write(innerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerHighlightColor);
							writer.write("\" width=\"100%\"><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}
						if (borderSize == 2) {
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}
						writer.write("</tr>");
					}

					// The content row: left border cells, the background cell holding the buttons,
					// then the right border cells written after the loop.
					writer.write("<tr>");
					if (borderSize == 2) {
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					if (borderSize >= 1) {
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					writer.write("<td bgcolor=\"");
					writer.write(backgroundColor);						
					writer.write("\" width=\"100%\">");
					writer.write("<table cellpadding=0 cellspacing=0 border=0 border=0>");
					writer.write("<tr>");
					for (index = 0; index < groupCount; index++) {
						allGroup = allGroups.getItem(index);
						id = allGroup.getKey();
						caption = allGroup.getCaption();
						showMenuBarItem = allGroup.getShowMenuBarItem();
						if (!menu.isDesignMode())
							onMenuBarClick = allGroup.getOnMenuBarClick();
						else
							onMenuBarClick = "";
						iconWidth = allGroup.getIconWidth();
						iconHeight = allGroup.getIconHeight();
						iconPaddingRight = allGroup.getIconPaddingRight();
						iconImage = allGroup.getIconImage();
						iconToolTip = allGroup.getIconToolTip();
						clickOnMouseDown = allGroup.getClickOnMouseDown();
						// A null key ends the method here, before the surrounding border rows are
						// closed.
						if (id == null) {
							return;
						}
						if (showMenuBarItem) {									
							items = allGroup.getItems();
							itemIndex = -1;
							itemCount = items.getCount();							
							writer.write("<td><a class=\"");
							writer.write(generatedPrefix);
							writer.write("H0\" onmouseover=\"");
							// The test order differs from the other layouts. A false
							// showOnMouseOver wins even for a group with no items. Calls take the
							// key alone, not (this.id, key). A group with no items sets BCS to
							// false before HP(0).
							if (!showOnMouseOver) {
								writer.write(generatedPrefix);
								writer.write("BSe('");
								writer.write(id);
								writer.write("');");
							}
							else if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BCS=false;");
								writer.write(generatedPrefix);
								writer.write("HP(0);");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');");
							}
							writer.write("\" ");
							// A group with no items links to "#" and runs only its own script, on
							// mousedown or click, with no bar calls and no onmouseout. A group
							// with items gets onmouseout BUS, a click handler that runs the script
							// only under BCS and then BD, and a javascript:void(0) href.
							if (itemCount == 0) {
								writer.write("href=\"#\"");
								if (!Strings.isBlank(onMenuBarClick)) {
									if (clickOnMouseDown)
										writer.write(" onmousedown=\"");
									else
										writer.write(" onclick=\"");
									writer.write(onMenuBarClick);
									writer.write(";\"");
								}
							}
							else {
								writer.write("onmouseout=\"");
								writer.write(generatedPrefix);
								writer.write("BUS('");
								writer.write(id);
								if (clickOnMouseDown)
									writer.write("');\" onmousedown=\"");
								else
									writer.write("');\" onclick=\"");
								if (!Strings.isBlank(onMenuBarClick)) {
									writer.write("if(");
									writer.write(generatedPrefix);
									writer.write("BCS){");
									writer.write(onMenuBarClick);
									writer.write(";}");
								}
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');\" href=\"javascript:void(0);\"");
							}
							writer.write(">");
							// The 1x1 image inside each link carries both id and name Img<key>,
							// with the prefix, ahead of the icon and caption.
							writer.write("<img id=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" name=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);								
							writer.write("\" height=\"1\" width=\"1\" border=0 />");

							if (!Strings.isBlank(iconImage)) {
								writer.write("<img src=\"");
								writer.write(imagePath);
								writer.write(iconImage);
								writer.write("\" alt=\"\" border=\"0\"");
								if (iconHeight > 0) {
									writer.write(" height=\"");
									writer.write(iconHeight);
									writer.write("\"");
								}
								if (iconWidth > 0) {
									writer.write(" width=\"");
									writer.write(iconWidth);
									writer.write("\"");
								}
								writer.write(" />");
								// Icon right padding here is a horizontal spacer element of that
								// size.
								if (iconPaddingRight > 0) {
									writer.write("<spacer type=\"horizontal\" size=");
									writer.write(iconPaddingRight);
									writer.write(">");
								}
							}
							if (Strings.isBlank(caption)) {
								writer.write("X");
							}
							else if (caption.charAt(0) != '[') {
								writer.write(caption);
							}
							writer.write("</a></td>");
						}
					}							
					writer.write("</tr>");							
					writer.write("</table>");							
					writer.write("</td>");							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");							
					// The bottom edge mirrors the top: the inner shadow row framed by outer cells,
					// then a full-width outer shadow row for borderSize 2.
					if (borderSize > 0) {							
						writer.write("<tr>");							
						if (borderSize == 2) {							
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}							
						if (borderSize >= 1) {							
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=\"100%\"><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}								
						if (borderSize == 2) {								
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("</tr>");
							writer.write("<tr>");
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=\"100%\" colspan=5><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}								
						writer.write("</tr>");
					}							
					writer.write("</table>");							
				}
				else {
					// The dock layer starts hidden and is written before the button layer.
					if (dynamicDockEnabled) {
						writer.write("<layer class=\"");
						writer.write(generatedPrefix);
						writer.write("R7\" id=\"");
						writer.write(generatedPrefix);
						writer.write("Dock\" visibility=\"hidden\" bgcolor=\"#f0f0f0\">Dock</layer>");
					}
					writer.write("<layer class=\"");
					writer.write(generatedPrefix);
					writer.write("S1\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" bgcolor=\"");
					writer.write(backgroundColor);						
					writer.write("\">");
					writer.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
					writer.write("<tr>");
					// The drag handle here is a link showing "<" that passes the mouse event to
					// BDS.
					if (dynamicDragEnabled) {							
						writer.write("<td>");
						writer.write("<a onmousedown=\"");
						writer.write(generatedPrefix);
						writer.write("BDS(event);\" class=\"");
						writer.write(generatedPrefix);
						writer.write("C7\" href=\"#\">&lt;</a></td>");
					}
					for (index = 0; index < groupCount; index++) {
						allGroup = allGroups.getItem(index);
						id = allGroup.getKey();
						caption = allGroup.getCaption();
						showMenuBarItem = allGroup.getShowMenuBarItem();
						if (!menu.isDesignMode())
							onMenuBarClick = allGroup.getOnMenuBarClick();
						else
							onMenuBarClick = "";
						iconWidth = allGroup.getIconWidth();
						iconHeight = allGroup.getIconHeight();
						iconPaddingRight = allGroup.getIconPaddingRight();
						iconImage = allGroup.getIconImage();
						iconToolTip = allGroup.getIconToolTip();
						clickOnMouseDown = allGroup.getClickOnMouseDown();
						// A null key ends the method here, before the layer is closed.
						if (id == null) {
							return;
						}
						if (showMenuBarItem) {							
							items = allGroup.getItems();
							itemIndex = -1;
							itemCount = items.getCount();							
							writer.write("<td><span class=\"");
							writer.write(generatedPrefix);
							writer.write("A0\"><a onmouseover=\"");
							// Same handler rules as the table variant above: showOnMouseOver false
							// first, then no items, with the key as the only argument.
							if (!showOnMouseOver) {
								writer.write(generatedPrefix);
								writer.write("BSe('");
								writer.write(id);
								writer.write("');");
							}
							else if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BCS=false;");
								writer.write(generatedPrefix);
								writer.write("HP(0);");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');");
							}							
							writer.write("\" class=\"");
							writer.write(generatedPrefix);
							writer.write("H0\" ");
							// Same link and handler split as the table variant: "#" plus the bare
							// script for a group with no items, BUS/BCS/BD handlers for a group
							// with items.
							if (itemCount == 0) {
								writer.write("href=\"#\"");
								if (!Strings.isBlank(onMenuBarClick)) {
									if (clickOnMouseDown)
										writer.write(" onmousedown=\"");
									else
										writer.write(" onclick=\"");
									writer.write(onMenuBarClick);
									writer.write(";\"");
								}
							}
							else {
								writer.write("onmouseout=\"");
								writer.write(generatedPrefix);
								writer.write("BUS('");
								writer.write(id);
								if (clickOnMouseDown)
									writer.write("');\" onmousedown=\"");
								else
									writer.write("');\" onclick=\"");
								if (!Strings.isBlank(onMenuBarClick)) {
									writer.write("if(");
									writer.write(generatedPrefix);
									writer.write("BCS){");
									writer.write(onMenuBarClick);
									writer.write(";}");
								}
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');\" href=\"javascript:void(0);\"");
							}
							writer.write(">");

							if (!Strings.isBlank(iconImage)) {
								writer.write("<img src=\"");
								writer.write(imagePath);
								writer.write(iconImage);
								writer.write("\" alt=\"\" border=\"0\"");
								if (iconHeight > 0) {
									writer.write(" height=\"");
									writer.write(iconHeight);
									writer.write("\"");
								}
								if (iconWidth > 0) {
									writer.write(" width=\"");
									writer.write(iconWidth);
									writer.write("\"");
								}
								writer.write(" />");
								if (iconPaddingRight > 0) {
									writer.write("<spacer type=\"horizontal\" size=");
									writer.write(iconPaddingRight);
									writer.write(">");
								}
							}
							if (Strings.isBlank(caption)) {
								writer.write("X");
							}
							else if (caption.charAt(0) != '[') {
								writer.write(caption);
							}
							// In the layer form the Img<key> image follows the link instead of
							// sitting inside it.
							writer.write("</a></span><img id=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" name=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" height=\"1\" width=\"1\" /></td>");
						}
					}									
					writer.write("</tr>");							
					writer.write("</table>");							
					writer.write("</layer>");		
				}
			}

			// bodyIndex 0 writes plain links to each group's down-level URL. No scripts are
			// written and the click script and mouse-down setting are not used.
			if (bodyIndex == 0) {
				// A single ring uses the outer colours, as in the bodyIndex 3 table.
				if (borderSize == 1) {						
					innerHighlightColor = outerHighlightColor;
					innerShadowColor = outerShadowColor;
				}
				// Same 1-pixel border grid as the bodyIndex 3 table: 5 columns for borderSize 2, 3
				// for borderSize 1, content only for 0.
				writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" colspan=3 width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");								
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");							
				}							
				writer.write("<tr>");							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("<td bgcolor=\"");
				writer.write(backgroundColor);						
				writer.write("\" width=\"100%\">");
				writer.write("<table cellpadding=0 cellspacing=0 border=0 border=0>");
				writer.write("<tr>");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					downLevelURL = allGroup.getDownLevelURL();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, before the border rows are closed.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {						
						writer.write("<td>&nbsp;&nbsp;<a href=\"");
						writer.write(downLevelURL);
						writer.write("\">");

						// Link text takes the colour and face of the button font.
						writer.write("<font color=\"");
						writer.write(buttonColor);
						writer.write("\" face=\"");
						writer.write(family);
						writer.write("\">");

						if (!Strings.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							// This icon tag writes no title attribute.
							writer.write(">");
							// Right padding uses the same clear-image spacer as the first layout.
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</font>");								

						writer.write("</a>&nbsp;&nbsp;</td>");
					}
				}										
				writer.write("</tr>");							
				writer.write("</table>");							
				writer.write("</td>");							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("</tr>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");								
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=\"100%\" colspan=5><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");
				}							
				writer.write("</table>");							
			}
		}
		// Display mode 2 makes each visible group its own div or row, one per button, so buttons
		// are placed one after another instead of sharing a row.
		if (buttonStyle == 2) {
			allGroups = menu.getGroups();
			// This layout takes the "jscript:" prefix on handlers, but its onselectstart never
			// does.
			if (bodyIndex == 5 || bodyIndex == 11 || bodyIndex == 12 || bodyIndex == 13) {							
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" onselectstart=\"return false\">");														
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\">");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, before the two container divs are closed.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {										
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();							
						writer.write("<div unselectable=\"on\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" style=\"");
						// Outside design mode, or in the studio, the width is auto and the
						// position relative for docType above 1, otherwise 100%. In design mode
						// outside the studio the attribute is left empty.
						if (!menu.isDesignMode()||menu.isStudio()) {
							if (docType > 1) {
								writer.write("width:auto;position:relative");
							}
							else {
								writer.write("width:100%");
							}
						}
						writer.write("\" onmouseover=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						if (itemCount == 0) {
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						// Same mousedown/onclick split as in display mode 1.
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
							if ((behaviorFlags & 1) != 0) 
								writer.write("jscript:");
						}
						if (!Strings.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (itemSeparation == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						// Same padding rule as display mode 1: skipped only for a "transparent"
						// background.
						if (Strings.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");								
						writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
						writer.write("<tr>");
						// The caption cell's id is the button's id plus "Caption".
						writer.write("<td width=\"100%\" class=\"");
						writer.write(generatedPrefix);
						writer.write("BF\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("Caption\">");
						if (!Strings.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"");
							if ((bodyIndex == 12 || bodyIndex == 13) && docType == 4) {
								writer.write("middle");
							}
							else {
								writer.write("absmiddle");
							}															
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!Strings.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"");
								if ((bodyIndex == 12 || bodyIndex == 13) && docType == 4) {
									writer.write("middle");
								}
								else {
									writer.write("absmiddle");
								}
								writer.write("\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
						writer.write("</tr>");
						writer.write("</table>");		
						writer.write("</div>");
					}
				}					
				writer.write("</div>");						
				writer.write("</div>");						
			}
			if (bodyIndex == 7 || bodyIndex == 8 || bodyIndex == 10) {						
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" onselectstart=\"return false\">");						
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\">");						
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, before the two container divs are closed.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {								
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();							
						writer.write("<div id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" style=\"width:");
						// The width is auto for docType above 1 and 100% otherwise, written only
						// outside design mode or in the studio.
						if (!menu.isDesignMode()||menu.isStudio()) {
							if (docType > 1) {
								writer.write("auto");
							}
							else {
								writer.write("100%");
							}
						}
						writer.write("\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						// Same mousedown/onclick split; no "jscript:" prefix in this layout.
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!Strings.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (itemSeparation == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						if (Strings.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");
						writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
						writer.write("<tr>");
						writer.write("<td width=\"100%\" class=\"");
						writer.write(generatedPrefix);
						writer.write("BF\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("Caption\">");							
						if (!Strings.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!Strings.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
						writer.write("</tr>");
						writer.write("</table>");		
						writer.write("</div>");
					} 
				}						
				writer.write("</div>");						
				writer.write("</div>");						
			}
			// Display mode 2 in this layout always uses the nested-table container, whatever the
			// dock and drag settings, and writes no handle or dock.
			if (bodyIndex == 4 || bodyIndex == 6) {										
				writer.write("<table class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" cellspacing=0 cellpadding=0 border=0><tr><td>");
				writer.write("<table class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\" cellspacing=0 cellpadding=0 border=0><tr><td>");					
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, before the nested tables are closed.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {							
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();							
						writer.write("<div id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" class=\"");					
						writer.write(generatedPrefix);
						writer.write("Btn\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (itemSeparation == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						// Same mousedown/onclick split as in display mode 1.
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!Strings.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (itemSeparation == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						// A blank background gives a transparent border; no padding style is
						// written here.
						if (Strings.isBlank(backgroundColor)) {
							writer.write(" style=\"border-color:transparent;\"");
						}
						writer.write(">");
						writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
						writer.write("<tr>");
						writer.write("<td width=\"100%\" class=\"");
						writer.write(generatedPrefix);
						writer.write("BF\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("Caption\">");									
						if (!Strings.isBlank(iconImage)) {
							writer.write("<span");
							// Icon right padding is a span margin, as in the display-mode 1 form
							// of this layout.
							if (iconPaddingRight > 0) {
								writer.write(" style=\"margin-right:");
								writer.write(iconPaddingRight);
								writer.write("px\"");
							}
							writer.write(">");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!Strings.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							writer.write("</span>");
						}							
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}								
						writer.write("</td>");
						writer.write("</tr>");
						writer.write("</table>");		
						writer.write("</div>");
					} 
				}								
				writer.write("</td></tr></table>");
				writer.write("</td></tr></table>");
			}
			// Display mode 2 in this layout always uses the bordered table, with no layer, dock or
			// drag form.
			if (bodyIndex == 3) {
				// A single ring uses the outer colours, as in the display-mode 1 form.
				if (borderSize == 1) {					
					innerHighlightColor = outerHighlightColor;
					innerShadowColor = outerShadowColor;
				}
				// Same 1-pixel border grid as the display-mode 1 form, but the content is one
				// table row per group.
				writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
				if (borderSize > 0) {
					writer.write("<tr>");
					if (borderSize == 2) {
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" colspan=3 width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");

						writer.write("<tr>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					if (borderSize >= 1) {
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					if (borderSize == 2) {
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					writer.write("</tr>");
				}
				writer.write("<tr>");
				if (borderSize == 2) {
					writer.write("<td bgcolor=\"");
					writer.write(outerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}
				if (borderSize >= 1) {
					writer.write("<td bgcolor=\"");
					writer.write(innerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}
				writer.write("<td bgcolor=\"");
				writer.write(backgroundColor);						
				writer.write("\" width=\"100%\">");		
				writer.write("<table width=\"100%\" cellpadding=0 cellspacing=0 border=0 border=0>");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isDesignMode())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, before the border rows are closed.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {										
						items = allGroup.getItems();
						itemIndex = -1;
						itemCount = items.getCount();							
						// Each group gets its own row: the link cell, then a cell with a 10x10
						// clear image carrying id and name Img<key>.
						writer.write("<tr>");							
						writer.write("<td width=\"100%\"><a class=\"");
						writer.write(generatedPrefix);
						writer.write("H0\" onmouseover=\"");
						// Same order as the display-mode 1 form of this layout: showOnMouseOver
						// false wins over a group with no items.
						if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe('");
							writer.write(id);
							writer.write("');");
						}
						else if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("BCS=false;");
							writer.write(generatedPrefix);
							writer.write("HP(0);");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD('");
							writer.write(id);
							writer.write("');");
						}
						writer.write("\" ");
						// Same split as the display-mode 1 form: "#" plus the bare script for a
						// group with no items, the BUS/BCS/BD handlers otherwise.
						if (itemCount == 0) {
							writer.write("href=\"#\"");
							if (!Strings.isBlank(onMenuBarClick)) {
								if (clickOnMouseDown)
									writer.write(" onmousedown=\"");
								else
									writer.write(" onclick=\"");
								writer.write(onMenuBarClick);
								writer.write(";\"");
							}
						}
						else {
							writer.write("onmouseout=\"");
							writer.write(generatedPrefix);
							writer.write("BUS('");
							writer.write(id);
							if (clickOnMouseDown)
								writer.write("');\" onmousedown=\"");
							else
								writer.write("');\" onclick=\"");
							if (!Strings.isBlank(onMenuBarClick)) {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
							}
							writer.write(generatedPrefix);
							writer.write("BD('");
							writer.write(id);
							writer.write("');\" href=\"javascript:void(0);\"");
						}
						writer.write(">");
						if (!Strings.isBlank(iconImage)) {
							writer.write("<img src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<spacer type=\"horizontal\" size=");
								writer.write(iconPaddingRight);
								writer.write(">");
							}
						}
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</a></td>");
						writer.write("<td><img align=\"middle\" id=\"");
						writer.write(generatedPrefix);
						writer.write("Img");
						writer.write(id);
						writer.write("\" name=\"");
						writer.write(generatedPrefix);
						writer.write("Img");
						writer.write(id);
						writer.write("\" src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=\"10\" height=\"10\" border=0 /></td>");
						writer.write("</tr>");
					}
				}								
				writer.write("</table>");							
				writer.write("</td>");							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("</tr>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");							
						writer.write("<tr>");	
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=\"100%\" colspan=5><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");
				}							
				writer.write("</table>");		
			}
			if (bodyIndex == 0) {
				// A single ring uses the outer colours.
				if (borderSize == 1) {
					innerHighlightColor = outerHighlightColor;
					innerShadowColor = outerShadowColor;
				}
				// Same border grid; each group gets its own row of plain links.
				writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" colspan=3 width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");	
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");							
				}							
				writer.write("<tr>");							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("<td bgcolor=\"");
				writer.write(backgroundColor);						
				writer.write("\" width=\"100%\">");		
				writer.write("<table width=\"100%\" cellpadding=0 cellspacing=0 border=0 border=0>");
				// One row per group, each a plain link to its down-level URL with the button
				// font's colour and face.
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getKey();
					caption = allGroup.getCaption();
					downLevelURL = allGroup.getDownLevelURL();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					// A null key ends the method here, before the border rows are closed.
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {							
						writer.write("<tr>");							
						writer.write("<td width=\"100%\">&nbsp;&nbsp;<a href=\"");
						writer.write(downLevelURL);
						writer.write("\">");
						writer.write("<font color=\"");
						writer.write(buttonColor);
						writer.write("\" face=\"");
						writer.write(family);
						writer.write("\">");

						if (!Strings.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							writer.write(">");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (Strings.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</font>");								

						writer.write("</a>&nbsp;&nbsp;</td>");
						writer.write("</tr>");
					}
				}									
				writer.write("</table>");							
				writer.write("</td>");							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("</tr>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");							
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=\"100%\" colspan=5><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");
				}							
				writer.write("</table>");							
			}
		}

		// The end comment is written only for a menu that is not embedded, and is skipped when a
		// null key ended the method earlier.
		if (!menu.isEmbedded()) {
			writer.write("\r\n<!-- End WebMenu -->\r\n");
		}
	}
}
