package Dorvero.WebMenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the fields of a serialized block, big-endian. A block starts with a header:
 * identifier ID (int), block ID (short), block version (short) and the group version (int). A
 * String is its UTF-8 byte count (int, -1 for null) followed by the bytes, a boolean one byte and
 * an int four bytes. Readers report failure by setting success.value to 0 and writers by returning
 * false; neither throws.
 */
class BlockStream {

	// Version of the newest group layout, the one Group.write produces
	static final int GROUP_VERSION = 94 ;

	// Reads a block header; false on a short or failed stream
	static boolean readHeader(InputStream in, Counter identifierID, Counter blockID,
	                          Counter blockVersion, Counter version) {
		try {
			DataInputStream data = new DataInputStream(in) ;
			identifierID.value = data.readInt() ;
			blockID.value = data.readShort() ;
			blockVersion.value = data.readShort() ;
			version.value = data.readInt() ;
			return true ;
		} catch (IOException e) {
			return false ;
		}
	}

	// Writes a block header with the current group version
	static boolean writeHeader(OutputStream out, int identifierID, short blockID, short blockVersion) {
		try {
			DataOutputStream data = new DataOutputStream(out) ;
			data.writeInt(identifierID) ;
			data.writeShort(blockID) ;
			data.writeShort(blockVersion) ;
			data.writeInt(GROUP_VERSION) ;
			return true ;
		} catch (IOException e) {
			return false ;
		}
	}

	// Reads a String; null and "" come back as they were written
	static String readString(InputStream in, Counter success) {
		success.value = 0 ;
		try {
			int length = new DataInputStream(in).readInt() ;
			if (length < -1) return null ;
			success.value = 1 ;
			if (length == -1) return null ;
			// readNBytes stops at the end of the stream, so a bad length cannot allocate more
			// than the stream holds.
			byte[] bytes = in.readNBytes(length) ;
			if (bytes.length < length) {
				success.value = 0 ;
				return null ;
			}
			return new String(bytes, StandardCharsets.UTF_8) ;
		} catch (IOException e) {
			success.value = 0 ;
			return null ;
		}
	}

	// Writes a String
	static boolean writeString(OutputStream out, String s) {
		try {
			DataOutputStream data = new DataOutputStream(out) ;
			if (s == null) {
				data.writeInt(-1) ;
			} else {
				byte[] bytes = s.getBytes(StandardCharsets.UTF_8) ;
				data.writeInt(bytes.length) ;
				data.write(bytes) ;
			}
			return true ;
		} catch (IOException e) {
			return false ;
		}
	}

	// Reads a boolean
	static boolean readBoolean(InputStream in, Counter success) {
		success.value = 0 ;
		try {
			boolean b = new DataInputStream(in).readBoolean() ;
			success.value = 1 ;
			return b ;
		} catch (IOException e) {
			return false ;
		}
	}

	// Writes a boolean
	static boolean writeBoolean(OutputStream out, boolean b) {
		try {
			new DataOutputStream(out).writeBoolean(b) ;
			return true ;
		} catch (IOException e) {
			return false ;
		}
	}

	// Reads an int
	static int readInt(InputStream in, Counter success) {
		success.value = 0 ;
		try {
			int i = new DataInputStream(in).readInt() ;
			success.value = 1 ;
			return i ;
		} catch (IOException e) {
			return 0 ;
		}
	}

	// Writes an int
	static boolean writeInt(OutputStream out, int i) {
		try {
			new DataOutputStream(out).writeInt(i) ;
			return true ;
		} catch (IOException e) {
			return false ;
		}
	}
}
