package Dorvero.WebMenu;

/**
 * Text buffer that the renderers write markup and style rules into. An int is written as its
 * decimal text, and a null String adds nothing, so a null image path means "no path".
 */
class HtmlBuilder {

	private StringBuilder buffer = new StringBuilder() ;

	HtmlBuilder append(String s) {
		if (s != null)
			buffer.append(s) ;
		return this ;
	}

	HtmlBuilder append(int i) {
		buffer.append(i) ;
		return this ;
	}

	void write(String s) {
		append(s) ;
	}

	void write(int i) {
		append(i) ;
	}

	public String toString() {
		return buffer.toString() ;
	}
}
