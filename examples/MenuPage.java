/*
 * Builds a File menu, holding a link item, an item with a nested two-entry group, a divider and a
 * disabled item, plus a Help menu whose item runs script on click. It then prints the
 * WebMenu.Generate output for the chosen platform inside a minimal HTML page.
 */
import Dorvero.WebMenu.GenerateConstants;
import Dorvero.WebMenu.Group;
import Dorvero.WebMenu.Item;
import Dorvero.WebMenu.WebMenu;

/**
 * Builds a small menu and prints a whole HTML page for the GenerateConstants platform code given
 * as the first argument (5 when none is given).
 */
public class MenuPage {

	public static void main(String[] args) throws Exception {

		// A non-numeric first argument makes parseInt throw NumberFormatException out of main.
		int platform = args.length > 0 ? Integer.parseInt(args[0]) : GenerateConstants.IE6DHTML ;
		WebMenu menu = new WebMenu() ;

		Group file = menu.getGroups().Add() ;
		file.setCaption("File") ;
		file.setDownLevelURL("file.html") ;
		Item open = file.getItems().Add() ;
		open.setCaption("Open") ;
		open.setURL("open.html") ;
		Item recent = file.getItems().Add() ;
		recent.setCaption("Recent") ;
		// This group is not added to menu.getGroups(); it is reached only through the Recent item.
		Group recentFiles = new Group() ;
		recentFiles.getItems().Add().setCaption("notes.txt") ;
		recentFiles.getItems().Add().setCaption("report.txt") ;
		recent.setGroup(recentFiles) ;
		file.getItems().Add().setStyle(1) ;
		Item print = file.getItems().Add() ;
		print.setCaption("Print") ;
		print.setEnabled(false) ;

		Group help = menu.getGroups().Add() ;
		help.setCaption("Help") ;
		help.setDownLevelURL("help.html") ;
		Item about = help.getItems().Add() ;
		about.setCaption("About") ;
		about.setOnClick("alert('WebMenu example')") ;

		System.out.println("<html><head><title>WebMenu example</title></head><body>") ;
		System.out.println(menu.Generate(platform)) ;
		System.out.println("</body></html>") ;
	}
}
