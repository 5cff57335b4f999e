package peli;

import java.util.ArrayList;

/**
 * An enemy's script: its orders in the order they are taken.
 */
public class Brain {

	protected ArrayList<Idea> orders;

	Brain() {
		orders=new ArrayList<Idea>();
	}

	public void addOrder(Idea i) {
		orders.add(i);
	}
}
