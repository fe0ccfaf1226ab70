/*
 * Round-trip tests for Group's block format: write captures a Group as bytes, and read parses
 * those bytes back into another Group. One test checks that every written field comes back intact.
 * A second feeds in a hand-built version 70 block and checks that the fields this block does not
 * hold fall back to defaults. A third checks that truncated bytes, or bytes with a different
 * header, make read return false instead of throwing.
 */
package Dorvero.WebMenu;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class GroupStreamTest {

	/**
	 * Fails the test at once if write reports failure, so callers only ever receive a complete
	 * block.
	 */
	private static byte[] write(Group group) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream() ;
		assertTrue(group.write(out)) ;
		return out.toByteArray() ;
	}

	private static boolean read(Group group, byte[] block) throws Exception {
		return group.read(new ByteArrayInputStream(block)) ;
	}

	@Test
	public void everyStoredFieldSurvivesWriteThenRead() throws Exception {
		Group group = new Group() ;
		group.setID("G1") ;
		group.setOuterHighlightColor("#010101") ;
		group.setOuterShadowColor("#020202") ;
		group.setInnerHighlightColor("#030303") ;
		group.setInnerShadowColor("#040404") ;
		group.setBackgroundColor("#050505") ;
		group.setSelectedColor("#060606") ;
		group.setBackgroundImage("") ;
		group.setCaption("Fichier \u00e9") ;
		group.setDownLevelURL("file.html") ;
		group.setShowMenuBarItem(false) ;
		group.setUserData("data") ;
		group.setSelectedHighlightColor("#070707") ;
		group.setSelectedShadowColor("#080808") ;
		group.setSelectedBackgroundImage("sel.gif") ;
		group.setOnMenuBarClick("go()") ;
		group.setIconWidth(16) ;
		group.setIconHeight(-15) ;
		group.setIconPaddingRight(4) ;
		group.setIconImage("icon.gif") ;
		group.setClickOnMouseDown(false) ;

		Group copy = new Group() ;
		assertTrue(read(copy, write(group))) ;
		// Writing the copy again and comparing the bytes checks every stored field at once,
		// including the ones no assert below names.
		assertArrayEquals(write(group), write(copy)) ;
		// The empty string must stay empty and the unset tool tip must stay null, so the format
		// keeps null and empty apart.
		assertEquals("", copy.getBackgroundImage()) ;
		assertNull(copy.getIconToolTip()) ;
		assertEquals("Fichier \u00e9", copy.getCaption()) ;
		assertEquals("data", copy.getUserData()) ;
		assertEquals(-15, copy.getIconHeight()) ;
		assertFalse(copy.getShowMenuBarItem()) ;
		assertFalse(copy.getClickOnMouseDown()) ;
	}

	@Test
	public void olderBlockReadsWithDefaults() throws Exception {
		// A version 70 block: identifier, seven colours and images, caption, URL, showMenuBarItem
		ByteArrayOutputStream out = new ByteArrayOutputStream() ;
		DataOutputStream header = new DataOutputStream(out) ;
		// The 12-byte header is laid out by hand: a leading int, two shorts, and then the version
		// int 70, followed by the ten strings and one boolean the loop writes.
		header.writeInt(0x12CC8C4A) ;
		header.writeShort(5) ;
		header.writeShort(1) ;
		header.writeInt(70) ;
		for (String s : Arrays.asList("Old", "#1", "#2", "#3", "#4", "#5", "#6", "bg.gif", "Caption", "old.html"))
			assertTrue(BlockStream.writeString(out, s)) ;
		assertTrue(BlockStream.writeBoolean(out, false)) ;

		// These preset values show that read resets the fields a version 70 block lacks instead of
		// keeping what the object already held. After the read, user data is null,
		// selectedHighlightColor is Inherited, iconWidth is 0 and clickOnMouseDown is true.
		Group group = new Group() ;
		group.setUserData("data") ;
		group.setSelectedColor("#999999") ;
		group.setSelectedHighlightColor("#999999") ;
		group.setIconWidth(9) ;
		assertTrue(read(group, out.toByteArray())) ;
		assertEquals("Old", group.getID()) ;
		// The sixth colour string lands in selectedColor, matching the setter order used in the
		// first test.
		assertEquals("#6", group.getSelectedColor()) ;
		assertEquals("old.html", group.getDownLevelURL()) ;
		assertFalse(group.getShowMenuBarItem()) ;
		assertNull(group.getUserData()) ;
		assertEquals("Inherited", group.getSelectedHighlightColor()) ;
		assertEquals(0, group.getIconWidth()) ;
		assertTrue(group.getClickOnMouseDown()) ;
	}

	@Test
	public void shortOrForeignBlockReadsFalse() throws Exception {
		Group group = new Group() ;
		group.setID("G1") ;
		byte[] block = write(group) ;
		// The cut points are chosen as follows: 0 is empty, 6 stops inside the header, 13 is one
		// byte past the 12-byte header, and length minus one drops the final byte. Each of them
		// must give false.
		for (int length : new int[] { 0, 6, 13, block.length - 1 })
			assertFalse(read(new Group(), Arrays.copyOf(block, length))) ;

		ByteArrayOutputStream out = new ByteArrayOutputStream() ;
		// Keeps the body after the first 12 bytes but puts a header with a different leading int
		// in front, so the block no longer starts with 0x12CC8C4A.
		assertTrue(BlockStream.writeHeader(out, 0x12345678, (short) 5, (short) 1)) ;
		out.write(block, 12, block.length - 12) ;
		assertFalse(read(new Group(), out.toByteArray())) ;
	}
}
