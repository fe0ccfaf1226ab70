package Dorvero.WebMenu;

import java.util.ArrayList;

/**
 * Ordered list of a group's items. Lookup by text matches the caption, then the ID, then the
 * decimal position, as in Groups.
 */
public class Items {

	private ArrayList items = new ArrayList() ;

	/**
	 * Caption wins over ID and position. Only plain decimal text matches a position. A null key
	 * returns -1.
	 */
	int indexOf(String key) throws Exception {

	    if (key == null) return -1 ;
	    int count = getCount() ;
	    
	    // Try caption
	    for (int i = 0; i < count; i++)
	        if (key.equals(getItem(i).getCaption()))
		    return i ;
	    
	    // Try ID
	    for (int i = 0; i < count; i++)
	        if (key.equals(getItem(i).getID()))
		    return i ;
	    
	    // Try index
	    for (int i = 0; i < count; i++)
	         if (key.equals(String.valueOf(i)))
		    return i ;    
	    
	    return -1 ;
	}

	public Item getItem(int index) throws Exception {

		if (index < 0 || index >= getCount()) 
		    throw new Exception("Index out of bounds") ;
		else 
			return (Item) items.get(index) ;
	}
	
	public Item getItem(String key) throws Exception {

	    int index = indexOf(key)  ; 
	    if ( index == -1 ) 
		  throw new Exception ("Element not found") ;
	    return getItem (index) ;
	}

	public int getCount() {
	
		return items.size() ;
	}

	/**
	 * index may equal getCount() to append.
	 */
	public Item Add(int index) throws Exception {

		if (index < 0 || index > getCount()) 
		   throw new Exception ("Index out of bounds") ;
		Item item = new Item() ;
		items.add(index , item) ;
		return item ;
	}
	
	public Item Add() throws Exception {

		return Add (getCount()) ;
	}
}
