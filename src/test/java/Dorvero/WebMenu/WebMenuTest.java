/*
 * Tests the menu's HTML generation by building a menu, calling Generate with a platform constant
 * and checking substrings of the returned page. The shared fixture menu() gives one root group
 * whose items cover a link, a sub-group opener, a divider and a disabled entry, so each test
 * changes only the settings it checks. The last test exercises Items lookup apart from rendering:
 * caption first, then ID, then zero-based position, plus the error messages for misses and bad
 * indexes.
 */
package Dorvero.WebMenu;

import static org.junit.Assert.*;

import org.junit.Test;

public class WebMenuTest {

	// A root group "File" with a link, an item opening a sub-group, a divider and a disabled item
	private WebMenu menu() throws Exception {
		WebMenu menu = new WebMenu() ;
		// As the first root group, this becomes Root_0, and its items are addressed as Root_0_0
		// onward in the generated ids.
		Group file = menu.getGroups().Add() ;
		file.setCaption("File") ;
		file.setDownLevelURL("file.html") ;
		Item open = file.getItems().Add() ;
		open.setCaption("Open") ;
		open.setURL("open.html") ;
		open.setOnMouseOver("hover()") ;
		Item recent = file.getItems().Add() ;
		recent.setCaption("Recent") ;
		// Giving the item its own Group makes it open a popup; the first such non-root group
		// renders as WMPop0, with item cells WMCBr0_n.
		recent.setGroup(new Group()) ;
		recent.getGroup().getItems().Add().setCaption("notes.txt") ;
		// A captionless item with style 1 renders as a divider (WMNHM('space',1)), yet it still
		// takes index 2, so Print becomes Root_0_3.
		file.getItems().Add().setStyle(1) ;
		Item print = file.getItems().Add() ;
		print.setCaption("Print") ;
		print.setEnabled(false) ;
		return menu ;
	}

	@Test
	public void pageHoldsStylesBarAndPopups() throws Exception {
		String page = menu().Generate(GenerateConstants.IE6DHTML) ;

		assertTrue(page.startsWith("<style type=\"text/css\">\r\n.WMDock{")) ;
		assertTrue(page.contains(".WMItm {font-family:Arial")) ;
		assertTrue(page.contains(".WMPB {cursor:default; position:absolute; left:-500; display:none; z-index:2000;")) ;
		// The style block must close before the marker comment that follows it.
		assertTrue(page.indexOf("</style>") < page.indexOf("<!-- EVALUATION VERSION -->")) ;
		assertTrue(page.contains("<td unselectable=\"on\" class=\"WMBtn\" id=\"WMMBtnRoot_0\" onmouseover=\"WMBD(this.id, 'Root_0');\"")) ;
		assertTrue(page.contains("<div id=\"WMPopRoot_0\" class=\"WMPB\"")) ;
		// The sub-group's popup is named by its ordinal, the number its opener passes to ST
		assertTrue(page.contains("WMHiI('Root_0_1',1);WMST(1,0,'Root_0_1');")) ;
		assertTrue(page.contains("<div id=\"WMPop0\" class=\"WMPB\" onselectstart=\"return false;\" onmouseover=\"WMHiI('Root_0_1',1);\">")) ;
		assertTrue(page.contains("WMNHM('space',1);")) ;
		assertTrue(page.contains("WMNHM('Root_0_3',1);WMST(1);")) ;
		assertTrue(page.contains("<span class=\"WMDis\">Print</span>")) ;
		assertTrue(page.endsWith("<!-- End WebMenu -->\r\n")) ;
		// Guards against an unset property being concatenated into the page as the text null.
		assertFalse(page.contains("null")) ;
	}

	@Test
	public void platformNoneWritesPlainLinks() throws Exception {
		// With platform None only the root captions are written, as plain links to their
		// DownLevelURL, with no popups or mouse handlers.
		String page = menu().Generate(GenerateConstants.None) ;

		assertTrue(page.contains("<a href=\"file.html\"><font color=\"#000000\" face=\"Arial, Helvetica, Sans-Serif\">File</font></a>")) ;
		assertFalse(page.contains("Pop")) ;
		assertFalse(page.contains("onmouseover")) ;
	}

	@Test
	public void colourFallsBackFromItemToGroupToMenu() throws Exception {
		WebMenu menu = menu() ;
		menu.setBackgroundColor("#111111") ;
		Group file = menu.getGroups().getItem("File") ;
		file.getItems(0).setBackgroundColor("#333333") ;
		String page = menu.Generate(GenerateConstants.IE6DHTML) ;
		// Open sets its own colour, so it keeps #333333; Recent sets none and File has none yet,
		// so Recent falls back to the menu's #111111.
		assertTrue(page.contains("id=\"WMCBrRoot_0_0\" class=\"WMIC\" bgcolor=\"#333333\"")) ;
		assertTrue(page.contains("id=\"WMCBrRoot_0_1\" class=\"WMIC\" bgcolor=\"#111111\"")) ;

		file.setBackgroundColor("#222222") ;
		page = menu.Generate(GenerateConstants.IE6DHTML) ;
		assertTrue(page.contains("id=\"WMCBrRoot_0_0\" class=\"WMIC\" bgcolor=\"#333333\"")) ;
		assertTrue(page.contains("id=\"WMCBrRoot_0_1\" class=\"WMIC\" bgcolor=\"#222222\"")) ;
		// The sub-group still inherits from the menu
		assertTrue(page.contains("id=\"WMCBr0_0\" class=\"WMIC\" bgcolor=\"#111111\"")) ;

		// An item image left "Inherited" is no image of its own to restore after a hover
		file.setSelectedBackgroundImage("hover.gif") ;
		// NN6DHTML also writes WMbg and WMSB on each item cell; WMSB takes the group's hover
		// image.
		page = menu.Generate(GenerateConstants.NN6DHTML) ;
		assertTrue(page.contains("id=\"WMCBrRoot_0_0\" class=\"WMIC\" bgcolor=\"#333333\" WMbg=\"\" WMSB=\"hover.gif\"")) ;
	}

