/*
 * Keeps an ordered list of Group objects that can be looked up by caption, ID or decimal index
 * text. Add creates each group and names it "Root_" followed by a running counter. Remove and
 * Clear only take groups out of the list, so the counter keeps counting up.
 */
package Dorvero.WebMenu;

import java.util.ArrayList;

public class Groups {

	private Object userData ;
	private ArrayList groups = new ArrayList() ;
	/**
	 * Only Add increments this and only setCounter changes it otherwise, so IDs are not reused;
	 * for example, after three adds and one remove, the next group is Root_3.
	 */
	private int counter = 0 ;
	
	int getCounter() {
		return counter ;
	}

	void setCounter(int value) {
		counter = value ;
	}
	
	/**
	 * Matches on caption first, then ID, then the index written as a decimal string, so a group
	 * captioned "2" is found before the group at index 2. Returns -1 for a null key or when
	 * nothing matches.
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

	public Object getUserData() {
	
		return userData;
	}

	public void setUserData(Object ud) {
	
		userData = ud;
	}
	
	public Group getItem(int index) throws Exception {

		if (index < 0 || index >= getCount()) 
		    throw new Exception("Index out of bounds") ;
		else 
			return (Group) groups.get(index) ;
	}
	
	public Group getItem(String key) throws Exception {

	    int index = indexOf(key)  ; 
	    if ( index == -1 ) 
		  throw new Exception ("Element not found") ;
	    return getItem (index) ;
	}

	public int getCount() {
	
		return groups.size() ;
	}

	/**
	 * The index may equal the count, which appends; for example, with 2 groups, Add(2) adds at the
	 * end and Add(3) throws. The generated "Root_n" ID has no whitespace, so setID accepts it.
	 */
	public Group Add(int index) throws Exception {

		if (index < 0 || index > getCount()) 
		   throw new Exception ("Index out of bounds") ;
		else
		{
		  Group group = new Group() ;
		  groups.add(index , group) ;
		  group.setID ("Root_" + String.valueOf(counter)) ;
		  counter++ ;
		  return group ;
		}
	}
	
	public Group Add() throws Exception {

		return Add (getCount()) ;
	}
	
	public void Remove(int index) throws Exception {
	
		if (index < 0 || index >= getCount()) 
		    throw new Exception("Index out of bounds") ;
		groups.remove(index) ;
	}

	/**
	 * Uses the same caption, ID and index lookup order as indexOf, so the first match in that
	 * order is the group removed.
	 */
	public void Remove(String key) throws Exception {

	    int index = indexOf(key)  ; 
	    if ( index == -1 ) 
		  throw new Exception ("Element not found") ;
	    Remove (index) ;
	}

	public void Clear() {
	
		groups.clear() ;
	}
}
