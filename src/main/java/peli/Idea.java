package peli;

/**
 * One order of a Brain: its name and its value (a Point, Float, Integer or null).
 */
public class Idea {

	protected String order;
	protected Object value;

	Idea(String order, Object value) {
		this.order=order;
		this.value=value;
	}
}
