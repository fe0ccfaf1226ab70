package Dorvero.WebMenu;

/* String tests used by the renderers */
class StringUtil {

	/**
	 * True for null or a string of length 0.
	 */
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0 ;
	}

	/**
	 * True for null or a string of white space only.
	 */
	static boolean isBlank(String s) {
		return s == null || s.isBlank() ;
	}
}
