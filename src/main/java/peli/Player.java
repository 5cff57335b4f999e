package peli;

import java.util.ArrayList;

/**
 * The player's ship in battle. Its location is the type of the stellar location it last reached.
 */
public class Player extends Entity {

	protected boolean alive;
	protected int location;
	protected ArrayList<String> medals;

	Player() {
		super(0,0,0,0);
		alive=true;
		medals=new ArrayList<String>();
	}

	public void setLocation(int location) {
		this.location=location;
	}

	public int getLocation() {
		return location;
	}

	public ArrayList<String> getMedals() {
		return medals;
	}
}
