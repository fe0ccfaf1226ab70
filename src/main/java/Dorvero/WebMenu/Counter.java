package Dorvero.WebMenu;

/**
 * Mutable int handed to a callee that changes it in place.
 */
class Counter {

	int value ;

	Counter(int value) {
		this.value = value ;
	}
}
