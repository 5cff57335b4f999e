package peli;

/**
 * One nonzero cell of a representation: its column x, row y and value.
 */
public class Atom {

	protected int x,y,value;

	Atom(int x, int y, int value) {
		this.x=x;
		this.y=y;
		this.value=value;
	}
}