	@Test
	public void previewBlanksLinksAndScripts() throws Exception {
		WebMenu menu = menu() ;
		menu.getGroups().getItem(0).setOnMenuBarClick("barClick()") ;
		menu.getGroups().getItem(0).getItems(0).setOnClick("itemClick()") ;
		menu.setServerImagePath("/server/") ;
		menu.setLocalImagePath("/local/") ;
		menu.setPopupIcon("arrow.gif") ;
		String live = menu.Generate(GenerateConstants.IE6DHTML) ;
		// The generated hide call WMHP(0) runs before the user's own click script.
		assertTrue(live.contains("onClick=\"WMHP(0);itemClick();\"")) ;
		assertTrue(live.contains("if(WMBCS){barClick();}")) ;
		assertTrue(live.contains("src=\"/server/arrow.gif\"")) ;

		// Preview replaces URLs with '#', drops user scripts and serves images from the local
		// path.
		menu.setPreview(true) ;
		String preview = menu.Generate(GenerateConstants.IE6DHTML) ;
		assertFalse(preview.contains("itemClick")) ;
		assertFalse(preview.contains("barClick")) ;
		assertFalse(preview.contains("hover()")) ;
		assertFalse(preview.contains("open.html")) ;
		assertTrue(preview.contains("onClick=\"WMHP(0);location.href='#';\"")) ;
		assertTrue(preview.contains("src=\"/local/arrow.gif\"")) ;

		// A remote preview keeps the server path and the mouse scripts
		menu.setRemote(true) ;
		String remote = menu.Generate(GenerateConstants.IE6DHTML) ;
		assertTrue(remote.contains("src=\"/server/arrow.gif\"")) ;
		assertTrue(remote.contains(";hover();")) ;
		assertTrue(remote.contains("<!-- Exampleware WebMenu Studio -->")) ;
	}

	@Test
	public void menuBarDisplayModeTwoGivesOneButtonPerRow() throws Exception {
		WebMenu menu = menu() ;
		menu.getGroups().Add().setCaption("Help") ;
		// Display mode 2 swaps the WMDock table layout for WMBF-styled div buttons and leaves out
		// the 100% filler cell.
		menu.getMenuBar().setDisplayMode(2) ;
		String page = menu.Generate(GenerateConstants.IE6DHTML) ;

		assertTrue(page.contains(".WMBF{")) ;
		assertFalse(page.contains(".WMDock{")) ;
		assertTrue(page.contains("<div unselectable=\"on\" id=\"WMMBtnRoot_0\" class=\"WMBtn\"")) ;
		assertTrue(page.contains("id=\"WMMBtnRoot_0Caption\">File</td>")) ;
		assertTrue(page.contains("id=\"WMMBtnRoot_1Caption\">Help</td>")) ;
		assertFalse(page.contains("<td width=\"100%\"></td>")) ;
	}

	@Test
	public void itemLookupByCaptionThenIdThenPosition() throws Exception {
		Items items = new Group().getItems() ;
		Item first = items.Add() ;
		first.setCaption("1") ;
		Item second = items.Add() ;
		second.setID("first") ;
		// Add(1) inserts at index 1, so the order becomes first, third, second.
		Item third = items.Add(1) ;
		third.setCaption("Third") ;

		assertSame(third, items.getItem("Third")) ;
		assertSame(second, items.getItem("first")) ;
		// Caption "1" wins over position 1, which would have given third.
		assertSame(first, items.getItem("1")) ;
		// With no caption or ID equal to "2", the text is read as zero-based position 2, which is
		// second.
		assertSame(second, items.getItem("2")) ;
		try {
			// "02" is not taken as position 2, so the lookup fails.
			items.getItem("02") ;
			fail() ;
		} catch (Exception e) {
			assertEquals("Element not found", e.getMessage()) ;
		}
		try {
			// With three items, zero-based index 3 is past the end.
			items.getItem(3) ;
			fail() ;
		} catch (Exception e) {
			assertEquals("Index out of bounds", e.getMessage()) ;
		}
		try {
			// Inserting at an index past the end of the list is rejected with the same message.
			items.Add(4) ;
			fail() ;
		} catch (Exception e) {
			assertEquals("Index out of bounds", e.getMessage()) ;
		}
	}
}
